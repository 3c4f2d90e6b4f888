package com.example.a14409.countdownday.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.tencent.android.tpush.XGPushConfig;
import com.umeng.commonsdk.UMConfigure;

/**
 * Starts the outside SDKs once the splash screen allows it.
 */
public class MySDK {
    private static final String TAG = "MySDK";

    /** Umeng with the key and channel of the manifest's meta-data UMENG_APPKEY / UMENG_CHANNEL. */
    public static void initUmeng() {
        Context context = MyApplication.getAppContext();
        Bundle metaData;
        try {
            metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        String appKey = metaData.getString("UMENG_APPKEY");
        String channel = metaData.getString("UMENG_CHANNEL");
        UMConfigure.preInit(context, appKey, channel);
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /** Billing is not part of this build: the pay stand-in answers every query with unpaid. */
    public static void initRxPay() {
        Log.i(TAG, "initRxPay: billing not available, the pay stand-in answers unpaid");
    }

    public static void initPush() {
        Log.i(TAG, "initPush: push token = " + XGPushConfig.getToken(MyApplication.getAppContext()));
    }
}
