/*
 * Wraps a single SOAP call: the caller's string goes out as the VALORI parameter of the
 * AlrarelAgratiPensione operation, and the reply comes back as text. The request is placed in a
 * SOAP 1.1 envelope in .NET mode and posted with HttpTransportSE. A failed call does not throw;
 * its exception text is returned in place of the reply, which CallerPens stores in
 * Pensione.rsltPens.
 */
package alrarel.appmobile;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Same pattern as CallSoapPWD, for the AlrarelAgratiPensione operation with a single string
 * argument.
 */
public class CallSoapPens
{
	public final String SOAP_ACTION_PENS = "http://service.example/AlrarelAgratiPensione";
    public final String OPERATION_NAME_PENS = "AlrarelAgratiPensione";
    public final String WSDL_TARGET_NAMESPACE_PENS = "http://service.example/";
    public final String SOAP_ADDRESS_PENS = "https://service.example/Service.asmx";
	
	
	/**
	 * Blocks until the service answers, so it must not run on the UI thread. CallerPens runs it on
	 * a worker thread.
	 */
	public String CallPens(String valori) 
	{
		SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE_PENS, OPERATION_NAME_PENS);

		PropertyInfo parameterToBePassed1 = new PropertyInfo();
		// The parameter name has to match the operation's element name exactly, including its
		// case.
		parameterToBePassed1.setName("VALORI");
		parameterToBePassed1.setValue(valori);
		parameterToBePassed1.setType(String.class);		
        request.addProperty(parameterToBePassed1);	
				
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); 
		envelope.dotNet = true; 		
		
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS_PENS);

		Object retObj = null;

		try {

			androidHttpTransport.call(SOAP_ACTION_PENS, envelope);
			
			retObj = envelope.getResponse();

		}
		catch (Exception e) {

			// The exception text becomes the method's result instead of propagating.
			retObj = e.toString();
		}
		return(retObj.toString());
	}
	
}
