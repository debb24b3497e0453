/*
 * Stores the Application instance in a static field on creation, for code that has no Context of
 * its own.
 */
package com.supervpnfastusa.app;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
