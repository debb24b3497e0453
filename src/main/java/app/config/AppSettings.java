/*
 * Holds the app's shared static state and helpers for remote configuration, ad unit IDs, rate and
 * update dialogs, notifications and small utilities. requestConfig fetches an encrypted config
 * body, and ConfigDecodeListener stores the decoded text in configJson. requestSettings then takes
 * its two URLs from configJson, or from stored encrypted URLs, and fetches settings. The save
 * methods write to the shared FastDb only when the incoming version is not older than the stored
 * one. Ad IDs are encrypted with connectActivity.getKey(1) before storage and decrypted by the
 * matching getters, so MyApplication.context and database must be ready before any call.
 */
package app.config;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.supervpnfastusa.app.AgentActivity.ConnectActivity;
import com.supervpnfastusa.app.MyApplication;
import com.supervpnfastusa.app.R;
import com.supervpnfastusa.app.androidUtils.FastDb;

import crypto.CryptoUtils;

import de.blinkt.openvpn.core.OpenVPNService;

import java.io.File;
import java.util.Calendar;
import java.util.Random;

import org.json.JSONObject;

import response.ResponseHandler;

import z2.d_2;

public class AppSettings {
    public static z2.b_2 adHelper = d_2.a(MyApplication.context);
    /**
     * Every CryptoUtils call in the shown code takes its key from this instance as getKey(1).
     */
    public static ConnectActivity connectActivity = new ConnectActivity();
    public static ConfigCallback callback = null;
    public static boolean isActive = false;
    /**
     * Decoded config text written by ConfigDecodeListener. While it is still empty,
     * requestSettings fails to parse it as JSON and uses the stored URLs instead.
     */
    public static String configJson = "";
    public File databaseFile = new File(("/data/data/" + MyApplication.context.getPackageName() + "/databases/") + CryptoUtils.decode(""));
    /**
     * Shared store: values are read through its prefs and written through the put methods.
     */
    public static FastDb database = new FastDb();
    public static ProgressDialog progressDialog;
    public static String secondaryUrl = "";

    /**
     * Stores ad flags and ad unit IDs as one batch. Each ID is stored encrypted with key 1, so
     * getters called with false return plain text and getters called with true return the stored
     * ciphertext.
     */
    public static void saveAdmobSettings(boolean afterExit, boolean onConnectClick, boolean isNative, boolean connectActivityAd, boolean reward, boolean mainRandom, boolean adOpen, String adId, String interstitialId, String bannerId, String nativeId, String adOpenId, String interstitialRewardId, String rewardVideoId, int version) {
        // Equal versions pass the check. With a stored 5, version 4 is ignored and version 5 or 6
        // is written. Before the first save the default 0 admits any non-negative version.
        if (version >= database.prefs.getInt("admob_version_set", 0)) {
            Log.e("admobsetting", "sets!");
            database.putBoolean("admob_after_exit", afterExit);
            database.putBoolean("admob_on_connect_click", onConnectClick);
            database.putBoolean("admob_is_native", isNative);
            database.putBoolean("admobset_connect_acitivity", connectActivityAd);
            database.putBoolean("admob_main_random", mainRandom);
            database.putBoolean("admob_reward", reward);
            database.putBoolean("admobset_adopen", adOpen);
            database.putInt("admob_version", version);
            FastDb fastDb = database;
            fastDb.putString("admob_id", String.valueOf(CryptoUtils.encrypt(connectActivity.getKey(1), adId)));
            FastDb fastDb2 = database;
            fastDb2.putString("admob_interstitial", String.valueOf(CryptoUtils.encrypt(connectActivity.getKey(1), interstitialId)));
            FastDb fastDb3 = database;
            fastDb3.putString("admob_banner", String.valueOf(CryptoUtils.encrypt(connectActivity.getKey(1), bannerId)));
            FastDb fastDb4 = database;
            fastDb4.putString("admob_native", String.valueOf(CryptoUtils.encrypt(connectActivity.getKey(1), nativeId)));
            FastDb fastDb5 = database;
            fastDb5.putString("admob_adopen", String.valueOf(CryptoUtils.encrypt(connectActivity.getKey(1), adOpenId)));
            FastDb fastDb6 = database;
            fastDb6.putString("admob_reward_video", String.valueOf(CryptoUtils.encrypt(connectActivity.getKey(1), rewardVideoId)));
            FastDb fastDb7 = database;
            fastDb7.putString("admob_interstitial_reward", String.valueOf(CryptoUtils.encrypt(connectActivity.getKey(1), interstitialRewardId)));
            // The gate value is written after every field, so a newer batch is needed to change
            // these values later.
            database.putInt("admob_version_set", version);
        }
    }

    /**
     * Texts arrive encoded and are stored after CryptoUtils.decodeText, unlike ad IDs, which are
     * stored encrypted. The version gate works as in saveAdmobSettings.
     */
    public static void saveRateSettings(int version, boolean enabled, String title, String message, String button) {
        if (version >= database.prefs.getInt("rate_version_set", 0)) {
            Log.e("rate settings", "sets!");
            database.putBoolean("rate_dialog", enabled);
            database.putString("rate_dialog_title", CryptoUtils.decodeText(title));
            database.putString("rate_dialog_message", CryptoUtils.decodeText(message));
            database.putString("rate_dialog_button", CryptoUtils.decodeText(button));
            database.putInt("rate_version_set", version);
        }
    }

    /**
     * Same version gate and decoding as saveRateSettings. The target app version goes to
     * app_version_update, separate from the gate value update_version_set.
     */
    public static void saveUpdateSettings(int version, boolean enabled, String title, String message, String link, String packageName, int appVersion) {
        if (version >= database.prefs.getInt("update_version_set", 0)) {
            Log.e("Updatesetting", "sets!");
            database.putBoolean("update_dialog", enabled);
            database.putInt("app_version_update", appVersion);
            database.putString("update_title", CryptoUtils.decodeText(title));
            database.putString("update_message", CryptoUtils.decodeText(message));
            database.putString("update_link", CryptoUtils.decodeText(link));
            database.putString("update_pn", CryptoUtils.decodeText(packageName));
            database.putInt("update_version_set", version);
        }
    }

    /**
     * Both the explicit URL and the backup URL must be in encrypted form, because both are
     * decrypted with key 1. Each call creates a new Volley queue and initializes its cache. A
     * decoded response is handled by ConfigDecodeListener, and errors are only logged. A
     * ConfigFinishedListener carrying the disconnected flag is attached to the queue.
     */
    public static void requestConfig(String url, boolean disconnected) {
        String requestUrl;
        RequestQueue queue = Volley.newRequestQueue(MyApplication.context);
        queue.getCache().initialize();
        // Without an explicit URL the stored backup URL is used
        if (url.isEmpty()) {
            String backupUrl = getBackupUrl();
            requestUrl = String.valueOf(CryptoUtils.decrypt(connectActivity.getKey(1), backupUrl));
        } else {
            requestUrl = String.valueOf(CryptoUtils.decrypt(connectActivity.getKey(1), url));
        }
        queue.add(new StringRequest(Request.Method.GET, requestUrl, ConfigDecodeListener.INSTANCE, ErrorLogListener.INSTANCE));
        queue.addRequestFinishedListener(new ConfigFinishedListener(disconnected));
    }

    /**
     * Reads the primary and fallback URLs from configJson as plain text, or else from storage,
     * where they are decrypted. It fetches only the fallback URL, str2, and passes the primary URL
     * to ResponseHandler.
     */
    public static void requestSettings(boolean disconnected) {
        String str;
        String str2;
        RequestQueue queue = Volley.newRequestQueue(MyApplication.context);
        queue.getCache().initialize();
        JSONObject jSONObject = null;
        try {
            jSONObject = new JSONObject(configJson);
        } catch (Exception ignored) {
        }
        // configJson that is empty or not a JSON object leaves jSONObject null, so both URLs come
        // from storage.
        if (jSONObject == null) {
            str2 = String.valueOf(CryptoUtils.decrypt(connectActivity.getKey(1), getFallbackUrl()));
            str = String.valueOf(CryptoUtils.decrypt(connectActivity.getKey(1), getPrimaryUrl()));
        } else {
            try {
                str2 = jSONObject.getString(CryptoUtils.decode(""));
                str = jSONObject.getString(CryptoUtils.decode(""));
                // A JSON value equal to the decoded comparison string is replaced by the stored
                // URL, one URL at a time.
                if (str2.equals(CryptoUtils.decode(""))) {
                    str2 = String.valueOf(CryptoUtils.decrypt(connectActivity.getKey(1), getFallbackUrl()));
                }
                if (str.equals(CryptoUtils.decode(""))) {
                    str = String.valueOf(CryptoUtils.decrypt(connectActivity.getKey(1), getPrimaryUrl()));
                }
            } catch (Exception e) {
                String fallback = String.valueOf(CryptoUtils.decrypt(connectActivity.getKey(1), getFallbackUrl()));
                String primary = String.valueOf(CryptoUtils.decrypt(connectActivity.getKey(1), getPrimaryUrl()));
                e.printStackTrace();
                str = primary;
                str2 = fallback;
            }
        }
        // The settings response goes to ResponseHandler together with the primary URL and 1.
        // SettingsFinishedListener receives the same fallback URL that was fetched.
        queue.add(new StringRequest(Request.Method.GET, str2, new ResponseHandler(str, 1), ErrorLogListener.INSTANCE));
        queue.addRequestFinishedListener(new SettingsFinishedListener(disconnected, str2));
    }

    public static void initConnection() {
        Log.e("InitConnection", "listen");
        // Starts the chain with the stored backup URL. The flag passed is true unless
        // OpenVPNService.H equals "CONNECTED".
        requestConfig("", !OpenVPNService.H.equals("CONNECTED"));
    }

    /**
     * Draws from 0 up to the stored maximum, inclusive, and draws again while the result equals
     * the number from getStoredValue. Example: with maximum 3 and stored 2, a draw of 2 recurses,
     * and 0, 1 or 3 is returned. With maximum 0 it returns 0 even when that matches.
     * getStoredValue must hold integer text, or parseInt throws NumberFormatException.
     */
    public static int pickRandomValue() {
        int value;
        int max = 0;
        int parseInt = Integer.parseInt(getStoredValue());
        if (database.prefs.getInt("", 0) != 0) {
            max = database.prefs.getInt("", 0);
            // nextInt(max + 1) yields values 0 through max.
            value = new Random().nextInt((max - 0) + 1) + 0;
        } else {
            value = 0;
        }
        // Pick again only when another value is possible
        if (value == parseInt && max > 0) {
            return pickRandomValue();
        }
        return value;
    }

    /**
     * With true, it adds one to reward_count and returns 0. With false, it records today's day of
     * month and returns the count without resetting it. Example: with a count of 2, a call with
     * true stores 3, and a later call with false returns 3.
     */
    public static int handleRewardCount(boolean increment) {
        if (increment) {
            int count = database.prefs.getInt("reward_count", 0);
            database.putInt("reward_count", count + 1);
            return 0;
        }
        database.putInt("reward_current_day", getDayOfMonth());
        return database.prefs.getInt("reward_count", 0);
    }

    public static void showNotification(boolean highPriority, String title, String message, Intent intent) {
        String channelName;
        String channelId = "channel-72255";
        int notificationId = 2115;
        // The two priorities use separate channels and notification IDs (2115 and 2121). Each kind
        // replaces its own earlier notification but never the other kind.
        if (highPriority) {
            channelName = "NOVALINK Notification channel";
        } else {
            int secondaryId = 2121;
            channelId = "channel-72256";
            channelName = "NOVALINK Notification channel #sec";
            notificationId = secondaryId;
        }
        NotificationManager notificationManager = (NotificationManager) MyApplication.context.getSystemService("notification");
        // Channels exist only from Android O onward. Recreating a channel with the same ID does
        // not duplicate it, so this can run on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, highPriority ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_MIN));
        }
        // The cast requires a bitmap drawable. A vector resource here would throw
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) MyApplication.context.getResources().getDrawable(R.drawable.ic_notification)).getBitmap();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApplication.context, channelId);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setLargeIcon(bitmap);
        builder.setContentTitle(title);
        builder.setContentText(message);
        // The task stack builder launches the intent as a new task stack. Request code 0 is
        // reused, so the flag decides how an existing pending intent is treated: FLAG_IMMUTABLE
        // from M onward, FLAG_UPDATE_CURRENT before that.
        TaskStackBuilder create = TaskStackBuilder.create(MyApplication.context);
        create.addNextIntent(intent);
        builder.setContentIntent(create.getPendingIntent(0, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT));
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Returns a stored URL that is still encrypted, for callers to decrypt. The first key is used
     * when its decrypted value is a valid URL. Otherwise the value under the decoded key is
     * returned, or "" when that value is empty.
     */
    public static String getPrimaryUrl() {
        boolean isEmpty = database.prefs.getString("", "").isEmpty();
        if (!isEmpty) {
            if (URLUtil.isValidUrl(String.valueOf(CryptoUtils.decrypt(connectActivity.getKey(1), database.prefs.getString("", ""))))) {
                Log.e("TestRequest3", "listen");
                return database.prefs.getString("", "");
            }
        }
        if (database.prefs.getString(CryptoUtils.decode(""), "").isEmpty()) {
            return "";
        }
        return database.prefs.getString(CryptoUtils.decode(""), "");
    }

    /**
     * Same lookup as getPrimaryUrl. requestConfig falls back to it when given no URL.
     */
    public static String getBackupUrl() {
        boolean isEmpty = database.prefs.getString("", "").isEmpty();
        if (!isEmpty) {
            if (URLUtil.isValidUrl(String.valueOf(CryptoUtils.decrypt(connectActivity.getKey(1), database.prefs.getString("", ""))))) {
                Log.e("TestRequest4", "listen");
                return database.prefs.getString("", "");
            }
        }
        if (database.prefs.getString(CryptoUtils.decode(""), "").isEmpty()) {
            return "";
        }
        return database.prefs.getString(CryptoUtils.decode(""), "");
    }

    /**
     * Same lookup as getPrimaryUrl. requestSettings fetches the decrypted result.
     */
    public static String getFallbackUrl() {
        boolean isEmpty = database.prefs.getString("", "").isEmpty();
        if (!isEmpty) {
            if (URLUtil.isValidUrl(String.valueOf(CryptoUtils.decrypt(connectActivity.getKey(1), database.prefs.getString("", ""))))) {
                Log.e("TestRequest5", "listen");
                return database.prefs.getString("", "");
            }
        }
        if (database.prefs.getString(CryptoUtils.decode(""), "").isEmpty()) {
            return "";
        }
        return database.prefs.getString(CryptoUtils.decode(""), "");
    }

    /**
     * Returns false until saveAdmobSettings has stored a value.
     */
    public static boolean isAdOnConnectClick() {
        return database.prefs.getBoolean("admob_on_connect_click", false);
    }

    public static boolean isRewardAdEnabled() {
        return database.prefs.getBoolean("admob_reward", false);
    }

    /**
     * true returns the stored ciphertext, and false decrypts it with key 1. Before any ad settings
     * are saved, the stored value is "".
     */
    public static String getNativeAdId(boolean encrypted) {
        if (!encrypted) {
            return String.valueOf(CryptoUtils.decrypt(connectActivity.getKey(1), database.prefs.getString("admob_native", "")));
        }
        return database.prefs.getString("admob_native", "");
    }

    /**
     * Same pattern as getNativeAdId, for admob_id.
     */
    public static String getAdId(boolean encrypted) {
        if (!encrypted) {
            return String.valueOf(CryptoUtils.decrypt(connectActivity.getKey(1), database.prefs.getString("admob_id", "")));
        }
        return database.prefs.getString("admob_id", "");
    }

    /**
     * Same pattern as getNativeAdId, for the banner ID.
     */
    public static String getBannerAdId(boolean encrypted) {
        if (!encrypted) {
            return String.valueOf(CryptoUtils.decrypt(connectActivity.getKey(1), database.prefs.getString("admob_banner", "")));
        }
        return database.prefs.getString("admob_banner", "");
    }

    /**
     * Same pattern as getNativeAdId, for the interstitial ID.
     */
    public static String getInterstitialAdId(boolean encrypted) {
        if (!encrypted) {
            return String.valueOf(CryptoUtils.decrypt(connectActivity.getKey(1), database.prefs.getString("admob_interstitial", "")));
        }
        return database.prefs.getString("admob_interstitial", "");
    }

    /**
     * Same pattern as getNativeAdId, for the ad-open ID.
     */
    public static String getAdOpenId(boolean encrypted) {
        if (!encrypted) {
            return String.valueOf(CryptoUtils.decrypt(connectActivity.getKey(1), database.prefs.getString("admob_adopen", "")));
        }
        return database.prefs.getString("admob_adopen", "");
    }

    /**
     * Same pattern as getNativeAdId, for the interstitial reward ID.
     */
    public static String getInterstitialRewardId(boolean encrypted) {
        if (!encrypted) {
            return String.valueOf(CryptoUtils.decrypt(connectActivity.getKey(1), database.prefs.getString("admob_interstitial_reward", "")));
        }
        return database.prefs.getString("admob_interstitial_reward", "");
    }

    /**
     * Same pattern as getNativeAdId, for the reward video ID.
     */
    public static String getRewardVideoId(boolean encrypted) {
        if (!encrypted) {
            return String.valueOf(CryptoUtils.decrypt(connectActivity.getKey(1), database.prefs.getString("admob_reward_video", "")));
        }
        return database.prefs.getString("admob_reward_video", "");
    }

    /**
     * Reverses the characters before decoding, so input "cba" is decoded as "abc".
     */
    public static String decodeReversed(String str) {
        return CryptoUtils.decode(new StringBuilder(str).reverse().toString());
    }

    /**
     * Writes to the preference file and key that getStoredValue reads. apply writes to disk in the
     * background, but the in-memory value is visible at once.
     */
    public static void saveString(String str) {
        SharedPreferences sharedPreferences = MyApplication.context.getSharedPreferences("", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("", str);
        edit.apply();
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getVersionCode() {
        try {
            return MyApplication.context.getPackageManager().getPackageInfo(MyApplication.context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The default "0" lets pickRandomValue parse a number before anything is saved.
     */
    public static String getStoredValue() {
        return MyApplication.context.getSharedPreferences("", 0).getString("", "0");
    }

    public static int getDayOfMonth() {
        // Calendar field 5 is DAY_OF_MONTH, from 1 to 31.
        return Calendar.getInstance().get(5);
    }

    public static int getMinute() {
        // Calendar field 12 is MINUTE, from 0 to 59.
        return Calendar.getInstance().get(12);
    }

    public static int getSecond() {
        // Calendar field 13 is SECOND, from 0 to 59.
        return Calendar.getInstance().get(13);
    }

    public static boolean randomBoolean() {
        // nextInt(2) yields 0 or 1, so true and false are about equally likely.
        int nextInt = new Random().nextInt(2) + 0;
        Log.e("RandomBool", String.valueOf(nextInt));
        return nextInt == 1;
    }

    public static boolean isNetworkConnected() {
        // A connection still being set up counts as connected. No active network gives false.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) MyApplication.context.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
