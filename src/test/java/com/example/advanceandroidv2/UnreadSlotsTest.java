/*
 * Checks that writes from the screens change only slot 0 of the pad's structure. padHolds gives
 * slots 1 and 2 their own stick start, trigger end and macro count. assertUnreadSlotsKept reloads
 * the pad's bytes and checks those values and that the stored crc still matches the content. The
 * test saves a stick value from ControllerActivity, then enables Race from PlatFormActivity, and
 * checks the slots after each write.
 */
package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.example.advanceandroidv2.activity.ControllerActivity;
import com.example.advanceandroidv2.activity.PlatFormActivity;
import com.example.advanceandroidv2.gamepad.Pro2AdvanceUI;
import com.example.advanceandroidv2.mode.file.S_Files;
import com.example.advanceandroidv2.mode.sticks.S_Sticks;
import com.example.advanceandroidv2.mode.structure.JoyRecord;
import com.example.advanceandroidv2.mode.structure.MacroFunRecord;
import com.example.advanceandroidv2.mode.structure.S_Pro2Advance;
import com.example.advanceandroidv2.mode.structure.TriggerRecord;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.view.RoundView;
import com.example.advanceandroidv2.view.platform.PlatEditView;
import com.example.advanceandroidv2.view.platform.PlatSettingView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UnreadSlotsTest extends Connected {
    /** Slots 1 and 2 of the pad hold a stick range, a trigger range and a macro count of their own. */
    @Override
    void padHolds() {
        // Each record is read from the pad's bytes, changed and written back. Slot 1 gets 41, 201
        // and 3; slot 2 gets 42, 202 and 4.
        S_Pro2Advance.setPro2Structure_temp(pad.config);
        for (int slot = 1; slot < 3; slot++) {
            JoyRecord joy = S_Pro2Advance.getJoy_temp(slot);
            joy.setLeftStartValue(40 + slot);
            S_Pro2Advance.setJoy_temp(slot, joy);
            TriggerRecord trigger = S_Pro2Advance.getTrigger_temp(slot);
            trigger.setRightEndValue(200 + slot);
            S_Pro2Advance.setTrigger_temp(slot, trigger);
            MacroFunRecord macro = S_Pro2Advance.getMacrofun_temp(slot);
            macro.setTotalCnt(2 + slot);
            S_Pro2Advance.setMacrofun_temp(slot, macro);
        }
        // The crc is recomputed after the edits, so the pad starts with a crc that matches its
        // content, as assertUnreadSlotsKept requires after each write.
        S_Pro2Advance.setCRC_temp();
        pad.config = S_Pro2Advance.getPro2Structure_temp();
    }

    private void assertUnreadSlotsKept() {
        // Reloads the pad's current bytes into the temp structure before reading slots 1 and 2.
        padSlotToTemp();
        for (int slot = 1; slot < 3; slot++) {
            assertEquals(40 + slot, S_Pro2Advance.getJoy_temp(slot).getLeftStartValue());
            assertEquals(200 + slot, S_Pro2Advance.getTrigger_temp(slot).getRightEndValue());
            assertEquals(2 + slot, S_Pro2Advance.getMacrofun_temp(slot).getTotalCnt());
        }
        // Recomputing the crc from the reloaded bytes must reproduce the crc that the pad holds.
        int stored = S_Pro2Advance.getCRC_temp();
        S_Pro2Advance.setCRC_temp();
        assertEquals(S_Pro2Advance.getCRC_temp(), stored);
    }

    @Test
    public void savingAndEnablingAProfileKeepThePadsUnreadSlots() {
        // Race is created first, so the profiles screen has an entry to enable.
        Pro2AdvanceUI.createfile("Race");
        com.example.advanceandroidv2.mode.Const.keyevent = 5;
        ControllerActivity controller = Robolectric.buildActivity(ControllerActivity.class).setup().get();
        // The static value set after the screen is built is what the save at x 520 stores, so slot
        // 0 must then hold 30.
        S_Sticks.l_start_value = 30;
        Host.find(controller.getWindow().getDecorView(), RoundView.class, v -> v.getX() == UIUtils.getCWidth(520)).performClick();
        Host.idle(1.5);
        assertUnreadSlotsKept();
        assertEquals(30, S_Pro2Advance.getJoy_temp(0).getLeftStartValue());

        com.example.advanceandroidv2.mode.Const.keyevent = 2;
        PlatFormActivity profiles = Robolectric.buildActivity(PlatFormActivity.class).setup().get();
        Host.tap(Host.find(profiles.getWindow().getDecorView(), PlatEditView.class, v -> true), 5, 5);
        // The row at 70 scaled units is the enable row, so slot 0 then takes the name Race while
        // slots 1 and 2 stay as they were.
        Host.tap(Host.find(profiles.getWindow().getDecorView(), PlatSettingView.class, v -> true), UIUtils.getCWidth(100), UIUtils.getCWidth(70));
        Host.idle(1.5);
        assertUnreadSlotsKept();
        assertEquals("Race", S_Files.unicode2String(S_Pro2Advance.getFileName_temp(0)));
    }
}
