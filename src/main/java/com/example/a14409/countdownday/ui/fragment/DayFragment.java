/*
 * Shows the number of days between two dates, both starting as today. Tapping either row opens a
 * date picker. The chosen date goes into start or end, and show redraws both dates, their weekdays
 * and the absolute day difference. The difference comes from dayNumber, which counts days in UTC.
 */
package com.example.a14409.countdownday.ui.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.utils.DateUtil;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Days between two picked dates (both start as today).
 */
public class DayFragment extends Fragment {
    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.start_week)
    TextView startWeek;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.end_week)
    TextView endWeek;
    @BindView(R.id.days)
    TextView days;

    private String start = DateUtil.getDayNow();
    private String end = DateUtil.getDayNow();
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day, container, false);
        unbinder = ButterKnife.bind(this, view);
        // show runs only after binding, because it writes into the bound TextViews.
        show();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ll_start, R.id.ll_end})
    public void onViewClicked(View view) {
        // Captured so the picker callback, which runs later, knows which of the two dates to
        // overwrite.
        boolean isStart = view.getId() == R.id.ll_start;
        Calendar calendar = Calendar.getInstance();
        // The picker always opens on today's date, not on the current value of start or end.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT,
                (view1, year, month, dayOfMonth) -> {
                    // DatePickerDialog gives months from 0, hence the +1. For example, 2024, 1, 9
                    // becomes "2024-02-09".
                    String date = String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth);
                    if (isStart) {
                        start = date;
                    } else {
                        end = date;
                    }
                    show();
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    private void show() {
        startDate.setText(start);
        startWeek.setText(DateUtil.getWeekOfDate(start));
        endDate.setText(end);
        endWeek.setText(DateUtil.getWeekOfDate(end));
        // Taking the absolute value means the order of the two dates does not matter. For example,
        // start 2024-03-01 and end 2024-02-01 give 29 days, since 2024 is a leap year.
        days.setText(Math.abs(dayNumber(end) - dayNumber(start)) + "天");
    }

    /** Whole days since the epoch of a "yyyy-MM-dd" date, counted in UTC so DST cannot shift it. */
    private static long dayNumber(String date) {
        String[] parts = date.split("-");
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear zeroes the time fields Calendar.getInstance filled from the clock; without it, the
        // current hour and minute would stay and skew the day count.
        c.clear();
        c.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        // The value is an exact multiple of one day, so the division is exact. For example,
        // 1970-01-02 gives 86400000 / 86400000 = 1.
        return c.getTimeInMillis() / 86400000L;
    }
}
