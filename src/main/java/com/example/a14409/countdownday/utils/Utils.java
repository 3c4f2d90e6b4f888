package com.example.a14409.countdownday.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Day counts of a countdown, the foreground check and the WeChat hand-off.
 */
public class Utils {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    // showType is accepted but not used: nothing in the app gives it a meaning.

    /** Whole calendar days from today to date ("yyyy-MM-dd") when it lies ahead, else "0". */
    public static String dateDiff(String date, String showType) {
        long days = daysFromToday(date);
        return days > 0 ? String.valueOf(days) : "0";
    }

    /** Whole calendar days since date ("yyyy-MM-dd") when it lies behind, else "0". */
    public static String dateDiffOut(String date, String showType) {
        long days = daysFromToday(date);
        return days < 0 ? String.valueOf(-days) : "0";
    }

    /** Whole calendar days from today to the date, negative once it has passed. */
    public static long daysFromToday(String date) {
        long today = DateUtil.str2Date(DateUtil.getDayNow()).getTime();
        long target = DateUtil.str2Date(date).getTime();
        // rounding absorbs a daylight-saving hour between the two midnights
        return Math.round((target - today) / (double) DAY_MILLIS);
    }

    /** True when the activity on top is of class className. */
    public static boolean isForeground(Context context, String className) {
        Activity top = ActivityUtils.getTopActivity();
        return top != null && top.getClass().getName().equals(className);
    }

    /**
     * Opens WeChat (no WeChat SDK is part of the app, so the mini-program id and path cannot be
     * handed on); without WeChat installed it says so.
     */
    public static void gotoMiniProgram(Context context, String id, String path) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            ToastUtils.showShort("请先安装微信");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
