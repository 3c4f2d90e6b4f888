// Stand-in for the maker's base library: app information helpers.
package com.jalbedor.baselibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /** The installed version name, "" when the package cannot be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
