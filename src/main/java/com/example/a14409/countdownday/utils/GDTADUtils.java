/*
 * Loads one native express ad through the ad SDK into a caller-supplied FrameLayout and reports
 * each lifecycle event. initGDTById stores the context and container in static fields, sets size
 * and video options, and requests one ad. adListener then passes the result to renderSuccess or,
 * when no ad comes, falls back to HelpUtils.loadExpressAd with the same container. renderSuccess
 * keeps the first ad, wires its click, exposure, render and close listeners, and renders it; a
 * successful render places the ad's view in the container. All of these share the static fields,
 * so each initGDTById call replaces the previous screen's context and container, and onDestory
 * releases them.
 */
package com.example.a14409.countdownday.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;
import com.jalbedor.baselibrary.utils.ApiUtils;
import com.jalbedor.lib.ad.ExitADUtils;
import com.jalbedor.lib.ui.splash.ADConstant;
import com.jalbedor.lib.ui.splash.AdHttpHolderUtils;

import java.util.List;

public class GDTADUtils {

    private static NativeExpressAD2 mNativeExpressAD2;
    private static NativeExpressADData2 mNativeExpressADData2;
    /**
     * The target view for the ad and for fallback loads. initGDTById sets it and onDestory nulls
     * it.
     */
    private static FrameLayout container;
    public static String MSG_ID = "YOUR_GDT_MSG_ID";
    /**
     * Kept for the fallback loads started from callbacks, which have no context of their own.
     */
    public static Context mContext;

    /**
     * A single static listener serves every load. It reads mContext and container when a callback
     * fires, so it targets whatever the most recent initGDTById stored.
     */
    private static NativeExpressAD2.AdLoadListener adListener  = new NativeExpressAD2.AdLoadListener() {
        @Override
        public void onLoadSuccess(List<NativeExpressADData2> adData) {
            Log.d("mtta","onLoadSuccess");
            ApiUtils.report("ad_screen_gdt_request_sucess");
            Log.i("snmitest", "ad_screen_gdt_request");
            // Each callback passes its own third code to AdTracker: 1 here, 4 for no ad, 5 for
            // render success, 6 for render failure, 7 for close and 9 for click.
            AdTracker(2,3,1);
            renderSuccess(adData);
        }

        @Override
        public void onNoAD(AdError adError) {
            ApiUtils.report("ad_screen_gdt_show_fail");
            AdTracker(2,3,4);
            Log.d("mtta","onNoAD gdtinter "+adError.getErrorMsg());
            // Sets the csjad preference flag before handing the container to the fallback loader.
            SPStaticUtils.put("csjad", true);
            HelpUtils.loadExpressAd(mContext,"YOUR_CSJ_CODE_ID",container, 350,0,"ad_show_open_screen_show",null);
        }

    };

    private static void renderSuccess(List<NativeExpressADData2> list) {
        // An empty list does nothing and leaves the container untouched.
        if(list.size()>0){
            container.removeAllViews();
            // Only the first entry is used, which matches the single ad asked for by loadAd(1).
            mNativeExpressADData2 = list.get(0);
            Log.d("mtta", "renderAd:   eCPM level = " + mNativeExpressADData2.getECPMLevel() + "  Video duration: " + mNativeExpressADData2.getVideoDuration());
            //渲染广告
            mNativeExpressADData2.setAdEventListener(new AdEventListener() {
                @Override
                public void onClick() {
                    AdTracker(2,3,9);
                    ApiUtils.report("ad_screen_gdt_click");
                    Log.d("mtta", "onClick: "+String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onExposed() {
                    Log.d("mtta", "onExposed: "+String.valueOf(mNativeExpressADData2));
                    // new Handler() binds to the calling thread's Looper. Three seconds after
                    // exposure it starts a HelpUtils.loadExpressAd into the same container.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("ttt","============我来了广点通========");
                            HelpUtils.loadExpressAd(mContext, "YOUR_CSJ_CODE_ID", container,350, 0,"ad_show_open_screen_show",null);
                        }
                    }, 3000);
                }

                @Override
                public void onRenderSuccess() {
                    Log.d("mtta", "onRenderSuccess: "+String.valueOf(mNativeExpressADData2));
                    ApiUtils.report("ad_screen_gdt_show");
                    Log.i("snmitest", "ad_screen_gdt_request ad_screen_gdt_show");
                    AdTracker(2,3,5);
                    try {
                        // Clearing first keeps only one ad view in the container.
                        container.removeAllViews();
                        if (mNativeExpressADData2.getAdView() != null && container != null) {
                            // The ad view takes the container's own layout params, so it fills the
                            // same area.
                            mNativeExpressADData2.getAdView().setLayoutParams(container.getLayoutParams());
                            container.addView(mNativeExpressADData2.getAdView());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRenderFail() {
                    ApiUtils.report("ad_screen_gdt_show_fail");
                    AdTracker(2,3,6);
                   Log.d("mtta", "onRenderFail: "+mNativeExpressADData2.toString());
                    HelpUtils.loadExpressAd(mContext,"YOUR_CSJ_CODE_ID",container, 350,0,"ad_show_open_screen_show",null);
                }

                @Override
                public void onAdClosed() {
                    ApiUtils.report("ad_screen_gdt_close");
                    AdTracker(2,3,7);
                    Log.d("mtta", "onAdClosed: "+String.valueOf(mNativeExpressADData2));
                    container.removeAllViews();
                    // The container is emptied before the ad data and the ExitADUtils instance are
                    // destroyed.
                    mNativeExpressADData2.destroy();
                    ExitADUtils.getInstance().onDestroy();

                }
            });

            // The media callbacks only log; they change no state.
            mNativeExpressADData2.setMediaListener(new MediaEventListener() {
                @Override
                public void onVideoCache() {
                    Log.d("mtta", "onVideoCache: "+String.valueOf(mNativeExpressADData2));
                }
                @Override
                public void onVideoStart() {
                    Log.d("mtta", "onVideoStart: "+String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onVideoResume() {
                    Log.d("mtta", "onVideoResume: "+String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onVideoPause() {
                    Log.d("mtta", "onVideoPause: "+String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onVideoComplete() {
                    Log.d("mtta", "onVideoComplete: "+String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onVideoError() {
                    Log.d("mtta", "onVideoError: "+String.valueOf(mNativeExpressADData2));
                }
            });
            // The outcome comes back through onRenderSuccess or onRenderFail above.
            mNativeExpressADData2.render();
        }

    }
    /**
     * A null context, a null container or an empty id each show a toast and return before any
     * static field changes.
     */
    public static void initGDTById(Context context, FrameLayout containeradd,String gID,int w,int h) {
        if(context == null){
            ToastUtils.showShort("上下文获取失败");

            return;
        }
        if(containeradd == null){
            ToastUtils.showShort("布局为空");
            return;
        }
        if(TextUtils.isEmpty(gID)){
            com.jalbedor.baselibrary.utils.ToastUtils.allShow("广点通插屏初始化失败");
            return;
        }
        mNativeExpressAD2 = new NativeExpressAD2(context, gID, adListener);
        // The context and container are stored before loadAd, so the listener callbacks can see
        // them.
        mContext = context;
        container = containeradd;
        mNativeExpressAD2.setAdSize(w, h);
        VideoOption2.Builder builder = new VideoOption2.Builder();
        builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI)// WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .setDetailPageMuted(false) // 详情页播放视频时不静音
                .setMaxVideoDuration(0) // 设置视频最大时长
                .setMinVideoDuration(0); // 设置视频最小时长
        mNativeExpressAD2.setVideoOption2(builder.build());
        // Requests one ad; the result arrives through adListener.
        mNativeExpressAD2.loadAd(1);
        destroyAd();
    }
    public static void initGDT(Context context, FrameLayout containeradd) {
        // Uses the close-ad id at 290 by 290.
        initGDTById(context,containeradd, ADConstant.GDT_CLOSE_ID,290,290);
    }

    public static void initGDTInsert(Context context, FrameLayout containeradd,Dialog dialog) {
        // getBoolean returns false when the key is absent, so no ad loads until is_open_ad has
        // been stored as true.
        boolean isAddAD = SPStaticUtils.getBoolean("is_open_ad");
        if(isAddAD)
            initGDTById(context,containeradd, ADConstant.GDT_INSERT_CODE_ID,260,260);
    }

    /**
     * Does nothing when no ad data is held. The field itself is not cleared here.
     */
    private static void destroyAd() {
        if (mNativeExpressADData2 != null) {
            Log.d("mtta", "destroyAD");
            mNativeExpressADData2.destroy();
        }
    }

    public static void AdTracker(int sdktype,int adtype,int reporttype){
        AdHttpHolderUtils.report(sdktype,adtype,reporttype);
    }

    /**
     * Only changes visibility; it loads nothing.
     */
    public static void showAD() {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Drops the static context, container and ad references. adListener stays for any later
     * initGDTById call.
     */
    public static void onDestory() {
        if (mNativeExpressADData2 != null) {
            Log.d("mtta", "destroyAD");
            mNativeExpressADData2.destroy();
        }
        if (container != null) {
            container = null;
        }
        mContext = null;
        mNativeExpressAD2 = null;
        mNativeExpressADData2 = null;

    }

}
