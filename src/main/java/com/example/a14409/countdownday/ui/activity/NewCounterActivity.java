/*
 * Form for creating or editing one Compile row. bindViews picks the mode from the intent and
 * either takes the passed row or builds a new one, and processLogic copies its title, date and
 * kind into the fields. save validates the input, writes it back onto the same object, inserts or
 * updates it through SQLCreate, posts updateCountDown on the EventBus and closes with RESULT_OK.
 * The date picker writes dates as yyyy-MM-dd.
 */
package com.example.a14409.countdownday.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.entity.EventMessage;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.utils.DateUtil;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SmToast;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * New ("type" "0") or edited ("type" "1" with "CompileData") countdown or count-up. A new row is a
 * count-up unless "kind" says "倒计时".
 */
public class NewCounterActivity extends BaseActivity {
    @BindView(R.id.finish_head)
    View headBack;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.head_save)
    TextView headSave;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rg_kind)
    RadioGroup rgKind;

    /**
     * Decided once in bindViews. It later picks the header text and whether save inserts or
     * updates.
     */
    private boolean isEdit;
    private CompileData compileData;

    @Override
    protected int getContentId() {
        return R.layout.activity_new_counter;
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected void bindViews() {
        isEdit = "1".equals(getIntent().getStringExtra("type"));
        if (isEdit) {
            // Edits to this object reach the database only through updateCompileData in save.
            compileData = (CompileData) getIntent().getSerializableExtra("CompileData");
        } else {
            compileData = new CompileData();
            // For example, kind null or any other value gives type "正计时", while "倒计时" gives "其他",
            // the type save also uses for countdowns.
            compileData.type = "倒计时".equals(getIntent().getStringExtra("kind")) ? "其他" : "正计时";
        }
    }

    @Override
    protected void loadViewLayout() {
        headTitle.setText(isEdit ? "编辑" : "新建");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        etTitle.setText(compileData.headline);
        tvDate.setText(compileData.date);
        // Any type other than "正计时" counts as a countdown, so "其他" checks rb_countdown.
        rgKind.check("正计时".equals(compileData.type) ? R.id.rb_countup : R.id.rb_countdown);
    }

    @Override
    protected void setListener() {
        headBack.setOnClickListener(v -> finish());
        tvDate.setOnClickListener(v -> pickDate());
        headSave.setOnClickListener(v -> save());
    }

    private void pickDate() {
        Calendar calendar = Calendar.getInstance();
        // An empty field opens the picker on today. Otherwise it opens on the shown date, which
        // str2Date parses from the text.
        if (tvDate.length() > 0) {
            calendar.setTime(DateUtil.str2Date(tvDate.getText().toString()));
        }
        // DatePickerDialog months start at 0, hence month + 1. For example, month 0 and day 5 give
        // "-01-05" after the four-digit year.
        new DatePickerDialog(this, (view, year, month, day) ->
                tvDate.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void save() {
        String title = etTitle.getText().toString().trim();
        // trim makes a title of only spaces count as empty, and the stored headline is the trimmed
        // text.
        if (TextUtils.isEmpty(title)) {
            SmToast.toast("请输入标题");
            return;
        }
        // The field can only be filled from the row or the picker, so a non-empty text is taken as
        // a valid date.
        if (tvDate.length() == 0) {
            SmToast.toast("请选择日期");
            return;
        }
        compileData.headline = title;
        compileData.date = tvDate.getText().toString();
        // A countdown keeps its own type; one turned from a count-up becomes "其他".
        if (rgKind.getCheckedRadioButtonId() == R.id.rb_countup) {
            compileData.type = "正计时";
        } else if ("正计时".equals(compileData.type)) {
            compileData.type = "其他";
        }
        SQLCreate sqlCreate = new SQLCreate(this, "Compile");
        if (isEdit) {
            sqlCreate.updateCompileData(compileData);
        } else {
            sqlCreate.Insert(compileData);
        }
        // Inserts and updates post the same event, so listeners cannot tell them apart.
        EventBus.getDefault().post(new EventMessage("updateCountDown"));
        // RESULT_OK tells a caller that something was saved; leaving through the back button
        // leaves RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }
}
