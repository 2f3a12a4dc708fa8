package com.vallaren.cloud.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.utils.http.parser.ObjectParser;
import com.vallaren.cloud.utils.http.parser.RawParser;
import com.vallaren.utils.ActivityStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import okhttp3.ConnectionPool;

/** How the HTTP stack reads the cloud's replies and lets go of their connections. */
@RunWith(RobolectricTestRunner.class)
public class ReplyHandlingTest {

    @Before
    public void setUp() {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void serviceBusyThroughTheFormPostParseIsAnError() {
        assertEquals(1327, new ObjectParser<>(CarManageBean.class)
                .parse("{\"status\":1327,\"desc\":\"busy\",\"trace\":\"\"}", "userinfo/bindsn").getStatus());
    }

    @Test
    public void loginRequiredThroughTheFormPostParseIsAnError() {
        assertEquals(1131, new ObjectParser<>(CarManageBean.class)
                .parse("{\"status\":1131,\"desc\":\"login\",\"trace\":\"\"}", "userinfo/bindsn").getStatus());
    }

    @Test
    public void anErrorStatusGivesItsConnectionBack() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, 5);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("error".getBytes());
            }
        });
        server.start();
        ConnectionPool pool = HttpManager.getInstance().getClient().connectionPool();
        int inUse = pool.connectionCount() - pool.idleConnectionCount();
        try {
            Flow<String> flow = OkHttpUtilExt.INSTANCE.getFlow(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/a", new HashMap<>(), RawParser.INSTANCE);
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(flow, c));
                fail();
            } catch (Exception expected) {
                // the error status is thrown
            }
            assertEquals(inUse, pool.connectionCount() - pool.idleConnectionCount());
        } finally {
            server.stop(0);
        }
    }
}
