/*
 * Draws a device list row: a 286-by-30 rounded bar with its text label, in language_normal and
 * languagetxt_normal colours normally and as a white bar with menu_color text when focus is 1.
 * setFocus stores the flag and invalidates so the new look appears on the next pass.
 */
package com.example.advanceandroidv2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.UIUtils;

public class DeviceView extends View {
    String text;
    /**
     * Only the value 1 highlights; 0 and every other value draw the normal look.
     */
    int focus = 0;

    /**
     * The label comes only from a constructor; the XML one passes an empty string, so such a row
     * shows just the bar.
     */
    public DeviceView(Context context, AttributeSet attrs, int defStyleAttr, String m_text){
        super(context,attrs,defStyleAttr);
        this.text = m_text;
    }

    public DeviceView(Context context , String m_text){
        this(context,null,0,m_text);
    }

    public DeviceView(Context context, AttributeSet attrs){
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
        rectF.set(0,0,UIUtils.getCWidth(286),UIUtils.getCWidth(30));
        if (focus == 1){
            paint.setColor(this.getResources().getColor(R.color.white));
        }
        Path path = new Path();
        path.addRoundRect(rectF,rids, Path.Direction.CW);
        canvas.drawPath(path,paint);
        //加入文字
        Paint paint_text = new Paint();
        paint_text.setStyle(Paint.Style.FILL);
        paint_text.setColor(this.getResources().getColor(R.color.languagetxt_normal));
        if (focus == 1){
            paint_text.setColor(this.getResources().getColor(R.color.menu_color));
        }
        paint_text.setTextSize(UIUtils.getCWidth(14));
        // Text starts 37 units in, the same inset LanguageSettingView and LanguageButton use.
        float text_siz = UIUtils.getCWidth(37);
        float top = UIUtils.getCWidth(21);
        canvas.drawText(text,text_siz,top,paint_text);
    }

    public void setFocus(int focus){
        this.focus = focus;
        this.invalidate();
    }
}
