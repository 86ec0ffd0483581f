package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleScanState;
import com.example.advanceandroidv2.activity.SettingActivity;
import com.example.advanceandroidv2.utils.PIDVID;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DisconnectTest extends Connected {
    @Test
    public void aDisconnectClosesTheOpenScreenAndTheMainScreenScansAgain() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        pad.disconnect();
        Host.idle(1.5);
        assertTrue(setting.isFinishing());
        assertEquals(PIDVID.none, PIDVID.current_PID);
        assertEquals(0, com.example.advanceandroidv2.mode.Const.readdone);
        assertEquals(BleScanState.STATE_SCANNING, BleManager.getInstance().getScanSate());
    }
}
