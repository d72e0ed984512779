/*
 * Calls the AlrarelAgrariEC_ANN operation of the SOAP web service with a MAT value and returns the
 * reply as text. It builds a SOAP 1.1 request with one string parameter, posts it to the .asmx
 * endpoint and returns the exception text if anything throws.
 */
package alrarel.appmobile;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CallSoapEC_Ann {

    /**
     * The operation name includes the "_ANN" suffix in both the action and the operation, and must
     * match the service exactly.
     */
    public final String SOAP_ACTION_EC_ANN = "http://webservice.example/AlrarelAgrariEC_ANN";
    public final String OPERATION_NAME_EC_ANN = "AlrarelAgrariEC_ANN";
    public final String WSDL_TARGET_NAMESPACE_EC_ANN = "http://webservice.example/";
    public final String SOAP_ADDRESS_EC_ANN ="http://webservice.example/WebService.asmx";
    
    public String CallEC_Ann(String MAT){
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE_EC_ANN, OPERATION_NAME_EC_ANN);

        //definisco il parametro da impostare per la funzione
        PropertyInfo pi = new PropertyInfo();
        // The parameter travels as a string named MAT, the name the service expects.
        pi.setName("MAT");
        pi.setValue(MAT);
        pi.setType(String.class);
        request.addProperty(pi);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Makes ksoap2 emit an envelope in the layout an ASP.NET service accepts.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttp = new HttpTransportSE(SOAP_ADDRESS_EC_ANN);

        Object response=null;

        try {
            androidHttp.call(SOAP_ACTION_EC_ANN, envelope);
            response = envelope.getResponse();
        } catch (Exception exception) {
            // The exception's text replaces the reply and is returned to the caller.
            response = exception.toString();
        }

        return response.toString();
    }

}
