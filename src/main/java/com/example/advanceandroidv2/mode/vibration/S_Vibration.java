/*
 * Shared mutable static vibration settings: three on/off flags, a strength for each of four
 * inputs, and a start/end sensitivity pair for each input.
 */
package com.example.advanceandroidv2.mode.vibration;

public class S_Vibration {

    //启动震动
    public static boolean isVibration = false;

    //启动体感灵敏度
    public static boolean isMotionSensitivity = false;

    //启动对应按钮震动
    public static boolean isTrigger = false;

    //失真强度
    public static float l_value = 1 ;
    public static float l2_value = 5;
    public static float r_value = 3;
    public static float r2_value = 5;

    //灵敏度
    public static float l_start_value = 25f;
    public static float l_end_value = 100f;
    public static float r_start_value = 25f;
    public static float r_end_value = 100f;
    /**
     * The l2 and r2 pairs start at 8 rather than 25; all four pairs end at 100.
     */
    public static float l2_start_value = 8f;
    public static float l2_end_value = 100f;
    public static float r2_start_value = 8f;
    public static float r2_end_value = 100f;

}
