/*
 * Stand-in for kSOAP2's SoapSerializationEnvelope (org.ksoap2, not served by Maven Central): writes
 * the SOAP 1.1 request for a SoapObject and reads the result out of the answer.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET services want the call's properties in the method's namespace. */
    public boolean dotNet;
    private SoapObject bodyOut;
    private SoapPrimitive response;

    /**
     * This stub ignores the version and always writes SOAP 1.1, whereas kSOAP2 keeps the version
     * and uses it to choose the envelope namespace.
     */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        bodyOut = soapObject;
    }

    public Object getResponse() {
        return response;
    }

    /** The request as an XML document. */
    public String write() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        String prefix = dotNet ? "" : "n0:";
        xml.append('<').append(prefix).append(bodyOut.name)
                .append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(bodyOut.namespace)).append("\">");
        for (Map.Entry<String, Object> property : bodyOut.properties.entrySet()) {
            Object value = property.getValue();
            xml.append('<').append(property.getKey()).append('>')
                    .append(value == null ? "" : escape(value.toString()))
                    .append("</").append(property.getKey()).append('>');
        }
        return xml.append("</").append(prefix).append(bodyOut.name).append("></soap:Body></soap:Envelope>").toString();
    }

    /** Reads an answer: the text of the result element, or a SOAP Fault raised as an IOException. */
    public void parse(InputStream in) throws IOException {
        Element answer;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element body = (Element) factory.newDocumentBuilder().parse(in)
                    .getElementsByTagNameNS(ENV, "Body").item(0);
            answer = firstElement(body);
        } catch (Exception e) {
            throw new IOException("Not a SOAP answer: " + e.getMessage(), e);
        }
        if (answer == null)
            throw new IOException("Empty SOAP body");
        if ("Fault".equals(answer.getLocalName()) && ENV.equals(answer.getNamespaceURI())) {
            Node reason = answer.getElementsByTagName("faultstring").item(0);
            throw new IOException("SOAP Fault: " + (reason == null ? "" : reason.getTextContent()));
        }
        Element result = firstElement(answer);
        // In this stub, a body with no result element gives a SoapPrimitive holding "", where
        // kSOAP2's getResponse returns null; any result is read as text here, never as a
        // SoapObject.
        response = new SoapPrimitive(result == null ? "" : result.getTextContent());
    }

    private static Element firstElement(Node parent) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
            if (child instanceof Element)
                return (Element) child;
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
