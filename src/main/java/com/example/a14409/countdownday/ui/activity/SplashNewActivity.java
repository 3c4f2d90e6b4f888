/*
 * Shows a full-screen splash screen and then opens MainActivity, passing along either the last
 * path segment of a launching URI or an existing "from" extra. gotoMain first tries openDeep, and
 * only when the intent carries no URI does it set the insert-ad flag, start MainActivity, advance
 * the showADGuide counter and reset the push badge. initSDK starts the analytics, payment and push
 * helpers and initializes the mini-program SDK with one "关于" menu item. isOpenAd turns splash ads
 * off for VIP users.
 */
package com.example.a14409.countdownday.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.MySDK;
import com.jalbedor.lib.ui.splash.SplashActivity;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.tencent.android.tpush.XGPushConfig;
import com.umeng.analytics.AnalyticsConfig;
import com.xuexiang.xui.utils.StatusBarUtils;

import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.MenuActionSheetItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 开屏页面
 */
public class SplashNewActivity extends SplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.fullScreen(this);
    }

    @Override
    protected void initCode() {

    }

    /**
     * When the intent carries a URI, its last path segment is handed to startApp as the "from"
     * value and true is returned, so gotoMain does not start MainActivity a second time.
     */
    private boolean openDeep() {
        // Without an intent there is no URI to route, so the normal gotoMain path runs instead.
        if(getIntent()==null){
            return false;
        }

        Uri data = getIntent().getData();
        if (data != null) {
            String lastPathSegment = data.getLastPathSegment();
            String from=  lastPathSegment;
            startApp(from);
        } else {
            return false;
        }
        return true;
    }

    private void startApp(String from) {
        Intent intent = new Intent(SplashNewActivity.this, MainActivity.class);
        // A URI with no path gives a null or empty segment, and MainActivity is then started with
        // no "from" extra.
        if(!TextUtils.isEmpty(from)) {
            intent.putExtra("from", from);
            Log.i("snmitest", "fromPage=22" + from);
        }
        // Only this URI path sets NEW_TASK; the intent built in gotoMain has no flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        String channelName = AnalyticsConfig.getChannel(MyApplication.getAppContext());
        // For the "vivo" channel, the first_in preference is set to false once MainActivity has
        // been started from a URI.
        if(channelName.equals("vivo")){
            SPStaticUtils.put("first_in",false);
        }
    }

    @Override
    protected void startAction() {

    }

    @Override
    protected void gotoMain() {
        // The URI path returns here, so the insert-ad flag, the showADGuide update and the badge
        // reset are all skipped for it.
        if(openDeep()) return;
        Constents.showInsertAd = true;
        Log.d("drachfly", "gotomain");
        Intent intent = new Intent(SplashNewActivity.this, MainActivity.class);
        // Passes on a "from" extra that the splash was launched with, for launches that have no
        // URI.
        if(getIntent().hasExtra("from")) {
            intent.putExtra("from", getIntent().getStringExtra("from"));
        }
        startActivity(intent);
        // Moves showADGuide from 1 to 2 only; 0 (unset) and 2 stay as they are, so the change
        // happens at most once.
        if (SPStaticUtils.getInt("showADGuide", 0) == 1) {
            SPStaticUtils.put("showADGuide", 2);
        }

        XGPushConfig.resetBadgeNum(SplashNewActivity.this);
        // Writes fixed configuration strings to the log under the same tag as the other log lines
        // here.
        Log.i("snmitest", "config---CSJ_AppId=YOUR_CSJ_APP_ID");
        Log.i("snmitest", "config---CSJ_CodeId=YOUR_CSJ_CODE_ID");
        Log.i("snmitest", "config---CSJ_CloseAppId=YOUR_CSJ_CLOSE_APP_ID");
        Log.i("snmitest", "config---BUGLY_KEY=YOUR_BUGLY_KEY");

        try {
            // Reads the UMENG_APPKEY manifest meta-data only to log it; a NameNotFoundException
            // just prints its stack trace.
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            String msg = appInfo.metaData.getString("UMENG_APPKEY");
            Log.i("snmitest", "config---appMV=" + msg);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initSDK() {
        MySDK.initUmeng();
        MySDK.initRxPay();
        MySDK.initPush();
        MenuActionSheetItem menuItem = new MenuActionSheetItem("关于", "gy");
        List<MenuActionSheetItem> items = new ArrayList<>();
        items.add(menuItem);
        DCSDKInitConfig config = new DCSDKInitConfig.Builder()
                .setCapsule(true)
                .setMenuDefFontSize("16px")
                .setMenuDefFontColor("#ff00ff")
                .setMenuDefFontWeight("normal")
                .setMenuActionSheetItems(items)
                .setEnableBackground(false)
                .build();
        // The init callback only logs whether init succeeded; nothing here waits for it.
        DCUniMPSDK.getInstance().initialize(MyApplication.getAppContext(), config, new DCUniMPSDK.IDCUNIMPPreInitCallback() {
            @Override
            public void onInitFinished(boolean result) {
                Log.i("unimp", "onInitFinished----" + result);
            }
        });
    }

    @Override
    public boolean isOpenAd() {
        // Ads are enabled exactly when the stored VIP flag is false.
        return !SharedPUtils.getIsVip(this);
    }
}
