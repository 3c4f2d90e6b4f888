// Stand-in for the GDT ad SDK's NativeExpressAD2 (ad service not rebuilt): every load answers "no ad".
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.util.Log;

import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAD2 {

    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> adData);

        void onNoAD(AdError adError);
    }

    private final String posId;
    private final AdLoadListener listener;
    private int width;
    private int height;
    private VideoOption2 videoOption;

    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setVideoOption2(VideoOption2 videoOption) {
        this.videoOption = videoOption;
    }

    /** No ad service here: answers onNoAD at once (on the caller's thread). */
    public void loadAd(int count) {
        Log.i("NativeExpressAD2", "no ad service: " + count + " ad(s) " + width + "x" + height + " for " + posId);
        listener.onNoAD(new AdError(5004, "没有广告"));
    }
}
