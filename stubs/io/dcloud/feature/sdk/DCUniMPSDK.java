// Stand-in for the uni-app mini-program SDK's DCUniMPSDK (engine not rebuilt): nothing can run a mini program here.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class DCUniMPSDK {

    public interface IDCUNIMPPreInitCallback {
        void onInitFinished(boolean result);
    }

    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private DCUniMPSDK() {
    }

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    /** There is no engine to start, so the callback hears false at once. */
    public void initialize(Context context, DCSDKInitConfig config, IDCUNIMPPreInitCallback callback) {
        Log.i("DCUniMPSDK", "no mini-program engine: nothing started");
        callback.onInitFinished(false);
    }

    public void openUniMP(Context context, String appId) {
        Toast.makeText(context, "小程序暂不可用：" + appId, Toast.LENGTH_SHORT).show();
    }
}
