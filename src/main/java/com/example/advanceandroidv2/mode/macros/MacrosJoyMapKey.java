/*
 * Stick-direction bit flags with one bit each: the left stick uses the low four bits and the right
 * stick the high four. Flags combine with OR, so LS_Up|LS_Right gives 0x09.
 */
package com.example.advanceandroidv2.mode.macros;

public class MacrosJoyMapKey {
    public static int MacrosJoyMapKey_None = 0x00;
    public static int MacrosJoyMapKey_LS_Up = 0x01;
    public static int MacrosJoyMapKey_LS_Down = 0x02;
    public static int MacrosJoyMapKey_LS_Left = 0x04;
    public static int MacrosJoyMapKey_LS_Right = 0x08;
    public static int MacrosJoyMapKey_RS_Up = 0x10;
    public static int MacrosJoyMapKey_RS_Down = 0x20;
    public static int MacrosJoyMapKey_RS_Left = 0x40;
    public static int MacrosJoyMapKey_RS_Right = 0x80;
}
