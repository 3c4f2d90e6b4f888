/*
 * Covers MoreActivity's refusal and cancel paths and its count-style label, using the static
 * helpers more(), text() and tap() from SettingsScreenTest. Each more() call builds a new
 * MoreActivity, so the label test sees the stored style as it stands when each screen is created.
 * Nothing here subscribes to the buses, so published messages go unchecked.
 */
package com.example.a14409.countdownday.ui;

import static com.example.a14409.countdownday.ui.SettingsScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.AppTest;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.original.CountType;
import com.example.a14409.countdownday.ui.activity.ImageSelectActivity;
import com.example.a14409.countdownday.ui.activity.more.MoreActivity;
import com.example.a14409.countdownday.ui.view.ImageDialog;
import com.example.a14409.countdownday.utils.ConstantCode;
import com.example.a14409.countdownday.utils.SaveShare;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest extends AppTest {

    @Test
    public void deniedPermissionOpensNoDialog() {
        MoreActivity a = more();
        // With the permissions not granted, the background row asks for them with request code 100
        // instead of opening its dialog.
        a.findViewById(R.id.more_theme).performClick();
        assertEquals(100, shadowOf(a).getLastRequestedPermission().requestCode);
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // In the results, 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED. One denial must
        // open no dialog. Both granted must open the ImageDialog.
        a.onRequestPermissionsResult(100, asked, new int[]{0, -1});
        assertNull(ShadowDialog.getLatestDialog());
        a.onRequestPermissionsResult(100, asked, new int[]{0, 0});
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageDialog);
    }

    @Test
    public void cancelledPickStoresNothing() {
        // Set up on its own, ImageSelectActivity starts a picker. Cancelling that picker must
        // finish it without reporting IMAGE_RESULE_CODE.
        ImageSelectActivity g = Robolectric.buildActivity(ImageSelectActivity.class).setup().get();
        shadowOf(g).receiveResult(shadowOf(g).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(g.isFinishing());
        assertNotEquals(ConstantCode.IMAGE_RESULE_CODE, shadowOf(g).getResultCode());
        MoreActivity a = more();
        // Cancelled results for request codes 10 and 1 must leave the stored image value empty.
        a.onActivityResult(10, Activity.RESULT_CANCELED, null);
        a.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertEquals("", SaveShare.getValue(a, "image"));
        // Dismissing the order dialog with its negative button must save no order.
        tap(a, R.id.more_order).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("", SPStaticUtils.getString("SearchOrderE"));
    }

    @Test
    public void countStyleLabelFollowsStoredValue() {
        // Each label comes from a new screen built after the save before it. ONLY_DAY shows the
        // days-only text, and ALL_MINS switches back to the full text.
        assertEquals("显示天时分秒", text(more().findViewById(R.id.style_selected)));
        CountType.saveSp(CountType.ONLY_DAY);
        assertEquals("仅显示天数", text(more().findViewById(R.id.style_selected)));
        CountType.saveSp(CountType.ALL_MINS);
        assertEquals("显示天时分秒", text(more().findViewById(R.id.style_selected)));
    }
}
