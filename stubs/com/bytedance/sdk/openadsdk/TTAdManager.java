// Stand-in for the Pangle (CSJ) ad SDK's TTAdManager (ad service not rebuilt).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    /** The loaders it hands out answer "no ad"; they need nothing from the context. */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
