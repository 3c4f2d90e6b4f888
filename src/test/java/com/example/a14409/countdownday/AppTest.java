package com.example.a14409.countdownday;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.blankj.utilcode.util.SPStaticUtils;

import java.lang.reflect.Field;
import java.util.EnumSet;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Clears what outlives a Robolectric test in static fields: utilcodex's settings store, the
 * EventBus default instance (screens of earlier tests stay registered) and ButterKnife's click
 * debounce flag (re-enabled by a main-looper post that an ended test drops). Screens a test leaves
 * open are destroyed, so that their timers and intervals stop posting to the next test's looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void resetStatics() throws Exception {
        set(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        set(EventBus.class, "defaultInstance", null);
        SPStaticUtils.clear();
    }

    @After
    public void idleAndClear() {
        idle();
        for (Stage stage : EnumSet.complementOf(EnumSet.of(Stage.DESTROYED))) {
            for (Activity open : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(open);
            }
        }
        SPStaticUtils.clear();
    }

    /** Runs what is queued on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
