// Stand-in for XSkinLoader's SkinManager (not served by any registry): no resource engine, it only keeps the chosen skin file.
package com.wind.me.xskinloader;

import android.util.Log;

import com.blankj.utilcode.util.SPUtils;

public class SkinManager {

    private static final String TAG = "SkinManager";
    private static final String KEY_SKIN_PATH = "skin_path";
    private static final SkinManager INSTANCE = new SkinManager();

    private SkinManager() {
    }

    public static SkinManager get() {
        return INSTANCE;
    }

    public void loadSkin(String skinPath) {
        SPUtils.getInstance("xskinloader").put(KEY_SKIN_PATH, skinPath);
        Log.i(TAG, "no skin engine here: kept skin file " + skinPath + ", views keep their look");
    }

    public void restoreToDefaultSkin() {
        SPUtils.getInstance("xskinloader").remove(KEY_SKIN_PATH);
        Log.i(TAG, "no skin engine here: skin file cleared, default look");
    }
}
