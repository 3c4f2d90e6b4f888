/*
 * Shows a banner ad from the ad SDK in a caller-supplied FrameLayout. doRefreshBanner has
 * getBanner destroy any previous banner, build a new one bound to the current context and
 * container, and attach it; it then reports the request and loads the banner. unifiedListener
 * reports exposure, click, close and no-ad events. On exposure it makes the container visible, and
 * on no ad it switches to HelpUtils.loadExpressAd in the same container. The context, container
 * and banner are static, so each call replaces the previous screen's, and onDestory releases them.
 */
package com.example.a14409.countdownday.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SPStaticUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.jalbedor.baselibrary.utils.ApiUtils;
import com.jalbedor.lib.ui.splash.AdHttpHolderUtils;

public class GdtBannerADUtils {

    /**
     * The current banner. getBanner destroys it before making a new one.
     */
    private static UnifiedBannerView bv;
    public static Context mContext;
    public static FrameLayout mBannerContainer;
    public static String BANNER_ID = "YOUR_GDT_BANNER_ID";
    private static UnifiedBannerADListener unifiedListener = new UnifiedBannerADListener() {

        @Override
        public void onADReceive() {
            Log.d("mttad GDT","onADReceive ");
        }

        @Override
        public void onADExposure() {
            ApiUtils.report("ad_screen_gdt_show");
            AdTracker(2,3,5);
            Log.d("mttad GDT","onADExposure ");
            // The container becomes visible only once the banner has actually been exposed.
            mBannerContainer.setVisibility(View.VISIBLE);


        }

        @Override
        public void onADClicked() {
            AdTracker(2,3,9);
            ApiUtils.report("ad_screen_gdt_click");
            Log.d("mttad GDT","onADClicked ");
        }

        @Override
        public void onADLeftApplication() {
            Log.d("mttad GDT","onADLeftApplication ");
        }

        @Override
        public void onADOpenOverlay() {
            Log.d("mttad GDT","onADOpenOverlay ");
        }

        @Override
        public void onADCloseOverlay() {
            Log.d("mttad GDT","onADCloseOverlay ");
        }

        @Override
        public void onADClosed() {
            ApiUtils.report("ad_screen_gdt_close");
            AdTracker(2,3,7);
            Log.d("mttad GDT","onADClosed ");
        }

        @Override
        public void onNoAD(AdError error) {
            ApiUtils.report("ad_screen_gdt_show_fail");
            AdTracker(2,3,4);
            Log.d("mttad GDT","onNoAD gdtbanner"+error.getErrorCode()+error.getErrorMsg());
            SPStaticUtils.put("csjad", true);
            HelpUtils.loadExpressAd(mContext,"YOUR_CSJ_CODE_ID",mBannerContainer, 350,0,"ad_show_open_screen_show",null);
            // After starting the fallback load, HelpUtils.showAD is called to make the fallback
            // visible.
            HelpUtils.showAD();
        }

    };


    /**
     * The context and container are stored, and any old banner destroyed, before gID is checked.
     * An empty id therefore still replaces them and returns null.
     */
    public static UnifiedBannerView getBanner(Context context, FrameLayout containeradd, String gID){
        mContext = context;
        mBannerContainer = containeradd;
        if(bv!=null){
            // The old banner is removed from the container passed in now, not from the one it was
            // first added to.
            containeradd.removeView(bv);
            bv.destroy();
        }
        if(TextUtils.isEmpty(gID)){
            Log.d("mttad","广点通banner未配置");
            return null;
        }
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        bv = new UnifiedBannerView((Activity) context, gID, unifiedListener);
        mBannerContainer.removeAllViews();
        Log.d("mttad gdt size",mBannerContainer.getLayoutParams().height+" "+ mBannerContainer.getLayoutParams().width+"");

        // The banner takes the container's layout params, so it matches the container's size.
        mBannerContainer.addView(bv, mBannerContainer.getLayoutParams());
        return bv;
    }

    /**
     * 根据屏幕宽度计算横幅布局参数
     */
    private static FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Window activityWindow) {
        Point screenSize = new Point();
        activityWindow.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Height is width divided by 6.4. For example, a 1080 px wide screen gives 168.75, which
        // rounds to 169.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    public static void doRefreshBanner(Context context,FrameLayout containeradd,String gID) {
        UnifiedBannerView bv = getBanner(context,containeradd,gID);
        if (bv == null) {
            return;
        }
        // The request is reported only when a banner is loaded, so an empty id is not counted.
        ApiUtils.report("ad_screen_gdt_request_sucess");
        AdTracker(2,3,1);
        // loadAD runs after the banner is attached, and its results arrive through
        // unifiedListener.
        bv.loadAD();
    }

    public static void onDestory() {
        if (bv != null) {
            bv.destroy();
        }

        // The listener stays for later banners; the destroyed banner and the screen's context and
        // container are let go.
        bv = null;
        mContext = null;
        mBannerContainer = null;

    }
    public static void showAD() {
        // Only changes visibility, and does nothing after onDestory has nulled the container.
        if (mBannerContainer != null) {
            mBannerContainer.setVisibility(View.VISIBLE);
        }
    }

    public static void AdTracker(int sdktype,int adtype,int reporttype){
        AdHttpHolderUtils.report(sdktype,adtype,reporttype);
    }
}
