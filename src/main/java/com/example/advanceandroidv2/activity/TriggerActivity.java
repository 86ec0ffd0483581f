/*
 * Runs a gamepad-driven screen for tuning the two analog trigger ranges. Each trigger has a start
 * and end value in S_Triggers, and there is a flag that swaps left and right. A 20 ms Timer posts
 * to a Handler, so onTick polls the shared Const input state on the main thread. onTick turns
 * stick tilt and key bits into focus moves, value steps, toggles, back and save. Each edit
 * rewrites the shared S_Triggers fields and then redraws both settings bars and both
 * TriggerRoundView previews. Saving raises a wait dialog and sets Const.m_isshow to 1, which
 * blocks all input until writeCustomConfigDone clears it.
 */
package com.example.advanceandroidv2.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.advanceandroidv2.DialogX;
import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.gamepad.GamepadManager;
import com.example.advanceandroidv2.gamepad.Pro2AdvanceUI;
import com.example.advanceandroidv2.iInterface.WriteCustomConfigInterface;
import com.example.advanceandroidv2.mode.Const;
import com.example.advanceandroidv2.mode.mapping.KeyMap;
import com.example.advanceandroidv2.mode.structure.S_Pro2Advance;
import com.example.advanceandroidv2.mode.triggers.S_Triggers;
import com.example.advanceandroidv2.utils.BLEUtils;
import com.example.advanceandroidv2.utils.HIDChannel;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.utils.ViewCalculatUtil;
import com.example.advanceandroidv2.view.Back_View;
import com.example.advanceandroidv2.view.Dialog.WaitDialog;
import com.example.advanceandroidv2.view.RoundView;
import com.example.advanceandroidv2.view.sticks.Settingsbar;
import com.example.advanceandroidv2.view.trigger.TriggerRoundView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself as a settings-bar delegate, a config-write listener and a BLE listener;
 * onDestroy must undo the last two registrations, which initDelegate makes.
 */
public class TriggerActivity extends BaseActivity implements Settingsbar.SettingsbarDelegate, WriteCustomConfigInterface, BLEUtils.BLEUtilsDelegate {
    private static final String TAG = "TriggerActivity";
    private ScrollView scrollView;
    private LinearLayout scrollView_FrameLayout;
    /**
     * Holds l_settingbar, r_settingbar or xy_img. setUp, setDown, setLeft, setRight and setClick
     * compare against it by reference to decide what a key acts on.
     */
    private View focus_view;//焦点view
    private TriggerRoundView l_trigger;
    private TriggerRoundView r_trigger;
    Settingsbar l_settingbar;
    Settingsbar r_settingbar;
    FrameLayout triggerFrameLayout;
    private RelativeLayout xy_layout;
    private TextView xy_text;
    private ImageView xy_img;
    /**
     * Row height for each settings bar inside the vertical list built in initScroll.
     */
    private int barHeight = UIUtils.getCWidth(110);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trigger);
        triggerFrameLayout = (FrameLayout) findViewById(R.id.triggerFrameLayout);
        // Listeners are registered before the views exist, so writeCustomConfigDone and
        // onDisConnect can arrive at any point after this call.
        initDelegate();
        initView();
        initScroll();
        initBack();
        // The timer starts last because onTick uses the views built by initView and initScroll.
        GamepadManager.setReportEnable(1);
        //定时器
        initTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting this to 5 makes any queued onTick or writeCustomConfigDone return early after
        // this screen is gone.
        Const.keyevent = 5;
        // Drops this instance from the static listener lists so a finished activity is no longer
        // called back.
        removeDelegate();
        removeTimer();
    }


    /**
     * 代理
     */
    private void initDelegate() {
        Log.d(TAG, "读取按键的代理");
        // The activity stays in this static list until removeDelegate, so that call is needed to
        // release it.
        HIDChannel.writeCustomConfigInterfaces.add(this);
        BLEUtils.addDelegates(this);
    }

    public void removeDelegate() {
        HIDChannel.writeCustomConfigInterfaces.remove(this);
        BLEUtils.removeDelegates(this);
    }


    /**
     * 取消定时器
     */
    public void removeTimer() {
        // The null check makes a second removeTimer call a no-op. Clearing the field lets
        // initTimer build a new Timer later.
        if (viewtimerTask != null) {
            viewtimerTask.cancel();
            timer.cancel();
            viewtimerTask = null;
        }
    }


    TimerTask viewtimerTask;
    Timer timer;

    /**
     * 初始化定时器
     */
    private void initTimer() {
        // Guards against starting a second Timer, which would double the poll rate.
        if (viewtimerTask != null)
            return;
        viewtimerTask = new TimerTask() {
            @Override
            public void run() {
                android.os.Message message = android.os.Message.obtain();
                // TimerTask runs on the Timer's own thread. Sending through handler moves the
                // view updates onto the main thread.
                handler.sendMessage(message);
            }
        };
        timer = new Timer();
        // The first run comes after 20 ms and then every 20 ms, so input is sampled about 50 times
        // a second.
        timer.schedule(viewtimerTask, 20, 20);
    }

    /**
     * 初始化滚动视图
     **/

    private void initScroll() {
        //滚动条
        scrollView = new ScrollView(this);
        scrollView.setFillViewport(true);//内容填满视口
        scrollView.setX(UIUtils.getCWidth(460));
        scrollView.setScrollbarFadingEnabled(false);//scroll view 一直显示滚动条
        triggerFrameLayout.addView(scrollView);
        //垂直排列
        scrollView_FrameLayout = new LinearLayout(this);
        scrollView_FrameLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        scrollView.addView(scrollView_FrameLayout, params);
        //L2
        LinearLayout.LayoutParams lineLayout = ViewCalculatUtil.getLineLayout(ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
        String ltrigger = StringUtil.getltrigger();
        // The last constructor flag is true here and false for the right bar; the left bar is the
        // one that starts with focus.
        l_settingbar = new Settingsbar(this, UIUtils.getCWidth(305), UIUtils.getCWidth(110), ltrigger, false, true);
        l_settingbar.delegate = this;
        l_settingbar.setY(UIUtils.getCWidth(40));
        scrollView_FrameLayout.addView(l_settingbar, lineLayout);
        // Seeds the bar from the stored start and end values so it shows the current settings
        // before any edit.
        l_settingbar.RefreshUI(S_Triggers.l_start_value, S_Triggers.l_end_value);
        // Focus starts on the left bar's first row (setfocus(0)); setUp and setDown walk from
        // here.
        focus_view = l_settingbar;
        l_settingbar.setfocus(0);
        //R2
        String rtrigger = StringUtil.getrtrigger();
        r_settingbar = new Settingsbar(this, UIUtils.getCWidth(305), UIUtils.getCWidth(110), rtrigger, false, false);
        r_settingbar.delegate = this;
        r_settingbar.setY(UIUtils.getCWidth(40));
        scrollView_FrameLayout.addView(r_settingbar, lineLayout);
        r_settingbar.RefreshUI(S_Triggers.r_start_value, S_Triggers.r_end_value);
        //RelativeLayout
        LinearLayout.LayoutParams lineLayout_LR = ViewCalculatUtil.getLineLayout(UIUtils.getCWidth(307), UIUtils.getCWidth(36));
        LinearLayout.LayoutParams wrapParams = ViewCalculatUtil.getLineLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lineLayout_LR.topMargin = UIUtils.getCWidth(30);
        LinearLayout.LayoutParams lineLayout_img = ViewCalculatUtil.getLineLayout(UIUtils.getCWidth(24), UIUtils.getCWidth(24));
        GradientDrawable gradientLeftRight = new GradientDrawable();
        gradientLeftRight.setColor(getResources().getColor(R.color.bgBarColor));
        gradientLeftRight.setCornerRadius(UIUtils.getCWidth(4));
        xy_layout = new RelativeLayout(this);
        xy_layout.setX(UIUtils.getCWidth(10));
        xy_layout.setY(UIUtils.getCWidth(10));
        xy_layout.setBackground(gradientLeftRight);
        scrollView_FrameLayout.addView(xy_layout, lineLayout_LR);
        xy_text = new TextView(this);
        xy_text.setText(StringUtil.getswapl2r2());
        xy_text.setTextSize(UIUtils.getCWidth(5));
        xy_text.setTextColor(getResources().getColor(R.color.checktxt_normal));
        xy_text.setX(UIUtils.getCWidth(20));
        xy_text.setY(UIUtils.getCWidth(5));
        xy_text.setGravity(Gravity.CENTER_VERTICAL);
        xy_layout.addView(xy_text, wrapParams);
        xy_img = new ImageView(this);
        // The icon reflects the current flag. The 'enter' and 'normal' images are the unfocused
        // look; setDown swaps in the 'selection' images when this row gains focus.
        if (S_Triggers.isLR_Flip) {
            xy_img.setImageResource(R.mipmap.checked_enter);
        } else {
            xy_img.setImageResource(R.mipmap.uncheck_normal);
        }
        xy_img.setX(UIUtils.getCWidth(270));
        xy_img.setY(UIUtils.getCWidth(6));
        xy_layout.addView(xy_img, lineLayout_img);
        xy_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Touch input is ignored while a save dialog is up (m_isshow is nonzero). A tap
                // toggles the flag but does not move focus_view.
                if (Const.m_isshow == 0) {
                    S_Triggers.isLR_Flip = !S_Triggers.isLR_Flip;
                    if (S_Triggers.isLR_Flip) {
                        xy_img.setImageResource(R.mipmap.checked_enter);
                    } else {
                        xy_img.setImageResource(R.mipmap.uncheck_normal);
                    }
                    RefreshViewUI();
                }
            }
        });

    }

    private void initView() {
        // Size of the curve image; layoutParams_round is shared by both preview views.
        FrameLayout.LayoutParams layoutParams_trigger = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(304), UIUtils.getCWidth(82));//曲线
        FrameLayout.LayoutParams layoutParams_round = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(110), UIUtils.getCWidth(60));

        //曲线
        ImageView ls_trigger = new ImageView(this);
        ls_trigger.setX(UIUtils.getCWidth(88));
        ls_trigger.setY(UIUtils.getCWidth(110));
        ls_trigger.setImageResource(R.mipmap.ls_trigger);
        triggerFrameLayout.addView(ls_trigger, layoutParams_trigger);

        //左
        l_trigger = new TriggerRoundView(this, 0);
        l_trigger.setX(UIUtils.getCWidth(84));
        l_trigger.setY(UIUtils.getCWidth(230));
        triggerFrameLayout.addView(l_trigger, layoutParams_round);

        //右
        r_trigger = new TriggerRoundView(this, 1);
        r_trigger.setX(UIUtils.getCWidth(298));
        r_trigger.setY(UIUtils.getCWidth(230));
        triggerFrameLayout.addView(r_trigger, layoutParams_round);

    }

    /**
     * Runs on the main thread, so onTick can touch views; each message the timer posts causes
     * exactly one poll.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            onTick();
        }
    };

    private void onTick() {
        // Polling does nothing unless the shared Const.keyevent is 8. This screen sets it to 5
        // when it leaves, which cuts off input handling.
        if (Const.keyevent != 8) {
            return;
        }
        Log.d(TAG, "left:" + Const.trigger_left + "---right:" + Const.trigger_right);
        // Feeds the live trigger readings into the previews every tick, whatever the focus or
        // dialog state.
        l_trigger.setLeftX((int) Const.trigger_left);
        r_trigger.setLeftX((int) Const.trigger_right);

        // A direction fires from the stick (at least ±67 on the axis) or from the matching key
        // bit. All four directions and A/B share Const.lastExecuteTime, so within one tick only
        // the first handler past its time gate acts, checked in the order right, left, down, up,
        // A, B. For example, a diagonal stick press yields only the horizontal step.
        if (Const.left_x >= 67 || (Const.Key & KeyMap.KeyMap_Right) > 0) {
            if (Const.m_isshow == 0) {
                setRight();
            }
        }

        if (Const.left_x <= -67 || (Const.Key & KeyMap.KeyMap_Left) > 0) {
            if (Const.m_isshow == 0) {
                setLeft();
            }
        }

        if (Const.left_y >= 67 || (Const.Key & KeyMap.KeyMap_Down) > 0) {
            if (Const.m_isshow == 0) {
                setDown();
            }
        }

        if (Const.left_y <= -67 || (Const.Key & KeyMap.KeyMap_Up) > 0) {
            if (Const.m_isshow == 0) {
                setUp();
            }
        }

        if ((Const.Key & KeyMap.KeyMap_A) > 0) {
            if (Const.m_isshow == 0) {
                setClick();
            }
        }

        if ((Const.Key & KeyMap.KeyMap_B) > 0) {
            if (Const.m_isshow == 0) {
                setBack();
            }
        }
        // Saving waits for the release: pressing the X key only arms clicksave, and the save runs
        // on the first poll where the bit has cleared, so holding the key saves once.
        if ((Const.Key & KeyMap.KeyMap_X) > 0) {
            if (Const.m_isshow == 0) {
                clicksave = 1;
            }
        }


        if (clicksave == 1) {
            if ((Const.Key & KeyMap.KeyMap_X) <= 0) {
                if (Const.m_isshow == 0) {
                    clicksave = 0;
                    setSave();
                }
            }
        }
    }

    /**
     * 1 means X was seen pressed and a save is pending until the key is released.
     */
    int clicksave = 0;

    private void initBack() {
        FrameLayout.LayoutParams layoutParams_btn1 = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(82), UIUtils.getCWidth(30));
        RoundView back_l = new RoundView(this, 3);
        back_l.setX(UIUtils.getCWidth(614));
        back_l.setY(UIUtils.getCWidth(331));
        triggerFrameLayout.addView(back_l, layoutParams_btn1);
        back_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Const.m_isshow == 0) {
                    // The device write runs only when the open config is the current one (filename
                    // equals file_now). S_Pro2Advance.setSave runs in both cases. Unlike setSave,
                    // this button has no 300 ms gate.
                    if (com.example.advanceandroidv2.utils.Const.filename.equals(com.example.advanceandroidv2.utils.Const.file_now)) {
                        // Blocks all pad and touch input until writeCustomConfigDone resets it to
                        // 0.
                        Const.m_isshow = 1;
                        WaitDialog.show(TriggerActivity.this, StringUtil.getLoading()).setTheme(DialogX.THEME.DARK);
                        Pro2AdvanceUI.PrepareWrite(0);
                        HIDChannel.writeCustomConfig();
                    }
                    S_Pro2Advance.setSave();
                }
            }
        });
        Back_View back = new Back_View(this);
        back.setX(UIUtils.getCWidth(708));
        back.setY(UIUtils.getCWidth(331));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Const.m_isshow == 0) {
                    // Set before finish so no further poll acts while the activity is finishing.
                    Const.keyevent = 5;
                    finish();
                }
            }
        });
        triggerFrameLayout.addView(back, layoutParams_btn1);

    }


    @Override
    public void moveUpdateBlock() {
        // Called by a Settingsbar through its delegate when its block is moved, so the previews
        // track drags on the bar.
        RefreshViewUI();
    }

    /**
     * Copies the four stored ints into floats and passes each trigger's start and end to a
     * preview.
     */
    public void RefreshViewUI() {
        float left_value, left_width, right_value, right_width;
        left_value = S_Triggers.l_start_value * 1.0f;
        left_width = S_Triggers.l_end_value * 1.0f;
        right_value = S_Triggers.r_start_value * 1.0f;
        right_width = S_Triggers.r_end_value * 1.0f;

        // With the swap flag set, the left preview shows the right trigger's range and the right
        // preview shows the left's. The S_Triggers values themselves are not exchanged.
        if (S_Triggers.isLR_Flip) {
            l_trigger.set(right_value, right_width);
            r_trigger.set(left_value, left_width);
        } else {
            l_trigger.set(left_value, left_width);
            r_trigger.set(right_value, right_width);
        }
    }

    public void setSave() {
        long currentTime = System.currentTimeMillis();
        // A 300 ms gate on the shared timestamp; a save within 300 ms of any other accepted action
        // is dropped.
        if (currentTime - com.example.advanceandroidv2.utils.Const.lastExecuteTime >= 300) {
            com.example.advanceandroidv2.utils.Const.lastExecuteTime = currentTime;
            if (com.example.advanceandroidv2.utils.Const.filename.equals(com.example.advanceandroidv2.utils.Const.file_now)) {
                Const.m_isshow = 1;
                WaitDialog.show(TriggerActivity.this, StringUtil.getLoading()).setTheme(DialogX.THEME.DARK);
                Pro2AdvanceUI.PrepareWrite(0);
                HIDChannel.writeCustomConfig();
            }
            S_Pro2Advance.setSave();
        }
    }

    public void setBack() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - com.example.advanceandroidv2.utils.Const.lastExecuteTime >= 300) {
            com.example.advanceandroidv2.utils.Const.lastExecuteTime = currentTime;
            // Same exit path as the on-screen back button: the keyevent change stops onTick before
            // finish.
            Const.keyevent = 5;
            finish();
        }
    }

    /**
     * Lowers the focused value by 2, with a 100 ms gate, so holding left steps about every 100 ms.
     * Row 0 (start) stops at 0: for example, start 1 becomes -1 and is clamped to 0. Row 1 (end)
     * keeps end at least 20 above start.
     */
    public void setLeft() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - com.example.advanceandroidv2.utils.Const.lastExecuteTime >= 100) {
            com.example.advanceandroidv2.utils.Const.lastExecuteTime = currentTime;
            if (focus_view == l_settingbar) {
                if (l_settingbar.getFocus() == 0) {
                    if (S_Triggers.l_start_value > 0) {
                        S_Triggers.l_start_value -= 2;
                        if (S_Triggers.l_start_value < 0) {
                            S_Triggers.l_start_value = 0;
                        }
                        l_settingbar.RefreshUI(S_Triggers.l_start_value, S_Triggers.l_end_value);
                        RefreshViewUI();
                    }
                } else if (l_settingbar.getFocus() == 1) {
                    // The end is lowered only while the gap is over 20. For example, start 10 and
                    // end 31 gives end 29, a gap of 19, which is clamped up to 30.
                    if (S_Triggers.l_end_value - S_Triggers.l_start_value > 20) {
                        S_Triggers.l_end_value -= 2;
                        if (S_Triggers.l_end_value - S_Triggers.l_start_value < 20) {
                            S_Triggers.l_end_value = S_Triggers.l_start_value + 20;
                        }
                        l_settingbar.RefreshUI(S_Triggers.l_start_value, S_Triggers.l_end_value);
                        RefreshViewUI();
                    }
                }
            } else if (focus_view == r_settingbar) {
                if (r_settingbar.getFocus() == 0) {
                    if (S_Triggers.r_start_value > 0) {
                        S_Triggers.r_start_value -= 2;
                        if (S_Triggers.r_start_value < 0) {
                            S_Triggers.r_start_value = 0;
                        }
                        r_settingbar.RefreshUI(S_Triggers.r_start_value, S_Triggers.r_end_value);
                        RefreshViewUI();
                    }
                } else if (r_settingbar.getFocus() == 1) {
                    if (S_Triggers.r_end_value - S_Triggers.r_start_value > 20) {
                        S_Triggers.r_end_value -= 2;
                        if (S_Triggers.r_end_value - S_Triggers.r_start_value < 20) {
                            S_Triggers.r_end_value = S_Triggers.r_start_value + 20;
                        }
                        r_settingbar.RefreshUI(S_Triggers.r_start_value, S_Triggers.r_end_value);
                        RefreshViewUI();
                    }
                }
            }
        }

    }

    /**
     * Raises the focused value by 2 under the same 100 ms gate. The start is capped at end minus
     * 20, and the end is capped at 255.
     */
    public void setRight() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - com.example.advanceandroidv2.utils.Const.lastExecuteTime >= 100) {
            com.example.advanceandroidv2.utils.Const.lastExecuteTime = currentTime;
            if (focus_view == l_settingbar) {
                if (l_settingbar.getFocus() == 0) {
                    // For example, start 10 and end 31 gives start 12, a gap of 19, which is
                    // pulled back to start 11.
                    if (S_Triggers.l_end_value - S_Triggers.l_start_value > 20) {
                        S_Triggers.l_start_value += 2;
                        if (S_Triggers.l_end_value - S_Triggers.l_start_value < 20) {
                            S_Triggers.l_start_value = S_Triggers.l_end_value - 20;
                        }
                        l_settingbar.RefreshUI(S_Triggers.l_start_value, S_Triggers.l_end_value);
                        RefreshViewUI();
                    }
                } else if (l_settingbar.getFocus() == 1) {
                    // For example, end 254 becomes 256 and is clamped to 255; at 255 nothing
                    // happens.
                    if (S_Triggers.l_end_value < 255) {
                        S_Triggers.l_end_value += 2;
                        if (S_Triggers.l_end_value > 255) {
                            S_Triggers.l_end_value = 255;
                        }
                        l_settingbar.RefreshUI(S_Triggers.l_start_value, S_Triggers.l_end_value);
                        RefreshViewUI();
                    }
                }
            } else if (focus_view == r_settingbar) {
                if (r_settingbar.getFocus() == 0) {
                    if (S_Triggers.r_end_value - S_Triggers.r_start_value > 20) {
                        S_Triggers.r_start_value += 2;
                        if (S_Triggers.r_end_value - S_Triggers.r_start_value < 20) {
                            S_Triggers.r_start_value = S_Triggers.r_end_value - 20;
                        }
                        r_settingbar.RefreshUI(S_Triggers.r_start_value, S_Triggers.r_end_value);
                        RefreshViewUI();
                    }
                } else if (r_settingbar.getFocus() == 1) {
                    if (S_Triggers.r_end_value < 255) {
                        S_Triggers.r_end_value += 2;
                        if (S_Triggers.r_end_value > 255) {
                            S_Triggers.r_end_value = 255;
                        }
                        r_settingbar.RefreshUI(S_Triggers.r_start_value, S_Triggers.r_end_value);
                        RefreshViewUI();
                    }
                }
            }
        }

    }

    /**
     * Moves focus down the chain: left row 0, left row 1, right row 0, right row 1, then the swap
     * icon. Pressing down on the icon does nothing.
     */
    public void setDown() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - com.example.advanceandroidv2.utils.Const.lastExecuteTime >= 300) {
            com.example.advanceandroidv2.utils.Const.lastExecuteTime = currentTime;
            if (focus_view == l_settingbar) {
                if (l_settingbar.getFocus() == 0) {
                    l_settingbar.setfocus(1);
                } else if (l_settingbar.getFocus() == 1) {
                    // The bar losing focus gets setfocus(2), and the other bar takes focus on row
                    // 0.
                    focus_view = r_settingbar;//转移焦点
                    l_settingbar.setfocus(2);
                    r_settingbar.setfocus(0);
                }
            } else if (focus_view == r_settingbar) {
                if (r_settingbar.getFocus() == 0) {
                    r_settingbar.setfocus(1);
                } else if (r_settingbar.getFocus() == 1) {
                    r_settingbar.setfocus(2);
                    // The icon has no focus state of its own, so focus is shown by switching to
                    // the 'selection' image for the current flag value.
                    focus_view = xy_img;//转移焦点
                    if (S_Triggers.isLR_Flip) {
                        xy_img.setImageResource(R.mipmap.checked_selection);
                    } else {
                        xy_img.setImageResource(R.mipmap.uncheck_selection);
                    }
                }
            }
        }
    }

    /**
     * The reverse of setDown: icon, right row 1, right row 0, left row 1, left row 0. Pressing up
     * on left row 0 does nothing.
     */
    public void setUp() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - com.example.advanceandroidv2.utils.Const.lastExecuteTime >= 300) {
            com.example.advanceandroidv2.utils.Const.lastExecuteTime = currentTime;
            if (focus_view == l_settingbar) {
                if (l_settingbar.getFocus() == 1) {
                    l_settingbar.setfocus(0);
                }
            } else if (focus_view == r_settingbar) {
                // Leaving the right bar from its top row lands on the left bar's bottom row,
                // mirroring setDown.
                if (r_settingbar.getFocus() == 0) {
                    r_settingbar.setfocus(2);
                    focus_view = l_settingbar;//转移焦点
                    l_settingbar.setfocus(1);
                } else if (r_settingbar.getFocus() == 1) {
                    r_settingbar.setfocus(0);
                }
            } else if (focus_view == xy_img) {
                // The icon goes back to the unfocused image, and focus returns to the right bar's
                // second row.
                focus_view = r_settingbar;//转移焦点
                r_settingbar.setfocus(1);
                if (S_Triggers.isLR_Flip) {
                    xy_img.setImageResource(R.mipmap.checked_enter);
                } else {
                    xy_img.setImageResource(R.mipmap.uncheck_normal);
                }
            }

        }
    }

    /**
     * A acts only when the swap icon has focus; on either bar it has no effect other than using up
     * the 300 ms gate.
     */
    public void setClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - com.example.advanceandroidv2.utils.Const.lastExecuteTime >= 300) {
            Log.d(TAG, "setClick");
            com.example.advanceandroidv2.utils.Const.lastExecuteTime = currentTime;
            if (focus_view == xy_img) {
                S_Triggers.isLR_Flip = !S_Triggers.isLR_Flip;
                if (S_Triggers.isLR_Flip) {
                    xy_img.setImageResource(R.mipmap.checked_selection);
                } else {
                    xy_img.setImageResource(R.mipmap.uncheck_selection);
                }
                // The previews follow the swap at once.
                RefreshViewUI();
            }
        }
    }

    @Override
    public void writeCustomConfigDone() {
        // A completion arriving after this screen set keyevent to 5 is ignored, so no dialog
        // dismissal or toast runs for a closed screen.
        if (Const.keyevent != 8) {
            return;
        }
        WaitDialog.dismiss();
        // Re-enables the touch and pad input that the save path blocked.
        Const.m_isshow = 0;
        Toast.makeText(this, StringUtil.getsavesuccess(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDisConnect(int type) {
        // Losing the controller connection closes the screen; onDestroy then removes the listeners
        // and the timer.
        finish();
    }

    @Override
    public void onConnect(int type) {

    }

    @Override
    public void onConnectError(int type) {

    }
}
