/*
 * Handles a successful settings response. It parses the body as JSON with admob, rate and update
 * objects and hands their fields to AppSettings' save methods in that order. If parsing fails, or
 * any listed field is missing or has the wrong type, it issues a fresh GET of the same URL with
 * one fewer retry left, and the error listener logs network failures.
 */
package response;

import app.config.AppSettings;
import app.config.ErrorLogListener;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.supervpnfastusa.app.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandler implements Response.Listener<String> {
    private final String url;
    /**
     * Counts the refetches still allowed; each follow-up handler gets one less, so a handler built
     * with 1 allows exactly one more GET.
     */
    private final int retries;

    public ResponseHandler(String url, int retries) {
        this.url = url;
        this.retries = retries;
    }

    @Override
    public void onResponse(String response) {
        try {
            // All three objects are read before any save, so a body that lacks one of them saves
            // nothing, but a missing field inside rate or update leaves the admob save, and
            // possibly the rate save, already done.
            JSONObject settings = new JSONObject(response);
            JSONObject admob = settings.getJSONObject("admob");
            JSONObject rate = settings.getJSONObject("rate");
            JSONObject update = settings.getJSONObject("update");
            AppSettings.saveAdmobSettings(admob.getBoolean("afterExit"), admob.getBoolean("onConnectClick"), admob.getBoolean("isNative"),
                    admob.getBoolean("connectActivityAd"), admob.getBoolean("reward"), admob.getBoolean("mainRandom"), admob.getBoolean("adOpen"),
                    admob.getString("adId"), admob.getString("interstitialId"), admob.getString("bannerId"), admob.getString("nativeId"),
                    admob.getString("adOpenId"), admob.getString("interstitialRewardId"), admob.getString("rewardVideoId"), admob.getInt("version"));
            AppSettings.saveRateSettings(rate.getInt("version"), rate.getBoolean("enabled"), rate.getString("title"), rate.getString("message"), rate.getString("button"));
            AppSettings.saveUpdateSettings(update.getInt("version"), update.getBoolean("enabled"), update.getString("title"), update.getString("message"),
                    update.getString("link"), update.getString("packageName"), update.getInt("appVersion"));
        } catch (JSONException e) {
            // A body that is not the settings is fetched once more
            if (retries > 0) {
                // Each retry builds a new request queue. For example, a server that always answers
                // "oops" to a handler built with retries 1 receives two GETs in all, because the
                // second handler has 0 retries and stops.
                Volley.newRequestQueue(MyApplication.context).add(new StringRequest(Request.Method.GET, url, new ResponseHandler(url, retries - 1), ErrorLogListener.INSTANCE));
            }
        }
    }
}
