/*
 * Runs the countdown and count-up lists of MainActivity as a user does, then checks the rules
 * under them: first-start seeding of wallpapers and sample rows, the style guide, ordering, count
 * texts and save checks. Rows are added through NewCounterActivity and read back both from the
 * screen and from the "Compile" store through SqlGain; activity results are replayed by hand.
 * MainActivity is rebuilt by start, so a, main and the settings store carry state between the
 * steps of one test.
 */
package com.example.a14409.countdownday.lists;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.view.*;
import android.widget.*;

import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.AppTest;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.original.*;
import com.example.a14409.countdownday.entity.ui.*;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.activity.*;
import com.example.a14409.countdownday.ui.activity.more.MoreActivity;
import com.example.a14409.countdownday.ui.adapter.PositiveAdapter;
import com.example.a14409.countdownday.utils.*;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** Countdown and count-up lists: each use as a user runs it, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;
    private MainActivity a;

    @Before
    @After
    public void reset() {
        // A static flag that outlives a test, so it is cleared both before and after each one.
        Constents.ISRESU = false;
    }

    @Test
    public void firstStartSeedsAndGuidesOnce() throws Exception {
        start();
        SQLCreate db = new SQLCreate(a, "Compile");
        int assets = a.getAssets().list("categoryBg").length;
        // Waits until the background seeding has stored one wallpaper for each file in the
        // categoryBg assets.
        poll(() -> db.queryAllWallPaper().size() == assets);
        Set<String> open = new TreeSet<>();
        // The asset URL prefix is 33 characters long, so characters 33 to 40 are the first seven
        // of the file name.
        db.queryWallPaperByIsLock("false").forEach(w -> open.add(w.getBgUrl().substring(33, 40)));
        assertEquals("[listfj1, listfj2, listjr1, listjr2, listjy1, listjy2, listks1, listks2]", open.toString());
        assertEquals(assets - 8, db.queryWallPaperByIsLock("true").size());
        View image = ((ViewGroup) guide().getChildAt(0)).getChildAt(0), newStyle = find(guide(), "立即体验");
        assertTrue(a.findViewById(R.id.iv_guide_close).isShown());
        image.performClick();
        image.performClick();
        newStyle.performClick();
        // Two image taps and the try-new button must select the new style and empty the guide; the
        // child count is appended to check both in one string.
        assertEquals("theme_type_new0", SPStaticUtils.getString("theme_type") + guide().getChildCount());
        assertFalse(a.findViewById(R.id.rl_guide_bg).isShown());

        startAndJoinWallpaperThread();
        // A second start must not seed the wallpapers again, and the store then holds the two
        // seeded sample rows.
        assertEquals(assets + "[正计时, 其他]", db.queryAllWallPaper().size() + types());
        assertEquals(0, guide().getChildCount());

        // Removing the flag makes the next start show the guide again.
        SPStaticUtils.remove("initGuideManager"); // as on a new install
        start();
        find(guide(), "继续使用旧样式").performClick();
        assertEquals("theme_type_old", SPStaticUtils.getString("theme_type"));
        assertFalse(a.findViewById(R.id.rl_guide_bg).isShown());
        SPStaticUtils.remove("initGuideManager");
        // Closing the guide by its icon also selects the new style.
        start().findViewById(R.id.iv_guide_close).performClick();
        assertEquals("theme_type_new0", SPStaticUtils.getString("theme_type") + guide().getChildCount());
    }

    /** Starts MainActivity and waits for the thread that seeds or logs the wallpapers. */
    private void startAndJoinWallpaperThread() throws InterruptedException {
        // Threads alive before the start are remembered, so only threads the start creates are
        // joined.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        start();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Only unnamed threads, which get the default "Thread-" prefix, are joined, each for
            // at most 5 s.
            if (!before.contains(t) && t.getName().startsWith("Thread-")) {
                t.join(5000);
            }
        }
    }

    @Test
    public void startWithFewWallpapers() throws Exception {
        WallPaper paper = new WallPaper();
        paper.setBgUrl("file:///android_asset/categoryBg/listjr1.jpg");
        new SQLCreate(app, "Compile").insertWallPaper(paper);
        List<Throwable> errors = new Vector<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught errors from the seeding thread are collected instead of dropped, and the old
        // handler is put back before asserting.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
        startAndJoinWallpaperThread();
        Thread.setDefaultUncaughtExceptionHandler(old);
        assertEquals("[]", errors.toString());
    }

    @Test
    public void countdownTab() throws Exception {
        start();
        // A fresh store shows one seeded countdown row.
        assertEquals("[新年]", titles());
        String count = text(rows().get(0), R.id.item_count);
        // Waits for the row's count text to change, proving it ticks.
        poll(() -> !text(rows().get(0), R.id.item_count).equals(count));
        rows().get(0).performClick();
        checkDetail(next());
        plus().performClick();
        save(next(), "考试", 10);
        assertEquals("[考试, 新年]", titles());
        assertEquals("[正计时, 其他, 其他]", types());

        // Values as the lock screen leaves them; the next resume must open that row's detail.
        SPStaticUtils.put("from", "lock"); // as the lock screen leaves it
        // Index 2 in stored order is the seeded New Year row, which checkDetail expects.
        SPStaticUtils.put("compileId", "" + stored(a).get(2).getCompileid());
        main.pause().resume();
        checkDetail(next());
    }

    private void checkDetail(Intent show) {
        View v = Robolectric.buildActivity(ShowActivity.class, show).setup().get().getWindow().getDecorView();
        LocalDate newYear = LocalDate.of(LocalDate.now().getYear() + 1, 1, 1);
        // Days from today to the next 1 January, shown with the Chinese full weekday name.
        long days = newYear.toEpochDay() - LocalDate.now().toEpochDay();
        assertEquals("新年还有" + days + "天" + newYear + " " + newYear.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA), text(v, R.id.tv_name) + text(v, R.id.tv_state)
                + text(v, R.id.tv_count) + text(v, R.id.tv_date));
    }

    @Test
    public void countUpTab() {
        openCountUpTab();
        // The count-up tab starts with one seeded row.
        assertEquals("[您开始使用正计时]", titles());
        add(plus(), "健身", -3);
        assertTrue(a.findViewById(R.id.floatbutton).isShown());
        add(a.findViewById(R.id.floatbutton), "读书", -1);
        assertEquals("[您开始使用正计时, 读书, 健身]", titles());
        rows().get(0).performClick();
        // The tab passes "正计时" as the "type" extra with the row.
        assertEquals("正计时您开始使用正计时", extra(next()));
        a.findViewById(R.id.ll_setting).performClick();
        Robolectric.buildActivity(MoreActivity.class, next()).setup().get().findViewById(R.id.more_order).performClick();
        // Item 1 orders newest first; the list re-sorts on the next resume.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 按创建时间由新到旧
        main.pause().resume();
        assertEquals("[读书, 健身, 您开始使用正计时]", titles());
    }

    @Test
    public void countUpEditAndDelete() {
        openCountUpTab();
        add(plus(), "健身", -3);
        add(plus(), "读书", -1);
        rows().get(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit).performClick();
        Intent edit = next();
        // The same edit screen renames the row, and the replayed RESULT_OK makes the list reload.
        save(edit, "看书", -1);
        shadowOf(a).receiveResult(edit, Activity.RESULT_OK, null);
        assertEquals("[您开始使用正计时, 看书, 健身]", titles());
        rows().get(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        confirm("看书");
        assertEquals("[您开始使用正计时, 健身]", titles());

        // The swipe menu is reached through the row's parent chain from the inner view rows
        // returns.
        ViewGroup menu = ((View) rows().get(1).getParent().getParent()).findViewById(R.id.swipe_right);
        menu.getChildAt(0).performClick();
        // The swipe edit action passes type "1" rather than the tab name.
        assertEquals("1健身", extra(next()));
        menu.getChildAt(1).performClick();
        confirm("健身");
        assertEquals("[您开始使用正计时]", titles());
    }

    @Test
    public void countUpAndToolsHeadersFollowChosenStyle() {
        start();
        find(guide(), "继续使用旧样式").performClick();
        int dark = a.getResources().getColor(R.color.colorPrimaryDark);
        assertEquals(dark, header(R.id.rb_util));
        assertEquals(dark, header(R.id.rb_order_count));
        SPStaticUtils.put("theme_type", "theme_type_new");
        // Under the new style the header background colour is 0.
        assertEquals(0, header(R.id.rb_util));
    }

    private int header(int tab) {
        a.findViewById(tab).performClick();
        idle();
        return ((ColorDrawable) a.findViewById(R.id.rl_head).getBackground()).getColor();
    }

    private MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return a = main.get();
    }

    private ViewGroup guide() {
        return a.findViewById(R.id.ll_guide);
    }

    private void openCountUpTab() {
        start().findViewById(R.id.rb_order_count).performClick();
        idle();
    }

    /** FloatDragView's add button, the last view put into the tab. */
    private View plus() {
        ViewGroup tab = a.findViewById(R.id.ll_main);
        // Relies on the add button being the last child added to the tab.
        return tab.getChildAt(tab.getChildCount() - 1);
    }

    private Intent next() {
        return shadowOf(a).getNextStartedActivity();
    }

    private static String extra(Intent i) {
        return i.getStringExtra("type") + ((CompileData) i.getSerializableExtra("CompileData")).headline;
    }

    private void add(View button, String title, int days) {
        button.performClick();
        Intent intent = next();
        save(intent, title, days);
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, null);
    }

    private void confirm(String title) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除< " + title + " >这个提醒?", shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Fills NewCounterActivity as a user does (title, a date picked days from today) and saves. */
    private static void save(Intent intent, String title, int days) {
        Activity n = Robolectric.buildActivity(NewCounterActivity.class, intent).setup().get();
        ((EditText) n.findViewById(R.id.et_title)).setText(title);
        n.findViewById(R.id.tv_date).performClick();
        LocalDate day = LocalDate.now().plusDays(days);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        n.findViewById(R.id.head_save).performClick();
        assertTrue(n.isFinishing());
    }

    /** The rows on screen after a layout pass (inside a swipe row, the row's own view). */
    private List<View> rows() {
        idle();
        ViewGroup rv = a.findViewById(R.id.recycler_main);
        // 1 << 30 is the EXACTLY mode bit of MeasureSpec, giving fixed 1080 × 4000 px specs.
        rv.measure(1 << 30 | 1080, 1 << 30 | 4000); // EXACTLY
        rv.layout(0, 0, 1080, 4000);
        List<View> list = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            ViewGroup c = rv.getChildAt(i).findViewById(R.id.swipe_content);
            // Inside a swipe row the visible row is the first child of swipe_content; other rows
            // are used as they are.
            list.add(c == null ? rv.getChildAt(i) : c.getChildAt(0));
        }
        return list;
    }

    private String titles() {
        List<String> list = new ArrayList<>();
        rows().forEach(row -> list.add(text(row, R.id.item_title)));
        return list.toString();
    }

    private String types() {
        List<String> list = new ArrayList<>();
        stored(a).forEach(d -> list.add(d.type));
        return list.toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static List<CompileData> stored(Context c) {
        return SqlGain.getSqlGain().OvertimeSqlGain(new SQLCreate(c, "Compile"), "", "");
    }

    private static View find(View v, String text) {
        // Depth first: children are searched before the view itself, and the first match wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return v instanceof TextView && text.equals(((TextView) v).getText().toString()) ? v : null;
    }

    private static void poll(BooleanSupplier done) throws InterruptedException {
        // Up to 200 × 50 ms, about 10 s, running the main looper each time; the final assert fails
        // if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static CompileData row(String title, int days) {
        // Built in memory only; callers insert it or hand it to an adapter.
        CompileData d = new CompileData();
        d.headline = title;
        d.date = LocalDate.now().plusDays(days).toString();
        d.stick = "0";
        d.createDate = new Date();
        return d;
    }

    @Test
    public void pinnedFirstThenChosenOrder() {
        int[] days = {1, 9, 5, -2};
        for (int i = 0; i < 4; i++) {
            CompileData d = row("ABCD".substring(i, i + 1), days[i]);
            d.stick = i == 1 ? "1" : "0";
            // createDate is i ms after the epoch, so A is oldest and D newest.
            d.createDate = new Date(i);
            new SQLCreate(app, "Compile").Insert(d);
        }
        // B is pinned and always first. Nearest by distance from today: A at 1, D at 2 back, C at
        // 5. Newest: D, C, A. Oldest: A, C, D.
        String[] expected = {"BADC", "BDCA", "BACD"}; // nearest date, newest, oldest
        for (SearchOrderE e : SearchOrderE.values()) {
            SearchOrderE.saveSp(e);
            StringBuilder s = new StringBuilder();
            stored(app).forEach(d -> s.append(d.headline));
            assertEquals(expected[e.ordinal()], s.toString());
        }
    }

    @Test
    public void countTextAndRowLayout() {
        List<CompileData> list = Arrays.asList(row("A", 3), row("B", -3), row("C", 3));
        PositiveAdapter adapter = new PositiveAdapter(app, list);
        // Each entry is the row's orientation, 1 vertical or 0 horizontal, followed by whether the
        // title is a direct child of the row.
        String[] shapes = {"1true", "0false", "0true"}; // first card, new-theme row, old-theme row
        for (int i = 0; i < 3; i++) {
            list.get(i).fieldType = i;
            BaseViewHolder h = bind(adapter, i);
            assertEquals(shapes[i], ((LinearLayout) h.itemView).getOrientation() + ""
                    + (h.getView(R.id.item_title).getParent() == h.itemView));
        }
        // With the clock shown, a date 3 days ahead is 2 whole days plus the hours to its
        // midnight; 3 days back reads 3 days plus a clock.
        assertTrue((count(adapter, 0) + count(adapter, 1)).matches("还有2天 (\\d\\d:?){3}已经3天 (\\d\\d:?){3}"));
        CountType.saveSp(CountType.ONLY_DAY);
        // ONLY_DAY gives plain day differences in both directions.
        assertEquals("还有3天已经3天", count(adapter, 0) + count(adapter, 1));
    }

    private BaseViewHolder bind(PositiveAdapter adapter, int position) {
        // A bare FrameLayout parent is enough to inflate the row outside a RecyclerView.
        BaseViewHolder h = adapter.onCreateViewHolder(new FrameLayout(app), adapter.getItemViewType(position));
        adapter.onBindViewHolder(h, position);
        return h;
    }

    private String count(PositiveAdapter adapter, int position) {
        BaseViewHolder h = bind(adapter, position);
        return text(h.itemView, R.id.item_state) + text(h.itemView, R.id.item_count);
    }

    @Test
    public void saveRefusesEmptyTitleOrNoDate() {
        NewCounterActivity n = Robolectric.buildActivity(NewCounterActivity.class, new Intent().putExtra("type", "0")).setup().get();
        ((EditText) n.findViewById(R.id.et_title)).setText("  ");
        n.findViewById(R.id.head_save).performClick();
        assertEquals("请输入标题", toast());
        ((EditText) n.findViewById(R.id.et_title)).setText("生日");
        n.findViewById(R.id.head_save).performClick();
        assertEquals("请选择日期", toast());
        assertFalse(n.isFinishing());
        // Neither refusal saves a row.
        assertEquals(0, stored(n).size());
    }

    private static String toast() { // ToastUtils' own view
        idle();
        // ToastUtils sets its own view, so the text is read from its message view instead of the
        // toast's plain text.
        return text(ShadowToast.getLatestToast().getView(), android.R.id.message);
    }
}
