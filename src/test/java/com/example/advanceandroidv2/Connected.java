package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.example.advanceandroidv2.activity.MainActivity;
import com.example.advanceandroidv2.gamepad.Pro2AdvanceUI;
import com.example.advanceandroidv2.mode.structure.S_Pro2Advance;
import com.example.advanceandroidv2.utils.Const;
import com.example.advanceandroidv2.utils.UIUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.Predicate;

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
        padHolds();
        main = Host.startMain();
        Host.idle(3.5);
        assertEquals(1, Const.bleDevices.size());
        assertEquals(GamepadStandIn.NAME, Const.bleDevices.get(0).getName());
        main.findViewById(0).performClick();
        Host.idle(2);
    }

    /** What the pad holds before the app connects; nothing of its own unless a test says. */
    void padHolds() {
    }

    /** Makes a new profile the current one, as enabling it on the profiles screen does. */
    void currentProfile(String name) {
        Pro2AdvanceUI.createfile(name);
        com.example.advanceandroidv2.utils.Const.file_now = name;
        Pro2AdvanceUI.copyFile();
        Host.idle(1);
    }

    /** The pad's stored slot 0, read with the app's own structure code. */
    void padSlotToTemp() {
        S_Pro2Advance.setPro2Structure_temp(pad.config);
    }

    /** Drags a range bar's handle from x by dx, as a finger would. */
    static void drag(View bar, float x, float dx) {
        long now = android.os.SystemClock.uptimeMillis();
        float y = UIUtils.getCWidth(60);
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /** Draws the view as the pad's reports come in, until the first text it draws passes the check; returns that text. */
    static String drawnText(View view, Predicate<String> until) throws InterruptedException {
        String drawn = "";
        for (int i = 0; i < 100 && !until.test(drawn); i++) {
            Host.idle(0.05);
            Thread.sleep(10);
            Canvas canvas = new Canvas();
            view.draw(canvas);
            drawn = shadowOf(canvas).getTextHistoryCount() > 0 ? shadowOf(canvas).getDrawnTextEvent(0).text : "";
        }
        return drawn;
    }

    /** Presses and releases a pad button, then waits out the screens' 300 ms repeat gate. */
    void press(int key) throws InterruptedException {
        pad.keys = key;
        for (int i = 0; i < 100 && com.example.advanceandroidv2.mode.Const.Key != key; i++) {
            Host.idle(0.02);
            Thread.sleep(5);
        }
        long held = System.currentTimeMillis() + 120;
        while (System.currentTimeMillis() < held) {
            Host.idle(0.02);
            Thread.sleep(10);
        }
        pad.keys = 0;
        long end = System.currentTimeMillis() + 400;
        for (int i = 0; i < 100 && (System.currentTimeMillis() < end || com.example.advanceandroidv2.mode.Const.Key != 0); i++) {
            Host.idle(0.02);
            Thread.sleep(10);
        }
    }
}
