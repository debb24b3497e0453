// Stand-in for the queue factory that the app's HTTP library ships under a shrunk name: a started Volley queue.
package w2;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

import v2.o_2;

public class l_2 {
    public static o_2 a(Context context) {
        o_2 queue = new o_2(new d_2(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
