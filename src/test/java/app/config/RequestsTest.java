/*
 * Tests AppSettings' network paths against the local server from ServerTestBase. They cover which
 * config bodies are kept, the settings refetch and fallback, form-encoded POST requests saving
 * their response, and a failed config request still leading to settings. Every test waits with
 * waitFor, because Volley delivers responses on the main looper.
 */
package app.config;

import static app.config.StartTest.configBody;
import static app.config.StartTest.settingsBody;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.supervpnfastusa.app.MyApplication;

import crypto.CryptoUtils;

import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class RequestsTest extends ServerTestBase {
    @Test
    public void requestConfigKeepsJsonOrLongBodiesOnly() throws Exception {
        String settingsUrl = serve("/settings", settingsBody(1, "ad-1"));
        String config = "{\"\": \"" + settingsUrl + "\"}";
        String longText = "x".repeat(60);
        // The config path answers four bodies in turn: the encrypted config JSON, a short text, a
        // body encrypted without the inner Base64 layer, and a 60-character text. The last one
        // repeats for any later call.
        String url = CryptoUtils.encrypt(key(), serve("/config", configBody(config), configBody("short"),
                CryptoUtils.encrypt(key(), "x".repeat(61)), configBody(longText)));

        // The URL passed in is itself encrypted, so requestConfig must decrypt it before fetching.
        AppSettings.requestConfig(url, true);
        // Settings are requested after every config response, whether or not its body was kept, so
        // the count rises by one per call while configJson keeps the first JSON.
        waitFor(() -> requests.get("/settings").size() == 1);
        assertEquals(config, AppSettings.configJson);
        AppSettings.requestConfig(url, false);
        waitFor(() -> requests.get("/settings").size() == 2);
        assertEquals(config, AppSettings.configJson);
        AppSettings.requestConfig(url, false);
        waitFor(() -> requests.get("/settings").size() == 3);
        assertEquals(config, AppSettings.configJson);
        AppSettings.requestConfig(url, false);
        // Only the 60-character text replaces configJson among the later bodies, so a long enough
        // non-JSON body is kept and the two others are not.
        waitFor(() -> longText.equals(AppSettings.configJson));
    }

    @Test
    public void requestSettingsFetchesOnceMoreAndFallsBack() throws Exception {
        // The fallback URL is stored encrypted, and the config names no usable settings address,
        // so requestSettings goes to the fallback.
        AppSettings.database.putString("", CryptoUtils.encrypt(key(), serve("/fallback", "oops")));
        AppSettings.configJson = "{\"\": \"\"}";
        AppSettings.requestSettings(true);
        // The fallback always answers "oops", so the single retry gives exactly two requests and
        // no admob version is saved.
        waitFor(() -> requests.get("/fallback").size() == 2);
        assertEquals(0, AppSettings.database.prefs.getInt("admob_version_set", 0));

        // This settings URL answers "oops" first and then a valid body, so the retry saves version
        // 3.
        AppSettings.configJson = "{\"\": \"" + serve("/settings", "oops", settingsBody(3, "ad-3")) + "\"}";
        AppSettings.requestSettings(false);
        waitFor(() -> AppSettings.database.prefs.getInt("admob_version_set", 0) == 3);
        assertEquals("ad-3", AppSettings.getAdId(false));
        // The failed request and its retry make two settings requests, and the fallback count is
        // unchanged, so the fallback was not contacted again.
        assertEquals(2, requests.get("/settings").size());
        assertEquals(2, requests.get("/fallback").size());
    }

    @Test
    public void formRequestsPostTheirBodyAndSaveTheResponse() throws Exception {
        // Seeds an int that the form requests copy into last_file_config, which is checked as 5
        // below.
        AppSettings.database.putInt("Y29uZmlnX3ZlcnNpb24=", 5);
        RequestQueue queue = Volley.newRequestQueue(MyApplication.context);
        // Each row holds the server path and the exact form body expected from that request class.
        String[][] cases = {{"/auth", "auth=%3F%3F%3F%3F&"}, {"/retry", "auth=%3F%3F%3F%3F&"}, {"/security", "security=md5&"}};
        for (String[] c : cases) {
            String url = serve(c[0], "saved " + c[0]);
            // Method 1 is Volley's POST; ConfigSaveListener saves the response text, which the
            // test reads back through getStoredValue.
            queue.add(c[0].equals("/auth") ? new AuthRequest(1, url, ConfigSaveListener.INSTANCE, ErrorLogListener.INSTANCE)
                    : c[0].equals("/retry") ? new AuthRetryRequest(1, url, ConfigSaveListener.INSTANCE, ErrorLogListener.INSTANCE)
                    : new SecurityRequest(1, url, ConfigSaveListener.INSTANCE, ErrorLogListener.INSTANCE));
            waitFor(() -> AppSettings.getStoredValue().equals("saved " + c[0]));
            // The server records the method, Content-Type and body; Volley's form encoding puts an
            // '&' after each pair, which gives the trailing '&'.
            assertEquals(List.of("POST application/x-www-form-urlencoded; charset=UTF-8 " + c[1]), requests.get(c[0]));
            assertEquals(5, AppSettings.database.prefs.getInt("last_file_config", 0));
            // Clears the marker so that the next row's check proves its own request set it.
            AppSettings.database.putInt("last_file_config", 0);
        }
    }

    @Test
    public void failedConfigRequestIsLoggedAndSettingsFollow() throws Exception {
        // Binding port 0 and then closing the socket leaves a port with nothing listening, so the
        // config request fails with a connection error.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        AppSettings.configJson = "{\"\": \"" + serve("/settings", settingsBody(1, "ad-1")) + "\"}";
        AppSettings.requestConfig(CryptoUtils.encrypt(key(), "http://127.0.0.1:" + closedPort + "/config"), true);
        waitFor(() -> requests.get("/settings").size() == 1);
        // The error listener logs the failure under the tag VolleyError, and settings are still
        // requested afterwards.
        assertTrue(ShadowLog.getLogsForTag("VolleyError").size() > 0);
    }
}
