/*
 * On creation, after the superclass setup, this launcher activity starts the app's connection
 * setup through AppSettings.initConnection.
 */
package com.supervpnfastusa.app.AgentActivity;

import android.app.Activity;
import android.os.Bundle;

import app.config.AppSettings;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSettings.initConnection();
    }
}
