/*
 * Builds per-slot strings from the package name, a '#' and the slot number.
 */
package com.supervpnfastusa.app.AgentActivity;

import android.app.Activity;

import com.supervpnfastusa.app.MyApplication;

public class ConnectActivity extends Activity {
    public String getKey(int slot) {
        // Needs MyApplication.context to be set already; the tests use slot 1 as their encryption
        // passphrase.
        return MyApplication.context.getPackageName() + "#" + slot;
    }
}
