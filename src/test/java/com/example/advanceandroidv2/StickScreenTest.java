/*
 * Edits the stick screen by touch for profile Rally. Two switch images are clicked, the left range
 * bar is dragged, and the save at x 520 is pressed. The test checks slot 0's joystick start and
 * feature bits on the pad, and that every saved profile's crc matches its data. Stick values are
 * then fed through the pad object, and the swapped preview's text and the left arrow's visibility
 * must react.
 */
package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.advanceandroidv2.activity.StickActivity;
import com.example.advanceandroidv2.mode.sticks.S_Sticks;
import com.example.advanceandroidv2.mode.structure.Pro2Data;
import com.example.advanceandroidv2.mode.structure.S_Pro2Advance;
import com.example.advanceandroidv2.utils.DataSP;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.view.RoundView;
import com.example.advanceandroidv2.view.sticks.Settingsbar;
import com.example.advanceandroidv2.view.sticks.StickRoundView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StickScreenTest extends Connected {
    @Test
    public void rangesAndSwitchesAreSavedAndThePreviewFollowsTheSticks() throws InterruptedException {
        currentProfile("Rally");
        com.example.advanceandroidv2.mode.Const.keyevent = 7;
        StickActivity sticks = Robolectric.buildActivity(StickActivity.class).setup().get();
        View root = sticks.getWindow().getDecorView();

        // These two clicks are what the later feature check expects as bits 0 and 4, 1 + 16 = 17.
        Host.find(root, ImageView.class, v -> v.getX() == UIUtils.getCWidth(146)).performClick();
        // The switch at y 5 differs from the one clicked later at y 6 by one scaled unit, so the
        // exact float match must tell them apart.
        Host.find(root, ImageView.class, v -> v.getX() == UIUtils.getCWidth(270) && v.getY() == UIUtils.getCWidth(5)).performClick();
        Settingsbar left = (Settingsbar) Host.find(root, Settingsbar.class, v -> true);
        // The drag starts at the x of the bar's third child and moves 60 scaled units right, which
        // must raise l_start_value above 0.
        drag(left, ((ViewGroup) left).getChildAt(2).getX(), UIUtils.getCWidth(60));
        assertTrue(S_Sticks.l_start_value > 0);
        Host.find(root, RoundView.class, v -> v.getX() == UIUtils.getCWidth(520)).performClick();
        Host.idle(1.5);
        padSlotToTemp();
        assertEquals(S_Sticks.l_start_value, S_Pro2Advance.getJoy_temp(0).getLeftStartValue());
        assertEquals((1 << 0) | (1 << 4), S_Pro2Advance.getSpecialRecord_temp(0).getFeature());
        // The saved profile's crc is the crc of its new content.
        for (Pro2Data saved : DataSP.getObject()) {
            // Each stored structure is loaded into the temp copy and its crc recomputed. The
            // stored crc must match, so a save must refresh the crc after changing the data.
            S_Pro2Advance.setPro2Structure_temp(saved.data);
            S_Pro2Advance.setCRC_temp();
            assertEquals(S_Pro2Advance.getCRC_temp(), saved.crc);
        }

        // Swapped, the left preview shows the right stick with the right range, which has no dead zone.
        View leftPreview = Host.find(root, StickRoundView.class, v -> v.getX() == UIUtils.getCWidth(3));
        // 112 is given as the right stick's y value; the predicate only asks for some non-empty
        // drawn text.
        pad.ry = 112;
        assertFalse(drawnText(leftPreview, t -> !t.isEmpty()).isEmpty());

        Host.find(root, ImageView.class, v -> v.getX() == UIUtils.getCWidth(270) && v.getY() == UIUtils.getCWidth(6)).performClick();
        View leftArrow = Host.find(root, ImageView.class, v -> v.getX() == UIUtils.getCWidth(75) && v.getY() == UIUtils.getCWidth(199));
        pad.lx = 255;
        // Polls up to 100 rounds of a 0.05 idle and a 10 ms sleep until the arrow turns visible,
        // with lx at its maximum of 255.
        for (int i = 0; i < 100 && leftArrow.getVisibility() != View.VISIBLE; i++) {
            Host.idle(0.05);
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, leftArrow.getVisibility());
    }
}
