/*
 * Draws a rounded bar with a text label and switches between two color schemes based on the focus
 * flag. setFocus stores the flag and requests a redraw, and onDraw then repaints the bar and the
 * label with the matching colors.
 */
package com.example.advanceandroidv2.view.test;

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

public class Stick_View extends View{

    String m_text;
    /**
     * Only the value 1 selects the highlighted scheme; any other value draws the normal one.
     */
    int m_focus=0;
    public Stick_View(Context context,  AttributeSet attrs, int defStyleAttr,String text) {
        super(context, attrs,defStyleAttr);
        m_text =text;
    }
    public Stick_View(Context context,String text) {
        this(context,null, 0,text);
    }
    public Stick_View(Context context, AttributeSet attrs) {
        // Inflation path: the label starts as an empty string, so no text appears until a
        // constructor that takes text is used.
        this(context,attrs,0,"");
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint =new Paint();
        paint.setStyle(Paint.Style.FILL);
        // The background is bgBarColor normally and white when focused, while the label below does
        // the opposite (white normally, menu_color when focused), so the text stays in contrast
        // with the bar.
        paint.setColor(getResources().getColor(R.color.bgBarColor));
        if(m_focus==1){
            paint.setColor(Color.WHITE);
        }
        float radius=UIUtils.getCWidth(4);
        // Eight equal values give every corner the same x and y radius.
        float [] radii={radius,radius,radius,radius,radius,radius,radius,radius};
        RectF rect=new RectF();
        rect.set(0,0,UIUtils.getCWidth(94),UIUtils.getCWidth(20));
        Path path=new Path();
        path.addRoundRect(rect,radii, Path.Direction.CW);
        canvas.drawPath(path,paint);

        paint=new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        if(m_focus==1){
            paint.setColor(getResources().getColor(R.color.menu_color));
        }
        paint.setTextSize(UIUtils.getCWidth(14));
        float x=UIUtils.getCWidth(42);
        float y=UIUtils.getCWidth(16);
        // The y passed to drawText is the text baseline, not the top of the glyphs.
        canvas.drawText(m_text,x,y,paint);
    }

    public void setFocus(int focus){
        m_focus=focus;
        invalidate();
    }
}
