package com.example.advanceandroidv2.utils;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Bluetooth set-up checks and the connection events that the screens listen to. SHBLEUtils does
 * the radio work and reports here.
 */
public class BLEUtils {
    private static final String TAG = "BLEUtils";
    private static final int REQUEST_PERMISSIONS = 1001;
    public static List<BLEUtilsDelegate> delegates = new ArrayList<>();

    public interface BLEUtilsDelegate {
        void onConnect(int current_PID);

        void onConnectError(int errorCode);

        void onDisConnect(int current_PID);
    }

    public static void addDelegates(BLEUtilsDelegate delegate) {
        if (!delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    public static void removeDelegates(BLEUtilsDelegate delegate) {
        delegates.remove(delegate);
    }

    /**
     * The radio is the system's default adapter, so there is nothing to keep here.
     */
    public static void initBLEUtils(Activity activity) {
    }

    /**
     * True when the Bluetooth and location permissions are granted; otherwise they are asked for.
     */
    public static boolean initManifest(Activity activity) {
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSIONS);
                return false;
            }
        }
        return true;
    }

    /**
     * True when Bluetooth is on; otherwise the user is asked to turn it on.
     */
    public static boolean isOpenBluetooth(Activity activity) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        if (!adapter.isEnabled()) {
            activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            return false;
        }
        return true;
    }

    public static void CallsonConnectError() {
        for (BLEUtilsDelegate delegate : new ArrayList<>(delegates)) {
            delegate.onConnectError(0);
        }
    }

    /**
     * Every delegate hears of it, also those that finish and remove themselves while it runs.
     */
    public static void CallsonDisConnect() {
        int pid = PIDVID.current_PID;
        for (BLEUtilsDelegate delegate : new ArrayList<>(delegates)) {
            delegate.onDisConnect(pid);
        }
    }

    public static class GattCallback {
        public static void writeBLE(byte[] data) {
            SHBLEUtils.writeBLE(data);
        }

        /**
         * The link is ready: every delegate hears the product id that goes with the device's name.
         */
        public static void connectDone(boolean isapp, String name) {
            int pid = PIDVID.none;
            if (!isapp) {
                pid = PIDVID.boot;
            } else if (name.equals("8BitDo Ultimate MGX")) {
                pid = PIDVID.lashen_PID;
            } else if (name.equals("8BitDo Ultimate MG")) {
                pid = PIDVID.lashen_PID1;
            }
            Log.d(TAG, "connectDone: " + name + " pid:" + pid);
            for (BLEUtilsDelegate delegate : new ArrayList<>(delegates)) {
                delegate.onConnect(pid);
            }
        }
    }
}
