// Stand-in for AndroidAutoSize's AutoSize (not served by any registry).
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

public final class AutoSize {

    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        // No design size is configured in this app, so the density is left as it is.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        Log.d("AutoSize", "no design size: density stays " + metrics.density
                + " (" + metrics.widthPixels + "x" + metrics.heightPixels + " px)");
    }
}
