/*
 * Stand-in for kSOAP2's SoapObject (org.ksoap2, not served by Maven Central): a SOAP method call,
 * its name, namespace and properties in the order they were added.
 */
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public class SoapObject {
    final String namespace;
    final String name;
    final Map<String, Object> properties = new LinkedHashMap<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        // A repeated name overwrites; kSOAP2 keeps both.
        properties.put(name, value);
        return this;
    }
}
