package com.example.a14409.countdownday.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;

/**
 * Text screen on adding the desktop widget. The texts are in activity_help; DesktopConfigActivity
 * reuses the screen with its own texts.
 */
public class HelpActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_help;
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void loadViewLayout() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
