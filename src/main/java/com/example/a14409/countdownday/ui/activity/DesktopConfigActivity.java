package com.example.a14409.countdownday.ui.activity;

import android.widget.TextView;

import com.example.a14409.countdownday.R;

/**
 * Text screen on configuring the desktop widget: HelpActivity's screen with other texts.
 */
public class DesktopConfigActivity extends HelpActivity {

    @Override
    protected void loadViewLayout() {
        ((TextView) findViewById(R.id.head_title)).setText("小组件设置");
        ((TextView) findViewById(R.id.help_content)).setText("1. 长按桌面上的小组件，可调整它的大小或将其移除。\n\n"
                + "2. 小组件显示应用中的倒数日，在应用里新增、修改或置顶倒数日后，小组件会随之更新。");
    }
}
