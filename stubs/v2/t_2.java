// Stand-in for the request error that the app's HTTP library ships under a shrunk name: a Volley VolleyError.
package v2;

import com.android.volley.VolleyError;

public class t_2 extends VolleyError {
    public t_2(Throwable cause) {
        super(cause);
    }
}
