/*
 * Wraps the app's private preferences file, which is named after the package; each put writes one
 * key and commits it asynchronously with apply.
 */
package com.supervpnfastusa.app.androidUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.supervpnfastusa.app.MyApplication;

public class FastDb {
    /**
     * This is resolved when the object is constructed, so MyApplication.context must already be
     * set or construction throws a NullPointerException.
     */
    public SharedPreferences prefs = MyApplication.context.getSharedPreferences(MyApplication.context.getPackageName(), Context.MODE_PRIVATE);

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
