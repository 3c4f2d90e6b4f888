/*
 * A stopwatch driven by a Handler on the main looper. While it runs, tick reposts itself every 100
 * ms and displays elapsed plus the time since startTime. Pausing folds the current run into
 * elapsed and removes tick. Reset removes tick and zeroes everything. All times come from
 * SystemClock.elapsedRealtime, so changing the wall clock does not move the count.
 */
package com.example.a14409.countdownday.ui.activity.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;

/**
 * Stopwatch: start/pause toggles, reset stops and clears. Shows tenths of a second.
 */
public class TimerCountActivity extends BaseActivity {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_start)
    Button btnStart;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Time counted before the last start. */
    private long elapsed;
    /**
     * The elapsedRealtime value at the last start; it is only read while running is true.
     */
    private long startTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showTime(elapsed + SystemClock.elapsedRealtime() - startTime);
            // The runnable reschedules itself indefinitely, so only removeCallbacks stops it. The
            // 100 ms step matches the tenths digit shown.
            handler.postDelayed(this, 100);
        }
    };

    @Override
    protected int getContentId() {
        return R.layout.activity_timer_count;
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void loadViewLayout() {
        showTime(0);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @OnClick({R.id.iv_back, R.id.btn_start, R.id.btn_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_start:
                if (running) {
                    // Example: elapsed 5000, started at 100000, paused at 103250. The sum is 8250
                    // ms, shown as 00:00:08.2.
                    elapsed += SystemClock.elapsedRealtime() - startTime;
                    handler.removeCallbacks(tick);
                    showTime(elapsed);
                    btnStart.setText("开始");
                } else {
                    startTime = SystemClock.elapsedRealtime();
                    // tick is posted at once rather than delayed, so the display starts updating
                    // on the next pass of the main loop.
                    handler.post(tick);
                    btnStart.setText("暂停");
                }
                // Flipped after either branch, so the button text and running always agree.
                running = !running;
                break;
            case R.id.btn_reset:
                handler.removeCallbacks(tick);
                running = false;
                elapsed = 0;
                showTime(0);
                btnStart.setText("开始");
                break;
        }
    }

    private void showTime(long millis) {
        // Example: 3,723,456 ms gives hours 1, minutes 62 % 60 = 2, seconds 3723 % 60 = 3 and
        // tenths 37234 % 10 = 4, so "01:02:03.4". Hours are not wrapped and widen past 99.
        tvTime.setText(String.format("%02d:%02d:%02d.%d", millis / 3600000, millis / 60000 % 60,
                millis / 1000 % 60, millis / 100 % 10));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the pending tick would keep running on the main looper after the activity
        // is gone.
        handler.removeCallbacks(tick);
    }
}
