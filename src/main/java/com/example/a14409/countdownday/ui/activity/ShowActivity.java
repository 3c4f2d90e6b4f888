/*
 * Detail screen for one Compile row. loadViewLayout takes the row from the intent as an object, or
 * loads it by the id string passed, and processLogic closes the screen if none was found;
 * otherwise show() fills the texts, background and text colour. Two buttons start SkinSetActivity
 * and SetScreenActivity for a result. onActivityResult then writes a new skin into the row and
 * redraws it, or records the row's id under screen_id. The sqlCreate and compileData fields are
 * shared by all these steps, and BaseActivity's call order sets them before any listener can fire.
 */
package com.example.a14409.countdownday.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.carbs.android.gregorianlunarcalendar.library.data.ChineseCalendar;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.activity.screen.SetScreenActivity;
import com.example.a14409.countdownday.ui.adapter.PositiveAdapter;
import com.example.a14409.countdownday.utils.ConstantCode;
import com.example.a14409.countdownday.utils.DateUtil;
import com.example.a14409.countdownday.utils.ImageUtils;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SmToast;

/**
 * Detail of one row, given as "CompileData" or, from the lock screen, as its id in "compileId".
 * From here the row gets its wallpaper and text colour (SkinSetActivity) and is chosen for the lock
 * screen (SetScreenActivity).
 */
public class ShowActivity extends BaseActivity {
    /**
     * Request codes that let onActivityResult tell the two child screens apart.
     */
    private static final int REQUEST_SKIN = 1;
    private static final int REQUEST_SCREEN = 2;

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.finish_head)
    View headBack;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_skin)
    TextView tvSkin;
    @BindView(R.id.tv_screen)
    TextView tvScreen;

    private SQLCreate sqlCreate;
    private CompileData compileData;

    @Override
    protected int getContentId() {
        return R.layout.activity_show;
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected void bindViews() {
        // Created in bindViews so it exists before loadViewLayout may query it.
        sqlCreate = new SQLCreate(this, "Compile");
    }

    @Override
    protected void loadViewLayout() {
        if (getIntent().hasExtra("CompileData")) {
            compileData = (CompileData) getIntent().getSerializableExtra("CompileData");
        } else {
            // Without a CompileData extra, compileId must be a decimal string, or Long.parseLong
            // throws NumberFormatException. The null check in processLogic covers a row that was
            // not found.
            compileData = sqlCreate.queryData(Long.parseLong(getIntent().getStringExtra("compileId")));
        }
        // The header shows whatever the caller passed as type; when there is none the title is
        // left blank.
        headTitle.setText(getIntent().getStringExtra("type"));
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The row named by the lock screen may have been deleted since.
        if (compileData == null) {
            // setListener still runs afterwards from BaseActivity, but its handlers read
            // compileData only when tapped.
            finish();
            return;
        }
        show();
    }

    private void show() {
        tvName.setText(compileData.headline);
        // Uses PositiveAdapter's helpers, so the detail shows the same wording and day count as
        // that list.
        tvState.setText(PositiveAdapter.state(compileData.date));
        tvCount.setText(PositiveAdapter.days(compileData.date) + "天");
        tvDate.setText(compileData.date + " " + DateUtil.getWeekOfDate(compileData.date));
        // An empty bg_path loads nothing, so ivBg keeps whatever it showed before.
        if (!TextUtils.isEmpty(compileData.bg_path)) {
            Glide.with(this).load(compileData.bg_path).into(ivBg);
        }
        if (!TextUtils.isEmpty(compileData.textColor)) {
            // Stored as a decimal ARGB int, the form SkinSetActivity returns.
            int color = Integer.parseInt(compileData.textColor);
            // Applies the one colour to these four text views only; tvSkin and tvScreen keep
            // theirs.
            for (TextView textView : new TextView[]{tvName, tvState, tvCount, tvDate}) {
                ImageUtils.setTextColor(this, color, textView);
            }
        }
    }

    @Override
    protected void setListener() {
        headBack.setOnClickListener(v -> finish());
        tvSkin.setOnClickListener(v -> {
            Intent intent = new Intent(this, SkinSetActivity.class);
            intent.putExtra("name", compileData.headline);
            // The displayed texts go along as strings, read from the views after show() filled
            // them.
            intent.putExtra("distance", tvState.getText().toString());
            intent.putExtra("distance2", tvCount.getText().toString());
            intent.putExtra("endtime", tvDate.getText().toString());
            intent.putExtra("bg", compileData.bg_path);
            intent.putExtra("textColor", compileData.textColor);
            startActivityForResult(intent, REQUEST_SKIN);
        });
        tvScreen.setOnClickListener(v -> {
            Intent intent = new Intent(this, SetScreenActivity.class);
            // date goes as epoch millis from str2Date. date2 carries the lunar form only when
            // dateType is "1" and is empty otherwise.
            intent.putExtra("date", DateUtil.str2Date(compileData.date).getTime());
            intent.putExtra("date2", "1".equals(compileData.dateType) ? ChineseCalendar.toLunar(compileData.date) : "");
            intent.putExtra("name", compileData.headline);
            intent.putExtra("bg_image", compileData.bg_path);
            // The same id is what onActivityResult stores under screen_id on RESULT_OK.
            intent.putExtra("compileid", compileData.getCompileid());
            startActivityForResult(intent, REQUEST_SCREEN);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the custom result code counts; any other result, such as going back, leaves the row
        // unchanged.
        if (requestCode == REQUEST_SKIN && resultCode == ConstantCode.IMAGE_RESULE_CODE) {
            // SkinSetActivity may return the image, the text colour, or both.
            String bg = data.getStringExtra(ConstantCode.IMAGE_RESULE_STRING);
            String textColor = data.getStringExtra(ConstantCode.TEXT_COLOR_RESULE_STRING);
            // A missing extra keeps the old value, so returning only a colour does not wipe the
            // background.
            if (bg != null) {
                compileData.bg_path = bg;
            }
            if (textColor != null) {
                compileData.textColor = textColor;
            }
            // The row is saved and redrawn even when neither extra was present.
            sqlCreate.updateCompileData(compileData);
            show();
        } else if (requestCode == REQUEST_SCREEN && resultCode == RESULT_OK) {
            // Stored as a long; this runs only when SetScreenActivity returns RESULT_OK.
            SPStaticUtils.put("screen_id", compileData.getCompileid());
            SmToast.toast("锁屏设置成功");
        }
    }
}
