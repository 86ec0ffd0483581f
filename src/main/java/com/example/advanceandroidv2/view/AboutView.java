package com.example.advanceandroidv2.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.utils.ViewCalculatUtil;

public class AboutView extends FrameLayout {
    /**
     * Selected index, -1 until setselect is called.
     */
    int m_select = -1;

    public AboutView(Context context){
        super(context);
        initView();
    }

    /**
     * 初始化
     */
    private void initView(){

        TextView textView_rights = new TextView(getContext());
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        // setX and setY move the wrap-content text to (198, 304) in converted units from the
        // frame's top-left.
        textView_rights.setX(UIUtils.getCWidth(198));
        textView_rights.setY(UIUtils.getCWidth(304));
        textView_rights.setText("示例集团  版权所有 | 隐私政策");
        //设置颜色
        textView_rights.setTextColor(this.getResources().getColor(R.color.tisp_txt));
        //设置字体大小
        textView_rights.setTextSize(UIUtils.getCWidth(4));
        // TextView.setTextSize(float) reads the value passed above as scaled pixels.
        addView(textView_rights,layoutParams);
    }

    /**
     * 设置选中项
     *
     * @param select 参数
     */
    public void setselect(int select){
        m_select = select;
    }

    /**
     * 获取选中项
     *
     * @return 返回值
     */
    public int getselect(){
        return m_select;
    }
}
