/*
 * Drives the lock-screen feature end to end in Robolectric: a row is inserted into the "Compile"
 * store, chosen on its detail screen through SetScreenActivity, and then checked on the screen
 * that a screen-on broadcast opens and in the foreground notice of LockService. The static helpers
 * build rows, open screens, read texts and replay activity results; SkinSetTest imports them too.
 * The chosen row is kept as "screen_id" in the settings store, which the base class clears before
 * and after each test, so every test starts with no choice made.
 */
package com.example.a14409.countdownday;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ActivityInfo;
import android.view.*;
import android.widget.*;

import cn.carbs.android.gregorianlunarcalendar.library.data.ChineseCalendar;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.activity.*;
import com.example.a14409.countdownday.ui.activity.screen.*;
import com.example.a14409.countdownday.ui.service.LockService;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.jalbedor.sm_fl.activity.HomaMainActivity;

import java.text.SimpleDateFormat;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest extends AppTest {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SQLCreate sql() {
        // Each call opens a new SQLCreate on the "Compile" store, so rows written by one helper
        // are visible to the next.
        return new SQLCreate(app(), "Compile");
    }

    static CompileData row(String headline, int days, String type) {
        // The date is counted from today, so a row made with 10 days reads as 9 days and some
        // hours on a countdown that shows time of day.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        CompileData d = new CompileData();
        d.headline = headline;
        d.date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        d.type = type;
        // Chained assignment: both stick and dateType become "0", meaning not pinned and a solar
        // date unless a test changes dateType afterwards.
        d.stick = d.dateType = "0";
        d.createDate = new Date();
        sql().Insert(d);
        return d;
    }

    static ShowActivity show(CompileData d) {
        // ShowActivity needs the row as the "CompileData" extra and the tab name as "type";
        // setup() runs it up to resumed.
        return buildActivity(ShowActivity.class, new Intent().putExtra("CompileData", d).putExtra("type", "倒计时")).setup().get();
    }

    static String text(Object in, int id) {
        // Accepts either an Activity, whose decor view is searched, or any View such as a dialog's
        // decor view or an inflated notice.
        View v = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String cls(Intent i) {
        return i.getComponent().getClassName();
    }

    /** Detail screen, SetScreenActivity, confirm; one dialog asks ask, answered yes. */
    static SetScreenActivity confirm(CompileData row, String ask) {
        ShowActivity show = show(row);
        show.findViewById(R.id.tv_screen).performClick();
        Intent req = shadowOf(show).getNextStartedActivity();
        // The count before the click lets the assertion below prove that confirming opened exactly
        // one new dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        SetScreenActivity set = buildActivity(SetScreenActivity.class, req).setup().get();
        set.findViewById(R.id.head_sub).performClick();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(ask, text(d.getWindow().getDecorView(), R.id.tv_message));
        d.findViewById(R.id.tv_yes).performClick();
        // Hands SetScreenActivity's result code back to ShowActivity for the request it sent; the
        // "screen_id" check that follows expects this step to store the row's id.
        shadowOf(show).receiveResult(req, shadowOf(set).getResultCode(), null);
        assertEquals(row.getCompileid(), SPStaticUtils.getLong("screen_id"));
        return set;
    }

    static Intent screen(String action) {
        // Clearing queued starts first means a null result proves this broadcast started nothing,
        // rather than returning an earlier start.
        shadowOf(app()).clearNextStartedActivities();
        app().sendBroadcast(new Intent(action));
        idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    static View notice(LockService s) {
        // A null intent is passed because the notice is built from stored rows; the foreground
        // notification's RemoteViews are inflated into a FrameLayout so their texts can be read
        // like any view.
        s.onStartCommand(null, 0, 0);
        return shadowOf(s).getLastForegroundNotification().contentView.apply(s, new FrameLayout(s));
    }


    @Test
    public void setScreenPreviewsAndConfirmsRow() throws Exception {
        CompileData row = row("生日", 10, "其他");
        // Only the in-memory copy becomes lunar ("1"); the copy passed through the intent decides
        // how the preview shows the date.
        row.dateType = "1";
        SetScreenActivity set = confirm(row, "锁屏展示功能需要取消手机锁屏密码");
        assertEquals("生日", text(set, R.id.screen_msg_1_1));
        assertTrue(text(set, R.id.screen_msg_2).startsWith(ChineseCalendar.toLunar(row.date) + " "));
        String count = text(set, R.id.screen_msg_4);
        assertTrue(count, count.startsWith("9天"));
        // Waits up to 60 × 50 ms, about 3 s, for the per-second countdown to change, running the
        // main looper after each sleep.
        for (int i = 0; i < 60 && count.equals(text(set, R.id.screen_msg_4)); i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotEquals(count, text(set, R.id.screen_msg_4));
        // With "screen_id" already set by the first confirm, choosing a second row must ask
        // whether to replace the existing choice.
        confirm(row("旅行", 3, "其他"), "当前已有设置的锁屏展示倒计时，是否要对其进行替换？");
    }

    static SetScreenActivity preview(long date, long id) {
        return buildActivity(SetScreenActivity.class, new Intent().putExtra("date", date).putExtra("compileid", id)).setup().get();
    }

    @Test
    public void setScreenRules() {
        long now = System.currentTimeMillis();
        // 86730000 ms is 86400000 (one day) plus 330000 (5 min 30 s), so the text reads 1天05分 and
        // the seconds fall from 30 while the test runs, hence the 0 to 39 pattern.
        SetScreenActivity set = preview(now + 86730000L, 5);
        assertEquals("还有", text(set, R.id.screen_msg_3));
        assertTrue(text(set, R.id.screen_msg_4).matches("1天05分[0-3]\\d秒"));
        // After a preview of id 5, a stored "screen_id" of 5 still counts as no history while 6
        // does, so only a different row's choice counts.
        assertFalse(SetScreenActivity.hasScreenHistory());
        SPStaticUtils.put("screen_id", 5L);
        assertFalse(SetScreenActivity.hasScreenHistory());
        SPStaticUtils.put("screen_id", 6L);
        assertTrue(SetScreenActivity.hasScreenHistory());
        // over a year, h:m:s come from the remaining difference in both directions
        assertTrue(text(preview(now + 500 * 86400000L + 3723000L, 7), R.id.screen_msg_4).matches("1年135天01时02分0[23]秒"));
        // 800 days back is 2 × 365 plus 70 days; elapsed seconds can only grow, so 03 or 04 is
        // accepted.
        set = preview(now - 800 * 86400000L - 3723000L, 6);
        assertEquals("已过去", text(set, R.id.screen_msg_3));
        assertTrue(text(set, R.id.screen_msg_4).matches("2年70天01时02分0[34]秒"));
    }

    @Test
    public void lockScreenShowsChosenRowAndOpensIt() {
        CompileData row = row("生日", 10, "其他");
        buildService(LockService.class).create();
        // Before any row is chosen, turning the screen on opens nothing.
        assertNull(screen(Intent.ACTION_SCREEN_ON));
        SPStaticUtils.put("screen_id", row.getCompileid());
        Intent lock = screen(Intent.ACTION_SCREEN_ON);
        ScreenActivity screen = buildActivity(ScreenActivity.class, lock).setup().get();
        assertEquals("生日", text(screen, R.id.screen_msg_1_1));
        assertTrue(text(screen, R.id.screen_msg_4).startsWith("9天"));

        screen.findViewById(R.id.tv_startApp).performClick();
        // The tap goes through SplashNewActivity to MainActivity, which must then open the detail
        // of the chosen row by its id as a string extra.
        Intent main = shadowOf(buildActivity(SplashNewActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get()).getNextStartedActivity();
        Intent detail = shadowOf(buildActivity(MainActivity.class, main).setup().get()).getNextStartedActivity();
        assertEquals("" + row.getCompileid(), detail.getStringExtra("compileId"));

        View scroll = screen.findViewById(R.id.screen_scroll);
        // A release at scroll position 0 is what the screen takes as a swipe away; it must finish
        // and log its report under the "ApiUtils" tag.
        scroll.scrollTo(0, 0);
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(screen.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("ApiUtils").stream().anyMatch(l -> l.msg.startsWith("report screen_finish_time_")));
        // A tap on the tip in a fresh lock screen turns the feature off, so the next screen-on
        // opens nothing.
        buildActivity(ScreenActivity.class, lock).setup().get().findViewById(R.id.ll_lock_tip).performClick();
        assertNull(screen(Intent.ACTION_SCREEN_ON));
    }

    @Test
    public void noticeShowsNearestRowAndItsLinksWork() throws Exception {
        // Two rows 9 and 5 days away; the notice must pick the nearer one.
        row("旅行", 9, "其他");
        row("生日", 5, "其他");
        LockService service = buildService(LockService.class).create().get();
        View v = notice(service);
        assertEquals(app().getString(R.string.app_name) + "温馨提醒", text(v, R.id.tv_title));
        // a tap reaches MainActivity with the "from" value its report reads
        assertEquals("lockService", shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).getSavedIntent().getStringExtra("from"));
        assertEquals("【距离生日还有】5天", text(v, R.id.tv_content));
        v.findViewById(R.id.iv_close).performClick();
        idle();
        Intent link = shadowOf(app()).getNextStartedActivity();
        // The close control's link is resolved through the package manager to confirm it targets
        // SplashNewActivity.
        assertEquals(SplashNewActivity.class.getName(), app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        SplashNewActivity splash = buildActivity(SplashNewActivity.class, link).setup().get();
        // MainActivity is singleTask, so the splash's start is delivered to an existing instance
        // through newIntent instead of creating a second one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app().getPackageManager().getActivityInfo(new ComponentName(app(), MainActivity.class), 0).launchMode);
        buildActivity(MainActivity.class).setup().newIntent(shadowOf(splash).getNextStartedActivity());
        assertNull(shadowOf(splash).getNextStartedActivity()); // MainActivity is started once
        // Handling the link is expected both to start and to stop LockService, in that order.
        assertEquals(LockService.class.getName(), cls(shadowOf(app()).getNextStartedService()));
        assertEquals(LockService.class.getName(), cls(shadowOf(app()).getNextStoppedService()));
    }

    @Test
    public void linksThatCreateMainAreHandled() {
        // A "from" of "stopnotification" must make a newly created MainActivity start and stop
        // LockService, while "task" must send it on to HomaMainActivity.
        buildActivity(MainActivity.class, new Intent().putExtra("from", "stopnotification")).setup();
        assertEquals(LockService.class.getName(), cls(shadowOf(app()).getNextStartedService()));
        assertEquals(LockService.class.getName(), cls(shadowOf(app()).getNextStoppedService()));
        MainActivity main = buildActivity(MainActivity.class, new Intent().putExtra("from", "task")).setup().get();
        assertEquals(HomaMainActivity.class.getName(), cls(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void noticeTextCases() {
        LockService c = buildService(LockService.class).create().get();
        // A row of type "正计时" (count-up) does not count for the notice, so it still reads as if no
        // countdown exists.
        row("纪念", 0, "正计时");
        View v = notice(c);
        assertEquals("您尚未创建倒计时", text(v, R.id.tv_title));
        assertEquals("快来新建一条倒计时吧", text(v, R.id.tv_content));
        // A date in the past gives the expired text and a date of today gives the due-today text;
        // each notice call rebuilds from the store.
        row("考试", -2, "其他");
        assertEquals("【考试已经到期】", text(notice(c), R.id.tv_content));
        row("面试", 0, "其他");
        assertEquals("【面试将在今天到期】", text(notice(c), R.id.tv_content));
    }
}
