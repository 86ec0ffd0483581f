/*
 * Checks the controller screen: each of its first three settings rows opens its own screen in
 * order, and the save button writes both the pad and the current profile. It makes a fresh profile
 * current first, then confirms the saved stick value in the pad's stored slot and in the first
 * profile DataSP returns.
 */
package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.example.advanceandroidv2.activity.ControllerActivity;
import com.example.advanceandroidv2.activity.MappingActivity;
import com.example.advanceandroidv2.activity.StickActivity;
import com.example.advanceandroidv2.activity.TriggerActivity;
import com.example.advanceandroidv2.mode.structure.S_Pro2Advance;
import com.example.advanceandroidv2.mode.sticks.S_Sticks;
import com.example.advanceandroidv2.utils.DataSP;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.view.ControllerSetting;
import com.example.advanceandroidv2.view.RoundView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ControllerScreenTest extends Connected {
    @Test
    public void opensItsSettingsAndSaveWritesThePadAndTheSavedProfile() {
        currentProfile("Rally");
        com.example.advanceandroidv2.mode.Const.keyevent = 5;
        ControllerActivity controller = Robolectric.buildActivity(ControllerActivity.class).setup().get();
        View root = controller.getWindow().getDecorView();
        Class<?>[] opened = {MappingActivity.class, StickActivity.class, TriggerActivity.class};
        for (int i = 0; i < 3; i++) {
            int n = i;
            int[] seen = {0};
            // The predicate counts every ControllerSetting it is asked about, so it matches the
            // n-th in layout order; a fresh counter each turn makes n 0, 1, then 2.
            Host.find(root, ControllerSetting.class, v -> seen[0]++ == n).performClick();
            assertEquals(opened[i].getName(), shadowOf(controller).getNextStartedActivity().getComponent().getClassName());
            // keyevent is set back to 5 after each click, so every row is clicked with the value
            // the screen was built with.
            com.example.advanceandroidv2.mode.Const.keyevent = 5;
        }

        S_Sticks.l_start_value = 30;
        // The save button is the RoundView at x getCWidth(520).
        Host.find(root, RoundView.class, v -> v.getX() == UIUtils.getCWidth(520)).performClick();
        Host.idle(1.5);
        // m_isshow back at 0 after 1.5 s is taken as the save having finished.
        assertEquals(0, com.example.advanceandroidv2.mode.Const.m_isshow);
        // Decodes the pad's stored slot into the temp structure, so the check reads what the pad
        // received.
        padSlotToTemp();
        assertEquals(30, S_Pro2Advance.getJoy_temp(0).getLeftStartValue());
        // The first DataSP profile is decoded the same way, showing the save also reached the
        // stored profile.
        S_Pro2Advance.setPro2Structure_temp(DataSP.getObject().get(0).data);
        assertEquals(30, S_Pro2Advance.getJoy_temp(0).getLeftStartValue());
    }
}
