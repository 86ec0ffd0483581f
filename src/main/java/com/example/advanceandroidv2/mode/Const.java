/*
 * Process-wide mutable state held in public static fields. It holds references to three
 * activities, a shared bitmap list, and the latest controller input values: keys, triggers, stick
 * axes and battery. The activity references stay null until other code assigns them, and every
 * numeric field starts at zero.
 */
package com.example.advanceandroidv2.mode;

import android.graphics.Bitmap;

import com.example.advanceandroidv2.activity.MainActivity;
import com.example.advanceandroidv2.activity.MappingActivity;
import com.example.advanceandroidv2.activity.StepActivity;

import java.util.ArrayList;
import java.util.List;

public class Const {
    public static MainActivity mainActivity;
    public static MappingActivity mappingActivity;
    public static StepActivity stepActivity;

    public static List<Bitmap> bitmaps = new ArrayList<>();
    public static int readdone = 0x0000 ;
    public static int keyevent = 0x0000 ;
    public static int Key = 0x0000 ;
    /**
     * The two trigger fields are long, while the other input fields are int.
     */
    public static long trigger_left = 0x00000000 ;
    public static long trigger_right =  0x00000000 ;
    public static int left_x = 0x0000 ;
    public static int left_y = 0x0000 ;
    public static int right_x = 0x0000 ;
    public static int right_y = 0x0000 ;
    public static int battery =  0x00 ;

    public static int m_isshow = 0x00 ;
}
