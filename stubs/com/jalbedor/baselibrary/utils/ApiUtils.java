// Stand-in for the maker's base library: analytics reports, which are not rebuilt here (log only).
package com.jalbedor.baselibrary.utils;

import android.util.Log;

public class ApiUtils {
    private static final String TAG = "ApiUtils";

    public static void report(String reportId) {
        Log.i(TAG, "report " + reportId);
    }

    public static void snmiReport(String title, String content) {
        Log.i(TAG, "snmiReport " + title + " " + content);
    }
}
