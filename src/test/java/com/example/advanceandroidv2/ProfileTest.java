/*
 * Exercises the profile list logic without any screens. Each test starts from an emptied slot
 * structure and an empty saved list, with Race and then Drift created. The tests copy, rename,
 * delete or reload profiles and check Const.filename_temp and the DataSP store. The last three
 * tests check the crc, a byte round trip, and slot indexes outside the range.
 */
package com.example.advanceandroidv2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.example.advanceandroidv2.gamepad.Pro2AdvanceUI;
import com.example.advanceandroidv2.mode.structure.JoyRecord;
import com.example.advanceandroidv2.mode.structure.Pro2Data;
import com.example.advanceandroidv2.mode.structure.S_Pro2Advance;
import com.example.advanceandroidv2.utils.Const;
import com.example.advanceandroidv2.utils.DataSP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The profile jobs of Pro2AdvanceUI and S_Pro2Advance on advancelib's structure. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Before
    public void emptyList() {
        DataSP.initContent(RuntimeEnvironment.getApplication());
        // An empty list is saved first, so the two createfile calls are the only entries DataSP
        // holds.
        DataSP.saveObject(new java.util.ArrayList<>());
        S_Pro2Advance.emptySLOT();
        S_Pro2Advance.compareName();
        Pro2AdvanceUI.createfile("Race");
        Pro2AdvanceUI.createfile("Drift");
    }

    private static List<String> saved() {
        // Copies filename_temp into a fixed list, so the asserts compare its contents at that
        // moment.
        return Arrays.asList(Const.filename_temp.toArray(new String[0]));
    }

    @Test
    public void createdProfilesAreListedAndSaved() {
        assertEquals(Arrays.asList("Race", "Drift"), saved());
        assertEquals(2, DataSP.getObject().size());
    }

    @Test
    public void copyAddsTheNewNameAndKeepsTheSource() {
        Const.file_now = "Race";
        Pro2AdvanceUI.copyPlatFile("Race 2");
        assertEquals(Arrays.asList("Race", "Drift", "Race 2"), saved());
        S_Pro2Advance.compareName();
        assertEquals(Arrays.asList("Race", "Drift", "Race 2"), saved());
    }

    @Test
    public void renameChangesOnlyThatEntry() {
        Const.file_now = "Race";
        Pro2AdvanceUI.renamePlatFile("Rally");
        S_Pro2Advance.compareName();
        assertEquals(Arrays.asList("Rally", "Drift"), saved());
    }

    @Test
    public void renamingAProfileListedAfterTheCurrentOneRenamesThatProfile() {
        Const.file_now = "Race";
        // copyFile with Race current drops Race from the listed names and leaves only Drift, so
        // the rename that follows acts on that entry.
        Pro2AdvanceUI.copyFile();
        assertEquals(Arrays.asList("Drift"), saved());
        Const.file_now = "Drift";
        Pro2AdvanceUI.renamePlatFile("Rally");
        assertEquals(Arrays.asList("Rally"), saved());
    }

    @Test
    public void deleteRemovesOnlyThatEntry() {
        Const.file_now = "Race";
        Pro2AdvanceUI.deleteFile();
        assertEquals(Arrays.asList("Drift"), saved());
        assertEquals(1, DataSP.getObject().size());
    }

    @Test
    public void aSavedStructureIsFoundByItsCrcAndLoadsEqual() {
        Pro2Data drift = DataSP.getObject().get(1);
        // The entry is found by its crc, and the loaded structure must equal the stored bytes.
        // Drift, created second, reads back from getFileName(2).
        assertTrue(S_Pro2Advance.readPro2Datas(drift.crc));
        assertArrayEquals(drift.data, S_Pro2Advance.getPro2Structure());
        assertEquals("Drift", com.example.advanceandroidv2.mode.file.S_Files.unicode2String(S_Pro2Advance.getFileName(2)));
    }

    @Test
    public void theCrcFollowsTheContentAndTheBytesRoundTrip() {
        byte[] bytes = S_Pro2Advance.getPro2Structure_temp();
        int crc = S_Pro2Advance.getCRC_temp();
        // Changing a flag in slot 1 and recomputing must give a new crc. Restoring the saved bytes
        // and recomputing must give back the first crc.
        S_Pro2Advance.setFlag_temp(1, 7);
        S_Pro2Advance.setCRC_temp();
        assertNotEquals(crc, S_Pro2Advance.getCRC_temp());
        S_Pro2Advance.setPro2Structure_temp(bytes);
        assertArrayEquals(bytes, S_Pro2Advance.getPro2Structure_temp());
        S_Pro2Advance.setCRC_temp();
        assertEquals(crc, S_Pro2Advance.getCRC_temp());
    }

    @Test
    public void aSlotOutOfRangeIsRefused() {
        JoyRecord joy = S_Pro2Advance.getJoy(0);
        joy.setLeftEndValue(77);
        // Slot 3 and slot -1 are out of range. Writes to slot 3 are dropped and its reads give 0,
        // while getMapKey(-1) still returns a record with a 32-entry key array.
        S_Pro2Advance.setJoy(3, joy);
        S_Pro2Advance.setFlag(3, 5);
        assertEquals(0, S_Pro2Advance.getFlag(3));
        assertEquals(0, S_Pro2Advance.getJoy(3).getLeftEndValue());
        assertEquals(32, S_Pro2Advance.getMapKey(-1).getMode().getKey().length);
    }
}
