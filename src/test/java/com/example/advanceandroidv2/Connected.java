package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;

import com.example.advanceandroidv2.activity.MainActivity;
import com.example.advanceandroidv2.utils.Const;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.GamepadStandIn;

/**
 * Each test class starts from a pad that is connected and read, in a JVM of its own (the app keeps
 * its state in statics and in advancelib).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w812dp-h375dp-land")
public abstract class Connected {
    GamepadStandIn pad;
    MainActivity main;

    /** Scan, tap the listed pad, and let the read chain run. */
    @Before
    public void connect() {
        pad = GamepadStandIn.install();
        main = Host.startMain();
        Host.idle(3.5);
        assertEquals(1, Const.bleDevices.size());
        assertEquals(GamepadStandIn.NAME, Const.bleDevices.get(0).getName());
        main.findViewById(0).performClick();
        Host.idle(2);
    }
}
