package response;

import app.config.AppSettings;
import app.config.ErrorLogListener;

import com.supervpnfastusa.app.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandler implements v2.p_2.b_2 {
    private final String url;
    private final int retries;

    public ResponseHandler(String url, int retries) {
        this.url = url;
        this.retries = retries;
    }

    @Override
    public void b(Object response) {
        try {
            JSONObject settings = new JSONObject((String) response);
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
                w2.l_2.a(MyApplication.context).a(new w2.j_2(0, url, new ResponseHandler(url, retries - 1), ErrorLogListener.INSTANCE));
            }
        }
    }
}
