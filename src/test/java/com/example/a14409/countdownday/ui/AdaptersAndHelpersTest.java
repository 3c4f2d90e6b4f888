/*
 * Checks under Robolectric that four list adapters bind their rows, that the bitmap helpers write
 * and fill images, and that HelpUtils formats relative times, resets an ad counter and sets VIP
 * status from a stored expiry. Each adapter goes through show(), which puts it on the one shared
 * RecyclerView and lays that view out tall enough to bind every row. text() then reads one label
 * from a bound row. Because the RecyclerView is a single field, each show() replaces the adapter
 * shown before it.
 */
package com.example.a14409.countdownday.ui;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.*;

import com.blankj.utilcode.util.SPUtils;
import com.example.a14409.countdownday.AppTest;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.ui.adapter.*;
import com.example.a14409.countdownday.utils.BitmapUtisl;
import com.example.a14409.countdownday.utils.HelpUtils;
import com.jalbedor.login.ui.utils.SharedPUtils;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class AdaptersAndHelpersTest extends AppTest {
    /**
     * Built on the application context and never attached to a window, so rows exist only after
     * show() measures and lays it out by hand.
     */
    private final RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());

    /**
     * Hidden labels come back as "-", so visible and hidden rows can be checked against one array.
     * This throws a NullPointerException if the row was never bound.
     */
    private String text(int row, int id) {
        TextView view = rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
    }

    /**
     * The 0,0 measure spec is UNSPECIFIED. The 9000 px height gives all ten rows of the invite
     * list a view holder; a shorter layout would leave later rows unbound and make text() fail.
     */
    private void show(RecyclerView.Adapter<?> adapter) {
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 9000);
    }

    @Test
    public void adaptersBindRowsAndBitmapIsSaved() {
        // The date is ten whole days ahead (10 × 86400000 ms) in the year-month-day pattern with
        // Chinese unit characters, so every countdown adapter below should compute 10.
        String inTenDays = new java.text.SimpleDateFormat("yyyy年MM月dd日").format(System.currentTimeMillis() + 10 * 86400000L);
        StartAdapter start = new StartAdapter();
        start.setNewData(Arrays.asList(new StartAdapter.StartBean("元旦", "新年", inTenDays)));
        show(start);
        // The double spaces around the name are part of the bound label.
        assertEquals("距离  元旦  还有10天", text(0, R.id.item_start_name));
        GuideAdapter guide = new GuideAdapter();
        guide.setNewData(Arrays.asList(new GuideAdapter.StartBean("国庆节", "假期", inTenDays)));
        show(guide);
        assertEquals("10", text(0, R.id.item_start_distance2));
        InviteCodeAdapter codes = new InviteCodeAdapter();
        codes.setNewData(Arrays.asList("A1B2"));
        show(codes);
        assertEquals("A1B2", text(0, R.id.tv_code));
        InviteListAdapter invites = new InviteListAdapter();
        // Of the ten values, only row 1 is nonzero ("3"), and that count is checked in tv_list
        // below.
        invites.setNewData(Arrays.asList("0", "3", "0", "0", "0", "0", "0", "0", "0", "0"));
        show(invites);
        // Only rows 1, 4, 6 and 9 are expected to show a card name. Every other row's tv_card_name
        // must be hidden.
        String[] labels = {"-", "获得周卡", "-", "-", "获得月卡", "-", "获得季卡", "-", "-", "获得终身会员"};
        for (int i = 0; i < 10; i++) {
            assertEquals(labels[i], text(i, R.id.tv_card_name));
        }
        assertEquals("3", text(1, R.id.tv_list));
        // A 9×9 bitmap must produce a non-empty file at the returned path.
        String path = BitmapUtisl.saveImageToGallery(rv.getContext(), Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888));
        assertTrue(new File(path).length() > 0);
    }

    /**
     * NATIVE graphics mode makes Canvas drawing write real pixels, so getPixel on the last pixel
     * (3,3) of the 4×4 bitmap can see the red fill.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawableFillsTheBitmap() {
        assertEquals(Color.RED, BitmapUtisl.drawableToBitmap(new ColorDrawable(Color.RED), 4, 4).getPixel(3, 3));
    }

    @Test
    public void distanceTimeAndVipFromExpiry() {
        long now = System.currentTimeMillis();
        // Each offset passes its unit by 5 s, so the expected count is the whole unit. For
        // example, 86405000 ms ahead gives one day ahead, and 7205000 ms back gives two hours ago.
        // Equal times give the "just now" text.
        assertEquals("1天后", HelpUtils.getDistanceTime(now + 86400000L + 5000, now));
        assertEquals("2小时前", HelpUtils.getDistanceTime(now - 7200000L - 5000, now));
        assertEquals("3分钟后", HelpUtils.getDistanceTime(now + 180000L + 5000, now));
        assertEquals("刚刚", HelpUtils.getDistanceTime(now, now));
        SPUtils.getInstance().put("loadScreenAd", 5); // the five-ad cap, reached three days ago
        SPUtils.getInstance().put("isShowInScreenTime", now - 3 * 86400000L);
        // With the counter stored at 5 and the timestamp three days old, this call is expected to
        // leave loadScreenAd at -1. The container is an unattached FrameLayout, and the last
        // argument is null.
        HelpUtils.loadExpressAd(rv.getContext(), "id", new FrameLayout(rv.getContext()), 350, 0, "r", null);
        assertEquals(-1, SPUtils.getInstance().getInt("loadScreenAd"));
        // The expiry must be written in this exact pattern. setVip runs after each write and sets
        // the flag true for an expiry one day ahead and false for one a day behind.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SharedPUtils.setVipExpire(rv.getContext(), format.format(now + 86400000L));
        HelpUtils.setVip(rv.getContext());
        assertTrue(SharedPUtils.getIsVip(rv.getContext()));
        SharedPUtils.setVipExpire(rv.getContext(), format.format(now - 86400000L));
        HelpUtils.setVip(rv.getContext());
        assertFalse(SharedPUtils.getIsVip(rv.getContext()));
    }
}
