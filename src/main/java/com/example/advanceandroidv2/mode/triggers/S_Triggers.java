/*
 * Shared mutable static trigger settings: a flag to swap left and right, and start/end values per
 * side.
 */
package com.example.advanceandroidv2.mode.triggers;

public class S_Triggers {
    //左右键互换
    public static boolean isLR_Flip = false;

    //左按键对应值
    public static int l_start_value = 0;
    public static int l_end_value = 255;

    //右按键对应值
    public static int r_start_value = 0;
    public static int r_end_value = 255;
}
