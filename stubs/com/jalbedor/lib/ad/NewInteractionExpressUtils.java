// Stand-in for the maker's newer interaction-ad helper (ad service not rebuilt): no ad is shown.
package com.jalbedor.lib.ad;

import android.app.Activity;
import android.util.Log;

public final class NewInteractionExpressUtils {

    private NewInteractionExpressUtils() {
    }

    public static void showExpressAdByDay(Activity activity, int width, int height, boolean daily, int type) {
        Log.i("NewInteractionExpress", "no ad service: no " + width + "x" + height + " interaction ad (type "
                + type + ") for " + activity.getClass().getSimpleName());
    }
}
