// Stand-in for the maker's exit-ad helper (ad service not rebuilt): no ad is ever held.
package com.jalbedor.lib.ad;

import android.util.Log;

public class ExitADUtils {

    private static final ExitADUtils INSTANCE = new ExitADUtils();

    private ExitADUtils() {
    }

    public static ExitADUtils getInstance() {
        return INSTANCE;
    }

    public void onDestroy() {
        Log.i("ExitADUtils", "no ad service: no exit ad to release");
    }
}
