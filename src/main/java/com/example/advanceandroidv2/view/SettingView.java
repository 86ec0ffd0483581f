/*
 * Builds the settings screen: an auto-update SwitchButton and a LanguageButton at fixed positions,
 * with touches on the whole frame hit-tested against raw coordinate bands. A press inside a band
 * highlights that row and records it in click. The release clears the highlights, acts on click
 * (toggling Setting.AutoUpdate and saving through DataSP), and resets click. Key-style navigation
 * works through select, which setselect, setclick, setDown and setChange read. setChange toggles
 * auto-update only while refresh is 0; it sets refresh to 1 itself, and RefreshUI_Hander sets it
 * back after its delay.
 */
package com.example.advanceandroidv2.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.example.advanceandroidv2.mode.Setting;
import com.example.advanceandroidv2.utils.Const;
import com.example.advanceandroidv2.utils.DataSP;
import com.example.advanceandroidv2.utils.LanguageUtils;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.utils.ViewCalculatUtil;

public class SettingView extends FrameLayout{
    LinearLayout scrolllayout;
    ScrollView mainscroller;
    SwitchButton autoUpdate;
    LanguageButton languageButton;
    /**
     * Set to 1 by a press on the auto-update band and to 2 by a press on the language band. The
     * release handler also branches on 3, 4 and 5, which pass 2, 1 and 0 to
     * LanguageUtils.changeLanguage.
     */
    int click = 0;
    /**
     * -1 means nothing is selected, 0 the auto-update row and 1 the language row; setDown moves
     * the selection from 0 to 1.
     */
    int select = -1;
    public SettingView(Context context) {
        super(context);
        initScroll();
        initView();
    }

    private void initScroll() {
        mainscroller = new ScrollView(getContext());
        FrameLayout.LayoutParams mainlayout = ViewCalculatUtil.getFrameLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mainscroller.setVerticalScrollBarEnabled(false);
        this.addView(mainscroller, mainlayout);
        FrameLayout.LayoutParams scrolllp = ViewCalculatUtil.getFrameLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        scrolllayout = new LinearLayout(getContext());
        scrolllayout.setOrientation(LinearLayout.VERTICAL);
        this.addView(scrolllayout, scrolllp);
    }

    private void initView() {
        FrameLayout.LayoutParams maplp = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(490), UIUtils.getCWidth(72));
        FrameLayout spacing = new FrameLayout(getContext());
        // The blank 62-unit spacer at the top matches the upper edge of the auto-update touch
        // band.
        FrameLayout.LayoutParams spacingParams = ViewCalculatUtil.getFrameLayout(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getCWidth(62));
        this.addView(spacing,spacingParams);
        autoUpdate = new SwitchButton(getContext(),"自动检查更新");
        // X centres the 490-wide row in the screen width minus 75. Taking getCWidth as unscaled, a
        // 1280-pixel width gives (1280 - 75 - 490) / 2 = 357.5.
        autoUpdate.setX((UIUtils.getWidthpixels()-UIUtils.getCWidth(75)-UIUtils.getCWidth(490))/2.0F);
        // The matching touch band in buttonListener is a separate fixed range, 62 to 134, so
        // moving this row means changing that band as well.
        autoUpdate.setY(UIUtils.getCWidth(108));
        this.addView(autoUpdate, maplp);
        // setClick is called only when the stored setting is on, so the switch starts out showing
        // the saved state.
        if(Setting.AutoUpdate){
            autoUpdate.setClick();
        }

        FrameLayout.LayoutParams brainwashNPClp = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(490), UIUtils.getCWidth(166));

        languageButton = new LanguageButton(getContext());
        languageButton.setX((UIUtils.getWidthpixels()-UIUtils.getCWidth(75)-UIUtils.getCWidth(490))/2.0F);
        // Touches on this row are detected by the band from 144 to 190 in buttonListener, not by
        // the row's own bounds.
        languageButton.setY(UIUtils.getCWidth(164));
        this.addView(languageButton, brainwashNPClp);

        // The listener sits on the whole frame and always returns true, so it consumes ACTION_DOWN
        // and also receives the ACTION_UP that follows.
        this.setOnTouchListener(buttonListener);
    }

    public void setselect(int num){
        select = num;
    }
    public int getselect(){
       return  select;
    }
    public void setup(){

    }
    /**
     * Both highlights are cleared first, and only select 0 highlights a row again; any other value
     * leaves both rows unhighlighted.
     */
    public void setclick(){
        autoUpdate.setTouch(0);
        languageButton.settouch(0);
        if(select == 0){
            autoUpdate.setTouch(1);
        }
    }
    public View.OnTouchListener buttonListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN: {
                    // The X test reuses the centred column from setX, and the Y test uses the band
                    // 62 to 134.
                    if(event.getX()>=(UIUtils.getWidthpixels()-UIUtils.getCWidth(75)-UIUtils.getCWidth(490))/2.0F&&event.getX()<=(UIUtils.getWidthpixels()-UIUtils.getCWidth(75)-UIUtils.getCWidth(490))/2.0F+UIUtils.getCWidth(490)
                            &&event.getY()>=UIUtils.getCWidth(62)&&event.getY()<=UIUtils.getCWidth(134)){
                        click = 1;
                        autoUpdate.setTouch(1);
                    }
                    // The two Y bands do not overlap, so one press sets at most one of click 1 or
                    // 2; a press outside both bands leaves click at 0.
                    if(event.getX()>=(UIUtils.getWidthpixels()-UIUtils.getCWidth(75)-UIUtils.getCWidth(490))/2.0F&&event.getX()<=(UIUtils.getWidthpixels()-UIUtils.getCWidth(75)-UIUtils.getCWidth(490))/2.0F+UIUtils.getCWidth(490)
                            &&event.getY()>=UIUtils.getCWidth(144)&&event.getY()<=UIUtils.getCWidth(190)){
                        click = 2;
                        languageButton.settouch(1);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // The highlights are cleared on every release, wherever the finger lifts; the
                    // action depends only on where the press began.
                    autoUpdate.setTouch(0);
                    languageButton.settouch(0);
                    if(click == 1){
                        // The toggle is skipped while setChange's refresh lock is 1.
                        if(refresh == 0){
                            initTimer();
                            Setting.AutoUpdate = !Setting.AutoUpdate;
                            DataSP.saveSetting();
                        }
                    }
                    else if(click == 3){
                        // Each language branch writes the choice to Const and Setting, applies it,
                        // saves it, and then resets the switch caption so that it shows in the new
                        // language.
                        Const.Language = "系统默认";
                        Setting.language = "系统默认";
                        LanguageUtils.changeLanguage(2);
                        DataSP.saveSetting();
                        autoUpdate.setText(StringUtil.getautoupdate());
                    }
                    else if(click == 4){
                        Const.Language = "简体中文";
                        Setting.language = "简体中文";
                        LanguageUtils.changeLanguage(1);
                        DataSP.saveSetting();
                        autoUpdate.setText(StringUtil.getautoupdate());
                    }
                    else if(click == 5){
                        Const.Language = "English";
                        Setting.language = "English";
                        LanguageUtils.changeLanguage(0);
                        DataSP.saveSetting();
                        autoUpdate.setText(StringUtil.getautoupdate());
                    }
                    // Resetting click means a later release with no matching press does nothing.
                    click = 0;
                    break;
                }
            }
            return true;
        }
    };
    /**
     * Only select 0 moves to 1 and moves the highlight to the language row; any other value leaves
     * everything unchanged.
     */
    public void setDown() {
        if(select == 0){
            select = 1;
            autoUpdate.setTouch(0);
            languageButton.settouch(1);
        }
    }
    /**
     * While refresh is 1, setChange ignores further calls until the handler resets it.
     */
    int refresh = 0;
    // Waits about 260 ms, then clears the refresh lock
    private  Handler RefreshUI_Hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int sleep = 0;
            while (sleep<26){
                try {
                    Thread.sleep(10);
                    sleep++;
                }catch (InterruptedException e){
                    throw new RuntimeException(e);
                }
            }
            refresh=0;
        }
    };
    public void initTimer() {
        // sendMessage queues the message, so the wait begins only after the current call returns,
        // and refresh stays 1 at least until then.
        RefreshUI_Hander.sendMessage(Message.obtain());
    }
    /**
     * A toggle happens only when select is 0 and refresh is 0, so two quick calls before the
     * handler finishes toggle the setting just once.
     */
    public void setChange() {
        if(select == 0){
            if(refresh == 0){
                Log.d("SettingView","refreshUI");
                refresh = 1;
                initTimer();
                Setting.AutoUpdate = !Setting.AutoUpdate;
                DataSP.saveSetting();
            }
        }
    }
}
