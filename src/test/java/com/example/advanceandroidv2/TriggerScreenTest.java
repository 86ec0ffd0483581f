/*
 * Edits the trigger screen for profile Rally. The swap image at x 270 is clicked, the left bar's
 * end is dragged 60 scaled units left, and the save at x 614 is pressed. Slot 0's trigger record
 * and feature bit 5 are then checked on the pad. The right preview's text is read after a tap on
 * the swap and after a toggle with the pad's buttons, to show that each redraws at once.
 */
package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.advanceandroidv2.activity.TriggerActivity;
import com.example.advanceandroidv2.mode.mapping.KeyMap;
import com.example.advanceandroidv2.mode.structure.S_Pro2Advance;
import com.example.advanceandroidv2.mode.triggers.S_Triggers;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.view.RoundView;
import com.example.advanceandroidv2.view.sticks.Settingsbar;
import com.example.advanceandroidv2.view.trigger.TriggerRoundView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TriggerScreenTest extends Connected {
    @Test
    public void rangesAndTheSwapAreSavedAndThePreviewFollowsTheTriggers() throws InterruptedException {
        currentProfile("Rally");
        com.example.advanceandroidv2.mode.Const.keyevent = 8;
        TriggerActivity triggers = Robolectric.buildActivity(TriggerActivity.class).setup().get();
        View root = triggers.getWindow().getDecorView();

        Host.find(root, ImageView.class, v -> v.getX() == UIUtils.getCWidth(270)).performClick();
        Settingsbar left = (Settingsbar) Host.find(root, Settingsbar.class, v -> true);
        View bar = ((ViewGroup) left).getChildAt(2);
        // The drag starts at the right edge of the bar's third child, its x plus its layout width,
        // so it moves the range end left below 255.
        drag(left, bar.getX() + bar.getLayoutParams().width, -UIUtils.getCWidth(60));
        assertTrue(S_Triggers.l_end_value < 255);
        Host.find(root, RoundView.class, v -> v.getX() == UIUtils.getCWidth(614)).performClick();
        Host.idle(1.5);
        padSlotToTemp();
        assertEquals(S_Triggers.l_end_value, S_Pro2Advance.getTrigger_temp(0).getLeftEndValue());
        // Only the swap is on, so the feature word is bit 5 alone, 32.
        assertEquals(1 << 5, S_Pro2Advance.getSpecialRecord_temp(0).getFeature());

        // Swapped, the right preview shows the left range, which ends below the right trigger.
        View right = Host.find(root, TriggerRoundView.class, v -> v.getX() == UIUtils.getCWidth(298));
        // rt is set to 254; the asserts pass the drawn text as their message, so a failure shows
        // what was drawn.
        pad.rt = 254;
        String drawn = drawnText(right, t -> t.contains("100%"));
        assertTrue(drawn, drawn.contains("100%"));

        // A tap on the swap, and the pad's click on it, redraw the previews at once.
        Host.find(root, ImageView.class, v -> v.getX() == UIUtils.getCWidth(270)).performClick();
        // Unswapped, 254 must no longer read 100%; the predicate waits for non-empty text without
        // it.
        drawn = drawnText(right, t -> !t.isEmpty() && !t.contains("100%"));
        assertFalse(drawn, drawn.contains("100%"));
        // Four Down presses move the pad's focus onto the swap, and A clicks it, turning the swap
        // back on.
        for (int i = 0; i < 4; i++) press(KeyMap.KeyMap_Down);
        press(KeyMap.KeyMap_A);
        drawn = drawnText(right, t -> t.contains("100%"));
        assertTrue(drawn, drawn.contains("100%"));
    }
}
