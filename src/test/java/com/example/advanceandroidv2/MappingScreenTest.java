/*
 * Checks that a new key for a button reaches the pad and comes back. The Select entry is given B
 * through the screen's controls and saved. The pad's slot 0 key record is then read, and a fresh
 * MappingActivity must show B again.
 */
package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.example.advanceandroidv2.activity.MappingActivity;
import com.example.advanceandroidv2.mode.mapping.KeyMap;
import com.example.advanceandroidv2.mode.structure.S_Pro2Advance;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.view.RoundView;
import com.example.advanceandroidv2.view.mapping.MappingSettingView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MappingScreenTest extends Connected {
    @Test
    public void aButtonGetsAnotherKeyThatThePadStoresAndTheScreenShowsAgain() {
        currentProfile("Rally");
        com.example.advanceandroidv2.mode.Const.keyevent = 6;
        MappingActivity mapping = Robolectric.buildActivity(MappingActivity.class).setup().get();
        View root = mapping.getWindow().getDecorView();
        // Entry 10 of mappings is Select, which the later asserts at index 10 rely on.
        assertEquals(KeyMap.KeyMap_Select, mapping.mappings.get(10).type);

        // RoundViews are told apart only by their x in getCWidth units, compared with exact float
        // equality, so moving a button breaks these lookups; the grid cell is found by its tag, B.
        Host.find(root, RoundView.class, v -> v.getX() == UIUtils.getCWidth(708)).performClick();
        Host.find(root, MappingSettingView.class, v -> (int) v.getTag() == KeyMap.KeyMap_B).performClick();
        Host.find(root, RoundView.class, v -> v.getX() == UIUtils.getCWidth(520)).performClick();
        Host.idle(1.5);
        padSlotToTemp();
        // The key array is indexed by bit position: numberOfTrailingZeros turns the Select bit
        // mask into its index.
        assertEquals(KeyMap.KeyMap_B, S_Pro2Advance.getMapKey_temp(0).getMode().getKey()[Integer.numberOfTrailingZeros(KeyMap.KeyMap_Select)]);

        mapping.finish();
        // A new activity reads the stored mapping, so the 10th entry shows the saved B and not the
        // screen's earlier state.
        MappingActivity again = Robolectric.buildActivity(MappingActivity.class).setup().get();
        assertEquals(KeyMap.KeyMap_B, again.mappings.get(10).mapping);
    }
}
