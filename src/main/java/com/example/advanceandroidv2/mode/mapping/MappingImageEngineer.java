/*
 * Turns KeyMap codes into drawable resource ids by building lowercase resource names and passing
 * them to ResourcesUtil.getResources. getMapKeyString supplies the base name for a key, and the
 * image methods add a state suffix or a mapping_ prefix. The private mode helpers give
 * platform-specific labels, and each returns an empty builder unless GamepadManager.getMode()
 * reports its platform. All methods are static and the class keeps no state.
 */
package com.example.advanceandroidv2.mode.mapping;

import android.util.Log;

import com.example.advanceandroidv2.gamepad.GamepadManager;
import com.example.advanceandroidv2.utils.PIDVID;
import com.example.advanceandroidv2.utils.ResourcesUtil;

public class MappingImageEngineer {
    public MappingImageEngineer() {

    }

    /**
     * isActivity takes precedence over isFocus. KeyMap_A with isActivity false and isFocus true
     * gives a_selection; with isActivity true it gives a_enter whatever isFocus is.
     */
    public static int getKeyMapImage(int mapKey, boolean isActivity, boolean isFocus) {
        StringBuilder tmp = new StringBuilder();
        tmp.append(getMapKeyString(mapKey, isActivity, false));
        if (isActivity) {
            tmp.append("_enter");
        } else if (isFocus) {
            tmp.append("_selection");
        } else {
            tmp.append("_normal");
        }
        return ResourcesUtil.getResources(tmp.toString());
    }

    public static String getMapKeyString(int mapKey) {
        return getMapKeyString(mapKey, true, false);
    }

    public static String getMapKeyString(int mapKey, boolean isActivity, boolean isFocus) {
        return getMapKeyString(mapKey, isActivity, isFocus, true);
    }

    /**
     * Picks the base name by comparing mapKey for equality in order, and the first match wins; the
     * three flags do not change the result. P1, P2 and N all give null, and any unlisted code,
     * such as BT_CON or My_NUll, gives an empty string. View gives logo because it equals Logo.
     */
    public static String getMapKeyString(int mapKey, boolean isActivity, boolean isFocus, boolean isTypeButton) {
        StringBuilder tmp = new StringBuilder();
        if (mapKey == KeyMap.KeyMap_A) {
            tmp.append("a");
        } else if (mapKey == KeyMap.KeyMap_B) {
            tmp.append("b");
        } else if (mapKey == KeyMap.KeyMap_Down) {
            tmp.append("down");
        } else if (mapKey == KeyMap.KeyMap_Home) {
            tmp.append("home");
        } else if (mapKey == KeyMap.KeyMap_L1) {
            tmp.append("l1");
        } else if (mapKey == KeyMap.KeyMap_L2) {
            tmp.append("l2");
        } else if (mapKey == KeyMap.KeyMap_L3) {
            tmp.append("l3");
        } else if (mapKey == KeyMap.KeyMap_Left) {
            tmp.append("left");
        } else if (mapKey == KeyMap.KeyMap_P1) {
            tmp.append("null");
        } else if (mapKey == KeyMap.KeyMap_P2) {
            tmp.append("null");
        } else if (mapKey == KeyMap.KeyMap_R1) {
            tmp.append("r1");
        } else if (mapKey == KeyMap.KeyMap_R2) {
            tmp.append("r2");
        } else if (mapKey == KeyMap.KeyMap_R3) {
            tmp.append("r3");
        } else if (mapKey == KeyMap.KeyMap_Right) {
            tmp.append("right");
        } else if (mapKey == KeyMap.KeyMap_Share) {
            tmp.append("share");
        } else if (mapKey == KeyMap.KeyMap_Up) {
            tmp.append("up");
        } else if (mapKey == KeyMap.KeyMap_X) {
            tmp.append("x");
        } else if (mapKey == KeyMap.KeyMap_Y) {
            tmp.append("y");
        } else if (mapKey == KeyMap.KeyMap_Start) {
            // Start and Select use an _android variant, such as start_android, when
            // PIDVID.islashen2() is true.
            if (PIDVID.islashen2())
                tmp.append("start_android");
            else
                tmp.append("start");
        } else if (mapKey == KeyMap.KeyMap_Select) {
            if (PIDVID.islashen2())
                tmp.append("select_android");
            else
                tmp.append("select");
        } else if (mapKey == KeyMap.KeyMap_Logo) {
            tmp.append("logo");
        } else if (mapKey == KeyMap.KeyMap_Turbo) {
            tmp.append("turbo");
        } else if (mapKey == KeyMap.KeyMap_ScreenShot) {
            tmp.append("screenshot");
        } else if (mapKey == KeyMap.KeyMap_N) {
            tmp.append("null");
        } else if (mapKey == KeyMap.KeyMap_Turbo_Auto) {
            tmp.append("hold");
        } else if (mapKey == KeyMap.KeyMap_Turbo_3) {
            tmp.append("burst");
        } else if (mapKey == KeyMap.KeyMap_Swap) {
            tmp.append("swap");
        }
        return tmp.toString().toLowerCase();
    }

    /**
     * In Xinput mode the labels are LB, LT and LS for L1 to L3, RB, RT and RS for R1 to R3, menu
     * for Start and view for Select. Every other key, and every other mode, gives an empty
     * builder.
     */
    private static StringBuilder getXinputModeMapKeyString(int mapKey) {
        StringBuilder tmp = new StringBuilder();
        if (GamepadManager.getMode() != GamepadManager.GamepadPlatform.GamepadPlatform_Xinput) {
            return tmp;
        }
        if (GamepadManager.getMode() != GamepadManager.GamepadPlatform.GamepadPlatform_Xinput) {
            return tmp;
        }
        if (mapKey == KeyMap.KeyMap_L1) {
            tmp.append("LB");
        }
        if (mapKey == KeyMap.KeyMap_L2) {
            tmp.append("LT");
        }
        if (mapKey == KeyMap.KeyMap_L3) {
            tmp.append("LS");
        }
        if (mapKey == KeyMap.KeyMap_R1) {
            tmp.append("RB");
        }
        if (mapKey == KeyMap.KeyMap_R2) {
            tmp.append("RT");
        }
        if (mapKey == KeyMap.KeyMap_R3) {
            tmp.append("RS");
        }
        if (mapKey == KeyMap.KeyMap_Start) {
            tmp.append("menu");
        }
        if (mapKey == KeyMap.KeyMap_Select) {
            tmp.append("view");
        }
        return tmp;
    }

    /**
     * In Switch mode only the shoulder keys get labels: L1 gives L, L2 ZL, R1 R and R2 ZR.
     * Everything else, and any other mode, gives empty.
     */
    private static StringBuilder getSwitchModeMapKeyString(int mapKey) {
        StringBuilder tmp = new StringBuilder();
        if (GamepadManager.getMode() != GamepadManager.GamepadPlatform.GamepadPlatform_Switch) {
            return tmp;
        }
        if (mapKey == KeyMap.KeyMap_L1) {
            tmp.append("L");
        }
        if (mapKey == KeyMap.KeyMap_L2) {
            tmp.append("ZL");
        }
        if (mapKey == KeyMap.KeyMap_R1) {
            tmp.append("R");
        }
        if (mapKey == KeyMap.KeyMap_R2) {
            tmp.append("ZR");
        }
        return tmp;
    }

    /**
     * In Dinput mode, Select gives dinputselect and Start gives menu; otherwise the result is
     * empty.
     */
    private static StringBuilder getDinputModeMapKeyString(int mapKey) {
        StringBuilder tmp = new StringBuilder();
        if (GamepadManager.getMode() != GamepadManager.GamepadPlatform.GamepadPlatform_Dinput) {
            return tmp;
        }
        if (mapKey == KeyMap.KeyMap_Select) {
            tmp.append("dinputselect");
        }
        if (mapKey == KeyMap.KeyMap_Start) {
            tmp.append("menu");
        }
        return tmp;
    }

    /**
     * Appends _selection to the base name and logs the name before the lookup, so KeyMap_R1
     * resolves r1_selection.
     */
    public static int getFocusKeyMapImageWithTypeImage(int mapKey) {
        StringBuilder tmp = new StringBuilder();
        tmp.append(getMapKeyString(mapKey, true, false, false));
        tmp.append("_selection");
        Log.d("图标", "tmp:" + tmp.toString());
        return ResourcesUtil.getResources(tmp.toString());
    }

    /**
     * Wraps the base name as mapping_<name>_focus, so KeyMap_L2 gives mapping_l2_focus and
     * KeyMap_N gives mapping_null_focus.
     */
    public static int getFocusKeyMapImage(int mapKey) {
        StringBuilder tmp = new StringBuilder();
        tmp.append("mapping");
        tmp.append("_");
        tmp.append(getMapKeyString(mapKey, false, false, false));
        tmp.append("_focus");
        return ResourcesUtil.getResources(tmp.toString());
    }

}
