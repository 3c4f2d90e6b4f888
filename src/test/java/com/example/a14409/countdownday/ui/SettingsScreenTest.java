/*
 * Runs the settings rows, the More tab and the logout path as taps. It records every message these
 * screens publish, in order, in posted. Before each test the instance registers on the default
 * EventBus (EventMessage texts) and on LocalEvent.theme (plain Strings). After each test it
 * unregisters, clears Constents.ISRESU and wipes the xskinloader preferences, so flags and skin
 * paths from one test do not leak into the next. The static helpers here also serve
 * SettingsRulesTest.
 */
package com.example.a14409.countdownday.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.a14409.countdownday.AppTest;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.LocalEvent;
import com.example.a14409.countdownday.entity.EventMessage;
import com.example.a14409.countdownday.entity.original.*;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.activity.*;
import com.example.a14409.countdownday.ui.activity.more.*;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.utils.SaveShare;
import com.jalbedor.lib.ui.splash.ADConstant;
import com.jalbedor.login.ui.bean.UserBean;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.jalbedor.snmi_sugg.SuggestionActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** MoreActivity's rows, the More tab and the account settings, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest extends AppTest {
    /**
     * Messages from both buses land here in arrival order. Tests compare its toString, as in
     * "[change, change]".
     */
    final List<String> posted = new ArrayList<>();

    @Subscribe
    public void onMessage(EventMessage m) {
        posted.add(m.getMessage());
    }

    /**
     * This method carries Guava's Subscribe annotation, which is the one LocalEvent.theme's
     * registration picks up. The greenrobot annotation above is a different type.
     */
    @com.google.common.eventbus.Subscribe
    public void onTheme(String s) {
        posted.add(s);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
        LocalEvent.theme.register(this);
    }

    @After
    public void reset() {
        EventBus.getDefault().unregister(this);
        LocalEvent.theme.unregister(this);
        // ISRESU is set by the order picker and would otherwise carry into later tests.
        Constents.ISRESU = false;
        SPUtils.getInstance("xskinloader").clear();
    }

    static MoreActivity more() {
        return Robolectric.buildActivity(MoreActivity.class).setup().get();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Each settings row is a ViewGroup whose child 1 is the TextView that shows its current value.
     */
    static String value(Activity a, int row) {
        return text(((ViewGroup) a.findViewById(row)).getChildAt(1));
    }

    /**
     * If the row shows no dialog, this returns whatever AlertDialog was shown last, possibly one
     * from an earlier tap.
     */
    static AlertDialog tap(Activity a, int row) {
        a.findViewById(row).performClick();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps the row, picks the given entry; returns the preselected one. */
    static int pick(Activity a, int row, int choice) {
        // The preselected position is read before the click changes it. For example, with
        // THREE_DAYS_BEFORE stored, the remind dialog starts at 2, and picking 3 stores
        // SEVEN_DAYS_BEFORE.
        AlertDialog d = tap(a, row);
        int checked = d.getListView().getCheckedItemPosition();
        shadowOf(d).clickOnItem(choice);
        return checked;
    }

    static Intent next(Activity a, int row) {
        tap(a, row);
        // Like every getNextStartedActivity call, this removes the intent it returns.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void remindSwitchPersists() {
        // The switch is child 1 of the remind row. One click must store true under remind_state,
        // and a fresh screen must then show switch_compile checked.
        SwitchCompat s = (SwitchCompat) ((ViewGroup) more().findViewById(R.id.more_remind_state)).getChildAt(1);
        s.performClick();
        assertEquals(true, SPUtil.get(s.getContext(), "remind_state", false));
        assertTrue(((SwitchCompat) more().findViewById(R.id.switch_compile)).isChecked());
    }

    @Test
    public void remindTimePicker() {
        RemindTimeE.saveSp(RemindTimeE.THREE_DAYS_BEFORE);
        MoreActivity a = more();
        assertEquals("提前3天", value(a, R.id.more_remind_time));
        assertEquals(2, pick(a, R.id.more_remind_time, 3));
        assertEquals(RemindTimeE.SEVEN_DAYS_BEFORE, RemindTimeE.instanceSp());
        assertEquals("提前7天", value(a, R.id.more_remind_time));
    }

    @Test
    public void orderPicker() {
        SearchOrderE.saveSp(SearchOrderE.CREATE_OLD_FIRST);
        MoreActivity a = more();
        // CREATE_OLD_FIRST is preselected at position 2. Picking 1 must store CREATE_NEW_FIRST,
        // relabel the row and set ISRESU.
        assertEquals(2, pick(a, R.id.more_order, 1));
        assertEquals(SearchOrderE.CREATE_NEW_FIRST, SearchOrderE.instanceSp());
        assertEquals("按创建时间由新到旧", value(a, R.id.more_order));
        assertTrue(Constents.ISRESU);
    }

    @Test
    public void countStylePicker() {
        CountType.saveSp(CountType.ONLY_DAY);
        MoreActivity a = more();
        // ONLY_DAY is preselected at position 0, and picking 1 must store ALL_MINS.
        assertEquals(0, pick(a, R.id.count_style, 1));
        assertEquals(CountType.ALL_MINS, CountType.instanceSp());
        assertEquals("显示天时分秒", text(a.findViewById(R.id.style_selected)));
    }

    @Test
    public void fontSizeHandsSkinFile() {
        MoreActivity a = more();
        // Item 0 stores the large size and writes skin_path to an existing theme/big.apk file.
        // Item 1 goes back to medium and must remove skin_path entirely.
        pick(a, R.id.more_fontsize, 0);
        assertEquals("大", SPUtil.get(a, "LocalEvent.font", "中"));
        assertEquals("大", value(a, R.id.more_fontsize));
        String skin = SPUtils.getInstance("xskinloader").getString("skin_path");
        assertTrue(skin, skin.endsWith("theme/big.apk") && new File(skin).isFile());
        pick(a, R.id.more_fontsize, 1);
        assertEquals("中", value(a, R.id.more_fontsize));
        assertFalse(SPUtils.getInstance("xskinloader").contains("skin_path"));
    }

    /** With the permissions granted, taps the background row, then the dialog's choice. */
    static MoreActivity background(MoreActivity a, int choice) {
        // The grant is made on the application so the row's tap opens the choice dialog directly
        // instead of asking for permissions. The dialog's view is then clicked by its id.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.more_theme).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        return a;
    }

    @Test
    public void presetBackgroundStoredAndRepainted() throws Exception {
        MoreActivity a = background(more(), R.id.dialog_image_default);
        // The request started for a result is replayed into SelectedActivity. Its list is laid out
        // at 900×900 so child 0 exists to tap, and that result is handed back to MoreActivity.
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        SelectedActivity s = Robolectric.buildActivity(SelectedActivity.class, req.intent).setup().get();
        RecyclerView rv = s.findViewById(R.id.rv_category);
        rv.measure(0, 0);
        rv.layout(0, 0, 900, 900);
        rv.getChildAt(0).performClick();
        shadowOf(a).receiveResult(req.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertTrue(SaveShare.getValue(a, "image").startsWith("file:///android_asset/categoryBg/"));
        // Exactly one "change" must have been published for one background choice.
        assertEquals("[change]", posted.toString());
        View bg = a.findViewById(R.id.more_space);
        // The background loads after a delay, so this polls up to 200 × 50 ms (about 10 s) for a
        // BitmapDrawable.
        for (int i = 0; i < 200 && !(bg.getBackground() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(bg.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void galleryAndCameraBackgroundsStored() {
        ActivityController<MoreActivity> screen = Robolectric.buildActivity(MoreActivity.class).setup();
        MoreActivity a = background(screen.get(), R.id.dialog_image_album);
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        // ImageSelectActivity opens a picker at setup. Answering that picker with a content URI
        // must make ImageSelectActivity pass the same URI on to MoreActivity, which stores it.
        ImageSelectActivity g = Robolectric.buildActivity(ImageSelectActivity.class, req.intent).setup().get();
        Intent get = shadowOf(g).getNextStartedActivity();
        shadowOf(g).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        shadowOf(a).receiveResult(req.intent, shadowOf(g).getResultCode(), shadowOf(g).getResultIntent());
        assertEquals("content://media/1", SaveShare.getValue(a, "image"));
        Intent cam = shadowOf(background(a, R.id.dialog_image_camera)).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
        a = screen.recreate().get(); // as on a rotation while the camera is open
        // The camera result arrives at the recreated instance with no data. The stored path must
        // still point under external storage and end in .jpg, so the target path has to survive
        // recreation.
        shadowOf(a).receiveResult(cam, Activity.RESULT_OK, null);
        String path = SaveShare.getValue(a, "image");
        assertTrue(path, path.startsWith(Environment.getExternalStorageDirectory().getPath()) && path.endsWith(".jpg"));
        // Each of the two backgrounds adds one "change" message.
        assertEquals("[change, change]", posted.toString());
    }

    @Test
    public void helpAndDesktopConfigOpen() {
        MoreActivity a = more();
        Intent help = next(a, R.id.more_desktop);
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // HelpActivity is built from the started intent to check that it sets up with that intent.
        Robolectric.buildActivity(HelpActivity.class, help).setup();
        Intent config = next(a, R.id.more_desktop_config);
        Activity c = Robolectric.buildActivity(DesktopConfigActivity.class, config).setup().get();
        assertEquals("小组件设置", text(c.findViewById(R.id.head_title)));
    }

    @Test
    public void feedbackOpensStandIn() {
        Intent i = next(more(), R.id.more_feedback);
        assertEquals(SuggestionActivity.class.getName(), i.getComponent().getClassName());
        // The feedback screen gets the KF_NUMBER value and the calling class name as extras.
        assertEquals(ADConstant.KF_NUMBER, i.getStringExtra("kfNumber"));
        assertEquals(MoreActivity.class.getName(), i.getStringExtra("clzName"));
    }

    @Test
    public void checkUpdateReturnsAndQqRowsSayQqIsMissing() {
        MoreActivity a = more();
        // The update-check tap is only expected to run without failing. The next two taps read
        // their toasts differently: one through the toast's message view, the other through its
        // recorded text.
        tap(a, R.id.more_check_update);
        tap(a, R.id.more_qq);
        assertEquals("请先安装QQ", text(ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)));
        tap(a, R.id.more_server);
        assertEquals("检查到您手机没有安装QQ客户端，请安装后使用该功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreTabOpensSettingsAndStoresCleanMode() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        m.findViewById(R.id.rb_more).performClick();
        idle();
        // On the More tab, the settings entry must open MoreActivity. Turning on clean mode must
        // store clean_mode_open and publish exactly one "clean_mode_change".
        assertEquals(MoreActivity.class.getName(), next(m, R.id.more_tab_setting).getComponent().getClassName());
        tap(m, R.id.more_tab_clean_mode);
        assertTrue(SPStaticUtils.getBoolean("clean_mode_open"));
        assertEquals("[clean_mode_change]", posted.toString());
        // The controller is torn down so this MainActivity does not outlive the test.
        c.pause().stop().destroy();
    }

    @Test
    public void accountSettingsLogsOut() {
        // A stored user lets the logout row be tested. The tap must clear that user, publish
        // "logout" and finish the screen.
        SharedPUtils.setUserLogin(RuntimeEnvironment.getApplication(), new UserBean.User());
        Activity s = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        s.findViewById(R.id.setting_logout).performClick();
        assertNull(SharedPUtils.getUserLogin(s));
        assertEquals("[logout]", posted.toString());
        assertTrue(s.isFinishing());
    }
}
