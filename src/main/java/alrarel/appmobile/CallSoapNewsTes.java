/*
 * Calls the AlrarelAgrariNewsTes operation of the SOAP web service, which takes no parameters, and
 * returns the reply as text; an exception is returned as its text.
 */
package alrarel.appmobile;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CallSoapNewsTes {

    public final String SOAP_ACTION_NEWS = "http://webservice.example/AlrarelAgrariNewsTes";
    public final String OPERATION_NAME_NEWS = "AlrarelAgrariNewsTes";
    public final String WSDL_TARGET_NAMESPACE_NEWS = "http://webservice.example/";
    public final String SOAP_ADDRESS_NEWS ="http://webservice.example/WebService.asmx";
    
    public String CallNewsTes(){
        // The request carries only the operation name, so no PropertyInfo is added.
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE_NEWS, OPERATION_NAME_NEWS);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Needed for the ASP.NET service to parse the envelope.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttp = new HttpTransportSE(SOAP_ADDRESS_NEWS);

        Object response=null;

        try {
            androidHttp.call(SOAP_ACTION_NEWS, envelope);
            response = envelope.getResponse();
        } catch (Exception exception) {
            // The exception text is returned in place of a reply.
            response = exception.toString();
        }

        return response.toString();
    }

}
