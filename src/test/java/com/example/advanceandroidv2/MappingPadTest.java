package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;

import com.example.advanceandroidv2.activity.MappingActivity;
import com.example.advanceandroidv2.mode.mapping.KeyMap;
import com.example.advanceandroidv2.mode.structure.S_Pro2Advance;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MappingPadTest extends Connected {
    @Test
    public void thePadsButtonsRemapAKeyAndSaveIt() throws InterruptedException {
        currentProfile("Rally");
        com.example.advanceandroidv2.mode.Const.keyevent = 6;
        MappingActivity mapping = Robolectric.buildActivity(MappingActivity.class).setup().get();
        press(KeyMap.KeyMap_A);     // Select is focused: open the key picker on it
        press(KeyMap.KeyMap_Right); // from Select to Start
        press(KeyMap.KeyMap_A);     // take Start
        assertEquals(KeyMap.KeyMap_Start, mapping.mappings.get(10).mapping);
        press(KeyMap.KeyMap_X);     // save
        Host.idle(1);
        padSlotToTemp();
        assertEquals(KeyMap.KeyMap_Start, S_Pro2Advance.getMapKey_temp(0).getMode().getKey()[Integer.numberOfTrailingZeros(KeyMap.KeyMap_Select)]);
    }
}
