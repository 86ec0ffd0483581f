/*
 * Global app settings in mutable static fields: an auto-update flag and a language label.
 */
package com.example.advanceandroidv2.mode;

public class Setting {
    public static boolean AutoUpdate = true;
    public static String language = "系统默认";

}
