// Stand-in for the maker's ad library: the splash screen base. There is no splash ad here, so it
// runs the app's start-up steps and goes straight on to the main screen.
package com.jalbedor.lib.ui.splash;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCode();
        initSDK();
        gotoMain();
        finish();
    }

    /** Sets the ad ids before anything loads. */
    protected abstract void initCode();

    /** Initialises the app's SDKs. */
    protected abstract void initSDK();

    /** Hook for the moment a splash ad starts; with no splash ad it is never reached. */
    protected abstract void startAction();

    /** Leaves the splash screen for the main screen. */
    protected abstract void gotoMain();

    /** Whether a splash ad may show. */
    public abstract boolean isOpenAd();
}
