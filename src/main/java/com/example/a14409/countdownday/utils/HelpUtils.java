/*
 * Shows ads and keeps a local VIP flag. csjAdVideo loads a reward video for the top activity; once
 * the reward is verified, it stores an expiry one day ahead and marks the user VIP, and setVip
 * later recomputes that flag from the stored expiry. loadExpressAd throttles banner loads with a
 * persisted counter and requests one express ad, which bindAdListener renders into the caller's
 * container; timers then hand the same container to GDTADUtils. The container, the timing fields
 * and isStartGDT are static and shared, so each new loadExpressAd call replaces the state that
 * earlier pending callbacks and timers will read.
 */
package com.example.a14409.countdownday.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.example.a14409.countdownday.R;
import com.jalbedor.baselibrary.utils.ApiUtils;
import com.jalbedor.lib.ui.splash.AdHttpHolderUtils;
import com.jalbedor.lib.ui.splash.TTAdManagerHolder;
import com.jalbedor.lib.utils.Contants;
import com.jalbedor.login.ui.utils.AppUtilsDevices;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.List;

/**
 * @Title: HelpUtils
 * @Description 播放广告
 */
public class HelpUtils {
    /**
     * Container of the latest loadExpressAd call; every callback and timer writes into whichever
     * container is stored here, including ones started by earlier calls.
     */
    private static FrameLayout mExpressContainer;
    private static TTNativeExpressAd mTTAd;
    /**
     * Set on the first download-progress callback and never cleared in this class, so the progress
     * message is logged at most once per process.
     */
    private static boolean mHasShowDownloadActive = false;
    private static TTAdNative mTTAdNative;
    private static long StartInitTime; //记录视频初始化开始时间
    /**
     * Stays 0 until onAdShow fires; the 2-second timer in loadExpressAd reads 0 as nothing shown
     * yet and switches to GDTADUtils.
     */
    private static long endTime = 0L;  //视频消耗的总时间
    /**
     * Once true, showAD stops making the container visible, so the first ad's render no longer
     * reveals it after the switch.
     */
    private static boolean isStartGDT;//是否开始播放广点通广告

    /**
     * 播放全屏视频广告
     */
    public static void csjAdVideo() {
        Log.i("snmitest", "HelpUtils1111");
        // Without a code id no request is made.
        if (TextUtils.isEmpty(Contants.CSJ_VIP_ID)) {
            return;
        }
        // The ad is requested from the activity on top at call time, and nothing happens if there
        // is none.
        final Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) return;
        activity.setTheme(R.style.XUITheme_Phone);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Contants.CSJ_VIP_ID)
                .setUserID("vip_exit")//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(1) //期望视频的播放方向
                .build();
        //step4:请求广告，对请求回调的广告作渲染处理
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            // Holds the loaded ad until onRewardVideoCached shows it; it is cleared after showing,
            // so one load leads to at most one show.
            TTRewardVideoAd mttRewardVideoAd;

            @Override
            public void onError(int i, String s) {
                Log.i("snmitest", "HelpUtils1111222333" + s);
                LogUtils.i(i, s);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                mttRewardVideoAd = ttRewardVideoAd;
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }


                    /**
                     * 视频播放完毕，验证信息回调
                     * @param rewardVerify 是否验证成功
                     * @param rewardAmount 奖励的数量
                     * @param rewardName 奖励的名称
                     */
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // An unverified reward grants nothing.
                        if (!rewardVerify) {
                            return;
                        }
                        // Expiry is now plus one unit of 86400000 ms (one day), formatted
                        // yyyy/MM/dd HH:mm:ss. A reward verified at 10:00 gives 10:00 the next
                        // day, computed from now and not from any earlier expiry.
                        SharedPUtils.setVipExpire(Utils.getApp(), TimeUtils.getStringByNow(1, TimeUtils.getSafeDateFormat("yyyy/MM/dd HH:mm:ss")
                                , 86400000));
                        // Sets the flag directly; setVip later recomputes it from the expiry
                        // string.
                        SharedPUtils.setIsVip(Utils.getApp(), true);
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                Log.i("snmitest", "HelpUtils1111222333444");

                // The top activity is looked up again at cache time rather than reusing the one
                // from the request.
                final Activity activity = ActivityUtils.getTopActivity();
                if (activity == null) return;

                // A null ad here means it was already shown or onRewardVideoAdLoad has not stored
                // it, and the user gets a toast instead.
                if (mttRewardVideoAd != null) {
                    Log.i("snmitest", "HelpUtils1111222333444555");
                    mttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    mttRewardVideoAd = null;
                } else {
                    XToast.info(Utils.getApp(), "请先加载广告").show();
                }
            }

            // This overload is left empty; showing is driven only by the no-argument callback
            // above.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
            }
        });

    }

    /**
     * 根据代码位id加载广告
     */
    public static void loadExpressAd(Context context, String csjCodeId, FrameLayout adContainer, int width, int height, String reportId, ImageView close) {
        if (context == null) return;
        // Cleared so that showAD may reveal the container for this new request.
        isStartGDT = false;
        // Persisted counter that throttles loads. The values -1, 1, 2, 3 and 4 each allow a load
        // and advance the counter, while 5 blocks loads until a day has passed since the time
        // stored on the step from 4 to 5.
        int showNumber = SPUtils.getInstance().getInt("loadScreenAd");
        if (showNumber == 5) {
            long longTime = SPUtils.getInstance().getLong("isShowInScreenTime");
            if (!TextUtils.isEmpty(String.valueOf(longTime))) {
                // The arguments are (now, stored), so the text ends in 后 and reaches 天后 only after
                // at least 24 hours. For example, 25 hours gives 1天后 and resets the counter, while
                // 5 hours gives 5小时后 and the call returns without loading.
                String distance = getDistanceTime(System.currentTimeMillis(), longTime);
                if (!TextUtils.isEmpty(distance)) {
                    if (distance.endsWith("天后")) {
                        // After the reset this call still loads. The switch below sees the local 5
                        // and writes nothing, so the next call starts again from -1.
                        SPUtils.getInstance().put("loadScreenAd", -1);
                    } else {
                        return;
                    }
                }
            }
        }
        Log.d("ttt", "=========showNumber=========" + showNumber);
        // A value with no case, including the 5 that was just reset, leaves the counter as it is,
        // and the load goes ahead.
        switch (showNumber) {
            case -1:
                SPUtils.getInstance().put("loadScreenAd", 1);
                break;
            case 1:
                SPUtils.getInstance().put("loadScreenAd", 2);
                break;
            case 2:
                SPUtils.getInstance().put("loadScreenAd", 3);
                break;
            case 3:
                SPUtils.getInstance().put("loadScreenAd", 4);
                break;
            case 4:
                // The time of this fifth load is the point the 24-hour cool-down above measures
                // from.
                SPUtils.getInstance().put("isShowInScreenTime", System.currentTimeMillis());
                SPUtils.getInstance().put("loadScreenAd", 5);
                break;
        }

        // Both timing fields are reset for each request, so the fallback timer and onAdShow
        // measure only this request.
        StartInitTime = 0L;
        StartInitTime = System.currentTimeMillis();
        endTime = 0L;
        mExpressContainer = adContainer;
        // Clears views left by a previous ad or fallback.
        if (mExpressContainer != null) {
            mExpressContainer.removeAllViews();
        }
        // Width falls back to 250 when the caller passes 0 or less.
        float adWidth = width > 0 ? width : 250;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csjCodeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, 0)    //根据广告平台选择的尺寸，传入同比例尺寸
                .build();
        // Reported once per request, before the SDK is asked for an ad.
        ApiUtils.report("ad_screen_csj_request");
        Log.i("snmitest", "ad_screen_csj_request");
        //step2:创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        //step5:请求广告
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("csjad", "load error : " + code + ", " + message);
                // A request failure empties the container, hides the close button and reports code
                // 2.
                mExpressContainer.removeAllViews();
                if (close != null)
                    close.setVisibility(View.GONE);
                ApiUtils.report("ad_screen_csj_request_fail");
                report(2);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result reports code 4 and leaves the container and the close button as
                // they are.
                if (ads == null || ads.size() == 0) {
                    ApiUtils.report("ad_screen_csj_load_fail");
                    report(4);
                    return;
                }
                report(1);
                ApiUtils.report("ad_screen_csj_request_sucess");
                Log.d("csjad", "load onNativeExpressAdLoad : ");
                // Only the first ad is used, since the slot asks for one.
                mTTAd = ads.get(0);
                // Listeners are bound before render() so that this render's success or failure
                // callback is received.
                bindAdListener(mTTAd, reportId, close, context);
                mTTAd.render();// 调用render开始渲染广告

            }

        });

        // 2秒内穿山甲广告未展示时改用广点通广告
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // endTime is still 0 only if onAdShow has not fired within 2000 ms. In that case
                // isStartGDT is set, the container is emptied and GDTADUtils fills it at 350x120.
                // Handler() binds to the calling thread's Looper, so loadExpressAd must run on a
                // Looper thread such as the main thread.
                if (endTime == 0) {
                    isStartGDT = true;
                    mExpressContainer.removeAllViews();
                    GDTADUtils.initGDTById(context, mExpressContainer, "YOUR_GDT_POS_ID_1", 350, 120);
                }
                Log.d("ttt", "=============endTime======" + endTime);
            }
        }, 2000);

    }

    /**
     * 绑定ExpressView到容器
     * 这里提到使用上注意：构造函数的adContainer容器在 addView(view)之前，
     * 最好先removeAllViews一下，以防adView已经有parent造成crash
     */
    private static void bindAdListener(TTNativeExpressAd ad, final String reportId, final ImageView close, final Context context) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d("csjad", "onAdClicked");
                ApiUtils.report("ad_screen_csj_click");
                // A click reports code 9.
                report(9);
            }

            @Override
            public void onAdShow(View view, int type) {
                // A nonzero endTime tells the 2-second fallback that an ad was shown. For example,
                // a show 1200 ms after the request gives an endTime of 1200, and the fallback does
                // nothing.
                endTime = System.currentTimeMillis() - StartInitTime;
                // 3000 ms after each show, the container is emptied and filled by GDTADUtils with
                // a second position id, so this ad stays for about 3 seconds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        StartInitTime = 0L;
                        Log.d("ttt", "============我来了1========");
                        mExpressContainer.removeAllViews();
                        isStartGDT = true;
                        GDTADUtils.initGDTById(context, mExpressContainer, "YOUR_GDT_POS_ID_2", 350, 120);
                    }
                }, 3000);
                Log.d("csjad", "onAdShow");
                ApiUtils.report("ad_screen_csj_show");
                Log.i("snmitest", "ad_screen_csj_request ad_screen_csj_show");
                report(5);
                // Also reports the reportId passed to loadExpressAd.
                ApiUtils.report(reportId);

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("csjad", "render fail:" + (msg + " code:" + code));
                // A render failure hides the close button and reports code 6, but leaves the
                // container as it is.
                if (close != null) close.setVisibility(View.GONE);
                ApiUtils.report("ad_screen_csj_show_fail");
                report(6);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d("csjad", "render suc");
                // If adding the view throws, the exception is printed and showAD is skipped.
                try {
                    //返回view的宽高 单位 dp
                    mExpressContainer.removeAllViews();
                    mExpressContainer.addView(view);
                    showAD();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //如果是下载类型的广告，可以注册下载监听器
        if (ad.getInteractionType() != 4) {
            // Download callbacks are registered only for interaction type 4; any other ad returns
            // here.
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.d("csjad", "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Log.d("csjad", "下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("csjad", "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("csjad", "下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d("csjad", "安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d("csjad", "点击安装");
            }
        });
    }

    public static void showAD() {
        // A null container is ignored, and once a fallback has started for the current request the
        // container is not made visible.
        if (mExpressContainer != null && !isStartGDT) {
            mExpressContainer.setVisibility(View.VISIBLE);
        }
    }

    private static void report(int reporttype) {
        // Every load and show event goes through here with the same first two arguments. The codes
        // used in this file are 1 loaded, 2 request error, 4 empty result, 5 shown, 6 render fail
        // and 9 click.
        AdHttpHolderUtils.report(3, 2, reporttype);

    }

    /**
     * 设置会员值
     */
    public static void setVip(Context context) {
        // An empty expiry means not VIP. Otherwise DateTimeSP decides: true clears the flag and
        // false sets it. An exception leaves the flag as it was.
        try {
            if (TextUtils.isEmpty(SharedPUtils.getVipExpire(context))) {
                SharedPUtils.setIsVip(context, false);
            } else {
                if (AppUtilsDevices.DateTimeSP(SharedPUtils.getVipExpire(context))) {
                    SharedPUtils.setIsVip(context, false);
                } else {
                    SharedPUtils.setIsVip(context, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取两个时间戳间的间隔天数和时分
     */
    public static String getDistanceTime(long timeLong, long currentTime) {
        // Returns only the largest nonzero unit, with 前 when the first timestamp is earlier than
        // the second and 后 otherwise. For example, a 90061000 ms gap is 1 day, 1 h, 1 min and 1 s,
        // which gives 1天 plus the suffix. Equal timestamps or a gap under a minute give 刚刚, which
        // has no suffix.
        long day = 0;
        long hour = 0;
        long min;
        long sec;
        String text = "";
        long diff;
        if (timeLong < currentTime) {
            diff = currentTime - timeLong;
            text = "前";
        } else {
            diff = timeLong - currentTime;
            text = "后";
        }
        day = diff / (24 * 60 * 60 * 1000);
        // Hour and minute subtract the larger units, so they are remainders in the ranges 0–23 and
        // 0–59.
        hour = (diff / (60 * 60 * 1000) - day * 24);
        min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
        sec = diff / 1000;
        if (day != 0)
            return day + "天" + text;
        if (hour != 0)
            return hour + "小时" + text;
        if (min != 0)
            return min + "分钟" + text;
        return "刚刚";
    }
}
