/*
 * Stand-in for kSOAP2's SoapPrimitive (org.ksoap2, not served by Maven Central): the text of a
 * simple result element.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String value;

    SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
