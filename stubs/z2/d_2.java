// Stand-in for the ad service's entry point, which is not rebuilt here: it hands back a plain b_2.
package z2;

import android.content.Context;

public class d_2 {
    public static b_2 a(Context context) {
        return new b_2();
    }
}
