package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.advanceandroidv2.activity.PlatFormActivity;
import com.example.advanceandroidv2.activity.SettingActivity;
import com.example.advanceandroidv2.mode.mapping.KeyMap;
import com.example.advanceandroidv2.utils.PIDVID;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The screens also follow the pad's own buttons, polled every 20 ms. */
public class PadButtonsTest extends Connected {
    private Intent started(SettingActivity setting) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Host.idle(0.05);
            Thread.sleep(10);
            next = shadowOf(setting).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void aOpensTheSelectedEntryAndBLeaves() throws InterruptedException {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        while (shadowOf(setting).getNextStartedActivity() != null) {
            // the screens started before this one
        }
        pad.keys = KeyMap.KeyMap_A;
        for (int i = 0; i < 100 && com.example.advanceandroidv2.mode.Const.Key != KeyMap.KeyMap_A; i++) {
            Host.idle(0.05);
            Thread.sleep(10);
        }
        pad.keys = 0;
        assertEquals(PlatFormActivity.class.getName(), started(setting).getComponent().getClassName());

        // back from the profiles screen, whose onDestroy hands the pad back; past the 300 ms gate
        com.example.advanceandroidv2.mode.Const.keyevent = 1;
        Thread.sleep(300);
        pad.keys = KeyMap.KeyMap_B;
        for (int i = 0; i < 200 && !setting.isFinishing(); i++) {
            Host.idle(0.05);
            Thread.sleep(10);
        }
        assertTrue(setting.isFinishing());
        assertEquals(PIDVID.none, PIDVID.current_PID);
    }
}
