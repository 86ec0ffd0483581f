/*
 * Stand-in for the FastBle library, which no registry here serves: a small replacement written
 * from this app's calls, over Android's own android.bluetooth API. One connection at a time.
 * Every callback is delivered on the main looper; writes may come from any thread and are sent in
 * order, each in pieces of at most setSplitWriteNum bytes.
 */
package com.clj.fastble;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BleManager {
    private static final BleManager instance = new BleManager();
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application context;
    private int reConnectCount;
    private long reConnectInterval;
    private int splitWriteNum = 20;
    private long connectOverTime = 10000;
    private long operateTimeout = 5000;

    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private volatile BleScanState scanState = BleScanState.STATE_IDLE;
    private BleScanCallback scanCallback;
    private ScanCallback leScanCallback;
    private List<BleDevice> scanResults;
    private final Runnable scanTimeout = this::cancelScan;

    private BluetoothGatt gatt;
    private BleDevice device;
    private BleGattCallback gattCallback;
    private boolean connected;
    private int retriesLeft;
    private BleMtuChangedCallback mtuCallback;
    private BleNotifyCallback notifyCallback;
    private UUID notifyUuid;
    private final ArrayDeque<Piece> writeQueue = new ArrayDeque<>();
    private Piece writing;

    private final Runnable connectTimeout = () -> connectFailed("connect timeout");
    private final Runnable mtuTimeout = () -> mtuChanged(0, BluetoothGatt.GATT_FAILURE);
    private final Runnable notifyTimeout = () -> descriptorWritten(BluetoothGatt.GATT_FAILURE);
    private final Runnable writeTimeout = () -> written(BluetoothGatt.GATT_FAILURE);

    private static class Piece {
        String service;
        String characteristic;
        byte[] data;
        int current;
        int total;
        BleWriteCallback callback;
    }

    public static BleManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        context = application;
    }

    /**
     * This stub ignores the flag and only returns this, whereas FastBle's enableLog turns the
     * library's log output on or off.
     */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        splitWriteNum = num;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(long time) {
        operateTimeout = time;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    /**
     * Scans for the rule's time, then hands every kept device to onScanFinished.
     */
    public void scan(BleScanCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null
                || scanState == BleScanState.STATE_SCANNING) {
            callback.onScanStarted(false);
            return;
        }
        scanCallback = callback;
        scanResults = new ArrayList<>();
        leScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                handler.post(() -> found(result));
            }
        };
        scanState = BleScanState.STATE_SCANNING;
        adapter.getBluetoothLeScanner().startScan(leScanCallback);
        callback.onScanStarted(true);
        handler.postDelayed(scanTimeout, scanRule.getScanTimeOut());
    }

    private void found(ScanResult result) {
        if (scanState != BleScanState.STATE_SCANNING) {
            return;
        }
        BleDevice bleDevice = new BleDevice(result.getDevice(), result.getRssi());
        if (!scanRule.accepts(bleDevice.getName()) || scanResults.contains(bleDevice)) {
            return;
        }
        scanResults.add(bleDevice);
        scanCallback.onScanning(bleDevice);
    }

    public void cancelScan() {
        if (scanState != BleScanState.STATE_SCANNING) {
            return;
        }
        handler.removeCallbacks(scanTimeout);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(leScanCallback);
        }
        scanState = BleScanState.STATE_IDLE;
        scanCallback.onScanFinished(new ArrayList<>(scanResults));
    }

    /**
     * Starts connecting and returns the gatt at once; onConnectSuccess follows once the services
     * are discovered.
     */
    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        // Any current connection is closed first, so this stub holds one device at a time; FastBle
        // can keep several devices connected at once, up to its maximum connect count.
        destroy();
        gattCallback = callback;
        retriesLeft = reConnectCount;
        return open(bleDevice);
    }

    private BluetoothGatt open(BleDevice bleDevice) {
        device = bleDevice;
        connected = false;
        gattCallback.onStartConnect();
        gatt = bleDevice.getDevice().connectGatt(context, false, bluetoothCallback, BluetoothDevice.TRANSPORT_LE);
        handler.postDelayed(connectTimeout, connectOverTime);
        return gatt;
    }

    private void connectFailed(String description) {
        handler.removeCallbacks(connectTimeout);
        BleDevice failed = device;
        closeGatt();
        if (retriesLeft-- > 0) {
            handler.postDelayed(() -> open(failed), reConnectInterval);
            return;
        }
        gattCallback.onConnectFail(failed, new BleException(description));
    }

    private final BluetoothGattCallback bluetoothCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                if (g == gatt) connectionChanged(status, newState);
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (g == gatt) servicesDiscovered(status);
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            handler.post(() -> {
                if (g == gatt) mtuChanged(mtu, status);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                if (g == gatt) descriptorWritten(status);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> {
                if (g == gatt) written(status);
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            changed(g, characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            changed(g, characteristic, value);
        }
    };

    private void connectionChanged(int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            if (!gatt.discoverServices()) {
                connectFailed("discover services failed");
            }
            return;
        }
        if (newState != BluetoothProfile.STATE_DISCONNECTED) {
            return;
        }
        if (!connected) {
            connectFailed("connect failed, status " + status);
            return;
        }
        BluetoothGatt lost = gatt;
        BleDevice lostDevice = device;
        closeGatt();
        gattCallback.onDisConnected(false, lostDevice, lost, status);
    }

    private void servicesDiscovered(int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            connectFailed("discover services failed, status " + status);
            return;
        }
        handler.removeCallbacks(connectTimeout);
        connected = true;
        gattCallback.onConnectSuccess(device, gatt, status);
    }

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        mtuCallback = callback;
        if (gatt == null || !gatt.requestMtu(mtu)) {
            callback.onSetMTUFailure(new BleException("requestMtu failed"));
            return;
        }
        handler.postDelayed(mtuTimeout, operateTimeout);
    }

    private void mtuChanged(int mtu, int status) {
        handler.removeCallbacks(mtuTimeout);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            mtuCallback.onMtuChanged(mtu);
        } else {
            mtuCallback.onSetMTUFailure(new BleException("set MTU failed, status " + status));
        }
    }

    /**
     * Turns on notifications of the characteristic and writes its 0x2902 descriptor.
     */
    public void notify(BleDevice bleDevice, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        BluetoothGattCharacteristic characteristic = find(serviceUuid, characteristicUuid);
        if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
            callback.onNotifyFailure(new BleException("characteristic " + characteristicUuid + " can not notify"));
            return;
        }
        notifyCallback = callback;
        notifyUuid = characteristic.getUuid();
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            callback.onNotifySuccess();
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!gatt.writeDescriptor(descriptor)) {
            callback.onNotifyFailure(new BleException("descriptor write failed"));
            return;
        }
        handler.postDelayed(notifyTimeout, operateTimeout);
    }

    private void descriptorWritten(int status) {
        handler.removeCallbacks(notifyTimeout);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            notifyCallback.onNotifySuccess();
        } else {
            notifyCallback.onNotifyFailure(new BleException("descriptor write failed, status " + status));
        }
    }

    private void changed(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
        BleNotifyCallback callback = notifyCallback;
        if (callback == null || value == null || !characteristic.getUuid().equals(notifyUuid)) {
            return;
        }
        byte[] data = value.clone();
        handler.post(() -> {
            if (g == gatt) callback.onCharacteristicChanged(data);
        });
    }

    /**
     * Queues the data in pieces of at most setSplitWriteNum bytes; each is sent once the one
     * before it is acknowledged.
     */
    public void write(BleDevice bleDevice, String serviceUuid, String characteristicUuid, byte[] data, BleWriteCallback callback) {
        int total = (data.length + splitWriteNum - 1) / splitWriteNum;
        synchronized (writeQueue) {
            for (int i = 0; i < total; i++) {
                Piece piece = new Piece();
                piece.service = serviceUuid;
                piece.characteristic = characteristicUuid;
                piece.data = Arrays.copyOfRange(data, i * splitWriteNum, Math.min(data.length, (i + 1) * splitWriteNum));
                piece.current = i + 1;
                piece.total = total;
                piece.callback = callback;
                writeQueue.add(piece);
            }
        }
        handler.post(this::writeNext);
    }

    private void writeNext() {
        Piece piece;
        synchronized (writeQueue) {
            if (writing != null || writeQueue.isEmpty()) {
                return;
            }
            piece = writeQueue.poll();
        }
        BluetoothGattCharacteristic characteristic = find(piece.service, piece.characteristic);
        if (characteristic == null) {
            piece.callback.onWriteFailure(new BleException("characteristic " + piece.characteristic + " not found"));
            writeNext();
            return;
        }
        writing = piece;
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        characteristic.setValue(piece.data);
        if (!gatt.writeCharacteristic(characteristic)) {
            written(BluetoothGatt.GATT_FAILURE);
            return;
        }
        handler.postDelayed(writeTimeout, operateTimeout);
    }

    private void written(int status) {
        handler.removeCallbacks(writeTimeout);
        Piece piece = writing;
        writing = null;
        if (piece == null) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            piece.callback.onWriteSuccess(piece.current, piece.total, piece.data);
        } else {
            piece.callback.onWriteFailure(new BleException("write failed, status " + status));
        }
        writeNext();
    }

    private BluetoothGattCharacteristic find(String serviceUuid, String characteristicUuid) {
        if (gatt == null) {
            return null;
        }
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
        return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
    }

    /**
     * Closes the connection without calling onDisConnected, and drops what was still to be sent.
     */
    public void destroy() {
        closeGatt();
    }

    private void closeGatt() {
        handler.removeCallbacks(connectTimeout);
        handler.removeCallbacks(mtuTimeout);
        handler.removeCallbacks(notifyTimeout);
        handler.removeCallbacks(writeTimeout);
        synchronized (writeQueue) {
            writeQueue.clear();
            writing = null;
        }
        notifyCallback = null;
        connected = false;
        if (gatt != null) {
            BluetoothGatt closing = gatt;
            gatt = null;
            closing.disconnect();
            closing.close();
        }
    }
}
