/*
 * Stand-in for ksoap2-android's SoapEnvelope (ksoap2 is served by no registry here): a SOAP 1.1
 * envelope that reads the reply's body. Written for this app from its callers; only what they use.
 */
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class SoapEnvelope {

    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The first element of the reply's body. */
    public Element bodyIn;

    /** Only VER11 is written, the one version that the app asks for. */
    public SoapEnvelope(int version) {
    }

    /** The request as SOAP 1.1 XML; SoapSerializationEnvelope writes its SoapObject. */
    public abstract String toXml();

    /** Reads a reply; a SOAP fault is thrown with its faultstring. */
    public void parse(InputStream in) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
            Element body = firstChild(envelope);
            bodyIn = body == null ? null : firstChild(body);
        } catch (Exception e) {
            throw new IOException("Bad SOAP reply: " + e, e);
        }
        if (bodyIn == null) {
            throw new IOException("Bad SOAP reply: empty body");
        }
        if ("Fault".equals(bodyIn.getLocalName()) && ENV.equals(bodyIn.getNamespaceURI())) {
            throw new IOException("SOAP fault: " + bodyIn.getTextContent().trim());
        }
    }

    protected static Element firstChild(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }
}
