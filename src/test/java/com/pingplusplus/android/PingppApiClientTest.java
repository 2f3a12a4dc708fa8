package com.pingplusplus.android;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Ping++ client's request, as its background task sends it. */
@RunWith(RobolectricTestRunner.class)
public class PingppApiClientTest {

    @Test
    public void anErrorStatusWithNoBodyComesBackAsTheResponse() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            PingppApiClient client = new PingppApiClient(null);
            HttpResponse resp = PingppApiClient.Companion.sendRequest(client.new HttpRequestParams(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/charges", "{}", "POST",
                    Collections.emptyMap(), null));
            assertEquals(500, resp.statusCode);
            assertEquals("", resp.body);
        } finally {
            server.stop(0);
        }
    }
}
