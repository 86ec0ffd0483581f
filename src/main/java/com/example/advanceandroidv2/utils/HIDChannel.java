/*
 * Java side of a native library for talking to the gamepad in normal mode: native calls read and
 * write custom configs, slots, version, key and joystick data, platform and vibration settings.
 * Outgoing HID bytes reach the BLE link through WriteBleHidData, and incoming ones are passed to
 * native code through readBleHidData. Each result method forwards to every listener in its
 * matching list, so screens add themselves to a list to get replies and remove themselves to stop.
 * The static block loads "advancelib" on first use of the class.
 */
package com.example.advanceandroidv2.utils;

import com.example.advanceandroidv2.iInterface.AllowConfigInterface;
import com.example.advanceandroidv2.iInterface.ReadCurslotInterface;
import com.example.advanceandroidv2.iInterface.ReadCustomConfigInterface;
import com.example.advanceandroidv2.iInterface.ReadHeadCustomConfigInterface;
import com.example.advanceandroidv2.iInterface.ReadKeysAndJoyInterface;
import com.example.advanceandroidv2.iInterface.ReadSlotConfigInterface;
import com.example.advanceandroidv2.iInterface.ReadVersionInterface;
import com.example.advanceandroidv2.iInterface.SetConfigStateInterface;
import com.example.advanceandroidv2.iInterface.SetPlatFormInterface;
import com.example.advanceandroidv2.iInterface.WriteCustomConfigInterface;

import java.util.ArrayList;
import java.util.List;

public class HIDChannel {
    static {
        System.loadLibrary("advancelib");
    }

    private static final String TAG = "HIDChannel";

    /**
     * The listener lists are plain ArrayLists shared across the app; with the for-each dispatch
     * below, changing a list from inside its own callback throws ConcurrentModificationException.
     */
    public static List<ReadCustomConfigInterface> readCustomConfigInterfaceList = new ArrayList<>();
    public static List<ReadHeadCustomConfigInterface> readHeadCustomConfigInterfaceList = new ArrayList<>();
    public static List<ReadCurslotInterface> readCurslotConfigInterfaceList = new ArrayList<>();
    public static List<ReadSlotConfigInterface> readSlotConfigInterfaceList = new ArrayList<>();
    public static List<WriteCustomConfigInterface> writeCustomConfigInterfaces = new ArrayList<>();
    public static List<ReadKeysAndJoyInterface> readKeysAndJoyInterfaceList = new ArrayList<>();
    public static List<ReadVersionInterface> readVersionInterfaceList = new ArrayList<>();
    public static List<SetConfigStateInterface> setConfigStateInterfaceList = new ArrayList<>();
    public static List<AllowConfigInterface> allowConfigInterfaceList = new ArrayList<>();
    public static List<SetPlatFormInterface> setPlatFormInterfaceList = new ArrayList<>();

    /**
     * Three distinct type codes 0, 1 and 2; they are not final, so any code can reassign them.
     */
    public static int gamepad_type_pro2 = 0;
    public static int gamepad_type_pro2_CY = 1;
    public static int gamepad_type_USBRR2G_CY = 2;

    public static native void disDevice();
    public static native void disConnectBluetooth();
    public static native void setVibration(int value);
    public static native void syncKeyMappings(int enable);
    public static native void setMicroReportEnable(int enable);
    public static native void readBleHidData(byte[] value);
    public static native void setReportEnable(int enable);
    public static native void readCustomConfig();
    public static native void readVersion();
    public static native void readheadCustomConfig();
    public static native void readCurrentSlotreadCustomConfig(int CurrentIndex);
    public static native void readKeysAndJoy();
    public static native void setConfigState(int state);
    public static native void setPlatForm(int platform);
    public static native void writeCustomConfig();
    public static native void readCurslotConfig();
    public static native void enterBoot();
    public static native void setGamepadType(int type);
    public static native int getGamepadType();

    public static native void setPhonePlatform();


    /**
     * Hands the bytes to BLEUtils.GattCallback.writeBLE without checking or copying them.
     */
    public static void WriteBleHidData(byte[] value) {
        BLEUtils.GattCallback.writeBLE(value);
    }

    /**
     * Listeners run synchronously on whichever thread calls this method, one after another in list
     * order.
     */
    public static void readCustomConfigDone() {
        for (ReadCustomConfigInterface intf : readCustomConfigInterfaceList) {
            intf.readCustomConfigDone();
        }
    }

    public static void readheadCustomConfigDone() {
        for (ReadHeadCustomConfigInterface intf : readHeadCustomConfigInterfaceList) {
            intf.readHeadCustomConfigDone();
        }
    }

    /**
     * Fans out to readCurslotConfigInterfaceList; readCurrentSlotConfigDone below uses a different
     * list.
     */
    public static void readCurslotConfigDone() {

        for (ReadCurslotInterface intf : readCurslotConfigInterfaceList) {
            intf.readCurslotDone();
        }
    }

    public static void readCurrentSlotConfigDone() {
        for (ReadSlotConfigInterface intf : readSlotConfigInterfaceList) {
            intf.readSlotCustomConfigDone();
        }
    }

    public static void writeCustomConfigDone() {
        for (WriteCustomConfigInterface intf : writeCustomConfigInterfaces) {
            intf.writeCustomConfigDone();
        }
    }

    /**
     * Every listener gets the same array, so a listener that changes its contents alters what
     * later listeners see.
     */
    public static void readKeysAndJoyBlock(byte[] value) {
        for (ReadKeysAndJoyInterface intf : readKeysAndJoyInterfaceList) {
            intf.readKeyWith(value);
        }
    }

    public static void readVersionDone() {
        for (ReadVersionInterface intf : readVersionInterfaceList) {
            intf.readVersionDone();
        }
    }

    /**
     * Passes the same state value to each listener.
     */
    public static void setConfigStateDone(int value) {
        for (SetConfigStateInterface intf : setConfigStateInterfaceList) {
            intf.SetConfigStateDone(value);
        }
    }

    public static void allowConfigDone() {

        // Unlike the other dispatchers this uses an index loop, so a listener added during
        // dispatch is also called in the same pass, while removing one shifts the list and makes
        // the following listener be skipped.
        for (int i = 0; i < allowConfigInterfaceList.size(); i++) {
            allowConfigInterfaceList.get(i).allowConfigDone();
        }
    }

    public static void SetPlatFormDone() {
        for (SetPlatFormInterface intf : setPlatFormInterfaceList) {
            intf.setPlatFormDone();
        }
    }

}
