/*
 * Hosts the app's main tabbed screen. A bottom radio group swaps one of six fragment instances,
 * each created once and reused, into the content frame. onCreate bumps a launch counter in
 * preferences and seeds two sample countdown records when initCount reads a count of 2. It also
 * seeds wallpaper rows on a worker thread, shows a one-time theme guide and schedules a one-time
 * upload of local records. initView must run before setTheme and the guide, because it assigns the
 * views they touch. A one-second timer refreshes whichever countdown fragment is visible, and
 * onResume recomputes ad and task-entry visibility from preference flags. EventBus string messages
 * trigger reloads, dialogs and theme changes until onDestroy unregisters and cancels the timer.
 */
package com.example.a14409.countdownday.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.EventMessage;
import com.example.a14409.countdownday.entity.UploadCountDownBean;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.entity.ui.WallPaper;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.fragment.MainFragment;
import com.example.a14409.countdownday.ui.fragment.MoreFragment;
import com.example.a14409.countdownday.ui.fragment.NewMyFragment;
import com.example.a14409.countdownday.ui.fragment.TimeCounterFragment;
import com.example.a14409.countdownday.ui.fragment.UtilsFragment;
import com.example.a14409.countdownday.ui.fragment.WebFragment;
import com.example.a14409.countdownday.ui.view.guideview.GuideManager;
import com.example.a14409.countdownday.utils.AppMarketUtil;
import com.example.a14409.countdownday.utils.Contants;
import com.example.a14409.countdownday.utils.DPUtil;
import com.example.a14409.countdownday.utils.DateUtil;
import com.example.a14409.countdownday.utils.DateUtils;
import com.example.a14409.countdownday.utils.NetUtils;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.UtilHelper;
import com.example.a14409.countdownday.utils.Utils;
import com.jalbedor.baselibrary.activity.BaseActivity;
import com.jalbedor.baselibrary.utils.ApiUtils;
import com.jalbedor.baselibrary.utils.AppUtils;
import com.jalbedor.lib.ad.InsertAdUtils;
import com.jalbedor.lib.ad.InteractionExpressUtils;
import com.jalbedor.lib.ad.NewInteractionExpressUtils;
import com.jalbedor.lib.ui.splash.SplashActivityLifecycleCallBack;
import com.jalbedor.lib.utils.HelpUtils;
import com.jalbedor.login.ui.bean.UserInfoBean;
import com.jalbedor.login.ui.utils.AppUtilsDevices;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.jalbedor.sm_fl.activity.HomaMainActivity;
import com.jalbedor.snmi_sugg.Interface.SuggestionInterface;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.wind.me.xskinloader.SkinInflaterFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.AutoSize;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements SuggestionInterface, whose two callbacks, doReqSuccessed and doReqFailed, both close
 * the activity handed to them.
 */
public class MainActivity extends BaseActivity implements SuggestionInterface {
    private RelativeLayout ll_activity_main, ll_guide, rl_guide_bg, rl_clean_mode_guide;
    private ImageView iv_guide_close;
    GuideManager guideManager;
    private FrameLayout mContentFrame;
    private RadioGroup radioGroupMain;
    private RadioButton rb_util, rb_mine, rb_work, rb_center;
    /**
     * Each fragment below is built once with the activity and never recreated. Tab switches, the
     * refresh timer and EventBus handlers all act on these same objects, so they can be called
     * while the fragment is detached; the timer guards its calls with isVisible().
     */
    private MainFragment mainFragment = new MainFragment();
    private NewMyFragment newMyFragment = new NewMyFragment();
    private TimeCounterFragment timeCounterFragment = new TimeCounterFragment();
    private MoreFragment moreFragment = new MoreFragment();
    private UtilsFragment utilsFragment = new UtilsFragment();
    private SQLCreate sqlCreate;
    private WebFragment webFragment=new WebFragment();
    private boolean mHasShowDownloadActive = false;
    private boolean isRefreshed = true;
    private boolean isOpenCamera = false;
    private boolean showTopMessageAdOnResume = false;
    /**
     * Created in initView and cancelled in onDestroy. Without the cancel, its background thread
     * would keep posting refresh work for a destroyed activity.
     */
    private Timer timer;


    @Override
    protected int getLayout() {
        // Returns 0 because onCreate sets the content view itself with
        // setContentView(R.layout.activity_main).
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate and before setContentView, so the skin factory is in
        // place before any view in this screen is inflated.
        SkinInflaterFactory.setFactory(this);
        super.onCreate(savedInstanceState);
      setTheme(R.style.AppTheme);
        // This instance is later replaced by the one the wallpaper thread assigns to the same
        // field; the other database helpers in this class create their own local instances.
        sqlCreate=new SQLCreate(this,"Compile");
        setContentView(R.layout.activity_main);
        // Must come before initCount. initTime writes the incremented launch counter that
        // initCount then reads, so the value initCount sees is one more than the value initTime
        // read.
        initTime();
        // initView assigns radioGroupMain, ll_guide, rl_guide_bg and the other views. setTheme,
        // initGuideManager and onResume dereference them, so this call has to stay ahead of those.
        initView();

        UtilHelper.startLockService();
        intentData(getIntent());
        initCount();
        NetUtils.reportPushToken();


        // Registered here and unregistered in onDestroy, so onReceiveMsg only receives messages
        // while the activity exists.
        EventBus.getDefault().register(this);
        // Moves the flag from 0 to 1 exactly once. onResume shows its express ad only when this
        // value is 2, so the flag has to reach 2 through some other write.
        if (SPStaticUtils.getInt("showADGuide", 0) == 0) {
            SPStaticUtils.put("showADGuide", 1);
        }
        // Launches marked "lockService" are only reported here. intentData checks the same extra
        // but reacts only to "task" and "stopnotification".
        if (getIntent() != null) {
            String from = getIntent().getStringExtra("from");
            if (from != null && from.equals("lockService")) {
                ApiUtils.report("click_lock_notify_to_main");
            }
        }
        initGuideManager();
        setTheme();
        uploadData();
        // Seeds the wallpaper table off the main thread, because it lists assets and does database
        // inserts. It does this only when queryAllWallPaper returns an empty list; otherwise it
        // just logs up to five existing rows.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] fileNames = null;

                try {
                    fileNames = getAssets().list("categoryBg");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                sqlCreate = new SQLCreate(MyApplication.getAppContext(), "Compile");
                List<WallPaper> listsExist = sqlCreate.queryAllWallPaper();
                // The table is filled only while it is empty, so every later launch takes the else
                // branch and no duplicate rows are inserted.
                if (listsExist.size() <= 0) {
                    for (int i = 0; i < fileNames.length; i++) {

                        WallPaper wallPaper = new WallPaper();
                        wallPaper.setCreateDate("" + (new Date()).getTime());
                        wallPaper.setBgUrl("file:///android_asset/categoryBg/" + (fileNames[i]));
                        // Each name is compared after removing ".jpg", so "listjr1.jpg" matches
                        // "listjr1". The eight listed names are stored unlocked ("false"); every
                        // other asset in categoryBg is stored locked ("true").
                        if (fileNames[i].replace(".jpg", "").equals("listjr1") || fileNames[i].replace(".jpg", "").equals("listjr2") || fileNames[i].replace(".jpg", "").equals("listjy1") || fileNames[i].replace(".jpg", "").equals("listjy2") || fileNames[i].replace(".jpg", "").equals("listfj1") || fileNames[i].replace(".jpg", "").equals("listfj2") || fileNames[i].replace(".jpg", "").equals("listks1") || fileNames[i].replace(".jpg", "").equals("listks2")) {
                            wallPaper.setIsLock("false");
                        } else {
                            wallPaper.setIsLock("true");
                        }
                        sqlCreate = new SQLCreate(MyApplication.getAppContext(), "Compile");
                        sqlCreate.insertWallPaper(wallPaper);
                    }
                    Log.i("snmitest", "queryAllWallPaper==0" + " insertall");
                } else {
                    sqlCreate = new SQLCreate(MyApplication.getAppContext(), "Compile");
                    List<WallPaper> lists = sqlCreate.queryAllWallPaper();
                    for (int i = 0; i < 5 && i < lists.size(); i++) {

                        Log.i("snmitest", "queryAllWallPaper==" + lists.get(i).toString());
                    }
                }
            }
        }).start();
    }

    /**
     * Shows the three-image guide only while the preference "initGuideManager" is unset or true.
     * The flag is cleared before the guide is built, so the guide appears at most once, even if
     * the user leaves without pressing a button.
     */
    private void initGuideManager() {
        if (SPStaticUtils.getBoolean("initGuideManager", true)) {
            SPStaticUtils.put("initGuideManager", false);
            List<Integer> imageRes = new ArrayList<>();
            imageRes.add(R.drawable.icon_guide_1);
            imageRes.add(R.drawable.icon_guide_2);
            imageRes.add(R.drawable.icon_guide_3);
            guideManager = new GuideManager.Builder()
                    .setBuilderGuideBtnColor(Color.rgb(98, 150, 231))
                    .setBuilderGuideBtnText("立即体验")
                    .setBuilderGuideBtnTextColor(Color.WHITE)
                    .setBuilderDotCheckColor(Color.rgb(98, 150, 231))
                    .setBuilderDotDefaultColor(getResources().getColor(R.color.color_c2c6cc))
                    .setBuilderGuideImages(imageRes)
                    .setBuilderParentView(ll_guide)
                    .setBuilderLayoutParams(new FrameLayout.LayoutParams(DPUtil.dip2px(this, 300), DPUtil.dip2px(this, 400)))
                    .setBuilderGuideClickListener(new View.OnClickListener() {
                        /**
                         * 体验新样式
                         */
                        @Override
                        public void onClick(View v) {
                            // Both guide buttons do the same steps and differ only in the
                            // theme_type value and the report key. Each hides the guide and its
                            // backdrop, reapplies the theme, reloads the main fragment and, 2000
                            // ms later, the count-up fragment.
                            guideManager.hide(MainActivity.this);
                            SPStaticUtils.put("theme_type", "theme_type_new");
                            rl_guide_bg.setVisibility(View.GONE);
                            iv_guide_close.setVisibility(View.GONE);
                            setTheme();


                            ApiUtils.report("initGuideManager_new");
                            mainFragment.initData();
                            // The Handler is created on the main thread inside a click callback,
                            // so the delayed initData also runs on the main thread.
                            new android.os.Handler().postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            //execute the task
                                            timeCounterFragment.initData();

                                        }
                                    },
                                    2000);
                        }
                    })
                    .setBuilderGuideClickListener2(new View.OnClickListener() {
                        /**
                         * 继续使用旧样式
                         */
                        @Override
                        public void onClick(View v) {
                            guideManager.hide(MainActivity.this);
                            // Choosing the old style stores "theme_type_old". That is the only
                            // value for which setTheme paints the bottom bar background.
                            SPStaticUtils.put("theme_type", "theme_type_old");
                            rl_guide_bg.setVisibility(View.GONE);
                            iv_guide_close.setVisibility(View.GONE);
                            setTheme();
                            ApiUtils.report("initGuideManager_old");
                            mainFragment.initData();
                            new android.os.Handler().postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            //execute the task
                                            timeCounterFragment.initData();

                                        }
                                    },
                                    2000);
                        }
                    })
                    .create();
            // The guide is drawn into ll_guide. rl_guide_bg and iv_guide_close are shown alongside
            // it and are hidden again by either guide button or by the close icon.
            guideManager.show(this, getSupportFragmentManager());
            rl_guide_bg.setVisibility(View.VISIBLE);
            iv_guide_close.setVisibility(View.VISIBLE);
            ApiUtils.report("initGuideManager");
        }

    }

    private void setTheme() {
        // With no stored value, the default "theme_type_new" is used. Any value except
        // "theme_type_old", including unknown ones, clears the bottom bar background.
        if (SPStaticUtils.getString("theme_type", "theme_type_new").equals("theme_type_old")) {
            radioGroupMain.setBackgroundColor(getResources().getColor(R.color.color_bottom_bg));
        } else {
            radioGroupMain.setBackground(null);
        }
        // Lets the main fragment apply the same theme choice to its own views.
        mainFragment.setTheme();

    }

    private void uploadData() {
        // Waits 5000 ms after onCreate, then uploads every local countdown record in one batch.
        // The Handler is made on the main thread, so the database read also runs there.
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        // The "uploadCountDown" flag is set only in onSucces. After an error or no
                        // response, the upload is tried again on the next onCreate.
                        if (!SPStaticUtils.getBoolean("uploadCountDown", false)) {
                            SQLCreate sqlCreate = new SQLCreate(MainActivity.this, "Compile");
                            List<CompileData> compileDatas = com.example.a14409.countdownday.utils.SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", "");
                            List<UploadCountDownBean> list = new ArrayList<>();
                            // A null or empty query result leaves the list empty, but
                            // batchAddCountDown is still called, and its success still sets the
                            // flag.
                            if (compileDatas != null && compileDatas.size() > 0) {
                                for (CompileData data : compileDatas) {
                                    UploadCountDownBean uploadCountDownBean = new UploadCountDownBean();
                                    // Every bean gets the same channel, version name and Android
                                    // ID, followed by that record's creation date (formatted with
                                    // format_type_1), target date, headline, type and remark.
                                    uploadCountDownBean.setChannel(AnalyticsConfig.getChannel(MainActivity.this));
                                    uploadCountDownBean.setVersionname(AppUtils.getVersionName(MainActivity.this));
                                    uploadCountDownBean.setDeviceid(DeviceUtils.getAndroidID());
                                    uploadCountDownBean.setCreatedate(DateUtils.dateToString(data.createDate, DateUtils.format_type_1));
                                    uploadCountDownBean.setDate(data.date);
                                    uploadCountDownBean.setHeadline(data.headline);
                                    uploadCountDownBean.setType(data.type);
                                    uploadCountDownBean.setRemark(data.remark);
                                    list.add(uploadCountDownBean);
                                }
                            }
                            NetUtils.batchAddCountDown(list, new NetUtils.ResponseCallBack() {
                                @Override
                                public void onSucces(Object o) {
                                    // Setting this flag is what makes the whole upload a one-time
                                    // step per install.
                                    SPStaticUtils.put("uploadCountDown", true);
                                }

                                @Override
                                public void onError(String message) {
                                }
                            });
                        }
                    }
                },
                5000);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 展示顶部通知栏广告
         */
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        //execute the task
                        if (MyApplication.showOtherAD) {
                            // Runs 3000 ms after each resume. The top message ad is attached to
                            // mContentFrame only if MyApplication.showOtherAD is true when the
                            // delay ends, not when onResume ran.
                            HelpUtils.showTopMessageAd(MainActivity.this, mContentFrame);
                        }
                    }
                },
                3000);
        // showInsertAd is a one-shot static flag. It is cleared right after the ad call, so only
        // the first resume after something sets it shows the ad.
        if (Constents.showInsertAd) {
            NewInteractionExpressUtils.showExpressAdByDay(MainActivity.this, 400, 266, true, 2);
            Constents.showInsertAd = false;
        }
        SplashActivityLifecycleCallBack.showAd=true;
        Log.i("snmitest", "fromPage=4444444"+ SPStaticUtils.getString("from"));
        // A "from" value of "lock" opens ShowActivity for the stored compileId with type "倒计时".
        // Both preferences are then cleared, so later resumes do not open it again.
        if (SPStaticUtils.getString("from").equals("lock")) {
            Intent intent = new Intent(this, ShowActivity.class);
            intent.putExtra("compileId", SPStaticUtils.getString("compileId"));
            intent.putExtra("type", "倒计时");
            startActivity(intent);
            SPStaticUtils.put("from", "");
            SPStaticUtils.put("compileId", "");
        }
        com.example.a14409.countdownday.utils.HelpUtils.setVip(this);
        /**
         * 打开了广告总开关
         */
        if (SPStaticUtils.getBoolean("is_open_ad")) {
            // The task-centre entry ll_fl and rb_center are visible only when is_open_ad is true,
            // showOtherAD is true, and the user is not a VIP with clean_mode_open on. For example,
            // a VIP with clean mode on gets both hidden even when ads are allowed.
            if (SharedPUtils.getIsVip(this)) {
                if (SPStaticUtils.getBoolean("clean_mode_open")) {//清理模式，仅允许设置展示非广告
                    ll_fl.setVisibility(View.GONE);
                    rb_center.setVisibility(View.GONE);
                } else if (MyApplication.showOtherAD) {
                    ll_fl.setVisibility(View.VISIBLE);
                    rb_center.setVisibility(View.VISIBLE);
                } else {
                    ll_fl.setVisibility(View.GONE);
                    rb_center.setVisibility(View.GONE);
                }
            } else {
                if (MyApplication.showOtherAD) {
                    ll_fl.setVisibility(View.VISIBLE);
                    rb_center.setVisibility(View.VISIBLE);
                } else {
                    ll_fl.setVisibility(View.GONE);
                    rb_center.setVisibility(View.GONE);
                }

            }
        } else {
            ll_fl.setVisibility(View.GONE);
            rb_center.setVisibility(View.GONE);
        }
        /**
         * 分享赚规则 不显示我的
         */
        if (!MyApplication.showOtherAD) {
            // This only hides the tab. Nothing in this class makes rb_mine visible again, so it
            // stays hidden for the rest of this activity's life.
            rb_mine.setVisibility(View.GONE);
        }
        // Only a stored value of exactly 2 shows this ad. onCreate itself only ever moves 0 to 1.
        if (SPStaticUtils.getInt("showADGuide", 0) == 2) {
            InteractionExpressUtils.showExpressAdByDay(this, true);
        }
        SplashActivityLifecycleCallBack.showAd = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a launch intent that reaches an existing instance be handled the same way as the
        // one passed to onCreate.
        intentData(intent);
    }

    /**
     * Reached through onNewIntent, and from onCreate with the launch intent after LockService is
     * started, so a link that creates this screen is handled too.
     * "task" opens the task centre, and "stopnotification" stops the lock service and warns the
     * user.
     */
    private void intentData(Intent intent) {
        if (intent == null) {
            return;
        }

        // Intents without a "from" extra, or with any other value such as "lockService", do
        // nothing here.
        if (intent.hasExtra("from")) {
            if ("task".equals(intent.getStringExtra("from"))) {
                Intent intent1 = new Intent(this, HomaMainActivity.class);
                startActivity(intent1);
                ApiUtils.report("task_push");

            } else if ("stopnotification".equals(intent.getStringExtra("from"))) {
                UtilHelper.stopLockService(this);
                ToastUtils.showLong("关闭通知后，会影响锁屏功能");

            }
        }

    }

    private void initTime() {
        Context context = this;
        String times = "times";    // 记录当前应用程序，打开手机的次数
        // Counts launches under the key "times". The first read gets the default 1 and stores 2,
        // the next launch stores 3, and so on.
        int count = (int) SPUtil.get(context, times, 1);
        int i = count % 3;
        Log.d("times", "进来" + (count));
        // Must be written before initCount runs. That ordering is what places the first launch on
        // the count == 2 branch, as long as SPUtil.get returns what SPUtil.put just stored.
        SPUtil.put(context, times, count + 1);    //重新赋值给 SP 进行保存

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private ImageView fls;
    private ActivityManager activityManager;
    private String packageName;
    private boolean stop;

    @Override
    public void initView() {
        ll_activity_main = findViewById(R.id.ll_activity_main);
        ll_guide = findViewById(R.id.ll_guide);
        rl_guide_bg = findViewById(R.id.rl_guide_bg);
        iv_guide_close = findViewById(R.id.iv_guide_close);
        mContentFrame =findViewById(R.id.fl_content);
        rl_clean_mode_guide = findViewById(R.id.rl_clean_mode_guide);
        radioGroupMain = findViewById(R.id.rg_main);
        rb_center = findViewById(R.id.rb_center);
        rb_util = findViewById(R.id.rb_util);
        rb_work = findViewById(R.id.rb_work);
        rb_mine = findViewById(R.id.rb_mine);
        maskView = findViewById(R.id.mask);
        ll_fl = findViewById(R.id.ll_fl);
        fls = findViewById(R.id.reward);
        radioGroupMain.setOnCheckedChangeListener(onChangedListener);
        // Puts the main fragment in place right away. The manual listener call below then replaces
        // it with the same instance while also sending the tab's reports.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mainFragment).commit();
        // Calling the listener directly does not check any radio button. It only runs the rb_count
        // branch: density reset, fragment swap, analytics and the "quit" preference.
        onChangedListener.onCheckedChanged(radioGroupMain, R.id.rb_count);
        iv_guide_close.setOnClickListener(
                new View.OnClickListener() {
                    /**
                     * 体验新样式
                     */
                    @Override
                    public void onClick(View v) {
                        guideManager.hide(MainActivity.this);
                        // The close icon stores the new theme but does not call setTheme,
                        // mainFragment.initData or the delayed reload. Unlike the guide buttons,
                        // it leaves the current bar background as it is.
                        SPStaticUtils.put("theme_type", "theme_type_new");
                        rl_guide_bg.setVisibility(View.GONE);
                        iv_guide_close.setVisibility(View.GONE);

                    }
                }
        );
        ll_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AutoSize is turned off before leaving for HomaMainActivity. Switching to most
                // tabs turns global density conversion back on through autoConvertDensityOfGlobal.
                setAutoSizeEnable(false);
                Intent intent1 = new Intent(MainActivity.this, HomaMainActivity.class);
                startActivity(intent1);
                NetUtils.report("任务中心", NetUtils.REPORT_TYPE_SHOW);
            }
        });

        // Tapping the mask hides it and records show_square_tips = true, so other code that reads
        // this flag can know the tip was seen.
        maskView.setOnClickListener(v -> {
            v.setVisibility(View.GONE);
            SPUtil.put(this, "show_square_tips", true);
            MobclickAgent.onEvent(getBaseContext(), Constents.report_square_guide);
        });

        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        packageName = this.getPackageName();
        timer = new Timer();
        // TimerTask runs on the Timer's own thread, so the fragment refreshes are posted to the UI
        // thread with runOnUiThread because they touch views.
        TimerTask task = new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Only a fragment that is currently visible is refreshed. Hidden fragments
                        // get no calls from the timer even though the fields are never null.
                        if (mainFragment != null && mainFragment.isVisible()) {
                            mainFragment.refresh();
                            Log.d("adapterrrrr", "refresh");
                        }
                        if (timeCounterFragment != null && timeCounterFragment.isVisible()) {
                            timeCounterFragment.refreshs();

                        }
                        //需要定时执行的代码
                    }
                });
            }
        };
        // The first tick comes 2000 ms after initView, then one every 1000 ms until onDestroy
        // cancels the timer.
        timer.schedule(task, 2000, 1000);

        // initData runs as the last step of initView, so the user-info request starts during
        // onCreate.
        initData();
    }

    @Override
    public void initData() {
        //如果自动登录
        if (SharedPUtils.getUserSuccess(this)) {
            // Runs only when a login was stored as successful. The saved token is sent to fetch
            // fresh expiry data.
            String userToken = SharedPUtils.getUserLogin(this).getToken();
            getUserinfo(userToken);
        }
    }


    public void getUserinfo(String userToken) {
        // Asynchronous GET with the token as a query parameter. A network failure is only logged,
        // and the stored login and VIP flags stay as they were.
        OkHttpUtils.get()
                .url("https://api.countdown.example/user/GetUserInfo")
                .addParams("token", userToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("mrs", "============onError===========");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("mrs", "============onResponse===========" + response);
                        // An empty response, an unparsed bean, a missing detail, or an empty token
                        // expiry all leave every stored flag unchanged.
                        if (!TextUtils.isEmpty(response)) {
                            UserInfoBean userInfoBean = GsonUtils.fromJson(response, UserInfoBean.class);
                            if (userInfoBean != null) {
                                if (userInfoBean.getDetail() != null && !TextUtils.isEmpty(userInfoBean.getDetail().getTokenExpired())) {
                                    // If DateTimeSP reports the token expiry as passed, only the
                                    // login-success flag is cleared; the VIP checks are skipped.
                                    if (AppUtilsDevices.DateTimeSP(userInfoBean.getDetail().getTokenExpired())) {//过期需要重新登录
                                        SharedPUtils.setUserSuccess(MainActivity.this, false);
                                    } else {
                                        // An empty VIP expiry changes nothing. A passed expiry
                                        // clears both VIP flags. Otherwise the expiry is saved and
                                        // VIP is set to true.
                                        if (!TextUtils.isEmpty(userInfoBean.getDetail().getVIPExpired())) {
                                            if (AppUtilsDevices.DateTimeSP(userInfoBean.getDetail().getVIPExpired())) {
                                                SharedPUtils.setIsVip(MainActivity.this, false);
                                                SharedPUtils.setIsVipLife(MainActivity.this, false);
                                            } else {
                                                SharedPUtils.setVipExpire(MainActivity.this, userInfoBean.getDetail().getVIPExpired());
                                                SharedPUtils.setIsVip(MainActivity.this, true);
                                                // The lifetime flag is only ever set to true here.
                                                // If DateTimeSPYear returns false, an earlier true
                                                // value is kept until a VIP expiry clears it.
                                                if (AppUtilsDevices.DateTimeSPYear(userInfoBean.getDetail().getVIPExpired())) {
                                                    SharedPUtils.setIsVipLife(MainActivity.this, true);

                                                }

                                            }

                                        }

                                    }

                                }

                            }
                        }

                    }

                });

    }

    private void initCount() {
        Context context = this;

        // Reads the counter initTime wrote moments earlier. Only the exact value 2 seeds the two
        // sample records, so the seeding happens a single time per install.
        int count = (int) SPUtil.get(context, "times", 1);    // 记录当前应用程序，打开手机的次数
        Log.d("查询的数据", "times=" + count);
        // 如果打开第二次次的时候，系统创建一个自动分组
        if (count == 2) {
            // Inserts the "new year" countdown first and the count-up record second. Each insert
            // uses its own SQLCreate.
            insertCount();
            addNewCount();
        }


    }

    private void insertCount() {
        SQLCreate sqlCreate = new SQLCreate(MainActivity.this, "Compile");
        CompileData compileData = new CompileData();
        compileData.bgcolor = Constents.BgColor[0];
        compileData.stick = "0";
        compileData.openLock = "0";
        compileData.textColor = "";
        compileData.bgUrl = "";
        compileData.showType = "";
        compileData.dateType = "0";
        compileData.remark="离今年结束";
        // Counts down to January 1 of the following year: for a current year Y, the string is (Y +
        // 1) + "-01-01".
        compileData.date= (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-01-01";
        compileData.headline= "新年";
        compileData.bg_path= "";
        compileData.type= "其他";
        compileData.createDate= new Date();
        sqlCreate.Insert(compileData);
    }

    private void addNewCount() {
        Log.i("snmitest", "addNewCount");
        SQLCreate sqlCreate = new SQLCreate(this, "Compile");
        CompileData compileData = new CompileData();
        compileData.bgcolor = Constents.BgColor[0];
        compileData.stick = "0";
        compileData.openLock = "0";
        compileData.dateType = "0";
        compileData.textColor = "";
        compileData.bgUrl = "";
        compileData.showType = "";
        compileData.remark = "";
        compileData.date= DateUtil.getDayNow();
        compileData.headline= "您开始使用正计时";
        // Overrides the Constents.BgColor[0] value set above, so the stored background colour is
        // "#FFFFFFFF". The date is today's date from DateUtil.getDayNow, and the record counts up
        // from it.
        compileData.bgcolor= "#FFFFFFFF";
        compileData.bgcolor= "#FFFFFFFF";
        compileData.type= "正计时";
        compileData.bg_path= "";//自定义背景图地址
        compileData.createDate= new Date();
        sqlCreate.Insert(compileData);
    }

    @Override
    public boolean isOpenAd() {
        // Ads are enabled exactly when the stored VIP flag is false, so the VIP update in
        // getUserinfo also changes this result.
        return !SharedPUtils.getIsVip(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate: stops EventBus delivery, releases the interaction ad helper and
        // cancels the refresh timer.
        EventBus.getDefault().unregister(this);
        InteractionExpressUtils.onDestroy();
        timer.cancel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage message) {
        Log.i("eventbus", "onReceiveMsg===" + this.getClass().getName());
        // Each message string is compared against several independent if-blocks. Only the
        // showTaskGuide1, showTaskGuide2 and showNewCountDownGuide checks are chained with
        // else-if.
        if (message.getMessage().equals("logout")) {
            newMyFragment.onResume();
        }
        if (message.getMessage().equals("delete_account")) {
            mainFragment.updateCountDown();
            timeCounterFragment.initData();

        }
        if (message.getMessage().equals("showAd")) {
            // The splash screen is started only if this activity is in the foreground, so a
            // "showAd" message sent while the app is in the background opens nothing.
            if (Utils.isForeground(this, getClass().getName())) {
                startActivity(new Intent(this,SplashNewActivity.class));
            }
        }

        if (message.getMessage().equals("showGuideMiniProgram")) {
            if (MyApplication.showOtherAD){
                showGuideMiniProgram(this);
            }
        }
        if (message.getMessage().equals("updateCountDown")) {
            mainFragment.updateCountDown();
        }
        if (message.getMessage().equals("clean_mode_change")) {
            // onResume is called directly to redo the ad and task-entry visibility for the new
            // clean-mode setting. The two fragments are also told to refresh their own state.
            onResume();
            mainFragment.onResume();
            moreFragment.onResume();
        }
        if (message.getMessage().equals("showTaskGuide1")) {
            if (!MyApplication.showOtherAD){
                return;
            }
            // The first qualifying message opens the app market and clears showMarketDialog. Every
            // later one shows the task-guide ad dialog instead. When showOtherAD is false, the
            // method returns before either step.
            if (SPStaticUtils.getBoolean("showMarketDialog", true)) {
                AppMarketUtil.goThirdApp(this);
                SPStaticUtils.put("showMarketDialog", false);
            } else {
                Log.i("eventbus", "onReceiveMsg===showTaskGuide1111");

                HelpUtils.showTaskGuideWithAd(this, new HelpUtils.OnClick() {
                    @Override
                    public void onClick() {
                    }
                }, getResources().getString(R.string.str_task_ad_1));
            }

        } else if (message.getMessage().equals("showTaskGuide2")) {
            if (!MyApplication.showOtherAD){
                return;
            }
            if (SPStaticUtils.getBoolean("showMarketDialog", true)) {
                AppMarketUtil.goThirdApp(this);
                SPStaticUtils.put("showMarketDialog", false);
            } else {
                HelpUtils.showTaskGuideWithAd(this, new HelpUtils.OnClick() {
                    @Override
                    public void onClick() {
                    }
                }, getResources().getString(R.string.str_task_ad_2));
            }

        } else if (message.getMessage().equals("showNewCountDownGuide")) {
            showNewCountDownGuide();
        }
        if (message.getMessage().equals("isOpenCamera")) {
            // Only sets the flag; nothing in this class reads it.
            isOpenCamera = true;
        }

        if (message.getMessage().equals("changeTheme")) {
            // Reapplies the stored theme to the bottom bar and to the main fragment, then reloads
            // both countdown lists at once, without the 2000 ms delay the guide buttons use.
            setTheme();
            mainFragment.initData();
            timeCounterFragment.initData();
        }

    }

    private void showNewCountDownGuide() {
        String currentTime = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        // The key includes today's date as yyyy/MM/dd. The first call of the day reads 0, makes it
        // 1, stores it and shows the dialog; a second call reads 1, makes it 2 and returns. A new
        // day starts again at 0.
        int day = SPStaticUtils.getInt("showNewCountDownGuide" + currentTime, 0);
        day++;
        if (day > 1) {
            return;
        }
        SPStaticUtils.put("showNewCountDownGuide" + currentTime, day);
        Dialog dialog = new Dialog(this, R.style.custom_dialog_sdk);
        LayoutInflater inflater = LayoutInflater.from(this);
        @SuppressLint("InflateParams") View convertView = inflater.inflate(R.layout.dialog_new_countdown_guide, null);
        dialog.setContentView(convertView);
        dialog.setCanceledOnTouchOutside(false);
        // Touches outside the dialog are ignored, but the back key still closes it. Only the two
        // buttons send reports.
        dialog.setCancelable(true);
        convertView.findViewById(R.id.iv_top_close).setOnClickListener(view -> {
            dialog.dismiss();
            ApiUtils.report("NewCountDownGuideCloseBtn");
        });
        convertView.findViewById(R.id.ll_bottom).setOnClickListener(view -> {
            dialog.dismiss();
            ApiUtils.report("NewCountDownGuideBottomBtn");
            startActivity(new Intent(this, NewCountDownGuideActivity.class));
        });

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        // If show() throws, the exception is only printed and the "NewCountDownGuideShow" report
        // is skipped, but the day counter has already been stored.
        try {
            dialog.show();
            ApiUtils.report("NewCountDownGuideShow");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isUpLoad() {

        // Returns true only while the current time is strictly between the two parsed instants. A
        // time equal to either bound gives false.
        long startTime = DateUtils.string2Long("2021/02/05 00:00", "yyyy/MM/dd hh:mm");
        long endTime = DateUtils.string2Long("2021/02/07 23:59", "yyyy/MM/dd hh:mm");
        long nowTime = System.currentTimeMillis();
        return nowTime > startTime && nowTime < endTime;
    }

    @Override
    public void doReqSuccessed(Activity activity) {
        // Closes the activity passed in, which can be a different screen than this one.
        activity.finish();
    }

    @Override
    public void doReqFailed(Activity activity) {
        activity.finish();
    }

    private void showGuideMiniProgram(Activity activity) {
        String currentTime = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        // Uses a per-day boolean key that defaults to true. The dialog opens, then the key is set
        // to false, so it appears at most once per calendar day.
        if (SPStaticUtils.getBoolean("showGuideMiniProgramByDay" + currentTime, true)) {
            showGuideMiniProgramDialog(activity);
            SPStaticUtils.put("showGuideMiniProgramByDay" + currentTime, false);
        }

    }

    private void showGuideMiniProgramDialog(Context context) {
        ApiUtils.report("showGuideMiniProgram");
        Dialog dialog = new Dialog(context, R.style.custom_dialog_sdk);
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View convertView = inflater.inflate(R.layout.dialog_guide_mini_program, null);
        dialog.setContentView(convertView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        convertView.findViewById(R.id.iv_close).setOnClickListener(view -> {
            dialog.dismiss();
            ApiUtils.report("showGuideMiniProgram_close");
        });
        // Only this button opens the mini program, using Contants.WX_MINIPROGRAM_ID with an empty
        // path. The close icon and the bottom close button only dismiss the dialog and send their
        // own reports.
        convertView.findViewById(R.id.bt_guide).setOnClickListener(view -> {
            dialog.dismiss();
            Utils.gotoMiniProgram(this, Contants.WX_MINIPROGRAM_ID, "");
            ApiUtils.report("showGuideMiniProgram_start");
        });
        convertView.findViewById(R.id.bt_close).setOnClickListener(view -> {
            dialog.dismiss();
            ApiUtils.report("showGuideMiniProgram_close_bottom");
        });
        dialog.show();

    }

    @Override
    public String getName() {
        // Fixed identifier "main" returned to the base activity's getName hook.
        return "main";
    }

    private LinearLayout ll_fl;

    /**
     * Each case builds and commits its own transaction, replacing whatever fragment is in
     * fl_content. An id that matches no case leaves the transaction uncommitted.
     */
    private RadioGroup.OnCheckedChangeListener onChangedListener = (group, i) -> {
        FragmentTransaction mfragmenttra = getSupportFragmentManager().beginTransaction();      //控制跳转页面类
        switch (i) {
            case R.id.rb_count:
                // Global density conversion is turned back on for every tab except rb_mine,
                // undoing the setAutoSizeEnable(false) applied before opening the task centre.
                AutoSize.autoConvertDensityOfGlobal(this);
                mfragmenttra.replace(R.id.fl_content, mainFragment).commit();
                MobclickAgent.onEvent(getBaseContext(), "days_click");

                NetUtils.report("倒计时首页",NetUtils.REPORT_TYPE_SHOW);
                // "quit" remembers the last tab label among the count-down, tools, count-up and
                // mine tabs. The web and more tabs leave it at its previous value.
                SPStaticUtils.put("quit","倒计时");

                break;

            case R.id.rb_util:
                AutoSize.autoConvertDensityOfGlobal(this);
                mfragmenttra.replace(R.id.fl_content, utilsFragment).commit();
                MobclickAgent.onEvent(getBaseContext(), "mod_tools");
                ApiUtils.report("btn_bottom_tools");
                NetUtils.report("工具箱页",NetUtils.REPORT_TYPE_SHOW);
                SPStaticUtils.put("quit","工具箱");
                break;



            case R.id.rb_work:
                AutoSize.autoConvertDensityOfGlobal(this);
                mfragmenttra.replace(R.id.fl_content, webFragment).commit();
                MobclickAgent.onEvent(getBaseContext(), "mod_baidu");

                // Opening the web tab also sets up the insert-ad helper with the AD_TYPE_GDT type.
                InsertAdUtils.getInstance().init(this, InsertAdUtils.AD_TYPE_GDT, 1);
                break;

            case R.id.rb_order_count:
                AutoSize.autoConvertDensityOfGlobal(this);
                // The count-up fragment is refreshed before it is swapped in.
                if (timeCounterFragment != null) {
                    timeCounterFragment.refresh();
                }
                mfragmenttra.replace(R.id.fl_content, timeCounterFragment).commit();
                MobclickAgent.onEvent(getBaseContext(), "time_click");
                NetUtils.report("正计时首页",NetUtils.REPORT_TYPE_SHOW);
                SPStaticUtils.put("quit","正计时");
                break;

            case R.id.rb_mine:
                // When showOtherAD is false, both login IDs in Contants are blanked before the
                // mine fragment is shown.
                if (!MyApplication.showOtherAD){
                    Contants.WE_CHAT_ID="";
                    Contants.ONE_LOGIN="";
                }

                mfragmenttra.replace(R.id.fl_content, newMyFragment).commit();
                ApiUtils.report("btn_bottom_mine");
                NetUtils.report("我的",NetUtils.REPORT_TYPE_SHOW);
                SPStaticUtils.put("quit","我的");
                break;

            case R.id.rb_more:
                AutoSize.autoConvertDensityOfGlobal(this);
                mfragmenttra.replace(R.id.fl_content, moreFragment).commit();
                MobclickAgent.onEvent(getBaseContext(), "more_click");
                // Opening the more tab clears clean_mode_set_show and hides the clean-mode guide
                // overlay.
                SPStaticUtils.put("clean_mode_set_show", false);
                rl_clean_mode_guide.setVisibility(View.GONE);
                break;



        }
    };

    private View maskView;

}
