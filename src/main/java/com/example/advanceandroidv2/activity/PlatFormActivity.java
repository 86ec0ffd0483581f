/*
 * Runs a profile list screen: a create row, the current profile (filename) with a settings button,
 * and a name view plus settings button for each entry of filename_temp, under a hidden action
 * overlay. All handlers share three fields: select (1 name column, 2 create row, 3 settings
 * column), file_now (the chosen name, "" for the create row) and platnow (the overlay row, 0 to
 * 3). Touch and focus listeners set them directly, while a 20 ms timer drives onTick, which maps
 * the static controller state to the set* navigation methods, each limited to one run per 200 ms.
 * Overlay actions call Pro2AdvanceUI or open PlatReNameActivity, and refreshView then rebuilds the
 * rows.
 */
package com.example.advanceandroidv2.activity;

import static com.example.advanceandroidv2.mode.Const.Key;
import static com.example.advanceandroidv2.mode.Const.keyevent;
import static com.example.advanceandroidv2.mode.Const.left_x;
import static com.example.advanceandroidv2.mode.Const.left_y;
import static com.example.advanceandroidv2.mode.Const.m_isshow;
import static com.example.advanceandroidv2.utils.Const.controllerfile;
import static com.example.advanceandroidv2.utils.Const.file_now;
import static com.example.advanceandroidv2.utils.Const.filename;
import static com.example.advanceandroidv2.utils.Const.filename_temp;
import static com.example.advanceandroidv2.utils.Const.lastExecuteTime;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.advanceandroidv2.DialogX;
import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.gamepad.Pro2AdvanceUI;
import com.example.advanceandroidv2.iInterface.WriteCustomConfigInterface;
import com.example.advanceandroidv2.mode.mapping.KeyMap;
import com.example.advanceandroidv2.utils.BLEUtils;
import com.example.advanceandroidv2.utils.Const;
import com.example.advanceandroidv2.utils.HIDChannel;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.utils.ViewCalculatUtil;
import com.example.advanceandroidv2.view.Back_View;
import com.example.advanceandroidv2.view.Dialog.WaitDialog;
import com.example.advanceandroidv2.view.RoundView;
import com.example.advanceandroidv2.view.platform.CreatePlatView;
import com.example.advanceandroidv2.view.platform.PlatEditView;
import com.example.advanceandroidv2.view.platform.PlatFileView;
import com.example.advanceandroidv2.view.platform.PlatLocalView;
import com.example.advanceandroidv2.view.platform.PlatSettingView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself in initDelegate with the static HIDChannel.writeCustomConfigInterfaces list and
 * with BLEUtils; removeDelegate, called from onDestroy, takes it out of both so those registries
 * stop referencing the finished activity.
 */
public class PlatFormActivity extends BaseActivity implements WriteCustomConfigInterface, BLEUtils.BLEUtilsDelegate {
    FrameLayout platformFrameLayout;
    /**
     * viewtimerTask doubles as the started flag: initTimer returns early while it is non-null, and
     * removeTimer cancels both objects and nulls it.
     */
    TimerTask viewtimerTask;
    Timer timer;
    /**
     * Full-screen overlay holding the action panel plat_now and the name_text caption. While it is
     * visible, setUp and setDown move platnow instead of moving between rows, setLeft and setRight
     * do nothing, and setClick runs the highlighted action.
     */
    FrameLayout frameLayout_now;
    PlatFileView platFileView;
    PlatEditView platEditView;
    CreatePlatView createPlatView;
    /**
     * Action panel in the overlay; its rows are numbered 0 to 3, the same numbers kept in platnow,
     * and setClick and setplatClick choose the action by that number.
     */
    PlatSettingView plat_now;
    /**
     * Set to 1 while the A bit is seen in Key; onTick resets it and calls setClick on the first
     * tick where the bit is clear, so the action fires once on release rather than on every 20 ms
     * tick of a held button.
     */
    int clickset = 0;
    /**
     * Holds the current profile row; platFileView and platEditView are removed from it and added
     * back on each refreshView.
     */
    RelativeLayout current_frame;
    /**
     * Row geometry in getCWidth units: a 270 by 28 row, a 221-wide name view at its left and a
     * 28-square settings button that refreshView moves to x 227, so the button ends at 227 + 28 =
     * 255, inside the row.
     */
    FrameLayout.LayoutParams relative_params = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(270), UIUtils.getCWidth(28));
    FrameLayout.LayoutParams name_params = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(221), UIUtils.getCWidth(28));
    FrameLayout.LayoutParams setting_params = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(28), UIUtils.getCWidth(28));
    TextView name_text;
    ScrollView mainscroller;
    LinearLayout scrolllayout;
    RoundView roundView_menu;
    /**
     * Which column has the selection: 1 a name view (current or stored profile), 2 the create row,
     * 3 a settings button. Starts at 2 because initView highlights the create row first.
     */
    int select = 2;
    /**
     * Rebuilt in refreshView in step with filename_temp, so index i of each list and of
     * filename_temp refers to the same profile; the navigation methods rely on this to move
     * between columns and rows.
     */
    List<PlatLocalView> platLocalViews = new ArrayList<>();
    List<PlatEditView> platEditViews = new ArrayList<>();
    /**
     * Highlighted overlay row, 0 to 3; setVisible resets it to 0 and setDown and setUp move it one
     * step per call.
     */
    int platnow = 0;

    /**
     * Builds the layout, hooks up callbacks and starts controller polling.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_platform);
        platformFrameLayout = findViewById(R.id.platformFrameLayout);
        // initView runs before initBack, so its first refreshView and any early focus callback
        // find roundView_menu still null, which is why the code reached from initView checks it
        // for null.
        initDelegate();
        initscroll();
        initView();
        initBack();
        initTimer();
        // Stores this instance in the static Const.platFormActivity field, so code holding no
        // reference to the activity can reach it.
        Const.platFormActivity=this;
    }

    private void initDelegate() {
        Log.d("TAG", "读取按键的代理");
        // Adds this activity to HIDChannel's static listener list so it can receive
        // writeCustomConfigDone, and to the BLEUtils delegates for the connection callbacks below.
        HIDChannel.writeCustomConfigInterfaces.add(this);
        BLEUtils.addDelegates(this);
    }

    /**
     * Must run before the activity goes away, as onDestroy does, so neither static registry keeps
     * this instance.
     */
    public void removeDelegate() {
        HIDChannel.writeCustomConfigInterfaces.remove(this);
        BLEUtils.removeDelegates(this);
    }

    /**
     * Only handled while keyevent is 2, the state in which onTick reacts to the controller.
     * Clearing m_isshow re-enables every listener and navigation method that setClick or
     * setplatClick blocked when they showed the WaitDialog.
     */
    @Override
    public void writeCustomConfigDone() {
        if (keyevent != 2) return;
        m_isshow = 0;
        WaitDialog.dismiss();
        Toast.makeText(this, StringUtil.getsavesuccess(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDisConnect(int error) {
        // Any disconnect closes this screen, whatever the error code.
        finish();
    }

    /**
     * Connect and connect-error callbacks need no action on this screen.
     */
    @Override
    public void onConnect(int error) {

    }

    @Override
    public void onConnectError(int error) {

    }


    private void initView() {
        // Title text at getCWidth(39) from the top; the variable layoutParams is reused further
        // down for the overlay panel.
        TextView textView = new TextView(this);
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        textView.setY(UIUtils.getCWidth(39));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setText(StringUtil.getprofile());
        textView.setTextSize(UIUtils.getCWidth(8));
        textView.setTextColor(Color.WHITE);
        platformFrameLayout.addView(textView, layoutParams);
        // Create row, focusable in touch mode so both requestFocus from the navigation methods and
        // taps can select it; the default focus highlight is off because selection is shown with
        // setTouch instead.
        createPlatView = new CreatePlatView(this);
        FrameLayout.LayoutParams layoutParams_plat = ViewCalculatUtil.getFrameLayout(
                UIUtils.getCWidth(272),
                UIUtils.getCWidth(30));
        layoutParams_plat.gravity = Gravity.CENTER_HORIZONTAL;
        createPlatView.setY(UIUtils.getCWidth(77));
        createPlatView.setFocusable(true);
        createPlatView.setFocusableInTouchMode(true);
        createPlatView.setDefaultFocusHighlightEnabled(false);
        createPlatView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus selects the create row: select 2 with an empty file_now, and every
                // other row loses focus so only one highlight remains. Losing focus, or any focus
                // change while m_isshow is 1, just drops this row's highlight.
                if (b && m_isshow == 0) {
                    select = 2;
                    file_now = "";
                    createPlatView.setTouch(1);
                    if (platFileView != null) {
                        platFileView.clearFocus();
                    }
                    if (platEditView != null) {
                        platEditView.clearFocus();
                    }
                    if (platLocalViews != null) {
                        for (PlatLocalView platLocalView : platLocalViews
                        ) {
                            platLocalView.clearFocus();
                        }
                    }
                    if (platEditViews != null) {
                        for (PlatEditView platEditView : platEditViews
                        ) {
                            platEditView.clearFocus();
                        }
                    }
                    // The one-shot focus in initView comes before initBack creates the button.
                    if (roundView_menu != null) {
                        roundView_menu.setVisibility(View.INVISIBLE);
                    }
                } else {
                    createPlatView.setTouch(0);
                }

            }
        });
        createPlatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The touch listener below returns true and so consumes taps; this click handler
                // serves other activation and does the same as a tap's ACTION_UP. Neither path
                // passes a "text" extra, unlike the overlay rename, which passes file_now.
                if (m_isshow == 0) {
                    // keyevent 4 is set before the rename screen opens, so onTick here stops
                    // acting on controller input.
                    keyevent = 4;
                    Intent intent = new Intent(PlatFormActivity.this, PlatReNameActivity.class);
                    startActivity(intent);
                }
            }
        });
        createPlatView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // ACTION_DOWN repeats the focus listener's selection work without requesting
                // focus, and ACTION_UP opens the rename screen. Returning true keeps the view from
                // handling the touch itself, so its click listener does not also run.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (m_isshow == 0) {
                        file_now = "";
                        Log.d("setDown", "createPlatView");
                        select = 2;
                        createPlatView.setTouch(1);
                        if (platFileView != null) {
                            platFileView.clearFocus();
                        }
                        if (platEditView != null) {
                            platEditView.clearFocus();
                        }
                        if (platLocalViews != null) {
                            for (PlatLocalView platLocalView : platLocalViews
                            ) {
                                platLocalView.clearFocus();
                            }
                        }
                        if (platEditViews != null) {
                            for (PlatEditView platEditView : platEditViews
                            ) {
                                platEditView.clearFocus();
                            }
                        }
                        // No null check is needed here: taps only arrive after onCreate, by which
                        // time initBack has created the button.
                        roundView_menu.setVisibility(View.INVISIBLE);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (m_isshow == 0) {
                        keyevent = 4;
                        Intent intent = new Intent(PlatFormActivity.this, PlatReNameActivity.class);
                        startActivity(intent);
                    }
                }
                return true;
            }
        });
        // Const.editname set to 1 asks for the create row to be focused on entry; resetting it to
        // 0 makes the request apply only once.
        if (Const.editname == 1) {
            Log.d("setDown", "Const.editname");
            Const.editname = 0;
            createPlatView.requestFocus();
        }
        platformFrameLayout.addView(createPlatView, layoutParams_plat);
        // The create row starts highlighted whether or not it took focus above, matching select 2
        // and the empty file_now.
        select = 2;
        file_now = "";
        createPlatView.setTouch(1);
        // Caption for the current profile row, which current_frame at getCWidth(167) holds and
        // refreshView fills.
        TextView textView_file = new TextView(this);
        FrameLayout.LayoutParams layoutParams_name = ViewCalculatUtil.getFrameLayout(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        textView_file.setY(UIUtils.getCWidth(133));
        textView_file.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView_file.setText(StringUtil.getcurrentprofile());
        textView_file.setTextSize(UIUtils.getCWidth(6));
        textView_file.setTextColor(Color.WHITE);
        platformFrameLayout.addView(textView_file, layoutParams_name);
        FrameLayout.LayoutParams layoutParams_current = ViewCalculatUtil.getFrameLayout(
                UIUtils.getCWidth(270),
                UIUtils.getCWidth(28));
        current_frame = new RelativeLayout(this);
        layoutParams_current.gravity = Gravity.CENTER_HORIZONTAL;
        current_frame.setY(UIUtils.getCWidth(167));
        platformFrameLayout.addView(current_frame, layoutParams_current);
        TextView textView_main = new TextView(this);
        textView_main.setY(UIUtils.getCWidth(213));
        textView_main.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView_main.setText(StringUtil.getprofilelist());
        textView_main.setTextSize(UIUtils.getCWidth(6));
        textView_main.setTextColor(Color.WHITE);
        platformFrameLayout.addView(textView_main, layoutParams_name);
        // The stored-profile list scrolls inside a 270 by 80 ScrollView at getCWidth(245), below
        // the textView_main caption.
        FrameLayout.LayoutParams layoutParams_main = ViewCalculatUtil.getFrameLayout(
                UIUtils.getCWidth(270),
                UIUtils.getCWidth(80));
        layoutParams_main.gravity = Gravity.CENTER_HORIZONTAL;
        mainscroller = new ScrollView(this);
        mainscroller.setScrollBarSize(UIUtils.getCWidth(2));
        mainscroller.setVerticalScrollBarEnabled(true);
        // setVerticalScrollbarThumbDrawable exists only from Build.VERSION_CODES.Q, so older
        // devices keep the default thumb.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q)
            mainscroller.setVerticalScrollbarThumbDrawable(new ColorDrawable(Color.WHITE));
        mainscroller.setY(UIUtils.getCWidth(245));
        platformFrameLayout.addView(mainscroller, layoutParams_main);
        FrameLayout.LayoutParams layoutParams_scroll = ViewCalculatUtil.getFrameLayout(
                UIUtils.getCWidth(272),
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Vertical LinearLayout holding one RelativeLayout row per stored profile; refreshView
        // empties and refills it.
        scrolllayout = new LinearLayout(this);
        scrolllayout.setOrientation(LinearLayout.VERTICAL);
        mainscroller.addView(scrolllayout, layoutParams_scroll);
        FrameLayout.LayoutParams layoutParams_now = ViewCalculatUtil.getFrameLayout(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Overlay, added after the list views so it draws above them and tinted with
        // R.color.alpha6; the bottom buttons added later in initBack draw above it, which keeps
        // back_view usable to close it.
        frameLayout_now = new FrameLayout(this);
        frameLayout_now.setVisibility(View.INVISIBLE);
        frameLayout_now.setBackgroundColor(getResources().getColor(R.color.alpha6));
        platformFrameLayout.addView(frameLayout_now, layoutParams_now);

        // The overlay's click area starts getCWidth(75) from the left and fills the rest of the
        // width: width = screen width - getCWidth(75), x = getCWidth(75).
        FrameLayout.LayoutParams layoutParams_clickent = ViewCalculatUtil.getFrameLayout(
                (int) (UIUtils.getWidthpixels() - UIUtils.getCWidth(75)),
                FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout_click = new FrameLayout(this);
        frameLayout_click.setX(UIUtils.getCWidth(75));
        frameLayout_now.addView(frameLayout_click, layoutParams_clickent);
        // A 234 by 196 panel, centred in that area.
        layoutParams = ViewCalculatUtil.getFrameLayout(
                UIUtils.getCWidth(234),
                UIUtils.getCWidth(196));
        layoutParams.gravity = Gravity.CENTER;
        plat_now = new PlatSettingView(this);
        frameLayout_click.addView(plat_now, layoutParams);
        FrameLayout.LayoutParams layoutParams_text = ViewCalculatUtil.getFrameLayout(
                UIUtils.getCWidth(234),
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_text.gravity = Gravity.CENTER_HORIZONTAL;
        name_text = new TextView(this);
        // Places the caption 25 units below the panel's top. When the overlay fills the screen the
        // centred panel's top is (screen height - panel height) / 2, for instance (1080 - 400) / 2
        // = 340 if getCWidth(196) is 400, giving 340 + getCWidth(25).
        name_text.setY((UIUtils.getHeightpixels() - UIUtils.getCWidth(196)) / 2.0f + UIUtils.getCWidth(25));
        name_text.setTextColor(Color.WHITE);
        name_text.setTextSize(UIUtils.getCWidth(7));
        name_text.setGravity(Gravity.CENTER);
        frameLayout_click.addView(name_text, layoutParams_text);
        // Builds the current and stored profile rows now that current_frame and scrolllayout
        // exist.
        refreshView();
    }

    /**
     * Rebuilds every profile row from filename and filename_temp with fresh listeners, then
     * restores the highlight to the row whose name equals file_now. In this class it runs once
     * from initView and again after each overlay action.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void refreshView() {
        Log.d("setDown", "refreshView:" + filename);
        // Old current-row views are taken out of current_frame first so the rebuilt row replaces
        // them; when filename is empty nothing is added back and that row stays blank.
        if (platFileView != null)
            current_frame.removeView(platFileView);
        if (platEditView != null)
            current_frame.removeView(platEditView);
        // The current row is built only when filename is non-empty.
        if (filename != "" && !filename.equals("")) {
            platFileView = new PlatFileView(this, filename);
            platFileView.setFocusable(true);
            platFileView.setFocusableInTouchMode(true);
            platFileView.setDefaultFocusHighlightEnabled(false);
            // Tap on the current profile name. ACTION_DOWN selects it (select 1, file_now =
            // filename), drops every other highlight and shows the menu button. ACTION_UP calls
            // PrepareRefreshUI and opens ControllerActivity with keyevent 5, so this screen's
            // onTick stops acting.
            platFileView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (m_isshow == 0) {
                            Log.d("setDown", "platFileView");
                            select = 1;
                            file_now = filename;
                            platFileView.setTouch(1);
                            if (createPlatView != null) {
                                createPlatView.setTouch(0);
                            }
                            if (platEditView != null) {
                                platEditView.setTouch(0);
                            }

                            if (platLocalViews != null) {
                                for (PlatLocalView platLocalView : platLocalViews
                                ) {
                                    platLocalView.setTouch(0);
                                }
                            }
                            if (platEditViews != null) {
                                for (PlatEditView platEditView : platEditViews
                                ) {
                                    platEditView.setTouch(0);
                                }
                            }
                            roundView_menu.setVisibility(View.VISIBLE);
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (m_isshow == 0) {
                            select = 1;
                            file_now = filename;
                            Pro2AdvanceUI.PrepareRefreshUI();
                            keyevent = 5;
                            Intent intent = new Intent(PlatFormActivity.this, ControllerActivity.class);
                            startActivity(intent);
                        }
                    }
                    return true;
                }
            });
            // Controller navigation selects this row through focus: requestFocus in the set*
            // methods lands here and updates select, file_now and the highlight. Nothing happens
            // while m_isshow is 1.
            platFileView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (m_isshow == 0) {
                        if (b) {
                            select = 1;
                            file_now = filename;
                            roundView_menu.setVisibility(View.VISIBLE);
                            platFileView.setTouch(1);
                        } else {
                            platFileView.setTouch(0);
                        }
                    }
                }
            });
            // Same result as a tap's ACTION_UP, for activation that is not a touch.
            platFileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (m_isshow == 0) {
                        select = 1;
                        file_now = filename;
                        Pro2AdvanceUI.PrepareRefreshUI();
                        keyevent = 5;
                        Intent intent = new Intent(PlatFormActivity.this, ControllerActivity.class);
                        startActivity(intent);
                    }
                }
            });
            current_frame.addView(platFileView, name_params);
            // Settings button of the current row: it selects with select 3 and file_now =
            // filename, and tapping or clicking it opens the overlay through setVisible.
            platEditView = new PlatEditView(this);
            platEditView.setFocusable(true);
            platEditView.setFocusableInTouchMode(true);
            platEditView.setDefaultFocusHighlightEnabled(false);
            platEditView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (m_isshow == 0) {
                            Log.d("setDown", "platEditView");
                            select = 3;
                            file_now = filename;
                            roundView_menu.setVisibility(View.VISIBLE);
                            platEditView.setTouch(1);
                            if (createPlatView != null)
                                createPlatView.setTouch(0);
                            if (platFileView != null)
                                platFileView.setTouch(0);
                            if (platLocalViews != null) {
                                for (PlatLocalView platLocalView : platLocalViews
                                ) {
                                    platLocalView.setTouch(0);
                                }
                            }
                            if (platEditViews != null) {
                                for (PlatEditView platEditView : platEditViews
                                ) {
                                    platEditView.setTouch(0);
                                }
                            }

                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (m_isshow == 0) {
                            select = 3;
                            file_now = filename;
                            setVisible(file_now);
                        }
                    }
                    return true;
                }
            });
            platEditView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (m_isshow == 0) {
                        if (b) {
                            select = 3;
                            file_now = filename;
                            roundView_menu.setVisibility(View.VISIBLE);
                            platEditView.setTouch(1);
                        } else {
                            platEditView.setTouch(0);
                        }
                    }
                }
            });
            platEditView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (m_isshow == 0) {
                        select = 3;
                        file_now = filename;
                        setVisible(file_now);
                    }
                }
            });
            // x 227 puts it just after the 221-wide name view in the same 270-wide frame.
            platEditView.setX(UIUtils.getCWidth(227));
            current_frame.addView(platEditView, setting_params);
        }
        // The stored-profile rows are rebuilt from scratch on each call; new lists replace the old
        // ones, so their indices line up with filename_temp again.
        scrolllayout.removeAllViews();
        platLocalViews = new ArrayList<>();
        platEditViews = new ArrayList<>();
        // With a null filename_temp the stored list stays empty.
        if (filename_temp != null)
            for (int i = 0; i < filename_temp.size(); i++) {
                RelativeLayout relative_temp = new RelativeLayout(this);
                scrolllayout.addView(relative_temp, relative_params);
                PlatLocalView platLocalView = new PlatLocalView(this, filename_temp.get(i));
                // index copies the loop variable because the anonymous listeners can only capture
                // an effectively final local; it is also stored as the view's tag so the loops
                // below can skip this row.
                int index = i;
                platLocalView.setTag(index);
                platLocalView.setFocusable(true);
                platLocalView.setFocusableInTouchMode(true);
                platLocalView.setDefaultFocusHighlightEnabled(false);
                platLocalView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (m_isshow == 0) {
                                Log.d("setDown", "platLocalView" + index);
                                select = 1;
                                // file_now takes the same String object held in filename_temp,
                                // which the identity comparisons in setRight, setLeft, setDown,
                                // setUp and setClick depend on to find this index again.
                                file_now = filename_temp.get(index);
                                roundView_menu.setVisibility(View.VISIBLE);
                                platLocalView.setTouch(1);
                                if (platFileView != null) {
                                    platFileView.setTouch(0);
                                }
                                if (platEditView != null) {
                                    platEditView.setTouch(0);
                                }
                                if (platLocalViews != null) {
                                    for (PlatLocalView platLocalView : platLocalViews
                                    ) {
                                        // Every highlight but this row's is cleared, matched
                                        // through the tag set above; for index 2 in a list of
                                        // four, rows 0, 1 and 3 are reset.
                                        if ((int) platLocalView.getTag() != index)
                                            platLocalView.setTouch(0);
                                    }
                                }
                                if (platEditViews != null) {
                                    for (PlatEditView platEditView : platEditViews
                                    ) {
                                        platEditView.setTouch(0);
                                    }
                                }
                                createPlatView.setTouch(0);
                            }
                        }
                        // Opens the controller screen for a stored profile: getTempFile and
                        // PrepareRefreshUItemp run first, where the current profile uses
                        // PrepareRefreshUI instead, then keyevent becomes 5.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (m_isshow == 0) {
                                select = 1;
                                file_now = filename_temp.get(index);
                                Pro2AdvanceUI.getTempFile();
                                Pro2AdvanceUI.PrepareRefreshUItemp();
                                keyevent = 5;
                                Intent intent = new Intent(PlatFormActivity.this, ControllerActivity.class);
                                startActivity(intent);
                            }
                        }
                        return true;
                    }
                });
                // Controller navigation reaches this row by requestFocus; the listener records
                // this index's name in file_now and shows the menu button.
                platLocalView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (m_isshow == 0) {
                            if (b) {
                                select = 1;
                                file_now = filename_temp.get(index);
                                roundView_menu.setVisibility(View.VISIBLE);
                                platLocalView.setTouch(1);
                            } else {
                                platLocalView.setTouch(0);
                            }
                        }
                    }
                });
                platLocalView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (m_isshow == 0) {
                            select = 1;
                            file_now = filename_temp.get(index);
                            Pro2AdvanceUI.getTempFile();
                            Pro2AdvanceUI.PrepareRefreshUItemp();
                            keyevent = 5;
                            Intent intent = new Intent(PlatFormActivity.this, ControllerActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                // Name view at the left of the row and settings button after it; both are appended
                // to their lists at position index.
                relative_temp.addView(platLocalView, name_params);
                platLocalViews.add(platLocalView);
                // Settings button of a stored row, tagged with the same index so it matches
                // platLocalViews and filename_temp.
                PlatEditView platEditView_temp = new PlatEditView(this);
                platEditView_temp.setFocusable(true);
                platEditView_temp.setFocusableInTouchMode(true);
                platEditView_temp.setDefaultFocusHighlightEnabled(false);
                platEditView_temp.setTag(index);
                platEditView_temp.setX(UIUtils.getCWidth(227));
                platEditView_temp.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (m_isshow == 0) {
                                Log.d("setDown", "platEditView1" + index);
                                select = 3;
                                file_now = filename_temp.get(index);
                                roundView_menu.setVisibility(View.VISIBLE);
                                platEditView_temp.setTouch(1);
                                if (platFileView != null) {
                                    platFileView.setTouch(0);
                                }
                                if (platEditView != null) {
                                    platEditView.setTouch(0);
                                }
                                if (platLocalViews != null) {
                                    for (PlatLocalView platLocalView : platLocalViews
                                    ) {
                                        platLocalView.setTouch(0);
                                    }
                                }
                                if (platLocalViews != null) {
                                    for (PlatLocalView platLocalView : platLocalViews
                                    ) {
                                        platLocalView.setTouch(0);
                                    }
                                }
                                if (platEditViews != null) {
                                    for (PlatEditView platEditView : platEditViews
                                    ) {
                                        // All other settings buttons lose their highlight; this
                                        // one keeps it.
                                        if ((int) platEditView.getTag() != index)
                                            platEditView.setTouch(0);
                                    }
                                }
                                createPlatView.setTouch(0);
                            }
                        }
                        // Releasing opens the overlay for this profile.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (m_isshow == 0) {
                                select = 3;
                                file_now = filename_temp.get(index);
                                setVisible(file_now);
                            }
                        }
                        return true;
                    }
                });
                platEditView_temp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (m_isshow == 0) {
                            if (b) {
                                select = 3;
                                file_now = filename_temp.get(index);
                                roundView_menu.setVisibility(View.VISIBLE);
                                platEditView_temp.setTouch(1);
                            } else {
                                platEditView_temp.setTouch(0);
                            }
                        }
                    }
                });
                platEditView_temp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (m_isshow == 0) {
                            select = 3;
                            file_now = filename_temp.get(index);
                            setVisible(file_now);
                        }
                    }
                });
                relative_temp.addView(platEditView_temp, setting_params);
                platEditViews.add(platEditView_temp);
            }
        Log.d("PlatFormActivity", "Const.file_now:" + file_now + "---Const.filename:" + filename);
        // Restores the selection after a rebuild: if file_now names the current profile its name
        // row is highlighted, otherwise the stored row with an equal name is, and select becomes 1
        // either way, even if a settings button was selected before. Example: after copyFile,
        // setClick sets filename = file_now, so this branch highlights the current row.
        // roundView_menu is null on the first call from initView.
        if (file_now.equals(filename) && filename != null && !filename.equals("")) {
            if (roundView_menu != null)
                roundView_menu.setVisibility(View.VISIBLE);
            select = 1;
            file_now = filename;
            platFileView.setTouch(1);
        } else {
            if (filename_temp != null)
                for (int i = 0; i < filename_temp.size(); i++) {
                    if (file_now.equals(filename_temp.get(i))) {
                        if (roundView_menu != null)
                            roundView_menu.setVisibility(View.VISIBLE);
                        select = 1;
                        file_now = filename_temp.get(i);
                        platLocalViews.get(i).setTouch(1);
                    }
                }
        }
    }

    private void initscroll() {
        ScrollView scrollView = new ScrollView(this);
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(
                UIUtils.getCWidth(270),
                UIUtils.getCWidth(106)
        );
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        scrollView.setY(UIUtils.getCWidth(247));
        platformFrameLayout.addView(scrollView, layoutParams);
        FrameLayout.LayoutParams layoutParams_scroll_wrap = ViewCalculatUtil.getFrameLayout(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout, layoutParams_scroll_wrap);
    }

    /**
     * Cancelling the task and the Timer stops the posts to handler; viewtimerTask is nulled so
     * initTimer could start polling again, creating a new Timer in place of the cancelled one.
     */
    public void removeTimer() {
        if (viewtimerTask != null) {
            viewtimerTask.cancel();
            timer.cancel();
            viewtimerTask = null;
        }
    }

    /**
     * keyevent goes to 1, the value setBack and back_view write before finish; the timer and both
     * registrations are removed so nothing keeps ticking or calling back into the destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        keyevent = 1;
        removeTimer();
        removeDelegate();
    }

    /**
     * The guard stops a second call from scheduling another task. The task runs on the Timer's
     * background thread, so it only posts a message, and onTick then runs in handler on the main
     * thread, where views may be changed. The first run comes after 20 ms, then every 20 ms.
     */
    private void initTimer() {
        if (viewtimerTask != null) {
            return;
        }
        viewtimerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                handler.sendMessage(msg);
            }
        };
        timer = new Timer();
        timer.schedule(viewtimerTask, 20, 20);
    }

    /**
     * The no-argument Handler uses the Looper of the thread that creates the activity; each empty
     * message from the timer task means one call to onTick.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @SuppressLint("WrongConstant")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onTick();
        }
    };

    /**
     * Polls static controller state: left_x and left_y from the stick, Key a bitmask tested
     * against KeyMap masks. Acts only while keyevent is 2, and every branch also needs m_isshow 0.
     * Several branches may match in one tick, but every set* method shares the 200 ms
     * lastExecuteTime window, so only the first one called runs; with the stick at x 80, y 80,
     * setRight takes the window and setDown is skipped. Holding it right steps about every 200 ms,
     * ten ticks.
     */
    private void onTick() {
        if (keyevent != 2) return;
        if (left_x >= 67 || (Key & KeyMap.KeyMap_Right) > 0) {
            if (m_isshow == 0) {
                setRight();

            }

        }

        if ((left_x <= -67) || (Key & KeyMap.KeyMap_Left) > 0) {

            if (m_isshow == 0) {
                setLeft();
            }

        }
        if ((left_y >= 67) || (Key & KeyMap.KeyMap_Down) > 0) {
            if (m_isshow == 0) {
                setDown();
            }
        }
        if (left_y <= -67 || (Key & KeyMap.KeyMap_Up) > 0) {
            if (m_isshow == 0) {
                setUp();
            }
        }
        if ((Key & KeyMap.KeyMap_A) > 0) {
            if (m_isshow == 0) {
                clickset = 1;
            }
        }
        // act on release of the confirm button
        if (clickset == 1 && (Key & KeyMap.KeyMap_A) <= 0) {
            if (m_isshow == 0) {
                clickset = 0;
                setClick();
            }
        }
        // B and Start act while held, limited by the 200 ms window like the directions.
        if ((Key & KeyMap.KeyMap_B) > 0) {
            if (m_isshow == 0) {
                setBack();
            }
        }

        if ((Key & KeyMap.KeyMap_Start) > 0) {
            if (m_isshow == 0) {
                setStart();
            }
        }
    }

    /**
     * Moves from a name view to the settings button of the same row; does nothing while the
     * overlay is shown or when select is not 1.
     */
    public void setRight() {
        long currentTimeMillis = System.currentTimeMillis();
        // lastExecuteTime is updated before any other check, here and in the other set* methods,
        // so even a call that changes nothing starts a new 200 ms window.
        if (currentTimeMillis - lastExecuteTime >= 200L) {
            // 更新最后执行时间为当前时间
            lastExecuteTime = currentTimeMillis;
            if (frameLayout_now.getVisibility() != View.VISIBLE) {
                if (select == 1) {
                    // Stored profile: its index is found by identity in filename_temp and focus
                    // moves to platEditViews at that index, whose focus listener sets file_now and
                    // the highlight.
                    if (!file_now.equals(filename)) {
                        if (platLocalViews != null && platLocalViews.size() > 0) {
                            for (int i = 0; i < filename_temp.size(); i++) {
                                if (filename_temp.get(i) == file_now) {
                                    select = 3;
                                    platEditViews.get(i).requestFocus();
                                    platLocalViews.get(i).clearFocus();
                                    platLocalViews.get(i).setTouch(0);
                                    return;
                                }
                            }
                        } else {
                            return;
                        }
                    } else {
                        // Current profile: when requestFocus succeeds, platEditView's focus
                        // listener sets file_now back to filename, so emptying it here does not
                        // last.
                        file_now = "";
                        platEditView.requestFocus();
                        select = 3;
                        if (platFileView != null) {
                            platFileView.clearFocus();
                            platFileView.setTouch(0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirror of setRight: from a settings button (select 3) back to the name view of the same row,
     * found by identity in filename_temp for stored profiles, or platFileView for the current one.
     */
    public void setLeft() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastExecuteTime >= 200L) {
            // 更新最后执行时间为当前时间
            lastExecuteTime = currentTimeMillis;
            if (frameLayout_now.getVisibility() != View.VISIBLE) {
                if (select == 3) {
                    if (!file_now.equals(filename)) {
                        if (platEditViews != null && platEditViews.size() > 0) {
                            for (int i = 0; i < filename_temp.size(); i++) {
                                if (filename_temp.get(i) == file_now) {
                                    select = 1;
                                    platLocalViews.get(i).requestFocus();
                                    platEditViews.get(i).clearFocus();
                                    platEditViews.get(i).setTouch(0);
                                    return;
                                }
                            }
                        } else {
                            return;
                        }
                    } else {
                        platFileView.requestFocus();
                        if (platEditView != null) {
                            select = 1;
                            platEditView.clearFocus();
                            platEditView.setTouch(0);
                        }
                    }
                }

            }
        }
    }

    /**
     * With the overlay shown, moves platnow one row down, stopping at 3. Otherwise moves down the
     * selected column: create row to the current profile, or to the first stored one when there is
     * no current profile; current profile to stored row 0; stored row i to i + 1.
     */
    public void setDown() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastExecuteTime >= 200L) {
            // 更新最后执行时间为当前时间
            lastExecuteTime = currentTimeMillis;
            // The checks run from 2 down to 0 so one call moves one step: starting at 0 only the
            // last test matches and platnow becomes 1. In the opposite order, 0 would become 1,
            // then 2, then 3 in a single call.
            if (frameLayout_now.getVisibility() == View.VISIBLE) {
                if (platnow == 2) {
                    platnow = 3;
                    plat_now.setTouch(3);
                }
                if (platnow == 1) {
                    platnow = 2;
                    plat_now.setTouch(2);
                }
                if (platnow == 0) {
                    platnow = 1;
                    plat_now.setTouch(1);
                }

            } else {
                Log.d("PlatFormActivity", "setDown:" + filename + "select:" + select);
                // From the create row the current profile comes first whenever filename is
                // non-empty.
                if (select == 2) {
                    if (filename != "" && !filename.equals("")) {
                        select = 1;
                        createPlatView.clearFocus();
                        platFileView.requestFocus();
                        createPlatView.setTouch(0);
                    } else if (platLocalViews != null && platLocalViews.size() > 0) {
                        select = 1;
                        createPlatView.clearFocus();
                        createPlatView.setTouch(0);
                        platLocalViews.get(0).requestFocus();
                    }
                } else if (select == 1) {
                    if (file_now.equals(filename)) {
                        if (platLocalViews != null && platLocalViews.size() > 0) {
                            platFileView.clearFocus();
                            platFileView.setTouch(0);
                            platLocalViews.get(0).requestFocus();
                        }
                    } else {
                        if (platLocalViews != null) {
                            for (int i = 0; i < filename_temp.size(); i++) {
                                if (filename_temp.get(i) == file_now) {
                                    // On the last stored row (i == size - 1) the match is found
                                    // but nothing moves, so the selection stays there.
                                    if (i != filename_temp.size() - 1) {
                                        platLocalViews.get(i).clearFocus();
                                        platLocalViews.get(i).setTouch(0);
                                        platLocalViews.get(i + 1).requestFocus();
                                        return;
                                    }
                                }
                            }
                        } else {
                            return;
                        }
                    }
                } else if (select == 3) {
                    // The settings column walks the same rows: the current row's button leads to
                    // platEditViews at 0, stored button i to i + 1.
                    if (file_now.equals(filename)) {
                        if (platEditViews != null && platEditViews.size() > 0) {
                            platEditView.setTouch(0);
                            platEditView.clearFocus();
                            platEditViews.get(0).requestFocus();
                        }
                    } else {
                        if (platEditViews != null) {
                            for (int i = 0; i < filename_temp.size(); i++) {
                                if (filename_temp.get(i) == file_now) {
                                    if (i != filename_temp.size() - 1) {
                                        platEditViews.get(i).clearFocus();
                                        platEditViews.get(i + 1).requestFocus();
                                        platEditViews.get(i).setTouch(0);
                                        return;
                                    }
                                }
                            }
                        } else {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reverse of setDown. In the overlay platnow moves up one step, stopping at 0. In the list the
     * current profile, in either column, goes back to the create row and hides the menu button;
     * stored row i goes to i - 1; stored row 0 goes to the current profile in the same column, or
     * to the create row when there is none.
     */
    public void setUp() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastExecuteTime >= 200L) {
            // 更新最后执行时间为当前时间
            lastExecuteTime = currentTimeMillis;
            // Tests run from 1 up to 3 so each call moves one step: from 3 only the last test
            // matches and platnow becomes 2.
            if (frameLayout_now.getVisibility() == View.VISIBLE) {
                if (platnow == 1) {
                    platnow = 0;
                    plat_now.setTouch(0);
                }
                if (platnow == 2) {
                    platnow = 1;
                    plat_now.setTouch(1);
                }
                if (platnow == 3) {
                    platnow = 2;
                    plat_now.setTouch(2);
                }

            } else {
                if (select == 3) {
                    if (file_now.equals(filename)) {
                        select = 2;
                        file_now = "";
                        createPlatView.requestFocus();
                        if (platEditView != null) {
                            platEditView.clearFocus();
                            platEditView.setTouch(0);
                        }
                        roundView_menu.setVisibility(View.INVISIBLE);
                    } else if (platEditViews != null && platEditViews.size() > 0) {
                        // When file_now is not the first name, an identity match can only be at i
                        // >= 1, so i - 1 is a valid index; row 0 is handled by the else branch.
                        if (!file_now.equals(filename_temp.get(0))) {
                            for (int i = 0; i < filename_temp.size(); i++) {
                                if (filename_temp.get(i) == file_now) {
                                    platEditViews.get(i - 1).requestFocus();
                                    platEditViews.get(i).clearFocus();
                                    platEditViews.get(i).setTouch(0);
                                    return;
                                }
                            }
                        } else {
                            platEditViews.get(0).clearFocus();
                            platEditViews.get(0).setTouch(0);
                            if (platEditView != null && !filename.equals("") && filename != "") {
                                platEditView.requestFocus();
                            } else {
                                createPlatView.requestFocus();
                            }

                        }
                    }
                } else {
                    // Here select is 1 or 2. On the create row file_now is "", which equals
                    // filename only when there is no current profile; the create row then simply
                    // takes focus again.
                    if (file_now.equals(filename)) {
                        file_now = "";
                        createPlatView.requestFocus();
                        select = 2;
                        if (platFileView != null) {
                            platFileView.clearFocus();
                            platFileView.setTouch(0);
                        }
                        roundView_menu.setVisibility(View.INVISIBLE);
                    } else {
                        if (platLocalViews != null && platLocalViews.size() > 0) {
                            if (!file_now.equals(filename_temp.get(0))) {
                                for (int i = 0; i < filename_temp.size(); i++) {
                                    if (filename_temp.get(i) == file_now) {
                                        platLocalViews.get(i - 1).requestFocus();
                                        platLocalViews.get(i).clearFocus();
                                        platLocalViews.get(i).setTouch(0);
                                        return;
                                    }
                                }
                            } else {
                                platLocalViews.get(0).clearFocus();
                                platLocalViews.get(0).setTouch(0);
                                if (platFileView != null && !filename.equals("") && filename != "") {
                                    platFileView.requestFocus();
                                } else {
                                    createPlatView.requestFocus();
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Confirm button. With the overlay shown it hides the overlay and runs the action of row
     * platnow on file_now; otherwise it activates the selected element: a settings button opens
     * the overlay, the create row opens PlatReNameActivity, a name view opens ControllerActivity.
     */
    public void setClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastExecuteTime >= 200L) {
            // 更新最后执行时间为当前时间
            lastExecuteTime = currentTimeMillis;
            if (frameLayout_now.getVisibility() == View.VISIBLE) {
                setInVisible();
                controllerfile = 1;
                // Current profile: row 3 calls deleteFileName(0) and clears file_now, row 0 calls
                // deleteFileName(1); both show WaitDialog and set m_isshow to 1, which stays until
                // writeCustomConfigDone resets it. Rows 2 and 1 open PlatReNameActivity with
                // file_now as the "text" extra and differ only in Const.rename, 0 or 1.
                if (file_now.equals(filename)) {
                    if (platnow == 3) {
                        m_isshow = 1;
                        WaitDialog.show(this, StringUtil.getLoading()).setTheme(DialogX.THEME.DARK);
                        Pro2AdvanceUI.deleteFileName(0);
                        file_now = "";
                        refreshView();
                    } else if (platnow == 0) {
                        m_isshow = 1;
                        WaitDialog.show(this, StringUtil.getLoading()).setTheme(DialogX.THEME.DARK);
                        Pro2AdvanceUI.deleteFileName(1);
                        refreshView();
                    } else if (platnow == 2) {
                        keyevent = 4;
                        Intent intent = new Intent(this, PlatReNameActivity.class);
                        intent.putExtra("text", file_now);
                        startActivity(intent);
                        Const.rename = 0;
                    } else if (platnow == 1) {
                        keyevent = 4;
                        Intent intent = new Intent(this, PlatReNameActivity.class);
                        intent.putExtra("text", file_now);
                        startActivity(intent);
                        Const.rename = 1;
                    }
                } else {
                    // Stored profile: row 3 calls deleteFile with no wait dialog and clears
                    // file_now; row 0 calls copyFile under the wait dialog and makes file_now the
                    // new filename, so the rebuilt screen highlights it in the current row; rows 2
                    // and 1 rename as above.
                    if (platnow == 3) {
                        Pro2AdvanceUI.deleteFile();
                        file_now = "";
                        refreshView();
                    } else if (platnow == 0) {
                        m_isshow = 1;
                        WaitDialog.show(this, StringUtil.getLoading()).setTheme(DialogX.THEME.DARK);
                        Pro2AdvanceUI.copyFile();
                        filename = file_now;
                        refreshView();
                    } else if (platnow == 2) {
                        keyevent = 4;
                        Intent intent = new Intent(this, PlatReNameActivity.class);
                        intent.putExtra("text", file_now);
                        startActivity(intent);
                        Const.rename = 0;
                    } else if (platnow == 1) {
                        keyevent = 4;
                        Intent intent = new Intent(this, PlatReNameActivity.class);
                        intent.putExtra("text", file_now);
                        startActivity(intent);
                        Const.rename = 1;
                    }
                }
            } else {
                if (select == 3) {
                    setVisible(file_now);
                }
                if (select == 2) {
                    keyevent = 4;
                    Intent intent = new Intent(this, PlatReNameActivity.class);
                    startActivity(intent);
                }
                // For a stored profile the temp-file preparation runs only when file_now is found
                // in filename_temp; ControllerActivity opens either way.
                if (select == 1) {
                    select = 1;
                    if (file_now.equals(filename)) {
                        Pro2AdvanceUI.PrepareRefreshUI();
                    } else {
                        if (platLocalViews != null) {
                            for (int i = 0; i < filename_temp.size(); i++) {
                                if (filename_temp.get(i) == file_now) {
                                    Pro2AdvanceUI.getTempFile();
                                    Pro2AdvanceUI.PrepareRefreshUItemp();
                                    break;
                                }
                            }
                        }
                    }
                    keyevent = 5;
                    Intent intent = new Intent(this, ControllerActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Same actions as the overlay branch of setClick, but the row comes from plat_now.getTouch()
     * instead of platnow and there is no 200 ms check; the overlay is hidden and controllerfile
     * set to 1 first.
     */
    public void setplatClick(int row) {
        setInVisible();
        controllerfile = 1;
        Log.d("PlatFormActivity", "Const.file_now:" + file_now + "---Const.filename:" + filename + "---plat_now.getTouch():" + plat_now.getTouch());
        if (file_now.equals(filename)) {
            if (plat_now.getTouch() == 3) {
                m_isshow = 1;
                WaitDialog.show(this, StringUtil.getLoading()).setTheme(DialogX.THEME.DARK);
                Pro2AdvanceUI.deleteFileName(0);
                file_now = "";
                refreshView();
            } else if (plat_now.getTouch() == 0) {
                m_isshow = 1;
                WaitDialog.show(this, StringUtil.getLoading()).setTheme(DialogX.THEME.DARK);
                Pro2AdvanceUI.deleteFileName(1);
                refreshView();
            } else if (plat_now.getTouch() == 2) {
                keyevent = 4;
                Intent intent = new Intent(this, PlatReNameActivity.class);
                intent.putExtra("text", file_now);
                startActivity(intent);
                Const.rename = 0;
            } else if (plat_now.getTouch() == 1) {
                keyevent = 4;
                Intent intent = new Intent(this, PlatReNameActivity.class);
                intent.putExtra("text", file_now);
                startActivity(intent);
                Const.rename = 1;
            }
        } else {
            if (plat_now.getTouch() == 3) {
                Pro2AdvanceUI.deleteFile();
                file_now = "";
                refreshView();
            } else if (plat_now.getTouch() == 0) {
                m_isshow = 1;
                WaitDialog.show(this, StringUtil.getLoading()).setTheme(DialogX.THEME.DARK);
                Pro2AdvanceUI.copyFile();
                filename = file_now;
                refreshView();
            } else if (plat_now.getTouch() == 2) {
                keyevent = 4;
                Intent intent = new Intent(this, PlatReNameActivity.class);
                intent.putExtra("text", file_now);
                startActivity(intent);
                Const.rename = 0;
            } else if (plat_now.getTouch() == 1) {
                keyevent = 4;
                Intent intent = new Intent(this, PlatReNameActivity.class);
                intent.putExtra("text", file_now);
                startActivity(intent);
                Const.rename = 1;
            }
        }
    }

    /**
     * B button: closes the overlay when it is shown, otherwise leaves with keyevent 1, as
     * back_view does.
     */
    public void setBack() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastExecuteTime >= 200L) {
            // 更新最后执行时间为当前时间
            lastExecuteTime = currentTimeMillis;
            if (frameLayout_now.getVisibility() == View.VISIBLE) {
                setInVisible();
            } else {
                keyevent = 1;
                finish();
            }
        }
    }

    /**
     * Start opens the overlay for the selected profile, from a name view or a settings button; on
     * the create row (select 2) it does nothing.
     */
    public void setStart() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastExecuteTime >= 200L) {
            // 更新最后执行时间为当前时间
            lastExecuteTime = currentTimeMillis;
            if (select == 3 || select == 1) {
                setVisible(file_now);
            }
        }
    }

    /**
     * Opens the overlay for name: shows it as the caption, resets the highlight to row 0 and calls
     * setText(1) when name is the current profile or setText(0) for a stored one, the same split
     * setClick uses.
     */
    public void setVisible(String name) {
        name_text.setText(name);
        frameLayout_now.setVisibility(View.VISIBLE);
        platnow = 0;
        plat_now.setTouch(0);
        if (name.equals(filename)) {
            plat_now.setText(1);
        } else {
            plat_now.setText(0);
        }
    }

    public void setInVisible() {
        frameLayout_now.setVisibility(View.INVISIBLE);
    }

    /**
     * Bottom bar at y 331, every button 82 by 30: the menu button at x 520, back_view at 614 and
     * roundView_select at 708.
     */
    private void initBack() {
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(
                UIUtils.getCWidth(82),
                UIUtils.getCWidth(30)
        );
        // Menu button, hidden until a profile row is selected; the selection handlers show it for
        // select 1 and 3 and hide it for the create row. Its click opens the overlay as Start
        // does.
        roundView_menu = new RoundView(this, 4);
        roundView_menu.setX(UIUtils.getCWidth(520));
        roundView_menu.setY(UIUtils.getCWidth(331));
        platformFrameLayout.addView(roundView_menu, layoutParams);
        roundView_menu.setVisibility(View.INVISIBLE);
        roundView_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (select == 3 || select == 1) {
                    setVisible(file_now);
                }
            }
        });
        // Shown next to back_view with no click listener of its own.
        RoundView roundView_select = new RoundView(this, 2);
        roundView_select.setX(UIUtils.getCWidth(708));
        roundView_select.setY(UIUtils.getCWidth(331));
        platformFrameLayout.addView(roundView_select, layoutParams);
        Back_View back_view = new Back_View(this);
        back_view.setX(UIUtils.getCWidth(614));
        back_view.setY(UIUtils.getCWidth(331));
        // Tap counterpart of setBack, ignored while m_isshow is 1 and not limited by the 200 ms
        // window.
        back_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m_isshow == 0) {
                    if (frameLayout_now.getVisibility() == View.VISIBLE) {
                        setInVisible();
                    } else {
                        keyevent = 1;
                        finish();
                    }
                }
            }
        });
        platformFrameLayout.addView(back_view, layoutParams);
    }

    /**
     * Moves the selection to the profile called name: every row first loses focus, then the
     * current row or the stored row with an equal name requests focus and its listener updates
     * select and the highlight. With no stored rows and a name other than filename, the create row
     * takes focus and the menu button is hidden; if stored rows exist but none has that name, no
     * row takes focus.
     */
    public void setFileFocus(String name) {
        Log.d("setDown", "setFileFocus");
        if (createPlatView != null) {
            createPlatView.clearFocus();
        }
        if (platFileView != null) {
            platFileView.clearFocus();
        }
        if (platEditView != null) {
            platEditView.clearFocus();
        }
        if (platLocalViews != null && platLocalViews.size() > 0) {
            for (PlatLocalView platLocalView : platLocalViews
            ) {
                platLocalView.clearFocus();
            }
        }
        if (platEditViews != null && platEditViews.size() > 0) {
            for (PlatEditView platEditView_temp : platEditViews
            ) {
                platEditView_temp.clearFocus();
            }
        }
        file_now = name;
        if (name.equals(filename)) {
            platFileView.requestFocus();
            roundView_menu.setVisibility(View.VISIBLE);
        } else {
            if (platLocalViews != null) {
                if (platLocalViews.size() > 0) {
                    for (int i = 0; i < filename_temp.size(); i++) {
                        if (filename_temp.get(i).equals(name)) {
                            platLocalViews.get(i).requestFocus();
                            roundView_menu.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (createPlatView != null) {
                        Log.d("PlatFormActivity", "create2");
                        createPlatView.requestFocus();
                        roundView_menu.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                if (createPlatView != null) {
                    Log.d("PlatFormActivity", "create3");
                    createPlatView.requestFocus();
                    roundView_menu.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
