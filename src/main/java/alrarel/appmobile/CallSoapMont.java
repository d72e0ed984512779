/*
 * Calls the AlrarelAgrariMontante operation of the SOAP web service with a MAT value and returns
 * the reply as text. The request is SOAP 1.1 for an ASP.NET service, and a thrown exception is
 * returned as its text.
 */
package alrarel.appmobile;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CallSoapMont {

    /**
     * The action is the namespace followed by the operation name; the four constants must match
     * the service description.
     */
    public final String SOAP_ACTION_MONT = "http://webservice.example/AlrarelAgrariMontante";
    public final String OPERATION_NAME_MONT = "AlrarelAgrariMontante";
    public final String WSDL_TARGET_NAMESPACE_MONT = "http://webservice.example/";
    public final String SOAP_ADDRESS_MONT ="http://webservice.example/WebService.asmx";
    
    public String CallMont(String MAT){
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE_MONT, OPERATION_NAME_MONT);

        //definisco il parametro da impostare per la funzione
        PropertyInfo pi = new PropertyInfo();
        // MAT is sent as a string property under the exact name the service declares.
        pi.setName("MAT");
        pi.setValue(MAT);
        pi.setType(String.class);
        request.addProperty(pi);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Lets ksoap2 serialize the request the way ASP.NET expects.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttp = new HttpTransportSE(SOAP_ADDRESS_MONT);

        Object response=null;

        try {
            androidHttp.call(SOAP_ACTION_MONT, envelope);
            response = envelope.getResponse();
        } catch (Exception exception) {
            // Failures are reported by returning the exception text, not by throwing.
            response = exception.toString();
        }

        return response.toString();
    }

}
