/*
 * Each test sets static screen fields in S_KeyMappings, S_Sticks, S_Triggers, S_Vibration and
 * S_Macros, stores them in slot 0, then clears or changes them and refreshes. A field that is not
 * stored comes back with its changed value and fails the assert. Setup empties the slots, selects
 * gamepad mode 1 and starts from an empty mapping list.
 */
package com.example.advanceandroidv2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.advanceandroidv2.gamepad.Pro2AdvanceUI;
import com.example.advanceandroidv2.mode.macros.Macros;
import com.example.advanceandroidv2.mode.macros.S_Macros;
import com.example.advanceandroidv2.mode.macros.S_MacrosData;
import com.example.advanceandroidv2.mode.mapping.KeyMap;
import com.example.advanceandroidv2.mode.mapping.S_KeyMappings;
import com.example.advanceandroidv2.mode.mapping.S_Mappings;
import com.example.advanceandroidv2.mode.sticks.S_Sticks;
import com.example.advanceandroidv2.mode.structure.S_Pro2Advance;
import com.example.advanceandroidv2.mode.triggers.S_Triggers;
import com.example.advanceandroidv2.mode.vibration.S_Vibration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Screen state written to the records by PrepareWrite and read back by PrepareRefreshUI. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    @Before
    public void emptyStructure() {
        S_Pro2Advance.emptySLOT();
        S_Pro2Advance.setGamepadMode(1);
        // An empty list before the first refresh, which fills it from the structure.
        S_KeyMappings.keyMappings = new ArrayList<>();
    }

    @Test
    public void aRemappedButtonKeepsItsTarget() {
        Pro2AdvanceUI.PrepareWrite(0);
        Pro2AdvanceUI.PrepareRefreshUI();
        // Refreshing the emptied structure yields 18 entries, each mapped to its own key, which
        // the check after the second refresh relies on for every entry except A.
        assertEquals(18, S_KeyMappings.keyMappings.size());
        for (S_Mappings m : S_KeyMappings.keyMappings) {
            if (m.type == KeyMap.KeyMap_A) m.mapping = KeyMap.KeyMap_B;
        }
        Pro2AdvanceUI.PrepareWrite(0);
        // The list is replaced before the refresh, so everything in it afterwards comes from slot
        // 0.
        S_KeyMappings.keyMappings = new ArrayList<>();
        Pro2AdvanceUI.PrepareRefreshUI();
        for (S_Mappings m : S_KeyMappings.keyMappings) {
            assertEquals(m.type == KeyMap.KeyMap_A ? KeyMap.KeyMap_B : m.type, m.mapping);
        }
        // The write also marks slot 0's mapping record with flag_enable.
        assertEquals(Pro2AdvanceUI.flag_enable, S_Pro2Advance.getMapKey(0).getFlag());
    }

    @Test
    public void specialFeaturesKeepTheirPositions() {
        S_Sticks.is_Ly_Flip = true;
        S_Vibration.isVibration = true;
        // is_Ly_Flip is bit 1 and isVibration is bit 12, so the feature word is 2 + 4096 = 4098.
        assertEquals((1 << 1) | (1 << 12), Pro2AdvanceUI.getSpecialFeature().getFeature());
        Pro2AdvanceUI.PrepareWrite(0);
        S_Sticks.is_Ly_Flip = false;
        S_Vibration.isVibration = false;
        // isLR_Flip is set only after the write, so a refresh that reads the stored word must turn
        // it back off.
        S_Triggers.isLR_Flip = true;
        Pro2AdvanceUI.PrepareRefreshUI();
        assertTrue(S_Sticks.is_Ly_Flip && S_Vibration.isVibration);
        assertEquals(false, S_Triggers.isLR_Flip || S_Sticks.is_Lx_Flip);
    }

    @Test
    public void sticksTriggersVibrationAndMacrosRoundTrip() {
        S_Sticks.l_start_value = 10;
        S_Sticks.r_end_value = 100;
        S_Triggers.l_start_value = 20;
        S_Triggers.r_end_value = 200;
        S_Vibration.l_value = 2;
        S_Vibration.r_value = 4;
        // One macro on P1 with two steps; keys and timers are paired by position, A with 3 and
        // RS_Up with 31.
        S_MacrosData macro = new S_MacrosData();
        macro.macrosKey = KeyMap.KeyMap_P1;
        macro.macrosKeys.add(Macros.MacrosMapKey.MacrosMapKey_A);
        macro.macrosKeys.add(Macros.MacrosMapKey.MacrosMapKey_RS_Up);
        macro.macrosTimers.add(3);
        macro.macrosTimers.add(31);
        S_Macros.macrosDatas = new ArrayList<>();
        S_Macros.macrosDatas.add(macro);
        Pro2AdvanceUI.PrepareWrite(0);

        S_Sticks.l_start_value = S_Sticks.r_end_value = S_Triggers.l_start_value = S_Triggers.r_end_value = 0;
        S_Vibration.l_value = S_Vibration.r_value = 0;
        S_Macros.macrosDatas = new ArrayList<>();
        Pro2AdvanceUI.PrepareRefreshUI();
        // Only the values set before the write were zeroed. The other end of each range is
        // expected as 128 for the left stick end, 255 for the left trigger end and 0 for both
        // right starts.
        assertArrayEquals(new int[]{10, 128, 0, 100}, new int[]{S_Sticks.l_start_value, S_Sticks.l_end_value, S_Sticks.r_start_value, S_Sticks.r_end_value});
        assertArrayEquals(new int[]{20, 255, 0, 200}, new int[]{S_Triggers.l_start_value, S_Triggers.l_end_value, S_Triggers.r_start_value, S_Triggers.r_end_value});
        assertEquals(2f, S_Vibration.l_value, 0);
        assertEquals(4f, S_Vibration.r_value, 0);
        assertEquals(1, S_Macros.macrosDatas.size());
        assertEquals(KeyMap.KeyMap_P1, S_Macros.macrosDatas.get(0).macrosKey);
        // List equality compares order, so the steps must come back in the order they were added.
        assertEquals(macro.macrosKeys, S_Macros.macrosDatas.get(0).macrosKeys);
        assertEquals(macro.macrosTimers, S_Macros.macrosDatas.get(0).macrosTimers);
    }
}
