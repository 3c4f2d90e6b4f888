// Stand-in for the maker's sign-in library: the stored user and VIP state, in its own preferences.
package com.jalbedor.login.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalbedor.login.ui.bean.UserBean;

public class SharedPUtils {
    private static final String FILE = "user_sp";
    private static final String KEY_USER_SUCCESS = "user_success";
    private static final String KEY_USER = "user_login";
    private static final String KEY_VIP = "is_vip";
    private static final String KEY_VIP_LIFE = "is_vip_life";
    private static final String KEY_VIP_EXPIRE = "vip_expire";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getUserSuccess(Context context) {
        return sp(context).getBoolean(KEY_USER_SUCCESS, false);
    }

    public static void setUserSuccess(Context context, boolean success) {
        sp(context).edit().putBoolean(KEY_USER_SUCCESS, success).apply();
    }

    /** The stored user, null when none. */
    public static UserBean.User getUserLogin(Context context) {
        String json = sp(context).getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, UserBean.User.class);
    }

    /** Stores the user; null clears it. */
    public static void setUserLogin(Context context, UserBean.User user) {
        if (user == null) {
            sp(context).edit().remove(KEY_USER).apply();
        } else {
            sp(context).edit().putString(KEY_USER, new Gson().toJson(user)).apply();
        }
    }

    public static boolean getIsVip(Context context) {
        return sp(context).getBoolean(KEY_VIP, false);
    }

    public static void setIsVip(Context context, boolean vip) {
        sp(context).edit().putBoolean(KEY_VIP, vip).apply();
    }

    public static void setIsVipLife(Context context, boolean vipLife) {
        sp(context).edit().putBoolean(KEY_VIP_LIFE, vipLife).apply();
    }

    /** VIP expiry as "yyyy/MM/dd HH:mm:ss", "" when none. */
    public static String getVipExpire(Context context) {
        return sp(context).getString(KEY_VIP_EXPIRE, "");
    }

    public static void setVipExpire(Context context, String expire) {
        sp(context).edit().putString(KEY_VIP_EXPIRE, expire).apply();
    }
}
