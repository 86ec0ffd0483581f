/*
 * Java side of a native library for the device's boot mode, used to read its PID and version and
 * to write firmware. The static block loads "advancelib" when the class is first used, so the
 * native methods resolve before any call. The static callback methods forward each result to every
 * listener in the matching public list, in registration order.
 */
package com.example.advanceandroidv2.utils;

import android.util.Log;

import com.example.advanceandroidv2.iInterface.ReadPIDInBootInterface;
import com.example.advanceandroidv2.iInterface.ReadVersionInBootInterface;
import com.example.advanceandroidv2.iInterface.WriteFirmwareInterface;

import java.util.ArrayList;
import java.util.List;

public class HIDBoot {
    static {
        System.loadLibrary("advancelib");
    }

    private static final String TAG = "HIDBoot";

    public static boolean isUpdating = false;
    public static boolean isUpdateError_OnlyScanboot = false;
    public static boolean isOnlyScanBoot = false;

    /**
     * Listeners must not add or remove themselves from inside a callback, since the for-each loops
     * here would throw ConcurrentModificationException.
     */
    public static List<ReadPIDInBootInterface> readPIDInBootInterfaceList = new ArrayList<>();
    public static List<ReadVersionInBootInterface> readVersionInBootInterfaceList = new ArrayList<>();
    public static List<WriteFirmwareInterface> writeFirmwareInterfaceList = new ArrayList<>();


    public static native void readPID();
    public static native void readVersionInBoot();
    public static native long getVersion();
    public static native void startUpdate(byte[] fileBytes);
    public static native void jumpApp();


    public static void readPIDInBootDone(int PID){
        Log.d("PID","pid:" + PID);
        for (ReadPIDInBootInterface intf : readPIDInBootInterfaceList){
            intf.readPIDInBootDone(PID);
        }
    }

    public static void readVersionInBootDone(){
        for (ReadVersionInBootInterface intf : readVersionInBootInterfaceList){
            intf.readVersionInBootDone();
        }
    }

    public static void writeFirmwareonfinished(){
        for (WriteFirmwareInterface intf : writeFirmwareInterfaceList){
            intf.onfinished();
        }
    }

    /**
     * Reports write progress as current out of max to every firmware listener; completion goes
     * through writeFirmwareonfinished instead.
     */
    public static void writeFirmwareunfinished(long current,long max){
        for (WriteFirmwareInterface intf : writeFirmwareInterfaceList){
            intf.onunfinished(current,max);
        }
    }
}
