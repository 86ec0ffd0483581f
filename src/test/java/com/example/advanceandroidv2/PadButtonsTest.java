package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.advanceandroidv2.activity.PlatFormActivity;
import com.example.advanceandroidv2.activity.SettingActivity;
import com.example.advanceandroidv2.mode.mapping.KeyMap;
import com.example.advanceandroidv2.utils.PIDVID;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The screens also follow the pad's own buttons, polled every 20 ms. */
public class PadButtonsTest extends Connected {
    @Test
    public void aOpensTheSelectedEntryAndBLeaves() throws InterruptedException {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        while (shadowOf(setting).getNextStartedActivity() != null) {
            // the screens started before this one
        }
        press(KeyMap.KeyMap_A);
        assertEquals(PlatFormActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        com.example.advanceandroidv2.mode.Const.keyevent = 1; // back from the profiles screen, whose onDestroy hands the pad back
        press(KeyMap.KeyMap_B);
        Host.idle(0.1);
        assertTrue(setting.isFinishing());
        assertEquals(PIDVID.none, PIDVID.current_PID);
    }
}
