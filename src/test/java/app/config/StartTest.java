/*
 * Holds the settingsBody and configBody builders that RequestsTest also uses, and a start test.
 * The start test stores the config URL encrypted, launches MainActivity, and waits until the
 * settings named by the fetched config are saved.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.util.Base64;

import com.supervpnfastusa.app.AgentActivity.MainActivity;
import com.supervpnfastusa.app.MyApplication;

import crypto.CryptoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Starts the app as its launcher does: the config comes from the stored backup address, then the settings. */
public class StartTest extends ServerTestBase {
    /**
     * Builds a settings JSON with every field ResponseHandler reads; version sets all three
     * sections' versions and adId sets the admob id, so tests can tell saves apart.
     */
    static String settingsBody(int version, String adId) {
        return "{\"admob\": {\"afterExit\": true, \"onConnectClick\": true, \"isNative\": false, \"connectActivityAd\": true,"
                + " \"reward\": true, \"mainRandom\": false, \"adOpen\": true, \"adId\": \"" + adId + "\", \"interstitialId\": \"int-1\","
                + " \"bannerId\": \"ban-1\", \"nativeId\": \"nat-1\", \"adOpenId\": \"open-1\", \"interstitialRewardId\": \"ir-1\","
                + " \"rewardVideoId\": \"rv-1\", \"version\": " + version + "},"
                + " \"rate\": {\"version\": " + version + ", \"enabled\": true, \"title\": \"UmF0ZSB1cw==\", \"message\": \"SGk=\", \"button\": \"T2s=\"},"
                + " \"update\": {\"version\": " + version + ", \"enabled\": true, \"title\": \"TmV3\", \"message\": \"SGk=\", \"link\": \"TGluaw==\","
                + " \"packageName\": \"UG4=\", \"appVersion\": 7}}";
    }

    static String configBody(String configJson) {
        // Wraps the JSON in the layers a config response carries: Base64 first, then encryption
        // with the slot-1 key, which encrypt outputs as Base64 again.
        return CryptoUtils.encrypt(key(), Base64.encodeToString(configJson.getBytes(), Base64.NO_WRAP));
    }

    @Test
    public void startLoadsConfigThenSettings() throws Exception {
        String settingsUrl = serve("/settings", settingsBody(1, "ad-1"));
        String config = "{\"\": \"" + settingsUrl + "\"}";
        String configUrl = serve("/config", configBody(config));
        AppSettings.database.putString("", CryptoUtils.encrypt(key(), configUrl));

        // setup drives the activity through create, start and resume, so onCreate starts the
        // connection chain.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The settings body sets this flag to true, so it marks the end of the
        // config-then-settings chain.
        waitFor(() -> AppSettings.database.prefs.getBoolean("admob_on_connect_click", false));

        assertNotNull(MyApplication.context);
        assertEquals(config, AppSettings.configJson);
        assertEquals("Rate us", AppSettings.database.prefs.getString("rate_dialog_title", ""));
        // A single settings request shows the chain ran once.
        assertEquals(1, requests.get("/settings").size());
    }
}
