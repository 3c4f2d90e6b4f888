// Stand-in for the maker's base library: the common AppCompatActivity base of its screens.
package com.jalbedor.baselibrary.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import me.jessyan.autosize.AutoSize;

public abstract class BaseActivity extends AppCompatActivity {
    private boolean autoSizeEnable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen returning 0 sets its content and calls the three steps itself.
        if (getLayout() != 0) {
            setContentView(getLayout());
            initView();
            initData();
            initListener();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (autoSizeEnable) {
            AutoSize.autoConvertDensityOfGlobal(this);
        }
    }

    /** Switches the density adaptation on resume on or off. */
    public void setAutoSizeEnable(boolean enable) {
        autoSizeEnable = enable;
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /** Whether ads may show on this screen. */
    public abstract boolean isOpenAd();

    /** Name of the screen in reports. */
    public abstract String getName();
}
