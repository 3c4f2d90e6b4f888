// Stand-in for the GDT ad SDK's NativeExpressADData2 (ad service not rebuilt): the type of a loaded ad, which never arrives here.
package com.qq.e.ads.nativ.express2;

import android.view.View;

public interface NativeExpressADData2 {
    int getECPMLevel();

    int getVideoDuration();

    void setAdEventListener(AdEventListener listener);

    void setMediaListener(MediaEventListener listener);

    void render();

    View getAdView();

    void destroy();
}
