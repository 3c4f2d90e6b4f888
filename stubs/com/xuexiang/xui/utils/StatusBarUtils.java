// Stand-in for XUI's StatusBarUtils (not served by any registry).
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.view.WindowManager;

public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Hides the status bar through the window's full-screen flag. */
    public static void fullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
