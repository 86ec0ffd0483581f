/*
 * Draws a panel with a title line and the X and Y values from setText, each divided by 100 and
 * printed with five decimals. The panel switches to its highlighted colors whenever either value
 * is nonzero, so setText(0, 0) brings back the normal look. setText stores the pair and
 * invalidates, and onDraw formats and paints them.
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

import java.text.DecimalFormat;

public class TestView extends View{

    /**
     * Raw integer inputs; the displayed values are these divided by 100.
     */
    int m_x;
    int m_y;
    String m_txt;
    public TestView(Context context,String txt) {
        this(context, null, 0,txt);
    }
    public TestView(Context context, AttributeSet attrs) {
        // Inflation path: the title starts empty.
        this(context,attrs,0,"");
    }
    public TestView(Context context, AttributeSet attrs, int defStyleAttr,String txt) {
        super(context, attrs,defStyleAttr);
        m_txt=txt;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint =new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.bgBarColor));
        // The same nonzero test is repeated for each paint below, so the background, title and
        // both value lines switch colors together.
        if(m_x!=0 || m_y!=0){
            paint.setColor(Color.WHITE);
        }
        float radius=UIUtils.getCWidth(4);
        float [] radii={radius,radius,radius,radius,radius,radius,radius,radius};
        RectF rect=new RectF();
        rect.set(0,0,UIUtils.getCWidth(94),UIUtils.getCWidth(78));
        Path path=new Path();
        path.addRoundRect(rect,radii, Path.Direction.CW);
        canvas.drawPath(path,paint);

        paint=new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        if(m_x!=0 || m_y!=0){
            paint.setColor(getResources().getColor(R.color.menu_color));
        }
        paint.setTextSize(UIUtils.getCWidth(14));
        float x=UIUtils.getCWidth(12);
        float y=UIUtils.getCWidth(28);
        canvas.drawText(m_txt,x,y,paint);

        // Float division keeps the fraction: m_x = 1234 gives 12.34, shown as "12.34000", and -5
        // gives "-0.05000".
        float a_x=(float) (m_x)/100;
        float a_y=(float) (m_y)/100;
        // The pattern forces exactly five fraction digits and at least one integer digit;
        // DecimalFormat rounds half-even and uses the default locale's decimal separator.
        DecimalFormat df = new DecimalFormat("0.00000");
        String m_x_str=df.format(a_x);
        String m_y_str=df.format(a_y);

        paint=new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.test_trigger));
        if(m_x!=0 || m_y!=0){
            paint.setColor(getResources().getColor(R.color.menu_color));
        }
        paint.setTextSize(UIUtils.getCWidth(14));
        // The title, X and Y lines share the left margin, with baselines at getCWidth(28),
        // getCWidth(50) and getCWidth(70).
        x=UIUtils.getCWidth(12);
        y=UIUtils.getCWidth(50);
        canvas.drawText("X:"+m_x_str,x,y,paint);

        paint=new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.test_trigger));
        if(m_x!=0 || m_y!=0){
            paint.setColor(getResources().getColor(R.color.menu_color));
        }
        paint.setTextSize(UIUtils.getCWidth(14));
        x=UIUtils.getCWidth(12);
        y=UIUtils.getCWidth(70);
        canvas.drawText("Y:"+m_y_str,x,y,paint);
    }

    /**
     * Nothing is clamped, so any int is accepted and shown.
     */
    public void setText(int x,int y){

        m_x=x;
        m_y=y;

        invalidate();
    }
}
