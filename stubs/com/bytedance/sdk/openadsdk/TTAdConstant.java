// Stand-in for the Pangle (CSJ) ad SDK's TTAdConstant (ad service not rebuilt).
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    private TTAdConstant() {
    }

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
