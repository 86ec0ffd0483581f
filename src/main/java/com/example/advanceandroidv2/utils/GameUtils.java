/*
 * Finds installed apps flagged as games and caches them in the static gamelist when initgame runs.
 */
package com.example.advanceandroidv2.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class GameUtils {
    public static List<ApplicationInfo> gamelist = new ArrayList<>();

    public static void initgame(Context context){
        // Replaces the cached list with a new one rather than updating it in place.
        gamelist = getInstalledGames(context);
    }

    public static List<ApplicationInfo> getInstalledGames(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> installedApplications = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        List<ApplicationInfo> gamelist = new ArrayList<>();
        for (ApplicationInfo app : installedApplications) {
            // FLAG_IS_GAME is set for apps that declare themselves as games in their manifest, so
            // every other app is left out.
            if ((app.flags & ApplicationInfo.FLAG_IS_GAME) != 0) {
                gamelist.add(app);
            }
        }
        return gamelist;
    }
}
