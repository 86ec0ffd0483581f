/*
 * An activity for typing a profile name and then creating, copying or renaming a platform profile
 * from it. The text field starts with the intent's "text" extra. It is confirmed either by the
 * on-screen round view or by the gamepad A key, which a Timer polls every 20 ms by posting ticks
 * to a main-thread Handler. The B key or the back view leaves without saving. Static fields in
 * Const decide which action runs and what counts as a duplicate: file_now, filename,
 * filename_temp, rename and platFormActivity. The BLE delegate and Const.platReNameActivity
 * registrations are both undone in onDestroy, and a BLE disconnect finishes the screen.
 */
package com.example.advanceandroidv2.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.gamepad.Pro2AdvanceUI;
import com.example.advanceandroidv2.mode.mapping.KeyMap;
import com.example.advanceandroidv2.utils.BLEUtils;
import com.example.advanceandroidv2.utils.Const;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.utils.ViewCalculatUtil;
import com.example.advanceandroidv2.view.Back_View;
import com.example.advanceandroidv2.view.RoundView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Of the three BLE callbacks, only the disconnect callback has an effect.
 */
public class PlatReNameActivity extends BaseActivity implements BLEUtils.BLEUtilsDelegate {

    private static final String TAG = "PlatReNameActivity";
    FrameLayout platrenameFrameLayout;
    EditText editText;
    /**
     * getStringExtra returns null when the extra is absent, so this default is replaced by null in
     * that case.
     */
    String text = "";
    TimerTask viewtimerTask;
    Timer timer;
    TextView tisp_text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platrename);
        platrenameFrameLayout = (FrameLayout) findViewById(R.id.platreanameFrameLayout);
        // Registration happens before the views exist, so a disconnect reported this early would
        // call finish before any UI is built.
        addDelegate();
        text = getIntent().getStringExtra("text");
        initView();
        initBack();
        initTimer();
        // Publishing the instance lets other code call setText, setView and getText on this screen
        // while it is alive.
        Const.platReNameActivity = this;
    }

    public void addDelegate() {
        Log.d(TAG,"addDelegate: ");
        BLEUtils.addDelegates(this);
    }

    private void removeDelegate(){
        BLEUtils.removeDelegates(this);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before removeTimer, so a message already queued by the last tick reaches onTick and
        // returns at once.
        com.example.advanceandroidv2.mode.Const.keyevent = 2;
        removeTimer();
        removeDelegate();
        // The instance check keeps a newer screen's registration from being wiped when an older
        // instance is destroyed after it.
        if (Const.platReNameActivity == this) {
            Const.platReNameActivity = null;
        }
    }

    /**
     * The null guard makes a second call do nothing. Both the task and the Timer thread are
     * cancelled, but only the task reference is cleared.
     */
    public void removeTimer(){
        if(viewtimerTask != null){
            viewtimerTask.cancel();
            timer.cancel();
            viewtimerTask = null;
        }
    }

    /**
     * The early return stops a second call from starting a second Timer while one is running.
     */
    private void initTimer(){
        if(viewtimerTask != null) return;
        // Created on the main thread in onCreate, so handleMessage and the UI calls in onTick run
        // there and not on the Timer thread.
        Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                onTick();
            }
        };
        viewtimerTask = new TimerTask(){
            @Override
            public void run() {
                // The message carries no data; its arrival on the handler is the whole signal.
                Message message = Message.obtain();

                handler.sendMessage(message);
            }};
        timer = new Timer();
        // The first run is after 20 ms and then every 20 ms, so about 50 ticks a second.
        timer.schedule(viewtimerTask, 20, 20);
    }

    /**
     * Holds 1 from the tick that first sees A pressed until the tick that sees it released,
     * otherwise 0.
     */
    int clickset = 0;
    private void onTick(){
        // Ticks act only while the shared keyevent value is 4. Every exit path in this class sets
        // it to 2, so later ticks are ignored.
        if(com.example.advanceandroidv2.mode.Const.keyevent != 4){
            return;
        } else{
            // Key is tested as a bitmask. For example, tick one sees the A bit and sets clickset
            // to 1. Tick two sees it cleared, so the next check resets clickset and calls
            // setClick.
            if((com.example.advanceandroidv2.mode.Const.Key & KeyMap.KeyMap_A)>0){
                clickset = 1;
            }
            // Confirm fires once, on the first tick after the A key is released, so holding the button
            // never repeats it; clickset remembers that the press was seen.
            if(clickset==1 && (com.example.advanceandroidv2.mode.Const.Key & KeyMap.KeyMap_A)<=0){
                clickset = 0;
                setClick();
            }
            // The B key is tested on every tick while held, so the 200 ms guard in setBack is
            // what stops repeated finishes.
            if((com.example.advanceandroidv2.mode.Const.Key&KeyMap.KeyMap_B)>0){
                setBack();
            }
        }
    }


    /**
     * Three views are stacked and centred horizontally: a title, the name field and a hidden tip
     * line. Their vertical offsets of 118, 180 and 230 are scaled through UIUtils.getCWidth.
     */
    private void initView(){
        FrameLayout.LayoutParams layout1 = ViewCalculatUtil.getFrameLayout(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layout1.gravity = Gravity.CENTER_HORIZONTAL;
        TextView textView  = new TextView(this);
        textView.setText(StringUtil.getprofilename());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(UIUtils.getCWidth(8));
        textView.setY(UIUtils.getCWidth(118));
        platrenameFrameLayout.addView(textView,layout1);

        FrameLayout.LayoutParams layout2 = ViewCalculatUtil.getFrameLayout(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layout2.gravity = Gravity.CENTER_HORIZONTAL;
        editText = new EditText(this);
        editText.setHint(StringUtil.getentername());
        editText.setHintTextColor(getResources().getColor(R.color.menu_text));
        editText.setTextSize(UIUtils.getCWidth(6));
        editText.setTextCursorDrawable(R.drawable.selector_cursor);
        editText.getBackground().setColorFilter(getResources().getColor(R.color.edit_line), PorterDuff.Mode.SRC_IN);
        editText.setY(UIUtils.getCWidth(180));
        editText.setTextColor(Color.WHITE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // This also fires for the requestFocus call at the end of initView, which is how the
        // keyboard opens on entry.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    //需要调用某方法实现自动打开键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInputFromWindow(editText.getWindowToken(), 0, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false for other actions leaves them to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //需要调用某方法实现自动关闭键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        // The field is filled after its listeners are attached and before it is added to the
        // layout.
        editText.setText(text);
        platrenameFrameLayout.addView(editText,layout2);

        FrameLayout.LayoutParams layout3 = ViewCalculatUtil.getFrameLayout(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layout3.gravity = Gravity.CENTER_HORIZONTAL;
        tisp_text  = new TextView(this);
        tisp_text.setY(UIUtils.getCWidth(230));
        tisp_text.setText(StringUtil.getprofileexist());
        tisp_text.setTextColor(getResources().getColor(R.color.lineColor_highlight));
        // INVISIBLE rather than GONE keeps the tip's space reserved until setView shows it.
        tisp_text.setVisibility(View.INVISIBLE);
        platrenameFrameLayout.addView(tisp_text,layout3);
        editText.requestFocus();

    }

    public void setText(String t){
        editText.setText(t);
    }

    /**
     * Once shown, the tip stays visible; later calls only replace its message.
     */
    public void setView(String t){
        tisp_text.setVisibility(View.VISIBLE);
        tisp_text.setText(t);
    }

    /**
     * The text is not trimmed, so a name made only of spaces passes the empty check.
     */
    public String getText(){
        return editText.getText().toString();
    }

    private void initBack(){
        // Both buttons share these params, an 82 by 30 box scaled by getCWidth, and differ only in
        // their x positions.
        FrameLayout.LayoutParams layout2 = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(82), UIUtils.getCWidth(30));

        // The confirm view runs the save logic; the back view below leaves without saving.
        RoundView confirm = new RoundView(this,2);
        confirm.setX(UIUtils.getCWidth(708));
        confirm.setY(UIUtils.getCWidth(331));
        platrenameFrameLayout.addView(confirm,layout2);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getText().equals("")){
                    setView(StringUtil.getnamenotbe());
                } else {
                    // The scan skips the entry equal to file_now, so keeping the current name is
                    // not caught here. With list [a, b], file_now "a" and input "a", the loop
                    // finds nothing, and the file_now comparison below then shows the exists tip.
                    boolean exists = false;
                    if(Const.filename_temp != null){
                        for (int i=0;i<Const.filename_temp.size();i++){
                            if(!Const.filename_temp.get(i).equals(Const.file_now)){
                                if(Const.filename_temp.get(i).equals(getText())){
                                    exists = true;
                                    setView(StringUtil.getprofileexist());
                                    break;
                                }
                            }
                        }
                    }
                    if(exists){
                        return;
                    }

                    // The name is also rejected when it matches Const.filename, even if that name
                    // is absent from filename_temp.
                    if(Const.filename.equals(getText())){
                        setView(StringUtil.getprofileexist());
                    } else if(Const.file_now.equals(getText())){
                        setView(StringUtil.getprofileexist());
                    } else {
                        // An empty file_now means no profile is selected, so this branch creates
                        // one. file_now is set before createfile runs, the platform list is
                        // refreshed and focused on the new name, and controllerfile is reset.
                        // Const.platFormActivity must be non-null on every success path.
                        if (Const.file_now.equals("")){
                            Log.d(TAG, "销毁当前Activity3");
                            Const.file_now = getText();
                            Pro2AdvanceUI.createfile(getText());
                            Const.platFormActivity.refreshView();
                            Const.platFormActivity.setFileFocus(getText());
                            Const.controllerfile = 0;
                            com.example.advanceandroidv2.mode.Const.keyevent = 2;
                            PlatReNameActivity.this.finish();
                        } else {
                            // rename equal to 0 selects copying the current profile under the new
                            // name; any other value renames it. Both paths clear file_now
                            // afterwards.
                            if(Const.rename == 0){
                                Log.d(TAG, "销毁当前Activity1");
                                Pro2AdvanceUI.copyPlatFile(getText());
                                Const.file_now = "";
                                Const.platFormActivity.refreshView();
                                Const.platFormActivity.setFileFocus(getText());
                                com.example.advanceandroidv2.mode.Const.keyevent = 2;
                                PlatReNameActivity.this.finish();
                            } else {
                                Log.d(TAG, "销毁当前Activity2");
                                // The flag is reset before the rename call, so the next confirm
                                // defaults to the copy path unless rename is set again.
                                Const.rename = 0;
                                Pro2AdvanceUI.renamePlatFile(getText());
                                Const.file_now = "";
                                Const.platFormActivity.refreshView();
                                Const.platFormActivity.setFileFocus(getText());
                                com.example.advanceandroidv2.mode.Const.keyevent = 2;
                                PlatReNameActivity.this.finish();
                            }

                        }
                    }
                }
            }
        });

        Back_View back_view = new Back_View(this);
        back_view.setX(UIUtils.getCWidth(614));
        back_view.setY(UIUtils.getCWidth(331));
        back_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only keyevent is reset; none of the Const profile fields are touched, so leaving
                // this way saves nothing.
                com.example.advanceandroidv2.mode.Const.keyevent = 2;
                PlatReNameActivity.this.finish();
            }
        });
        platrenameFrameLayout.addView(back_view,layout2);
    }

    /**
     * lastExecuteTime is shared with setClick, so the two calls guard each other. A confirm at
     * t=1000 followed by B at t=1150 is 150 ms apart, so the B press is ignored.
     */
    public void setBack(){
        long currentTime = System.currentTimeMillis();
        if (currentTime - Const.lastExecuteTime >= 200) {
            Const.lastExecuteTime = currentTime;
            com.example.advanceandroidv2.mode.Const.keyevent = 2;
            PlatReNameActivity.this.finish();
        }
    }

    /**
     * This repeats the confirm view's validation and save branches for the gamepad path behind the
     * 200 ms guard, so any rule change has to be made in both places.
     */
    public void setClick(){
        long currentTime = System.currentTimeMillis();
        if (currentTime - Const.lastExecuteTime >= 200) {
            Const.lastExecuteTime = currentTime;
            if (getText().equals("")){
                setView(StringUtil.getnamenotbe());
            } else {
                boolean exists = false;
                if(Const.filename_temp != null){
                    for (int i=0;i<Const.filename_temp.size();i++){
                        if(!Const.filename_temp.get(i).equals(Const.file_now)){
                            if(Const.filename_temp.get(i).equals(getText())){
                                exists = true;
                                setView(StringUtil.getprofileexist());
                                break;
                            }
                        }
                    }
                }
                if(exists){
                    return;
                }

                if(Const.filename.equals(getText())){
                    setView(StringUtil.getprofileexist());
                } else if(Const.file_now.equals(getText())){
                    setView(StringUtil.getprofileexist());
                } else {
                    if (Const.file_now.equals("")){
                        Log.d(TAG, "销毁当前Activity3");
                        Const.file_now = getText();
                        Pro2AdvanceUI.createfile(getText());
                        Const.platFormActivity.refreshView();
                        Const.platFormActivity.setFileFocus(getText());
                        Const.controllerfile = 0;
                        com.example.advanceandroidv2.mode.Const.keyevent = 2;
                        PlatReNameActivity.this.finish();
                    } else {
                        if(Const.rename == 0){
                            Log.d(TAG, "销毁当前Activity1");
                            Pro2AdvanceUI.copyPlatFile(getText());
                            Const.file_now = "";
                            Const.platFormActivity.refreshView();
                            Const.platFormActivity.setFileFocus(getText());
                            com.example.advanceandroidv2.mode.Const.keyevent = 2;
                            PlatReNameActivity.this.finish();
                        } else {
                            Log.d(TAG, "销毁当前Activity2");
                            Const.rename = 0;
                            Pro2AdvanceUI.renamePlatFile(getText());
                            Const.file_now = "";
                            Const.platFormActivity.refreshView();
                            Const.platFormActivity.setFileFocus(getText());
                            com.example.advanceandroidv2.mode.Const.keyevent = 2;
                            PlatReNameActivity.this.finish();
                        }

                    }
                }
            }
        }

    }

    @Override
    public void onConnect(int mConnectionState) {

    }

    @Override
    public void onConnectError(int state) {

    }

    /**
     * Finishing leads to onDestroy, which cancels the timer and removes this delegate.
     */
    @Override
    public void onDisConnect(int mConnectionState) {
        finish();
    }
}
