/*
 * Shows the text as a short toast through utilcode's ToastUtils.
 */
package com.example.a14409.countdownday.utils;

import com.blankj.utilcode.util.ToastUtils;

public class SmToast {
    public static void toast(String text) {
        ToastUtils.showShort(text);
    }
}
