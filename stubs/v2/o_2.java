// Stand-in for the request queue that the app's HTTP library ships under a shrunk name: a Volley RequestQueue.
package v2;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class o_2 extends RequestQueue {
    public final Cache e;

    public o_2(Cache cache, Network network) {
        super(cache, network);
        e = cache;
    }

    public <T> Request<T> a(Request<T> request) {
        return add(request);
    }

    public <T> void b(RequestFinishedListener<T> listener) {
        addRequestFinishedListener(listener);
    }
}
