package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleScanState;
import com.example.advanceandroidv2.utils.BLEUtils;
import com.example.advanceandroidv2.utils.Const;
import com.example.advanceandroidv2.utils.PIDVID;

import org.junit.Test;

public class DisconnectTest extends Connected {
    @Test
    public void aDisconnectReachesEveryScreenAndScansAgain() {
        int[] heard = {0};
        BLEUtils.addDelegates(new BLEUtils.BLEUtilsDelegate() {
            public void onConnect(int pid) {
            }

            public void onConnectError(int errorCode) {
            }

            public void onDisConnect(int pid) {
                heard[0]++;
            }
        });
        pad.disconnect();
        Host.idle(1.5);
        assertEquals(1, heard[0]);
        assertEquals(PIDVID.none, PIDVID.current_PID);
        assertEquals(0, com.example.advanceandroidv2.mode.Const.readdone);
        assertEquals(BleScanState.STATE_SCANNING, BleManager.getInstance().getScanSate());
    }
}
