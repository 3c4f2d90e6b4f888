/*
 * Adds or subtracts a typed number of days from a base date and shows each resulting date with its
 * weekday. The base date starts as today and can be changed through a date picker; two EditText
 * watchers call compute with a mode of 0 (subtract, from before_day) or 1 (add, from after_day).
 * compute reads the base date back from the date TextView, so that view's text is the shared state
 * every result depends on. Picking a new date re-sets both day fields so their watchers run again
 * against it.
 */
package com.example.a14409.countdownday.ui.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.LocalEvent;
import com.example.a14409.countdownday.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFrament extends Fragment {
    @BindView(R.id.after_day)
    EditText afterDay;
    @BindView(R.id.before_date)
    TextView beforeDate;
    @BindView(R.id.after_date)
    TextView afterDate;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.week_before)
    TextView weekBefore;

    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.before_day)
    EditText beforeDay;
    @BindView(R.id.week_after)
    TextView weekAfter;
    @BindView(R.id.ll_date_before)
    LinearLayout llDateBefore;
    @BindView(R.id.ll_date_after)
    LinearLayout llDateAfter;

    private TimePickerView dateCustomTime;

    /**
     * The inflated view is kept across onCreateView calls so the same views and their watchers
     * survive a view recreation.
     */
    private View mRootView;
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and initView run only the first time, so watchers are attached once and not
        // stacked.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_data_compute, null);
            // 绑定到butterknife
            ButterKnife.bind(this, mRootView);
            initView(mRootView);
        }
        // Binding runs on every call, and this Unbinder is the one onDestroyView releases.
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the theme subscription follows the
        // view's lifetime.
        LocalEvent.theme.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalEvent.theme.unregister(this);
        unbinder.unbind();
    }

    private void initView(View mRootView) {
        date = mRootView.findViewById(R.id.date);
        beforeDay = mRootView.findViewById(R.id.before_day);
        afterDay = mRootView.findViewById(R.id.after_day);
        beforeDate = mRootView.findViewById(R.id.before_date);
        afterDate = mRootView.findViewById(R.id.after_date);
        week = mRootView.findViewById(R.id.week);
        llDate = mRootView.findViewById(R.id.ll_date);
        weekBefore = mRootView.findViewById(R.id.week_before);
        weekAfter = mRootView.findViewById(R.id.week_after);
        // The weekday is derived from the date text just written, so both stay in the same format.
        date.setText(DateUtil.getCurrentDateStr(DateUtil.FORMAT_TYPE_DATE));
        week.setText(DateUtil.getWeekOfDate(date.getText().toString()));


        // type 0 makes compute subtract; the type is fixed per watcher rather than read from the
        // field.
        TextWatcher beforeWatcher = new TextWatcher() {
            int type = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(s.toString())) {
                    int value = 0;
                    try {
                        // Dots are stripped before parsing, so "1.5" becomes 15; text that still
                        // fails to parse leaves value at 0, which shows the base date itself.
                        value = Integer.parseInt(s.toString().replace(".", ""));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    compute(value, type);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        TextWatcher afterWatcher = new TextWatcher() {
            int type = 1;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Cleared text skips the computation, leaving the last result on screen.
                if (!TextUtils.isEmpty(s.toString())) {
                    int value = 0;
                    try {
                        // Unlike the subtract field, dots are not removed here, so "1.5" fails to
                        // parse and computes with 0.
                        value = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    compute(value, type);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        beforeDay.addTextChangedListener(beforeWatcher);
        afterDay.addTextChangedListener(afterWatcher);

    }

    @OnClick({R.id.date, R.id.ll_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.date:
            case R.id.ll_date:
                showDatePicker(date);
                break;

        }
    }

    /**
     * The base date's day of month is shifted by num, and Calendar's default lenient mode rolls
     * the overflow into other months: from 2024-03-05, subtracting 10 sets day -5, which resolves
     * to 2024-02-24.
     */
    private void compute(int num, int type) {//0 减法  1 加法

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date date = null;
            // The base date comes from the on-screen text, not a stored Date, so the picker and
            // the initial setup must write a form str2Date accepts.
            date = DateUtil.str2Date(this.date.getText().toString());
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            int day = c.get(Calendar.DAY_OF_MONTH);
            if (type == 0) {
                c.set(Calendar.DAY_OF_MONTH, day - num);
                String beforeDa = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                beforeDate.setText(beforeDa);
                weekBefore.setText(DateUtil.getWeekOfDate(beforeDa));
            } else {
                c.set(Calendar.DAY_OF_MONTH, day + num);
                String afterDa = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                afterDate.setText(afterDa);
                weekAfter.setText(DateUtil.getWeekOfDate(afterDa));
            }

        } catch (Exception e) {
        }


    }


    /**
     * The dialog always opens on today's date, not on the date currently shown.
     */
    private void showDatePicker(TextView textView) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT,
                (view1, year, month, dayOfMonth) -> {
                    // DatePickerDialog months are zero-based, so month + 1 is written; picking
                    // March 5 2024 gives "2024-03-05".
                    String date = String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth);
                    textView.setText(date);
                    // The base weekday updates here, and the day fields that hold a count are set
                    // again so that their watchers recompute the results from the new base date.
                    week.setText(DateUtil.getWeekOfDate(date));
                    beforeDay.setText(beforeDay.getText());
                    afterDay.setText(afterDay.getText());
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }


}
