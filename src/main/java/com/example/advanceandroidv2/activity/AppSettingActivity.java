/*
 * Builds a settings screen in code: a back control that finishes the activity, then a vertically
 * scrolling column holding a round header view, an auto-update switch and a language button. One
 * touch listener on that column maps the touch's vertical position to a row. On press it
 * highlights the row, and on release it acts only if the finger is still in that same row. Tapping
 * the language row adds or removes three option rows through setshow and sethide. Picking an
 * option stores the language, saves settings and relaunches MainActivity in a fresh task. The
 * activity registers itself in Const when created and removes that reference on destroy only if it
 * still points to this instance.
 */
package com.example.advanceandroidv2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.mode.Setting;
import com.example.advanceandroidv2.utils.Const;
import com.example.advanceandroidv2.utils.DataSP;
import com.example.advanceandroidv2.utils.LanguageUtils;
import com.example.advanceandroidv2.utils.PIDVID;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.utils.ViewCalculatUtil;
import com.example.advanceandroidv2.view.About.AboutRound_View;
import com.example.advanceandroidv2.view.LanguageButton;
import com.example.advanceandroidv2.view.LanguageSettingView;
import com.example.advanceandroidv2.view.SettingBackView;
import com.example.advanceandroidv2.view.SwitchButton;

//app设置
public class AppSettingActivity extends BaseActivity {

    private static final String TAG = "AppSettingActivity";

    FrameLayout appsettingFrameLayout;

    LinearLayout scrolllayout;

    /**
     * 0 while the language option rows are hidden and 1 while they are shown; only the language
     * row flips it, and choosing an option resets it to 0.
     */
    int m_show = 0;
    /**
     * Row pressed in the current gesture: 0 auto-update, 1 language, 2 to 4 the options, -1 none.
     * Release acts only on the row whose index matches, so pressing one row and releasing on
     * another does nothing.
     */
    int select = -1;

    LanguageButton languageButton;

    /**
     * These three views are non-null only while the option list is shown; sethide sets them back
     * to null.
     */
    LanguageSettingView default_view;
    LanguageSettingView china_view;
    LanguageSettingView english_view;

    SwitchButton autoUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, and initSetting needs appsettingFrameLayout
        // already found.
        setContentView(R.layout.activity_appsetting);
        appsettingFrameLayout = findViewById(R.id.appsettingFrameLayout);
        initSetting();
        Const.appSettingActivity = this;
    }


    private void initSetting() {
        // Every size and position goes through UIUtils.getCWidth, so the layout scales with the
        // screen; the back control is 50 by 30 units placed at (21, 17).
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(50), UIUtils.getCWidth(30));
        SettingBackView settingBackView = new SettingBackView(this);
        settingBackView.setX(UIUtils.getCWidth(21));
        settingBackView.setY(UIUtils.getCWidth(17));
        settingBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        appsettingFrameLayout.addView(settingBackView, layoutParams);

        ScrollView scrollView = new ScrollView(this);
        // The scroll view starts at y = 49 units and is the screen height minus 94 units tall. It
        // is 490 units wide and centred horizontally: if 490 units were 980 px on a 1080 px
        // screen, x = (1080 − 980) / 2 = 50.
        FrameLayout.LayoutParams layoutParams4 = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(490), (int) (UIUtils.getHeightpixels() - UIUtils.getCWidth(94)));
        scrollView.setVerticalScrollBarEnabled(false);//设置垂直滚动条不可见
        scrollView.setX((UIUtils.getWidthpixels() - UIUtils.getCWidth(490)) / 2f);
        scrollView.setY(UIUtils.getCWidth(49));
        appsettingFrameLayout.addView(scrollView, layoutParams4);

        FrameLayout.LayoutParams layoutParams5 = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(490), FrameLayout.LayoutParams.WRAP_CONTENT);
        // The column wraps its content, so it grows when the option rows are appended below the
        // three fixed rows.
        scrolllayout = new LinearLayout(this);
        scrolllayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(scrolllayout, layoutParams5);

        // Each fixed row is 56 units tall: header 0–56, switch 56–112, language 112–168. The touch
        // bands use the first 46 units of each row (56–102 and 112–158).
        FrameLayout.LayoutParams layoutParams2 = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(490), UIUtils.getCWidth(56 ));
        AboutRound_View roundView = new AboutRound_View(this);
        scrolllayout.addView(roundView, layoutParams2);


        autoUpdate = new SwitchButton(this, StringUtil.getautoupdate());
        scrolllayout.addView(autoUpdate, layoutParams2);
        // setClick is applied once when the saved flag is on; the release handler makes the same
        // call when it flips that flag.
        if(Setting.AutoUpdate){
            autoUpdate.setClick();
        }


        languageButton = new LanguageButton(this);
        scrolllayout.addView(languageButton,layoutParams2);


        //设置消息分发控制
        scrolllayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getY is relative to the column itself, so the row bands stay correct when
                // scrolled. Returning true claims the gesture, so the later release or cancel
                // arrives here.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //自动更新
                        if(event.getY() > UIUtils.getCWidth(56) && event.getY() <= UIUtils.getCWidth(102)){
                            select = 0;
                            autoUpdate.setTouch(1);
                        }
                        //选择语言
                        if(event.getY() > UIUtils.getCWidth(112) && event.getY() <= UIUtils.getCWidth(158)){
                            select = 1;
                            languageButton.settouch(1);
                        }
                        //默认语言
                        if(event.getY() > UIUtils.getCWidth(168) && event.getY() <= UIUtils.getCWidth(198)){
                            // Option rows are 40 units tall starting at 168 (168–208, 208–248,
                            // 248–288); each band covers only the first 30 units of its row.
                            select = 2;
                            default_view.settouch(1);
                        }
                        //中文
                        if(event.getY() > UIUtils.getCWidth(208) && event.getY() <= UIUtils.getCWidth(238)){
                            select = 3;
                            china_view.settouch(1);
                        }
                        //英语
                        if(event.getY() > UIUtils.getCWidth(248) && event.getY() <= UIUtils.getCWidth(278)){
                            select = 4;
                            english_view.settouch(1);
                        }
                        break;
                    // A cancel (the scroll view took the drag) acts on no row: select is reset,
                    // then the release below clears every highlight.
                    case MotionEvent.ACTION_CANCEL:
                        select = -1;
                    case MotionEvent.ACTION_UP:
                        //自动更新
                        if(event.getY() > UIUtils.getCWidth(56) && event.getY() <= UIUtils.getCWidth(102) && select == 0){
                            // The switch's look and Setting.AutoUpdate change together, and the
                            // setting is written at once.
                            autoUpdate.setClick();
                            Setting.AutoUpdate = !Setting.AutoUpdate;
                            DataSP.saveSetting();
                        }
                        //选择语言
                        if(event.getY() > UIUtils.getCWidth(112) && event.getY() <= UIUtils.getCWidth(158) && select == 1){
                            // A repeated tap on the language row closes the list it opened.
                            if(m_show == 0){

                                m_show = 1;
                                setshow();
                                languageButton.setshow(1);
                            }
                            else {

                                m_show = 0;
                                languageButton.setshow(0);
                                sethide();
                            }
                        }
                        //默认语言
                        if(event.getY() > UIUtils.getCWidth(168) && event.getY() <= UIUtils.getCWidth(198) && default_view != null && select == 2){

                            // The same label goes into both Const.Language and Setting.language
                            // before saving; the changeLanguage codes pair 2 with default, 1 with
                            // Chinese and 0 with English.
                            Const.Language = "系统默认";
                            Setting.language = "系统默认";

                            LanguageUtils.changeLanguage(2);
                            DataSP.saveSetting();
                            // The list is closed and the button state reset before the relaunch.
                            sethide();
                            m_show = 0;
                            languageButton.setshow(0);
                            languageButton.settouch(0);
                            Log.d(TAG,"系统默认");
                            //重启
                            Intent intent = new Intent(AppSettingActivity.this,MainActivity.class);
                            // These flags clear the current task's activities, this one included,
                            // and start MainActivity as the root of a new task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                        //中文 chinese

                        if(event.getY() > UIUtils.getCWidth(208) && event.getY() <= UIUtils.getCWidth(238) && china_view != null && select == 3){
                            Const.Language = "简体中文";
                            Setting.language = "简体中文";

                            LanguageUtils.changeLanguage(1);
                            DataSP.saveSetting();
                            sethide();
                            m_show = 0;
                            languageButton.setshow(0);
                            languageButton.settouch(0);
                            Log.d(TAG,"简体中文");
                            //重启
                            Intent intent = new Intent(AppSettingActivity.this,MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                        //英语 english
                        if(event.getY() > UIUtils.getCWidth(248) && event.getY() <= UIUtils.getCWidth(278) && english_view != null && select == 4){

                            Const.Language = "English";
                            Setting.language = "English";

                            LanguageUtils.changeLanguage(0);
                            DataSP.saveSetting();
                            sethide();
                            m_show = 0;
                            languageButton.setshow(0);
                            languageButton.settouch(0);
                            Log.d(TAG,"English");
                            //重启
                            Intent intent = new Intent(AppSettingActivity.this,MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }


                        // Every release or cancel clears all highlights. The option rows are
                        // null-checked because they may be hidden.
                        if(english_view != null){
                            english_view.settouch(0);
                        }
                        if(china_view != null){
                            china_view.settouch(0);
                        }
                        if(default_view != null){
                            default_view.settouch(0);
                        }
                        languageButton.settouch(0);
                        autoUpdate.setTouch(0);

                        // This resets select so the next gesture starts with no row chosen.
                        select = -1;


                        break;
                }
                return true;
            }
        });

    }




    /**
     * Adds each option row only if it is absent, so repeated calls create no duplicates. The rows
     * are appended in default, Chinese, English order, which matches the touch bands 2, 3 and 4.
     */
    public void setshow(){
        FrameLayout.LayoutParams layoutParams2 = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(490), UIUtils.getCWidth(40 ));
        if(default_view == null){
            default_view = new LanguageSettingView(this,StringUtil.getdefaultsystem());
            scrolllayout.addView(default_view,layoutParams2);
        }
        if(china_view == null){
            china_view = new LanguageSettingView(this,"简体中文");
            scrolllayout.addView(china_view,layoutParams2);
        }
        if(english_view == null){
            english_view = new LanguageSettingView(this,"English");
            scrolllayout.addView(english_view,layoutParams2);
        }
    }


    /**
     * Removes each shown option row from the column and sets it to null, so the next setshow
     * builds new views. Rows that are already null are skipped.
     */
    public void sethide(){

        if(default_view != null){
            scrolllayout.removeView(default_view);
            default_view = null;
        }
        if(china_view != null){
            scrolllayout.removeView(china_view);
            china_view = null;
        }
        if(english_view != null){
            scrolllayout.removeView(english_view);
            english_view = null;
        }



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When a device PID other than none is recorded, keyevent is set in the mode package's
        // Const, which is a different class from the utils Const used elsewhere here.
        if(PIDVID.current_PID != PIDVID.none){
            com.example.advanceandroidv2.mode.Const.keyevent = 1;
        }
        // The reference is cleared only if it still names this instance, so a newer instance's
        // registration is not wiped.
        if (Const.appSettingActivity == this) {
            Const.appSettingActivity = null;
        }
    }
}
