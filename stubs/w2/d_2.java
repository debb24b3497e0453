// Stand-in for the disk cache that the app's HTTP library ships under a shrunk name: a Volley DiskBasedCache.
package w2;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

public class d_2 extends DiskBasedCache {
    public d_2(File rootDirectory) {
        super(rootDirectory);
    }

    public void a() {
        initialize();
    }
}
