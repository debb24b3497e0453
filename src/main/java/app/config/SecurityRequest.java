/*
 * Volley string request that posts a URL-encoded form body whose only field is security set to
 * md5.
 */
package app.config;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SecurityRequest extends StringRequest {
    public SecurityRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /**
     * Matches the URL-encoded form that Volley builds from getParams.
     */
    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /**
     * Sent as the body only for methods with one, such as POST. A GET sends no parameters.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("security", "md5");
        return hashMap;
    }
}
