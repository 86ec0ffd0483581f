package com.example.advanceandroidv2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.example.advanceandroidv2.gamepad.Pro2AdvanceUI;
import com.example.advanceandroidv2.mode.sticks.S_Sticks;
import com.example.advanceandroidv2.mode.structure.S_Pro2Advance;
import com.example.advanceandroidv2.utils.HIDChannel;

import org.junit.Test;

import java.util.Arrays;

public class ConfigWriteTest extends Connected {
    @Test
    public void aWrittenConfigurationReachesThePadAndReadsBackEqual() {
        int[] done = {0};
        // Counting completions shows the write finished exactly once, not zero times or twice.
        HIDChannel.writeCustomConfigInterfaces.add(() -> done[0]++);
        S_Sticks.l_start_value = 17;
        S_Sticks.r_end_value = 99;
        Pro2AdvanceUI.PrepareWrite(0);
        HIDChannel.writeCustomConfig();
        Host.idle(1);
        assertEquals(1, done[0]);
        byte[] written = S_Pro2Advance.getPro2Structure();
        assertArrayEquals(written, pad.config);

        // Emptying first makes the later values come from the pad rather than from what was just
        // written.
        S_Pro2Advance.emptySLOT();
        HIDChannel.readCurrentSlotreadCustomConfig(0);
        Host.idle(1);
        // copyOfRange excludes its end, so indices 6 through 694 are compared.
        assertArrayEquals(Arrays.copyOfRange(written, 6, 6 + 689), Arrays.copyOfRange(S_Pro2Advance.getPro2Structure(), 6, 6 + 689));
        assertEquals(17, S_Pro2Advance.getJoy(0).getLeftStartValue());
        assertEquals(99, S_Pro2Advance.getJoy(0).getRightEndValue());
    }
}
