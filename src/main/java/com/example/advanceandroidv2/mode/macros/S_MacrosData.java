/*
 * One macro: its key code, starting as KeyMap_N, plus a list of step keys and a list of integer
 * timers, both empty at first.
 */
package com.example.advanceandroidv2.mode.macros;

import com.example.advanceandroidv2.mode.mapping.KeyMap;

import java.util.ArrayList;

public class S_MacrosData {
    public int macrosKey = KeyMap.KeyMap_N;
    public ArrayList<Macros.MacrosMapKey> macrosKeys = new ArrayList<>();
    public ArrayList<Integer> macrosTimers = new ArrayList<>();
}
