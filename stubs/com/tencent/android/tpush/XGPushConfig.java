// Stand-in for the Tencent push SDK's XGPushConfig (push service not rebuilt).
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public final class XGPushConfig {

    private XGPushConfig() {
    }

    /** No push service, so there is no token. */
    public static String getToken(Context context) {
        return null;
    }

    public static void resetBadgeNum(Context context) {
        Log.i("XGPushConfig", "no push service: no badge to reset");
    }
}
