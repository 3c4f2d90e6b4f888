// Stand-in for EasyFloat's PermissionUtils (not served by any registry).
package com.lzf.easyfloat.permission;

import android.content.Context;
import android.provider.Settings;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** Whether the app may draw over other apps. */
    public static boolean checkPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
