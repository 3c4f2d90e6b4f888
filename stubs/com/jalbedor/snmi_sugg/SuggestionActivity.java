// Stand-in for the maker's feedback library: the feedback screen. Feedback is sent nowhere; a
// non-empty text counts as accepted and is answered through the class named by "clzName".
package com.jalbedor.snmi_sugg;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalbedor.snmi_sugg.Interface.SuggestionInterface;

public class SuggestionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("意见反馈");
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        EditText content = new EditText(this);
        content.setHint("请输入反馈内容");
        content.setMinLines(4);
        Button submit = new Button(this);
        submit.setText("提交");
        root.addView(content);
        root.addView(submit);
        String kfNumber = getIntent().getStringExtra("kfNumber");
        if (!TextUtils.isEmpty(kfNumber)) {
            TextView kf = new TextView(this);
            kf.setText("客服电话：" + kfNumber);
            root.addView(kf);
        }
        setContentView(root);

        submit.setOnClickListener(v -> {
            if (TextUtils.isEmpty(content.getText().toString().trim())) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            SuggestionInterface answer = answerOf(getIntent().getStringExtra("clzName"));
            if (answer != null) {
                answer.doReqSuccessed(this);
            } else {
                finish();
            }
        });
    }

    /** A new instance of the named class when it implements SuggestionInterface, else null. */
    private static SuggestionInterface answerOf(String clzName) {
        if (TextUtils.isEmpty(clzName)) {
            return null;
        }
        try {
            Class<?> clz = Class.forName(clzName);
            if (!SuggestionInterface.class.isAssignableFrom(clz)) {
                return null;
            }
            return (SuggestionInterface) clz.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
