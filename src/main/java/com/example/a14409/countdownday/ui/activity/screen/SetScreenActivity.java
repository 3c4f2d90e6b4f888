/*
 * Preview page for choosing a countdown event as the lock-screen display, and base class for the
 * lock screen itself. The target time arrives through intent extras in loadTime, which subclasses
 * replace. processLogic calls loadTime first and then writes the dates, while setListener starts a
 * one-second tick that redraws the clock and the remaining or elapsed time. The result defaults to
 * RESULT_CANCELED and becomes RESULT_OK only when the user confirms with head_sub, possibly after
 * a replace prompt. The static compileid lets hasScreenHistory compare the previewed event with
 * the one stored under "screen_id".
 */
package com.example.a14409.countdownday.ui.activity.screen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.widght.YNDialog;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.jalbedor.lib.ui.splash.SplashActivityLifecycleCallBack;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import time.DataFormatUtils;

public class SetScreenActivity extends BaseActivity {
    /**
     * Millisecond units for showData; a day is always counted as a fixed 24 hours.
     */
    private static final long MILLIS_PER_SECOND = 1000L;
    private static final long MILLIS_PER_MINUTE = 60000L;
    private static final long MILLIS_PER_HOUR = 3600000L;
    private static final long MILLIS_PER_DAY = 86400000L;

    @BindView(R.id.screen_msg_1_1)
    TextView screen_msg_1_1;
    @BindView(R.id.screen_now_date)
    TextView screen_now_date;
    @BindView(R.id.screen_now_time)
    TextView screen_now_time;
    @BindView(R.id.rl_head)
    View rl_head;
    @BindView(R.id.ad_container)
    FrameLayout adContainer;

    @BindView(R.id.ad_container2)
    FrameLayout adContainer2;

    @BindView(R.id.iv_ad_container_close)
    ImageView iv_ad_container_close;

    @BindView(R.id.tv_startApp)
    TextView tv_startApp;
    @BindView(R.id.ll_lock_tip)
    LinearLayout ll_lock_tip;

    protected String dateType;
    /**
     * Target time in epoch millis. It defaults to creation time, so the difference starts near
     * zero until loadTime sets it.
     */
    protected long nowTime = System.currentTimeMillis();
    /**
     * Lunar date text; when it is null or empty, processLogic shows the Gregorian target date
     * instead.
     */
    protected String nowTime2;
    private String mName = "";
    /**
     * Static, so the last previewed event id outlives the instance and hasScreenHistory can read
     * it without one. It is set to -1 when a "date" intent has no "compileid".
     */
    private static long compileid;

    @BindView(R.id.screen_scroll)
    HorizontalScrollView screen_scroll;

    @BindView(R.id.screen_msg_2)
    TextView screen_msg_2;
    @BindView(R.id.screen_msg_3)
    TextView screen_msg_3;
    @BindView(R.id.screen_msg_4)
    TextView screen_msg_4;

    @BindView(R.id.iv_screen_space)
    ImageView iv_screen_space;

    @Override
    protected void loadViewLayout() {
        findViewById(R.id.screen_space).getLayoutParams().width = ScreenUtils.getScreenWidth();
    }

    @Override
    protected void bindViews() {
        // Default result; only the confirm paths in onClick replace it with RESULT_OK.
        setResult(RESULT_CANCELED);

    }

    /**
     * A null or empty path leaves whatever image the view already shows.
     */
    protected void setBgView(String bg_path) {
        ImageView bgView = findViewById(R.id.iv_screen_space);
        if (!TextUtils.isEmpty(bg_path)) {
            Glide.with(this).load(bg_path).into(bgView);
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_screen;
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Runs first because it sets nowTime and nowTime2, which the target-date text below
        // depends on. With nowTime2 empty the text is "yyyy-MM-dd E"; otherwise it is the lunar
        // text followed by only the weekday.
        loadTime();
        Date date = new Date();
        String data = DataFormatUtils.format(date, "yyyy-MM-dd E");
        screen_now_date.setText(data);
        if (TextUtils.isEmpty(nowTime2))
            screen_msg_2.setText(DataFormatUtils.format(new Date(nowTime), "yyyy-MM-dd E"));
        else
            screen_msg_2.setText(nowTime2 + " " + (DataFormatUtils.format(new Date(nowTime), "E")));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted so that the scroll runs after layout; each resume starts the page at a 300 dp
        // offset.
        screen_scroll.post(() -> screen_scroll.scrollTo(SizeUtils.dp2px(300), 0));
    }

    protected void loadTime() {
        Intent intent = getIntent();
        // Extras are read only when "date" is present; otherwise nowTime, nowTime2, mName and
        // compileid keep their current values.
        if (intent.hasExtra("date")) {
            nowTime = intent.getLongExtra("date", System.currentTimeMillis());
            nowTime2 = intent.getStringExtra("date2");
            mName = intent.getStringExtra("name");
            setBgView(intent.getStringExtra("bg_image"));
            compileid = intent.getLongExtra("compileid", -1);
        }
        // Consumes every touch so the preview cannot be scrolled; ScreenActivity installs its own
        // listener instead.
        screen_scroll.setOnTouchListener((v, event) -> true);
        screen_msg_1_1.setText(mName);
        // The passcode warning keeps appearing until the user presses either button; both buttons
        // store false so it is not shown again.
        if ((Boolean) SPUtil.get(this, "isyndialog", true)) {
            ynDialog = new YNDialog(SetScreenActivity.this, "锁屏展示功能需要取消手机锁屏密码", new YNDialog.OnClick() {
                @Override
                public void onN() {
                    ynDialog.dismiss();
                    SPUtil.put(SetScreenActivity.this, "isyndialog", false);
                }

                @Override
                public void onY() {
                    ynDialog.dismiss();
                    SPUtil.put(SetScreenActivity.this, "isyndialog", false);
                }
            });
            ynDialog.show();
        }


    }

    private YNDialog ynDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscribe != null && !subscribe.isDisposed())
            subscribe.dispose();
    }

    Disposable subscribe;

    @Override
    protected void setListener() {
        // Ticks every second on the main thread; the direct call below fills the views at once
        // rather than after the first second.
        subscribe = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> showData());
        showData();
    }

    private void showData() {
        screen_now_time.setText(DataFormatUtils.format(new Date(), "HH:mm"));
        // A negative difference means the target is still ahead, and a positive one means it has
        // passed. Under a year, zero units are skipped: 90 061 000 ms is 1 day plus 3 661 000 ms,
        // which gives "1天01小时01分01秒", and 3 603 000 ms gives "01小时03秒". A difference under one
        // second prints an empty string.
        long millisecond = new Date().getTime() - nowTime;
        if (millisecond < 0) {
            screen_msg_3.setText("还有");
        } else {
            screen_msg_3.setText("已过去");
        }
        millisecond = Math.abs(millisecond);
        StringBuffer formateStr = new StringBuffer();
        long day = millisecond / MILLIS_PER_DAY;
        //大于一天
        if (day > 0) {
            // Over 365 days, years are day/365 and the remainder is day%365, with no leap days.
            // For example, 800 days gives "2年70天". The hour, minute and second part comes from the
            // remaining difference, as under a year.
            if (day > 365) {
                formateStr.append(String.format("%d年", day / 365));
                formateStr.append(String.format("%d天", day % 365));
                long rest = millisecond % MILLIS_PER_DAY;
                formateStr.append(String.format("%02d时%02d分%02d秒", rest / MILLIS_PER_HOUR, rest % MILLIS_PER_HOUR / MILLIS_PER_MINUTE, rest % MILLIS_PER_MINUTE / MILLIS_PER_SECOND));
                screen_msg_4.setText(formateStr.toString());
                return;
            }
            formateStr.append(String.format("%d天", day));
        }
        millisecond %= MILLIS_PER_DAY;
        long hour = millisecond / MILLIS_PER_HOUR;
        if (hour > 0) {
            formateStr.append(String.format("%02d小时", hour));
        }
        millisecond %= MILLIS_PER_HOUR;
        long minute = millisecond / MILLIS_PER_MINUTE;
        if (minute > 0) {
            formateStr.append(String.format("%02d分", minute));
        }
        millisecond %= MILLIS_PER_MINUTE;
        long second = millisecond / MILLIS_PER_SECOND;
        if (second > 0) {
            formateStr.append(String.format("%02d秒", second));
        }
        screen_msg_4.setText(formateStr.toString());
    }

    @OnClick({R.id.iv_ad_container_close, R.id.head_left, R.id.head_clean, R.id.head_sub, R.id.screen_space})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ad_container_close:
                adContainer.setVisibility(View.INVISIBLE);
                adContainer2.setVisibility(View.INVISIBLE);
                iv_ad_container_close.setVisibility(View.INVISIBLE);
                break;
            case R.id.head_clean:
                MobclickAgent.onEvent(MyApplication.getAppContext(), "days_lock_cancel");
                finish();
                break;
            case R.id.head_sub:
                //检查权限
                openOverlayShow();
                // The overlay permission check runs first. If another event holds the lock screen,
                // "yes" returns RESULT_OK and "no" finishes with the default RESULT_CANCELED; with
                // no other event, RESULT_OK is returned directly.
                if (hasScreenHistory()) {
                    YNDialog yn = new YNDialog(SetScreenActivity.this, "当前已有设置的锁屏展示倒计时，是否要对其进行替换？", new YNDialog.OnClick() {

                        @Override
                        public void onY() {
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onN() {

                            finish();
                        }
                    });
                    yn.show();
                } else {

                    setResult(RESULT_OK);
                    finish();
                    MobclickAgent.onEvent(MyApplication.getAppContext(), "days_lock_complete");

                }
                break;

        }
    }

    /**
     * True only when an id is stored and it differs from the previewed one. For example, a stored
     * 5 with compileid 5 gives false, so re-choosing the same event skips the prompt; a stored -1
     * also gives false.
     */
    public static boolean hasScreenHistory() {
        return SPStaticUtils.getLong("screen_id", -1) != -1 && SPStaticUtils.getLong("screen_id", -1) != compileid;
    }

    /**
     * Acts only on API 29 and newer. Without overlay permission, it calls apuseLoop, turns off the
     * shared showAd flag and opens the system overlay-permission screen for this package, reading
     * the action string via reflection; any failure is only logged. With permission, it shows a
     * toast. Below API 29 nothing happens.
     */
    public void openOverlayShow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!PermissionUtils.checkPermission(this)) {
                SplashActivityLifecycleCallBack.apuseLoop();
                SplashActivityLifecycleCallBack.showAd = false;
                try {
                    Class<Settings> clazz = Settings.class;
                    Field field = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
                    Intent intent = new Intent(field.get(null).toString());
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e("mrs", Log.getStackTraceString(e));
                }
            } else {
                Toast.makeText(SetScreenActivity.this, "当前权限已经获取~", Toast.LENGTH_LONG).show();
            }
        }
    }
}
