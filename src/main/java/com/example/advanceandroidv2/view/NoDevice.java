/*
 * Builds a frame holding one TextView with the StringUtil no-device text, centred by gravity.
 * Everything is set up once from the constructor, and nothing here updates the text afterwards.
 */
package com.example.advanceandroidv2.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.utils.ViewCalculatUtil;

/**
 * 没有设备时候显示的数据
 */
public class NoDevice extends FrameLayout {
    public NoDevice(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        TextView textView = new TextView(getContext());
        textView.setText(StringUtil.getnodevice());
        // TextView.setTextSize with one argument uses scaled-pixel units, so the getCWidth result
        // is read as sp rather than raw pixels.
        textView.setTextSize(UIUtils.getCWidth(20));
        textView.setTextColor(getResources().getColor(R.color.tisp_txt));
        addView(textView, layoutParams);
    }
}
