// Stand-in for the maker's base library: checks for installed apps and answerable intents.
package com.jalbedor.baselibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class CommonUtils {

    /** True when the package (e.g. "com.tencent.mobileqq") is installed. */
    public static boolean isQQClientAvailable(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when some activity answers the intent. */
    public static boolean isValidIntent(Context context, Intent intent) {
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
