/*
 * Shared Volley listener that decrypts a config response, Base64-decodes it, and stores the text
 * in AppSettings.configJson for requestSettings.
 */
package app.config;

import android.util.Base64;

import com.android.volley.Response;

import crypto.CryptoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigDecodeListener implements Response.Listener<String> {
    public static final ConfigDecodeListener INSTANCE = new ConfigDecodeListener();

    @Override
    public final void onResponse(String str) {
        boolean valid;
        try {
            // Decrypts with key 1, then Base64-decodes with the DEFAULT flag. Any failure returns
            // and leaves configJson unchanged.
            str = new String(Base64.decode(String.valueOf(CryptoUtils.decrypt(AppSettings.connectActivity.getKey(1), str)), 0));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The body is kept when it parses as JSON or is at least 50 characters long
        try {
            new JSONObject(str);
            valid = true;
        } catch (JSONException e) {
            try {
                new JSONArray(str);
                valid = true;
            } catch (JSONException ignored) {
                valid = false;
            }
        }
        // Example: a 60-character non-JSON body is stored, while a 20-character one hits the empty
        // branch and the previous configJson stays.
        if (valid) {
            AppSettings.configJson = str;
        } else if (str.length() < 50) {
        } else {
            AppSettings.configJson = str;
        }
    }
}
