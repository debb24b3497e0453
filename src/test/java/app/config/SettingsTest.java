/*
 * Tests that AppSettings' admob, rate and update saves store their values and skip versions older
 * than the stored one. saveAdmob sets every flag to one value and tags every id, so each getter's
 * result can be told apart.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import crypto.CryptoUtils;

import org.junit.Test;

public class SettingsTest extends ServerTestBase {
    private static void saveAdmob(boolean flag, String tag, int version) {
        AppSettings.saveAdmobSettings(flag, flag, flag, flag, flag, flag, flag, "id" + tag, "int" + tag, "ban" + tag,
                "nat" + tag, "open" + tag, "ir" + tag, "rv" + tag, version);
    }

    @Test
    public void admobIdsAreStoredEncryptedAndOlderVersionsIgnored() {
        saveAdmob(true, "2", 2);
        // getAdId(true) returns the id as stored, encrypted with the slot-1 key; getAdId(false)
        // returns the plain id.
        assertEquals(CryptoUtils.encrypt(key(), "id2"), AppSettings.getAdId(true));
        assertEquals("id2 int2 ban2 nat2 open2 ir2 rv2", String.join(" ", AppSettings.getAdId(false), AppSettings.getInterstitialAdId(false),
                AppSettings.getBannerAdId(false), AppSettings.getNativeAdId(false), AppSettings.getAdOpenId(false),
                AppSettings.getInterstitialRewardId(false), AppSettings.getRewardVideoId(false)));
        assertTrue(AppSettings.isAdOnConnectClick() && AppSettings.isRewardAdEnabled());

        // Version 1 is older than the stored version 2, so neither the ids nor the flags change.
        saveAdmob(false, "1", 1);
        assertEquals("ban2", AppSettings.getBannerAdId(false));
        assertTrue(AppSettings.isAdOnConnectClick());

        // A save with the equal version 2 is applied, so only strictly older versions are skipped.
        saveAdmob(false, "3", 2);
        assertEquals("ban3", AppSettings.getBannerAdId(false));
        assertFalse(AppSettings.isAdOnConnectClick() || AppSettings.isRewardAdEnabled());
    }

    @Test
    public void rateAndUpdateTextsAreDecodedAndOlderVersionsIgnored() {
        // The texts are given Base64-encoded and stored decoded, as the expected string below
        // shows.
        AppSettings.saveRateSettings(2, true, "VGl0bGU=", "TXNn", "T2s=");
        AppSettings.saveUpdateSettings(2, true, "TmV3", "SGk=", "TGluaw==", "UG4=", 7);
        // These version 1 saves come after the version 2 saves and must leave every text, flag and
        // app version untouched.
        AppSettings.saveRateSettings(1, false, "T2xk", "T2xk", "T2xk");
        AppSettings.saveUpdateSettings(1, false, "T2xk", "T2xk", "T2xk", "T2xk", 1);
        String[] keys = {"rate_dialog_title", "rate_dialog_message", "rate_dialog_button", "update_title", "update_message", "update_link", "update_pn"};
        StringBuilder texts = new StringBuilder();
        for (String key : keys) {
            texts.append(AppSettings.database.prefs.getString(key, "")).append(' ');
        }
        assertEquals("Title Msg Ok New Hi Link Pn ", texts.toString());
        assertTrue(AppSettings.database.prefs.getBoolean("rate_dialog", false) && AppSettings.database.prefs.getBoolean("update_dialog", false));
        assertEquals(7, AppSettings.database.prefs.getInt("app_version_update", 0));
    }
}
