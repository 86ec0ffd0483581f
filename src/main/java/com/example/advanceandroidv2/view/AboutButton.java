/*
 * Paints a fixed-size button: a rounded rectangle filled with the button_bg1 colour and one line
 * of white text, laid out in units from UIUtils.getCWidth. The label comes only from the
 * constructor, so every pass draws the same picture.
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

public class AboutButton extends View {
    /**
     * Label drawn by onDraw; the XML constructor sets it to an empty string, which draws no
     * visible text.
     */
    String text;

    public AboutButton(Context context,String text){
        this(context,null,0,text);
    }

    public AboutButton(Context context, AttributeSet attrs){
        this(context,attrs,0,"");
    }

    public AboutButton(Context context, AttributeSet attrs , int defStyleAttr,String text){
        super(context,attrs,defStyleAttr);
        this.text = text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.getResources().getColor(R.color.button_bg1));
        float radius = UIUtils.getCWidth(4);
        // Four x,y radius pairs, one per corner, all equal.
        float[] rids = new float[]{radius,radius,radius,radius,radius,radius,radius,radius};
        RectF rectF = new RectF();
        rectF.set(0,0,UIUtils.getCWidth(108),UIUtils.getCWidth(43));
        Path path = new Path();
        path.addRoundRect(rectF,rids, Path.Direction.CW);
        canvas.drawPath(path,paint);
        //加入文字
        Paint paint_txt = new Paint();
        paint_txt.setStyle(Paint.Style.FILL);
        paint_txt.setColor(Color.WHITE);
        paint_txt.setTextSize(UIUtils.getCWidth(18));
        float left = UIUtils.getCWidth(18);
        float top = UIUtils.getCWidth(27);
        // The y value is the text baseline, so the glyphs sit above 27 and start 18 units from the
        // left edge.
        canvas.drawText(text,left,top,paint_txt);
    }
}
