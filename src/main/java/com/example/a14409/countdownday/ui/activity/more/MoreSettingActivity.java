/*
 * Signs the user out. Only setListener does any work: the back arrow finishes the screen, and the
 * logout row clears the stored login through SharedPUtils, posts a "logout" EventMessage on
 * EventBus, shows a short toast and finishes.
 */
package com.example.a14409.countdownday.ui.activity.more;

import android.app.Activity;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.entity.EventMessage;
import com.jalbedor.login.ui.utils.SharedPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Account settings opened from MoreActivity: signs the user out.
 */
public class MoreSettingActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_more_setting;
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
        findViewById(R.id.setting_logout).setOnClickListener(v -> {
            // MainActivity refreshes the Mine tab on "logout".
            SharedPUtils.setUserLogin(this, null);
            SharedPUtils.setUserSuccess(this, false);
            EventBus.getDefault().post(new EventMessage("logout"));
            ToastUtils.showShort("已退出登录");
            finish();
        });
    }
}
