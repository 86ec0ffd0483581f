/*
 * Builds each listed activity in turn on the connected pad with the same intent, waits 0.2 with
 * Host.idle, and fails with the screen's simple name if it has finished itself. Const.editname is
 * set to 1 before the loop and must read 0 after it.
 */
package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.example.advanceandroidv2.activity.AppSettingActivity;
import com.example.advanceandroidv2.activity.ControllerActivity;
import com.example.advanceandroidv2.activity.MappingActivity;
import com.example.advanceandroidv2.activity.PlatFormActivity;
import com.example.advanceandroidv2.activity.PlatReNameActivity;
import com.example.advanceandroidv2.activity.SettingActivity;
import com.example.advanceandroidv2.activity.StepActivity;
import com.example.advanceandroidv2.activity.StickActivity;
import com.example.advanceandroidv2.activity.TestActivity;
import com.example.advanceandroidv2.activity.TriggerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Every screen opens, with its layout, art and font, on a connected pad. */
public class ScreensTest extends Connected {
    @Test
    public void everyScreenOpens() {
        // The profiles screen opens with its one-shot focus on the create row.
        com.example.advanceandroidv2.utils.Const.editname = 1;
        // The order matters only for editname, which every screen shares through the static field.
        Class<?>[] screens = {StepActivity.class, AppSettingActivity.class, SettingActivity.class, PlatFormActivity.class,
                PlatReNameActivity.class, ControllerActivity.class, MappingActivity.class, StickActivity.class,
                TriggerActivity.class, TestActivity.class};
        for (Class<?> screen : screens) {
            // Controller 1 is the value MainScreenTest expects the main screen to pass to
            // StepActivity.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("controller", 1);
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
            Host.idle(0.2);
            assertFalse(screen.getSimpleName(), activity.isFinishing());
        }
        // Once the screens have opened, editname must be back at 0.
        assertEquals(0, com.example.advanceandroidv2.utils.Const.editname);
    }
}
