/*
 * Two shared static lists of gamedata records, both empty until other code fills them.
 */
package com.example.advanceandroidv2.mode.database;

import java.util.ArrayList;
import java.util.List;

public class GameDatas {
    public static List<gamedata> gamedataList = new ArrayList<>();
    public static List<gamedata> xboxgamedataList = new ArrayList<>();
}
