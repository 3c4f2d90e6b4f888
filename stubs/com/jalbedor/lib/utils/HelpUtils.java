// Stand-in for the maker's ad library: VIP purchase and ad helpers. Neither billing nor an ad
// service exists here: purchase answers unpaid, the task guide is a plain dialog without an ad.
package com.jalbedor.lib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

public class HelpUtils {

    public interface OnClick {
        void onClick();
    }

    /** VIP purchase is not available: the user stays unpaid and nothing changes. */
    public static void onVipClick(Activity activity) {
        Toast.makeText(activity, "会员购买暂不可用", Toast.LENGTH_SHORT).show();
    }

    /** Shows the task text with one button that runs the callback and closes the dialog. */
    public static void showTaskGuideWithAd(Activity activity, OnClick onClick, String text) {
        new AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton("确定", (dialog, which) -> {
                    onClick.onClick();
                    dialog.dismiss();
                })
                .show();
    }

    /** No ad service here: nothing is placed in the container. */
    public static void showTopMessageAd(Activity activity, FrameLayout container) {
        Log.i("HelpUtils", "showTopMessageAd: no ad service");
    }
}
