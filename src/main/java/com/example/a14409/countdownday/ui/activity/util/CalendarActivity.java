/*
 * Shows a month calendar and one line of text for the picked day. processLogic fills that line
 * with today's date. Each day later tapped in the CalendarView is formatted as a zero-padded
 * year-month-day string and passed through the same showDay method. showDay adds the weekday and
 * the lunar date.
 */
package com.example.a14409.countdownday.ui.activity.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbs.android.gregorianlunarcalendar.library.data.ChineseCalendar;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.utils.DateUtil;

/**
 * Month calendar; the picked day is shown with its weekday and lunar date.
 */
public class CalendarActivity extends BaseActivity {
    @BindView(R.id.calendar_view)
    CalendarView calendarView;
    @BindView(R.id.tv_date)
    TextView tvDate;

    @Override
    protected int getContentId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void loadViewLayout() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        showDay(DateUtil.getDayNow());
    }

    @Override
    protected void setListener() {
        // CalendarView reports months from 0, so one is added before formatting. For example, year
        // 2024, month 0, day 5 becomes "2024-01-05".
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) ->
                showDay(String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth)));
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    private void showDay(String date) {
        // The line holds the date, the weekday from DateUtil, then "农历" and the lunar form,
        // separated by spaces.
        tvDate.setText(date + " " + DateUtil.getWeekOfDate(date) + " 农历" + ChineseCalendar.toLunar(date));
    }
}
