/*
 * Before each test this fixture gives AppSettings a new FastDb, clears configJson and starts a JDK
 * HttpServer on a free loopback port; after each test it stops the server. serve registers a path
 * and logs its requests, key gives the passphrase the tests encrypt with, and waitFor polls a
 * condition while running the main looper.
 */
package app.config;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;
import com.supervpnfastusa.app.androidUtils.FastDb;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A local server for the config and settings requests; each path answers its bodies in turn, the last one again. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected HttpServer server;
    /**
     * Maps each served path to entries of the form "METHOD Content-Type body"; these are
     * concurrent collections because server threads write while the test thread reads.
     */
    protected final Map<String, List<String>> requests = new ConcurrentHashMap<>();

    @Before
    public void resetApp() throws Exception {
        AppSettings.database = new FastDb();
        AppSettings.configJson = "";
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    protected String serve(String path, String... bodies) {
        List<String> seen = new CopyOnWriteArrayList<>();
        // A path can be served only once per test, because createContext rejects a path that is
        // already registered.
        requests.put(path, seen);
        server.createContext(path, exchange -> {
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // seen already holds this request, so the first request gets bodies[0]; with bodies
            // {a, b}, requests 1, 2 and 3 get a, b and b. With no bodies the index is -1 and the
            // handler throws.
            byte[] body = bodies[Math.min(seen.size(), bodies.length) - 1].getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count, not the character count, so multi-byte
            // text is framed correctly.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    protected static String key() {
        // Slot 1 of the ConnectActivity held by AppSettings gives the passphrase used by every
        // encrypted test value.
        return AppSettings.connectActivity.getKey(1);
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times 25 ms apart, about five seconds. Idling the main looper runs the
        // Volley callbacks posted there, so without it nothing would be delivered.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
