/*
 * Shows the message from layout dialog_yn and hands taps on the yes and no views to the callback;
 * tapping neither dismisses the dialog.
 */
package com.example.a14409.countdownday.widght;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.example.a14409.countdownday.R;

/**
 * A question with 确定 (onY) and 取消 (onN). The callers dismiss it themselves.
 */
public class YNDialog extends Dialog {

    public interface OnClick {
        void onY();

        void onN();
    }

    public YNDialog(Context context, String message, OnClick onClick) {
        super(context, R.style.custom_dialog_sdk);
        setContentView(R.layout.dialog_yn);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        // The callback is called at tap time, so a null onClick fails only when a button is
        // pressed.
        findViewById(R.id.tv_yes).setOnClickListener(v -> onClick.onY());
        findViewById(R.id.tv_no).setOnClickListener(v -> onClick.onN());
    }
}
