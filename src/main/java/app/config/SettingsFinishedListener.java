/*
 * Logs at error level, under the tag SettingsFinished, the URL and disconnected flag it was built
 * with; it never reads the finished request.
 */
package app.config;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public final class SettingsFinishedListener implements RequestQueue.RequestFinishedListener<Object> {
    private final boolean disconnected;
    private final String url;

    public SettingsFinishedListener(boolean disconnected, String url) {
        this.disconnected = disconnected;
        this.url = url;
    }

    @Override
    public void onRequestFinished(Request<Object> request) {
        Log.e("SettingsFinished", url + " disconnected: " + disconnected);
    }
}
