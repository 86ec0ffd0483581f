/*
 * Shows the main screen where nearby gamepads found by a Bluetooth LE scan are listed, and runs
 * the steps that connect to a tapped pad and read its setup before SettingActivity opens. A tap
 * calls SHBLEUtils.connectindex; the connect callback asks for the version; readVersionDone sets
 * the phone platform and requests the head config; readHeadCustomConfigDone either uses data
 * already stored for the reported CRC or asks for slot configs, and readSlotCustomConfigDone keeps
 * asking until a slot is loaded. goFunction then enables reports, starts a 20 ms key and stick
 * poll whose replies readKeyWith unpacks into shared Const fields, and opens the settings screen.
 * The flag Const.m_isshow blocks taps while a wait dialog is up, and the static listener lists
 * that deliver these callbacks are joined in onCreate and left in onDestroy.
 */
package com.example.advanceandroidv2.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.clj.fastble.data.BleDevice;
import com.example.advanceandroidv2.DialogX;
import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.gamepad.BasicAdvanceUI;
import com.example.advanceandroidv2.gamepad.GamepadManager;
import com.example.advanceandroidv2.gamepad.Pro2AdvanceUI;
import com.example.advanceandroidv2.iInterface.AllowConfigInterface;
import com.example.advanceandroidv2.iInterface.ReadCustomConfigInterface;
import com.example.advanceandroidv2.iInterface.ReadHeadCustomConfigInterface;
import com.example.advanceandroidv2.iInterface.ReadKeysAndJoyInterface;
import com.example.advanceandroidv2.iInterface.ReadPIDInBootInterface;
import com.example.advanceandroidv2.iInterface.ReadSlotConfigInterface;
import com.example.advanceandroidv2.iInterface.ReadVersionInBootInterface;
import com.example.advanceandroidv2.iInterface.ReadVersionInterface;
import com.example.advanceandroidv2.iInterface.SetConfigStateInterface;
import com.example.advanceandroidv2.iInterface.SetPlatFormInterface;
import com.example.advanceandroidv2.mode.Const;
import com.example.advanceandroidv2.mode.Setting;
import com.example.advanceandroidv2.mode.structure.S_Pro2Advance;
import com.example.advanceandroidv2.utils.ALifecycleHelper;
import com.example.advanceandroidv2.utils.BLEUtils;
import com.example.advanceandroidv2.utils.DataSP;
import com.example.advanceandroidv2.utils.HIDBoot;
import com.example.advanceandroidv2.utils.HIDChannel;
import com.example.advanceandroidv2.utils.LanguageUtils;
import com.example.advanceandroidv2.utils.PIDVID;
import com.example.advanceandroidv2.utils.ResourcesUtil;
import com.example.advanceandroidv2.utils.SHBLEUtils;
import com.example.advanceandroidv2.utils.ScreenController;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.utils.ViewCalculatUtil;
import com.example.advanceandroidv2.utils.appUpdate.APPUpdateUtils;
import com.example.advanceandroidv2.view.BlueToothView;
import com.example.advanceandroidv2.view.DeviceView;
import com.example.advanceandroidv2.view.Dialog.WaitDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself on the BLE helpers and on the HIDChannel and HIDBoot listener lists, so all of
 * the interface callbacks below are called on this one activity instance.
 */
public class MainActivity extends BaseActivity implements SHBLEUtils.SHBLEUtilsDelegate, BLEUtils.BLEUtilsDelegate, SetPlatFormInterface, ReadHeadCustomConfigInterface, ReadKeysAndJoyInterface, ReadSlotConfigInterface, ReadVersionInBootInterface, SetConfigStateInterface, AllowConfigInterface, ReadCustomConfigInterface, ReadVersionInterface, ReadPIDInBootInterface {
    private static final String TAG = "MainActivity";
    private static final int PERMISSION_REQUEST_CODE = 1;
    ScreenController screenController;
    FrameLayout mainFrameLayout;
    LinearLayout device_linear;
    TextView sure_text;
    BlueToothView blueToothView;

    /**
     * Frame number for the searching animation: it rises from 1 to 28 and then loops through 10 to
     * 28.
     */
    int count = 0;
    DeviceView mgx_view;

    DeviceView mg_view;

    /**
     * Set to 1 by refreshView when the shared device list is not empty; the search animation only
     * advances while it is 0, and getVisible reports it.
     */
    int hasdevice = 0;

    /**
     * Polling task and its timer; both are created together in initPollTimer, and pollTask being
     * non-null is what marks polling as running.
     */
    TimerTask pollTask;
    Timer pollTimer;

    /**
     * Search animation task and timer, created in initView through initSearchTimer and cancelled
     * in removeTimer.
     */
    TimerTask searchTask;
    Timer searchTimer;


    /**
     * The steps run in order: Const.mainActivity is published first, DataSP gets its context
     * before DataSP.getSetting is called, and Setting.AutoUpdate is checked only after that call.
     * addDelegate joins the listener lists before initView builds the views and starts the search
     * timer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        Const.mainActivity = MainActivity.this;
        setContentView(R.layout.activity_main);
        mainFrameLayout = findViewById(R.id.mainFrameLayout);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ResourcesUtil.initResourcesUtil(this);
        DataSP.initContent(this);

        initConfig();
        DataSP.getSetting();
        UIUtils.getInstance(this);
        ALifecycleHelper.getInstance().register(getApplication());
        addDelegate();

        initView();

        if(Setting.AutoUpdate)
        {
            APPUpdateUtils.autoUpdateAPP(this);
        }
    }

    /**
     * Builds the whole screen in code with absolute X and Y positions scaled by UIUtils.getCWidth.
     * The left column holds the settings icon, the searching label, a scroll list for scanned
     * devices, a pairing hint and the Bluetooth animation. A one-unit-wide divider is placed at
     * the screen's horizontal centre. The right column holds the manual pairing label and a list
     * with one fixed entry.
     */
    private void initView() {
        FrameLayout.LayoutParams set_layout = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(25),UIUtils.getCWidth(25));
        ImageView setting = new ImageView(this);
        setting.setImageResource(R.mipmap.setting);
        setting.setX(UIUtils.getWidthpixels() - UIUtils.getCWidth(39));
        setting.setY(UIUtils.getCWidth(14));
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while Const.m_isshow is 1, that is, while a connection wait
                // dialog is showing.
                if (Const.m_isshow == 0) {
                    Intent settings = new Intent(MainActivity.this, AppSettingActivity.class);
                    startActivity(settings);
                }
            }
        });

        mainFrameLayout.addView(setting,set_layout);

        FrameLayout.LayoutParams text_layout = ViewCalculatUtil.getFrameLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView searching = new TextView(this);
        searching.setText(StringUtil.getsearch());
        searching.setTextSize(UIUtils.getCWidth(5));
        searching.setX(UIUtils.getCWidth(77));
        searching.setY(UIUtils.getCWidth(42));
        searching.setTextColor(Color.WHITE);
        mainFrameLayout.addView(searching,text_layout);

        FrameLayout.LayoutParams device_layout = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(286),UIUtils.getCWidth(260));
        FrameLayout.LayoutParams linear_layout = ViewCalculatUtil.getFrameLayout(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getCWidth(260));

        ScrollView scrollView = new ScrollView(this);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setX(UIUtils.getCWidth(77));
        scrollView.setY(UIUtils.getCWidth(74));
        mainFrameLayout.addView(scrollView,device_layout);
        device_linear = new LinearLayout(this);
        device_linear.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(device_linear,linear_layout);


        sure_text = new TextView(this);
        sure_text.setText(StringUtil.getpairtisp());
        sure_text.setTextSize(UIUtils.getCWidth(4));
        sure_text.setX(UIUtils.getCWidth(84));
        sure_text.setY(UIUtils.getCWidth(241));
        sure_text.setTextColor(getResources().getColor(R.color.menu_text));
        mainFrameLayout.addView(sure_text,text_layout);


        FrameLayout.LayoutParams blueToothView_layout = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(100),UIUtils.getCWidth(100));
        blueToothView = new BlueToothView(this);
        blueToothView.setX(UIUtils.getCWidth(168));
        blueToothView.setY(UIUtils.getCWidth(117));
        mainFrameLayout.addView(blueToothView,blueToothView_layout);
        TextView manually_text = new TextView(this);
        manually_text.setText(StringUtil.getmanuallypair());
        manually_text.setTextSize(UIUtils.getCWidth(4));
        manually_text.setX(UIUtils.getCWidth(436));
        manually_text.setY(UIUtils.getCWidth(42));
        manually_text.setTextColor(getResources().getColor(R.color.menu_text));
        mainFrameLayout.addView(manually_text,text_layout);
        FrameLayout.LayoutParams view_layout = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(1),UIUtils.getCWidth(291));
        View view = new View(this);
        view.setX(UIUtils.getWidthpixels()/2.0f);
        // The divider is centred vertically: its top is half of the screen height minus its own
        // scaled height of 291.
        view.setY((UIUtils.getHeightpixels() - UIUtils.getCWidth(291))/2.0f);
        view.setBackgroundColor(getResources().getColor(R.color.language_normal));
        mainFrameLayout.addView(view,view_layout);
        ScrollView scrollView1 = new ScrollView(this);
        scrollView1.setVerticalScrollBarEnabled(false);
        scrollView1.setX(UIUtils.getCWidth(436));
        scrollView1.setY(UIUtils.getCWidth(74));
        mainFrameLayout.addView(scrollView1,device_layout);
        LinearLayout device_linear1 = new LinearLayout(this);
        device_linear1.setOrientation(LinearLayout.VERTICAL);
        scrollView1.addView(device_linear1,linear_layout);
        FrameLayout.LayoutParams device_layout_1 = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(286),UIUtils.getCWidth(40));
        // Opens the step screen with controller extra 0, while the entry below passes 1, so
        // StepActivity gets the choice from that number.
        mgx_view = new DeviceView(this,"猎户座拉伸手柄（Xbox版）");
        mgx_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Const.m_isshow == 0) {
                    Intent stepLink = new Intent(MainActivity.this, StepActivity.class);
                    stepLink.putExtra("controller",0);
                    startActivity(stepLink);
                }
            }
        });
        // Shows a highlight while the finger is down and clears it when the finger lifts. It
        // returns false so the click listener still gets the tap.
        mgx_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (Const.m_isshow == 0) {
                            mgx_view.setFocus(1);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (Const.m_isshow == 0) {
                            mgx_view.setFocus(0);
                        }
                        break;
                }
                return false;
            }
        });
        mg_view = new DeviceView(this,StringUtil.getlashen());
        mg_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Const.m_isshow == 0) {
                    Intent stepLink = new Intent(MainActivity.this, StepActivity.class);
                    stepLink.putExtra("controller",1);
                    startActivity(stepLink);
                }
            }
        });
        mg_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (Const.m_isshow == 0) {
                            mg_view.setFocus(1);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (Const.m_isshow == 0) {
                            mg_view.setFocus(0);
                        }
                        break;
                }
                return false;
            }
        });
        // Only mg_view is put into the right-hand list.
        device_linear1.addView(mg_view,device_layout_1);
        initSearchTimer();
    }
    /**
     * Rebuilds the left list from the shared utils.Const.bleDevices list on every call. It hides
     * the hint and animation when there is at least one device and shows them again when there is
     * none. Each row's view id is set to its index in that list, and that index is what
     * connectindex gets on a tap.
     */
    public void refreshView()
    {
        device_linear.removeAllViews();
        hasdevice = 0;
        Log.d(TAG, "bleDevices:" + com.example.advanceandroidv2.utils.Const.bleDevices.size());
        if (com.example.advanceandroidv2.utils.Const.bleDevices != null && com.example.advanceandroidv2.utils.Const.bleDevices.size() > 0) {
            hasdevice = 1;
        }
        if (hasdevice == 1) {
            blueToothView.setVisibility(View.GONE);
            sure_text.setVisibility(View.GONE);
            for (int i = 0; i < com.example.advanceandroidv2.utils.Const.bleDevices.size(); i++) {
                String name = "";
                // Only a device whose name equals this exact string gets the localized label; any
                // other device is shown with an empty name.
                if (com.example.advanceandroidv2.utils.Const.bleDevices.get(i).getName().equals("8BitDo Ultimate MG")) {
                    name = (StringUtil.getlashen());

                }
                FrameLayout.LayoutParams device_layout = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(286),UIUtils.getCWidth(40));

                DeviceView device_view = new DeviceView(this,name);
                device_view.setId(i);
                device_linear.addView(device_view,device_layout);
                device_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The flag is set before the dialog is shown so that a second tap during
                        // the connect is ignored. It goes back to 0 only in closeDialog, which
                        // runs from goFunction, onConnectError or onDisConnect.
                        if (Const.m_isshow == 0) {
                            Const.m_isshow = 1;
                            WaitDialog.show(MainActivity.this,StringUtil.getLoading()).setTheme(DialogX.THEME.DARK);
                            SHBLEUtils.connectindex(device_view.getId());
                        }
                    }
                });
                device_view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (Const.m_isshow == 0) {
                                    device_view.setFocus(1);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                if (Const.m_isshow == 0) {
                                    device_view.setFocus(0);
                                }
                                break;
                        }
                        return false;
                    }
                });
            }
        } else {
            sure_text.setVisibility(View.VISIBLE);
            blueToothView.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Clears the tap lock and hides the wait dialog; each end of a connection attempt ends by
     * calling it.
     */
    public void closeDialog()
    {
        Const.m_isshow = 0;
        WaitDialog.dismiss();
    }
    public  void addDelegate()
    {
        Log.d(TAG, "addDelegate: ");
        BLEUtils.addDelegates(this);
        addReadCustomConfigDoneDelegate();
    }
    /**
     * Every add is guarded by a contains check, so calling this twice leaves only one entry per
     * list and each callback reaches this activity once.
     */
    private void addReadCustomConfigDoneDelegate()
    {
        if(!HIDChannel.setPlatFormInterfaceList.contains(this))
        {
            HIDChannel.setPlatFormInterfaceList.add(this);
        }
        if(!HIDChannel.readKeysAndJoyInterfaceList.contains(this))
        {
            HIDChannel.readKeysAndJoyInterfaceList.add(this);
        }
        if(!HIDChannel.readHeadCustomConfigInterfaceList.contains(this))
        {
            HIDChannel.readHeadCustomConfigInterfaceList.add(this);
        }
        if(!HIDChannel.readSlotConfigInterfaceList.contains(this))
        {
            HIDChannel.readSlotConfigInterfaceList.add(this);
        }
        if(!HIDBoot.readVersionInBootInterfaceList.contains(this))
        {
            HIDBoot.readVersionInBootInterfaceList.add(this);
        }
        if(!HIDChannel.setConfigStateInterfaceList.contains(this))
        {
            HIDChannel.setConfigStateInterfaceList.add(this);
        }
        if(!HIDChannel.allowConfigInterfaceList.contains(this))
        {
            HIDChannel.allowConfigInterfaceList.add(this);
        }
        if(!HIDChannel.readCustomConfigInterfaceList.contains(this))
        {
            HIDChannel.readCustomConfigInterfaceList.add(this);
        }
        if(!HIDChannel.readVersionInterfaceList.contains(this))
        {
            HIDChannel.readVersionInterfaceList.add(this);
        }
        if(!SHBLEUtils.delegates.contains(this))
        {
            SHBLEUtils.delegates.add(this);
        }
        if(!HIDBoot.readPIDInBootInterfaceList.contains(this)){
            HIDBoot.readPIDInBootInterfaceList.add(this);
        }
    }
    /**
     * Undoes addReadCustomConfigDoneDelegate list by list, so the static lists keep no reference
     * to a destroyed activity.
     */
    private void removeReadCustomConfigDoneDelegate()
    {
        if(HIDChannel.setPlatFormInterfaceList.contains(this))
        {
            HIDChannel.setPlatFormInterfaceList.remove(this);
        }
        if(HIDChannel.readKeysAndJoyInterfaceList.contains(this))
        {
            HIDChannel.readKeysAndJoyInterfaceList.remove(this);
        }
        if(HIDChannel.readHeadCustomConfigInterfaceList.contains(this))
        {
            HIDChannel.readHeadCustomConfigInterfaceList.remove(this);
        }
        if(HIDChannel.readSlotConfigInterfaceList.contains(this))
        {
            HIDChannel.readSlotConfigInterfaceList.remove(this);
        }
        if(HIDBoot.readVersionInBootInterfaceList.contains(this))
        {
            HIDBoot.readVersionInBootInterfaceList.remove(this);
        }
        if(HIDChannel.setConfigStateInterfaceList.contains(this))
        {
            HIDChannel.setConfigStateInterfaceList.remove(this);
        }
        if(HIDChannel.allowConfigInterfaceList.contains(this))
        {
            HIDChannel.allowConfigInterfaceList.remove(this);
        }
        if(HIDChannel.readCustomConfigInterfaceList.contains(this))
        {
            HIDChannel.readCustomConfigInterfaceList.remove(this);
        }
        if(HIDChannel.readVersionInterfaceList.contains(this))
        {
            HIDChannel.readVersionInterfaceList.remove(this);
        }
        if(SHBLEUtils.delegates.contains(this))
        {
            SHBLEUtils.delegates.remove(this);
        }
        if(HIDBoot.readPIDInBootInterfaceList.contains(this))
        {
            HIDBoot.readPIDInBootInterfaceList.remove(this);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the tasks and their timers stops the scan animation and the key polling.
        // Nulling them lets initSearchTimer and initPollTimer schedule again.
        removeTimer();
        removeReadCustomConfigDoneDelegate();
        screenController.releaseLock();
    }
    /**
     * Timer.cancel ends each timer's background thread, so a cancelled timer is never reused; the
     * init methods create a fresh Timer every time.
     */
    public void removeTimer(){
        if (pollTask != null) {
            pollTask.cancel();
            pollTimer.cancel();
            pollTask = null;
        }
        if (searchTask != null) {
            searchTask.cancel();
            searchTimer.cancel();
            searchTask = null;
        }
    }
    /**
     * Releases the screen lock as soon as the activity finishes, without waiting for onDestroy.
     */
    @Override
    public void finish(){
        super.finish();
        screenController.releaseLock();
    }
    private void initConfig() {
        LanguageUtils.initContent(MainActivity.this);
        // 初始化语言
        LanguageUtils.initLanguage(MainActivity.this);
        screenController = new ScreenController();
        // The lock is released in finish, or in onDestroy when the screen is recreated.
        screenController.acquireLock(MainActivity.this);//启用屏幕长亮及唤醒锁
        // On Android 12 and later, BLE setup waits for the permission result with request code
        // 1001, which onRequestPermissionsResult handles. Below that level, the block at the end
        // of this method starts it right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.BLUETOOTH,
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_ADVERTISE,
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                    }, 1001
            );
        }
        // This request uses code 1, and onRequestPermissionsResult takes no action for that code.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            // 请求权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    PERMISSION_REQUEST_CODE);
        }
        UIUtils.getInstance(this);
        ResourcesUtil.initResourcesUtil(this);
        //请求权限与搜索
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S){
            Log.d(TAG, "当前版本:"+Build.VERSION.SDK_INT);
            BLEUtils.initBLEUtils(MainActivity.this);
            SHBLEUtils.initConfig(getApplication(), this);
            // The scan starts only when BLEUtils.initManifest succeeds and Bluetooth is switched
            // on; otherwise nothing is scanned from here.
            if (BLEUtils.initManifest(this) && BLEUtils.isOpenBluetooth(this)) {
                SHBLEUtils.startScan();
            }
        }

    }



    /**
     * Only code 1001 is handled. grantResults is not examined, so whether the scan starts depends
     * only on the initManifest and isOpenBluetooth checks.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult: "+requestCode);
        switch (requestCode) {
            case 1001: // 这里使用你在 requestPermissions 中定义的请求码
                Log.d(TAG, "获取完权限");
            BLEUtils.initBLEUtils(MainActivity.this);
            SHBLEUtils.initConfig(getApplication(), this);
            if (BLEUtils.initManifest(this) && BLEUtils.isOpenBluetooth(this)) {
                SHBLEUtils.startScan();
            }

                break;
        }
    }

    /**
     * Reached once the head config arrives. readPro2Datas(crc) reports whether data stored for
     * this CRC exists. If it does, the slot reads are skipped and goFunction runs at once; if not,
     * the current slot's config is requested. Nothing happens unless PIDVID.islashen is true.
     */
    @Override
    public void readHeadCustomConfigDone() {
        Log.d(TAG, "读取配置: ");
        int crc = S_Pro2Advance.getCRC();
        int curslot = S_Pro2Advance.getCurslot();
        pro2LastGamepad = S_Pro2Advance.getGamepadMode();
        boolean exist = S_Pro2Advance.readPro2Datas(crc);
        if(PIDVID.islashen()){
            if(exist){
                Log.d(TAG, "文件存在: ");
                goFunction();
            }
            else {
                //当前是空槽就从0号槽读取。
                if(curslot > 2){
                    Log.d(TAG, "当前是空槽: ");
                    curslot = 0;
                }
                Log.d(TAG, "发送下标 : " + curslot+" 槽位");
                HIDChannel.readCurrentSlotreadCustomConfig(curslot);
            }
        }
    }
    /**
     * Last step of the connect sequence: it marks the read as done, sets platform 1, turns reports
     * on, starts key polling and then opens SettingActivity. initPollTimer returns early if
     * polling is already running, so calling this again does not start a second poll.
     */
    public void goFunction(){
        Log.d(TAG, "goFunction");
        Const.readdone = 1;
        //设置平台 只针对lashen
        HIDChannel.setPlatForm(1);

        //打开他的报告使能
        GamepadManager.setReportEnable(1);
        S_Pro2Advance.compareName();
        initPollTimer();
        Const.keyevent = 1;

        closeDialog();
        Intent settings = new Intent(MainActivity.this, SettingActivity.class);
        startActivity(settings);
    }

    /**
     * Holds 999 until readHeadCustomConfigDone stores the pad's gamepad mode here.
     */
    private int pro2LastGamepad = 999;

    /**
     * java.util.Timer.schedule with a period repeats with fixed delay on a single thread. The 60
     * ms sleep is longer than the 20 ms period, so each run starts as soon as the last one ends
     * and the frames advance about every 60 ms. While hasdevice is 1 the task still runs but does
     * nothing, so the animation stops on its last frame.
     */
    private void initSearchTimer() {
        if (searchTask != null) {
            return;
        }
        searchTask = new TimerTask() {
            @Override
            public void run() {
                if (hasdevice == 0) {
                    try {
                        Thread.sleep(60);
                        count++;
                        // The frame sequence is 1 up to 28 on the first pass; after that, 28 rolls
                        // over to 10, so the loop is 10 to 28.
                        if (count > 28) {
                            count = 10;
                        }
                        blueToothView.setCount(count);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        };
        searchTimer = new Timer();
        searchTimer.schedule(searchTask, 20, 20);
    }
    public boolean getVisible() {
        return hasdevice == 1;
    }
    /**
     * Every 20 ms it asks for key and stick state, but only while utils.Const.background is 0,
     * meaning the app is in the foreground. The replies arrive through readKeyWith.
     */
    private void initPollTimer() {
        if (pollTask != null) {
            return;
        }
        pollTask = new TimerTask() {
            @Override
            public void run() {
                //应用在前台时轮询按键和摇杆
                if (com.example.advanceandroidv2.utils.Const.background == 0) {
                    HIDChannel.readKeysAndJoy();
                }
            }
        };
        pollTimer = new Timer();
        pollTimer.schedule(pollTask, 20, 20);

    }

    /**
     * The back key's down events and cancelled events are consumed here. The up event that follows
     * was never tracked, so the default back handling does not close this screen.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // 处理返回键
        if(keyCode == KeyEvent.KEYCODE_BACK && (event.getAction() == KeyEvent.ACTION_DOWN
                || event.isCanceled()) ){
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Unpacks the key report, which needs at least 11 bytes. Each byte is made unsigned by adding
     * 256 when it is negative. Bytes 0 to 3 form a little-endian button mask, so bytes 01 00 00 80
     * give 0x80000001, and Const.Key is negative whenever bit 31 is set.
     */
    @Override
    public void readKeyWith(byte[] arr) {

        int key1 = (arr[0] < 0) ? arr[0] + 256 : arr[0];
        int key2 = (arr[1] < 0) ? arr[1] + 256 : arr[1];
        int key3 = (arr[2] < 0) ? arr[2] + 256 : arr[2];
        int key4 = (arr[3] < 0) ? arr[3] + 256 : arr[3];
        Const.Key = key1 | (key2 << 8) | (key3 << 16) | (key4 << 24);

        int left_x = (arr[4] < 0) ? arr[4] + 256 : arr[4];
        int left_y = (arr[5] < 0) ? arr[5] + 256 : arr[5];
        // Sticks are centred on 127 (255 >> 1), so a raw 0 becomes -127 and a raw 255 becomes 128.
        int max = 255 >> 1;
        Const.left_x = left_x - max;
        Const.left_y = left_y - max;
        //摇杆校准
        if ((left_x == 127 || left_x == 128) && (left_y == 127 || left_y == 128)) {
            Const.left_x = 0;
            Const.left_y = 0;
        }
        // Note that the triggers are read crosswise: the left trigger comes from byte 9 and the
        // right from byte 8, each from 0 to 255.
        int trigger_left = arr[9];
        trigger_left = trigger_left < 0 ? trigger_left + 256 : trigger_left;
        Const.trigger_left = trigger_left;

        int trigger_right = arr[8];
        trigger_right = trigger_right < 0 ? trigger_right + 256 : trigger_right;
        Const.trigger_right = trigger_right;

        int right_x = (arr[6] < 0) ? arr[6] + 256 : arr[6];
        int right_y = (arr[7] < 0) ? arr[7] + 256 : arr[7];
        Const.right_x = right_x - max;
        Const.right_y = right_y - max;
        if ((right_x == 127 || right_x == 128) && (right_y == 127 || right_y == 128)) {
            Const.right_x = 0;
            Const.right_y = 0;
        }
        // The battery byte is stored as a signed value, without the +256 step used for the other
        // bytes.
        Const.battery = arr[10];
    }

    /**
     * Counts how many of the three slots have loaded and finds the first slot that has not. If any
     * slot has loaded, setup moves on to goFunction; otherwise the next slot is requested and this
     * callback runs again when it arrives. For example, if only slot 2 is loaded, index is 1 and
     * goFunction runs.
     */
    @Override
    public void readSlotCustomConfigDone() {
        Log.d(TAG, "槽位配置读取完毕: ");
        int index = 0;

        int nextSlot = 0;
        if(PIDVID.islashen()){
           if(S_Pro2Advance.getisLoad_SLOT_1_Done()){
               Log.d(TAG, "getisLoad_SLOT_1_Done(): ");
               index = 1;
           }
           if(S_Pro2Advance.getisLoad_SLOT_2_Done()){
               index+=1;
           }
           if(S_Pro2Advance.getisLoad_SLOT_3_Done()){
               index+=1;
           }
            if(! S_Pro2Advance.getisLoad_SLOT_1_Done()){
                Log.d(TAG, "!getisLoad_SLOT_1_Done(): ");
                nextSlot = 0;
            }
            else if(! S_Pro2Advance.getisLoad_SLOT_2_Done()){
                nextSlot = 1;
            }
            else if( ! S_Pro2Advance.getisLoad_SLOT_3_Done()){
                nextSlot = 2;
            }
            else {
                nextSlot = 2;
            }
        }

        // index stays 0 only when no slot is loaded, so nextSlot is 0 on this path.
        if(index >= 1){
            goFunction();
        }
        else {
            if(PIDVID.islashen()){

                HIDChannel.readCurrentSlotreadCustomConfig(nextSlot);
                Log.d(TAG, "发送下标 : " + nextSlot+" 槽位");
            }
        }
    }

    /**
     * The low 16 bits hold the version in hundredths and the high 16 bits the beta number. For
     * example, 0x000200C8 gives version 2.00 and beta 2; a pad that is not lashen gives 0.0 and 0.
     * enterlashen runs in both cases.
     */
    @Override
    public void readVersionDone() {
        Log.d(TAG, "读取版本完毕platform");
        long versionAndBeta = (PIDVID.islashen()?S_Pro2Advance.getVersion():0);
        long version = (versionAndBeta & 0xffff);
        Pro2AdvanceUI.version = version / 100.0f;
        Pro2AdvanceUI.beta = ((versionAndBeta >> 16) & 0xffff);
        Log.d(TAG, "Pro2AdvanceUI.version: "+Pro2AdvanceUI.version+"Beta :"+Pro2AdvanceUI.beta);
        enterlashen();
    }
    /**
     * Sends the phone platform first, then asks for the head config, whose arrival triggers
     * readHeadCustomConfigDone.
     */
    private void enterlashen(){

        Log.d(TAG, "当前的主页还在,发送头信息");
        HIDChannel.setPhonePlatform();
        HIDChannel.readheadCustomConfig();
    }

    /**
     * If the current slot is 0 to 2 and its flag is not enabled, it switches to slot 0 and marks
     * slot 0 as enabled. For example, slot 1 with a disabled flag becomes slot 0. A current slot
     * of 3 or more is left alone.
     */
    @Override
    public void setPlatFormDone() {
        //判定一下当前的槽位是不是空槽
        if(S_Pro2Advance.getCurslot() < 3){
            if(S_Pro2Advance.getFlag(S_Pro2Advance.getCurslot()) != BasicAdvanceUI.flag_enable){
                int curSlot = 0;
                S_Pro2Advance.setCurslot(curSlot);
                S_Pro2Advance.setFlag(curSlot, BasicAdvanceUI.flag_enable);
            }
        }

        Log.d(TAG, "读取完成");
    }

    /**
     * Single scan results are ignored; refreshView reads the shared device list instead.
     */
    @Override
    public void ScanDevice(BleDevice bleDevice) {
    }

    /**
     * Turns reports off and records the connected PID before starting the version read that begins
     * the setup sequence.
     */
    @Override
    public void onConnect(int current_PID) {
        GamepadManager.setReportEnable(0);
        PIDVID.current_PID = current_PID;
        Log.d(TAG, "PIDVID:" + current_PID);
        findLashen();
    }

    @Override
    public void onConnectError(int errorCode) {
        // A failed connection ends the wait that the device tap started.
        closeDialog();
    }

    @Override
    public void onDisConnect(int current_PID) {
        // Clearing readdone and the PID marks the session as ended.
        Const.readdone = 0;
        PIDVID.current_PID = 0;
        // A save that was waiting on the pad ends here, so input is not left blocked.
        closeDialog();
    }

    private void findLashen() {
        Log.d(TAG, "findLashen: ");
        GamepadManager.readVersion();
    }

    /**
     * These callbacks are part of the registered interfaces, but this screen takes no action on
     * them.
     */
    @Override
    public void SetConfigStateDone(int state) {
    }

    @Override
    public void allowConfigDone() {
    }

    @Override
    public void readCustomConfigDone() {
    }

    @Override
    public void readPIDInBootDone(int pid) {
    }

    @Override
    public void readVersionInBootDone() {
    }

}
