package com.example.a14409.countdownday.ui;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps its context and starts utilcodex.
 */
public class MyApplication extends Application {
    private static Context context;
    /** Whether the ad-backed tabs and tools are offered. */
    public static boolean showOtherAD = true;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        com.blankj.utilcode.util.Utils.init(this);
    }

    public static Context getAppContext() {
        return context;
    }
}
