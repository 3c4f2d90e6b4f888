/*
 * Covers the tool screens one per test: DateComputeActivity's before/after dates and days between
 * two picked dates, TimerCountActivity's start/pause/reset, CalendarActivity's date line, and the
 * page WorkActivity loads. Helpers read and type into views of the current activity in act, and
 * pick drives the DatePickerDialog a tap opens, running the main looper around each step so posted
 * updates land before assertions.
 */
package com.example.a14409.countdownday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.InputType;
import android.webkit.WebView;
import android.widget.CalendarView;
import android.widget.TextView;

import com.example.a14409.countdownday.ui.activity.util.CalendarActivity;
import com.example.a14409.countdownday.ui.activity.util.DateComputeActivity;
import com.example.a14409.countdownday.ui.activity.util.TimerCountActivity;
import com.example.a14409.countdownday.ui.activity.util.WorkActivity;
import com.example.a14409.countdownday.utils.Contants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;

/** The tool screens: date calculator, days between, timer, calendar, work page. */
@RunWith(RobolectricTestRunner.class)
public class ToolsDateTest extends AppTest {
    /**
     * Indexed by ISO day of week minus one, Monday first.
     */
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private Activity act;

    private String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private void type(int id, String s) {
        ((TextView) act.findViewById(id)).setText(s);
    }

    private static String week(LocalDate d) {
        return WEEK[d.getDayOfWeek().getValue() - 1];
    }

    /** Taps the view, then picks the date in the date dialog it opens. */
    private void pick(int id, LocalDate d) {
        act.findViewById(id).performClick();
        idle();
        DatePickerDialog dlg = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so March is passed as 2.
        dlg.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void startDateCompute() {
        act = Robolectric.buildActivity(DateComputeActivity.class).setup().get();
        idle();
    }

    @Test
    public void dateBeforeAndAfterFromTodayAndPickedDate() {
        // The base date starts at today and the week label follows it.
        startDateCompute();
        LocalDate today = LocalDate.now();
        assertEquals(today.toString(), text(R.id.date));
        assertEquals(week(today), text(R.id.week));
        type(R.id.before_day, "10");
        assertEquals(today.minusDays(10).toString(), text(R.id.before_date));
        assertEquals(week(today.minusDays(10)), text(R.id.week_before));
        type(R.id.after_day, "100");
        assertEquals(today.plusDays(100).toString(), text(R.id.after_date));
        assertEquals(week(today.plusDays(100)), text(R.id.week_after));
        LocalDate base = today.minusYears(1);
        pick(R.id.ll_date, base);
        assertEquals(base.toString(), text(R.id.date));
        assertEquals(week(base), text(R.id.week));
        // the typed counts are recomputed from the new base
        assertEquals(base.minusDays(10).toString(), text(R.id.before_date));
        assertEquals(base.plusDays(100).toString(), text(R.id.after_date));
        type(R.id.before_day, "3");
        assertEquals(base.minusDays(3).toString(), text(R.id.before_date));
    }

    @Test
    public void dayFieldRules() {
        startDateCompute();
        pick(R.id.date, LocalDate.of(2024, 3, 5));
        // lenient roll-over into February of a leap year
        type(R.id.before_day, "10");
        // 2024-03-05 minus 10 days passes 29 February: 5 days back is 02-29, 10 days back is
        // 02-24.
        assertEquals("2024-02-24", text(R.id.before_date));
        assertEquals("星期六", text(R.id.week_before));
        type(R.id.after_day, "400");
        // 400 days: 365 reach 2025-03-05 because 29 February 2024 is already behind, and 35 more
        // reach 04-09.
        assertEquals("2025-04-09", text(R.id.after_date));
        // whole days only: neither field takes a decimal point
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((TextView) act.findViewById(R.id.before_day)).getInputType());
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((TextView) act.findViewById(R.id.after_day)).getInputType());
        // too large for int: computes with 0
        type(R.id.before_day, "99999999999");
        // The result equals the base date, as if 0 days were typed.
        assertEquals("2024-03-05", text(R.id.before_date));
        // cleared text keeps the last result
        type(R.id.before_day, "");
        assertEquals("2024-03-05", text(R.id.before_date));
    }

    @Test
    public void daysBetweenTwoPickedDates() {
        startDateCompute();
        act.findViewById(R.id.getDays).performClick();
        idle();
        LocalDate today = LocalDate.now();
        // Before any pick both ends are today, so the count is 0.
        assertEquals("0天", text(R.id.days));
        pick(R.id.ll_start, today.minusDays(40));
        assertEquals(today.minusDays(40).toString(), text(R.id.start_date));
        assertEquals(week(today.minusDays(40)), text(R.id.start_week));
        // Only the start moved, 40 days back, so the end is still today.
        assertEquals("40天", text(R.id.days));
        pick(R.id.ll_end, today.plusDays(325));
        assertEquals(week(today.plusDays(325)), text(R.id.end_week));
        // 40 days before today to 325 after is 365 days.
        assertEquals("365天", text(R.id.days));
        pick(R.id.ll_end, today.minusDays(50));
        // The end now lies before the start, 50 versus 40 days back, and the count is the absolute
        // 10 days.
        assertEquals("10天", text(R.id.days));
    }

    @Test
    public void timerStartsPausesResets() {
        act = Robolectric.buildActivity(TimerCountActivity.class).setup().get();
        assertEquals("00:00:00.0", text(R.id.tv_time));
        act.findViewById(R.id.btn_start).performClick();
        assertEquals("暂停", text(R.id.btn_start));
        // idleFor advances the looper clock 61.5 s, firing each tick posted meanwhile, so the
        // display reads a minute and a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(61500));
        assertTrue(text(R.id.tv_time).startsWith("00:01:01."));
        act.findViewById(R.id.btn_start).performClick();
        assertEquals("开始", text(R.id.btn_start));
        // Pausing shows the exact 61.5 s elapsed on the fake clock.
        assertEquals("00:01:01.5", text(R.id.tv_time));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five idle seconds while paused must not move the display.
        assertEquals("00:01:01.5", text(R.id.tv_time));
        act.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Resuming adds from the paused value: 61.5 s plus 1 s is 62.5 s.
        assertEquals("00:01:02.5", text(R.id.tv_time));
        act.findViewById(R.id.btn_reset).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Reset clears the time and restores the start label even after a further second idles.
        assertEquals("00:00:00.0", text(R.id.tv_time));
        assertEquals("开始", text(R.id.btn_start));
    }

    @Test
    public void calendarShowsPickedDayWithWeekdayAndLunar() {
        act = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        LocalDate today = LocalDate.now();
        assertTrue(text(R.id.tv_date).startsWith(today + " " + week(today) + " 农历"));
        CalendarView cv = act.findViewById(R.id.calendar_view);
        // The date-change listener is read from CalendarView's internal delegate and called
        // directly, as a user selection would.
        CalendarView.OnDateChangeListener l = ReflectionHelpers.getField(
                ReflectionHelpers.getField(cv, "mDelegate"), "mOnDateChangeListener");
        // Month 1 is zero-based February, so this selects 2024-02-10, a Saturday.
        l.onSelectedDayChange(cv, 2024, 1, 10);
        assertEquals("2024-02-10 星期六 农历正月初一", text(R.id.tv_date));
    }

    @Test
    public void workShowsItsPage() {
        act = Robolectric.buildActivity(WorkActivity.class).setup().get();
        idle();
        WebView web = act.findViewById(R.id.web_view);
        assertEquals(Contants.WORK_URL, shadowOf(web).getLastLoadedUrl());
    }
}
