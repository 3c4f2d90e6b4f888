// Stand-in for the maker's holder of the Pangle (CSJ) ad manager (ad service not rebuilt).
package com.jalbedor.lib.ui.splash;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class TTAdManagerHolder {

    private TTAdManagerHolder() {
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
