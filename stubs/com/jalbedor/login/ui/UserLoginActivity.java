// Stand-in for the maker's sign-in library: the sign-in screen. The sign-in service is not rebuilt:
// the entered nickname becomes a local user.
package com.jalbedor.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalbedor.login.ui.bean.UserBean;
import com.jalbedor.login.ui.utils.SharedPUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

public class UserLoginActivity extends AppCompatActivity {

    /** Opens the sign-in screen; the stand-in has no one-click or WeChat sign-in, so it uses neither id. */
    public static void login(Activity activity, String authSDKInfo, String wxAppId, boolean fullScreen) {
        Intent intent = new Intent(activity, UserLoginActivity.class);
        intent.putExtra("fullScreen", fullScreen);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("fullScreen", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setTitle("登录");
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        EditText nickname = new EditText(this);
        nickname.setHint("请输入昵称");
        Button login = new Button(this);
        login.setText("登录");
        root.addView(nickname);
        root.addView(login);
        setContentView(root);

        login.setOnClickListener(v -> {
            String name = nickname.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
                return;
            }
            UserBean.User user = new UserBean.User();
            user.setUserId(UUID.randomUUID().toString());
            user.setNickname(name);
            user.setHeadimgurl("");
            user.setToken(UUID.randomUUID().toString());
            SharedPUtils.setUserLogin(this, user);
            SharedPUtils.setUserSuccess(this, true);
            EventBus.getDefault().post("loginSucess");
            finish();
        });
    }
}
