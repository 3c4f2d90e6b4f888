// Stand-in for the maker's interstitial-ad helper (ad service not rebuilt): no ad is shown.
package com.jalbedor.lib.ad;

import android.app.Activity;
import android.util.Log;

public class InsertAdUtils {

    public static final int AD_TYPE_GDT = 1;

    private static final InsertAdUtils INSTANCE = new InsertAdUtils();

    private InsertAdUtils() {
    }

    public static InsertAdUtils getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, int adType, int count) {
        Log.i("InsertAdUtils", "no ad service: no interstitial (type " + adType + ", " + count + ") for "
                + activity.getClass().getSimpleName());
    }
}
