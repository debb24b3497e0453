// Stand-in for the string request that the app's HTTP library ships under a shrunk name: a Volley StringRequest.
package w2;

import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import v2.p_2;
import v2.t_2;

public class j_2 extends StringRequest {
    public j_2(int method, String url, p_2.b_2 listener, p_2.a_2 errorListener) {
        super(method, url, listener::b, error -> errorListener.c(new t_2(error)));
    }

    public String h() {
        return super.getBodyContentType();
    }

    public Map<String, String> j() {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return h();
    }

    @Override
    protected Map<String, String> getParams() {
        return j();
    }
}
