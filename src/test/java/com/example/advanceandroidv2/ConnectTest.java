package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.advanceandroidv2.activity.SettingActivity;
import com.example.advanceandroidv2.gamepad.Pro2AdvanceUI;
import com.example.advanceandroidv2.mode.mapping.KeyMap;
import com.example.advanceandroidv2.mode.structure.S_Pro2Advance;
import com.example.advanceandroidv2.utils.Const;
import com.example.advanceandroidv2.utils.PIDVID;

import org.junit.Test;

public class ConnectTest extends Connected {
    @Test
    public void connectReadsTheGamepadAndPollsItsKeys() {
        assertEquals(PIDVID.lashen_PID1, PIDVID.current_PID);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1.23f, Pro2AdvanceUI.version, 0.001);
        assertEquals(1, pad.platform);
        assertTrue(S_Pro2Advance.getisLoad_SLOT_1_Done());

        pad.keys = KeyMap.KeyMap_A;
        pad.lx = 255;
        pad.rt = 200;
        pad.battery = 55;
        // The mode Const is written out in full because the utils Const is the one imported; up to
        // 100 steps of 0.1 s wait for the battery value.
        for (int i = 0; i < 100 && com.example.advanceandroidv2.mode.Const.battery != 55; i++) {
            Host.idle(0.1);
        }
        assertEquals(KeyMap.KeyMap_A, com.example.advanceandroidv2.mode.Const.Key);
        // The raw lx of 255 is expected to appear as 128 in left_x.
        assertEquals(128, com.example.advanceandroidv2.mode.Const.left_x);
        assertEquals(200, com.example.advanceandroidv2.mode.Const.trigger_right);
        assertEquals(55, com.example.advanceandroidv2.mode.Const.battery);
    }
}
