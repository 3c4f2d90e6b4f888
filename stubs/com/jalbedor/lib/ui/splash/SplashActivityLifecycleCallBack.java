// Stand-in for the maker's ad library: the switch for the splash ad shown on return from the
// background. No such ad exists here; the flag is kept for the callers that set it.
package com.jalbedor.lib.ui.splash;

public class SplashActivityLifecycleCallBack {
    /** Whether the next return to the foreground may show the splash ad. */
    public static boolean showAd = true;

    /** Pauses the return-splash cycle: the next return to the foreground shows nothing. */
    public static void apuseLoop() {
        showAd = false;
    }
}
