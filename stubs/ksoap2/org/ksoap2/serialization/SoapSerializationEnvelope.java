/*
 * Stand-in for ksoap2-android's SoapSerializationEnvelope (ksoap2 is served by no registry here):
 * writes the request's SoapObject as a SOAP 1.1 body and gives back the result of the reply.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** Parameters in the operation's namespace, as an ASMX service reads them. */
    public boolean dotNet;
    private SoapObject request;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject request) {
        this.request = request;
    }

    @Override
    public String toXml() {
        String tag = dotNet ? request.name : "n0:" + request.name;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body><").append(tag)
                .append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(request.namespace)).append("\">");
        for (PropertyInfo p : request.properties) {
            xml.append('<').append(p.name).append('>')
                    .append(escape(p.value == null ? "" : p.value.toString()))
                    .append("</").append(p.name).append('>');
        }
        return xml.append("</").append(tag).append("></v:Body></v:Envelope>").toString();
    }

    /** The text of the reply's result element (OperationResult in OperationResponse). */
    public Object getResponse() {
        Element result = bodyIn == null ? null : firstChild(bodyIn);
        return result == null ? null : result.getTextContent();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
