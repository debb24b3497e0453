/*
 * Saves a response body through AppSettings.saveString, then copies the stored config version into
 * last_file_config.
 */
package app.config;

import com.android.volley.Response;
import com.supervpnfastusa.app.androidUtils.FastDb;

public final class ConfigSaveListener implements Response.Listener<String> {
    public static final ConfigSaveListener INSTANCE = new ConfigSaveListener();

    @Override
    public final void onResponse(String str) {
        try {
            AppSettings.saveString(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FastDb fastDb2 = AppSettings.database;
        // Runs even when saving threw, because the exception is caught above.
        fastDb2.putInt("last_file_config", fastDb2.prefs.getInt("Y29uZmlnX3ZlcnNpb24=", 0));
    }
}
