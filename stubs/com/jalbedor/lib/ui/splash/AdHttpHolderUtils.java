// Stand-in for the maker's ad-event reporter (report service not rebuilt): logs only.
package com.jalbedor.lib.ui.splash;

import android.util.Log;

public final class AdHttpHolderUtils {

    private AdHttpHolderUtils() {
    }

    public static void report(int sdkType, int adType, int reportType) {
        Log.i("AdHttpHolderUtils", "ad report sdk=" + sdkType + " ad=" + adType + " event=" + reportType);
    }
}
