/*
 * Tests AppSettings' small helpers against a fresh preferences store: random value choice, reward
 * counting, notification posting, stored URL reading, the stored text and reversing, the version
 * code and network state.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.supervpnfastusa.app.AgentActivity.MainActivity;
import com.supervpnfastusa.app.MyApplication;

import crypto.CryptoUtils;

import org.junit.Test;

public class AppSettingsTest extends ServerTestBase {
    @Test
    public void pickRandomValueAvoidsTheStoredValue() {
        // Before anything is stored the pick is 0. After an int of 1 and a stored value of "0" are
        // saved, twenty draws must all return 1, so the draw never returns the stored value.
        assertEquals(0, AppSettings.pickRandomValue());
        AppSettings.database.putInt("", 1);
        AppSettings.saveString("0");
        for (int i = 0; i < 20; i++) {
            assertEquals(1, AppSettings.pickRandomValue());
        }
    }

    @Test
    public void rewardCountCountsUpThenStampsTheDay() {
        // The first counting call returns 0. After two counting calls, a non-counting call returns
        // 2 and writes today's day of month under reward_current_day.
        assertEquals(0, AppSettings.handleRewardCount(true));
        AppSettings.handleRewardCount(true);
        assertEquals(2, AppSettings.handleRewardCount(false));
        assertEquals(AppSettings.getDayOfMonth(), AppSettings.database.prefs.getInt("reward_current_day", 0));
    }

    @Test
    public void notificationsArePostedOnTheirChannels() {
        NotificationManager manager = (NotificationManager) MyApplication.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each row holds the boolean passed to showNotification, the notification id, the expected
        // channel id and the expected channel importance.
        Object[][] cases = {{true, 2115, "channel-72255", 4}, {false, 2121, "channel-72256", 1}};
        for (Object[] c : cases) {
            AppSettings.showNotification((Boolean) c[0], "Title " + c[1], "Text " + c[1], new Intent(MyApplication.context, MainActivity.class));
            // The shadow manager finds notifications by the id they were posted with, so each id
            // column must match what showNotification uses for that boolean.
            Notification notification = shadowOf(manager).getNotification((Integer) c[1]);
            assertEquals(c[2], notification.getChannelId());
            assertEquals(c[3], manager.getNotificationChannel((String) c[2]).getImportance());
            assertEquals("Title " + c[1], notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Text " + c[1], notification.extras.getString(Notification.EXTRA_TEXT));
            assertNotNull(notification.contentIntent);
        }
    }

    @Test
    public void storedUrlsAreReturnedWhenTheyDecryptToUrls() {
        // While nothing is stored, all three getters give empty results.
        assertEquals("", AppSettings.getPrimaryUrl() + AppSettings.getBackupUrl() + AppSettings.getFallbackUrl());
        // The stored text is a URL encrypted with the slot-1 key. Each getter returns that
        // ciphertext itself, not the decrypted URL, once it decrypts to a URL.
        String stored = CryptoUtils.encrypt(key(), "http://127.0.0.1/x");
        AppSettings.database.putString("", stored);
        assertEquals(stored + stored + stored, AppSettings.getPrimaryUrl() + AppSettings.getBackupUrl() + AppSettings.getFallbackUrl());
    }

    @Test
    public void storedValueAndReversedText() {
        // The stored value defaults to "0" and saveString replaces it; decodeReversed only
        // reverses its input.
        assertEquals("0", AppSettings.getStoredValue());
        AppSettings.saveString("abc");
        assertEquals("abc", AppSettings.getStoredValue());
        assertEquals("cba", AppSettings.decodeReversed("abc"));
    }

    @Test
    public void versionCodeAndNetworkState() {
        // The test environment reports version code 1 and a connected active network. Clearing the
        // shadow's active network info makes isNetworkConnected false.
        assertEquals(1, AppSettings.getVersionCode());
        assertTrue(AppSettings.isNetworkConnected());
        shadowOf((ConnectivityManager) MyApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(AppSettings.isNetworkConnected());
    }
}
