/*
 * Drops the link while a save is under way and checks that the app falls back to scanning: the
 * open settings and sticks screens finish, the wait flag clears, the product id returns to none,
 * readdone returns to 0 and the BLE scan is running again.
 */
package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleScanState;
import com.example.advanceandroidv2.activity.SettingActivity;
import com.example.advanceandroidv2.activity.StickActivity;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.view.RoundView;
import com.example.advanceandroidv2.utils.PIDVID;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DisconnectTest extends Connected {
    @Test
    public void aDisconnectClosesTheOpenScreenAndTheMainScreenScansAgain() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A save is on its way to the pad when the link drops.
        currentProfile("Rally");
        com.example.advanceandroidv2.mode.Const.keyevent = 7;
        StickActivity sticks = Robolectric.buildActivity(StickActivity.class).setup().get();
        // The save button is the RoundView at x getCWidth(520); clicking it starts the write the
        // disconnect interrupts.
        Host.find(sticks.getWindow().getDecorView(), RoundView.class, v -> v.getX() == UIUtils.getCWidth(520)).performClick();
        // m_isshow at 1 shows the save started before the link drops.
        assertEquals(1, com.example.advanceandroidv2.mode.Const.m_isshow);
        pad.disconnect();
        // 1.5 s of looper time lets the disconnect reach every screen.
        Host.idle(1.5);
        assertTrue(setting.isFinishing());
        assertTrue(sticks.isFinishing());
        assertEquals(0, com.example.advanceandroidv2.mode.Const.m_isshow);
        assertEquals(PIDVID.none, PIDVID.current_PID);
        assertEquals(0, com.example.advanceandroidv2.mode.Const.readdone);
        assertEquals(BleScanState.STATE_SCANNING, BleManager.getInstance().getScanSate());
    }
}
