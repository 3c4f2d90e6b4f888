// Stand-in for the maker's sign-in library: its settings screen, reduced to signing out.
package com.jalbedor.login.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jalbedor.login.ui.utils.SharedPUtils;

public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        Button logout = new Button(this);
        logout.setText("退出登录");
        root.addView(logout);
        setContentView(root);

        logout.setOnClickListener(v -> {
            SharedPUtils.setUserLogin(this, null);
            SharedPUtils.setUserSuccess(this, false);
            setResult(RESULT_OK);
            finish();
        });
    }
}
