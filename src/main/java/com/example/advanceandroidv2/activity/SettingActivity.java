/*
 * Builds a settings screen in code on one frame layout: a gear icon, a controller mapping image, a
 * battery gauge and two selectable tiles, then drives it from controller state polled every 20 ms.
 * A Timer task posts to the handler, and onTick reads the shared mode Const values (keyevent,
 * left_x, Key, battery) to move focus between the tiles, click the focused tile, go back, and
 * redraw the battery. The tiles' focus listeners set select to 1 or 2, and setClick uses it to
 * pick the tile to click. setRight, setLeft, setBack and setClick share one timestamp in utils
 * Const, so a call to any of them blocks the others for 200 or 300 ms. The activity registers as a
 * BLE delegate and stores itself in Const.settingActivity, undoes both in onDestroy, and closes
 * when the peripheral disconnects.
 */
package com.example.advanceandroidv2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.mode.mapping.KeyMap;
import com.example.advanceandroidv2.utils.BLEUtils;
import com.example.advanceandroidv2.utils.Const;
import com.example.advanceandroidv2.utils.PIDVID;
import com.example.advanceandroidv2.utils.SHBLEUtils;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.utils.ViewCalculatUtil;
import com.example.advanceandroidv2.view.Back_View;
import com.example.advanceandroidv2.view.Battery_View;
import com.example.advanceandroidv2.view.RoundView;
import com.example.advanceandroidv2.view.SelectView;

import java.util.Timer;
import java.util.TimerTask;

public class SettingActivity extends BaseActivity implements BLEUtils.BLEUtilsDelegate {
    private static final String TAG = "SettingActivity";
    FrameLayout settingFrameLayout;
    Battery_View batteryView;
    TextView battery_text;
    /**
     * Non-null while polling is scheduled; initTimer returns early when it is set, and removeTimer
     * nulls it so a later initTimer can create a fresh Timer.
     */
    TimerTask viewtimerTask;
    Timer timer;
    int clickset = 0;
    SelectView select_plat;
    SelectView select_update;
    /**
     * 0 means no tile chosen, 1 the profile tile, 2 the controller-test tile; set by the focus
     * listeners and read by setClick.
     */
    int select = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        settingFrameLayout = findViewById(R.id.settingFrameLayout);
        addDelegate();
        initSetting();
        initBack();
        initTimer();
        // Static reference to the live instance, cleared in onDestroy.
        Const.settingActivity = this;
    }

    public void addDelegate() {
        Log.d(TAG, "addDelegate: ");
        BLEUtils.addDelegates(this);
    }

    private void removeDelegate() {
        BLEUtils.removeDelegates(this);
    }

    /**
     * Public so other code can stop the polling; the Timer is cancelled only while a task exists,
     * so a second call does nothing.
     */
    public void removeTimer() {
        if (viewtimerTask != null) {
            viewtimerTask.cancel();
            timer.cancel();
            viewtimerTask = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeTimer();
        removeDelegate();
        // Clears the static reference only if it still points here, so a newer SettingActivity
        // that already replaced it is left registered.
        if (Const.settingActivity == this) {
            Const.settingActivity = null;
        }
    }

    private void initSetting() {
        LayoutParams params = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(17), UIUtils.getCWidth(17));
        ImageView settingImage = new ImageView(this);
        settingImage.setImageResource(R.mipmap.setting);
        // X is the screen width in pixels minus 39 scaled units, which keeps the icon near the
        // right edge whatever the screen width.
        settingImage.setX(UIUtils.getWidthpixels() - UIUtils.getCWidth(39));
        settingImage.setY(UIUtils.getCWidth(14));
        settingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any keyevent other than 1 makes onTick ignore controller input, so this screen
                // stops reacting while the opened screen is in front.
                com.example.advanceandroidv2.mode.Const.keyevent = -1;
                Intent intent = new Intent(SettingActivity.this, AppSettingActivity.class);
                startActivity(intent);
            }
        });
        settingFrameLayout.addView(settingImage, params);
        LayoutParams longmap = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(357), UIUtils.getCWidth(187));
        longmap.gravity = Gravity.CENTER_HORIZONTAL;
        ImageView mapImage = new ImageView(this);  //地图
        // If neither check matches, the image view is still added but shows no picture.
        if (PIDVID.islashen1()) {
            mapImage.setImageResource(R.mipmap.ls_mapping);
        } else if (PIDVID.islashen2()) {
            mapImage.setImageResource(R.mipmap.ls_mapping_80lb);
        }
        mapImage.setY(UIUtils.getCWidth(40));
        settingFrameLayout.addView(mapImage, longmap);

        LayoutParams battery_image = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(22), UIUtils.getCWidth(10));
        ImageView batteryImage = new ImageView(this);
        battery_image.gravity = Gravity.CENTER_HORIZONTAL;
        batteryImage.setImageResource(R.mipmap.battery);  //电池底图
        batteryImage.setY(UIUtils.getCWidth(218));
        settingFrameLayout.addView(batteryImage, battery_image);

        LayoutParams battery_list = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(14), UIUtils.getCWidth(6));
        battery_list.gravity = Gravity.CENTER_HORIZONTAL;
        batteryView = new Battery_View(this);  //电池
        batteryView.setY(UIUtils.getCWidth(220));
        settingFrameLayout.addView(batteryView, battery_list);

        LayoutParams battery_text_param = ViewCalculatUtil.getFrameLayout(ViewGroup.LayoutParams.WRAP_CONTENT, UIUtils.getCWidth(19));
        battery_text = new TextView(this);
        battery_text_param.gravity = Gravity.CENTER_HORIZONTAL;
        battery_text.setY(UIUtils.getCWidth(230));
        // setTextSize with one argument takes scaled pixels, so the value from getCWidth is used
        // as sp, not raw pixels.
        battery_text.setTextSize(UIUtils.getCWidth(5));
        battery_text.setTextColor(getResources().getColor(R.color.battery_background));
        settingFrameLayout.addView(battery_text, battery_text_param);

        // Both tiles use these params; with CENTER_HORIZONTAL they sit 57 units left and right of
        // the centre via setX.
        LayoutParams plat_params = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(100), UIUtils.getCWidth(70));
        plat_params.gravity = Gravity.CENTER_HORIZONTAL;
        select_plat = new SelectView(SettingActivity.this, StringUtil.getprofile());
        select_plat.setY(UIUtils.getCWidth(265));
        select_plat.setX(-UIUtils.getCWidth(57));
        select_plat.setFocusable(true);
        select_plat.setFocusableInTouchMode(true);// 设置可以获取焦点
        select_plat.setDefaultFocusHighlightEnabled(false);
        select_plat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // keyevent 2 stops onTick from acting while the profile screen is open.
                com.example.advanceandroidv2.mode.Const.keyevent = 2;
                Intent intent = new Intent(SettingActivity.this, PlatFormActivity.class);
                startActivity(intent);
            }
        });
        // Returning true consumes every touch, so the click listener above never runs from a
        // touch; the screen opens on ACTION_DOWN, not on release.
        select_plat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    com.example.advanceandroidv2.mode.Const.keyevent = 2;
                    Intent intent = new Intent(SettingActivity.this, PlatFormActivity.class);
                    startActivity(intent);
                    select_plat.setTouch(1);
                }
                return true;
            }
        });
        // Keeps select and the tile highlight in step with focus, so setLeft and setRight only
        // need to request focus.
        select_plat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d("setDown", "hasFocus:" + hasFocus);
                if (hasFocus) {
                    select = 1;
                    select_plat.setTouch(1);
                } else {
                    select_plat.setTouch(0);
                }
            }
        });
        settingFrameLayout.addView(select_plat, plat_params);
        // Starts with the profile tile highlighted and chosen before any view has focus, so
        // releasing A right away opens it.
        select = 1;
        select_plat.setTouch(1);

        select_update = new SelectView(SettingActivity.this, StringUtil.getcontrollertest());
        select_update.setY(UIUtils.getCWidth(265));
        select_update.setX(UIUtils.getCWidth(57));
        select_update.setFocusable(true);
        select_update.setFocusableInTouchMode(true);// 设置可以获取焦点
        select_update.setDefaultFocusHighlightEnabled(false);
        select_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // keyevent 3 stops onTick from acting while the test screen is open.
                com.example.advanceandroidv2.mode.Const.keyevent = 3;
                Intent intent = new Intent(SettingActivity.this, TestActivity.class);
                startActivity(intent);
            }
        });
        // Same as the profile tile: the touch is consumed and the test screen opens on press.
        select_update.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    com.example.advanceandroidv2.mode.Const.keyevent = 3;
                    Intent intent = new Intent(SettingActivity.this, TestActivity.class);
                    startActivity(intent);
                    select_update.setTouch(1);
                }
                return true;
            }
        });
        select_update.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    select = 2;
                    select_update.setTouch(1);
                } else {
                    select_update.setTouch(0);
                }
            }
        });
        settingFrameLayout.addView(select_update, plat_params);
    }

    private void initTimer() {
        if (viewtimerTask != null) {
            return;
        }
        viewtimerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                // The task runs on the Timer thread, so the tick is posted to handler and onTick
                // runs on the thread that created the activity.
                handler.sendMessage(message);
            }
        };
        timer = new Timer();
        // First run after 20 ms and then every 20 ms, about 50 ticks a second on the Timer thread.
        timer.schedule(viewtimerTask, 20, 20);
    }

    /**
     * Created while the activity is built, so this handler is bound to the main thread's looper
     * and onTick can touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onTick();
        }
    };

    private void onTick() {
        // Ticks keep arriving while another screen is in front; this check alone keeps them from
        // acting.
        if (com.example.advanceandroidv2.mode.Const.keyevent != 1) return;
        // A stick value of at least 67 or the Right key moves right; at most -67 or the Left key moves
        // left.
        if (com.example.advanceandroidv2.mode.Const.left_x >= 67 || (com.example.advanceandroidv2.mode.Const.Key & KeyMap.KeyMap_Right) > 0) {
            setRight();
        }
        if (com.example.advanceandroidv2.mode.Const.left_x <= -67 || (com.example.advanceandroidv2.mode.Const.Key & KeyMap.KeyMap_Left) > 0) {
            setLeft();
        }
        // The click fires on release of the A key: clickset latches the press, and setClick runs
        // once when the bit clears, so holding the key does not repeat it.
        if ((com.example.advanceandroidv2.mode.Const.Key & KeyMap.KeyMap_A) > 0) {
            clickset = 1;
        }
        if (clickset == 1 && (com.example.advanceandroidv2.mode.Const.Key & KeyMap.KeyMap_A) <= 0) {
            clickset = 0;
            setClick();
        }
        if ((com.example.advanceandroidv2.mode.Const.Key & KeyMap.KeyMap_B) > 0) {
            setBack();
        }
        if (batteryView != null) {
            // Multiplying before dividing keeps small levels from truncating to zero; with
            // getCWidth(14) = 28 and battery 73, 73 * 28 / 100 = 2044 / 100 = 20 pixels of the
            // 28-pixel bar.
            int battery = com.example.advanceandroidv2.mode.Const.battery * UIUtils.getCWidth(14) / 100;
            batteryView.setsize(battery);
            battery_text.setText(com.example.advanceandroidv2.mode.Const.battery + "%");
        }
    }

    /**
     * Returns early within 200 ms of the last accepted move, back or click: a move at 1000 ms
     * blocks a tick at 1180 ms but not one at 1200 ms, so a held stick steps once every 200 ms.
     */
    public void setRight() {
        long now = System.currentTimeMillis();
        if (now - Const.lastExecuteTime < 200) return;
        Const.lastExecuteTime = now;
        // The highlight is cleared by hand as well, since the initial highlight from onCreate was
        // set without focus and would get no focus-loss callback.
        select_plat.setTouch(0);
        select_update.requestFocus();
    }

    public void setLeft() {
        long now = System.currentTimeMillis();
        if (now - Const.lastExecuteTime < 200) return;
        Const.lastExecuteTime = now;
        select_update.setTouch(0);
        select_plat.requestFocus();
    }

    /**
     * Shares the 200 ms window, so B right after a move is ignored until it passes.
     */
    public void setBack() {
        long now = System.currentTimeMillis();
        if (now - Const.lastExecuteTime < 200) return;
        Const.lastExecuteTime = now;
        SHBLEUtils.disConnect();
        finish();
    }

    /**
     * 初始化底部返回选项
     */
    private void initBack() {
        // The rounded line and the back view share one size.
        FrameLayout.LayoutParams param1 = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(82), UIUtils.getCWidth(30));
        RoundView mline = new RoundView(SettingActivity.this, 2);
        mline.setX(UIUtils.getCWidth(708));
        mline.setY(UIUtils.getCWidth(331));
        settingFrameLayout.addView(mline, param1);
        Back_View backView = new Back_View(this);
        backView.setX(UIUtils.getCWidth(614));
        backView.setY(UIUtils.getCWidth(331));
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SHBLEUtils.disConnect();
                finish();
            }
        });
        settingFrameLayout.addView(backView, param1);
    }

    /**
     * Uses a longer 300 ms window on the same timestamp, so a click soon after a move is dropped:
     * a move at 1000 ms and A released at 1250 ms gives 250 < 300, and nothing happens.
     */
    public void setClick() {
        long now = System.currentTimeMillis();
        if (now - Const.lastExecuteTime < 300) return;
        Const.lastExecuteTime = now;
        if (select == 1) {
            // performClick runs the click listener, which sets keyevent and opens the chosen
            // screen.
            select_plat.performClick();
        } else if (select == 2) {
            select_update.performClick();
        }
    }

    @Override
    public void onDisConnect(int peripheralId) {

        finish();
    }

    /**
     * Connect and connect-error events need no action here.
     */
    @Override
    public void onConnect(int peripheralId) {

    }

    @Override
    public void onConnectError(int peripheralId) {

    }
}
