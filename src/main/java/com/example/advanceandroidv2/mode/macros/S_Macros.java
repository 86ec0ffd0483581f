/*
 * Shared static list of macros plus two timer index values, where the default value, 31, is one
 * past timer_index.
 */
package com.example.advanceandroidv2.mode.macros;

import java.util.ArrayList;

public class S_Macros {
    public static ArrayList<S_MacrosData> macrosDatas = new ArrayList<>();
    public static int timer_index = 30;
    public static int timer_Default_index = 30 + 1;//定时器默认值
}
