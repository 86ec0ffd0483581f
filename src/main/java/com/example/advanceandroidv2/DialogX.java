package com.example.advanceandroidv2;

/**
 * Dialog settings; the screens ask for the dark theme of the wait dialog.
 */
public class DialogX {
    public enum THEME {
        DARK
    }
}
