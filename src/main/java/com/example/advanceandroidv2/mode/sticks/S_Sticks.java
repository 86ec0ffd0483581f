package com.example.advanceandroidv2.mode.sticks;

/**
 * Shared, process-wide stick settings. Every static field here is one mutable copy, so a change
 * made anywhere is seen by all readers.
 */
public class S_Sticks {
    //摇杆内圈参数
    public static int l_start_value = 0;
    //摇杆外圈参数
    public static int l_end_value = 128;
    /**
     * The right stick range defaults to 0 to 128, the same as the left.
     */
    public static int r_start_value = 0;
    public static int r_end_value = 128;
    //极点调整参数
    public static boolean is_Lx_Flip = false;
    public static boolean is_Rx_Flip = false;
    public static boolean is_Ly_Flip = false;
    public static boolean is_Ry_Flip = false;
    //摇杆死区模式选择 true 开 false 关
    public static boolean DeadZone = false;
    // 双摇杆模式选择 true 四向 false 单向
    public static boolean Four = false;
    //十字方向键模式
    public static boolean isDpad_Flip = false;
    //LR互换，RS扳机键互换
    public static boolean isLR_Flip = false;
    public static boolean isRS_Trigger_Flip = false;
}
