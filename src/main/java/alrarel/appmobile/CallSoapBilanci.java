/*
 * Calls the AlrarelAgrariBilanci operation of the SOAP web service with a year, using SOAP 1.1,
 * and returns the reply as text. Any exception from the call comes back as the exception's text
 * instead of being thrown, so callers must tell failures apart by content.
 */
package alrarel.appmobile;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CallSoapBilanci {

    /**
     * The action is the namespace followed by the operation name; all four values must match the
     * service description.
     */
    public final String SOAP_ACTION_BIL = "http://webservice.example/AlrarelAgrariBilanci";
    public final String OPERATION_NAME_BIL = "AlrarelAgrariBilanci";
    public final String WSDL_TARGET_NAMESPACE_BIL = "http://webservice.example/";
    public final String SOAP_ADDRESS_BIL ="http://webservice.example/WebService.asmx";
    
    public String CallBilanci(String ANNO){
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE_BIL, OPERATION_NAME_BIL);

        //definisco il parametro da impostare per la funzione
        PropertyInfo pi = new PropertyInfo();
        // The parameter name must equal the one the service declares; the year is sent as a
        // string.
        pi.setName("ANNO");
        pi.setValue(ANNO);
        pi.setType(String.class);
        request.addProperty(pi);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet makes ksoap2 shape the envelope the way ASP.NET .asmx services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttp = new HttpTransportSE(SOAP_ADDRESS_BIL);

        Object response=null;

        try {
            androidHttp.call(SOAP_ACTION_BIL, envelope);
            // getResponse gives the first value of the reply body, whose toString is returned.
            response = envelope.getResponse();
        } catch (Exception exception) {
        response = exception.toString();
        }

        return response.toString();
    }

}
