/*
 * Shows a settings screen with three selectable tiles (mapping, stick and trigger), each opening
 * its own sub-screen, plus a save button and a back button. It responds to touch and focus, and
 * also to a 20 ms timer that reads gamepad state from the shared mode.Const fields. Two shared
 * flags in mode.Const coordinate the screens: keyevent decides which screen reacts (polling here
 * runs only while it equals 5), and m_isshow set to 1 blocks all input while a save is pending.
 * onCreate registers the activity for config-write and BLE callbacks and starts the timer.
 * onDestroy undoes both.
 */
package com.example.advanceandroidv2.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.example.advanceandroidv2.DialogX;
import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.gamepad.Pro2AdvanceUI;
import com.example.advanceandroidv2.iInterface.WriteCustomConfigInterface;
import com.example.advanceandroidv2.mode.mapping.KeyMap;
import com.example.advanceandroidv2.mode.structure.S_Pro2Advance;
import com.example.advanceandroidv2.utils.BLEUtils;
import com.example.advanceandroidv2.utils.Const;
import com.example.advanceandroidv2.utils.HIDChannel;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.utils.ViewCalculatUtil;
import com.example.advanceandroidv2.view.Back_View;
import com.example.advanceandroidv2.view.ControllerSetting;
import com.example.advanceandroidv2.view.Dialog.WaitDialog;
import com.example.advanceandroidv2.view.RoundView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives writeCustomConfigDone from HIDChannel after a save reaches the device. Receives
 * connection events through BLEUtils.
 */
public class ControllerActivity extends BaseActivity implements WriteCustomConfigInterface, BLEUtils.BLEUtilsDelegate {
    private static final String TAG = "ControllerActivity";
    FrameLayout controllerFrameLayout;
    /**
     * select records which tile is highlighted: 0 for mapping, 1 for stick and 2 for trigger.
     * Every tile listener keeps it in step with setTouch, and the gamepad navigation methods read
     * it.
     */
    ControllerSetting mapping, stick, trigger;
    int select = 0;
    /**
     * clickset and clicksave latch a held A or X key, so the action fires once on release.
     */
    int clickset = 0;
    int clicksave = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_controller);
        controllerFrameLayout = findViewById(R.id.controllerFrameLayout);
        initDelegate();
        initSetting();
        initBack();
        initTimer();
        // Publishes this instance so code elsewhere can reach the live screen. onDestroy clears it
        // only if it still points here.
        Const.controllerActivity = this;
    }

    TimerTask viewtimerTask;
    Timer timer;
    /**
     * Cancels both the task and the Timer thread. Nulling the task lets initTimer build a new one.
     * When the task is already null, the timer is left as it is.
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
        // 设置全局变量
        com.example.advanceandroidv2.mode.Const.keyevent = 2;
        removeTimer();
        removeDelegate();
        // A newer ControllerActivity may already have registered itself. Clearing unconditionally
        // would drop that registration.
        if (Const.controllerActivity == this) {
            Const.controllerActivity = null;
        }
    }

    private void initDelegate() {
        Log.d(TAG, "读取按键的代理");
        // Adds this activity to the shared listener lists. removeDelegate must run on destroy, or
        // the lists keep calling a finished activity.
        HIDChannel.writeCustomConfigInterfaces.add(this);
        BLEUtils.addDelegates(this);
    }

    public void removeDelegate() {
        HIDChannel.writeCustomConfigInterfaces.remove(this);
        BLEUtils.removeDelegates(this);
    }

    public void initSetting() {
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(280), UIUtils.getCWidth(144));
        FrameLayout controllerLayout = new FrameLayout(this);
        // Centres the container by subtracting its scaled size from the screen size and halving.
        // For example, with a 1000 px wide screen and getCWidth(280) returning 560, x = (1000 -
        // 560) / 2 = 220.
        controllerLayout.setX((UIUtils.getWidthpixels() - UIUtils.getCWidth(280)) / 2.0F);
        controllerLayout.setY((UIUtils.getHeightpixels() - UIUtils.getCWidth(144)) / 2.0F);
        controllerFrameLayout.addView(controllerLayout, layoutParams);
        // Each tile is 130 by 62 scaled units. Stick is shifted 150 to the right (130 plus a 20
        // gap) and trigger 82 down (62 plus 20), giving two tiles on top and one below.
        FrameLayout.LayoutParams layoutParams1 = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(130), UIUtils.getCWidth(62));
        mapping = new ControllerSetting(this, StringUtil.getmapping());
        mapping.setFocusable(true);
        mapping.setFocusableInTouchMode(true);
        mapping.setDefaultFocusHighlightEnabled(false);
        mapping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // m_isshow is 1 while the save dialog is up, so taps are ignored until the write
                // finishes.
                if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                    stick.setTouch(0);
                    trigger.setTouch(0);
                    select = 0;
                    mapping.setTouch(1);
                    // Setting keyevent to 6 before leaving makes onTick here stop reacting,
                    // because it only runs for 5.
                    com.example.advanceandroidv2.mode.Const.keyevent = 6;
                    // 跳转到新的 Activity
                    Intent intent = new Intent(ControllerActivity.this, MappingActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Highlights the tile on ACTION_DOWN and opens the screen on ACTION_UP. Returning true
        // consumes the touch, so the click listener above is not reached by touch and only covers
        // clicks raised another way.
        mapping.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                        stick.setTouch(0);
                        trigger.setTouch(0);
                        select = 0;
                        mapping.setTouch(1);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                        com.example.advanceandroidv2.mode.Const.keyevent = 6;
                        // 跳转到新的 Activity
                        Intent intent = new Intent(ControllerActivity.this, MappingActivity.class);
                        startActivity(intent);
                    }
                }
                return true;
            }
        });
        mapping.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // hasFocus is not checked, so gaining and losing focus both set this tile's
                // highlight and select.
                if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                    stick.setTouch(0);
                    trigger.setTouch(0);
                    select = 0;
                    mapping.setTouch(1);
                }
            }
        });
        controllerLayout.addView(mapping, layoutParams1);

        // Uses the same tile pattern as mapping, with select 1, keyevent 7 and StickActivity.
        stick = new ControllerSetting(this, StringUtil.getstick());
        stick.setX(UIUtils.getCWidth(150));
        stick.setFocusable(true);
        stick.setFocusableInTouchMode(true);
        stick.setDefaultFocusHighlightEnabled(false);
        stick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                    stick.setTouch(1);
                    trigger.setTouch(0);
                    select = 1;
                    mapping.setTouch(0);
                    com.example.advanceandroidv2.mode.Const.keyevent = 7;
                    // 跳转到新的 Activity
                    Intent intent = new Intent(ControllerActivity.this, StickActivity.class);
                    startActivity(intent);
                }
            }
        });
        stick.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                        stick.setTouch(1);
                        trigger.setTouch(0);
                        select = 1;
                        mapping.setTouch(0);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                        com.example.advanceandroidv2.mode.Const.keyevent = 7;
                        // 跳转到新的 Activity
                        Intent intent = new Intent(ControllerActivity.this, StickActivity.class);
                        startActivity(intent);
                    }
                }
                return true;
            }
        });
        stick.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                    stick.setTouch(1);
                    trigger.setTouch(0);
                    select = 1;
                    mapping.setTouch(0);
                }
            }
        });
        controllerLayout.addView(stick, layoutParams1);

        // Uses the same tile pattern again, with select 2, keyevent 8 and TriggerActivity.
        trigger = new ControllerSetting(this, StringUtil.gettrigger());
        trigger.setY(UIUtils.getCWidth(82));
        trigger.setFocusable(true);
        trigger.setFocusableInTouchMode(true);
        trigger.setDefaultFocusHighlightEnabled(false);
        trigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                    stick.setTouch(0);
                    trigger.setTouch(1);
                    select = 2;
                    mapping.setTouch(0);
                    com.example.advanceandroidv2.mode.Const.keyevent = 8;
                    // 跳转到新的 Activity
                    Intent intent = new Intent(ControllerActivity.this, TriggerActivity.class);
                    startActivity(intent);
                }
            }
        });
        trigger.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                        stick.setTouch(0);
                        trigger.setTouch(1);
                        select = 2;
                        mapping.setTouch(0);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                        com.example.advanceandroidv2.mode.Const.keyevent = 8;
                        // 跳转到新的 Activity
                        Intent intent = new Intent(ControllerActivity.this, TriggerActivity.class);
                        startActivity(intent);
                    }
                }
                return true;
            }
        });
        trigger.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                    stick.setTouch(0);
                    trigger.setTouch(1);
                    select = 2;
                    mapping.setTouch(0);
                }
            }
        });
        controllerLayout.addView(trigger, layoutParams1);

        // Highlights mapping at start to match select's initial value of 0.
        mapping.setTouch(1);
    }

    private void initBack() {
        // All three buttons share one 82 by 30 size and the row at y 331, differing only in x.
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(82), UIUtils.getCWidth(30));

        // Acts as the save button, doing the same work as setSave but without its time throttle.
        RoundView roundview = new RoundView(this, 3);
        roundview.setX(UIUtils.getCWidth(520));
        roundview.setY(UIUtils.getCWidth(331));
        controllerFrameLayout.addView(roundview, layoutParams);
        roundview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                    // Writes to the controller only when filename equals file_now. m_isshow is
                    // raised first, so all input stays blocked until writeCustomConfigDone clears
                    // it. S_Pro2Advance.setSave runs whether or not a write happened.
                    if (Const.filename.equals(Const.file_now)) {
                        com.example.advanceandroidv2.mode.Const.m_isshow = 1;
                        WaitDialog.show(ControllerActivity.this, StringUtil.getLoading()).setTheme(DialogX.THEME.DARK);
                        Pro2AdvanceUI.PrepareWrite(0);
                        HIDChannel.writeCustomConfig();
                    }
                    S_Pro2Advance.setSave();
                }
            }
        });

        // Gets no click listener here, so it only displays.
        RoundView roundview1 = new RoundView(this, 2);
        roundview1.setX(UIUtils.getCWidth(708));
        roundview1.setY(UIUtils.getCWidth(331));
        controllerFrameLayout.addView(roundview1, layoutParams);

        Back_View backview = new Back_View(this);
        backview.setX(UIUtils.getCWidth(614));
        backview.setY(UIUtils.getCWidth(331));
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                    // Sets keyevent to 2, the same value onDestroy and setBack use, so the
                    // previous screen sees one state on return.
                    com.example.advanceandroidv2.mode.Const.keyevent = 2;
                    finish();
                }
            }
        });
        controllerFrameLayout.addView(backview, layoutParams);
    }

    private void initTimer() {
        /*
         * 定时器已存在时不再重复创建。
         * */
        if (viewtimerTask != null) {
            return;
        }
        // run executes on the Timer thread, so it touches no views and only posts an empty
        // message.
        viewtimerTask = new TimerTask() {
            @Override
            public void  run() {
                Message message  = Message.obtain();
                // run() executes on the Timer thread; posting through handler makes onTick touch
                // the views on the thread that created the handler.
                handler.sendMessage(message);
            }
        };
        timer = new Timer();
        // The first run comes after 20 ms, then one every 20 ms, so onTick polls about 50 times a
        // second.
        timer.schedule(viewtimerTask,20,20); //20ms
    }

    /**
     * Built with no Looper during field initialisation, so it binds to the thread constructing the
     * activity. onTick therefore runs there.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // 覆写这个方法，处理消息
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onTick();
        }
    };

    /**
     * 轮询手柄按键与左摇杆，切换焦点、进入子界面、返回或保存。
     */
    private void onTick() {
        // Skips polling unless keyevent is 5. After a tile opens a sub-screen (6, 7 or 8), gamepad
        // input here is ignored until something sets 5 again.
        if (com.example.advanceandroidv2.mode.Const.keyevent != 5) {
            return;
        }

        // 左摇杆或方向键移动焦点
        if (com.example.advanceandroidv2.mode.Const.left_x >= 67 || (com.example.advanceandroidv2.mode.Const.Key & KeyMap.KeyMap_Right) > 0) {
            if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                setRight();
            }
        }
        if (com.example.advanceandroidv2.mode.Const.left_x <= -67 || (com.example.advanceandroidv2.mode.Const.Key & KeyMap.KeyMap_Left) > 0) {
            if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                setLeft();
            }
        }
        if (com.example.advanceandroidv2.mode.Const.left_y >= 67 || (com.example.advanceandroidv2.mode.Const.Key & KeyMap.KeyMap_Down) > 0) {
            if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                setDown();
            }
        }
        if (com.example.advanceandroidv2.mode.Const.left_y <= -67 || (com.example.advanceandroidv2.mode.Const.Key & KeyMap.KeyMap_Up) > 0) {
            if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                setUp();
            }
        }
        // Pressing A only latches clickset. The screen opens in the release branch below.
        if ((com.example.advanceandroidv2.mode.Const.Key & KeyMap.KeyMap_A) > 0) {
            if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                clickset = 1;
            }
        }
        // The child screen opens on release, not press: clickset latches while the A key is held
        // and fires once when it clears, so holding the button does not reopen the screen every 20
        // ms tick.
        if (clickset == 1 && (com.example.advanceandroidv2.mode.Const.Key & KeyMap.KeyMap_A) <= 0) {
            if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                clickset = 0;
                setClick();
            }
        }
        // B acts on press rather than release. The 200 ms throttle in setBack keeps a held key
        // from repeating faster than that, although finish normally ends polling first.
        if ((com.example.advanceandroidv2.mode.Const.Key & KeyMap.KeyMap_B) > 0) {
            if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                setBack();
            }
        }

        if ((com.example.advanceandroidv2.mode.Const.Key & KeyMap.KeyMap_X) > 0) {
            if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                clicksave = 1;
            }
        }
        // Same press-then-release latch as clickset, using the X key.
        if (clicksave == 1 && (com.example.advanceandroidv2.mode.Const.Key & KeyMap.KeyMap_X) <= 0) {
            if (com.example.advanceandroidv2.mode.Const.m_isshow == 0) {
                clicksave = 0;
                setSave();
            }
        }
    }

    /**
     * Uses a 300 ms window on the same lastExecuteTime that navigation uses. A move at t=1000
     * followed by an X release at t=1250 gives 250 < 300, so that save is dropped.
     */
    public void setSave() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - Const.lastExecuteTime >= 300) {
            Const.lastExecuteTime = currentTime;
            Log.d("MappingActivity", "filename:"+Const.filename+"---file_now:"+Const.file_now);
            if (Const.filename.equals(Const.file_now)) {
                com.example.advanceandroidv2.mode.Const.m_isshow = 1;
                WaitDialog.show(this, StringUtil.getLoading()).setTheme(DialogX.THEME.DARK);
                Pro2AdvanceUI.PrepareWrite(0);
                HIDChannel.writeCustomConfig();
            }
            S_Pro2Advance.setSave();
        }
    }

    /**
     * Moves focus from mapping to stick only. The focus listener then updates select and the
     * highlight, so select changes after focus moves, not here.
     */
    public void setRight() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - Const.lastExecuteTime >= 200) {
            Const.lastExecuteTime = currentTime;
            if (select == 0) {
                stick.requestFocus();
            }
        }
    }

    /**
     * Moves from stick back to mapping. From mapping or trigger, left does nothing.
     */
    public void setLeft() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - Const.lastExecuteTime >= 200) {
            Const.lastExecuteTime = currentTime;
            if (select == 1) {
                mapping.requestFocus();
            }
        }
    }

    /**
     * From either top tile, down lands on trigger, since it is the only bottom tile.
     */
    public void setDown() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - Const.lastExecuteTime >= 200) {
            Const.lastExecuteTime = currentTime;
            if (select == 0 || select == 1) {
                trigger.requestFocus();
            }
        }
    }

    /**
     * Up from trigger always returns to mapping, even when the user came down from stick.
     */
    public void setUp() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - Const.lastExecuteTime >= 200) {
            Const.lastExecuteTime = currentTime;
            if (select == 2) {
                mapping.requestFocus();
            }
        }
    }

    /**
     * Opens the same screens with the same keyevent values as tapping the highlighted tile. With
     * select outside 0 to 2 nothing opens, but the throttle timestamp is still updated.
     */
    public void setClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - Const.lastExecuteTime >= 200) {
            Const.lastExecuteTime = currentTime;
            if (select == 0) {
                com.example.advanceandroidv2.mode.Const.keyevent = 6;
                startActivity(new Intent(this, MappingActivity.class));
            } else if (select == 1) {
                com.example.advanceandroidv2.mode.Const.keyevent = 7;
                startActivity(new Intent(this, StickActivity.class));
            } else if (select == 2) {
                com.example.advanceandroidv2.mode.Const.keyevent = 8;
                startActivity(new Intent(this, TriggerActivity.class));
            }
        }
    }

    /**
     * Throttled with the shared 200 ms window, so a B press shortly after a move is ignored.
     */
    public void setBack() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - Const.lastExecuteTime >= 200) {
            Const.lastExecuteTime = currentTime;
            com.example.advanceandroidv2.mode.Const.keyevent = 2;
            finish();
        }
    }

    @Override
    public void writeCustomConfigDone() {
        // Runs only while this screen is active. If keyevent is not 5 when the write completes,
        // this returns early, leaving the dialog shown and m_isshow at 1.
        if (com.example.advanceandroidv2.mode.Const.keyevent != 5) {
            return;
        }
        WaitDialog.dismiss();
        // Clearing m_isshow re-enables touch and gamepad input that the save blocked.
        com.example.advanceandroidv2.mode.Const.m_isshow = 0;
        Toast.makeText(this, StringUtil.getsavesuccess(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnect(int dev_id) {

    }

    @Override
    public void onDisConnect(int dev_id) {
        // Closes the screen when a device disconnects. onDestroy then stops the timer and
        // unregisters the delegates.
        finish();
    }

    @Override
    public void onConnectError(int dev_id) {

    }
}
