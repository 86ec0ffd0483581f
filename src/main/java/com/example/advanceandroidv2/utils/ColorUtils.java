/*
 * Holds a shared colour constant, packed by Color.rgb as a fully opaque ARGB int.
 */
package com.example.advanceandroidv2.utils;

import android.graphics.Color;

public class ColorUtils {
    public static int dialogbox_Bg = Color.rgb(0x26, 0x26, 0x26);
}
