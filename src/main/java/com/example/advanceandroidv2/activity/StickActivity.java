package com.example.advanceandroidv2.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.example.advanceandroidv2.mode.sticks.S_Sticks;
import com.example.advanceandroidv2.mode.structure.S_Pro2Advance;
import com.example.advanceandroidv2.utils.BLEUtils;
import com.example.advanceandroidv2.utils.HIDChannel;
import com.example.advanceandroidv2.utils.PIDVID;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.utils.ViewCalculatUtil;
import com.example.advanceandroidv2.view.Back_View;
import com.example.advanceandroidv2.view.Dialog.WaitDialog;
import com.example.advanceandroidv2.view.RoundView;
import com.example.advanceandroidv2.view.sticks.Settingsbar;
import com.example.advanceandroidv2.view.sticks.StickRoundView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * moveUpdateBlock, writeCustomConfigDone and the three connection callbacks are the overridden
 * interface methods; both settings bars get this activity as their delegate, and HIDChannel and
 * BLEUtils hold it in their listener lists between onCreate and onDestroy.
 */
public class StickActivity extends BaseActivity implements Settingsbar.SettingsbarDelegate, WriteCustomConfigInterface, BLEUtils.BLEUtilsDelegate {
    private final static String TAG = "StickActivity";

    /**
     * Root container taken from the layout; every view built in code is added to it, either
     * directly or inside scrollView, and later children draw on top of earlier ones.
     */
    FrameLayout sticksFrameLayout;
    StickRoundView l_stickview;
    StickRoundView r_stickview;
    /**
     * Height of each Settingsbar row; like every size and position here it goes through
     * UIUtils.getCWidth so the layout scales with the screen.
     */
    private int barHeight = UIUtils.getCWidth(110);
    Settingsbar l_settingbar;
    Settingsbar r_settingbar;
    /**
     * Vertical column inside scrollView that stacks the two bars, the four checkbox rows and a
     * trailing spacer in that order.
     */
    private LinearLayout scrollView_FrameLayout;
    private ScrollView scrollView;
    private RelativeLayout x_layout;
    private TextView x_text;
    private TextView x_r;
    private TextView x_l;
    private ImageView x_rimg;
    private ImageView x_limg;
    private RelativeLayout y_layout;
    private TextView y_text;
    private TextView y_r;
    private TextView y_l;
    private ImageView y_rimg;
    private ImageView y_limg;
    private RelativeLayout xy_layout;
    private TextView xy_text;
    private ImageView xy_img;
    private RelativeLayout xdpad_layout;
    private TextView xdpad_text;
    private ImageView xdpad_img;
    /**
     * Identity-compared against the controls to decide what a gamepad key does. It only ever holds
     * l_settingbar, r_settingbar, x_limg, x_rimg, y_limg, y_rimg, xy_img or xdpad_img, and starts
     * on l_settingbar.
     */
    private View focus_view;
    /**
     * Four d-pad arrow images around the left stick preview; onTick toggles their visibility.
     */
    ImageView up_img;
    ImageView down_img;
    ImageView left_img;
    ImageView right_img;
    /**
     * 127 is the centre after the +127 shift in onTick.
     */
    int left_o_x = 127;
    /**
     * The other three fields hold the latest right and left stick values after the same shift,
     * written on each acting tick before being scaled for the previews.
     */
    int left_o_y = 127;
    int right_o_x = 127;
    int right_o_y = 127;
    /**
     * Non-null means the timer is running; initTimer uses it to avoid a second timer and
     * removeTimer clears it.
     */
    TimerTask viewtimerTask;
    Timer timer;
    /**
     * Latch for the X key: set to 1 while the X bit is seen and cleared when setSave is called on
     * the first tick after release, so one press saves once no matter how long it is held.
     */
    int clicksave = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first because sticksFrameLayout is looked up from it and
        // every init method adds views to it.
        setContentView(R.layout.activity_stick);
        sticksFrameLayout=findViewById(R.id.stickFrameLayout);
        initDelegate();
        // initView runs before initScroll so the background and stick previews are added to the
        // frame first and the settings column draws above them.
        initView();
        initScroll();
        initBack();

        // The timer starts last because onTick dereferences the previews, arrows and settings bars
        // that the init methods create.
        GamepadManager.setReportEnable(1);
        initTimer();
    }

    private void initTimer() {
       // Guard so a second call cannot start a second timer that would post twice as many ticks.
       if(viewtimerTask!=null)return;
        viewtimerTask=new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread. Posting to handler moves onTick
                // onto the thread that owns handler, where views can be changed.
                Message message = Message.obtain();
                handler.sendMessage(message);
            }
        };
        timer = new Timer();
        // First run after 20 ms, then every 20 ms, so about fifty ticks a second reach onTick.
        timer.schedule(viewtimerTask, 20, 20);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting keyevent to 5 makes any queued onTick call and any late writeCustomConfigDone
        // return early.
        Const.keyevent=5;
        // Unregistering after keyevent is set means a save completion that arrives in between is
        // already ignored; the timer is cancelled last.
        removeDelegate();
        removeTimer();
    }

    private void initDelegate() {
        // Registration makes HIDChannel call writeCustomConfigDone after a write and BLEUtils
        // report connection changes, including the disconnect that closes the screen.
        Log.d(TAG, "读取按键的代理");
        HIDChannel.writeCustomConfigInterfaces.add(this);
        BLEUtils.addDelegates(this);
    }

    /**
     * Undoes initDelegate; it runs from onDestroy so a finished activity is not called back by
     * either channel.
     */
    public void removeDelegate(){

        HIDChannel.writeCustomConfigInterfaces.remove(this);
        BLEUtils.removeDelegates(this);
    }

    public void removeTimer(){
        // Cancels both the task and the Timer thread; nulling the task lets initTimer build a
        // fresh one if called again.
        if(viewtimerTask!=null) {
            viewtimerTask.cancel();
            timer.cancel();
            viewtimerTask=null;
        }
    }

    private void initScroll() {
        // Right-hand scrolling column; its x offset keeps it clear of the stick previews placed by
        // initView.
        scrollView = new ScrollView(this);
        // Fill-viewport stretches the inner column to at least the scroll view's height.
        scrollView.setFillViewport(true);
        scrollView.setX(UIUtils.getCWidth(460));
        // Scrollbar stays visible so the user can see the list extends below the first rows.
        scrollView.setScrollbarFadingEnabled(false);
        sticksFrameLayout.addView(scrollView);

        scrollView_FrameLayout = new LinearLayout(this);
        scrollView_FrameLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        scrollView.addView(scrollView_FrameLayout, params);
        l_settingbar = new Settingsbar(this, UIUtils.getCWidth(305), UIUtils.getCWidth(110), StringUtil.getlstrick(), true, true);
        // Shared sizing for both bars; the left bar gets a 37-unit top margin, the right bar a
        // fresh params object with 29.
        LinearLayout.LayoutParams sticksParam = ViewCalculatUtil.getLineLayout(ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
        sticksParam.topMargin = UIUtils.getCWidth(37);
        l_settingbar.delegate = this;
        scrollView_FrameLayout.addView(l_settingbar, sticksParam);
        // Seeds the bar with the current range so the screen opens showing the stored values.
        l_settingbar.RefreshUI(S_Sticks.l_start_value, S_Sticks.l_end_value);
        focus_view = l_settingbar;
        // Sub-focus 0 is what setLeft and setRight treat as the start value and 1 as the end
        // value; 2 is set when focus leaves a bar and neither method acts on it.
        l_settingbar.setfocus(0);

        // A new params object is needed because the first one, with its own topMargin, is already
        // attached to the left bar.
        sticksParam = ViewCalculatUtil.getLineLayout(ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
        sticksParam.topMargin = UIUtils.getCWidth(29);
        r_settingbar = new Settingsbar(this, UIUtils.getCWidth(305), UIUtils.getCWidth(110), StringUtil.getrstrick(), true, false);
        r_settingbar.delegate = this;
        scrollView_FrameLayout.addView(r_settingbar, sticksParam);
        r_settingbar.RefreshUI(S_Sticks.r_start_value, S_Sticks.r_end_value);

        // linkParam is used only by the first checkbox row, with a 30-unit gap below the bars;
        // rowParam gives the following rows a 16-unit gap.
        LinearLayout.LayoutParams linkParam = ViewCalculatUtil.getLineLayout(UIUtils.getCWidth(307), UIUtils.getCWidth(36));
        // One wrap-content params object is shared by every text label; each label positions
        // itself with setX and setY inside its RelativeLayout row.
        LinearLayout.LayoutParams txtParam = ViewCalculatUtil.getLineLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linkParam.topMargin = UIUtils.getCWidth(30);

        LinearLayout.LayoutParams rowParam = ViewCalculatUtil.getLineLayout(UIUtils.getCWidth(307), UIUtils.getCWidth(36));
        rowParam.topMargin = UIUtils.getCWidth(16);

        // 24-by-24 size shared by all six checkbox images.
        LinearLayout.LayoutParams imgParam = ViewCalculatUtil.getLineLayout(UIUtils.getCWidth(24), UIUtils.getCWidth(24));

        // First checkbox row: its label plus one L and one R checkbox that invert the horizontal
        // axis of each stick.
        x_layout = new RelativeLayout(this);
        x_layout.setX(UIUtils.getCWidth(10));
        GradientDrawable rowBackground = new GradientDrawable();
        rowBackground.setColor(getResources().getColor(R.color.bgBarColor));
        rowBackground.setCornerRadius(UIUtils.getCWidth(4));
        // rowBackground is the same instance later set on the Y, stick swap and d-pad rows, so
        // changing it changes all four backgrounds.
        x_layout.setBackground(rowBackground);
        scrollView_FrameLayout.addView(x_layout, linkParam);

        x_text = new TextView(this);
        x_text.setText(StringUtil.getinvertx());
        x_text.setTextSize(UIUtils.getCWidth(5));
        x_text.setTextColor(getResources().getColor(R.color.checktxt_normal));
        x_text.setX(UIUtils.getCWidth(20));
        x_text.setY(UIUtils.getCWidth(5));
        x_text.setGravity(Gravity.CENTER_VERTICAL);
        x_layout.addView(x_text, txtParam);

        x_l = new TextView(this);
        x_l.setText("L");
        x_l.setTextSize(UIUtils.getCWidth(7));
        x_l.setTextColor(getResources().getColor(R.color.title_Normal_Color));
        x_l.setX(UIUtils.getCWidth(181));
        x_l.setGravity(Gravity.CENTER_VERTICAL);
        x_layout.addView(x_l, txtParam);

        x_limg = new ImageView(this);
        // Each checkbox opens showing the stored flag. checked_enter and uncheck_normal are the
        // unfocused images; the gamepad paths use checked_selection and uncheck_selection for the
        // focused one.
        if (S_Sticks.is_Lx_Flip) {
            x_limg.setImageResource(R.mipmap.checked_enter);
        } else {
            x_limg.setImageResource(R.mipmap.uncheck_normal);
        }
        x_limg.setX(UIUtils.getCWidth(146));
        x_limg.setY(UIUtils.getCWidth(6));
        x_layout.addView(x_limg, imgParam);

        x_limg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a save is in progress (m_isshow not 0) touches are ignored, so flags
                // cannot change under the write.
                if(Const.m_isshow != 0) return;
                // Only the flag and image change here; onTick reads is_Lx_Flip on its next pass,
                // so the preview follows within one tick.
                S_Sticks.is_Lx_Flip = !S_Sticks.is_Lx_Flip;
                if (S_Sticks.is_Lx_Flip) {
                    x_limg.setImageResource(R.mipmap.checked_enter);
                } else {
                    x_limg.setImageResource(R.mipmap.uncheck_normal);
                }
            }
        });

        x_r = new TextView(this);
        x_r.setText("R");
        x_r.setTextSize(UIUtils.getCWidth(7));
        x_r.setTextColor(getResources().getColor(R.color.title_Normal_Color));
        x_r.setX(UIUtils.getCWidth(269));
        x_r.setGravity(Gravity.CENTER_VERTICAL);
        x_layout.addView(x_r, txtParam);

        // Same pattern as the L box, at x 235 instead of 146, for the right stick's horizontal
        // axis.
        x_rimg = new ImageView(this);
        if (S_Sticks.is_Rx_Flip) {
            x_rimg.setImageResource(R.mipmap.checked_enter);
        } else {
            x_rimg.setImageResource(R.mipmap.uncheck_normal);
        }
        x_rimg.setX(UIUtils.getCWidth(235));
        x_rimg.setY(UIUtils.getCWidth(6));
        x_layout.addView(x_rimg, imgParam);
        x_rimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Const.m_isshow != 0) return;
                S_Sticks.is_Rx_Flip = !S_Sticks.is_Rx_Flip;
                if (S_Sticks.is_Rx_Flip) {
                    x_rimg.setImageResource(R.mipmap.checked_enter);
                } else {
                    x_rimg.setImageResource(R.mipmap.uncheck_normal);
                }

            }
        });

        // Second row, laid out like the first, for the vertical axes; its L and R boxes drive
        // is_Ly_Flip and is_Ry_Flip.
        y_layout = new RelativeLayout(this);
        y_layout.setX(UIUtils.getCWidth(10));
        y_layout.setBackground(rowBackground);
        scrollView_FrameLayout.addView(y_layout, rowParam);

        y_text = new TextView(this);
        y_text.setText(StringUtil.getinverty());
        y_text.setTextSize(UIUtils.getCWidth(5));
        y_text.setTextColor(getResources().getColor(R.color.checktxt_normal));
        y_text.setX(UIUtils.getCWidth(20));
        y_text.setY(UIUtils.getCWidth(5));
        y_text.setGravity(Gravity.CENTER_VERTICAL);
        y_layout.addView(y_text, txtParam);

        y_l = new TextView(this);
        y_l.setText("L");
        y_l.setTextSize(UIUtils.getCWidth(7));
        y_l.setTextColor(getResources().getColor(R.color.title_Normal_Color));
        y_l.setX(UIUtils.getCWidth(181));
        y_l.setGravity(Gravity.CENTER_VERTICAL);
        y_layout.addView(y_l, txtParam);

        y_limg = new ImageView(this);
        if (S_Sticks.is_Ly_Flip) {
            y_limg.setImageResource(R.mipmap.checked_enter);
        } else {
            y_limg.setImageResource(R.mipmap.uncheck_normal);
        }
        y_limg.setX(UIUtils.getCWidth(146));
        y_limg.setY(UIUtils.getCWidth(6));
        y_layout.addView(y_limg, imgParam);

        // Touch toggle for the left vertical invert, gated on m_isshow like the others.
        y_limg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Const.m_isshow != 0) return;
                S_Sticks.is_Ly_Flip = ! S_Sticks.is_Ly_Flip;
                if ( S_Sticks.is_Ly_Flip) {
                    y_limg.setImageResource(R.mipmap.checked_enter);
                } else {
                    y_limg.setImageResource(R.mipmap.uncheck_normal);
                }
            }
        });

        y_r = new TextView(this);
        y_r.setText("R");
        y_r.setTextSize(UIUtils.getCWidth(6));
        y_r.setTextColor(getResources().getColor(R.color.title_Normal_Color));
        y_r.setX(UIUtils.getCWidth(269));
        y_r.setGravity(Gravity.CENTER_VERTICAL);
        y_layout.addView(y_r, txtParam);

        y_rimg = new ImageView(this);
        if (S_Sticks.is_Ry_Flip) {
            y_rimg.setImageResource(R.mipmap.checked_enter);
        } else {
            y_rimg.setImageResource(R.mipmap.uncheck_normal);
        }
        y_rimg.setX(UIUtils.getCWidth(235));
        y_rimg.setY(UIUtils.getCWidth(6));
        y_layout.addView(y_rimg, imgParam);

        // Touch toggle for the right vertical invert; onTick negates right_y while is_Ry_Flip is
        // set.
        y_rimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Const.m_isshow != 0) return;
                S_Sticks.is_Ry_Flip = ! S_Sticks.is_Ry_Flip;
                if ( S_Sticks.is_Ry_Flip) {
                    y_rimg.setImageResource(R.mipmap.checked_enter);
                } else {
                    y_rimg.setImageResource(R.mipmap.uncheck_normal);
                }
            }
        });

        // Third row: a single checkbox at x 270 for swapping the left and right sticks.
        xy_layout = new RelativeLayout(this);
        xy_layout.setX(UIUtils.getCWidth(10));
        xy_layout.setBackground(rowBackground);
        scrollView_FrameLayout.addView(xy_layout, rowParam);

        xy_text = new TextView(this);
        xy_text.setText(StringUtil.getswaplrstick());
        xy_text.setTextSize(UIUtils.getCWidth(5));
        xy_text.setTextColor(getResources().getColor(R.color.checktxt_normal));
        xy_text.setX(UIUtils.getCWidth(20));
        xy_text.setY(UIUtils.getCWidth(5));
        xy_text.setGravity(Gravity.CENTER_VERTICAL);
        xy_layout.addView(xy_text, txtParam);

        xy_img = new ImageView(this);
        // Reflects isLR_Flip, which makes onTick exchange the two stick readings and
        // moveUpdateBlock exchange the two preview ranges.
        if (S_Sticks.isLR_Flip) {
            xy_img.setImageResource(R.mipmap.checked_enter);
        } else {
            xy_img.setImageResource(R.mipmap.uncheck_normal);
        }
        xy_img.setX(UIUtils.getCWidth(270));
        xy_img.setY(UIUtils.getCWidth(5));
        xy_layout.addView(xy_img, imgParam);

        xy_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Const.m_isshow != 0) return;
                // Turning the swap on forces isDpad_Flip off; the d-pad box is repainted with its
                // selection image if it holds gamepad focus, otherwise with the normal one.
                // Turning it off leaves isDpad_Flip alone.
                S_Sticks.isLR_Flip = ! S_Sticks.isLR_Flip;
                if ( S_Sticks.isLR_Flip) {
                    xy_img.setImageResource(R.mipmap.checked_enter);
                    S_Sticks.isDpad_Flip = false;
                    if (focus_view == xdpad_img) {
                        xdpad_img.setImageResource(R.mipmap.uncheck_selection);
                    } else {
                        xdpad_img.setImageResource(R.mipmap.uncheck_normal);
                    }
                } else {
                    xy_img.setImageResource(R.mipmap.uncheck_normal);
                }
                // Called in both branches so the preview ranges exchange or restore at once.
                moveUpdateBlock();
            }
        });


        // Fourth row: one checkbox for d-pad mode, in which the left stick lights the arrows
        // instead of moving its preview.
        xdpad_layout = new RelativeLayout(this);
        xdpad_layout.setX(UIUtils.getCWidth(10));
        xdpad_layout.setBackground(rowBackground);
        scrollView_FrameLayout.addView(xdpad_layout, rowParam);

        xdpad_text = new TextView(this);
        xdpad_text.setText(StringUtil.getswapdpad());
        xdpad_text.setTextSize(UIUtils.getCWidth(5));
        xdpad_text.setTextColor(getResources().getColor(R.color.checktxt_normal));
        xdpad_text.setX(UIUtils.getCWidth(20));
        xdpad_text.setY(UIUtils.getCWidth(5));
        xdpad_text.setGravity(Gravity.CENTER_VERTICAL);
        xdpad_layout.addView(xdpad_text, txtParam);

        xdpad_img = new ImageView(this);
        if ( S_Sticks.isDpad_Flip) {
            xdpad_img.setImageResource(R.mipmap.checked_enter);
        } else {
            xdpad_img.setImageResource(R.mipmap.uncheck_normal);
        }
        xdpad_img.setX(UIUtils.getCWidth(270));
        xdpad_img.setY(UIUtils.getCWidth(6));
        xdpad_layout.addView(xdpad_img, imgParam);

        xdpad_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Const.m_isshow != 0) return;
                // Mirror of the swap toggle: enabling d-pad mode clears isLR_Flip and repaints the
                // swap box to match whether it is focused.
                S_Sticks.isDpad_Flip =  ! S_Sticks.isDpad_Flip;
                if ( S_Sticks.isDpad_Flip) {
                    xdpad_img.setImageResource(R.mipmap.checked_enter);
                    S_Sticks.isLR_Flip = false;
                    if (focus_view == xy_img) {
                        xy_img.setImageResource(R.mipmap.uncheck_selection);
                    } else {
                        xy_img.setImageResource(R.mipmap.uncheck_normal);
                    }
                } else {
                    xdpad_img.setImageResource(R.mipmap.uncheck_normal);
                }
                moveUpdateBlock();
            }
        });
        // Empty 1-unit-high view whose 85-unit top margin pads the end of the column, giving the
        // last row room when scrolled to the bottom.
        FrameLayout mButton = new FrameLayout(this);
        LinearLayout.LayoutParams buttonParam = ViewCalculatUtil.getLineLayout(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getCWidth(1));
        buttonParam.topMargin = UIUtils.getCWidth(85);
        scrollView_FrameLayout.addView(mButton, buttonParam);
    }

    private void initView() {
        // Background art behind the stick previews, chosen by PIDVID; when neither check passes,
        // no image is set and only the previews show.
        ImageView sticksbackImg = new ImageView(this);
        FrameLayout.LayoutParams sticksbackParam = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(425), UIUtils.getCWidth(221));
        sticksbackImg.setX(UIUtils.getCWidth(24));
        sticksbackImg.setY(UIUtils.getCWidth(77));
        if (PIDVID.islashen1()) {
            sticksbackImg.setImageResource(R.mipmap.ls_mapping);
        } else if (PIDVID.islashen2()) {
            sticksbackImg.setImageResource(R.mipmap.ls_mapping_80lb);
        }

        sticksFrameLayout.addView(sticksbackImg, sticksbackParam);

        FrameLayout.LayoutParams stickSmallParam = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(164), UIUtils.getCWidth(163));
        // Left preview at (3, 55); the right one at (298, 122) shares the same 164-by-163 params
        // object.
        l_stickview = new StickRoundView(this, 0);
        l_stickview.setX(UIUtils.getCWidth(3));
        l_stickview.setY(UIUtils.getCWidth(55));
        sticksFrameLayout.addView(l_stickview, stickSmallParam);

        r_stickview = new StickRoundView(this, 1);
        r_stickview.setX(UIUtils.getCWidth(298));
        r_stickview.setY(UIUtils.getCWidth(122));
        sticksFrameLayout.addView(r_stickview, stickSmallParam);

        // All four arrows share a 10-by-10 params object. Their positions form a cross: up at y
        // 183, down at 215, left at x 75, right at 105, the last two at y 199.
        FrameLayout.LayoutParams leftKeyFrame = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(10), UIUtils.getCWidth(10));

        up_img = new ImageView(this);
        up_img.setX(UIUtils.getCWidth(90));
        up_img.setY(UIUtils.getCWidth(183));
        up_img.setImageResource(R.mipmap.stick_up);
        // The arrows start hidden and are shown only by onTick in d-pad mode.
        up_img.setVisibility(View.INVISIBLE);
        sticksFrameLayout.addView(up_img, leftKeyFrame);

        down_img = new ImageView(this);
        down_img.setX(UIUtils.getCWidth(90));
        down_img.setY(UIUtils.getCWidth(215));
        down_img.setImageResource(R.mipmap.stick_down);
        down_img.setVisibility(View.INVISIBLE);
        sticksFrameLayout.addView(down_img, leftKeyFrame);

        left_img = new ImageView(this);
        left_img.setX(UIUtils.getCWidth(75));
        left_img.setY(UIUtils.getCWidth(199));
        left_img.setImageResource(R.mipmap.stick_left);
        left_img.setVisibility(View.INVISIBLE);
        sticksFrameLayout.addView(left_img, leftKeyFrame);

        right_img = new ImageView(this);
        right_img.setX(UIUtils.getCWidth(105));
        right_img.setY(UIUtils.getCWidth(199));
        right_img.setImageResource(R.mipmap.stick_right);
        right_img.setVisibility(View.INVISIBLE);
        sticksFrameLayout.addView(right_img, leftKeyFrame);

    }

    private void initBack() {
        // All three bottom buttons share this 82-by-30 size and sit on y 331, at x 520, 614 and
        // 708.
        FrameLayout.LayoutParams sticksbackParam = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(82), UIUtils.getCWidth(30));
        // This button saves: the same steps as setSave but without its 300 ms debounce.
        RoundView keybackImg = new RoundView(this, 3);
        keybackImg.setX(UIUtils.getCWidth(520));
        keybackImg.setY(UIUtils.getCWidth(331));
        sticksFrameLayout.addView(keybackImg, sticksbackParam);
        keybackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Const.m_isshow != 0) return;
                // Const here is the imported mode.Const (m_isshow, keyevent, stick values);
                // filename, file_now and lastExecuteTime belong to utils.Const, which is why it is
                // written out in full.
                if (com.example.advanceandroidv2.utils.Const.filename.equals(com.example.advanceandroidv2.utils.Const.file_now)) {
                    // Set before the dialog and the write so every gamepad action and guarded
                    // touch stops until writeCustomConfigDone sets it back to 0.
                    Const.m_isshow = 1;
                    WaitDialog.show(StickActivity.this, StringUtil.getLoading()).setTheme(DialogX.THEME.DARK);
                    // PrepareWrite comes before writeCustomConfig so the data is ready before
                    // HIDChannel sends it.
                    Pro2AdvanceUI.PrepareWrite((byte) 0);
                    HIDChannel.writeCustomConfig();
                }
                // S_Pro2Advance.setSave runs whether or not the device write was started, so a
                // file that is not the active one is still saved.
                S_Pro2Advance.setSave();
            }
        });

        // Despite its name, this button's listener toggles whichever checkbox holds gamepad focus,
        // repeating setClick's branches; when focus is on a settings bar it does nothing.
        RoundView saveImg = new RoundView(this, 2);
        saveImg.setX(UIUtils.getCWidth(708));
        saveImg.setY(UIUtils.getCWidth(331));
        sticksFrameLayout.addView(saveImg, sticksbackParam);
        saveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch flips one flag and repaints with a selection image, since the
                // checkbox keeps focus after the toggle.
                if (focus_view == x_limg) {
                    S_Sticks.is_Lx_Flip = !S_Sticks.is_Lx_Flip;
                    if (S_Sticks.is_Lx_Flip) {
                        x_limg.setImageResource(R.mipmap.checked_selection);
                    } else {
                        x_limg.setImageResource(R.mipmap.uncheck_selection);
                    }
                }
                if (focus_view == x_rimg) {
                    S_Sticks.is_Rx_Flip = !S_Sticks.is_Rx_Flip;
                    if (S_Sticks.is_Rx_Flip) {
                        x_rimg.setImageResource(R.mipmap.checked_selection);
                    } else {
                        x_rimg.setImageResource(R.mipmap.uncheck_selection);
                    }
                }
                if (focus_view == y_limg) {
                    S_Sticks.is_Ly_Flip = !S_Sticks.is_Ly_Flip;
                    if (S_Sticks.is_Ly_Flip) {
                        y_limg.setImageResource(R.mipmap.checked_selection);
                    } else {
                        y_limg.setImageResource(R.mipmap.uncheck_selection);
                    }
                }
                if (focus_view == y_rimg) {
                    S_Sticks.is_Ry_Flip = !S_Sticks.is_Ry_Flip;
                    if (S_Sticks.is_Ry_Flip) {
                        y_rimg.setImageResource(R.mipmap.checked_selection);
                    } else {
                        y_rimg.setImageResource(R.mipmap.uncheck_selection);
                    }
                }
                // Enabling the swap clears isDpad_Flip and shows the d-pad box unfocused, keeping
                // the two options from being on together.
                if (focus_view == xy_img) {
                    S_Sticks.isLR_Flip = !S_Sticks.isLR_Flip;
                    if (S_Sticks.isLR_Flip) {
                        xy_img.setImageResource(R.mipmap.checked_selection);
                        xdpad_img.setImageResource(R.mipmap.uncheck_normal);
                        S_Sticks.isDpad_Flip = false;
                    } else {
                        xy_img.setImageResource(R.mipmap.uncheck_selection);
                    }
                }
                // Enabling d-pad mode clears isLR_Flip and shows the swap box unfocused.
                if (focus_view == xdpad_img) {
                    S_Sticks.isDpad_Flip = !S_Sticks.isDpad_Flip;

                    if (S_Sticks.isDpad_Flip) {
                        xdpad_img.setImageResource(R.mipmap.checked_selection);
                        xy_img.setImageResource(R.mipmap.uncheck_normal);
                        S_Sticks.isLR_Flip = false;
                    } else {
                        xdpad_img.setImageResource(R.mipmap.uncheck_selection);
                    }
                }
            }
        });

        // Close button between the save and toggle buttons.
        Back_View backImg = new Back_View(this);
        backImg.setX(UIUtils.getCWidth(614));
        backImg.setY(UIUtils.getCWidth(331));
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Const.m_isshow != 0) return;
                // keyevent 5 is set before finish so queued ticks and a late save callback do
                // nothing on the closing screen.
                Const.keyevent=5;
                finish();
            }
        });
        sticksFrameLayout.addView(backImg, sticksbackParam);

    }


    /**
     * 设置条变化时更新摇杆预览的范围（左右互换时交换）
     */
    @Override
    public void moveUpdateBlock() {
        // Converts the four stored range ends to float for StickRoundView.set.
        float l_start = S_Sticks.l_start_value * 1.0f;
        float l_end = S_Sticks.l_end_value * 1.0f;
        float r_start = S_Sticks.r_start_value * 1.0f;
        float r_end = S_Sticks.r_end_value * 1.0f;
        // When the sticks are swapped each preview shows the other stick's range, matching onTick,
        // which also exchanges positions. Example: left range 20..100 and right 10..128 with the
        // swap on gives l_stickview.set(10, 128) and r_stickview.set(20, 100).
        if (S_Sticks.isLR_Flip) {
            l_stickview.set(r_start, r_end);
            r_stickview.set(l_start, l_end);
        } else {
            l_stickview.set(l_start, l_end);
            r_stickview.set(r_start, r_end);
        }
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that creates it, here the
     * activity's creating thread. Every message is taken as a tick; what it holds is not read.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onTick();
        }
    };

    /**
     * This runs on handler's thread once per timer tick. It updates the previews and arrows, then
     * dispatches gamepad bits.
     */
    private void onTick() {
        // Any other keyevent value, such as the 5 set when the screen closes, makes the tick do
        // nothing, including dispatching keys.
        if (Const.keyevent != 7) {
            return;
        }
        left_o_x = Const.left_x + 127;
        left_o_y = Const.left_y + 127;
        right_o_x = Const.right_x + 127;
        right_o_y = Const.right_y + 127;
        // In d-pad mode the left stick's horizontal and vertical values are compared with 194 and
        // 60, 67 either side of centre. Example: a raw left_x of 80 gives 207, above 194, so the
        // right arrow shows, or the left one when is_Lx_Flip is set; a raw value of -90 gives 37,
        // below 60, and lights the opposite arrow.
        if (S_Sticks.isDpad_Flip) {
            if (left_o_x > 194) {
                if (S_Sticks.is_Lx_Flip) {
                    left_img.setVisibility(View.VISIBLE);
                } else {
                    right_img.setVisibility(View.VISIBLE);
                }
            } else {
                if (S_Sticks.is_Lx_Flip) {
                    left_img.setVisibility(View.INVISIBLE);
                } else {
                    right_img.setVisibility(View.INVISIBLE);
                }
            }
            if (left_o_x < 60) {
                if (S_Sticks.is_Lx_Flip) {
                    right_img.setVisibility(View.VISIBLE);
                } else {
                    left_img.setVisibility(View.VISIBLE);
                }
            } else {
                if (S_Sticks.is_Lx_Flip) {
                    right_img.setVisibility(View.INVISIBLE);
                } else {
                    left_img.setVisibility(View.INVISIBLE);
                }
            }

            // Same test on the vertical axis: above 194 shows down unless is_Ly_Flip, which shows
            // up; below 60 shows up, or down when flipped.
            if (left_o_y > 194) {
                if (S_Sticks.is_Ly_Flip) {
                    up_img.setVisibility(View.VISIBLE);
                } else {
                    down_img.setVisibility(View.VISIBLE);
                }
            } else {
                if (S_Sticks.is_Ly_Flip) {
                    up_img.setVisibility(View.INVISIBLE);
                } else {
                    down_img.setVisibility(View.INVISIBLE);
                }
            }
            if (left_o_y < 60) {
                if (S_Sticks.is_Ly_Flip) {
                    down_img.setVisibility(View.VISIBLE);
                } else {
                    up_img.setVisibility(View.VISIBLE);
                }
            } else {
                if (S_Sticks.is_Ly_Flip) {
                    down_img.setVisibility(View.INVISIBLE);
                } else {
                    up_img.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Out of d-pad mode no arrow stays lit.
            up_img.setVisibility(View.INVISIBLE);
            down_img.setVisibility(View.INVISIBLE);
            left_img.setVisibility(View.INVISIBLE);
            right_img.setVisibility(View.INVISIBLE);
        }


        // Scales each offset from centre by 1.05 and truncates toward zero. Example: left_o_x 167
        // gives (int)(40 * 1.05) = 42; left_o_x 0 gives (int)(-133.35) = -133.
        int lx = left_o_x;
        int ly = left_o_y;
        int left_x = (int) ((lx - 127) * 1.05);
        int left_y = (int) ((ly - 127) * 1.05);
        // Shifted values of 127 or 128 on both axes, a raw reading of 0 or 1, are zeroed so a
        // resting stick draws centred. In d-pad mode this and the flips below are skipped, but the
        // left preview is not refreshed in that mode.
        if ((lx == 127 || lx == 128) && (ly == 127 || ly == 128)) {
            if (S_Sticks.isDpad_Flip) {

            } else {
                left_x = 0;
                left_y = 0;
            }
        }
        // An inverted axis negates the scaled value, so 42 draws as -42.
        if (S_Sticks.is_Lx_Flip) {
            if (S_Sticks.isDpad_Flip) {

            } else {
                left_x = -left_x;
            }
        }
        if (S_Sticks.is_Ly_Flip) {
            if (S_Sticks.isDpad_Flip) {

            } else {
                left_y = -left_y;
            }
        }
        lx = right_o_x;
        ly = right_o_y;

        // The right stick gets the same scaling and small-value zeroing, but it always applies,
        // with no d-pad exception. Example: right_o_x 128 with right_o_y 127 both count as rest
        // and give 0, 0; right_o_x 129 gives (int)(2 * 1.05) = 2.
        int right_x = (int) ((lx - 127) * 1.05);
        int right_y = (int) ((ly - 127) * 1.05);
        if ((lx == 127 || lx == 128) && (ly == 127 || ly == 128)) {
            right_x = 0;
            right_y = 0;
        }
        if (S_Sticks.is_Rx_Flip) {
            right_x = -right_x;
        }
        if (S_Sticks.is_Ry_Flip) {
            right_y = -right_y;
        }
        // The swap exchanges the already scaled and inverted values, so each preview shows the
        // other stick with the invert settings of the stick it came from. It is skipped in d-pad
        // mode.
        if (S_Sticks.isLR_Flip) {
            if (S_Sticks.isDpad_Flip) {

            } else {
                int move = 0;
                move = right_x;
                right_x = left_x;
                left_x = move;
                move = right_y;
                right_y = left_y;
                left_y = move;
            }
        }
        // In d-pad mode the left stick drives the arrows only, so its preview keeps its last
        // position.
        if (!S_Sticks.isDpad_Flip) {
            l_stickview.RefreshUI(left_x, left_y);
        }

        r_stickview.RefreshUI(right_x, right_y);

        // Each key bit is checked every 20 ms tick while held. The debounce in the called method,
        // 150 ms for left/right and 300 ms for the rest, all against one shared lastExecuteTime,
        // limits how often a held key repeats.
        if((Const.Key&KeyMap.KeyMap_Right)>0){
            if (Const.m_isshow == 0) {
                setRight();
            }
        }
        if((Const.Key&KeyMap.KeyMap_Left)>0){
            if (Const.m_isshow == 0) {
                setLeft();
            }
        }
        if ((Const.Key&KeyMap.KeyMap_Down)>0) {
            if (Const.m_isshow == 0) {
                setDown();
            }
        }
        if ((Const.Key&KeyMap.KeyMap_Up)>0) {
            if (Const.m_isshow == 0) {
                setUp();
            }
        }
        if ((Const.Key&KeyMap.KeyMap_A)>0) {
            if (Const.m_isshow == 0) {
                setClick();
            }
        }
        if ((Const.Key&KeyMap.KeyMap_B)>0) {
            if (Const.m_isshow == 0) {
                setBack();
            }
        }
        // X does not save on press; the latch defers setSave until the bit clears.
        if ((Const.Key&KeyMap.KeyMap_X)>0) {
            if (Const.m_isshow == 0) {
                clicksave = 1;
            }
        }
        // If a save dialog is still up when X is released, clicksave stays 1 and the save runs on
        // the first tick after m_isshow returns to 0.
        if ((clicksave == 1)&&((Const.Key&KeyMap.KeyMap_X)<=0)) {
            if (Const.m_isshow == 0) {
                clicksave = 0;
                setSave();
            }
        }


    }


    /**
     * Saves the current settings. It is reached from onTick when the save bit is released.
     */
    public void setSave() {
        // Under 300 ms since any debounced action the call is dropped; the timestamp is shared
        // with the navigation methods, so a move just before delays the save.
        long currentTime = System.currentTimeMillis();
        if (currentTime - com.example.advanceandroidv2.utils.Const.lastExecuteTime < 300) {
            return;
        }
        com.example.advanceandroidv2.utils.Const.lastExecuteTime = currentTime;
        // Same write sequence as the bottom save button: only when the current file is the active
        // one does it lock input, show the wait dialog and write to the device; setSave on
        // S_Pro2Advance runs either way.
        if (com.example.advanceandroidv2.utils.Const.filename.equals(com.example.advanceandroidv2.utils.Const.file_now)) {
            Const.m_isshow = 1;
            WaitDialog.show(StickActivity.this, StringUtil.getLoading()).setTheme(DialogX.THEME.DARK);
            Pro2AdvanceUI.PrepareWrite((byte) 0);
            HIDChannel.writeCustomConfig();
        }
        S_Pro2Advance.setSave();
    }
    /**
     * Closes the screen. keyevent is set to 5 first so onTick stops acting.
     */
    public void setBack() {
        // Uses the same 300 ms debounce and shared timestamp as setSave.
        long currentTime = System.currentTimeMillis();
        if (currentTime - com.example.advanceandroidv2.utils.Const.lastExecuteTime < 300) {
            return;
        }
        com.example.advanceandroidv2.utils.Const.lastExecuteTime = currentTime;
        Const.keyevent = 5;
        finish();
    }

    /**
     * On a bar, left lowers the focused end by 2; on the right checkbox column it moves focus to
     * the L box of the same row. From the L column, the swap box or the d-pad box it does nothing.
     */
    public void setLeft() {
        long currentTime = System.currentTimeMillis();
        // 150 ms instead of 300, so range values repeat faster while held: about six steps a
        // second.
        if (currentTime - com.example.advanceandroidv2.utils.Const.lastExecuteTime < 150) {
            return;
        }
        com.example.advanceandroidv2.utils.Const.lastExecuteTime = currentTime;
        if (focus_view == l_settingbar) {
            if (l_settingbar.getFocus() == 0) {
                // Start is lowered by 2 and clamped at 0. Example: start 1 becomes -1, then 0; at
                // 0 the branch is skipped and the bar is not redrawn.
                if (S_Sticks.l_start_value > 0) {
                    S_Sticks.l_start_value -= 2;
                    if (S_Sticks.l_start_value < 0) {
                        S_Sticks.l_start_value = 0;
                    }
                    l_settingbar.RefreshUI(S_Sticks.l_start_value, S_Sticks.l_end_value);
                    moveUpdateBlock();
                }

            } else if (l_settingbar.getFocus() == 1) {
                // The end value cannot come within 10 of the start. Example: start 20, end 31
                // drops to 29, a gap of 9, so it is reset to 30; with end 30 the gap is exactly 10
                // and nothing changes.
                if (S_Sticks.l_end_value - S_Sticks.l_start_value > 10) {
                    S_Sticks.l_end_value -= 2;
                    if (S_Sticks.l_end_value - S_Sticks.l_start_value < 10) {
                        S_Sticks.l_end_value = S_Sticks.l_start_value + 10;
                    }
                    // The bar and the preview ranges are redrawn only when a value actually
                    // changed.
                    l_settingbar.RefreshUI(S_Sticks.l_start_value, S_Sticks.l_end_value);
                    moveUpdateBlock();
                }

            }

        } else if (focus_view == r_settingbar) {
            if (r_settingbar.getFocus() == 0) {
                if (S_Sticks.r_start_value > 0) {
                    S_Sticks.r_start_value -= 2;
                    if (S_Sticks.r_start_value < 0) {
                        S_Sticks.r_start_value = 0;
                    }
                    r_settingbar.RefreshUI(S_Sticks.r_start_value, S_Sticks.r_end_value);
                    moveUpdateBlock();
                }

            } else if (r_settingbar.getFocus() == 1) {
                if (S_Sticks.r_end_value - S_Sticks.r_start_value > 10) {
                    S_Sticks.r_end_value -= 2;
                    if (S_Sticks.r_end_value - S_Sticks.r_start_value < 10) {
                        S_Sticks.r_end_value = S_Sticks.r_start_value + 10;
                    }
                    r_settingbar.RefreshUI(S_Sticks.r_start_value, S_Sticks.r_end_value);
                    moveUpdateBlock();
                }
            }

        } else if (focus_view == x_rimg) {
            // The box losing focus goes back to its unfocused image before focus moves, so only
            // one box shows a selection image.
            if (S_Sticks.is_Rx_Flip) {
                x_rimg.setImageResource(R.mipmap.checked_enter);
            } else {
                x_rimg.setImageResource(R.mipmap.uncheck_normal);
            }
            focus_view = x_limg;
            if (S_Sticks.is_Lx_Flip) {
                x_limg.setImageResource(R.mipmap.checked_selection);
            } else {
                x_limg.setImageResource(R.mipmap.uncheck_selection);
            }

        } else if (focus_view == y_rimg) {
            if (S_Sticks.is_Ry_Flip) {
                y_rimg.setImageResource(R.mipmap.checked_enter);
            } else {
                y_rimg.setImageResource(R.mipmap.uncheck_normal);
            }
            focus_view = y_limg;
            if (S_Sticks.is_Ly_Flip) {
                y_limg.setImageResource(R.mipmap.checked_selection);
            } else {
                y_limg.setImageResource(R.mipmap.uncheck_selection);
            }

        }
    }

    /**
     * Right mirrors setLeft: it raises the focused end by 2 on a bar, or moves from an L checkbox
     * to the R box of its row.
     */
    public void setRight() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - com.example.advanceandroidv2.utils.Const.lastExecuteTime < 150) {
            return;
        }
        com.example.advanceandroidv2.utils.Const.lastExecuteTime = currentTime;
        if (focus_view == l_settingbar) {
            if (l_settingbar.getFocus() == 0) {
                // Start rises by 2 but stays at least 10 below the end. Example: start 88, end 100
                // becomes 90 and stays; start 89 becomes 91, a gap of 9, so it is set to 90.
                if (S_Sticks.l_end_value - S_Sticks.l_start_value > 10) {
                    S_Sticks.l_start_value += 2;
                    if (S_Sticks.l_end_value - S_Sticks.l_start_value < 10) {
                        S_Sticks.l_start_value = S_Sticks.l_end_value - 10;
                    }
                    l_settingbar.RefreshUI(S_Sticks.l_start_value, S_Sticks.l_end_value);
                    moveUpdateBlock();
                }
            } else if (l_settingbar.getFocus() == 1) {
                // End rises by 2 and is clamped at 128. Example: 127 becomes 129, then 128; at 128
                // nothing happens.
                if (S_Sticks.l_end_value < 128) {
                    S_Sticks.l_end_value += 2;
                    if (S_Sticks.l_end_value > 128) {
                        S_Sticks.l_end_value = 128;
                    }
                    l_settingbar.RefreshUI(S_Sticks.l_start_value, S_Sticks.l_end_value);
                    moveUpdateBlock();
                }
            }

        } else if (focus_view == r_settingbar) {
            if (r_settingbar.getFocus() == 0) {
                if (S_Sticks.r_end_value - S_Sticks.r_start_value > 10) {
                    S_Sticks.r_start_value += 2;
                    if (S_Sticks.r_end_value - S_Sticks.r_start_value < 10) {
                        S_Sticks.r_start_value = S_Sticks.r_end_value - 10;
                    }
                    r_settingbar.RefreshUI(S_Sticks.r_start_value, S_Sticks.r_end_value);
                    moveUpdateBlock();
                }

            } else if (r_settingbar.getFocus() == 1) {
                if (S_Sticks.r_end_value < 128) {
                    S_Sticks.r_end_value += 2;
                    if (S_Sticks.r_end_value > 128) {
                        S_Sticks.r_end_value = 128;
                    }
                    r_settingbar.RefreshUI(S_Sticks.r_start_value, S_Sticks.r_end_value);
                    moveUpdateBlock();
                }
            }

        } else if (focus_view == x_limg) {
            // Moves focus across the row, restoring the L box's unfocused image first.
            if (S_Sticks.is_Lx_Flip) {
                x_limg.setImageResource(R.mipmap.checked_enter);
            } else {
                x_limg.setImageResource(R.mipmap.uncheck_normal);
            }
            focus_view = x_rimg;
            if (S_Sticks.is_Rx_Flip) {
                x_rimg.setImageResource(R.mipmap.checked_selection);
            } else {
                x_rimg.setImageResource(R.mipmap.uncheck_selection);
            }

        } else if (focus_view == y_limg) {
            if (S_Sticks.is_Ly_Flip) {
                y_limg.setImageResource(R.mipmap.checked_enter);
            } else {
                y_limg.setImageResource(R.mipmap.uncheck_normal);
            }
            focus_view = y_rimg;
            if (S_Sticks.is_Ry_Flip) {
                y_rimg.setImageResource(R.mipmap.checked_selection);
            } else {
                y_rimg.setImageResource(R.mipmap.uncheck_selection);
            }

        }
    }

    /**
     * Down walks the focus graph: left bar start, left bar end, right bar start, right bar end,
     * then the L column down to the swap box and the d-pad box; the R column leads to the swap box
     * too. At the d-pad box down does nothing.
     */
    public void setDown() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - com.example.advanceandroidv2.utils.Const.lastExecuteTime < 300) {
            return;
        }
        com.example.advanceandroidv2.utils.Const.lastExecuteTime = currentTime;

        // Within a bar, down first moves from start (0) to end (1); from end it leaves the bar,
        // setting sub-focus 2 so the bar shows no focus.
        if (focus_view == l_settingbar) {
            if (l_settingbar.getFocus() == 0) {
                l_settingbar.setfocus(1);
            } else if (l_settingbar.getFocus() == 1) {
                focus_view = r_settingbar;
                l_settingbar.setfocus(2);
                r_settingbar.setfocus(0);
            }

        } else if (focus_view == r_settingbar) {
            if (r_settingbar.getFocus() == 0) {
                r_settingbar.setfocus(1);
            } else if (r_settingbar.getFocus() == 1) {
                // Leaving the right bar enters the checkbox rows at the X row's L box and scrolls
                // the column to its bottom so the rows are visible.
                r_settingbar.setfocus(2);
                focus_view = x_limg;
                scrollView.fullScroll(View.FOCUS_DOWN);
                if (S_Sticks.is_Lx_Flip) {
                    x_limg.setImageResource(R.mipmap.checked_selection);
                } else {
                    x_limg.setImageResource(R.mipmap.uncheck_selection);
                }
            }

        } else if (focus_view == x_limg) {
            if (S_Sticks.is_Lx_Flip) {
                x_limg.setImageResource(R.mipmap.checked_enter);
            } else {
                x_limg.setImageResource(R.mipmap.uncheck_normal);
            }
            focus_view = y_limg;
            if (S_Sticks.is_Ly_Flip) {
                y_limg.setImageResource(R.mipmap.checked_selection);
            } else {
                y_limg.setImageResource(R.mipmap.uncheck_selection);
            }

        } else if (focus_view == y_limg) {
            if (S_Sticks.is_Ly_Flip) {
                y_limg.setImageResource(R.mipmap.checked_enter);
            } else {
                y_limg.setImageResource(R.mipmap.uncheck_normal);
            }
            focus_view = xy_img;
            if (S_Sticks.isLR_Flip) {
                xy_img.setImageResource(R.mipmap.checked_selection);
            } else {
                xy_img.setImageResource(R.mipmap.uncheck_selection);
            }

        } else if (focus_view == x_rimg) {
            if (S_Sticks.is_Rx_Flip) {
                x_rimg.setImageResource(R.mipmap.checked_enter);
            } else {
                x_rimg.setImageResource(R.mipmap.uncheck_normal);
            }
            // The R column goes down from the X row to the Y row, then to the swap box.
            focus_view = y_rimg;
            if (S_Sticks.is_Ry_Flip) {
                y_rimg.setImageResource(R.mipmap.checked_selection);
            } else {
                y_rimg.setImageResource(R.mipmap.uncheck_selection);
            }

        } else if (focus_view == y_rimg) {
            if (S_Sticks.is_Ry_Flip) {
                y_rimg.setImageResource(R.mipmap.checked_enter);
            } else {
                y_rimg.setImageResource(R.mipmap.uncheck_normal);
            }
            focus_view = xy_img;
            if (S_Sticks.isLR_Flip) {
                xy_img.setImageResource(R.mipmap.checked_selection);
            } else {
                xy_img.setImageResource(R.mipmap.uncheck_selection);
            }

        } else if (focus_view == xy_img) {
            if (S_Sticks.isLR_Flip) {
                xy_img.setImageResource(R.mipmap.checked_enter);
            } else {
                xy_img.setImageResource(R.mipmap.uncheck_normal);
            }
            focus_view = xdpad_img;
            if (S_Sticks.isDpad_Flip) {
                xdpad_img.setImageResource(R.mipmap.checked_selection);
            } else {
                xdpad_img.setImageResource(R.mipmap.uncheck_selection);
            }

        }
    }

    /**
     * Up reverses setDown, except that the swap box always returns to the Y row's R box, and both
     * X-row boxes return to the right bar's end handle.
     */
    public void setUp() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - com.example.advanceandroidv2.utils.Const.lastExecuteTime < 300) {
            return;
        }
        com.example.advanceandroidv2.utils.Const.lastExecuteTime = currentTime;
        if (focus_view == l_settingbar) {
            // At the left bar's start handle up does nothing; this is the top of the graph.
            if (l_settingbar.getFocus() == 1) {
                l_settingbar.setfocus(0);
            }
        } else if (focus_view == r_settingbar) {
            // From the right bar's start, focus moves to the left bar's end handle.
            if (r_settingbar.getFocus() == 0) {
                r_settingbar.setfocus(2);
                focus_view = l_settingbar;
                l_settingbar.setfocus(1);
            } else if (r_settingbar.getFocus() == 1) {
                r_settingbar.setfocus(0);
            }

        } else if (focus_view == x_limg) {
            // Leaving the checkbox rows scrolls the column back to the top so the bars come into
            // view.
            scrollView.fullScroll(View.FOCUS_UP);
            if (S_Sticks.is_Lx_Flip) {
                x_limg.setImageResource(R.mipmap.checked_enter);
            } else {
                x_limg.setImageResource(R.mipmap.uncheck_normal);
            }
            focus_view = r_settingbar;
            r_settingbar.setfocus(1);

        } else if (focus_view == y_limg) {
            if (S_Sticks.is_Ly_Flip) {
                y_limg.setImageResource(R.mipmap.checked_enter);
            } else {
                y_limg.setImageResource(R.mipmap.uncheck_normal);
            }
            focus_view = x_limg;
            if (S_Sticks.is_Lx_Flip) {
                x_limg.setImageResource(R.mipmap.checked_selection);
            } else {
                x_limg.setImageResource(R.mipmap.uncheck_selection);
            }

        } else if (focus_view == x_rimg) {
            scrollView.fullScroll(View.FOCUS_UP);
            if (S_Sticks.is_Rx_Flip) {
                x_rimg.setImageResource(R.mipmap.checked_enter);
            } else {
                x_rimg.setImageResource(R.mipmap.uncheck_normal);
            }
            focus_view = r_settingbar;
            r_settingbar.setfocus(1);

        } else if (focus_view == y_rimg) {
            if (S_Sticks.is_Ry_Flip) {
                y_rimg.setImageResource(R.mipmap.checked_enter);
            } else {
                y_rimg.setImageResource(R.mipmap.uncheck_normal);
            }
            focus_view = x_rimg;
            if (S_Sticks.is_Rx_Flip) {
                x_rimg.setImageResource(R.mipmap.checked_selection);
            } else {
                x_rimg.setImageResource(R.mipmap.uncheck_selection);
            }

        } else if (focus_view == xy_img) {
            if (S_Sticks.isLR_Flip) {
                xy_img.setImageResource(R.mipmap.checked_enter);
            } else {
                xy_img.setImageResource(R.mipmap.uncheck_normal);
            }
            focus_view = y_rimg;
            if (S_Sticks.is_Ry_Flip) {
                y_rimg.setImageResource(R.mipmap.checked_selection);
            } else {
                y_rimg.setImageResource(R.mipmap.uncheck_selection);
            }

        } else if (focus_view == xdpad_img) {
            if (S_Sticks.isDpad_Flip) {
                xdpad_img.setImageResource(R.mipmap.checked_enter);
            } else {
                xdpad_img.setImageResource(R.mipmap.uncheck_normal);
            }
            focus_view = xy_img;
            if (S_Sticks.isLR_Flip) {
                xy_img.setImageResource(R.mipmap.checked_selection);
            } else {
                xy_img.setImageResource(R.mipmap.uncheck_selection);
            }
        }
    }

    /**
     * A confirm key toggles whichever checkbox holds focus. On a settings bar it changes nothing
     * but still refreshes the previews.
     */
    public void setClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - com.example.advanceandroidv2.utils.Const.lastExecuteTime < 300) {
            return;
        }
        // Logged after the debounce check, so only calls that go on are logged.
        Log.d("StickActivity","setClick");
        com.example.advanceandroidv2.utils.Const.lastExecuteTime = currentTime;
        // Unlike the touch listeners, these branches use selection images because the toggled box
        // still holds gamepad focus.
        if (focus_view == x_limg) {
            S_Sticks.is_Lx_Flip = !S_Sticks.is_Lx_Flip;
            if (S_Sticks.is_Lx_Flip) {
                x_limg.setImageResource(R.mipmap.checked_selection);
            } else {
                x_limg.setImageResource(R.mipmap.uncheck_selection);
            }
        }
        if (focus_view == x_rimg) {
            S_Sticks.is_Rx_Flip = !S_Sticks.is_Rx_Flip;
            if (S_Sticks.is_Rx_Flip) {
                x_rimg.setImageResource(R.mipmap.checked_selection);
            } else {
                x_rimg.setImageResource(R.mipmap.uncheck_selection);
            }
        }
        if (focus_view == y_limg) {
            S_Sticks.is_Ly_Flip = !S_Sticks.is_Ly_Flip;
            if (S_Sticks.is_Ly_Flip) {
                y_limg.setImageResource(R.mipmap.checked_selection);
            } else {
                y_limg.setImageResource(R.mipmap.uncheck_selection);
            }
        }
        if (focus_view == y_rimg) {
            S_Sticks.is_Ry_Flip = !S_Sticks.is_Ry_Flip;
            if (S_Sticks.is_Ry_Flip) {
                y_rimg.setImageResource(R.mipmap.checked_selection);
            } else {
                y_rimg.setImageResource(R.mipmap.uncheck_selection);
            }
        }
        if (focus_view == xy_img) {
            // isLR_Flip and isDpad_Flip are kept mutually exclusive. Turning one on clears the
            // other and repaints its checkbox as unfocused.
            S_Sticks.isLR_Flip = !S_Sticks.isLR_Flip;
            if (S_Sticks.isLR_Flip) {
                xy_img.setImageResource(R.mipmap.checked_selection);
                xdpad_img.setImageResource(R.mipmap.uncheck_normal);
                S_Sticks.isDpad_Flip = false;
            } else {
                xy_img.setImageResource(R.mipmap.uncheck_selection);
            }
        }
        if (focus_view == xdpad_img) {
            S_Sticks.isDpad_Flip = !S_Sticks.isDpad_Flip;
            if (S_Sticks.isDpad_Flip) {
                xdpad_img.setImageResource(R.mipmap.checked_selection);
                xy_img.setImageResource(R.mipmap.uncheck_normal);
                S_Sticks.isLR_Flip = false;
            } else {
                xdpad_img.setImageResource(R.mipmap.uncheck_selection);
            }
        }
        // The range previews follow the swap at once.
        moveUpdateBlock();
    }

    @Override
    public void writeCustomConfigDone() {
        // After the screen has started closing (keyevent 5) the completion is ignored, so no
        // dialog or toast is touched on a finishing activity.
        if (Const.keyevent != 7) {
            return;
        }
        WaitDialog.dismiss();
        // Reopens input that the save locked by setting m_isshow to 1.
        Const.m_isshow = 0;
        Toast.makeText(this, StringUtil.getsavesuccess(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Connection errors and new connections leave the screen as it is.
     */
    @Override
    public void onConnectError(int status) {

    }
    @Override
    public void onConnect(int status) {

    }

    @Override
    public void onDisConnect(int status) {
        // A lost connection closes the screen; onDestroy then sets keyevent to 5, unregisters and
        // stops the timer.
        finish();
    }


}
