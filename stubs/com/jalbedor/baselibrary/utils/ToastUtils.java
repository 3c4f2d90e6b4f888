// Stand-in for the maker's base library: a toast shown from anywhere.
package com.jalbedor.baselibrary.utils;

public class ToastUtils {

    public static void allShow(String text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }
}
