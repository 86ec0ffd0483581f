/*
 * Drives a Bluetooth LE gamepad link through the BleManager singleton: it builds a device-name
 * filter from the static isScan flags, scans, rebuilds the shared device list when a scan ends,
 * connects, requests an MTU, resolves the service and notify UUIDs, subscribes, and then writes
 * through the same characteristic. All state is static and shared: connectBleDevice, connectGatt,
 * isNotifySuccess and the UUID fields are set along the connect path and cleared in
 * disConnectVoid. initConfig must run first because later permission and background checks use its
 * Context. Connect failures and disconnects schedule a fresh scan one second later, so the class
 * keeps cycling between scanning and connecting.
 */
package com.example.advanceandroidv2.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.example.advanceandroidv2.gamepad.GamepadManager;
import com.example.advanceandroidv2.mode.structure.S_Pro2Advance;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

@SuppressLint("FVSpecifyBluetoothMethod")
public class SHBLEUtils {
    private static final String TAG = "SHBLEUtils";
    /**
     * BLE 是否为N64模式
     * **/
    public static boolean isN64 = true;
    /**
     * 是否开启扫描 XboxWired
     * **/
    public static boolean isScanXboxWired;
    /**
     * 是否开启扫描 USB-RR2G
     * **/
    public static boolean isScanUsbRR2G_S;
    /**
     * When false, this flag clears name slots 4 to 6 in initScanRuleConfig. isScanUsbRR2G_S and
     * isScanUsbRR2G_0 clear subsets of the same slots, so a name in 4 to 6 is kept only if every
     * flag that covers it is true.
     */
    public static boolean isScanUsbRR2G;
    public static boolean isScanUsbRR2G_0;
    //是否开启扫描 UltimateWired
    public static boolean isScanUltimateWired;
    //是否开启扫描 UltimateBT
    public static boolean isScanUltimateBT;
    //是否开启扫描 Pro2
    public static boolean isScanPro2;
    /**
     * 是否开启扫描 MicroGamepad
     * **/
    public static boolean isScanMicro;
    /**
     * isScanThree and isScanlashen start true, so name slots 11 to 13 and 14 to 17 are in the
     * filter unless they are reset.
     */
    public static boolean isScanThree = true;
    public static boolean isScanlashen = true;
    /**
     * Set in onConnectSuccess and cleared in disConnectVoid. writeBLE, reConnect and disConnect
     * test it. getUuid_service and getUuid_notify dereference it, so it must be set before
     * setServiceUUIDAndCharacteristicUUID runs.
     */
    public static BleDevice connectBleDevice;
    /**
     * Written as a side effect of every isApp call that gets a non-null name. It is true only
     * after "8apS" or "80NA_S", and StartConnect reads it right after calling isApp.
     */
    public static boolean isSwitchMode = true;
    /**
     * Listeners notified by CallsScanDevice. After a scan that yields nothing they receive null,
     * so each ScanDevice implementation has to accept a null device.
     */
    public static List<SHBLEUtilsDelegate> delegates = new ArrayList<>();
    public interface SHBLEUtilsDelegate {
        void ScanDevice(BleDevice bleDevice);
    }


    /**
     * Both are set only by initConfig. m_context is used by startScan() and by the permission
     * checks in connect and disConnectVoid, so those fail if initConfig has not run.
     */
    private static  Application m_Application;
    private static Context m_context;
    /**
     * The scan, GATT and MTU callbacks are single shared instances, reused for every scan and
     * connection.
     */
    private static MScanCallback mScanCallback = new MScanCallback();

    private static BluetoothGatt connectGatt;
    private static MBleGattCallback mBleGattCallback = new MBleGattCallback();
    private static MBleMtuChangedCallback mBleMtuChangedCallback = new MBleMtuChangedCallback();
    /**
     * Gate for writeBLE. Either notify outcome sets it true, and disConnectVoid resets it to
     * false.
     */
    private static boolean isNotifySuccess = false;
    /**
     * MAC addresses of app-named devices that reached onConnectSuccess. addtrustList skips
     * duplicates and hands the whole list to DataSP after each new entry.
     */
    private static List<String> trustList = new ArrayList<>();
    private static boolean isOnlyConnectTrustList = false;
    //发出扫描指令后需要超时delay时间认定为未扫到
    private static long delayedTimer = 1000*3;//单位ms
    /**
     * contains uses equals, so registering the same delegate twice keeps a single entry.
     */
    public static void addDelegates(SHBLEUtilsDelegate delegate) {
        if (!delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    public static void removeDelegates(SHBLEUtilsDelegate delegate) {
        if (delegates.contains(delegate)) {
            delegates.remove(delegate);
        }
    }
    /**
     * Delegates are called in registration order.
     */
    public static void CallsScanDevice(BleDevice bleDevice){
        for(int i=0;i<delegates.size();i++){
            delegates.get(i).ScanDevice(bleDevice);
        }
    }
    /**
     * Call this before any other method. BleManager is set to retry a connection 3 times 4000 ms
     * apart, split writes into 100-byte packets, give up connecting after 4000 ms and time out
     * other operations after 3000 ms.
     */
    public static void initConfig(Application application,Context context) {
        m_Application = application;
        m_context = context;
        //初始化
        BleManager.getInstance().init(m_Application);

        BleManager.getInstance().enableLog(false)
                .setReConnectCount(3, 4000)
                .setSplitWriteNum(100)
                .setConnectOverTime(4000)
                .setOperateTimeout(3000);
    }
    /**
     * 配置扫描
    * **/
    public static void initScanRuleConfig(boolean bootOnly) {
        // Each slot index belongs to one flag group below. A disabled name is overwritten with a
        // placeholder instead of being removed, so the indexes stay fixed. For example, with
        // isScanPro2 false, slots 0 to 2 ("8ap", "8bt", "8apS") drop out of the filter. The false
        // passed to setDeviceName turns off fuzzy matching, so names must match whole.
        String[] nameArray = new String[]{"8ap","8bt","8apS","80GG","83DC0","83DC1","83DC2","82CE","80NA","80NA_S","80EL","81HB-X","81HB-D","81HB-W","8BitDo MG Controller","8BitDo Ultimate MGX","8BitDo Ultimate MG","8BitDo MG Controlle"};
        if(!isScanPro2){
            nameArray[0] = "XXXXX";
            nameArray[1] = "XXXXX";
            nameArray[2] = "XXXXX";
        }
        if(!isScanXboxWired){
            nameArray[3] = "XXXXX";
        }
        if(!isScanUsbRR2G){
            nameArray[4] = "XXXXX";
            nameArray[5] = "XXXXX";
            nameArray[6] = "XXXXX";
        }
        // This check runs after the slots 4 to 6 block. With isScanUsbRR2G true and
        // isScanUsbRR2G_0 false, only slot 4 is cleared and slots 5 and 6 stay.
        if(!isScanUsbRR2G_0){
            nameArray[4] = "XXXXX";
        }
        if(!isScanUsbRR2G_S){
            nameArray[5] = "XXXXX";
            nameArray[6] = "XXXXX";
        }
        if(!isScanUltimateWired){
            nameArray[7] = "XXXXX";
        }
        if(!isScanUltimateBT){
            nameArray[8] = "XXXXX";
            nameArray[9] = "XXXXX";
        }
        if(!isScanMicro){
            nameArray[10] = "XXXXX";
        }
        if(!isScanThree){
            nameArray[11] = "XXXXX";
            nameArray[12] = "XXXXX";
            nameArray[13] = "XXXXX";
        }
        if(!isScanlashen){
            nameArray[14] = "XXXXX";
            nameArray[15] = "XXXXX";
            nameArray[16] = "XXXXX";
            nameArray[17] = "XXXXX";
        }
        // After the 3000 ms timeout the library ends the scan and calls
        // MScanCallback.onScanFinished.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(false, nameArray)   // 只扫描指定广播名的设备，可选
                .setScanTimeOut(1000*3)              // 扫描超时时间
                .build();


        // 仅扫描boot
        if(bootOnly){
            // In boot-only mode the whole rule is replaced by the single name "8bt", and every
            // isScan flag is ignored.
            scanRuleConfig = new BleScanRuleConfig.Builder()
                    .setDeviceName(false, "8bt")
                    .setScanTimeOut(1000*3)
                    .build();
            Log.d(TAG,"设置仅扫描boot");

        }

        // startScan rebuilds the rule before each scan, so flag changes take effect on the next
        // scan.
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }
    /**
     * 开始扫描
     * **/
    public static void startScan(){
        // Passes whether the process is in the background, so this overload needs m_context from
        // initConfig.
        SHBLEUtils.startScan(SHBLEUtils.isRunBackground(m_context));
    }
    /**
     * A true argument means the app is in the background, and the method then returns without
     * scanning. The state check comes first, so any non-idle scanner state makes this a no-op.
     */
    @SuppressLint("MissingPermission")
    public static void startScan(boolean isScan) {
        // 正在扫描就不进行扫描
        if (BleManager.getInstance().getScanSate() != BleScanState.STATE_IDLE){
            return;
        }
        // 权限
        String[] permission = new String[]{
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        Log.d(TAG,"启动扫描: ");

        // 如果程序当前在后台运行,不能扫描
        if (isScan) {
            Log.d(TAG,"程序在后台运行，停止扫描");
            return;
        }

        // isOnlyScanBoot is one-shot: it is cleared after one boot-only scan.
        // isUpdateError_OnlyScanboot is not cleared here, so while it stays true every scan is
        // boot-only.
        if(HIDBoot.isOnlyScanBoot|| HIDBoot.isUpdateError_OnlyScanboot){
            initScanRuleConfig(true);
            HIDBoot.isOnlyScanBoot = false;
        }else {
            initScanRuleConfig(false);
        }

        BleManager.getInstance().scan(mScanCallback);

    }
    /**
     * 结束扫描
     * **/
    @SuppressLint("MissingPermission")
    public static void stopScan(){
        // 没有在扫描就不需要停止
        if (BleManager.getInstance().getScanSate() != BleScanState.STATE_SCANNING){
            return;
        }
        Log.d(TAG,"停止扫描: ");
        BleManager.getInstance().cancelScan();
    }
    /**
     * 销毁 缓存
     * **/
    private static void destroy(){
        // Used by onConnectFail and disConnectVoid to tear down the library's state before a
        // rescan.
        BleManager.getInstance().destroy();
    }

    /**
     * Returns true for the listed app names. It also sets isSwitchMode: true for "8apS" and
     * "80NA_S", false for every other name, including unknown ones. For example, "8bt" returns
     * false with isSwitchMode false. A null name returns false and leaves isSwitchMode unchanged.
     * "81HK-GP" is accepted here although it is not in the scan filter.
     */
    private static boolean isApp(String name){
        if(name == null)return  false;
        if(name.equals("8ap")){
            isSwitchMode = false;
            return true;
        }
        if(name.equals("8apS")){
            isSwitchMode = true;
            return true;
        }
        if(name.equals("80GG")){
            isSwitchMode = false;
            return true;
        }
        if(name.equals("82CE")){
            isSwitchMode = false;
            return true;
        }
        if(name.equals("83DC0") || name.equals("83DC1") || name.equals("83DC2") ){
            isSwitchMode = false;
            return true;
        }
        if(name.equals("80NA")){
            isSwitchMode = false;
            return true;
        }
        if(name.equals("80NA_S")){
            isSwitchMode = true;
            return true;
        }
        if(name.equals("80EL")){
            isSwitchMode = false;
            return true;
        }
        if(name.equals("81HB-X") || name.equals("81HB-D") || name.equals("81HB-W") ){
            isSwitchMode = false;
            return true;
        }
        if(name.equals("8BitDo MG Controller")||name.equals("8BitDo Ultimate MGX")||name.equals("8BitDo Ultimate MG")||name.equals("8BitDo MG Controlle")){
            isSwitchMode = false;
            return true;
        }
        if(name.equals("81HK-GP")){
            isSwitchMode = false;
            return true;
        }

        isSwitchMode = false;
        return false;
    }
    private static class DelayedStopScanRunnable implements Runnable {
        @Override
        public void run() {
            SHBLEUtils.stopScan();
        }
    }
    private static class DelayedStartcanRunnable implements Runnable {
        @Override
        public void run() {
            SHBLEUtils.startScan();
        }
    }
    /**
     * Like DelayedStartcanRunnable, this only starts a new scan. Connecting happens later, from
     * the scan results.
     */
    private static class DelayedConnectRunnable implements Runnable {
        @Override
        public void run() {

            SHBLEUtils.startScan();
        }
    }
    /**
     * Unlike the rest of the class, this is an instance method. A non-app name connects at once. A
     * switch-mode name goes to the delegates to decide. "83DC2" triggers a new scan, which does
     * nothing if the scanner is not idle. Any other app name connects.
     */
    public void StartConnect(BleDevice bleDevice){
        if(bleDevice == null || bleDevice.equals("")) return;

        if (!isApp(bleDevice.getName())) {
            Log.d(TAG, "发现的是 Boot "+"直接连接");
            this.connect(bleDevice);
            return;
        }

        Log.d(TAG, "扫描到设备了: "+bleDevice.getName()+" Rssi "+bleDevice.getRssi());

        if(isSwitchMode){
            CallsScanDevice(bleDevice);
            return;
        }

        if(bleDevice.getName().equals("83DC2")){
            startScan();
            return;
        }

        this.connect(bleDevice);
    }
    /**
     * 连接到可用BLE
     * */
    public static void connectindex(int i){
        Log.d(TAG, "i:"+i+"---"+"bledDevices:"+ Const.bleDevices.size());
        if(i<Const.bleDevices.size()){
            connect(Const.bleDevices.get(i));
        }else {
            com.example.advanceandroidv2.mode.Const.mainActivity.closeDialog();
        }


    }
    /**
     * 连接到蓝牙
     * **/
    @SuppressLint("MissingPermission")
    public static void connect(BleDevice bleDevice){
        if(bleDevice.getName().equals("83DC1")){
            Const.m_xboxs = 1;
        }
        stopScan();
        connectGatt = BleManager.getInstance().connect(bleDevice, mBleGattCallback);
        if(connectGatt == null || connectGatt.equals("")) return;
        if (ActivityCompat.checkSelfPermission(m_context, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return ;
        }
        connectGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
    }
    /**
     * Only app-named devices are recorded. Addresses are compared with equals, so the same MAC is
     * never stored twice.
     */
    private static void addtrustList(BleDevice bleDevice){
        if(!isApp(bleDevice.getName())) return;
        boolean has = false;
        for(String tmp:trustList){
            if(tmp.equals(bleDevice.getDevice().getAddress())){
                has = true;
                break;
            }
        }
        // 已在信任列表中则不重复添加
        if(has) return;
        Log.d(TAG, "添加到信任列表了！");
        trustList.add(bleDevice.getDevice().getAddress());
        DataSP.setLastConnectAddress(trustList);

    }
    public static class MScanCallback extends BleScanCallback {
        @SuppressLint("MissingPermission")
        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            Log.d(TAG, "扫描结束: "+scanResultList.size());
            scanResultList.clear();

            Set<BluetoothDevice> bondedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
            for (BluetoothDevice device : bondedDevices) {
                String name = device.getName();
                String address = device.getAddress();

                BleDevice bleDevice = new BleDevice(device);
                if("8BitDo Ultimate MG".equals(name)){
                    try {
                        // 通过反射读取已配对设备当前是否处于连接状态
                        Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected");
                        isConnectedMethod.setAccessible(true);
                        boolean isConnected = (boolean) isConnectedMethod.invoke(device);
                        if(isConnected){
                            scanResultList.add(bleDevice);
                            Log.d(TAG, "Name:" + name + "---" + "Address:" + address);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.d(TAG, "bleDevices:" + Const.bleDevices.size()+"---"+"scan:"+ scanResultList.size());
            // The list is replaced when the sizes differ. When both lists have the same non-zero
            // size, they are compared position by position with equals, and the list is replaced
            // on the first mismatch. For example, old [A, B] and new [B, A] differ at index 0. Two
            // empty lists are left alone.
            if(Const.bleDevices.size()!=scanResultList.size()){
                Const.bleDevices = scanResultList;
            }else if(Const.bleDevices.size()>0&&scanResultList.size()>0){
                boolean isEqual = false;
                for (int k=0;k<scanResultList.size();k++){
                    if(!scanResultList.get(k).equals(Const.bleDevices.get(k))){
                        isEqual = true;
                        break;
                    }
                }
                if(isEqual){
                    Log.d(TAG, "蓝牙设备变化");
                    Const.bleDevices = scanResultList;
                }
            }
            // The view is refreshed when the activity is visible and the list is empty, or hidden
            // and the list is non-empty.
            if(com.example.advanceandroidv2.mode.Const.mainActivity.getVisible()&&Const.bleDevices.size()<=0) {
                com.example.advanceandroidv2.mode.Const.mainActivity.refreshView();
            }
            if(!com.example.advanceandroidv2.mode.Const.mainActivity.getVisible()&&Const.bleDevices.size()>0) {
                com.example.advanceandroidv2.mode.Const.mainActivity.refreshView();
            }

            // Nothing found: delegates receive null and a new scan is posted after delayedTimer.
            // The Handler is created on the callback's thread, so that thread needs a Looper.
            if(scanResultList.size() == 0){
                Log.d(TAG, "一个都没扫描到超时了，继续扫描: ");
                CallsScanDevice(null);
                new android.os.Handler().postDelayed(new DelayedStartcanRunnable(), delayedTimer);
                return;
            }
            //踢出弱信号设备
            List<BleDevice> resultDevices = new ArrayList<>();
            for (int i=0;i<scanResultList.size();i++){
                BleDevice resultDevice = scanResultList.get(i);
                if(resultDevice.getRssi()<-80) continue;//弱信号
                resultDevices.add(resultDevice);
            }

            scanDone(resultDevices);
        }

        @Override
        public void onScanStarted(boolean success) {
            Log.d(TAG, "开始扫描: "+success);
            // Recreates the trust list if it is null, before any connection can add to it.
            if (trustList == null)  trustList =  new ArrayList<>();
        }
        @Override
        public void onScanning(BleDevice result) {
            Log.d(TAG, "扫描到了: "+result.getName()+" "+result.getMac());
            if(result.getName().equals("83DC1")){
                Const.m_xboxs = 1;
            }
            if(result.getName().equals("83DC2")){
                Const.m_xboxs = 2;
            }
            if(result.getName().equals("83DC0")){
                Const.m_xboxs = 0;
            }

        }
    }
    /**
     * With no usable devices it behaves like the empty-scan case. Otherwise it rescans at once
     * only while PIDVID.current_PID equals PIDVID.none, and does nothing else.
     */
    private static void scanDone( List<BleDevice> bleDevices) {
        //事件1：扫描到了，但是信号都很差，重新扫描
        if (bleDevices.size() == 0) {
            Log.d(TAG, "扫描到了，但是信号都很差，重新扫描");
            CallsScanDevice(null);

            new android.os.Handler().postDelayed(new DelayedStartcanRunnable(), delayedTimer);
            return;
        }
        //事件2：尚未连接设备，继续扫描
        if(PIDVID.current_PID == PIDVID.none){
            startScan();
        }
    }

    public static class MBleGattCallback extends BleGattCallback {
        @Override
        public void onStartConnect() {
            Log.d(TAG, "开始连接: ");
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            Log.d(TAG, "连接失败: "+bleDevice.getName()+" "+bleDevice.getMac());
            Log.d(TAG, "连接失败错误: "+exception.getDescription());
            SHBLEUtils.destroy();
            connectGatt = null;
            new android.os.Handler().postDelayed(new DelayedConnectRunnable(), 1000);
            BLEUtils.CallsonConnectError();
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            Log.d(TAG, "连接成功: "+bleDevice.getName()+" "+bleDevice.getMac()+" status:"+status+"  "+System.currentTimeMillis());

            SHBLEUtils.connectBleDevice = bleDevice;
            SHBLEUtils.addtrustList(bleDevice);
            //连接立马设置MTU

            SHBLEUtils.setMTU(bleDevice,gatt);

        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
            Log.d(TAG, "连接中断: "+bleDevice.getName()+" "+bleDevice.getMac()+" status:"+status+" isActiveDisConnected: "+isActiveDisConnected+" "+System.currentTimeMillis());

            SHBLEUtils.disConnectVoid();

        }
    }
    /**
     * Only onMtuChanged continues to notify. After onSetMTUFailure, isNotifySuccess stays false,
     * so writeBLE sends nothing for this connection.
     */
    public static class MBleMtuChangedCallback extends BleMtuChangedCallback {
        @Override
        public void onSetMTUFailure(BleException exception) {
            Log.d(TAG, "设置 MTU 错误: "+exception.getDescription());
        }

        @Override
        public void onMtuChanged(int mtu) {
            Log.d(TAG, "设置 MTU 成功: "+mtu);
            SHBLEUtils.notify(SHBLEUtils.connectBleDevice);
        }
    }

    /**
     * UUIDs and the gamepad type are resolved before the MTU request, because notify runs from
     * onMtuChanged and uses them. Every path requests an MTU of 100.
     */
    public static void setMTU(BleDevice bleDevice, BluetoothGatt gatt){
        Log.d(TAG, "设置 MTU: ");
        Log.d(TAG, "setMTU: bleDevice:"+bleDevice.getName());
        SHBLEUtils.setServiceUUIDAndCharacteristicUUID(bleDevice,gatt);

        if(bleDevice.getName().equals("8BitDo Ultimate MG")){
            BleManager.getInstance().setMtu(bleDevice, 100, mBleMtuChangedCallback);
            return;
        }
        if(HIDChannel.getGamepadType()== HIDChannel.gamepad_type_pro2_CY){
            BleManager.getInstance().setMtu(bleDevice, 100, mBleMtuChangedCallback);
        }else {
            BleManager.getInstance().setMtu(bleDevice, 100, mBleMtuChangedCallback);
        }
    }
    /**
     * Shared by setServiceUUIDAndCharacteristicUUID, notify and writeBLE. Notifications and writes
     * both use uuid_notify.
     */
    static String uuid_service;
    static String uuid_notify;
    static int gamepadBootType;
    /**
     * Starts from name-based defaults and looks up the service on the Gatt. If the service is
     * absent, it calls disConnect and returns. Otherwise the first candidate characteristic that
     * exists (boot candidates for "8bt", app candidates for other names) replaces uuid_notify. The
     * gamepad type then comes from the boot table for "8bt" and the "83DC" names, and from the app
     * table for the rest.
     */
    public static void setServiceUUIDAndCharacteristicUUID(BleDevice bleDevice, BluetoothGatt gatt){
        uuid_service = getUuid_service(bleDevice.getName());
        uuid_notify = getUuid_notify(bleDevice.getName());
        gamepadBootType = 0;
        UUID uuid_ActivityMain = UUID.fromString(uuid_service);
        BluetoothGattService bluetoothGattService = gatt.getService(uuid_ActivityMain);
        Log.d("特征码", String.valueOf(uuid_ActivityMain));
        if (bluetoothGattService == null){
            Log.d(TAG, "没有发现服务 断开连接");
            disConnect();
            return;
        }
        List<UUID> characteristicsUUIDS = SHSupportDevicesTools.getCharacteristicsUUIDS_String_APPS();
        if(bleDevice.getName().equals("8bt")){
            characteristicsUUIDS = SHSupportDevicesTools.getCharacteristicsUUIDS_String_BOOTS();
        }

        for(int i=0;i<characteristicsUUIDS.size();i++){
            BluetoothGattCharacteristic bluetoothGattCharacteristic = bluetoothGattService.getCharacteristic(characteristicsUUIDS.get(i));
            if(bluetoothGattCharacteristic != null){
                // Stored in upper case, like the default UUID strings.
                uuid_notify = characteristicsUUIDS.get(i).toString().toUpperCase();
                break;

            }
        }



        gamepadBootType = SHSupportDevicesTools.getGamepadAppType(uuid_notify);
        if(bleDevice.getName().equals("8bt")){
            gamepadBootType = SHSupportDevicesTools.getGamepadBootType(uuid_notify);
        }
        if(bleDevice.getName().equals("83DC0")||bleDevice.getName().equals("83DC1")||bleDevice.getName().equals("83DC2")){
            gamepadBootType = SHSupportDevicesTools.getGamepadBootType(uuid_notify);
        }
        // This one name always gets gamepad type 1, whatever the table returned.
        if(bleDevice.getName().equals("8BitDo Ultimate MG")){
            HIDChannel.setGamepadType(1);
        }else {
            HIDChannel.setGamepadType(gamepadBootType);
        }

    }
    public static void notify(BleDevice bleDevice){
        // isapp is computed once from uuid_notify and captured by the callback.
        boolean isapp = SHSupportDevicesTools.isAPPCharacteristics(UUID.fromString(uuid_notify));
        Log.d(TAG, "uuid_service: "+uuid_service);
        Log.d(TAG, "uuid_notify: "+uuid_notify);
        Log.d(TAG, "gamepadBootType: "+gamepadBootType);
        Log.d(TAG, "isapp: "+isapp);
        Log.d(TAG, "订阅通知");
        // Subscribes on the same service and characteristic that writeBLE writes to. Incoming
        // packets go straight to HIDChannel.readBleHidData.
        BleManager.getInstance().notify(
                bleDevice,
                uuid_service,
                uuid_notify,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {

                        Log.d(TAG, "订阅成功: "+bleDevice+"---"+bleDevice.getName());
                        if(bleDevice == null) return;
                        if(bleDevice.getName() == null) return;
                        isNotifySuccess = true;
                        BLEUtils.GattCallback.connectDone(isapp,bleDevice.getName());

                    }


                    @Override
                    public void onNotifyFailure(BleException exception) {
                        Log.d(TAG, "订阅错误: "+exception.getDescription() );
                        // Both failure branches set isNotifySuccess and call connectDone, so a
                        // failed subscription still finishes the connection and unblocks writeBLE.
                        if(bleDevice.getName()!= null && bleDevice.getName().equals("8BitDo Ultimate MG")){
                            isNotifySuccess = true;
                            BLEUtils.GattCallback.connectDone(isapp,bleDevice.getName());
                            return;
                        }
                        isNotifySuccess = true;
                        BLEUtils.GattCallback.connectDone(isapp,bleDevice.getName());


                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {

                        HIDChannel.readBleHidData(data);


                    }
                });
    }
    /**
     * Data is dropped without notice until a device is connected and notify has reported back.
     * data must hold at least two bytes because data[1] is read. Packets whose second byte is 0x03
     * are not logged; others are logged as hex, for example {0x01, 0x05} becomes " 01 05 ".
     */
    public static void writeBLE(byte[] data) {

        if(SHBLEUtils.connectBleDevice == null) return;
        if(!SHBLEUtils.isNotifySuccess){
            return;
        }
        
        if(data[1] != (byte) 0x03){
            String str = " ";

            for (int i = 0; i < data.length; i++) {
                str += String.format("%02x", data[i] & 0xFF) + " ";
            }

            Log.d(TAG, "writeBleHidData: " + str);
        }

        BleManager.getInstance().write(
                SHBLEUtils.connectBleDevice,
                uuid_service,
                uuid_notify,
                data,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.d(TAG, "onWriteFailure: " + exception.getDescription());
                    }
                });


    }
    /**
     * Starts from the FF10 service; the five listed names use the other one. If the connected
     * device's name is not an app name, FF20 takes over. The check reads connectBleDevice rather
     * than name; both are the same device on the connect path.
     */
    private static String getUuid_service(String name){
        String uuid = "0000FF10-0000-1000-8000-00805F9B34FB";
        if(name.equals("80GG")||name.equals("82CE")||name.equals("81HB-X")||name.equals("81HB-D")||name.equals("81HB-W")){
            uuid = "00010203-0405-0607-0809-0A0B0C0D1910";
        }
        if(!isApp(connectBleDevice.getName())){
            uuid = "0000FF20-0000-1000-8000-00805F9B34FB";
        }
        return uuid;
    }
    /**
     * Uses the same three-way choice as getUuid_service: FF11, the alternative characteristic for
     * the five names, or FF21 when the connected name is not an app name.
     */
    private static String getUuid_notify(String name){
        String uuid = "0000FF11-0000-1000-8000-00805F9B34FB";
        if(name.equals("80GG")||name.equals("82CE")||name.equals("81HB-X")||name.equals("81HB-D")||name.equals("81HB-W")){
            uuid = "00010203-0405-0607-0809-0A0B0C0D2B11";
        }
        if(!isApp(connectBleDevice.getName())){
            uuid = "0000FF21-0000-1000-8000-00805F9B34FB";
        }
        return uuid;
    }


    /**
     * Scans only while no device is connected. Passing false skips the background check.
     */
    public static void reConnect() {

        Log.d(TAG, "reConnect: "+connectBleDevice);

        if(connectBleDevice == null){
            SHBLEUtils.startScan(false);
        }

    }
    @SuppressLint("MissingPermission")
    public static void disConnect(){
        Log.d(TAG, "disConnect: ");
        SHBLEUtils.stopScan();
        if(SHBLEUtils.connectBleDevice == null && SHBLEUtils.connectGatt == null){
            Log.d(TAG, "disConnect1: ");
            return;
        }
        if(SHBLEUtils.connectBleDevice == null){
            return;
        }
        Log.d(TAG, "disConnect2: ");
        boolean isapp = isApp(SHBLEUtils.connectBleDevice.getDevice().getName());
        Log.d(TAG, "disConnect4: "+isapp);
        if(isapp){
            Log.d(TAG, "切换到后台了 断开连接 "+connectGatt);
            disConnectVoid();
        }
    }
    @SuppressLint("MissingPermission")
    private static void disConnectVoid(){
        Log.d(TAG, "disConnectVoid: ");
        SHBLEUtils.destroy();
        SHBLEUtils.connectBleDevice = null;
        if(connectGatt != null){
            if (ActivityCompat.checkSelfPermission(m_context, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return ;
            }
            connectGatt.close();
        }
        connectGatt = null;
        isNotifySuccess = false;
        Log.d(TAG, "延时扫描: ");
        new android.os.Handler().postDelayed(new DelayedConnectRunnable(), 1000);

        //升级中断开，之后仅扫描boot
        if(HIDBoot.isUpdating){
            HIDBoot.isUpdateError_OnlyScanboot = true;
        }

        //数据清空
        S_Pro2Advance.emptySLOT();
        HIDChannel.disDevice();
        BLEUtils.CallsonDisConnect();
    }
    /**
     * Tells disconnect listeners without tearing down the link, and does nothing while the gamepad
     * mode is the Switch platform.
     */
    public static void disUI(){
        if(GamepadManager.getMode() != GamepadManager.GamepadPlatform.GamepadPlatform_Switch){
            Log.d(TAG, "disUI: ");
            BLEUtils.CallsonDisConnect();
        }

    }

    //获取程序是否在后台运行
    public static boolean isRunBackground(Context context) {
        // Returns true only when this package's process is listed with importance
        // IMPORTANCE_BACKGROUND. A null process list, or any other importance value, returns
        // false.
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                return true;
            }
        }
        return false;
    }
}
