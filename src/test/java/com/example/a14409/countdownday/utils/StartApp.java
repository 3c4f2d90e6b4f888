/*
 * Runs the app end to end under Robolectric as a manual tool whose output is printed and written
 * to files, not asserted. Native graphics mode and the fixed w360dp-h720dp-xhdpi qualifiers make
 * the drawn screens real pixels of a fixed size. The main looper is paused, so the method advances
 * it by hand after each step. It also polls the data server for the rows that the delayed upload
 * sends.
 */
package com.example.a14409.countdownday.utils;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.ui.activity.MainActivity;
import com.example.a14409.countdownday.ui.activity.SplashNewActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import countdowndata.CountdownDataServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test suite): starts the countdown-data stand-in,
 * points the app at it, launches SplashNewActivity, follows it to MainActivity, opens each bottom
 * tab, saves target/screen-&lt;tab&gt;.png and prints the texts each tab shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        CountdownDataServer server = new CountdownDataServer();
        // BASE_URL is static, so it must be set before any activity is built for the app's
        // requests to reach the local server.
        NetUtils.BASE_URL = server.url();
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class).setup().get();
        // Robolectric records the intent the splash screen fires instead of launching it, and the
        // same intent is passed to buildActivity so MainActivity sees its extras. If the splash
        // started nothing, next is null and the following line throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashNewActivity started " + next.getComponent().getShortClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The close button must be in MainActivity's layout, or findViewById returns null and the
        // click throws.
        main.findViewById(R.id.iv_guide_close).performClick();
        // Six seconds covers the upload that NetUploadTest shows firing 5 s after MainActivity
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The upload runs off the test thread, so this waits up to 50 × 100 ms = 5 s for the
        // server to record a row.
        for (int i = 0; i < 50 && server.rows().isEmpty(); i++) {
            Thread.sleep(100);
        }
        // Gives the reply time to come back, then runs whatever it posted to the main looper
        // before the rows are printed.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("countdown-data server received " + server.rows());
        String[] tabs = {"count", "order_count", "util", "work", "mine", "more"};
        // ids pairs with tabs by index, so both arrays must keep the same length and order.
        int[] ids = {R.id.rb_count, R.id.rb_order_count, R.id.rb_util, R.id.rb_work, R.id.rb_mine, R.id.rb_more};
        for (int i = 0; i < tabs.length; i++) {
            main.<android.widget.RadioButton>findViewById(ids[i]).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View root = main.getWindow().getDecorView();
            // At w360dp-h720dp with xhdpi density 2 the screen is 720 × 1440 px, which sets the
            // size of each saved PNG.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // FileOutputStream does not create folders, so target/ must already exist under the
            // working directory.
            try (FileOutputStream out = new FileOutputStream("target/screen-" + tabs[i] + ".png")) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            StringBuilder texts = new StringBuilder();
            collect(root, texts);
            System.out.println("[" + tabs[i] + "] target/screen-" + tabs[i] + ".png:" + texts);
        }
        server.stop();
    }

    /**
     * Walks the tree depth first in child order and appends each non-empty TextView text, buttons
     * included, after " | ". isShown is false when the view or any ancestor is not visible, so the
     * texts of hidden tabs are left out.
     */
    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
