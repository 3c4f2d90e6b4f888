// Stand-in for the maker's reward-video helper (ad service not rebuilt): no video plays, no reward is granted.
package com.jalbedor.lib.utils;

import android.util.Log;

public final class VideoHelpAdUtils {

    public interface OnClickCallBack {
        void onVideoComplete();

        void onAdClose();

        void onAdCloseForResult(int resultCode);
    }

    private VideoHelpAdUtils() {
    }

    /** No ad: the ad closes at once, onVideoComplete never comes. */
    public static void initVideoAd(OnClickCallBack callBack) {
        Log.i("VideoHelpAdUtils", "no ad service: no reward video");
        callBack.onAdClose();
    }
}
