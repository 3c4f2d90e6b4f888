// Stand-in for the maker's interaction-ad helper (ad service not rebuilt): no ad is shown.
package com.jalbedor.lib.ad;

import android.app.Activity;
import android.util.Log;

public final class InteractionExpressUtils {

    private InteractionExpressUtils() {
    }

    public static void showExpressAdByDay(Activity activity, boolean daily) {
        Log.i("InteractionExpressUtils", "no ad service: no interaction ad for " + activity.getClass().getSimpleName());
    }

    public static void onDestroy() {
        Log.i("InteractionExpressUtils", "no ad service: nothing to release");
    }
}
