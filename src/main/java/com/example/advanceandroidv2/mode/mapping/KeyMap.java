/*
 * Integer codes for controller buttons. Most are single-bit masks, so several can be OR-ed into
 * one key state. Logo, Share, View and My_NUll are multi-bit values, so they match only by
 * equality.
 */
package com.example.advanceandroidv2.mode.mapping;

public class KeyMap {
    public static int KeyMap_Start = 0x00000001;
    public static int KeyMap_X = 0x00000010;
    public static int KeyMap_Y = 0x00000020;
    public static int KeyMap_Select = 0x00000008;
    public static int KeyMap_L1 = 0x00000400;
    public static int KeyMap_R1 = 0x00000800;
    public static int KeyMap_L3 = 0x00000002;
    public static int KeyMap_R3 = 0x00000004;
    public static int KeyMap_L2 = 0x00004000;
    public static int KeyMap_R2 = 0x00008000;
    public static int KeyMap_A = 0x00002000;
    public static int KeyMap_B = 0x00001000;
    public static int KeyMap_Turbo = 0x00010000;
    /**
     * Underscores are digit separators, so 0x0004_0000 is bit 18.
     */
    public static int KeyMap_BT_CON = 0x0004_0000;
    public static int KeyMap_Home = 0x00020000;
    public static int KeyMap_ScreenShot = 0x00400000;//截屏
    public static int KeyMap_P1 = 0x02000000;
    public static int KeyMap_P2 = 0x04000000;
    public static int KeyMap_Swap = 0x08000000;
    /**
     * 0x000800000 equals 0x00800000, which is bit 23, and Turbo_Auto below, 0x00100_0000, equals
     * 0x01000000, which is bit 24.
     */
    public static int KeyMap_Turbo_3 = 0x000800000;//3连连发按钮
    public static int KeyMap_Turbo_Auto = 0x00100_0000;

    public static int KeyMap_Up = 0x00000200;
    public static int KeyMap_Down = 0x00000100;
    public static int KeyMap_Left = 0x00000080;
    public static int KeyMap_Right = 0x00000040;
    /**
     * Logo and View share the value 0x7C, so an equality check against one also matches the other.
     */
    public static int KeyMap_Logo = 0x0000007C;
    public static int KeyMap_Share = 0x0000007B;
    public static int KeyMap_View = 0x0000007C;
    public static int KeyMap_My_NUll = 0x000000E3;
    public static int KeyMap_N = 0x00000000;//空

}
