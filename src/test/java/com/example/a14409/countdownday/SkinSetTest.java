/*
 * Checks the skin screen: wallpapers are seeded into the store, SkinSetActivity is opened from a
 * detail screen or on its own, and a chosen background and text colour travel back as the result
 * that ShowActivity stores on the row. Locked wallpapers must be refused on save until an ad
 * switch lets them unlock. MyApplication.showOtherAD is a static field, so it is restored after
 * each test.
 */
package com.example.a14409.countdownday;

import static com.example.a14409.countdownday.LockScreenTest.*;
import static com.example.a14409.countdownday.utils.ConstantCode.*;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.a14409.countdownday.entity.ui.*;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.activity.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SkinSetTest extends AppTest {
    /**
     * Asset URL prefix of the wallpapers; inserted and expected paths both start with it.
     */
    static final String URL = "file:///android_asset/categoryBg/";

    /** 12 locked wallpapers, then 2 unlocked; the skin screen once its list is loaded. */
    static SkinSetActivity open(Intent intent) throws InterruptedException {
        // Indices 0 to 11 are inserted locked and 12 and 13 unlocked.
        for (int i = 0; i < 14; i++) {
            WallPaper w = new WallPaper();
            w.setBgUrl(URL + i + ".jpg");
            w.setIsLock(i < 12 ? "true" : "false");
            sql().insertWallPaper(w);
        }
        SkinSetActivity skin = buildActivity(SkinSetActivity.class, intent).setup().get();
        // The list fills in the background; polls up to 100 × 20 ms, about 2 s, running the main
        // looper each time.
        for (int i = 0; i < 100 && list(skin).getItemCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        return skin;
    }

    static BaseQuickAdapter list(Activity a) {
        return (BaseQuickAdapter) ((RecyclerView) a.findViewById(R.id.select_list)).getAdapter();
    }

    static View item(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        // A measure and layout pass makes the RecyclerView create and bind its holders; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int color(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_name)).getCurrentTextColor();
    }

    static String saved(SkinSetActivity skin) {
        skin.findViewById(R.id.head_save).performClick();
        // A save that is accepted finishes the screen with the chosen path as the
        // IMAGE_RESULE_STRING extra; a refused save leaves it open and gives null.
        return skin.isFinishing() ? shadowOf(skin).getResultIntent().getStringExtra(IMAGE_RESULE_STRING) : null;
    }

    @After
    public void tearDown() {
        MyApplication.showOtherAD = true;
    }

    @Test
    public void skinPickedOnDetailIsStoredAndShown() throws Exception {
        CompileData data = row("生日", 5, "其他");
        ShowActivity show = show(data);
        show.findViewById(R.id.tv_skin).performClick();
        Intent req = shadowOf(show).getNextStartedActivity();
        SkinSetActivity skin = open(req);
        // Of the 14 inserted, the list holds 12, led by the first unlocked one, 12.jpg.
        assertEquals(12, list(skin).getItemCount());
        assertEquals(URL + "12.jpg", ((WallPaper) list(skin).getItem(0)).getBgUrl());

        // rb_2 switches to the text colour list, whose first entry is the text_blue colour.
        skin.findViewById(R.id.rb_2).performClick();
        item(skin, R.id.rv_text_list, 0).performClick();
        int color = skin.getResources().getColor(R.color.text_blue);
        assertEquals(color, color(skin));

        skin.findViewById(R.id.rl_photo).performClick();
        skin.findViewById(R.id.tv_more_skin).performClick();
        // Both the photo row and the "more" link open CategorySelectedActivity, so two starts are
        // queued.
        for (int i = 0; i < 2; i++) {
            assertEquals(CategorySelectedActivity.class.getName(), cls(shadowOf(skin).getNextStartedActivity()));
        }
        CategorySelectedActivity pick = buildActivity(CategorySelectedActivity.class).setup().get();
        // Category position 3 is the one whose background is listjr1.jpg, as the saved path shows.
        item(pick, R.id.rv_category, 3).performClick();
        shadowOf(skin).receiveResult(new Intent(skin, CategorySelectedActivity.class),
                shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals(URL + "listjr1.jpg", saved(skin));
        // Passing the skin result with IMAGE_RESULE_CODE makes ShowActivity write bg_path and the
        // colour, as a decimal string, to the stored row and recolour its name.
        shadowOf(show).receiveResult(req, IMAGE_RESULE_CODE, shadowOf(skin).getResultIntent());
        CompileData stored = sql().queryData(data.getCompileid());
        assertEquals(URL + "listjr1.jpg", stored.bg_path);
        assertEquals("" + color, stored.textColor);
        assertEquals(color, color(show));
    }

    @Test
    public void lockedWallpaper() throws Exception {
        // With ads switched on, a locked wallpaper opens a buy dialog on save.
        SPStaticUtils.put("is_open_ad", true);
        SkinSetActivity skin = open(new Intent());
        // Position 2 holds 0.jpg, the first locked wallpaper.
        item(skin, R.id.select_list, 2).findViewById(R.id.iv_icon).performClick();
        // Each pass: save is refused, the buy dialog is showing, and tapping the video or the
        // membership button leaves 0.jpg locked.
        for (int button : new int[]{R.id.ll_video, R.id.tv_vip}) {
            assertNull(saved(skin));
            Dialog buy = ShadowDialog.getLatestDialog();
            assertTrue(buy.isShowing());
            buy.findViewById(button).performClick();
            assertEquals("true", sql().queryWallPaperByUrl(URL + "0.jpg").getIsLock());
        }
        assertEquals("会员购买暂不可用", ShadowToast.getTextOfLatestToast());
        // With showOtherAD off, the next refused save unlocks 0.jpg, and only the save after that
        // returns it.
        MyApplication.showOtherAD = false;
        assertNull(saved(skin));
        assertEquals("false", sql().queryWallPaperByUrl(URL + "0.jpg").getIsLock());
        assertEquals(URL + "0.jpg", saved(skin));
    }
}
