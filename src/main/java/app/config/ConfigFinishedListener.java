/*
 * Starts the settings request through AppSettings.requestSettings each time a request it is
 * attached to finishes, passing the disconnected flag fixed at construction.
 */
package app.config;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public final class ConfigFinishedListener implements RequestQueue.RequestFinishedListener<Object> {
    private final boolean disconnected;

    public ConfigFinishedListener(boolean disconnected) {
        this.disconnected = disconnected;
    }

    @Override
    public void onRequestFinished(Request<Object> request) {
        // Volley calls this listener whether the request succeeded or failed, so the settings
        // request also follows a failed config request.
        AppSettings.requestSettings(disconnected);
    }
}
