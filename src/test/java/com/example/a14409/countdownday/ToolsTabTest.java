/*
 * Opens the tools tab, UtilsFragment, inside a bare FragmentActivity and taps it as a user would:
 * tool rows must open their screens or the login screen, task rows must open HomaMainActivity with
 * their name, and the rows shown must follow the ad switches. The switches and login flags are
 * static fields or settings values, so reset clears them after each test; open can be called again
 * to rebuild the tab after a switch changes.
 */
package com.example.a14409.countdownday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.activity.util.CalendarActivity;
import com.example.a14409.countdownday.ui.activity.util.DateComputeActivity;
import com.example.a14409.countdownday.ui.activity.util.TimerCountActivity;
import com.example.a14409.countdownday.ui.activity.util.WorkActivity;
import com.example.a14409.countdownday.ui.fragment.UtilsFragment;
import com.example.a14409.countdownday.utils.UtilHelper;
import com.jalbedor.login.ui.UserLoginActivity;
import com.jalbedor.sm_fl.activity.HomaMainActivity;
import com.jalbedor.sm_fl.utils.Contants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The tools tab (UtilsFragment, UtilsAdapter, UtilsTaskAdapter) as a user taps it. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest extends AppTest {
    private ActivityController<FragmentActivity> ctl;
    private FragmentActivity act;
    private View root;

    @After
    public void reset() {
        MyApplication.showOtherAD = true;
        UtilHelper.goRecord = false;
        UtilHelper.openLoginActivity = false;
        SPStaticUtils.remove("is_open_ad");
    }

    private void open() {
        // A plain FragmentActivity hosts the fragment, so only UtilsFragment's own views are
        // inside root.
        ctl = Robolectric.buildActivity(FragmentActivity.class).setup();
        act = ctl.get();
        UtilsFragment f = new UtilsFragment();
        // commitNow attaches the fragment at once, so getView is not null below.
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        idle();
        root = f.getView();
    }

    private List<View> rows(int rvId) {
        RecyclerView rv = root.findViewById(rvId);
        // An exact 3000 px spec lets every row fit, so all rows are laid out and become children.
        int s = View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY);
        rv.measure(s, s);
        rv.layout(0, 0, 3000, 3000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    private Intent next() {
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void toolRowsOpenTheirScreens() {
        open();
        List<String> seen = new ArrayList<>();
        for (View row : rows(R.id.recycler_util)) {
            seen.add(title(row));
            row.performClick();
            Intent i = next();
            switch (title(row)) {
                case "日期计算器": assertEquals(DateComputeActivity.class.getName(), i.getComponent().getClassName()); break;
                case "计时器": assertEquals(TimerCountActivity.class.getName(), i.getComponent().getClassName()); break;
                case "日历": assertEquals(CalendarActivity.class.getName(), i.getComponent().getClassName()); break;
                case "兼职": assertEquals(WorkActivity.class.getName(), i.getComponent().getClassName()); break;
                // The remaining row, the diary, must open the login screen before anything else.
                default: assertEquals(UserLoginActivity.class.getName(), i.getComponent().getClassName());
            }
        }
        assertEquals(Arrays.asList("日记", "兼职", "日期计算器", "计时器", "日历"), seen);
    }

    @Test
    public void taskEntriesOpenTaskCentreWithTheirName() {
        SPStaticUtils.put("is_open_ad", true);
        open();
        List<View> tasks = rows(R.id.rv_task);
        assertEquals(View.VISIBLE, root.findViewById(R.id.rv_task).getVisibility());
        // With is_open_ad set, the task list shows seven entries.
        assertEquals(7, tasks.size());
        for (View row : tasks) {
            row.performClick();
            Intent i = next();
            assertEquals(HomaMainActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(title(row), i.getStringExtra(Contants.sp_taskCenter));
        }
        root.findViewById(R.id.iv_home_guide_task).performClick();
        // The guide image opens the task centre with a fixed entry name.
        assertEquals("早晚领红包", next().getStringExtra(Contants.sp_taskCenter));
    }

    @Test
    public void diaryAsksLoginThenOpensMiniProgram() {
        open();
        rows(R.id.recycler_util).get(0).performClick();
        Intent login = next();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The tab's activity is paused and stopped while login runs, as when another screen covers
        // it.
        ctl.pause().stop();
        UserLoginActivity la = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        // The login form is read by position: child 0 is the name field and child 1 submits.
        ViewGroup form = (ViewGroup) ((ViewGroup) la.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("小明");
        form.getChildAt(1).performClick();
        // Back on the tab, the pending diary request goes on to the mini program, whose opening
        // this environment reports with a toast naming ID_DAILY.
        ctl.restart().resume();
        idle();
        assertEquals("小程序暂不可用：" + UtilHelper.ID_DAILY, ShadowToast.getTextOfLatestToast());
        // Both flags must be cleared once the request has been handled.
        assertFalse(UtilHelper.goRecord || UtilHelper.openLoginActivity);
        // once logged in, the diary opens at once
        ShadowToast.reset();
        rows(R.id.recycler_util).get(0).performClick();
        // Logged in, the diary row starts no activity and goes straight to the toast.
        assertNull(next());
        assertEquals("小程序暂不可用：" + UtilHelper.ID_DAILY, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsFollowAdSwitches() {
        open();
        // With only the default switches, the task list and its guide image are hidden.
        assertEquals(View.GONE, root.findViewById(R.id.rv_task).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.iv_home_guide_task).getVisibility());
        MyApplication.showOtherAD = false;
        SPStaticUtils.put("is_open_ad", true);
        open();
        List<String> seen = new ArrayList<>();
        for (View row : rows(R.id.recycler_util)) seen.add(title(row));
        // Ads off in MyApplication removes the diary and part-time rows and keeps the task list
        // hidden even though is_open_ad is set.
        assertEquals(Arrays.asList("日期计算器", "计时器", "日历"), seen);
        assertEquals(View.GONE, root.findViewById(R.id.rv_task).getVisibility());
    }
}
