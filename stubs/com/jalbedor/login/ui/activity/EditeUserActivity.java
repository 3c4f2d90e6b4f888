// Stand-in for the maker's sign-in library: edits the nickname of the stored user.
package com.jalbedor.login.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jalbedor.login.ui.bean.UserBean;
import com.jalbedor.login.ui.utils.SharedPUtils;

public class EditeUserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("编辑资料");
        UserBean.User user = SharedPUtils.getUserLogin(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        EditText nickname = new EditText(this);
        nickname.setHint("昵称");
        nickname.setText(user.getNickname());
        Button save = new Button(this);
        save.setText("保存");
        root.addView(nickname);
        root.addView(save);
        setContentView(root);

        save.setOnClickListener(v -> {
            user.setNickname(nickname.getText().toString().trim());
            SharedPUtils.setUserLogin(this, user);
            finish();
        });
    }
}
