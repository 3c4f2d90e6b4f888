/*
 * Drives MainActivity, which is built and resumed fresh before each test, through its Mine and
 * More tabs and a series of EventBus messages. It checks labels, started activities, dialogs and
 * toasts. post() publishes an EventMessage on the default bus and then calls the inherited idle().
 * click() taps a view and returns the short class name of the next started activity. The helpers
 * read whatever Robolectric recorded most recently, so each assertion depends on the steps before
 * it in the same test.
 */
package com.example.a14409.countdownday.ui;

import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.AppTest;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.EventMessage;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.activity.*;
import com.example.a14409.countdownday.ui.fragment.NewMyFragment;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.jalbedor.login.ui.UserLoginActivity;
import com.jalbedor.login.ui.fragment.MyFragment;
import com.jalbedor.login.ui.utils.SharedPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MineEventsTest extends AppTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // tabs exist before any test step.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private void post(String message) {
        EventBus.getDefault().post(new EventMessage(message));
        idle();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls never see the same
     * start twice. The result is null when nothing was started. A class inside the app package
     * comes back with a leading dot, as in ".ui.activity.SplashNewActivity".
     */
    private String started() {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    private String click(int id) {
        main.findViewById(id).performClick();
        idle();
        return started();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * This throws a NullPointerException if no AlertDialog has been shown yet.
     */
    private static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void mineTabLoginEntriesAndLogout() throws Exception {
        click(R.id.rb_mine);
        assertEquals("未登录", text(R.id.user_name));
        ImageView img = main.findViewById(R.id.user_img);
        // The avatar appears only after some delay, so the loop polls up to 100 times with 50 ms
        // sleeps (about 5 s), calling idle() between checks.
        for (int i = 0; i < 100 && img.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull(img.getDrawable());
        main.findViewById(R.id.user_title_menu).performClick();
        // The login screen is built from the intent the header tap started. The form is the first
        // child of its content root: child 0 is the name field, and clicking child 1 submits it.
        ViewGroup form = (ViewGroup) ((ViewGroup) Robolectric.buildActivity(UserLoginActivity.class, shadowOf(main)
                .getNextStartedActivity()).setup().get().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("小明");
        form.getChildAt(1).performClick();
        // The new name is expected only after MainActivity goes through pause and resume.
        controller.pause().resume();
        assertEquals("小明", text(R.id.user_name));
        // Once logged in, the same header row opens the profile editor instead of the login
        // screen.
        assertTrue(click(R.id.user_title_menu).endsWith("EditeUserActivity"));
        assertTrue(click(R.id.setting_menu).endsWith("SettingActivity"));
        click(R.id.lxkf_menu);
        assertEquals("客服电话：400-000-0000", alert());
        assertTrue(click(R.id.idea_menu).endsWith("SuggestionActivity"));
        // The stored login flag is cleared before "logout" is posted, so the tab falls back to the
        // not-logged-in label.
        SharedPUtils.setUserSuccess(main, false);
        post("logout");
        assertEquals("未登录", text(R.id.user_name));
    }

    @Test
    public void mineFragmentKeepsItsOwnSetup() {
        // The fragment gets "x.Login" as its last argument. Even after a NewMyFragment is
        // constructed, the settings tap must still carry that value as the clsName extra.
        MyFragment mine = MyFragment.newInstance("400", "wx", "", MainActivity.class.getName(), "x.Login");
        new NewMyFragment(); // sets MyFragment's statics anew, as the next MainActivity does
        // commitNow attaches the fragment synchronously, so getView() is non-null on the next
        // line.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mine).commitNow();
        mine.getView().findViewById(R.id.setting_menu).performClick();
        assertEquals("x.Login", shadowOf(main).getNextStartedActivity().getStringExtra("clsName"));
    }

    @Test
    public void dailyDialogsAndTaskGuides() {
        // The first "showNewCountDownGuide" shows a dialog, and tapping its ll_bottom opens the
        // guide activity. Posting the message again must not show another dialog, so the latest
        // one is the same object.
        post("showNewCountDownGuide");
        Dialog guide = getLatestDialog();
        guide.findViewById(R.id.ll_bottom).performClick();
        assertEquals(".ui.activity.NewCountDownGuideActivity", started());
        post("showNewCountDownGuide");
        assertSame(guide, getLatestDialog());
        // The WeChat toast is read after the second mini-program post, through the toast's message
        // TextView.
        post("showGuideMiniProgram");
        Dialog mini = getLatestDialog();
        mini.findViewById(R.id.bt_guide).performClick();
        post("showGuideMiniProgram");
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("请先安装微信", toast.getText().toString());
        // The first "showTaskGuide1" is expected to show nothing new. Only the second post brings
        // up the task alert.
        post("showTaskGuide1");
        assertSame(mini, getLatestDialog());
        post("showTaskGuide1");
        assertEquals(main.getString(R.string.str_task_ad_1), alert());
        post("showTaskGuide2");
        assertEquals(main.getString(R.string.str_task_ad_2), alert());
    }

    @Test
    public void listsThemeCleanModeAndShowAd() {
        post("showAd");
        assertEquals(".ui.activity.SplashNewActivity", started());
        RecyclerView.Adapter<?> list = ((RecyclerView) main.findViewById(R.id.recycler_main)).getAdapter();
        // Counts are taken relative to the current item count, so existing rows do not matter. One
        // inserted Compile row plus "updateCountDown" must add exactly one item.
        int rows = list.getItemCount();
        CompileData row = new CompileData();
        row.date = "2030-01-01";
        row.createDate = new java.util.Date();
        SQLCreate sql = new SQLCreate(main, "Compile");
        sql.Insert(row);
        post("updateCountDown");
        assertEquals(rows + 1, list.getItemCount());
        // The row is deleted by compileid, and "delete_account" is then expected to refresh the
        // list back to the original count.
        sql.delete("compileid", row);
        post("delete_account");
        assertEquals(rows, list.getItemCount());
        // With the old theme type stored, "changeTheme" must give the bottom tab group a
        // background.
        SPStaticUtils.put("theme_type", "theme_type_old");
        post("changeTheme");
        assertNotNull(main.findViewById(R.id.rg_main).getBackground());
        // With ads enabled, turning on clean mode is expected to make ll_fl visible.
        SPStaticUtils.put("is_open_ad", true);
        click(R.id.rb_more);
        click(R.id.more_tab_clean_mode);
        assertEquals(VISIBLE, main.findViewById(R.id.ll_fl).getVisibility());
    }
}
