// Stand-in for the Pangle (CSJ) ad SDK's TTAdNative (ad service not rebuilt): every load answers "no ad".
package com.bytedance.sdk.openadsdk;

import android.util.Log;

import java.util.List;

public class TTAdNative {

    private static final int NO_AD = 20001;
    private static final String NO_AD_MSG = "没有广告";

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    TTAdNative() {
    }

    /** No ad service here: answers onError at once (on the caller's thread); no reward is granted. */
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        Log.i("TTAdNative", "no ad service: reward video " + adSlot.codeId);
        listener.onError(NO_AD, NO_AD_MSG);
    }

    /** No ad service here: answers onError at once (on the caller's thread). */
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        Log.i("TTAdNative", "no ad service: " + adSlot.adCount + " express ad(s) " + adSlot.codeId);
        listener.onError(NO_AD, NO_AD_MSG);
    }
}
