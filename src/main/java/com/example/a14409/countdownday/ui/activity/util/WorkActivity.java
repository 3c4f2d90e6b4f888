/*
 * Hosts WebFragment in the fl_work container, with a back arrow that finishes the screen.
 */
package com.example.a14409.countdownday.ui.activity.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.ui.fragment.WebFragment;

/**
 * Hosts the work page (WebFragment).
 */
public class WorkActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_work;
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void loadViewLayout() {
        // replace swaps out whatever fragment already sits in fl_work, so the container holds a
        // single page. Each call of this hook creates a fresh WebFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_work, new WebFragment()).commit();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
