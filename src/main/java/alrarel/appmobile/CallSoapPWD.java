/*
 * Sends one login check to a SOAP web service and returns the reply as text. The constants fix the
 * SOAP action, operation name, namespace and endpoint. CallPWD puts the user and password into a
 * request object as two string parameters, wraps it in a SOAP 1.1 envelope in .NET mode and posts
 * it with HttpTransportSE. The call does not throw: if it fails, the exception text is returned in
 * place of the reply. CallerPWD runs it on a worker thread.
 */
package alrarel.appmobile;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CallSoapPWD
{
	public final String SOAP_ACTION_PWD = "http://service.example/VerificaLoginPER";
    public final String OPERATION_NAME_PWD = "VerificaLoginPER";
    public final String WSDL_TARGET_NAMESPACE_PWD = "http://service.example/";
    public final String SOAP_ADDRESS_PWD = "https://service.example/Service.asmx";	
	
	/**
	 * Blocks on network I/O until the service answers. Returns the response's toString, or the
	 * exception's toString if the call fails.
	 */
	public String CallPWD(String user, String pass) 
	{
		SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE_PWD, OPERATION_NAME_PWD);
		
		// The names "User" and "Pass" must match the element names the service operation declares.
		// Parameters are serialized in the order they are added.
		PropertyInfo parameterToBePassed1 = new PropertyInfo();
		parameterToBePassed1.setName("User");
		parameterToBePassed1.setValue(user);
		parameterToBePassed1.setType(String.class);		
        request.addProperty(parameterToBePassed1);	
		
		PropertyInfo parameterToBePassed2 = new PropertyInfo();
		parameterToBePassed2.setName("Pass");
		parameterToBePassed2.setValue(pass);
		parameterToBePassed2.setType(String.class);		
        request.addProperty(parameterToBePassed2);			
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); 
		// dotNet makes ksoap2 use the element and namespace encoding that ASP.NET .asmx services
		// expect.
		envelope.dotNet = true; 		
		
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS_PWD);

		Object retObj = null;

		try {

			// Posts the envelope and parses the reply back into the same envelope, which
			// getResponse then reads.
			androidHttpTransport.call(SOAP_ACTION_PWD, envelope);
			
			retObj = envelope.getResponse();

		}
		catch (Exception e) {

			// The failure is turned into the return value, so the caller receives it as a normal
			// string.
			retObj = e.toString();
		}
		return(retObj.toString());
	}
	
}
