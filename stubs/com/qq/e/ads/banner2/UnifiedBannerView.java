// Stand-in for the GDT ad SDK's UnifiedBannerView (ad service not rebuilt): an empty view whose loads answer "no ad".
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {

    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /** No ad service here: answers onNoAD at once (on the caller's thread). */
    public void loadAD() {
        Log.i("UnifiedBannerView", "no ad service: banner " + posId);
        listener.onNoAD(new AdError(5004, "没有广告"));
    }

    public void destroy() {
        removeAllViews();
    }
}
