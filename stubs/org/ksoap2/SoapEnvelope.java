/*
 * Stand-in for kSOAP2's SoapEnvelope (org.ksoap2, not served by Maven Central): the SOAP version
 * and the envelope's namespace.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
}
