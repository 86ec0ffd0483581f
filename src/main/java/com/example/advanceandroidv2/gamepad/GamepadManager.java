/*
 * Static entry point for gamepad configuration commands, forwarding each call to HIDChannel or
 * Pro2AdvanceUI only when PIDVID.islashen() returns true. When it returns false, the void methods
 * do nothing and isReset and isSync return false. getMode skips the device check and always
 * reports the Dinput platform.
 */
package com.example.advanceandroidv2.gamepad;

import android.util.Log;

import com.example.advanceandroidv2.utils.HIDChannel;
import com.example.advanceandroidv2.utils.PIDVID;

public class GamepadManager {
    /**
     * Tag for the log line in isSync.
     */
    private static String TAG = "GamepadManager";

    public enum GamepadPlatform {
        GamepadPlatform_None,
        GamepadPlatform_Switch,
        GamepadPlatform_Dinput,
        GamepadPlatform_Xinput,
        GamepadPlatform_Mac;
    }

    /**
     * Fixed result: no other enum constant is ever returned.
     */
    public static GamepadPlatform getMode() {
        return GamepadPlatform.GamepadPlatform_Dinput;
    }

    public static void readAdvance() {
        if (PIDVID.islashen()) {
            HIDChannel.readCustomConfig();
        }
    }

    public static void setReportEnable(final int report) {
        if (PIDVID.islashen()) {
            HIDChannel.setReportEnable(report);
        }
    }

    public static void readVersion() {
        if (PIDVID.islashen()) {
            HIDChannel.readVersion();
        }
    }


    /**
     * Writing goes through PrepareWrite, which passes 0 to Pro2AdvanceUI.PrepareWrite under the
     * same device check.
     */
    public static void writeAdvance() {
        PrepareWrite();
    }

    public static void setConfigState(int type) {
        if (PIDVID.islashen()) {
            HIDChannel.setConfigState(type);
        }
    }

    public static void PrepareRefreshUI() {
        if (PIDVID.islashen()) {
            Pro2AdvanceUI.PrepareRefreshUI();
        }
    }

    public static void PrepareWrite() {
        if (PIDVID.islashen()) {
            Pro2AdvanceUI.PrepareWrite(0);
        }
    }


    public static boolean isReset(final int type) {
        if (PIDVID.islashen()) {
            return Pro2AdvanceUI.isReset(type);
        }
        return false;
    }

    public static void setReset(int value) {
        if (PIDVID.islashen()) {
            Pro2AdvanceUI.setReset(value);
        }
    }

    public static boolean isSync() {
        Log.d(TAG, "对比是否能烧录");
        if (PIDVID.islashen()) {
            return Pro2AdvanceUI.isSync();
        }
        return false;
    }
}
