/*
 * Shows a pairing guide: for a controller value of 0 or 1 from the launching intent it draws one
 * of two mapping images with two step texts under it, and it always adds a confirm button. Touches
 * on the button are handled in the activity's own onTouchEvent by testing the button's rectangle;
 * a press inside highlights it and a release inside after such a press closes the screen. The
 * activity stores itself in Const.stepActivity while alive.
 */
package com.example.advanceandroidv2.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.mode.Const;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.utils.ViewCalculatUtil;
import com.example.advanceandroidv2.view.Sure_View;

public class StepActivity extends BaseActivity {
    private static final String TAG = "StepActivity";
    FrameLayout mainFrameLayout;
    Sure_View sure_view;
    int select = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        Const.stepActivity = this;
        setContentView(R.layout.activity_step);
        mainFrameLayout = findViewById(R.id.mainFrameLayout);
        Intent intent = getIntent();
        // A missing extra gives -1, which matches neither branch, so only the confirm button is
        // shown.
        int controller = intent.getIntExtra("controller", -1);
        initView(controller);
    }

    private void initView(int controller) {

        LayoutParams params;
        params = ViewCalculatUtil.getFrameLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The two branches differ only in the image resource.
        if (controller == 0) {
            LayoutParams param1 = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(242), UIUtils.getCWidth(125));
            ImageView imaglsm = new ImageView(StepActivity.this);
            // Centres the image: with a 1000-pixel screen and 242 units = 484 pixels, x = (1000 -
            // 484) / 2 = 258.
            imaglsm.setX((UIUtils.getWidthpixels() - UIUtils.getCWidth(242)) / 2f);
            imaglsm.setY(UIUtils.getCWidth(62));
            imaglsm.setImageResource(R.mipmap.ls_mapping);
            mainFrameLayout.addView(imaglsm, param1);
            TextView stepText1 = new TextView(StepActivity.this);
            stepText1.setText(StringUtil.getlashenpairstep1());
            stepText1.setTextSize(UIUtils.getCWidth(5));
            stepText1.setX(UIUtils.getCWidth(249));
            stepText1.setY(UIUtils.getCWidth(205));
            stepText1.setTextColor(Color.WHITE);
            mainFrameLayout.addView(stepText1, params);
            TextView stepText2 = new TextView(StepActivity.this);
            stepText2.setText(StringUtil.getlashenpairstep2());
            stepText2.setTextSize(UIUtils.getCWidth(5));
            stepText2.setX(UIUtils.getCWidth(249));
            stepText2.setY(UIUtils.getCWidth(221));
            stepText2.setTextColor(Color.WHITE);
            mainFrameLayout.addView(stepText2, params);
        }
        if (controller == 1) {
            LayoutParams param1 = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(242), UIUtils.getCWidth(125));
            ImageView imaglsm = new ImageView(StepActivity.this);
            imaglsm.setX((UIUtils.getWidthpixels() - UIUtils.getCWidth(242)) / 2f);
            imaglsm.setY(UIUtils.getCWidth(62));
            imaglsm.setImageResource(R.mipmap.ls_mapping_80lb);
            mainFrameLayout.addView(imaglsm, param1);
            TextView stepText1 = new TextView(StepActivity.this);
            stepText1.setText(StringUtil.getlashenpairstep1());
            stepText1.setTextSize(UIUtils.getCWidth(5));
            stepText1.setX(UIUtils.getCWidth(249));
            stepText1.setY(UIUtils.getCWidth(205));
            stepText1.setTextColor(Color.WHITE);
            mainFrameLayout.addView(stepText1, params);
            TextView stepText2 = new TextView(StepActivity.this);
            stepText2.setText(StringUtil.getlashenpairstep2());
            stepText2.setTextSize(UIUtils.getCWidth(5));
            stepText2.setX(UIUtils.getCWidth(249));
            stepText2.setY(UIUtils.getCWidth(221));
            stepText2.setTextColor(Color.WHITE);
            mainFrameLayout.addView(stepText2, params);
        }

        // The button spans 98 by 30 units from y = 283, and onTouchEvent repeats these numbers
        // (283 to 313) for its hit test, so a change here must be made there too.
        LayoutParams param = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(98), UIUtils.getCWidth(30));
        sure_view = new Sure_View(this);     //确认部分
        sure_view.setX((UIUtils.getWidthpixels() - UIUtils.getCWidth(98)) / 2f);
        sure_view.setY(UIUtils.getCWidth(283));
        mainFrameLayout.addView(sure_view, param);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press outside the button falls through without setting select, so a later
                // release cannot close the screen.
                if (event.getX() < sure_view.getX() || event.getX() > sure_view.getX() + UIUtils.getCWidth(98))
                    return super.onTouchEvent(event);
                if (event.getY() < UIUtils.getCWidth(283) || event.getY() > UIUtils.getCWidth(313))
                    return super.onTouchEvent(event);
                select = 1;
                sure_view.setTouch(1);
                break;
            // A release anywhere clears the highlight and select; only a press and a release both
            // inside the button call finish, so dragging out before lifting cancels.
            case MotionEvent.ACTION_UP:
                if (event.getX() >= sure_view.getX() && event.getX() <= sure_view.getX() + UIUtils.getCWidth(98)) {
                    if (event.getY() >= UIUtils.getCWidth(283) && event.getY() <= UIUtils.getCWidth(313)) {
                        if (select == 1) {
                            finish();
                        }
                    }
                }
                sure_view.setTouch(0);
                select = 0;
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if a newer StepActivity has not already replaced it.
        if (Const.stepActivity == this) {
            Const.stepActivity = null;
        }
    }
}
