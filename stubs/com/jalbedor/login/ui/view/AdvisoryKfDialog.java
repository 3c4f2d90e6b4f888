// Stand-in for the maker's sign-in library: the contact-support dialog (shows and dials the number).
package com.jalbedor.login.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

public class AdvisoryKfDialog {
    private final String kfNumber;

    public AdvisoryKfDialog(Activity activity, String kfNumber) {
        this.kfNumber = kfNumber;
    }

    public void showDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("联系客服")
                .setMessage("客服电话：" + kfNumber)
                .setPositiveButton("拨打", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + kfNumber))))
                .setNegativeButton("取消", null)
                .show();
    }
}
