/*
 * Lets the user change which key each controller button produces, using a front page and a back
 * page of button markers drawn over a picture. onCreate loads the Mapping lists from
 * MappingsEngineer and overlays values stored in S_KeyMappings. It then builds the marker views
 * and starts a 20 ms Timer whose messages make onTick read controller state from Const and call
 * the same navigation methods that the touch handlers mirror. Choosing a marker opens a 17-cell
 * picker (setmapping). Choosing a cell runs updateMappings, which rewrites the Mapping and copies
 * both pages back into S_KeyMappings before Pro2AdvanceUI.writeMappings(0) is called. The static
 * focus_view, the Const.m_isshow lock and one shared 300 ms throttle timestamp tie all these paths
 * together.
 */
package com.example.advanceandroidv2.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.advanceandroidv2.DialogX;
import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.gamepad.Pro2AdvanceUI;
import com.example.advanceandroidv2.iInterface.WriteCustomConfigInterface;
import com.example.advanceandroidv2.mode.Const;
import com.example.advanceandroidv2.mode.mapping.KeyMap;
import com.example.advanceandroidv2.mode.mapping.Mapping;
import com.example.advanceandroidv2.mode.mapping.MappingButtonDirection;
import com.example.advanceandroidv2.mode.mapping.MappingsEngineer;
import com.example.advanceandroidv2.mode.mapping.S_KeyMappings;
import com.example.advanceandroidv2.mode.mapping.S_Mappings;
import com.example.advanceandroidv2.mode.structure.S_Pro2Advance;
import com.example.advanceandroidv2.utils.BLEUtils;
import com.example.advanceandroidv2.utils.HIDChannel;
import com.example.advanceandroidv2.utils.PIDVID;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.utils.ViewCalculatUtil;
import com.example.advanceandroidv2.view.Back_View;
import com.example.advanceandroidv2.view.Dialog.WaitDialog;
import com.example.advanceandroidv2.view.Mapping_View;
import com.example.advanceandroidv2.view.RoundView;
import com.example.advanceandroidv2.view.mapping.MappingImageView;
import com.example.advanceandroidv2.view.mapping.MappingLineView;
import com.example.advanceandroidv2.view.mapping.MappingSettingView;
import com.example.advanceandroidv2.view.view.CircleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen for editing button mappings on a front page and a back page. It takes touch input and
 * also controller input polled by onTick. focus_view is a static reference compared by identity in
 * every navigation method. It can point at a front or back mapping button, one of the two page
 * tabs, or a cell of the picker grid in imgs.
 */
public class MappingActivity extends BaseActivity implements WriteCustomConfigInterface, BLEUtils.BLEUtilsDelegate {
    private static final String TAG = "MappingActivity";
    // FrameLayout容器，包含所有映射页面的UI组件
    FrameLayout mappingFrameLayout;
    // 正面和背面映射页面，用于控制页面显示切换
    FrameLayout frame_top, frame_back;
    // 当前获取焦点的视图对象
    public static View focus_view;
    // 映射页面的标签视图
    Mapping_View mapping_top, mapping_back;
    // 映射列表，包含基础映射和背面映射配置
    public List<Mapping> mappings = null, backmappings = null;
    /**
     * Per-instance latch for the X key: onTick sets it to 1 while X is held and clears it on the
     * first tick where X reads released.
     */
    int clicksave = 0;

    // 功能键映射数组，包含所有可分配的功能
    private int[] xinputMapping = {
            KeyMap.KeyMap_A, KeyMap.KeyMap_B, KeyMap.KeyMap_X, KeyMap.KeyMap_Y,
            KeyMap.KeyMap_L1, KeyMap.KeyMap_R1, KeyMap.KeyMap_L2, KeyMap.KeyMap_R2,
            KeyMap.KeyMap_Up, KeyMap.KeyMap_Down, KeyMap.KeyMap_Left, KeyMap.KeyMap_Right,
            KeyMap.KeyMap_Select, KeyMap.KeyMap_Start, KeyMap.KeyMap_L3, KeyMap.KeyMap_R3,
            KeyMap.KeyMap_N
    };

    // 设置面板中可选择的按键映射
    public int[] settingMappings = new int[]{};
    /**
     * page is 0 while the front page shows and 1 for the back; setUp reads it to choose which
     * page's bottom marker a tab returns to. typemapping holds the type of the marker whose picker
     * is open, and -1 otherwise; every path that closes the picker through a selection or Back
     * refocuses the marker of that type first and only then resets it.
     */
    public int page = 0,typemapping = -1;

    // 帧布局控件
    FrameLayout frame_setting,frame_bg;
    // 按键映射图片视图列表
    public List<MappingSettingView> imgs = new ArrayList<>();

    /**
     * Non-null exactly while polling is scheduled: initTimer checks it so a second call cannot
     * start a second timer, and removeTimer clears it.
     */
    TimerTask viewtimerTask;
    /**
     * The Timer owns the background thread that runs viewtimerTask; removeTimer cancels it
     * together with the task.
     */
    Timer timer;
    /**
     * A Handler built with no arguments binds to the looper of the thread that creates it. This
     * one is created during activity construction on the main thread, so onTick runs on the UI
     * thread even though the TimerTask posts from the Timer's thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The message carries no data; its arrival alone is the tick, so each message is one
            // poll of the values in Const.
            onTick();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker is opened through this static reference (Const.mappingActivity.setmapping) by
        // this class's own click paths, so it must point at the current instance before any view
        // or listener exists.
        Const.mappingActivity=this;
        setContentView(R.layout.activity_mapping);

        mappingFrameLayout = findViewById(R.id.mappingFrameLayout);

        // initView and the navigation methods index these lists by fixed position, front 0–11 and
        // back 0–5, so the front list must hold at least 12 entries and the back list at least 6.
        mappings = MappingsEngineer.getlashen_Mappings();
        backmappings = MappingsEngineer.getlashen_BackMappings();

        // Joins the HIDChannel and BLEUtils listener lists; onDestroy calls removeDelegate to
        // leave them again.
        initDelegate();

        // Order matters for drawing: initView adds the two page frames and the tabs first,
        // initSetting then adds the full-screen picker overlay above them, and initBack adds the
        // bottom buttons last so they stay on top of the overlay and remain touchable while the
        // picker is open.
        initView();
        initSetting();
        initBack();
        // Polling starts 20 ms after this call. The messages are handled on the main thread, so
        // the first onTick can only run after onCreate has returned.
        initTimer();
    }

    /**
     * Cancelling the task stops any further messages to handler. onTick can then no longer act on
     * this activity.
     */
    public void removeTimer(){
        if(viewtimerTask != null){
            viewtimerTask.cancel();
            // Cancelling the Timer as well as the task ends the Timer's background thread;
            // initTimer creates a new Timer if polling is started again.
            timer.cancel();
            viewtimerTask = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onTick and writeCustomConfigDone act only while keyevent is 6. Writing 5 takes this
        // screen out of that state.
        Const.keyevent=5;
        // Stops the ticks before the listeners are removed; both steps undo what onCreate set up.
        removeTimer();
        // Removes this instance from the lists it joined in initDelegate, so HIDChannel and
        // BLEUtils stop holding it.
        removeDelegate();
    }

    private void initDelegate() {
        Log.d(TAG, "读取按键的代理");
        // Both lists are static, so each add here must be matched by the remove in removeDelegate,
        // or the list keeps a reference to this activity.
        HIDChannel.writeCustomConfigInterfaces.add(this);
        BLEUtils.addDelegates(this);
    }

    public void removeDelegate() {
        HIDChannel.writeCustomConfigInterfaces.remove(this);
        BLEUtils.removeDelegates(this);
    }

    private void onTick(){
        // Const.keyevent, Const.left_x, Const.left_y and Const.Key are written outside this class;
        // onTick only reads them, once per 20 ms tick, and never clears them, so a held input is
        // seen again on every tick. Every branch also requires Const.m_isshow == 0, so while the
        // save dialog is up controller input is ignored.
        if (Const.keyevent != 6) {
            return;
        }
        // A direction fires when the left stick passes ±67 on its axis or when the matching
        // d-pad key is pressed. Holding a direction repeats the move at most once every 300 ms.
        if ((Const.left_x >= 67 || (Const.Key&KeyMap.KeyMap_Right)>0) && Const.m_isshow==0) {
            // Several branches can fire in one tick, for example stick right and down together.
            // They share one throttle timestamp, so the first method that runs (setRight here)
            // sets it and the later ones in the same tick return at once.
            setRight();
        }

        if ((Const.left_x <= -67 || (Const.Key&KeyMap.KeyMap_Left)>0) && Const.m_isshow==0) {
            setLeft();
        }

        if ((Const.left_y >= 67 || (Const.Key&KeyMap.KeyMap_Down)>0) && Const.m_isshow==0) {
            setDown();
        }

        if ((Const.left_y <= -67 || (Const.Key&KeyMap.KeyMap_Up)>0) && Const.m_isshow==0) {
            setUp();
        }

        // Holding A repeats setClick once per 300 ms window, the same as the directions, because
        // nothing here waits for A to be released.
        if ((Const.Key&KeyMap.KeyMap_A)>0 && Const.m_isshow==0) {
            setClick();
        }

        // setBack either closes the picker, when it is open, or finishes the activity when it is
        // hidden.
        if ((Const.Key&KeyMap.KeyMap_B)>0 && Const.m_isshow==0) {
            setBack();
        }

        // Save fires when the X key is released, not when it is pressed, so holding the input saves
        // once. clicksave is cleared before setSave checks its throttle, so a release within 300
        // ms of another action is dropped and no save happens.
        if ((Const.Key&KeyMap.KeyMap_X)>0 && Const.m_isshow==0) {
            clicksave=1;
        }

        if (clicksave == 1 && (Const.Key&KeyMap.KeyMap_X)<=0 && Const.m_isshow==0) {
            clicksave=0;
            setSave();
        }
    }

    private void initTimer(){
        // Keeps a repeated call from scheduling a second task on a second Timer, which would
        // double the tick rate.
        if(viewtimerTask != null){
            return;
        }
        viewtimerTask = new TimerTask() {
            @Override
            public void run() {
                // Message.obtain takes a message from the shared pool instead of allocating a new
                // one every 20 ms.
                Message message = Message.obtain();
                handler.sendMessage(message);
            }
        };

        timer = new Timer();
        // First run after 20 ms, then every 20 ms at a fixed delay: java.util.Timer measures each
        // delay from the previous run's actual start, so a late run pushes the later ones back.
        timer.schedule(viewtimerTask, 20, 20);
    }

    private void initSetting(){
        // frame_setting is the full-screen dimmed layer that holds the picker panel frame_bg; it
        // starts hidden and setmapping shows it.
        frame_setting = new FrameLayout(this);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        frame_setting.setBackgroundColor(getResources().getColor(R.color.alpha1));
        mappingFrameLayout.addView(frame_setting, frameLayoutParams);

        // A touch outside the panel rectangle closes the picker and drops its cells. Unlike the
        // Back paths, it leaves focus_view and typemapping as they are.
        frame_setting.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The rectangle is measured from frame_bg's current position: getCWidth(234) wide
                // and getCWidth(196) tall. Returning false lets the touch go on to normal
                // handling.
                if(Const.m_isshow == 0 && (
                        event.getX() < frame_bg.getX() || event.getX() > frame_bg.getX() + UIUtils.getCWidth(234) ||
                                event.getY() < frame_bg.getY() || event.getY() > frame_bg.getY() + UIUtils.getCWidth(196)
                )) {
                    frame_setting.setVisibility(View.GONE);
                    // Emptying imgs makes every navigation method stop at its imgs.size() == 0
                    // check, so controller moves no longer reach the removed cells.
                    imgs = new ArrayList<>();
                    frame_bg.removeAllViews();
                }
                return false;
            }
        });

        frame_bg = new FrameLayout(this);
        // The panel is getCWidth(234) wide and getCWidth(250) tall, centred horizontally and moved
        // down by getCWidth(54); initSettingMappingButton places the cells inside it.
        FrameLayout.LayoutParams frameLayoutParams1 = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(234), UIUtils.getCWidth(250));
        frameLayoutParams1.gravity = Gravity.CENTER_HORIZONTAL;
        frame_bg.setY(UIUtils.getCWidth(54));
        frame_setting.addView(frame_bg, frameLayoutParams1);

        // Added and then hidden, so the overlay view already exists for every later setVisibility
        // call.
        frame_setting.setVisibility(View.GONE);
    }

    public void setmapping(int type,int mapping){
        // Clears the outline on every marker of both pages. Focus then moves to a cell only if the
        // current mapping equals one of the cell values; if no cell matches, focus_view keeps
        // pointing at the marker that opened the picker.
        for(int i = 0;i < this.mappings.size(); i++){
            this.mappings.get(i).mappingButton.setFocus(0);
        }
        for(int i = 0;i < this.backmappings.size(); i++){
            this.backmappings.get(i).mappingButton.setFocus(0);
        }

        frame_setting.setVisibility(View.VISIBLE);
        // The picker always shows xinputMapping's 17 entries in a 4-column grid: four full rows
        // (0–15) and index 16 alone in row 4. setLeft, setRight, setUp and setDown hard-code
        // indices 0–16, so changing the length or order of this array changes the navigation.
        this.settingMappings = this.xinputMapping;
        // Remembered so that the cell handlers know which marker to rewrite and which marker to
        // refocus when the picker closes.
        typemapping = type;

        // A picker opened again while open (focus stayed on the button) starts from an empty grid.
        imgs = new ArrayList<>();
        frame_bg.removeAllViews();
        // Builds the cells only after the old ones are gone, so imgs indices 0–16 always match the
        // order of settingMappings.
        initSettingMappingButton(type,mapping);
    }

    private void initSettingMappingButton(int type, int mapping){
        for (int i = 0; i < settingMappings.length; i++) {
            int value = settingMappings[i];

            MappingSettingView mappingSettingView = new MappingSettingView(this, true, UIUtils.getCWidth(28), UIUtils.getCWidth(28), UIUtils.getCWidth(28));
            FrameLayout.LayoutParams frameLayoutParams = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(28), UIUtils.getCWidth(28));
            mappingSettingView.setMapping(value, false);
            // Cell i sits at column i % 4 and row i / 4 on a 36-unit pitch from the origin (49,
            // 30). For example, i = 6 gives column 2 and row 1, so x = getCWidth(49) + 2 ×
            // getCWidth(36) and y = getCWidth(30) + getCWidth(36).
            mappingSettingView.setX(UIUtils.getCWidth(30 + 19) + i % 4 * UIUtils.getCWidth(36));
            mappingSettingView.setY(UIUtils.getCWidth(30) + i / 4 * UIUtils.getCWidth(36));
            // The key value is stored as the tag. The cell's own click handler, setClick and the
            // confirm button's handler all read it back to build the S_Mappings.
            mappingSettingView.setTag(value);
            frame_bg.addView(mappingSettingView, frameLayoutParams);
            imgs.add(mappingSettingView);

            // The cell equal to the marker's current mapping starts highlighted and focused, so
            // the controller cursor opens on the present choice.
            if(mapping == value){
                mappingSettingView.setHightlight(true);
                mappingSettingView.setFocus(1);
                focus_view = mappingSettingView;
            }

            // Touch selection. It performs the same steps as the picker branch of setClick and of
            // the confirm button's handler, so a change to one of these three copies needs the
            // same change in the others.
            mappingSettingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Const.m_isshow == 0) {
                        int tag = (int) ((MappingSettingView) v).getTag();
                        // Uses the captured type parameter, whereas setClick uses the typemapping
                        // field; the two are equal while this grid is shown because setmapping
                        // sets both in the same call.
                        S_Mappings s_mappings = new S_Mappings(type, tag);
                        List<S_Mappings> list = new ArrayList<>();
                        list.add(s_mappings);
                        // updateMappings rewrites the matching Mapping on either page and copies
                        // both pages into S_KeyMappings, so the shared list already holds the new
                        // value when Pro2AdvanceUI.writeMappings(0) is called.
                        updateMappings(list);

                        // Pro2
                        Pro2AdvanceUI.writeMappings(0);

                        frame_setting.setVisibility(View.GONE);

                        imgs = new ArrayList<>();

                        frame_bg.removeAllViews();

                        // The refocus loops scan both pages. If a type were present on both, focus
                        // would end on the back page's marker, because that loop runs second.
                        for (int i = 0; i < mappings.size(); i++) {
                            if (mappings.get(i).type == typemapping) {
                                focus_view = mappings.get(i).mappingButton;
                                mappings.get(i).mappingButton.setFocus(1);
                            }
                        }

                        for (int i = 0; i < backmappings.size(); i++) {
                            if (backmappings.get(i).type == typemapping) {
                                focus_view = backmappings.get(i).mappingButton;
                                backmappings.get(i).mappingButton.setFocus(1);
                            }
                        }

                        // Reset only after the refocus loops, which still need the old value.
                        typemapping = -1;
                    }
                }
            });

            // A small dot marks the cell for the marker's own type; for the types KeyMap_P1 and
            // KeyMap_P2 it marks the KeyMap_N cell instead. Its position is the cell's origin plus
            // 3 units right and 3 units down: 52 against 49 in x and 33 against 30 in y, with the
            // same 36-unit pitch.
            if (value == type || (value == KeyMap.KeyMap_N && (type == KeyMap.KeyMap_P1 || type == KeyMap.KeyMap_P2))) {
                CircleView circleView = new CircleView(this);
                FrameLayout.LayoutParams frameLayoutParams1 = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(2), UIUtils.getCWidth(2));
                circleView.setX(UIUtils.getCWidth(52) + i % 4 * UIUtils.getCWidth(36));
                circleView.setY(UIUtils.getCWidth(14 + 19) + i / 4 * UIUtils.getCWidth(36));
                frame_bg.addView(circleView, frameLayoutParams1);
            }
        }
    }

    private void initView() {
        //处理正常映射高亮
        handleMappingsHighlight();

        // Both highlight passes only set fields on the Mapping objects. They must run before the
        // views below are built, because each marker and line view reads isHighlight when it is
        // created.
        handleBackMappingsHighlight();

        // One MATCH_PARENT params object is reused for both page frames.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        frame_top = new FrameLayout(this);
        mappingFrameLayout.addView(frame_top, frameLayoutParams);
        frame_back = new FrameLayout(this);
        mappingFrameLayout.addView(frame_back, frameLayoutParams);

        // The front page starts visible, which matches page = 0 and the front tab being marked
        // selected.
        frame_back.setVisibility(View.GONE);

        ImageView imageView = new ImageView(this);
        FrameLayout.LayoutParams frameLayoutParams1 = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(425), UIUtils.getCWidth(221));
        imageView.setX(UIUtils.getCWidth(194));
        imageView.setY(UIUtils.getCWidth(75));
        // If neither PIDVID check holds, the front picture view is still added but shows no image.
        if (PIDVID.islashen1()) {
            imageView.setImageResource(R.mipmap.ls_mapping);
        } else if (PIDVID.islashen2()) {
            imageView.setImageResource(R.mipmap.ls_mapping_80lb);
        }
        frame_top.addView(imageView, frameLayoutParams1);

        ImageView imageView1 = new ImageView(this);
        imageView1.setX(UIUtils.getCWidth(194));
        imageView1.setY(UIUtils.getCWidth(75));
        imageView1.setImageResource(R.mipmap.ls_backmapping);
        // frameLayoutParams1 is reused, so the back picture has the same size and the same (194,
        // 75) position as the front one.
        frame_back.addView(imageView1, frameLayoutParams1);

        //正面映射按钮
        int mappingButtonWidth = UIUtils.getCWidth(26);
        int mappingButtonHeight = UIUtils.getCWidth(26);
        // Markers are getCWidth(26) square and are set a gap w away from their anchor point
        // keyButtonPoint on the side given by buttonDirection.
        int w = UIUtils.getCWidth(8);
        for (Mapping mapping : mappings) {
            int x = mapping.keyButtonPoint.x;
            int y = mapping.keyButtonPoint.y;

            // Example with w = 8 and size 26 after getCWidth, and the anchor at (300, 150): Left
            // gives x = 300 − 34 = 266 and y = 150 − 13 = 137, so the marker sits left of the
            // anchor, centred vertically. Top gives x = 287 and y = 150 − 34 = 116.
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Left) {
                x = x - (w + mappingButtonWidth);
                y = (int) (y - mappingButtonHeight * 0.5);
            }
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Right) {
                x = x + w;
                y = (int) (y - mappingButtonHeight * 0.5);
            }
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Bottom) {
                x = (int) (x - mappingButtonWidth * 0.5);
                y = y + w;
            }
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Top) {
                x = (int) (x - mappingButtonWidth * 0.5);
                y = y - (w + mappingButtonHeight);
            }

            // The line view covers the whole frame and is added before the marker, so the marker
            // paints over the line's end. No reference to it is kept, so it keeps the isFocus and
            // isHighlight values it was created with.
            MappingLineView mappingLineView = new MappingLineView(this, mapping.point1, mapping.point2, mapping.point3, mapping.point4, mapping.point5, mapping.isFocus, mapping.isHighlight);
            mappingLineView.setX(0);
            mappingLineView.setY(0);
            frame_top.addView(mappingLineView);

            FrameLayout.LayoutParams frameLayoutParams2 = ViewCalculatUtil.getFrameLayout(mappingButtonWidth, mappingButtonHeight);
            MappingImageView mappingImageView = new MappingImageView(this, true, mappingButtonWidth, mappingButtonWidth, mappingButtonHeight);
            mappingImageView.setX(x);
            mappingImageView.setY(y);
            frame_top.addView(mappingImageView, frameLayoutParams2);

            // Every navigation method finds markers through this field and compares it with
            // focus_view by identity.
            mapping.mappingButton = mappingImageView;
            mappingImageView.setMapping(mapping, false);
        }

        //背面映射按钮
        for (Mapping mapping : backmappings) {
            // Same placement rules as the front loop; these markers go into frame_back.
            int x = mapping.keyButtonPoint.x;
            int y = mapping.keyButtonPoint.y;

            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Left) {
                x = x - (w + mappingButtonWidth);
                y = (int) (y - mappingButtonHeight * 0.5);
            }
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Right) {
                x = x + w;
                y = (int) (y - mappingButtonHeight * 0.5);
            }
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Bottom) {
                x = (int) (x - mappingButtonWidth * 0.5);
                y = y + w;
            }
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Top) {
                x = (int) (x - mappingButtonWidth * 0.5);
                y = y - (w + mappingButtonHeight);
            }

            MappingLineView mappingLineView = new MappingLineView(this, mapping.point1, mapping.point2, mapping.point3, mapping.point4, mapping.point5, mapping.isFocus, mapping.isHighlight);
            mappingLineView.setX(0);
            mappingLineView.setY(0);
            frame_back.addView(mappingLineView);

            FrameLayout.LayoutParams frameLayoutParams2 = ViewCalculatUtil.getFrameLayout(mappingButtonWidth, mappingButtonHeight);
            MappingImageView mappingImageView = new MappingImageView(this, true, mappingButtonWidth, mappingButtonWidth, mappingButtonHeight);
            mappingImageView.setX(x);
            mappingImageView.setY(y);
            frame_back.addView(mappingImageView, frameLayoutParams2);

            mapping.mappingButton = mappingImageView;
            mappingImageView.setMapping(mapping, true);
        }

        // Tab 0 for the front page. setClick(1) marks it selected because the front page is the
        // one shown first.
        mapping_top = new Mapping_View(this, 0);
        // Both tabs share this getCWidth(60) by getCWidth(30) params object.
        FrameLayout.LayoutParams frameLayoutParams2 = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(60), UIUtils.getCWidth(30));
        mapping_top.setX(UIUtils.getCWidth(336));
        mapping_top.setY(UIUtils.getCWidth(307));
        mappingFrameLayout.addView(mapping_top, frameLayoutParams2);
        mapping_top.setClick(1);
        // Touching the front tab switches the page and always moves focus to front marker 10, the
        // same starting point onCreate uses.
        mapping_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Const.m_isshow == 0) {
                    page = 0;
                    settop();

                    // Only a MappingImageView gets its outline cleared here. If focus was on a tab
                    // or a picker cell, that view keeps its own state.
                    if (focus_view instanceof MappingImageView) {
                        ((MappingImageView) focus_view).setFocus(0);
                    }
                    focus_view = mappings.get(10).mappingButton;
                    mappings.get(10).mappingButton.setFocus(1);

                    frame_top.setVisibility(View.VISIBLE);
                    frame_back.setVisibility(View.GONE);
                }
            }
        });

        mapping_back = new Mapping_View(this, 1);
        mapping_back.setX(UIUtils.getCWidth(416));
        mapping_back.setY(UIUtils.getCWidth(307));
        mappingFrameLayout.addView(mapping_back, frameLayoutParams2);
        // Touching the back tab switches the page and moves focus to back marker 0.
        mapping_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Const.m_isshow == 0) {
                    page = 1;
                    setback();

                    if (focus_view instanceof MappingImageView) {
                        ((MappingImageView) focus_view).setFocus(0);
                    }
                    focus_view = backmappings.get(0).mappingButton;
                    backmappings.get(0).mappingButton.setFocus(1);

                    frame_top.setVisibility(View.GONE);
                    frame_back.setVisibility(View.VISIBLE);
                }
            }
        });

        // With an empty list no mapping changes, but every highlight is recomputed, every marker
        // is refreshed and both pages are copied into S_KeyMappings.
        updateMappings(new ArrayList<>());

        // Front marker 10 is the starting cursor; setUp from marker 0 and setLeft from marker 11
        // both lead back to it.
        focus_view = mappings.get(10).mappingButton;
        mappings.get(10).mappingButton.setFocus(1);
    }

    public void updateMappings(List<S_Mappings> list) {
        // For a PIDVID.isMicro device nothing is updated, not even S_KeyMappings.
        if (PIDVID.isMicro()) {
            return;
        }

        if (this.mappings == null) {
            return;
        }

        // Each entry of list whose type matches overrides the mapping; if list holds duplicate
        // types, the last one wins.
        for (Mapping mapping : mappings) {
            for (S_Mappings s_mappings : list) {
                if (mapping.type == s_mappings.type) {
                    Log.d(TAG,"type:"+s_mappings.type+"---mapping:"+s_mappings.mapping);
                    mapping.mapping = s_mappings.mapping;
                }
            }
        }

        // A marker is highlighted when its mapping differs from its type. For example, type A
        // mapped to B is highlighted and A mapped to A is not; handlePro2 then applies its
        // exceptions on top.
        for (Mapping mapping : mappings) {
            if (mapping.type != mapping.mapping) {
                mapping.isHighlight = true;
            } else {
                mapping.isHighlight = false;
            }
            handlePro2(mapping);
            mapping.mappingButton.setMapping(mapping, false);
        }

        // The back page gets the same two passes: apply the list, then recompute the highlight and
        // refresh the marker.
        for (Mapping mapping : backmappings) {
            for (S_Mappings s_mappings : list) {
                if (mapping.type == s_mappings.type) {
                    mapping.mapping = s_mappings.mapping;
                }
            }
        }

        for (Mapping mapping : backmappings) {
            if (mapping.type != mapping.mapping) {
                mapping.isHighlight = true;
            } else {
                mapping.isHighlight = false;
            }

            handlePro2(mapping);
            mapping.mappingButton.setMapping(mapping, false);
        }

        // Runs last, so S_KeyMappings reflects both pages after the change.
        updateS_KeyMappings();
    }

    private void updateS_KeyMappings(){
        Log.d(TAG,"mappings:"+mappings+"---S_KeyMappings.keyMappings.size():"+S_KeyMappings.keyMappings.size());
        // Only entries already in S_KeyMappings are overwritten; none are added. A type missing
        // from the shared list is therefore not stored, and an empty list stays empty.
        if (mappings == null || S_KeyMappings.keyMappings.size() == 0) {
            return;
        }

        for (Mapping mapping : mappings) {
            for (S_Mappings s_mappings : S_KeyMappings.keyMappings) {
                Log.d(TAG,"s_mappings.type:"+s_mappings.type+"---mapping.type:"+mapping.type);
                Log.d(TAG,"s_mappings.mapping:"+s_mappings.mapping+"---mapping.mapping:"+mapping.mapping);
                if (s_mappings.type == mapping.type) {
                    s_mappings.mapping = mapping.mapping;
                }
            }
        }

        // The back page is copied second, so if a type appears on both pages, the back page's
        // value is the one S_KeyMappings keeps.
        for (Mapping mapping : backmappings) {
            for (S_Mappings s_mappings :S_KeyMappings.keyMappings) {
                if (s_mappings.type == mapping.type) {
                    s_mappings.mapping = mapping.mapping;
                }
            }
        }
    }

    public void settop() {
        // Only changes the tab look; callers also set page and swap the visibility of the two
        // frames.
        mapping_top.setClick(1);
        mapping_back.setClick(0);
    }

    public void setback() {
        mapping_top.setClick(0);
        mapping_back.setClick(1);
    }

    private void initBack() {
        // One getCWidth(82) by getCWidth(30) params object is shared by the three bottom buttons.
        FrameLayout.LayoutParams frameLayoutParams2 = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(82), UIUtils.getCWidth(30));
        // Save button: its handler repeats the body of setSave without the 300 ms throttle.
        RoundView roundView = new RoundView(this, 3);
        roundView.setX(UIUtils.getCWidth(520));
        roundView.setY(UIUtils.getCWidth(331));
        mappingFrameLayout.addView(roundView, frameLayoutParams2);

        roundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Const.m_isshow == 0) {
                    // The write through HIDChannel starts only when utils.Const.filename equals
                    // file_now; S_Pro2Advance.setSave() runs in either case.
                    if (com.example.advanceandroidv2.utils.Const.filename.equals(com.example.advanceandroidv2.utils.Const.file_now)) {
                        // m_isshow is set before the dialog appears, so ticks and guarded touches
                        // stop at once; writeCustomConfigDone sets it back to 0.
                        Const.m_isshow = 1;
                        WaitDialog.show(MappingActivity.this, StringUtil.getLoading()).setTheme(DialogX.THEME.DARK);

                        // Pro2AdvanceUI.PrepareWrite(0) is called before
                        // HIDChannel.writeCustomConfig(), the same order setSave uses.
                        Pro2AdvanceUI.PrepareWrite(0);

                        HIDChannel.writeCustomConfig();
                    }
                    S_Pro2Advance.setSave();
                }
            }
        });

        // Confirm button: its handler has the same branches as setClick, but with no throttle and
        // no m_isshow check.
        RoundView roundView2 = new RoundView(this, 2);
        roundView2.setX(UIUtils.getCWidth(708));
        roundView2.setY(UIUtils.getCWidth(331));
        mappingFrameLayout.addView(roundView2, frameLayoutParams2);

        roundView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab branches do not return, but the loops that follow find no marker or cell
                // equal to a tab, so nothing else happens.
                if(focus_view == mapping_top){
                    page = 0;
                    settop();

                    frame_top.setVisibility(View.VISIBLE);
                    frame_back.setVisibility(View.GONE);
                }

                if(focus_view == mapping_back){
                    page = 1;
                    setback();

                    frame_top.setVisibility(View.GONE);
                    frame_back.setVisibility(View.VISIBLE);
                }

                for(int i = 0; i < mappings.size(); i++){
                    if(mappings.get(i).mappingButton == focus_view){
                        mappings.get(i).mappingButton.setFocus(0);

                        Const.mappingActivity.setmapping(mappings.get(i).type,mappings.get(i).mapping);

                        return;
                    }
                }

                for(int i = 0; i < backmappings.size(); i++){
                    if(backmappings.get(i).mappingButton == focus_view){
                        backmappings.get(i).mappingButton.setFocus(0);
                        Log.d("Test","当前选择的按键:"+backmappings.get(i).mapping);

                        // Back markers mapped to KeyMap_N, KeyMap_P1 or KeyMap_P2 open the picker
                        // on the KeyMap_N cell, because P1 and P2 are not among the 17 cells.
                        if ((backmappings.get(i).mapping == KeyMap.KeyMap_N) || (backmappings.get(i).mapping == KeyMap.KeyMap_P1) || (backmappings.get(i).mapping == KeyMap.KeyMap_P2)) {
                            Const.mappingActivity.setmapping(backmappings.get(i).type, KeyMap.KeyMap_N);
                        } else {
                            Const.mappingActivity.setmapping(backmappings.get(i).type, backmappings.get(i).mapping);
                        }

                        return;
                    }
                }

                // Unlike the two loops above, this one has no return. After a selection imgs is a
                // new empty list, so the loop's size check ends it.
                for(int i = 0; i < imgs.size(); i++){
                    if(focus_view == imgs.get(i)){
                        int value = (int)imgs.get(i).getTag();
                        S_Mappings s_mappings = new S_Mappings(typemapping,value);
                        List<S_Mappings> list = new ArrayList<>();
                        list.add(s_mappings);
                        updateMappings(list);

                        //Pro2
                        Pro2AdvanceUI.writeMappings(0);

                        frame_setting.setVisibility(View.GONE);

                        imgs = new ArrayList<>();

                        frame_bg.removeAllViews();

                        for(int j = 0; j < mappings.size(); j++) {
                            if (mappings.get(j).type == typemapping) {
                                focus_view = mappings.get(j).mappingButton;
                                mappings.get(j).mappingButton.setFocus(1);
                            }
                        }

                        for(int j = 0; j < backmappings.size(); j++) {
                            if (backmappings.get(j).type == typemapping) {
                                focus_view = backmappings.get(j).mappingButton;
                                backmappings.get(j).mappingButton.setFocus(1);
                            }
                        }

                        typemapping = -1;
                    }
                }
            }

        });

        // Back button: closes the picker if it is open, otherwise leaves the screen. It does the
        // same as setBack but without the throttle.
        Back_View back_view = new Back_View(this);
        back_view.setX(UIUtils.getCWidth(614));
        back_view.setY(UIUtils.getCWidth(331));
        back_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Const.m_isshow == 0) {
                    if(frame_setting.getVisibility() == View.GONE){
                        // finish() is reached only while the picker is hidden, so one Back press
                        // inside the picker never leaves the screen.
                        Const.keyevent = 5;
                        finish();
                    }else {
                        imgs = new ArrayList<>();

                        frame_bg.removeAllViews();

                        frame_setting.setVisibility(View.GONE);

                        for(int i = 0; i < mappings.size(); i++) {
                            if (mappings.get(i).type == typemapping) {
                                focus_view = mappings.get(i).mappingButton;
                                mappings.get(i).mappingButton.setFocus(1);
                            }
                        }

                        for(int i = 0; i < backmappings.size(); i++) {
                            if (backmappings.get(i).type == typemapping) {
                                focus_view = backmappings.get(i).mappingButton;
                                backmappings.get(i).mappingButton.setFocus(1);
                            }
                        }

                        typemapping = -1;
                    }
                }
            }
        });
        mappingFrameLayout.addView(back_view, frameLayoutParams2);
    }

    /**
     * Makes handleMappingsHighlight run its body at most once per instance;
     * handleBackMappingsHighlight has no such flag.
     */
    private boolean initMappingsButtonFlag = false;

    private void handleMappingsHighlight() {
        if (mappings == null) {
            return;
        }

        if (initMappingsButtonFlag) {
            return;
        }
        initMappingsButtonFlag = true;

        // Each front Mapping takes its mapping from the first S_KeyMappings entry with the same
        // type and recomputes its highlight from it.
        List<S_Mappings> list = S_KeyMappings.keyMappings;
        if (list != null) {
            for (Mapping mapping : mappings) {
                for (int i = 0; i < list.size(); i++) {
                    S_Mappings s_mappings = list.get(i);
                    if (s_mappings.type == mapping.type) {
                        mapping.mapping = s_mappings.mapping;

                        if (s_mappings.type != mapping.mapping) {
                            mapping.isHighlight = true;
                        } else {
                            mapping.isHighlight = false;
                        }

                        handlePro2(mapping);

                        // break keeps the first matching entry, whereas updateMappings lets the
                        // last matching entry win.
                        break;
                    }
                }
            }
        }
    }

    private void handlePro2(Mapping mapping) {
        // Applies only when PIDVID.islashen() is true. It only overrides isHighlight and never the
        // mapping; the rules are checked in order, so a later rule wins over an earlier one.
        if(PIDVID.islashen()) {
            // P1 or P2 mapped to KeyMap_N counts as their default, so they are not highlighted.
            if (mapping.type == KeyMap.KeyMap_P1 && mapping.mapping == KeyMap.KeyMap_N) {
                mapping.isHighlight = false;
            }

            if (mapping.type == KeyMap.KeyMap_P2 && mapping.mapping == KeyMap.KeyMap_N) {
                mapping.isHighlight = false;
            }

            // Logo mapped to Home and Share mapped to ScreenShot also count as defaults.
            if (mapping.type == KeyMap.KeyMap_Logo && mapping.mapping == KeyMap.KeyMap_Home) {
                mapping.isHighlight = false;
            }

            if (mapping.type == KeyMap.KeyMap_Share && mapping.mapping == KeyMap.KeyMap_ScreenShot) {
                mapping.isHighlight = false;
            }

            // Share mapped to KeyMap_Turbo counts as default unless Pro2AdvanceUI.isSwitchMode()
            // holds, in which case it is highlighted.
            if (mapping.type == KeyMap.KeyMap_Share && mapping.mapping == KeyMap.KeyMap_Turbo) {
                mapping.isHighlight = false;

                if (Pro2AdvanceUI.isSwitchMode()) {
                    Log.d(TAG,("isSwitchMode"));
                    mapping.isHighlight = true;
                }
            }

            // In GAMEPAD_MODE_SWIFT_XINPUT_M the face keys swap in pairs: A↔B and X↔Y count as
            // default, while A→A, B→B, X→X and Y→Y are highlighted. For example, type B with
            // mapping A is set true by the generic rule and then false here.
            if (Pro2AdvanceUI.getCurrentMode() == Pro2AdvanceUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_XINPUT_M) {
                Log.d(TAG,("GAMEPAD_MODE_SWIFT_XINPUT_M"));
                if (mapping.type == KeyMap.KeyMap_A && mapping.mapping == KeyMap.KeyMap_B) {
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_A && mapping.mapping == KeyMap.KeyMap_A) {
                    mapping.isHighlight = true;
                }

                if (mapping.type == KeyMap.KeyMap_B && mapping.mapping == KeyMap.KeyMap_A) {
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_B && mapping.mapping == KeyMap.KeyMap_B) {
                    mapping.isHighlight = true;
                }

                if (mapping.type == KeyMap.KeyMap_X && mapping.mapping == KeyMap.KeyMap_Y) {
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_X && mapping.mapping == KeyMap.KeyMap_X) {
                    mapping.isHighlight = true;
                }

                if (mapping.type == KeyMap.KeyMap_Y && mapping.mapping == KeyMap.KeyMap_X) {
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_Y && mapping.mapping == KeyMap.KeyMap_Y) {
                    mapping.isHighlight = true;
                }

            }
        }

    }

    private void handleBackMappingsHighlight(){
        if(backmappings == null){
            return;
        }

        // Same steps as handleMappingsHighlight for the back page, but without a run-once flag, so
        // each call reapplies S_KeyMappings.
        List<S_Mappings> list = S_KeyMappings.keyMappings;
        if(list != null) {
            for (Mapping mapping : backmappings) {
                for (int i = 0; i < list.size(); i++) {
                    S_Mappings s_mappings = list.get(i);
                    if(s_mappings.type == mapping.type){
                        Log.d(TAG,"mapping.mapping:"+mapping.mapping+"---s_mappings.mapping:"+s_mappings.mapping);
                        mapping.mapping = s_mappings.mapping;
                        Log.d(TAG,"mapping.mapping:"+mapping.mapping+"---s_mappings.type:"+s_mappings.type);
                        if(s_mappings.type != mapping.mapping) {
                            mapping.isHighlight = true;
                        } else {
                            mapping.isHighlight = false;
                        }

                        //Pro2
                        handlePro2(mapping);

                        break;
                    }
                }
            }
        }
    }

    public void setSave(){
        // utils.Const.lastExecuteTime is one timestamp read and written by setSave, setBack,
        // setClick and the four direction methods. For example, a move at t = 1000 ms blocks a
        // save or a click until t = 1300 ms.
        long currentTime = System.currentTimeMillis();
        if (currentTime - com.example.advanceandroidv2.utils.Const.lastExecuteTime < 300) {
            return; // 如果距离上次执行时间小于设定的時間，则直接返回
        }
        com.example.advanceandroidv2.utils.Const.lastExecuteTime = currentTime; // 记录当前执行时间

        Log.d(TAG,"filename:"+com.example.advanceandroidv2.utils.Const.filename+"---file_now:"+com.example.advanceandroidv2.utils.Const.file_now);
        // m_isshow stays 1 until writeCustomConfigDone runs, which blocks onTick and every click
        // handler that checks it.
        if(com.example.advanceandroidv2.utils.Const.filename.equals(com.example.advanceandroidv2.utils.Const.file_now)) {
            Const.m_isshow = 1;
            // Shown with the dark theme; writeCustomConfigDone dismisses it.
            WaitDialog.show(this, StringUtil.getLoading()).setTheme(DialogX.THEME.DARK);

            Pro2AdvanceUI.PrepareWrite(0);

            HIDChannel.writeCustomConfig();
        }
        // Also runs when no write through HIDChannel started; in that case m_isshow stays 0 and no
        // dialog appears.
        S_Pro2Advance.setSave();
    }

    public void setBack(){
        long currentTime = System.currentTimeMillis();
        if (currentTime - com.example.advanceandroidv2.utils.Const.lastExecuteTime < 300) {
            return; // 如果距离上次执行时间小于设定的時間，则直接返回
        }
        com.example.advanceandroidv2.utils.Const.lastExecuteTime = currentTime; // 记录当前执行时间

        // With the picker hidden, B leaves the screen. With it open, B closes it without changing
        // any mapping and returns focus to the marker whose type is typemapping.
        if(frame_setting.getVisibility() == View.GONE){
            Const.keyevent = 5;
            finish();
        }else {
            imgs = new ArrayList<>();

            frame_bg.removeAllViews();

            frame_setting.setVisibility(View.GONE);

            for(int i = 0; i < mappings.size(); i++) {
                if (mappings.get(i).type == typemapping) {
                    focus_view = mappings.get(i).mappingButton;
                    mappings.get(i).mappingButton.setFocus(1);
                }
            }

            for(int i = 0; i < backmappings.size(); i++) {
                if (backmappings.get(i).type == typemapping) {
                    focus_view = backmappings.get(i).mappingButton;
                    backmappings.get(i).mappingButton.setFocus(1);
                }
            }

            typemapping = -1;
        }
    }

    public void setLeft(){
        long currentTime = System.currentTimeMillis();
        if (currentTime - com.example.advanceandroidv2.utils.Const.lastExecuteTime < 300) {
            return; // 如果距离上次执行时间小于设定的時間，则直接返回
        }
        com.example.advanceandroidv2.utils.Const.lastExecuteTime = currentTime; // 记录当前执行时间

        // The front page has two columns: 10, 0, 1, 2, 3, 4 on the left and 11, 5, 6, 7, 8, 9 on
        // the right, paired row by row (11↔10, 5↔0 … 9↔4). For example, focus on 7 moves left to
        // 2.
        if(focus_view == mappings.get(11).mappingButton){
            mappings.get(11).mappingButton.setFocus(0);
            mappings.get(10).mappingButton.setFocus(1);
            focus_view = mappings.get(10).mappingButton;
            return;
        }

        if(focus_view == mappings.get(5).mappingButton){
            mappings.get(5).mappingButton.setFocus(0);
            mappings.get(0).mappingButton.setFocus(1);
            focus_view = mappings.get(0).mappingButton;
            return;
        }

        if(focus_view == mappings.get(6).mappingButton){
            mappings.get(6).mappingButton.setFocus(0);
            mappings.get(1).mappingButton.setFocus(1);
            focus_view = mappings.get(1).mappingButton;
            return;
        }

        if(focus_view == mappings.get(7).mappingButton){
            mappings.get(7).mappingButton.setFocus(0);
            mappings.get(2).mappingButton.setFocus(1);
            focus_view = mappings.get(2).mappingButton;
            return;
        }

        if(focus_view == mappings.get(8).mappingButton){
            mappings.get(8).mappingButton.setFocus(0);
            mappings.get(3).mappingButton.setFocus(1);
            focus_view = mappings.get(3).mappingButton;
            return;
        }

        if(focus_view == mappings.get(9).mappingButton){
            mappings.get(9).mappingButton.setFocus(0);
            mappings.get(4).mappingButton.setFocus(1);
            focus_view = mappings.get(4).mappingButton;
            return;
        }

        // From the back tab, left goes to the front tab. Only setTouch changes; page and the
        // visible frame stay as they are until setClick.
        if(focus_view == mapping_back){
            mapping_back.setTouch(0);
            mapping_top.setTouch(1);
            focus_view = mapping_top;
            return;
        }

        // The back page has a left column 0, 1, 5 and a right column 2, 3, 4, paired as 0↔2, 1↔3
        // and 5↔4.
        if(focus_view == backmappings.get(3).mappingButton){
            backmappings.get(3).mappingButton.setFocus(0);
            backmappings.get(1).mappingButton.setFocus(1);
            focus_view = backmappings.get(1).mappingButton;
            return;
        }

        if(focus_view == backmappings.get(2).mappingButton){
            backmappings.get(2).mappingButton.setFocus(0);
            backmappings.get(0).mappingButton.setFocus(1);
            focus_view = backmappings.get(0).mappingButton;
            return;
        }

        if(focus_view == backmappings.get(4).mappingButton){
            backmappings.get(4).mappingButton.setFocus(0);
            backmappings.get(5).mappingButton.setFocus(1);
            focus_view = backmappings.get(5).mappingButton;
            return;
        }

        // Cell moves are tried only while the picker holds cells, and only after every marker and
        // tab check has failed.
        if(imgs.size() == 0){
            return;
        }

        // Left moves one cell within a 4-wide row and stops at column 0: cells 0, 4, 8, 12 and the
        // lone 16 have no left move.
        if(focus_view == imgs.get(1)){
            imgs.get(1).setFocus(0);
            imgs.get(0).setFocus(1);
            focus_view = imgs.get(0);
            return;
        }

        if(focus_view == imgs.get(2)){
            imgs.get(2).setFocus(0);
            imgs.get(1).setFocus(1);
            focus_view = imgs.get(1);
            return;
        }

        if(focus_view == imgs.get(3)){
            imgs.get(3).setFocus(0);
            imgs.get(2).setFocus(1);
            focus_view = imgs.get(2);
            return;
        }

        if(focus_view == imgs.get(5)){
            imgs.get(5).setFocus(0);
            imgs.get(4).setFocus(1);
            focus_view = imgs.get(4);
            return;
        }

        if(focus_view == imgs.get(6)){
            imgs.get(6).setFocus(0);
            imgs.get(5).setFocus(1);
            focus_view = imgs.get(5);
            return;
        }

        if(focus_view == imgs.get(7)){
            imgs.get(7).setFocus(0);
            imgs.get(6).setFocus(1);
            focus_view = imgs.get(6);
            return;
        }

        if(focus_view == imgs.get(9)){
            imgs.get(9).setFocus(0);
            imgs.get(8).setFocus(1);
            focus_view = imgs.get(8);
            return;
        }

        if(focus_view == imgs.get(10)){
            imgs.get(10).setFocus(0);
            imgs.get(9).setFocus(1);
            focus_view = imgs.get(9);
            return;
        }

        if(focus_view == imgs.get(11)){
            imgs.get(11).setFocus(0);
            imgs.get(10).setFocus(1);
            focus_view = imgs.get(10);
            return;
        }

        if(focus_view == imgs.get(13)){
            imgs.get(13).setFocus(0);
            imgs.get(12).setFocus(1);
            focus_view = imgs.get(12);
            return;
        }

        if(focus_view == imgs.get(14)){
            imgs.get(14).setFocus(0);
            imgs.get(13).setFocus(1);
            focus_view = imgs.get(13);
            return;
        }

        if(focus_view == imgs.get(15)){
            imgs.get(15).setFocus(0);
            imgs.get(14).setFocus(1);
            focus_view = imgs.get(14);
            return;
        }
    }
    public void setRight(){
        long currentTime = System.currentTimeMillis();
        if (currentTime - com.example.advanceandroidv2.utils.Const.lastExecuteTime < 300) {
            return; // 如果距离上次执行时间小于设定的時間，则直接返回
        }
        com.example.advanceandroidv2.utils.Const.lastExecuteTime = currentTime; // 记录当前执行时间

        if(focus_view == mappings.get(10).mappingButton){
            mappings.get(10).mappingButton.setFocus(0);
            mappings.get(11).mappingButton.setFocus(1);
            focus_view = mappings.get(11).mappingButton;
            return;
        }

        if(focus_view == mappings.get(0).mappingButton){
            mappings.get(0).mappingButton.setFocus(0);
            mappings.get(5).mappingButton.setFocus(1);
            focus_view = mappings.get(5).mappingButton;
            return;
        }

        if(focus_view == mappings.get(1).mappingButton){
            mappings.get(1).mappingButton.setFocus(0);
            mappings.get(6).mappingButton.setFocus(1);
            focus_view = mappings.get(6).mappingButton;
            return;
        }

        if(focus_view == mappings.get(2).mappingButton){
            mappings.get(2).mappingButton.setFocus(0);
            mappings.get(7).mappingButton.setFocus(1);
            focus_view = mappings.get(7).mappingButton;
            return;
        }

        if(focus_view == mappings.get(3).mappingButton){
            mappings.get(3).mappingButton.setFocus(0);
            mappings.get(8).mappingButton.setFocus(1);
            focus_view = mappings.get(8).mappingButton;
            return;
        }

        if(focus_view == mappings.get(4).mappingButton){
            mappings.get(4).mappingButton.setFocus(0);
            mappings.get(9).mappingButton.setFocus(1);
            focus_view = mappings.get(9).mappingButton;
            return;
        }

        // Right from the front tab only moves the cursor to the back tab, without switching the
        // page.
        if(focus_view == mapping_top){
            mapping_top.setTouch(0);
            mapping_back.setTouch(1);
            focus_view = mapping_back;
            return;
        }

        if(focus_view == backmappings.get(0).mappingButton){
            backmappings.get(0).mappingButton.setFocus(0);
            backmappings.get(2).mappingButton.setFocus(1);
            focus_view = backmappings.get(2).mappingButton;
            return;
        }

        if(focus_view == backmappings.get(1).mappingButton){
            backmappings.get(1).mappingButton.setFocus(0);
            backmappings.get(3).mappingButton.setFocus(1);
            focus_view = backmappings.get(3).mappingButton;
            return;
        }

        if(focus_view == backmappings.get(5).mappingButton){
            backmappings.get(5).mappingButton.setFocus(0);
            backmappings.get(4).mappingButton.setFocus(1);
            focus_view = backmappings.get(4).mappingButton;
            return;
        }

        if(imgs.size() == 0){
            return;
        }

        // Right stops at column 3: cells 3, 7, 11, 15 and 16 have no right move.
        if(focus_view == imgs.get(0)){
            imgs.get(0).setFocus(0);
            imgs.get(1).setFocus(1);
            focus_view = imgs.get(1);
            return;
        }

        if(focus_view == imgs.get(1)){
            imgs.get(1).setFocus(0);
            imgs.get(2).setFocus(1);
            focus_view = imgs.get(2);
            return;
        }

        if(focus_view == imgs.get(2)){
            imgs.get(2).setFocus(0);
            imgs.get(3).setFocus(1);
            focus_view = imgs.get(3);
            return;
        }

        if(focus_view == imgs.get(4)){
            imgs.get(4).setFocus(0);
            imgs.get(5).setFocus(1);
            focus_view = imgs.get(5);
            return;
        }

        if(focus_view == imgs.get(5)){
            imgs.get(5).setFocus(0);
            imgs.get(6).setFocus(1);
            focus_view = imgs.get(6);
            return;
        }

        if(focus_view == imgs.get(6)){
            imgs.get(6).setFocus(0);
            imgs.get(7).setFocus(1);
            focus_view = imgs.get(7);
            return;
        }

        if(focus_view == imgs.get(8)){
            imgs.get(8).setFocus(0);
            imgs.get(9).setFocus(1);
            focus_view = imgs.get(9);
            return;
        }

        if(focus_view == imgs.get(9)){
            imgs.get(9).setFocus(0);
            imgs.get(10).setFocus(1);
            focus_view = imgs.get(10);
            return;
        }

        if(focus_view == imgs.get(10)){
            imgs.get(10).setFocus(0);
            imgs.get(11).setFocus(1);
            focus_view = imgs.get(11);
            return;
        }

        if(focus_view == imgs.get(12)){
            imgs.get(12).setFocus(0);
            imgs.get(13).setFocus(1);
            focus_view = imgs.get(13);
            return;
        }

        if(focus_view == imgs.get(13)){
            imgs.get(13).setFocus(0);
            imgs.get(14).setFocus(1);
            focus_view = imgs.get(14);
            return;
        }

        if(focus_view == imgs.get(14)){
            imgs.get(14).setFocus(0);
            imgs.get(15).setFocus(1);
            focus_view = imgs.get(15);
            return;
        }
    }
    public void setDown(){
        long currentTime = System.currentTimeMillis();
        if (currentTime - com.example.advanceandroidv2.utils.Const.lastExecuteTime < 300) {
            return; // 如果距离上次执行时间小于设定的時間，则直接返回
        }
        com.example.advanceandroidv2.utils.Const.lastExecuteTime = currentTime; // 记录当前执行时间

        if(focus_view == mappings.get(10).mappingButton){
            mappings.get(10).mappingButton.setFocus(0);
            mappings.get(0).mappingButton.setFocus(1);
            focus_view = mappings.get(0).mappingButton;
            return;
        }

        if(focus_view == mappings.get(0).mappingButton){
            mappings.get(0).mappingButton.setFocus(0);
            mappings.get(1).mappingButton.setFocus(1);
            focus_view = mappings.get(1).mappingButton;
            return;
        }

        if(focus_view == mappings.get(1).mappingButton){
            mappings.get(1).mappingButton.setFocus(0);
            mappings.get(2).mappingButton.setFocus(1);
            focus_view = mappings.get(2).mappingButton;
            return;
        }

        if(focus_view == mappings.get(2).mappingButton){
            mappings.get(2).mappingButton.setFocus(0);
            mappings.get(3).mappingButton.setFocus(1);
            focus_view = mappings.get(3).mappingButton;
            return;
        }

        if(focus_view == mappings.get(3).mappingButton){
            mappings.get(3).mappingButton.setFocus(0);
            mappings.get(4).mappingButton.setFocus(1);
            focus_view = mappings.get(4).mappingButton;
            return;
        }

        // The bottom marker of each front column drops to a tab: 4 goes to the front tab and 9 to
        // the back tab. Only setTouch(1) is called on the tab, so its look changes while page
        // stays the same.
        if(focus_view == mappings.get(4).mappingButton){
            mappings.get(4).mappingButton.setFocus(0);
            mapping_top.setTouch(1);
            focus_view = mapping_top;
            return;
        }

        if(focus_view == mappings.get(11).mappingButton){
            mappings.get(11).mappingButton.setFocus(0);
            mappings.get(5).mappingButton.setFocus(1);
            focus_view = mappings.get(5).mappingButton;
            return;
        }

        if(focus_view == mappings.get(5).mappingButton){
            mappings.get(5).mappingButton.setFocus(0);
            mappings.get(6).mappingButton.setFocus(1);
            focus_view = mappings.get(6).mappingButton;
            return;
        }

        if(focus_view == mappings.get(6).mappingButton){
            mappings.get(6).mappingButton.setFocus(0);
            mappings.get(7).mappingButton.setFocus(1);
            focus_view = mappings.get(7).mappingButton;
            return;
        }

        if(focus_view == mappings.get(7).mappingButton){
            mappings.get(7).mappingButton.setFocus(0);
            mappings.get(8).mappingButton.setFocus(1);
            focus_view = mappings.get(8).mappingButton;
            return;
        }

        if(focus_view == mappings.get(8).mappingButton){
            mappings.get(8).mappingButton.setFocus(0);
            mappings.get(9).mappingButton.setFocus(1);
            focus_view = mappings.get(9).mappingButton;
            return;
        }

        if(focus_view == mappings.get(9).mappingButton){
            mappings.get(9).mappingButton.setFocus(0);
            mapping_back.setTouch(1);
            focus_view = mapping_back;
            return;
        }

        if(focus_view == backmappings.get(0).mappingButton){
            backmappings.get(0).mappingButton.setFocus(0);
            backmappings.get(1).mappingButton.setFocus(1);
            focus_view = backmappings.get(1).mappingButton;
            return;
        }

        if(focus_view == backmappings.get(1).mappingButton){
            backmappings.get(1).mappingButton.setFocus(0);
            backmappings.get(5).mappingButton.setFocus(1);
            focus_view = backmappings.get(5).mappingButton;
            return;
        }

        if(focus_view == backmappings.get(2).mappingButton){
            backmappings.get(2).mappingButton.setFocus(0);
            backmappings.get(3).mappingButton.setFocus(1);
            focus_view = backmappings.get(3).mappingButton;
            return;
        }

        if(focus_view == backmappings.get(3).mappingButton){
            backmappings.get(3).mappingButton.setFocus(0);
            backmappings.get(4).mappingButton.setFocus(1);
            focus_view = backmappings.get(4).mappingButton;
            return;
        }

        // On the back page, 5 (bottom of the left column) goes to the front tab and 4 (bottom of
        // the right column) goes to the back tab, matching the front page.
        if(focus_view == backmappings.get(5).mappingButton){
            backmappings.get(5).mappingButton.setFocus(0);
            mapping_top.setTouch(1);
            focus_view = mapping_top;
            return;
        }

        if(focus_view == backmappings.get(4).mappingButton){
            backmappings.get(4).mappingButton.setFocus(0);
            mapping_back.setTouch(1);
            focus_view = mapping_back;
            return;
        }

        if(imgs.size() == 0){
            return;
        }

        // Down adds 4 to the cell index. From the last full row, 12–15, every cell goes to 16, the
        // only cell in row 4; 16 has no down move.
        if(focus_view == imgs.get(0)){
            imgs.get(0).setFocus(0);
            imgs.get(4).setFocus(1);
            focus_view = imgs.get(4);
            return;
        }

        if(focus_view == imgs.get(1)){
            imgs.get(1).setFocus(0);
            imgs.get(5).setFocus(1);
            focus_view = imgs.get(5);
            return;
        }

        if(focus_view == imgs.get(2)){
            imgs.get(2).setFocus(0);
            imgs.get(6).setFocus(1);
            focus_view = imgs.get(6);
            return;
        }

        if(focus_view == imgs.get(3)){
            imgs.get(3).setFocus(0);
            imgs.get(7).setFocus(1);
            focus_view = imgs.get(7);
            return;
        }

        if(focus_view == imgs.get(4)){
            imgs.get(4).setFocus(0);
            imgs.get(8).setFocus(1);
            focus_view = imgs.get(8);
            return;
        }

        if(focus_view == imgs.get(5)){
            imgs.get(5).setFocus(0);
            imgs.get(9).setFocus(1);
            focus_view = imgs.get(9);
            return;
        }

        if(focus_view == imgs.get(6)){
            imgs.get(6).setFocus(0);
            imgs.get(10).setFocus(1);
            focus_view = imgs.get(10);
            return;
        }

        if(focus_view == imgs.get(7)){
            imgs.get(7).setFocus(0);
            imgs.get(11).setFocus(1);
            focus_view = imgs.get(11);
            return;
        }

        if(focus_view == imgs.get(8)){
            imgs.get(8).setFocus(0);
            imgs.get(12).setFocus(1);
            focus_view = imgs.get(12);
            return;
        }

        if(focus_view == imgs.get(9)){
            imgs.get(9).setFocus(0);
            imgs.get(13).setFocus(1);
            focus_view = imgs.get(13);
            return;
        }

        if(focus_view == imgs.get(10)){
            imgs.get(10).setFocus(0);
            imgs.get(14).setFocus(1);
            focus_view = imgs.get(14);
            return;
        }

        if(focus_view == imgs.get(11)){
            imgs.get(11).setFocus(0);
            imgs.get(15).setFocus(1);
            focus_view = imgs.get(15);
            return;
        }

        if(focus_view == imgs.get(12)){
            imgs.get(12).setFocus(0);
            imgs.get(16).setFocus(1);
            focus_view = imgs.get(16);
            return;
        }

        if(focus_view == imgs.get(13)){
            imgs.get(13).setFocus(0);
            imgs.get(16).setFocus(1);
            focus_view = imgs.get(16);
            return;
        }

        if(focus_view == imgs.get(14)){
            imgs.get(14).setFocus(0);
            imgs.get(16).setFocus(1);
            focus_view = imgs.get(16);
            return;
        }

        if(focus_view == imgs.get(15)){
            imgs.get(15).setFocus(0);
            imgs.get(16).setFocus(1);
            focus_view = imgs.get(16);
            return;
        }
    }
    public void setUp(){
        long currentTime = System.currentTimeMillis();
        if (currentTime - com.example.advanceandroidv2.utils.Const.lastExecuteTime < 300) {
            return; // 如果距离上次执行时间小于设定的時間，则直接返回
        }
        com.example.advanceandroidv2.utils.Const.lastExecuteTime = currentTime; // 记录当前执行时间

        // 0 and 5 are the tops of the front columns and move up to the top pair, 10 and 11.
        if(focus_view == mappings.get(0).mappingButton){
            mappings.get(0).mappingButton.setFocus(0);
            mappings.get(10).mappingButton.setFocus(1);
            focus_view = mappings.get(10).mappingButton;
            return;
        }

        if(focus_view == mappings.get(1).mappingButton){
            mappings.get(1).mappingButton.setFocus(0);
            mappings.get(0).mappingButton.setFocus(1);
            focus_view = mappings.get(0).mappingButton;
            return;
        }

        if(focus_view == mappings.get(2).mappingButton){
            mappings.get(2).mappingButton.setFocus(0);
            mappings.get(1).mappingButton.setFocus(1);
            focus_view = mappings.get(1).mappingButton;
            return;
        }

        if(focus_view == mappings.get(3).mappingButton){
            mappings.get(3).mappingButton.setFocus(0);
            mappings.get(2).mappingButton.setFocus(1);
            focus_view = mappings.get(2).mappingButton;
            return;
        }

        if(focus_view == mappings.get(4).mappingButton){
            mappings.get(4).mappingButton.setFocus(0);
            mappings.get(3).mappingButton.setFocus(1);
            focus_view = mappings.get(3).mappingButton;
            return;
        }

        if(focus_view == mappings.get(5).mappingButton){
            mappings.get(5).mappingButton.setFocus(0);
            mappings.get(11).mappingButton.setFocus(1);
            focus_view = mappings.get(11).mappingButton;
            return;
        }

        if(focus_view == mappings.get(6).mappingButton){
            mappings.get(6).mappingButton.setFocus(0);
            mappings.get(5).mappingButton.setFocus(1);
            focus_view = mappings.get(5).mappingButton;
            return;
        }

        if(focus_view == mappings.get(7).mappingButton){
            mappings.get(7).mappingButton.setFocus(0);
            mappings.get(6).mappingButton.setFocus(1);
            focus_view = mappings.get(6).mappingButton;
            return;
        }

        if(focus_view == mappings.get(8).mappingButton){
            mappings.get(8).mappingButton.setFocus(0);
            mappings.get(7).mappingButton.setFocus(1);
            focus_view = mappings.get(7).mappingButton;
            return;
        }

        if(focus_view == mappings.get(9).mappingButton){
            mappings.get(9).mappingButton.setFocus(0);
            mappings.get(8).mappingButton.setFocus(1);
            focus_view = mappings.get(8).mappingButton;
            return;
        }

        if(focus_view == backmappings.get(5).mappingButton){
            backmappings.get(5).mappingButton.setFocus(0);
            backmappings.get(1).mappingButton.setFocus(1);
            focus_view = backmappings.get(1).mappingButton;
            return;
        }

        if(focus_view == backmappings.get(1).mappingButton){
            backmappings.get(1).mappingButton.setFocus(0);
            backmappings.get(0).mappingButton.setFocus(1);
            focus_view = backmappings.get(0).mappingButton;
            return;
        }

        if(focus_view == backmappings.get(4).mappingButton){
            backmappings.get(4).mappingButton.setFocus(0);
            backmappings.get(3).mappingButton.setFocus(1);
            focus_view = backmappings.get(3).mappingButton;
            return;
        }

        if(focus_view == backmappings.get(3).mappingButton){
            backmappings.get(3).mappingButton.setFocus(0);
            backmappings.get(2).mappingButton.setFocus(1);
            focus_view = backmappings.get(2).mappingButton;
            return;
        }

        // Up from a tab returns to the bottom of the matching column on the page now shown: page 0
        // gives front 4 or 9, and page 1 gives back 5 or 4.
        if(focus_view == mapping_top){
            mapping_top.setTouch(0);
            if(page == 0){
                mappings.get(4).mappingButton.setFocus(1);
                focus_view = mappings.get(4).mappingButton;
            }else {
                backmappings.get(5).mappingButton.setFocus(1);
                focus_view = backmappings.get(5).mappingButton;
            }

            return;
        }

        if(focus_view == mapping_back){
            mapping_back.setTouch(0);
            if(page == 0){
                mappings.get(9).mappingButton.setFocus(1);
                focus_view = mappings.get(9).mappingButton;
            }else {
                backmappings.get(4).mappingButton.setFocus(1);
                focus_view = backmappings.get(4).mappingButton;
            }

            return;
        }

        if(imgs.size() == 0){
            return;
        }

        // Up subtracts 4 from the cell index, so 16 goes to 12; row 0 has no up move.
        if(focus_view == imgs.get(4)){
            imgs.get(4).setFocus(0);
            imgs.get(0).setFocus(1);
            focus_view = imgs.get(0);
            return;
        }

        if(focus_view == imgs.get(5)){
            imgs.get(5).setFocus(0);
            imgs.get(1).setFocus(1);
            focus_view = imgs.get(1);
            return;
        }

        if(focus_view == imgs.get(6)){
            imgs.get(6).setFocus(0);
            imgs.get(2).setFocus(1);
            focus_view = imgs.get(2);
            return;
        }

        if(focus_view == imgs.get(7)){
            imgs.get(7).setFocus(0);
            imgs.get(3).setFocus(1);
            focus_view = imgs.get(3);
            return;
        }

        if(focus_view == imgs.get(8)){
            imgs.get(8).setFocus(0);
            imgs.get(4).setFocus(1);
            focus_view = imgs.get(4);
            return;
        }

        if(focus_view == imgs.get(9)){
            imgs.get(9).setFocus(0);
            imgs.get(5).setFocus(1);
            focus_view = imgs.get(5);
            return;
        }

        if(focus_view == imgs.get(10)){
            imgs.get(10).setFocus(0);
            imgs.get(6).setFocus(1);
            focus_view = imgs.get(6);
            return;
        }

        if(focus_view == imgs.get(11)){
            imgs.get(11).setFocus(0);
            imgs.get(7).setFocus(1);
            focus_view = imgs.get(7);
            return;
        }

        if(focus_view == imgs.get(12)){
            imgs.get(12).setFocus(0);
            imgs.get(8).setFocus(1);
            focus_view = imgs.get(8);
            return;
        }

        if(focus_view == imgs.get(13)){
            imgs.get(13).setFocus(0);
            imgs.get(9).setFocus(1);
            focus_view = imgs.get(9);
            return;
        }

        if(focus_view == imgs.get(14)){
            imgs.get(14).setFocus(0);
            imgs.get(10).setFocus(1);
            focus_view = imgs.get(10);
            return;
        }

        if(focus_view == imgs.get(15)){
            imgs.get(15).setFocus(0);
            imgs.get(11).setFocus(1);
            focus_view = imgs.get(11);
            return;
        }

        if(focus_view == imgs.get(16)){
            imgs.get(16).setFocus(0);
            imgs.get(12).setFocus(1);
            focus_view = imgs.get(12);
            return;
        }
    }
    public void setClick(){
        long currentTime = System.currentTimeMillis();
        if (currentTime - com.example.advanceandroidv2.utils.Const.lastExecuteTime < 300) {
            return; // 如果距离上次执行时间小于设定的時間，则直接返回
        }
        com.example.advanceandroidv2.utils.Const.lastExecuteTime = currentTime; // 记录当前执行时间

        // Pressing A on a tab switches the page but, unlike touching the tab, leaves focus_view on
        // the tab.
        if(focus_view == mapping_top){
            page = 0;
            settop();

            frame_top.setVisibility(View.VISIBLE);
            frame_back.setVisibility(View.GONE);
            return;
        }

        if(focus_view == mapping_back){
            page = 1;
            setback();

            frame_top.setVisibility(View.GONE);
            frame_back.setVisibility(View.VISIBLE);
            return;
        }

        // On a marker, the picker opens for that marker's type with its current mapping
        // preselected.
        for(int i = 0; i < mappings.size(); i++){
            if(mappings.get(i).mappingButton == focus_view){
                mappings.get(i).mappingButton.setFocus(0);

                Const.mappingActivity.setmapping(mappings.get(i).type,mappings.get(i).mapping);

                return;
            }
        }

        for(int i = 0; i < backmappings.size(); i++){
            if(backmappings.get(i).mappingButton == focus_view){
                backmappings.get(i).mappingButton.setFocus(0);
                Log.d("Test","当前选择的按键:"+backmappings.get(i).mapping);

                if ((backmappings.get(i).mapping == KeyMap.KeyMap_N) || (backmappings.get(i).mapping == KeyMap.KeyMap_P1) || (backmappings.get(i).mapping == KeyMap.KeyMap_P2)) {
                    Const.mappingActivity.setmapping(backmappings.get(i).type, KeyMap.KeyMap_N);
                } else {
                    Const.mappingActivity.setmapping(backmappings.get(i).type, backmappings.get(i).mapping);
                }

                return;
            }
        }

        // On a picker cell, the key is read from the cell's tag and the target type from
        // typemapping; the steps then match the cell touch handler built in
        // initSettingMappingButton.
        for(int i = 0; i < imgs.size(); i++){
            if(focus_view == imgs.get(i)){
                int value = (int)imgs.get(i).getTag();
                S_Mappings s_mappings = new S_Mappings(typemapping,value);
                List<S_Mappings> list = new ArrayList<>();
                list.add(s_mappings);
                updateMappings(list);

                //Pro2
                Pro2AdvanceUI.writeMappings(0);

                frame_setting.setVisibility(View.GONE);

                imgs = new ArrayList<>();

                frame_bg.removeAllViews();

                for(int j = 0; j < mappings.size(); j++) {
                    if (mappings.get(j).type == typemapping) {
                        focus_view = mappings.get(j).mappingButton;
                        mappings.get(j).mappingButton.setFocus(1);
                    }
                }

                for(int j = 0; j < backmappings.size(); j++) {
                    if (backmappings.get(j).type == typemapping) {
                        focus_view = backmappings.get(j).mappingButton;
                        backmappings.get(j).mappingButton.setFocus(1);
                    }
                }

                typemapping = -1;
            }
        }
    }
    @Override
    public void writeCustomConfigDone() {
        // Ignored unless keyevent is 6, so once onDestroy has set it to 5 no dialog or toast is
        // touched here.
        if (Const.keyevent != 6) {
            return;
        }
        // The dialog is dismissed and m_isshow returns to 0, which lets onTick and every guarded
        // touch handler act again; a toast then confirms the save.
        WaitDialog.dismiss();
        Const.m_isshow=0;
        Toast.makeText(this,StringUtil.getsavesuccess(),Toast.LENGTH_SHORT).show();
    }

    /**
     * Connection events need no action on this screen.
     */
    @Override
    public void onConnect(int state) {

    }

    @Override
    public void onConnectError(int error) {

    }

    @Override
    public void onDisConnect(int state) {
        // Losing the connection closes the screen; onDestroy then cancels polling and removes the
        // listeners.
        finish();
    }
}
