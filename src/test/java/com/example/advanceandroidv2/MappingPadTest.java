package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.example.advanceandroidv2.activity.MappingActivity;
import com.example.advanceandroidv2.mode.mapping.KeyMap;
import com.example.advanceandroidv2.mode.structure.S_Pro2Advance;
import com.example.advanceandroidv2.view.mapping.MappingSettingView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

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

        // A key that the picker does not list leaves the focus on the button; a second press
        // opens the picker again with one grid, not two.
        mapping.mappings.get(10).mapping = KeyMap.KeyMap_P1;
        press(KeyMap.KeyMap_A);
        press(KeyMap.KeyMap_A);
        List<View> cells = new ArrayList<>();
        Host.all(mapping.getWindow().getDecorView(), MappingSettingView.class, cells);
        assertEquals(17, cells.size());
    }
}
