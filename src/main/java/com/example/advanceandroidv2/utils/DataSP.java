/*
 * Persists app data in SharedPreferences, each kind of data in its own private preference file.
 * Lists are serialized to JSON with Gson and stored as one string, and the getters parse it back
 * with a TypeToken and return null when nothing was saved. initContent must be called first,
 * because every method reads the static m_content. Each save uses commit, so it writes
 * synchronously and blocks the calling thread until done; getSetting also pushes the stored
 * language into LanguageUtils.
 */
package com.example.advanceandroidv2.utils;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;

import com.example.advanceandroidv2.mode.Setting;
import com.example.advanceandroidv2.mode.database.gamedata;
import com.example.advanceandroidv2.mode.structure.Pro2Data;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DataSP {
    static long startTime;
    static long endTime;
    /**
     * Context used by all methods; set through initContent.
     */
    public static Context m_content;

    public static void initContent(Context mcontext) {
        m_content = mcontext;
    }

    /**
     * Overwrites the whole stored list; the preference file and the key are both
     * "Pro2DatasArrays", and getObject must read the same pair.
     */
    public static void saveObject(List<Pro2Data> pro2Datas) {


        Gson gson = new Gson();
        String Pro2Data_key = "Pro2DatasArrays";
        SharedPreferences preferences = m_content.getSharedPreferences(Pro2Data_key, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String json = gson.toJson(pro2Datas);

        editor.putString(Pro2Data_key, json);
        editor.commit();
    }

    /**
     * 获取软件数据
     */
    public static List<Pro2Data> getObject() {
        String Pro2Data_key = "Pro2DatasArrays";
        SharedPreferences preferences = m_content.getSharedPreferences(Pro2Data_key, MODE_PRIVATE);
        String data_str = preferences.getString(Pro2Data_key, null);
        // A null result means nothing was ever saved, which callers can tell apart from a saved
        // empty list.
        if (data_str == null) {
            return null;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass carries the generic type List<Pro2Data>, which a plain
        // class literal loses to erasure, so Gson builds Pro2Data elements rather than maps.
        List<Pro2Data> pro2Datas = gson.fromJson(data_str, new TypeToken<List<Pro2Data>>() {
        }.getType());
        return pro2Datas;
    }

    /**
     * Same pattern as saveObject, with a separate preference file and key for this gamedata list.
     */
    public static void savegoogleObject(List<gamedata> pro2Datas) {

        Gson gson = new Gson();
        String Pro2Data_key = "googleplayArrays";
        SharedPreferences preferences = m_content.getSharedPreferences(Pro2Data_key, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String json = gson.toJson(pro2Datas);

        editor.putString(Pro2Data_key, json);
        editor.commit();
    }

    /**
     * 获取google游戏数据
     */
    public static List<gamedata> getgoogleObject() {
        // Reads the list written by savegoogleObject from that same file and key.
        String Pro2Data_key = "googleplayArrays";
        SharedPreferences preferences = m_content.getSharedPreferences(Pro2Data_key, MODE_PRIVATE);
        String data_str = preferences.getString(Pro2Data_key, null);
        if (data_str == null) {
            return null;
        }
        Gson gson = new Gson();
        List<gamedata> pro2Datas = gson.fromJson(data_str, new TypeToken<List<gamedata>>() {
        }.getType());
        return pro2Datas;
    }


    /**
     * Same pattern again for a second gamedata list kept under its own file and key.
     */
    public static void savexboxObject(List<gamedata> pro2Datas) {


        Gson gson = new Gson();
        String Pro2Data_key = "xboxArrays";
        SharedPreferences preferences = m_content.getSharedPreferences(Pro2Data_key, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String json = gson.toJson(pro2Datas);

        editor.putString(Pro2Data_key, json);
        editor.commit();
    }

    /**
     * 获取xbox游戏数据
     */
    public static List<gamedata> getxboxObject() {
        // Pairs with savexboxObject through the shared file and key.
        String Pro2Data_key = "xboxArrays";
        SharedPreferences preferences = m_content.getSharedPreferences(Pro2Data_key, MODE_PRIVATE);
        String data_str = preferences.getString(Pro2Data_key, null);
        if (data_str == null) {
            return null;
        }
        Gson gson = new Gson();
        List<gamedata> pro2Datas = gson.fromJson(data_str, new TypeToken<List<gamedata>>() {
        }.getType());
        return pro2Datas;
    }

    /**
     * Each bitmap becomes JPEG bytes at quality 50 and then a Base64 string, and the JSON array of
     * those strings is stored under key "bitmap" in the file "bitmapArrays"; JPEG has no alpha
     * channel, so transparency does not survive.
     */
    public static void savebitmapObject(List<Bitmap> bitmapList) {
        Gson gson = new Gson();
        String bitmap_key = "bitmapArrays";
        String passwd_key = "bitmap";
        SharedPreferences preferences = m_content.getSharedPreferences(bitmap_key, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        List<String> stringList = new ArrayList<>();

        for (int i = 0; i < bitmapList.size(); i++) {
            Log.d("DataSP", "开始存储数据" + i);
            // The one stream is reused, so it is reset before each bitmap; without this every
            // entry would also contain the bytes of all earlier images.
            baos.reset();
            bitmapList.get(i).compress(Bitmap.CompressFormat.JPEG, 50, baos);
            // Base64.DEFAULT inserts line breaks, and the reader decodes with the same flag.
            stringList.add(new String(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)));
        }
        String json = gson.toJson(stringList);


        editor.putString(passwd_key, json);
        editor.commit();

    }


    /**
     * 获取图片
     */
    public static List<Bitmap> getbitmapObject() {
        String bitmap_key = "bitmapArrays";
        SharedPreferences mysharedPreferences = m_content.getSharedPreferences(bitmap_key, MODE_PRIVATE);
        List<Bitmap> bitmapList = new ArrayList<>();
        List<String> stringList = new ArrayList<>();
        // The key "bitmap" and the file "bitmapArrays" must match those used by savebitmapObject.
        String base64Pic = mysharedPreferences.getString("bitmap", null);

        if (base64Pic == null) {
            return null;
        }
        Gson gson = new Gson();

        stringList = gson.fromJson(base64Pic, new TypeToken<List<String>>() {
        }.getType());

        for (int i = 0; i < stringList.size(); i++) {

            // Each string is Base64-decoded, parsed into a Drawable from the byte stream and
            // redrawn by drawableToBitmap into a new bitmap at the drawable's intrinsic size.
            Bitmap bitmap = BitmapUtils.drawableToBitmap(Drawable.createFromStream(new ByteArrayInputStream(Base64.decode(stringList.get(i), Base64.DEFAULT)), ""));
            bitmapList.add(bitmap);
        }

        return bitmapList;
    }


    /**
     * Stores the current language and auto-update flag from the static Setting fields in the
     * "Setting" file.
     */
    public static void saveSetting() {
        SharedPreferences preferences = m_content.getSharedPreferences("Setting", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("language", Setting.language);
        editor.putBoolean("AutoUpdate", Setting.AutoUpdate);
        Log.d("DataSP", "保存了数据");
        editor.commit();
    }

    public static void getSetting() {
        Log.d("DataSP", "获取了数据");
        SharedPreferences preferences = m_content.getSharedPreferences("Setting", MODE_PRIVATE);
        // Defaults apply when nothing was saved yet: the system-default language label and
        // auto-update enabled.
        Setting.language = preferences.getString("language", "系统默认");
        Setting.AutoUpdate = preferences.getBoolean("AutoUpdate", true);

        // Maps the stored label to a LanguageUtils code: system default 2, simplified Chinese 1,
        // English 0; any other label leaves the language unchanged.
        if (Setting.language.equals("系统默认")) {
            LanguageUtils.changeLanguage(2);
        } else if (Setting.language.equals("简体中文")) {
            LanguageUtils.changeLanguage(1);
        } else if (Setting.language.equals("English")) {
            LanguageUtils.changeLanguage(0);
        }
    }


    /**
     * Reads a JSON list of strings from the "BLE" file; null if it was never written.
     */
    public static List<String> getLastConnectAddress() {
        String key = "BLE";
        String data_key = "lastConnectAddress";
        SharedPreferences preferences = m_content.getSharedPreferences(key, MODE_PRIVATE);
        String data_str = preferences.getString(data_key, null);
        if (data_str == null) {
            return null;
        }
        Gson gson = new Gson();
        List<String> data = gson.fromJson(data_str, new TypeToken<List<String>>() {
        }.getType());
        return data;
    }

    /**
     * Replaces the whole stored list, so callers pass the full list each time.
     */
    public static void setLastConnectAddress(List<String> data) {
        String key = "BLE";
        String data_key = "lastConnectAddress";
        SharedPreferences preferences = m_content.getSharedPreferences(key, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String json = new Gson().toJson(data);
        editor.putString(data_key, json);
        editor.commit();
    }


    /**
     * The preference file name and the key are both "AndoirdID".
     */
    public static void setID(String ID) {
        String key = "AndoirdID";
        SharedPreferences preferences = m_content.getSharedPreferences(key, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, ID);
        editor.commit();
    }

    /**
     * Returns null until setID has been called at least once.
     */
    public static String getID() {
        String key = "AndoirdID";
        SharedPreferences preferences = m_content.getSharedPreferences(key, MODE_PRIVATE);
        String id = preferences.getString(key, null);
        return id;
    }

    public static long getLocalActivityTimer(){
        String localActivityTimer = "localActivityTimer";
        SharedPreferences preferences = m_content.getSharedPreferences(localActivityTimer, MODE_PRIVATE);
        // Falls back to 0 when no time has been stored.
        long id = preferences.getLong(localActivityTimer, 0);
        return id;
    }

    public static void setLocalActivityTimer(long _LocalActivityTimer){
        String localActivityTimer = "localActivityTimer";
        SharedPreferences preferences = m_content.getSharedPreferences(localActivityTimer, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(localActivityTimer, _LocalActivityTimer);
        editor.commit();
    }


    public static String getLocalActivityController(){
        String localActivityController = "localActivityController";
        SharedPreferences preferences = m_content.getSharedPreferences(localActivityController, MODE_PRIVATE);
        // Falls back to an empty string rather than null, so callers need no null check.
        String id = preferences.getString(localActivityController, "");
        return id;
    }

    public static void setLocalActivityController(String _LocalActivityTimer){
        String localActivityController = "localActivityController";
        SharedPreferences preferences = m_content.getSharedPreferences(localActivityController, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(localActivityController, _LocalActivityTimer);
        editor.commit();
    }


}
