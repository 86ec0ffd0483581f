package com.example.advanceandroidv2.utils;

import com.example.advanceandroidv2.mode.other.Firmware;
import com.example.advanceandroidv2.utils.gson.NullStringToEmptyAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Asks the update server for the newest file of a product. The servers' base URLs (ending in "/")
 * are settings: the system properties update.url.en and update.url.zh.
 */
public class HttpsUtils {
    public static String serviceURL_en = System.getProperty("update.url.en", "");
    public static String serviceURL_zh = System.getProperty("update.url.zh", serviceURL_en);

    public interface getNewFirmwareCall {
        void onSuccess(Firmware firmware);

        void onError(IOException e);
    }

    /**
     * Off the main thread: GET url + "firmwareFile/getNewestFile?type=&version=". onSuccess only
     * when the server has a newer version than the one given; onError when it can't be asked.
     */
    public static void getAPPNewVersion(int type, int version, String url, getNewFirmwareCall call) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url + "firmwareFile/getNewestFile?type=" + type + "&version=" + version).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("update server answered " + connection.getResponseCode());
                    }
                    Firmware firmware;
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                        firmware = gson.fromJson(reader, Firmware.class);
                    } catch (JsonParseException e) {
                        throw new IOException(e);
                    }
                    if (firmware != null && firmware.getVersion() > version) {
                        call.onSuccess(firmware);
                    }
                } catch (IOException e) {
                    call.onError(e);
                }
            }
        }).start();
    }
}
