/*
 * Calls the AlrarelAgrariDelibereTes operation of the SOAP web service for a given year over SOAP
 * 1.1 and returns the reply as text. A failed call yields the exception's text instead of
 * throwing, so callers inspect the string to detect errors.
 */
package alrarel.appmobile;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CallSoapDelTes {

    /**
     * Constants identifying the remote operation; the action equals the namespace plus the
     * operation name.
     */
    public final String SOAP_ACTION_DEL = "http://webservice.example/AlrarelAgrariDelibereTes";
    public final String OPERATION_NAME_DEL = "AlrarelAgrariDelibereTes";
    public final String WSDL_TARGET_NAMESPACE_DEL = "http://webservice.example/";
    public final String SOAP_ADDRESS_DEL ="http://webservice.example/WebService.asmx";
    
    public String CallDelTes(String ANNO){
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE_DEL, OPERATION_NAME_DEL);

        //definisco il parametro da impostare per la funzione
        PropertyInfo pi = new PropertyInfo();
        // ANNO is sent as a named string parameter and must match the name the service declares.
        pi.setName("ANNO");
        pi.setValue(ANNO);
        pi.setType(String.class);
        request.addProperty(pi);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Formats the envelope for an ASP.NET web service.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttp = new HttpTransportSE(SOAP_ADDRESS_DEL);

        Object response=null;

        try {
            androidHttp.call(SOAP_ACTION_DEL, envelope);
            response = envelope.getResponse();
        } catch (Exception exception) {
            // Turns the exception into the returned text rather than rethrowing it.
            response = exception.toString();
        }

        return response.toString();
    }

}
