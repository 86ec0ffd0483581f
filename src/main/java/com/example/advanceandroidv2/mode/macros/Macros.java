/*
 * Holds one macro step key and resolves it to drawable ids for three display states. getImageWith
 * builds a resource name from a status prefix, the key's enum ordinal, and a suffix chosen by the
 * connected controller model through PIDVID. The three public image methods pass that name to
 * ResourcesUtil.getResources. A new instance starts at MacrosMapKey_N.
 */
package com.example.advanceandroidv2.mode.macros;

import com.example.advanceandroidv2.utils.PIDVID;
import com.example.advanceandroidv2.utils.ResourcesUtil;

public class Macros {
    public MacrosMapKey mapKey;

    public Macros() {
        mapKey = MacrosMapKey.MacrosMapKey_N;
    }

    /**
     * Image names use ordinal(), so inserting or reordering constants changes the resource each
     * key resolves to.
     */
    public enum MacrosMapKey {
        MacrosMapKey_Left_Up,
        MacrosMapKey_Up,
        MacrosMapKey_Right_Up,
        MacrosMapKey_Left,
        MacrosMapKey_Right,
        MacrosMapKey_Left_Down,
        MacrosMapKey_Down,
        MacrosMapKey_Right_Down,
        MacrosMapKey_LS_Left_Up,
        MacrosMapKey_LS_Up,
        MacrosMapKey_LS_Right_Up,
        MacrosMapKey_LS_Left,
        MacrosMapKey_LS_Right,
        MacrosMapKey_LS_Left_Down,
        MacrosMapKey_LS_Down,
        MacrosMapKey_LS_Right_Down,
        MacrosMapKey_RS_Left_Up,
        MacrosMapKey_RS_Up,
        MacrosMapKey_RS_Right_Up,
        MacrosMapKey_RS_Left,
        MacrosMapKey_RS_Right,
        MacrosMapKey_RS_Left_Down,
        MacrosMapKey_RS_Down,
        MacrosMapKey_RS_Right_Down,
        MacrosMapKey_A,
        MacrosMapKey_B,
        MacrosMapKey_X,
        MacrosMapKey_Y,
        MacrosMapKey_L1,
        MacrosMapKey_R1,
        MacrosMapKey_L2,
        MacrosMapKey_R2,
        MacrosMapKey_L3,
        MacrosMapKey_R3,
        MacrosMapKey_Timer,
        MacrosMapKey_End,
        MacrosMapKey_N,
    }

    public enum MacrosStatus {
        MacrosStatus_disEnable,
        MacrosStatus_Enable,
        MacrosStatus_Selected,
    }

    /**
     * The prefix is macroslist_normal_, macroslist_highlight_ or macroslist_selection_, by status.
     * Example: MacrosMapKey_A while selected on a PS5 gives macroslist_selection_24_ps.
     */
    private String getImageWith(MacrosMapKey mapKey, MacrosStatus status) {
        int index = mapKey.ordinal();
        String tmp = "";
        if (status == MacrosStatus.MacrosStatus_disEnable) {
            tmp += "macroslist_normal_";
        } else {
            tmp += "macroslist_";
        }
        if (status == MacrosStatus.MacrosStatus_Enable) {
            tmp += "highlight_";
        }
        if (status == MacrosStatus.MacrosStatus_Selected) {
            tmp += "selection_";
        }
        tmp += String.valueOf(index);
        if (PIDVID.isPs4Pro() || PIDVID.isPs5()) {//PS
            // Ordinals 24 to 29 are A, B, X, Y, L1 and R1.
            if (index == 24 || index == 25 || index == 26 || index == 27 || index == 28 || index == 29) {//PS
                tmp += "_ps";
            }
        }
        if (PIDVID.isSwitchPro()) {
            // Ordinals 30 and 31 are L2 and R2.
            if (index == 30 || index == 31) {
                tmp += "_switch";
            }
        }
        if (PIDVID.isXBoxOne() || PIDVID.isXBoxOneS()) {
            // Ordinals 28 to 33 are L1, R1, L2, R2, L3 and R3.
            if (index == 28 || index == 29 || index == 30 || index == 31 || index == 32 || index == 33) {
                tmp += "_xbox";
            }
        }
        return tmp;
    }

    public int disEnableImage() {
        return ResourcesUtil.getResources(getImageWith(mapKey, MacrosStatus.MacrosStatus_disEnable));
    }

    public int enableImage() {
        return ResourcesUtil.getResources(getImageWith(mapKey, MacrosStatus.MacrosStatus_Enable));
    }

    public int selectedImage() {
        return ResourcesUtil.getResources(getImageWith(mapKey, MacrosStatus.MacrosStatus_Selected));
    }

}
