package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.advanceandroidv2.activity.MainActivity;
import com.example.advanceandroidv2.activity.SettingActivity;
import com.example.advanceandroidv2.utils.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.GamepadStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w812dp-h375dp-land")
public class ConnectTest {
    @Test
    public void connectReadsTheGamepadAndOpensItsSettings() {
        GamepadStandIn pad = GamepadStandIn.install();
        MainActivity main = Host.startMain();
        Host.idle(3.5);
        assertEquals(1, Const.bleDevices.size());
        assertEquals(GamepadStandIn.NAME, Const.bleDevices.get(0).getName());

        main.findViewById(0).performClick();
        Host.idle(2);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1.23f, com.example.advanceandroidv2.gamepad.Pro2AdvanceUI.version, 0.001);
        assertEquals(1, pad.platform);
    }
}
