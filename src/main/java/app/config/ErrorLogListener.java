package app.config;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.supervpnfastusa.app.androidUtils.FastDb;

public final class ErrorLogListener implements Response.ErrorListener {
    public static final ErrorLogListener INSTANCE = new ErrorLogListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        FastDb fastDb = AppSettings.database;
        Log.e("VolleyError", String.valueOf(error));
    }
}
