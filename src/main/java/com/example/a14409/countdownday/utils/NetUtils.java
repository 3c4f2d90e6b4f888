/*
 * Network helpers. Each public call first checks connectivity, then runs a blocking HTTP request
 * inside ThreadUtils.executeByIo and handles the returned body string in that task's onSuccess.
 * getHomeTab and the two count-down upload calls parse the body with Gson and answer through
 * ResponseCallBack, while reportPushToken and report only send data. URLs and request bodies are
 * built from app, channel and device values at call time, and no state is kept between calls.
 */
package com.example.a14409.countdownday.utils;

import android.Manifest;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.example.a14409.countdownday.entity.SuccessResult;
import com.example.a14409.countdownday.entity.UploadCountDownBean;
import com.example.a14409.countdownday.entity.ui.TabBeanResult;
import com.example.a14409.countdownday.ui.MyApplication;
import com.google.gson.Gson;
import com.jalbedor.baselibrary.utils.ApiUtils;
import com.jalbedor.oaid.DevicesUtil;
import com.tencent.android.tpush.XGPushConfig;
import com.umeng.analytics.AnalyticsConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetUtils {
    /**
     * Host that both count-down endpoints are appended to.
     */
    static String BASE_URL = "http://countdown-data.example";
    static String API_COUNTDOWN_ADD = "/api/CountDown/AddHourlyWork";
    static String API_COUNTDOWN_ADD_BATCH = "/api/CountDown/BatchAddHourlyWork";
    public static String REPORT_TYPE_SHOW = "显示";
    public static String REPORT_TYPE_CLICK = "点击";
    public static String REPORT_TYPE_QUIT = "退出";
    public static String REPORT_TYPE_QUIT_HOME = "home退出";
    public static String REPORT_TYPE_QUIT_RECENT = "recent退出";
    private static String Tag = "NetUtils";


    public static void getHomeTab(final ResponseCallBack responseCallBack) {
        // When offline, onError(null) runs at once on the caller's thread and no task is started;
        // otherwise the callback comes later from onSuccess.
        if (!NetworkUtils.isConnected()) {
            responseCallBack.onError(null);
            return;
        }
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() {
                // The query carries the package name, version code and channel, concatenated as
                // they are.
                String url = "http://switch.example/switch/GetJijiabanNavigate?pkgName="
                        + AppUtils.getAppPackageName()
                        + "&vname="
                        + AppUtils.getAppVersionCode()
                        + "&brand="
                        + AnalyticsConfig.getChannel(MyApplication.getAppContext());
                Log.i(Tag, "getTabAndMore onRequeset:" + url);
                try {
                    Response response = OkHttpUtils.get().url(url).build().execute();
                    // Returns null on IOException, which onSuccess treats the same as an empty
                    // body.
                    return response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onSuccess(String bean) {
                if (!TextUtils.isEmpty(bean)) {
                    Log.i(Tag, "getTabAndMore onResponse:" + bean);
                    try {
                        TabBeanResult tabBeanResult = new Gson().fromJson(bean, TabBeanResult.class);
                        // Success needs code 200 and a non-empty bottom-navigation list; any other
                        // shape, or a Gson parse exception, ends in onError(null).
                        if (tabBeanResult == null || tabBeanResult.getCode() != 200 || tabBeanResult.getDetail() == null
                                || tabBeanResult.getDetail().getBottomNavigate() == null
                                || tabBeanResult.getDetail().getBottomNavigate().size() <= 0) {
                            responseCallBack.onError(null);
                            Log.i(Tag, "getHomeTab onResponse result is null");
                        } else {
                            // Only the first bottom-navigation entry is passed to the caller.
                            responseCallBack.onSucces(tabBeanResult.getDetail().getBottomNavigate().get(0));
                            Log.i(Tag, "getHomeTab onResponse result" + tabBeanResult.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(Tag, "getHomeTab onResponse Exception" + e.getMessage());
                        responseCallBack.onError(null);
                    }
                } else {
                    Log.i(Tag, "getHomeTab onResponse is null");
                    responseCallBack.onError(null);
                }
            }
        });
    }

    /**
     * 上传pushToken
     */
    public static void reportPushToken() {
        // Nothing is sent until the stored privacy flag is true and the device is online, and no
        // callback runs in either case.
        boolean isPrivacyDialog = SPStaticUtils.getBoolean("KEY_IS_SHOW_PRIVACYDIALOG", false);
        if (!isPrivacyDialog) return;
        if (!NetworkUtils.isConnected()) {
            return;
        }
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() {
                String imei = "";
                // The IMEI is read only when READ_PHONE_STATE is granted; without that permission,
                // or if reading throws, the parameter is sent empty.
                boolean rPermission = PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE);
                if (rPermission) {
                    try {
                        imei = PhoneUtils.getIMEI();
                    } catch (Exception e) {
                    }
                }
                // Sends the package, channel, push token, IMEI, OAID and version name as query
                // parameters.
                String url = "https://push.example/te/tk/app_tencent_token?pkg_name="
                        + AppUtils.getAppPackageName()
                        + "&brand="
                        + AnalyticsConfig.getChannel(MyApplication.getAppContext())
                        + "&token="
                        + XGPushConfig.getToken(MyApplication.getAppContext())
                        + "&imei=" + imei + "&oaid=" + DevicesUtil.getOaid()
                        + "&pkg_version=" + AppUtils.getAppVersionName();

                Log.i(Tag, "reportPushToken onRequeset");
                try {
                    Response response = OkHttpUtils.get().url(url).build().execute();
                    return response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onSuccess(String bean) {
                // The response is only logged.
                if (!TextUtils.isEmpty(bean)) {
                    Log.i(Tag, "reportPushToken onResponse:" + bean);
                } else {
                    Log.i(Tag, "getHomeTab onResponse is null");
                }
            }
        });
    }

    /**
     * 添加倒数日记录
     */
    public static void addCountDown(UploadCountDownBean uploadCountDownBean, final ResponseCallBack responseCallBack) {
        if (!NetworkUtils.isConnected()) {
            // When offline, onError gets an empty string at once, unlike the null passed on later
            // failures.
            responseCallBack.onError("");
            return;
        }
        // Serialized on the caller's thread before the task starts, so later changes to the bean
        // are not sent.
        String noteJson = new Gson().toJson(uploadCountDownBean);
        String url = BASE_URL + API_COUNTDOWN_ADD;
        Log.i(Tag, url + " onRequestParams:" + noteJson);
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() {
                // A new OkHttpClient is built for each call, and the JSON is posted with content
                // type application/json;charset=utf-8.
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), noteJson))
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    return response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onSuccess(String bean) {
                if (!TextUtils.isEmpty(bean)) {
                    Log.i(Tag, url + " onResponse:" + bean);

                    try {
                        SuccessResult result = new Gson().fromJson(bean, SuccessResult.class);
                        // Success needs a parsed result with code 200, and the caller then gets
                        // result.getData(). A null or empty body, a parse exception or any other
                        // code gives onError(null).
                        if (result == null || result.getCode() != 200) {
                            responseCallBack.onError(null);
                            Log.i(Tag, url + " onResponse result is null");
                        } else {
                            responseCallBack.onSucces(result.getData());
                            Log.i(Tag, url + " onResponse result" + result.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(Tag, url + " onResponse Exception" + e.getMessage());
                        responseCallBack.onError(null);
                    }
                } else {
                    Log.i(Tag, url + " onResponse is null");
                    responseCallBack.onError(null);
                }
            }
        });
    }

    /**
     * 批量添加倒数日记录
     */
    public static void batchAddCountDown(List<UploadCountDownBean> uploadCountDownBeans, final ResponseCallBack responseCallBack) {
        if (!NetworkUtils.isConnected()) {
            // Same flow as addCountDown, except that the whole list is serialized as one JSON
            // array and posted to the batch endpoint; an empty list is sent as [].
            responseCallBack.onError("");
            return;
        }
        String noteJson = new Gson().toJson(uploadCountDownBeans);
        String url = BASE_URL + API_COUNTDOWN_ADD_BATCH;
        Log.i(Tag, url + " onRequestParams:" + noteJson);
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), noteJson))
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    return response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onSuccess(String bean) {
                if (!TextUtils.isEmpty(bean)) {
                    Log.i(Tag, url + " onResponse:" + bean);

                    try {
                        SuccessResult result = new Gson().fromJson(bean, SuccessResult.class);
                        // Same rule as the single upload: only code 200 reaches onSucces, with
                        // result.getData().
                        if (result == null || result.getCode() != 200) {
                            responseCallBack.onError(null);
                            Log.i(Tag, url + " onResponse result is null");
                        } else {
                            responseCallBack.onSucces(result.getData());
                            Log.i(Tag, url + " onResponse result" + result.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(Tag, url + " onResponse Exception" + e.getMessage());
                        responseCallBack.onError(null);
                    }
                } else {
                    Log.i(Tag, url + " onResponse is null");
                    responseCallBack.onError(null);
                }
            }
        });
    }

    /**
     * 上报
     */
    public static void report(String title, String content) {
        // Does nothing when the title or content is empty or the device is offline; otherwise both
        // strings go to ApiUtils.snmiReport.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content) || !NetworkUtils.isConnected()) return;
        ApiUtils.snmiReport(title, content);
    }

    /**
     * Callback used by getHomeTab and the count-down uploads. onError receives null, or an empty
     * string from the upload calls when offline. onSucces receives either the first navigation
     * entry or the result data.
     */
    public interface ResponseCallBack {
        public void onError(String bean);

        public void onSucces(Object bean);
    }
}
