/*
 * Stand-in for the app service that WebServiceCls asks for its ad settings (an ad service, not
 * rebuilt here): a SOAP 1.1 server on this machine, on the JDK's own HTTP server, that answers
 * GetAdsID with the settings string it was started with and any other action with a Fault.
 * The app reaches it through the JVM's proxy setting (http.proxyHost / http.proxyPort).
 */
package appservice;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class AppService {
    private static final String NAMESPACE = "http://tempuri.org/";
    private final HttpServer server;

    public AppService(String settings) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            boolean getAdsId = ("\"" + NAMESPACE + "GetAdsID\"").equals(exchange.getRequestHeaders().getFirst("SOAPAction"));
            String body = getAdsId
                    ? "<GetAdsIDResponse xmlns=\"" + NAMESPACE + "\"><GetAdsIDResult>"
                      + settings.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                      + "</GetAdsIDResult></GetAdsIDResponse>"
                    : "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Unknown action</faultstring></soap:Fault>";
            byte[] answer = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\""
                    + "http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body + "</soap:Body></soap:Envelope>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(getAdsId ? 200 : 500, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
