package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.example.advanceandroidv2.activity.MainActivity;
import com.example.advanceandroidv2.mode.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import standin.GamepadStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w812dp-h375dp-land")
public class FailedConnectTest {
    @Test
    public void anUnnamedDeviceIsPassedOverAndAFailedConnectionEndsTheWait() {
        GamepadStandIn.install();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The bonded set is copied before the extra device is added, then the larger set is handed
        // back to the shadow adapter.
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(adapter.getRemoteDevice("00:11:22:33:44:55"));
        shadowOf(adapter).setBondedDevices(bonded);
        MainActivity main = Host.startMain();
        Host.idle(3.5);
        assertEquals(1, com.example.advanceandroidv2.utils.Const.bleDevices.size());

        // The pad no longer answers: every try times out, then the connection fails.
        shadowOf(com.example.advanceandroidv2.utils.Const.bleDevices.get(0).getDevice()).setGattConnectionInterceptor(gatt -> { });
        // A GATT interceptor that does nothing swallows each connect attempt, so no callback comes
        // back.
        main.findViewById(0).performClick();
        // m_isshow at 1 shows the wait began when the pad was tapped.
        assertEquals(1, Const.m_isshow);
        // 30 s must cover every try timing out before the failure.
        Host.idle(30);
        assertEquals(0, Const.m_isshow);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
