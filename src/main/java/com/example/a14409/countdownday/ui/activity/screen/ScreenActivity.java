/*
 * Lock-screen page that shows one saved countdown event over a background image and closes when
 * the user drags the page back past a threshold. It reuses the layout, clock tick and date text of
 * SetScreenActivity, but replaces loadTime so the event is read from the local database by the id
 * stored under "screen_id" rather than from intent extras. A Handler loop refreshes the ad area
 * every ten seconds while this activity is on top, and an EventBus message can trigger an extra
 * refresh. Preference flags such as "isScreenActivity", "isCsjAd", "gdtad" and "csjad" are shared
 * with other code and are reset on close or destroy.
 */
package com.example.a14409.countdownday.ui.activity.screen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import cn.carbs.android.gregorianlunarcalendar.library.data.ChineseCalendar;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.EventMessage;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.activity.SplashNewActivity;
import com.example.a14409.countdownday.utils.GDTADUtils;
import com.example.a14409.countdownday.utils.GdtBannerADUtils;
import com.example.a14409.countdownday.utils.HelpUtils;
import com.example.a14409.countdownday.utils.NetUtils;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.jalbedor.baselibrary.utils.ApiUtils;
import com.jalbedor.lib.ui.splash.SplashActivityLifecycleCallBack;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.utils.StatusBarUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import time.DataFormatUtils;

public class ScreenActivity extends SetScreenActivity {

    /**
     * Drives the ad refresh loop: message 0 does the first load with isCSJ true, and message 1
     * repeats with isCSJ false. Each handled message removes any pending 1 before scheduling
     * another 10 000 ms later, so at most one refresh is queued. The chain stops once another
     * activity is on top, and onDestroy clears the queue.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                showAd(true);
                if (ActivityUtils.getTopActivity() instanceof ScreenActivity) {
                    ScreenActivity.this.handler.removeMessages(1);
                    ScreenActivity.this.handler.sendEmptyMessageDelayed(1, 10000);
                }
            } else if (msg.what == 1) {
                showAd(false);
                if (ActivityUtils.getTopActivity() instanceof ScreenActivity) {
                    ScreenActivity.this.handler.removeMessages(1);
                    ScreenActivity.this.handler.sendEmptyMessageDelayed(1, 10000);
                }
            }
        }
    };

    /**
     * Event row loaded in loadTime; when the lookup finds nothing it stays null and the activity
     * finishes.
     */
    CompileData compile = null;
    long startTime;
    long endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        StatusBarUtils.fullScreen(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getIntent().putExtra("open_ad", false);
        // Unregistered in onDestroy; only the "newLockAd" message acts, see onReceiveMsg.
        EventBus.getDefault().register(this);

        super.onCreate(savedInstanceState);

        startTime = System.currentTimeMillis();

        rl_head.setVisibility(View.GONE);
        // Records the origin as "lock" and the event id, then starts the splash screen. If compile
        // is null, the id lookup throws, the catch swallows it and nothing starts.
        tv_startApp.setOnClickListener(v -> {
            try {

                SPStaticUtils.put("from", "lock");

                SPStaticUtils.put("compileId", compile.getCompileid() + "");

                Intent mainActivity = new Intent(ScreenActivity.this, SplashNewActivity.class);

                startActivity(mainActivity);

                ApiUtils.report("btn_screen_detail");

            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        //关闭锁屏
        ll_lock_tip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                ApiUtils.report("btn_screen_close");
                ToastUtils.showLong("锁屏关闭成功");
                ll_lock_tip.setVisibility(View.INVISIBLE);

                // The key is "showScreen" plus today's date as yyyy/MM/dd, so the false value is
                // stored only under the current day's key.
                SPStaticUtils.put("showScreen" + new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis())), false);
            }
        });

        //广告
        SPUtil.put(this, "isScreenActivity", true);
        SplashActivityLifecycleCallBack.apuseLoop();
        ApiUtils.report("show_open_screen");
        NetUtils.report("锁屏页", NetUtils.REPORT_TYPE_SHOW);

        // Set true before message 0 so that the first showAd may take the fallback express-ad
        // branch once.
        SPStaticUtils.put("isCsjAd", true);
        handler.sendEmptyMessage(0);

    }

    @Override
    protected void loadTime() {

        //滑动算法处理
        screen_scroll.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (screen_scroll.getScrollX() < SizeUtils.dp2px(100)) {
                    closeScreen();
                    return false;
                } else {
                    screen_scroll.post(() -> screen_scroll.smoothScrollTo(SizeUtils.dp2px(300), 0));
                }
            }
            return false;
        });

        // -1 is the default when no event id has been stored; the query result decides whether the
        // page stays open.
        long compileId = SPStaticUtils.getLong("screen_id", -1);
        compile = new SQLCreate(ScreenActivity.this, "Compile").queryData(compileId);

        if (compile == null) {
            finish();
            return;
        }

        screen_msg_1_1.setText(compile.headline);

        // The parsed millis feed showData's remaining or elapsed text; dateType "1" adds a lunar
        // string that processLogic shows in place of the Gregorian date.
        nowTime = DataFormatUtils.parseDateStrToDate(compile.date).getTime();

        if (compile.dateType.equals("1")) {
            nowTime2 = ChineseCalendar.toLunar(compile.date);
        } else {
            nowTime2 = "";
        }

        // A background URL saved under "screenBgUrl" takes precedence over the event's own image
        // path.
        if (!TextUtils.isEmpty(SPStaticUtils.getString("screenBgUrl"))) {
            setBgView(SPStaticUtils.getString("screenBgUrl"));
        } else {
            setBgView(compile.bg_path);
        }

    }

    /**
     * Buckets the open time in whole seconds using integer division: 1.9 s becomes 1 and lands in
     * 0~1s, while 7.5 s becomes 7 and lands in 5~10s. A negative difference matches no bucket.
     */
    private void closeScreen() {
        endTime = System.currentTimeMillis();
        long screen_finish_time = (endTime - startTime) / 1000;
        if (screen_finish_time >= 0 && screen_finish_time <= 1) {
            ApiUtils.report("screen_finish_time_0~1s");
        } else if (screen_finish_time > 1 && screen_finish_time <= 2) {
            ApiUtils.report("screen_finish_time_1~2s");
        } else if (screen_finish_time > 2 && screen_finish_time <= 5) {
            ApiUtils.report("screen_finish_time_2~5s");
        } else if (screen_finish_time > 5 && screen_finish_time <= 10) {
            ApiUtils.report("screen_finish_time_5~10s");
        } else if (screen_finish_time > 10 && screen_finish_time <= 30) {
            ApiUtils.report("screen_finish_time_10~30s");
        } else if (screen_finish_time > 30) {
            ApiUtils.report("screen_finish_time_30+s");
        }
        Log.i("snmitest", "screen_finish_time==" + "screen_finish_time_" + screen_finish_time + "s");
        // After finishing, clears isScreenActivity and posts "showAd" for other subscribers; this
        // activity's own onReceiveMsg only logs that message.
        finish();
        overridePendingTransition(0, R.anim.screen_ac_exit);
        MobclickAgent.onEvent(MyApplication.getAppContext(), "screen_sli_unlock");

        SPUtil.put(this, "isScreenActivity", false);
        EventBus.getDefault().post(new EventMessage("showAd"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops pending refresh messages so showAd is not called after destruction.
        handler.removeCallbacksAndMessages(null);
        SPUtil.put(this, "isScreenActivity", false);
        SPStaticUtils.put("gdtad", false);
        SPStaticUtils.put("csjad", false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SplashActivityLifecycleCallBack.showAd = true;
    }

    /**
     * Runs on the main thread. "newLockAd" turns off SplashActivityLifecycleCallBack.showAd, which
     * onPause turns back on, and triggers an immediate message-1 refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage messageEvent) {
        Log.d("eventbus", messageEvent.getMessage());
        if (messageEvent.getMessage().equals("newLockAd")) {
            SplashActivityLifecycleCallBack.showAd = false;
            Log.d("csjad", "load ");
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * The gates are checked in order: MyApplication.showOtherAD, then the is_open_ad preference
     * for a non-VIP user, then Constents.ACTION_SCREEN_OFF being false, then a network connection.
     * After that, the csjad flag loads the express ad, otherwise gdtad clears both containers and
     * loads the GDT banner into adContainer, otherwise the fallback runs.
     */
    void showAd(boolean isCSJ) {

        if (!MyApplication.showOtherAD) return;

        Log.d("ttt", "======showAd=====" + isCSJ);
        Log.d("ttt", "======showAd1=====" + SPStaticUtils.getBoolean("isCsjAd", true));

        try {
            if (SPStaticUtils.getBoolean("is_open_ad") && !SharedPUtils.getIsVip(this)) {
                ApiUtils.report("ad_show_open_screen");
                if (!Constents.ACTION_SCREEN_OFF) {
                    if (NetworkUtils.isConnected()) {
                        if (SPStaticUtils.getBoolean("csjad")) {

                            HelpUtils.loadExpressAd(mContext, "946060102", adContainer, 350, 0, "ad_show_open_screen_show", iv_ad_container_close);
                            HelpUtils.showAD();
                            adContainer.setVisibility(View.VISIBLE);
                            adContainer2.setVisibility(View.GONE);

                        } else if (SPStaticUtils.getBoolean("gdtad")) {
                            adContainer2.setVisibility(View.GONE);
                            adContainer2.removeAllViews();
                            adContainer.setVisibility(View.GONE);
                            adContainer.removeAllViews();
                            GDTADUtils.initGDTById(mContext, adContainer, GDTADUtils.MSG_ID, 350, 120);
                            GdtBannerADUtils.showAD();
                        } else {

                            // The fallback loads the express ad only while isCsjAd is true and
                            // isCSJ is set, and then clears isCsjAd. For example, onCreate sets
                            // the flag true and message 0 passes true, so the ad loads once; each
                            // later message 1 finds the flag false and does not reload.
                            if (SPStaticUtils.getBoolean("isCsjAd", true)) {
                                if (isCSJ) {
                                    try {
                                        HelpUtils.loadExpressAd(mContext, "946060102", adContainer, 350, 0, "ad_show_open_screen_show", iv_ad_container_close);
                                        adContainer.setVisibility(View.VISIBLE);
                                        adContainer2.setVisibility(View.GONE);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                SPStaticUtils.put("isCsjAd", false);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
