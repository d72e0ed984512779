/*
 * Calls the AlrarelAgrariAnni operation of the SOAP web service with a type code and returns the
 * reply as text. Bilanci passes "B" as TIP and splits the result on "@" into years, reading "-" as
 * no years. Exceptions are returned as their text instead of being thrown.
 */
package alrarel.appmobile;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CallSoapListaAnni {

    /**
     * The action equals namespace plus operation name; the endpoint is the shared .asmx address.
     */
    public final String SOAP_ACTION_ANN = "http://webservice.example/AlrarelAgrariAnni";
    public final String OPERATION_NAME_ANN = "AlrarelAgrariAnni";
    public final String WSDL_TARGET_NAMESPACE_ANN = "http://webservice.example/";
    public final String SOAP_ADDRESS_ANN ="http://webservice.example/WebService.asmx";
    
    public String CallListaAnni(String TIP){
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE_ANN, OPERATION_NAME_ANN);

        //definisco il parametro da impostare per la funzione
        PropertyInfo pi = new PropertyInfo();
        // TIP selects which kind of document the years are listed for; its name must match the
        // service parameter.
        pi.setName("TIP");
        pi.setValue(TIP);
        pi.setType(String.class);
        request.addProperty(pi);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // ASP.NET-style envelope, as the service requires.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttp = new HttpTransportSE(SOAP_ADDRESS_ANN);

        Object response=null;

        try {
            androidHttp.call(SOAP_ACTION_ANN, envelope);
            // The first value of the reply body becomes the string returned.
            response = envelope.getResponse();
        } catch (Exception exception) {
            response = exception.toString();
        }

        return response.toString();
    }

}
