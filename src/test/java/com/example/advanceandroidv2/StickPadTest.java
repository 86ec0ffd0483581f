/*
 * Moves the left stick's start value with the pad's own buttons on StickActivity for profile
 * Rally, saves with X, and checks that slot 0's joystick record on the pad holds the new start.
 */
package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;

import com.example.advanceandroidv2.activity.StickActivity;
import com.example.advanceandroidv2.mode.mapping.KeyMap;
import com.example.advanceandroidv2.mode.sticks.S_Sticks;
import com.example.advanceandroidv2.mode.structure.S_Pro2Advance;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StickPadTest extends Connected {
    @Test
    public void thePadsButtonsMoveARangeAndSaveIt() throws InterruptedException {
        currentProfile("Rally");
        com.example.advanceandroidv2.mode.Const.keyevent = 7;
        Robolectric.buildActivity(StickActivity.class).setup();
        press(KeyMap.KeyMap_Right); // the left stick's range starts 2 later
        press(KeyMap.KeyMap_Right);
        // Each press moves the start 2 later, so two presses end at 4.
        assertEquals(4, S_Sticks.l_start_value);
        press(KeyMap.KeyMap_X);     // save
        Host.idle(1);
        padSlotToTemp();
        assertEquals(4, S_Pro2Advance.getJoy_temp(0).getLeftStartValue());
    }
}
