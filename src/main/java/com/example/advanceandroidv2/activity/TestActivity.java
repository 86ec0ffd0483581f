/*
 * Shows live controller input on a test screen. onCreate builds a fixed layout of indicator views
 * inside testFrameLayout, registers with BLEUtils for connection callbacks and starts a 20 ms
 * Timer. Each timer tick only posts a message to handler, whose handleMessage calls onTick on the
 * UI thread; onTick reads the static fields in Const (stick axes, trigger values, the Key bitmask
 * and keyevent) and pushes them into the views. onTick does nothing unless Const.keyevent is 3,
 * and each way out of the screen here (back view click, holding Turbo, onDestroy) sets it to 1.
 */
package com.example.advanceandroidv2.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.mode.Const;
import com.example.advanceandroidv2.mode.mapping.KeyMap;
import com.example.advanceandroidv2.utils.BLEUtils;
import com.example.advanceandroidv2.utils.LanguageUtils;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.utils.ViewCalculatUtil;
import com.example.advanceandroidv2.view.TestBackView;
import com.example.advanceandroidv2.view.test.Stick_View;
import com.example.advanceandroidv2.view.test.SticksTest_View;
import com.example.advanceandroidv2.view.test.TestView;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

public class TestActivity extends BaseActivity implements BLEUtils.BLEUtilsDelegate {
    private static final String TAG = "TestActivity";
    /**
     * Stick readouts: onTick passes them the axis values as signed percentages.
     */
    TestView r_view;
    TestView l_view;
    /**
     * Labelled "L3"/"R3"; onTick switches their focus state from the stick-click bits rather than
     * hiding them.
     */
    Stick_View l3_view;
    Stick_View r3_view;
    ImageView up_ima, down_ima, left_ima, right_ima;
    ImageView a_ima, b_ima, x_ima, y_ima, star_ima, home_ima, view_ima, menu_ima;
    ImageView lt_ima, rt_ima, lb_ima, rb_ima, p1_ima, p2_ima;
    TextView l_trigger, r_trigger;
    FrameLayout l_frame, r_frame, testFrameLayout;
    /**
     * Dot views; onTick places each one inside a square getCWidth(36) pixels wide.
     */
    SticksTest_View stick_l, stick_r;
    /**
     * Number of consecutive ticks with the Turbo bit set. Any tick without the bit resets it to 0,
     * so only an unbroken hold reaches the exit threshold in onTick.
     */
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // testFrameLayout must be assigned before initView and initBack, because both add every
        // child to it. initTimer runs after initView, so a tick never finds the view fields still
        // null.
        testFrameLayout = findViewById(R.id.testFrameLayout);
        addDelegate();
        initView();
        initBack();
        initTimer();
    }

    public void addDelegate() {
        Log.d(TAG, "addDelegate: ");
        // Registration is what makes BLEUtils call onDisConnect here. It is undone in onDestroy,
        // so callbacks stop once the activity is gone.
        BLEUtils.addDelegates(this);
    }

    private void removeDelegate() {
        BLEUtils.removeDelegates(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keyevent is set to 1 before the timer is cancelled, so a tick already queued in handler
        // returns early in onTick instead of updating views during teardown.
        Const.keyevent = 1;
        removeTimer();
        removeDelegate();
    }

    public void removeTimer() {
        // The null check makes a second call a no-op. Clearing viewtimerTask also lets initTimer
        // create a fresh timer if it is called again.
        if (viewtimerTask != null) {
            viewtimerTask.cancel();
            timer.cancel();
            viewtimerTask = null;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity. As a
     * result, handleMessage and onTick run on the UI thread, not on the Timer's thread, which
     * Android requires for touching views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onTick();
        }
    };

    private void onTick() {
        // Any other keyevent value leaves every view as it was on the last update.
        if (Const.keyevent != 3) return;
        // Scales a raw axis value to a percentage with truncating integer division: 64 gives
        // 6400/127 = 50, and -127 gives -100.
        int leftX = Const.left_x * 100 / 127;
        int leftY = Const.left_y * 100 / 127;
        l_view.setText(leftX, leftY);
        int rightX = Const.right_x * 100 / 127;
        int rightY = Const.right_y * 100 / 127;
        r_view.setText(rightX, rightY);
        // Shifts the axis to start at 0 and maps it onto the dot area: -127 gives 0, 128 gives the
        // full getCWidth(36), and 0 gives 127/255 of it, just under the middle.
        leftX = (Const.left_x + 127) * UIUtils.getCWidth(36) / 255;
        leftY = (UIUtils.getCWidth(36) * (Const.left_y + 127)) / 255;
        rightX = (UIUtils.getCWidth(36) * (Const.right_x + 127)) / 255;
        rightY = (UIUtils.getCWidth(36) * (Const.right_y + 127)) / 255;
        stick_l.setView(leftX, leftY);
        stick_r.setView(rightX, rightY);

        // Long arithmetic turns the 0..255 trigger into a whole percentage: 255 gives 100, and 128
        // gives 12800/255 = 50.
        l_trigger.setText(String.valueOf((Const.trigger_left * 100L / 255L)));
        int triggerPercent = (int) (Const.trigger_left * 100L / 255L);
        BigDecimal hundred = new BigDecimal(100);
        // The percentage divided by 100 and rounded to two decimals becomes the overlay alpha, so
        // 50 percent gives 0.50 and the highlight fades in as the trigger is pulled.
        BigDecimal leftAlphaDecimal = new BigDecimal(triggerPercent).divide(hundred, 2, BigDecimal.ROUND_HALF_UP);
        float leftAlpha = Float.valueOf(leftAlphaDecimal.toString());
        lt_ima.setAlpha(leftAlpha);
        // Moves the label by digit count so its text stays lined up over the bar: one digit sits
        // at 302, exactly 100 (three digits) at 288, and two digits at 295.
        if (Const.trigger_left * 100L / 255L < 10L) {
            l_trigger.setX(UIUtils.getCWidth(302));
        } else if (Const.trigger_left * 100L / 255L == 100L) {
            l_trigger.setX(UIUtils.getCWidth(288));
        } else {
            l_trigger.setX(UIUtils.getCWidth(295));
        }
        // Same percentage, alpha and fill steps as the left trigger. The right label keeps the x
        // it was given in initView.
        r_trigger.setText(String.valueOf(Const.trigger_right * 100L / 255L));
        triggerPercent = (int) (Const.trigger_right * 100L / 255L);
        BigDecimal rightAlphaDecimal = new BigDecimal(triggerPercent).divide(hundred, 2, BigDecimal.ROUND_HALF_UP);
        float rightAlpha = Float.valueOf(rightAlphaDecimal.toString());
        rt_ima.setAlpha(rightAlpha);
        // The fill height scales the 0..255 trigger onto the bar's getCWidth(52): 255 gives the
        // full height and 128 gives about half.
        int leftHeight = (int) (Const.trigger_left * UIUtils.getCWidth(52) / 255L);
        int rightHeight = (int) (Const.trigger_right * UIUtils.getCWidth(52) / 255L);
        // The bar keeps a width of 4 while its height follows the trigger. A fresh LayoutParams is
        // applied on each tick.
        FrameLayout.LayoutParams lparm = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(4), leftHeight);
        FrameLayout.LayoutParams rparm = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(4), rightHeight);
        l_frame.setLayoutParams(lparm);
        r_frame.setLayoutParams(rparm);
        // Keeps the bar's bottom edge at 106 so it grows upward. The background bar starts at y 54
        // and is 52 tall, so a full pull (height 52, y 54) covers it exactly, and 0 leaves an
        // empty bar at 106.
        l_frame.setY(UIUtils.getCWidth(106) - leftHeight);
        r_frame.setY(UIUtils.getCWidth(106) - rightHeight);
        // Const.Key holds one bit per pressed button
        if ((Const.Key & KeyMap.KeyMap_P2) > 0) {
            p2_ima.setVisibility(View.VISIBLE);
        } else {
            p2_ima.setVisibility(View.INVISIBLE);
        }
        if ((Const.Key & KeyMap.KeyMap_P1) > 0) {
            p1_ima.setVisibility(View.VISIBLE);
        } else {
            p1_ima.setVisibility(View.INVISIBLE);
        }
        if ((Const.Key & KeyMap.KeyMap_Up) > 0) {
            up_ima.setVisibility(View.VISIBLE);
        } else {
            up_ima.setVisibility(View.INVISIBLE);
        }
        if ((Const.Key & KeyMap.KeyMap_Down) > 0) {
            down_ima.setVisibility(View.VISIBLE);
        } else {
            down_ima.setVisibility(View.INVISIBLE);
        }
        if ((Const.Key & KeyMap.KeyMap_Left) > 0) {
            left_ima.setVisibility(View.VISIBLE);
        } else {
            left_ima.setVisibility(View.INVISIBLE);
        }
        if ((Const.Key & KeyMap.KeyMap_Right) > 0) {
            right_ima.setVisibility(View.VISIBLE);
        } else {
            right_ima.setVisibility(View.INVISIBLE);
        }
        // At one tick per 20 ms, the 100 ticks checked at the end of onTick take about two seconds
        // of holding.
        if ((Const.Key & KeyMap.KeyMap_Turbo) > 0) {
            count++;
            star_ima.setVisibility(View.VISIBLE);
        } else {
            count = 0;
            star_ima.setVisibility(View.INVISIBLE);
        }
        if ((Const.Key & KeyMap.KeyMap_Home) > 0) {
            home_ima.setVisibility(View.VISIBLE);
        } else {
            home_ima.setVisibility(View.INVISIBLE);
        }
        if ((Const.Key & KeyMap.KeyMap_Select) > 0) {
            view_ima.setVisibility(View.VISIBLE);
        } else {
            view_ima.setVisibility(View.INVISIBLE);
        }
        if ((Const.Key & KeyMap.KeyMap_Start) > 0) {
            menu_ima.setVisibility(View.VISIBLE);
        } else {
            menu_ima.setVisibility(View.INVISIBLE);
        }
        if ((Const.Key & KeyMap.KeyMap_A) > 0) {
            a_ima.setVisibility(View.VISIBLE);
        } else {
            a_ima.setVisibility(View.INVISIBLE);
        }
        if ((Const.Key & KeyMap.KeyMap_B) > 0) {
            b_ima.setVisibility(View.VISIBLE);
        } else {
            b_ima.setVisibility(View.INVISIBLE);
        }
        if ((Const.Key & KeyMap.KeyMap_X) > 0) {
            x_ima.setVisibility(View.VISIBLE);
        } else {
            x_ima.setVisibility(View.INVISIBLE);
        }
        if ((Const.Key & KeyMap.KeyMap_Y) > 0) {
            y_ima.setVisibility(View.VISIBLE);
        } else {
            y_ima.setVisibility(View.INVISIBLE);
        }
        if ((Const.Key & KeyMap.KeyMap_L1) > 0) {
            lb_ima.setVisibility(View.VISIBLE);
        } else {
            lb_ima.setVisibility(View.INVISIBLE);
        }
        if ((Const.Key & KeyMap.KeyMap_R1) > 0) {
            rb_ima.setVisibility(View.VISIBLE);
        } else {
            rb_ima.setVisibility(View.INVISIBLE);
        }
        if ((Const.Key & KeyMap.KeyMap_L3) > 0) {
            l3_view.setFocus(1);
        } else {
            l3_view.setFocus(0);
        }
        if ((Const.Key & KeyMap.KeyMap_R3) > 0) {
            r3_view.setFocus(1);
        } else {
            r3_view.setFocus(0);
        }
        // Holding the star button for 100 ticks leaves the test screen
        if (count == 100) {
            // Setting keyevent here stops onTick at once, so queued ticks cannot keep counting or
            // drawing before onDestroy runs.
            Const.keyevent = 1;
            finish();
        }
    }

    TimerTask viewtimerTask;
    Timer timer;

    private void initTimer() {
        // Prevents a second Timer from running alongside the first while a task is still
        // scheduled.
        if (viewtimerTask != null) {
            return;
        }
        viewtimerTask = new TimerTask() {
            @Override
            public void run() {
                // Message.obtain reuses a pooled message. The message carries no data because
                // onTick reads everything from Const.
                Message message = Message.obtain();
                handler.sendMessage(message);
            }
        };
        timer = new Timer();
        // The first tick comes after 20 ms and then every 20 ms. Timer runs the task on its own
        // background thread, which is why it only posts to handler.
        timer.schedule(viewtimerTask, 20L, 20L);
    }

    /**
     * Built when the activity is constructed and shared by several views: the two trigger labels
     * and both stick dots use the wrap-content params.
     */
    FrameLayout.LayoutParams trigger_params = ViewCalculatUtil.getFrameLayout(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Size of the trigger background bars. Its height of 52 is the same maximum that onTick gives
     * the highlight fill.
     */
    FrameLayout.LayoutParams triggerframe = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(4), UIUtils.getCWidth(52));
    FrameLayout.LayoutParams triggerbg_frame = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(30), UIUtils.getCWidth(54));
    FrameLayout.LayoutParams ltbg_frame = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(30), UIUtils.getCWidth(30));
    FrameLayout.LayoutParams lbbg_frame = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(30), UIUtils.getCWidth(21));
    FrameLayout.LayoutParams button1bg_frame = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(15), UIUtils.getCWidth(15));
    FrameLayout.LayoutParams button2bg_frame = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(6), UIUtils.getCWidth(11));
    FrameLayout.LayoutParams button3bg_frame = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(11), UIUtils.getCWidth(11));
    FrameLayout.LayoutParams direbg_frame = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(6), UIUtils.getCWidth(6));
    FrameLayout.LayoutParams backbuttonbg_frame = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(42), UIUtils.getCWidth(51));

    public void initView() {
        // Children of a FrameLayout draw in the order they are added. Each highlight image is
        // therefore added after its background at the same position so that it draws on top.
        FrameLayout l_trigger_bg = new FrameLayout(this);
        l_trigger_bg.setBackgroundColor(getResources().getColor(R.color.bgBarColor));
        l_trigger_bg.setX(UIUtils.getCWidth(325));
        l_trigger_bg.setY(UIUtils.getCWidth(54));
        // Background bar from y 54 to 106; l_frame, added later at the same x, fills it from the
        // bottom.
        testFrameLayout.addView(l_trigger_bg, triggerframe);

        FrameLayout r_trigger_bg = new FrameLayout(this);
        r_trigger_bg.setBackgroundColor(getResources().getColor(R.color.bgBarColor));
        r_trigger_bg.setX(UIUtils.getCWidth(485));
        r_trigger_bg.setY(UIUtils.getCWidth(54));
        testFrameLayout.addView(r_trigger_bg, triggerframe);

        l_trigger = new TextView(this);
        l_trigger.setText("0");
        l_trigger.setTextColor(getResources().getColor(R.color.test_trigger));
        l_trigger.setTextSize(UIUtils.getCWidth(5));
        // Starts at the one-digit position, matching the initial text "0" and onTick's rule for
        // values under 10.
        l_trigger.setX(UIUtils.getCWidth(302));
        l_trigger.setY(UIUtils.getCWidth(72));
        testFrameLayout.addView(l_trigger, trigger_params);

        r_trigger = new TextView(this);
        r_trigger.setText("0");
        r_trigger.setTextColor(getResources().getColor(R.color.test_trigger));
        r_trigger.setTextSize(UIUtils.getCWidth(5));
        r_trigger.setX(UIUtils.getCWidth(499));
        r_trigger.setY(UIUtils.getCWidth(72));
        testFrameLayout.addView(r_trigger, trigger_params);

        ImageView lt_ima_bg = new ImageView(this);
        lt_ima_bg.setX(UIUtils.getCWidth(345));
        lt_ima_bg.setY(UIUtils.getCWidth(52));
        lt_ima_bg.setImageResource(R.mipmap.trigger);
        testFrameLayout.addView(lt_ima_bg, triggerbg_frame);

        lt_ima = new ImageView(this);
        lt_ima.setX(UIUtils.getCWidth(345));
        lt_ima.setY(UIUtils.getCWidth(52));
        lt_ima.setImageResource(R.mipmap.test_trigger);
        // Starts fully transparent; onTick raises the alpha in proportion to the trigger.
        lt_ima.setAlpha(0f);
        testFrameLayout.addView(lt_ima, ltbg_frame);

        lb_ima = new ImageView(this);
        lb_ima.setX(UIUtils.getCWidth(345));
        lb_ima.setY(UIUtils.getCWidth(85));
        lb_ima.setImageResource(R.mipmap.test_button3);
        // Button overlays start hidden, and onTick shows them only while their bit is set in
        // Const.Key.
        lb_ima.setVisibility(View.INVISIBLE);
        testFrameLayout.addView(lb_ima, lbbg_frame);

        ImageView rt_ima_bg = new ImageView(this);
        rt_ima_bg.setX(UIUtils.getCWidth(439));
        rt_ima_bg.setY(UIUtils.getCWidth(52));
        rt_ima_bg.setImageResource(R.mipmap.trigger);
        testFrameLayout.addView(rt_ima_bg, triggerbg_frame);

        rt_ima = new ImageView(this);
        rt_ima.setX(UIUtils.getCWidth(439));
        rt_ima.setY(UIUtils.getCWidth(52));
        rt_ima.setImageResource(R.mipmap.test_trigger);
        rt_ima.setAlpha(0f);
        testFrameLayout.addView(rt_ima, ltbg_frame);

        rb_ima = new ImageView(this);
        rb_ima.setX(UIUtils.getCWidth(439));
        rb_ima.setY(UIUtils.getCWidth(85));
        rb_ima.setImageResource(R.mipmap.test_button3);
        rb_ima.setVisibility(View.INVISIBLE);
        testFrameLayout.addView(rb_ima, lbbg_frame);

        // Zero height, so the fill starts empty. onTick replaces these params with a height
        // derived from the trigger value.
        FrameLayout.LayoutParams frame_bar = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(4), UIUtils.getCWidth(0));
        l_frame = new FrameLayout(this);
        l_frame.setBackgroundColor(getResources().getColor(R.color.bgBarColor_HighLight));
        l_frame.setX(UIUtils.getCWidth(325));
        // Placed at the background bar's bottom edge (54 + 52), the point onTick measures the fill
        // upward from.
        l_frame.setY(UIUtils.getCWidth(106));
        testFrameLayout.addView(l_frame, frame_bar);

        r_frame = new FrameLayout(this);
        r_frame.setBackgroundColor(getResources().getColor(R.color.bgBarColor_HighLight));
        r_frame.setX(UIUtils.getCWidth(485));
        r_frame.setY(UIUtils.getCWidth(106));
        testFrameLayout.addView(r_frame, frame_bar);

        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(292), UIUtils.getCWidth(152));
        // Centred horizontally by gravity, while its setY supplies the vertical offset.
        frameLayout.gravity = Gravity.CENTER_HORIZONTAL;
        ImageView updateImageview = new ImageView(this);
        updateImageview.setImageResource(R.mipmap.ls_update);
        updateImageview.setY(UIUtils.getCWidth(131));
        testFrameLayout.addView(updateImageview, frameLayout);

        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(94), UIUtils.getCWidth(78));
        // The second argument is a label string supplied by StringUtil; onTick later sets the
        // numbers with setText.
        l_view = new TestView(this, StringUtil.getlstrick());
        l_view.setX(UIUtils.getCWidth(144));
        l_view.setY(UIUtils.getCWidth(158));
        testFrameLayout.addView(l_view, layoutParams);

        r_view = new TestView(this, StringUtil.getrstrick());
        r_view.setX(UIUtils.getCWidth(573));
        r_view.setY(UIUtils.getCWidth(158));
        testFrameLayout.addView(r_view, layoutParams);

        FrameLayout.LayoutParams layoutParams1 = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(94), UIUtils.getCWidth(20));
        l3_view = new Stick_View(this, "L3");
        l3_view.setX(UIUtils.getCWidth(144));
        l3_view.setY(UIUtils.getCWidth(242));
        testFrameLayout.addView(l3_view, layoutParams1);

        r3_view = new Stick_View(this, "R3");
        r3_view.setX(UIUtils.getCWidth(573));
        r3_view.setY(UIUtils.getCWidth(242));
        testFrameLayout.addView(r3_view, layoutParams1);

        a_ima = new ImageView(this);
        a_ima.setX(UIUtils.getCWidth(501));
        a_ima.setY(UIUtils.getCWidth(179));
        a_ima.setImageResource(R.mipmap.test_button4);
        a_ima.setVisibility(View.INVISIBLE);
        testFrameLayout.addView(a_ima, button1bg_frame);

        b_ima = new ImageView(this);
        b_ima.setX(UIUtils.getCWidth(516));
        b_ima.setY(UIUtils.getCWidth(164));
        b_ima.setImageResource(R.mipmap.test_button4);
        b_ima.setVisibility(View.INVISIBLE);
        testFrameLayout.addView(b_ima, button1bg_frame);

        x_ima = new ImageView(this);
        x_ima.setX(UIUtils.getCWidth(486));
        x_ima.setY(UIUtils.getCWidth(164));
        x_ima.setImageResource(R.mipmap.test_button4);
        x_ima.setVisibility(View.INVISIBLE);
        testFrameLayout.addView(x_ima, button1bg_frame);

        y_ima = new ImageView(this);
        y_ima.setX(UIUtils.getCWidth(501));
        y_ima.setY(UIUtils.getCWidth(150));
        y_ima.setImageResource(R.mipmap.test_button4);
        y_ima.setVisibility(View.INVISIBLE);
        testFrameLayout.addView(y_ima, button1bg_frame);

        view_ima = new ImageView(this);
        view_ima.setX(UIUtils.getCWidth(319));
        view_ima.setY(UIUtils.getCWidth(145));
        view_ima.setImageResource(R.mipmap.test_button1);
        view_ima.setVisibility(View.INVISIBLE);
        testFrameLayout.addView(view_ima, button2bg_frame);

        menu_ima = new ImageView(this);
        menu_ima.setX(UIUtils.getCWidth(486));
        menu_ima.setY(UIUtils.getCWidth(145));
        menu_ima.setImageResource(R.mipmap.test_button1);
        menu_ima.setVisibility(View.INVISIBLE);
        testFrameLayout.addView(menu_ima, button2bg_frame);

        star_ima = new ImageView(this);
        star_ima.setX(UIUtils.getCWidth(315));
        star_ima.setY(UIUtils.getCWidth(241));
        star_ima.setImageResource(R.mipmap.test_button2);
        star_ima.setVisibility(View.INVISIBLE);
        testFrameLayout.addView(star_ima, button3bg_frame);

        home_ima = new ImageView(this);
        home_ima.setX(UIUtils.getCWidth(486));
        home_ima.setY(UIUtils.getCWidth(241));
        home_ima.setImageResource(R.mipmap.test_button2);
        home_ima.setVisibility(View.INVISIBLE);
        testFrameLayout.addView(home_ima, button3bg_frame);

        up_ima = new ImageView(this);
        up_ima.setX(UIUtils.getCWidth(307));
        up_ima.setY(UIUtils.getCWidth(204));
        up_ima.setImageResource(R.mipmap.test_up);
        up_ima.setVisibility(View.INVISIBLE);
        testFrameLayout.addView(up_ima, direbg_frame);

        down_ima = new ImageView(this);
        down_ima.setX(UIUtils.getCWidth(307));
        down_ima.setY(UIUtils.getCWidth(226));
        down_ima.setImageResource(R.mipmap.test_down);
        down_ima.setVisibility(View.INVISIBLE);
        testFrameLayout.addView(down_ima, direbg_frame);

        left_ima = new ImageView(this);
        left_ima.setX(UIUtils.getCWidth(296));
        left_ima.setY(UIUtils.getCWidth(215));
        left_ima.setImageResource(R.mipmap.test_left);
        left_ima.setVisibility(View.INVISIBLE);
        testFrameLayout.addView(left_ima, direbg_frame);

        right_ima = new ImageView(this);
        right_ima.setX(UIUtils.getCWidth(317));
        right_ima.setY(UIUtils.getCWidth(215));
        right_ima.setImageResource(R.mipmap.test_right);
        right_ima.setVisibility(View.INVISIBLE);
        testFrameLayout.addView(right_ima, direbg_frame);

        stick_l = new SticksTest_View(this);
        stick_l.setX(UIUtils.getCWidth(284));
        stick_l.setY(UIUtils.getCWidth(153));
        testFrameLayout.addView(stick_l, trigger_params);

        // The right dot area sits lower than the left one (199 versus 153). onTick uses the same
        // 0..getCWidth(36) offsets for both.
        stick_r = new SticksTest_View(this);
        stick_r.setX(UIUtils.getCWidth(483));
        stick_r.setY(UIUtils.getCWidth(199));
        testFrameLayout.addView(stick_r, trigger_params);

        ImageView p1_ima_bg = new ImageView(this);
        p1_ima_bg.setImageResource(R.mipmap.p1_bg);
        p1_ima_bg.setY(UIUtils.getCWidth(281));
        p1_ima_bg.setX(UIUtils.getCWidth(439));
        testFrameLayout.addView(p1_ima_bg, backbuttonbg_frame);

        ImageView p2_ima_bg = new ImageView(this);
        p2_ima_bg.setImageResource(R.mipmap.p2_bg);
        p2_ima_bg.setY(UIUtils.getCWidth(281));
        p2_ima_bg.setX(UIUtils.getCWidth(330));
        testFrameLayout.addView(p2_ima_bg, backbuttonbg_frame);

        // p1_ima and p2_ima cover their background images exactly, with the same position and
        // params, so showing one swaps the image in place.
        p1_ima = new ImageView(this);
        p1_ima.setImageResource(R.mipmap.p1_enter);
        p1_ima.setY(UIUtils.getCWidth(281));
        p1_ima.setX(UIUtils.getCWidth(439));
        p1_ima.setVisibility(View.INVISIBLE);
        testFrameLayout.addView(p1_ima, backbuttonbg_frame);

        p2_ima = new ImageView(this);
        p2_ima.setImageResource(R.mipmap.p2_enter);
        p2_ima.setY(UIUtils.getCWidth(281));
        p2_ima.setX(UIUtils.getCWidth(330));
        p2_ima.setVisibility(View.INVISIBLE);
        testFrameLayout.addView(p2_ima, backbuttonbg_frame);
    }
    /**
     * Adds the tappable back view. Its click does what holding Turbo does: keyevent is set to 1
     * first, then the activity finishes.
     */
    private void initBack() {

        // In both layouts the view ends at the same right edge: 630 + 160 = 790 for Chinese and
        // 570 + 220 = 790 otherwise.
        FrameLayout.LayoutParams lParam = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(160), UIUtils.getCWidth(30));
        FrameLayout.LayoutParams lParam_en = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(220), UIUtils.getCWidth(30));
        TestBackView testBackView = new TestBackView(this);
        testBackView.setX(UIUtils.getCWidth(630));
        testBackView.setY(UIUtils.getCWidth(331));
        testBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Const.keyevent = 1;
                finish();
            }
        });
        // The width and x are chosen by the app's language so the wider non-Chinese text still
        // fits.
        if (LanguageUtils.isZh()) {
            testFrameLayout.addView(testBackView, lParam);
       } else {
            testBackView.setX(UIUtils.getCWidth(570));
            testFrameLayout.addView(testBackView, lParam_en);
        }
    }
    /**
     * A disconnect closes the screen, and the normal onDestroy teardown then stops the timer and
     * unregisters this delegate.
     */
    @Override
    public void onDisConnect(int state) {
        finish();
    }

    @Override
    public void onConnect(int state) {

    }

    @Override
    public void onConnectError(int state) {

    }

}
