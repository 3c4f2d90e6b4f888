// Stand-in for the maker's task-centre library: a plain screen titled 任务中心 naming the task it was
// opened with. The reward tasks themselves are not rebuilt.
package com.jalbedor.sm_fl.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalbedor.sm_fl.utils.Contants;

public class HomaMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("任务中心");
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("任务中心");
        title.setTextSize(20);
        root.addView(title);
        String task = getIntent().getStringExtra(Contants.sp_taskCenter);
        if (!TextUtils.isEmpty(task)) {
            TextView taskName = new TextView(this);
            taskName.setText(task);
            taskName.setTextSize(16);
            root.addView(taskName);
        }
        setContentView(root);
    }
}
