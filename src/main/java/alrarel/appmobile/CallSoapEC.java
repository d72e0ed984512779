/*
 * Calls the AlrarelAgrariEC operation of the SOAP web service with a MAT value and returns the
 * reply as a string. The request is SOAP 1.1 in ASP.NET style, and exceptions are returned as
 * their text rather than thrown.
 */
package alrarel.appmobile;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CallSoapEC {

    /**
     * The action is the namespace followed by the operation name; the endpoint is the same .asmx
     * address the other callers use.
     */
    public final String SOAP_ACTION_EC = "http://webservice.example/AlrarelAgrariEC";
    public final String OPERATION_NAME_EC = "AlrarelAgrariEC";
    public final String WSDL_TARGET_NAMESPACE_EC = "http://webservice.example/";
    public final String SOAP_ADDRESS_EC ="http://webservice.example/WebService.asmx";
    
    public String CallEC(String MAT){
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE_EC, OPERATION_NAME_EC);

        //definisco il parametro da impostare per la funzione
        PropertyInfo pi = new PropertyInfo();
        // MAT is passed as a string property whose name must match the service parameter.
        pi.setName("MAT");
        pi.setValue(MAT);
        pi.setType(String.class);
        request.addProperty(pi);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Required for ksoap2 to serialize the request the way an ASP.NET service reads it.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttp = new HttpTransportSE(SOAP_ADDRESS_EC);

        Object response=null;

        try {
            androidHttp.call(SOAP_ACTION_EC, envelope);
            response = envelope.getResponse();
        } catch (Exception exception) {
            // A failure still returns a string, the exception's text.
            response = exception.toString();
        }

        return response.toString();
    }

}
