package app.config;

import android.util.Log;

import com.supervpnfastusa.app.androidUtils.FastDb;

public final class ErrorLogListener implements v2.p_2.a_2 {
    public static final ErrorLogListener INSTANCE = new ErrorLogListener();

    @Override
    public final void c(v2.t_2 error) {
        FastDb fastDb = AppSettings.database;
        Log.e("VolleyError", String.valueOf(error));
    }
}
