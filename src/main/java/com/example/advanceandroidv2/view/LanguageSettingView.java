/*
 * Draws one selectable row of a language list: a 490-by-30 rounded bar with its label, which
 * switches from language_normal and languagetxt_normal colours to a white bar with menu_color text
 * when the touch flag is 1. The label is fixed at construction; settouch stores the flag and
 * invalidates so the change appears on the next draw.
 */
package com.example.advanceandroidv2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.UIUtils;

public class LanguageSettingView extends View {
    /**
     * Row label; the XML constructor sets it to empty, so such a row shows only its bar.
     */
    private String m_text;
    /**
     * Only 1 highlights; every other value draws the normal colours.
     */
    private int m_touch  = 0;

    public LanguageSettingView(Context context, AttributeSet attrs, int defStyleAttr, String mText){
        super(context,attrs,defStyleAttr);
        m_text = mText;
    }

    public LanguageSettingView(Context context,String mText){
        this(context,null,0,mText);
    }

    public LanguageSettingView(Context context,AttributeSet attrs){
        this(context,attrs,0,"");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.getResources().getColor(R.color.language_normal));
        float radius = UIUtils.getCWidth(5);
        float[] rids = new float[]{radius,radius,radius,radius,radius,radius,radius,radius};
        RectF rectF = new RectF();
        rectF.set(0,0,UIUtils.getCWidth(490),UIUtils.getCWidth(30));
        if (m_touch == 1){
            paint.setColor(Color.WHITE);
        }
        Path path = new Path();
        path.addRoundRect(rectF,rids, Path.Direction.CW);
        canvas.drawPath(path,paint);
        //加入文字
        Paint paint_text = new Paint();
        paint_text.setStyle(Paint.Style.FILL);
        paint_text.setColor(this.getResources().getColor(R.color.languagetxt_normal));
        if (m_touch == 1){
            paint_text.setColor(this.getResources().getColor(R.color.menu_color));
        }
        paint_text.setTextSize(UIUtils.getCWidth(12));
        // Text starts 37 units in with its baseline at 22, one unit lower than DeviceView's 21 in
        // a bar of the same height.
        float text = UIUtils.getCWidth(37);
        float top = UIUtils.getCWidth(22);
        canvas.drawText(m_text,text,top,paint_text);
    }

    public void settouch(int touch){
        m_touch = touch;
        this.invalidate();
    }
}
