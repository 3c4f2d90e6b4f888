package com.example.a14409.countdownday.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.service.LockService;
import com.jalbedor.login.ui.UserLoginActivity;
import com.jalbedor.login.ui.bean.UserBean;
import com.jalbedor.login.ui.common.Conts;
import com.jalbedor.login.ui.utils.SharedPUtils;

import io.dcloud.feature.sdk.DCUniMPSDK;

/**
 * The lock service, the sign-in state and the mini-program entries.
 */
public class UtilHelper {
    /** The diary mini-program (placeholder id). */
    public static final String ID_DAILY = "__UNI__DAILY";
    /** Open the diary once the sign-in that was started for it has succeeded. */
    public static boolean goRecord;
    /** A sign-in screen was opened from the tools tab. */
    public static boolean openLoginActivity;

    public static void startLockService() {
        Context context = MyApplication.getAppContext();
        Intent intent = new Intent(context, LockService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stopLockService(Context context) {
        context.stopService(new Intent(context, LockService.class));
    }

    public static boolean isLogin() {
        return SharedPUtils.getUserSuccess(MyApplication.getAppContext());
    }

    /** The signed-in user's id, "" when nobody is signed in. */
    public static String getUserId() {
        UserBean.User user = SharedPUtils.getUserLogin(MyApplication.getAppContext());
        return user == null ? "" : user.getUserId();
    }

    public static void goToLoginActivity(Activity activity) {
        openLoginActivity = true;
        UserLoginActivity.login(activity, "", Conts.WECHAT_APP_ID, false);
    }

    public static void goToMiniApp(Context context, String id) {
        // caught broadly because the engine's open call may declare a checked exception
        try {
            DCUniMPSDK.getInstance().openUniMP(context, id);
        } catch (Exception e) {
            Log.e("UtilHelper", "openUniMP " + id, e);
        }
    }
}
