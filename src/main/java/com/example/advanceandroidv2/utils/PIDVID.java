/*
 * Tracks the connected gamepad through one mutable static identifier, current_PID, and answers
 * model questions by comparing it with public static constants. Several predicates group more than
 * one identifier into a family. The constants are not final, so any caller can reassign them and
 * change what every predicate matches.
 */
package com.example.advanceandroidv2.utils;

public class PIDVID {
    /**
     * Starts at 0, which equals none, so every predicate is false until a caller assigns it.
     */
    public static int current_PID;
    public static int pro2_PID = 1;
    public static int none = 0;
    public static int boot = 2;
    public static int xboxWired_PID = 3;
    public static int XboxWired_Boot = 4;
    public static int UsbRR2G_PID = 16;
    public static int xboxOne_PID = 8;
    public static int xboxOneS_PID = 9;
    public static int ps4Pro_PID = 5;
    public static int ps5_PID = 6;
    public static int switchPro_PID = 7;
    public static int ultimateBT_PID = 24583;
    public static int ultimateBTRR_PID = 12553;
    public static int ultimateWired_PID = 17;
    public static int three_PID = 18;
    public static int Micro_PID = 36897;
    public static int lashen_PID = 36898;
    public static int N64_PID = 36899;
    public static int lashen_PID1 = 36900;

    public static boolean isPro2() {
        return current_PID == pro2_PID;
    }

    public static boolean isPs4Pro() {
        return current_PID == ps4Pro_PID;
    }

    public static boolean isPs5() {
        return current_PID == ps5_PID;
    }

    public static boolean isSwitchPro() {
        return current_PID == switchPro_PID;
    }

    public static boolean isXBoxOne() {
        return current_PID == xboxOne_PID;
    }

    public static boolean isXBoxOneS() {
        return current_PID == xboxOneS_PID;
    }

    public static boolean isUsbRR2G() {
        // A family check: true for 16 and for the five pad constants 8, 9, 5, 6 and 7.
        return current_PID == UsbRR2G_PID || current_PID == xboxOne_PID || current_PID == xboxOneS_PID || current_PID == ps4Pro_PID || current_PID == ps5_PID || current_PID == switchPro_PID;
    }

    public static boolean isUltimateWired() {
        return current_PID == ultimateWired_PID;
    }

    public static boolean isThree() {
        return current_PID == three_PID;
    }

    public static boolean isUltimateBT() {
        // Both Bluetooth variants, 24583 and 12553, count as Ultimate BT here.
        return current_PID == ultimateBT_PID || current_PID == ultimateBTRR_PID;
    }

    public static boolean isMicro() {
        return current_PID == Micro_PID;
    }

    public static boolean islashen() {
        // Covers both identifiers, while islashen1 and islashen2 each match one of them.
        return current_PID == lashen_PID || current_PID == lashen_PID1;
    }

    public static boolean islashen1() {
        return current_PID == lashen_PID;
    }

    public static boolean islashen2() {
        return current_PID == lashen_PID1;
    }

    // Ultimate BT reports type 41, everything else falls back to 33
    public static int getCurrentGamepadType() {
        int iType = pro2_PID;
        int currentPid = current_PID;
        if (currentPid == iType) {
            return 33;
        }
        // Trace: 24583 gives 41, but 12553 gives 33 even though isUltimateBT() is true for it.
        return currentPid == ultimateBT_PID ? 41 : 33;
    }
}
