/*
 * Draws a small rounded button with a text label. When click is 1 the fill and the text colour
 * change, and when touch is 1 an outline is added. The type given at construction picks one of two
 * StringUtil labels, and outside Chinese it also picks the text's horizontal offset. Callers
 * change state only through setClick and setTouch, which store the value and invalidate so that
 * onDraw repaints from the fields.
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
import com.example.advanceandroidv2.utils.LanguageUtils;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;

public class Mapping_View extends View {
    //type == 0 前 == 1 后
    int type;

    /**
     * Only the value 1 changes the drawing for click and touch; any other value draws the normal
     * state.
     */
    int click = 0;
    int touch = 0;


    public Mapping_View(Context context, int type) {
        this(context, null, 0,type);
    }

    public Mapping_View(Context context, AttributeSet attrs) {
        this(context, attrs, 0,0);
    }

    public Mapping_View(Context context, AttributeSet attrs, int defStyleAttr,int type) {
        super(context, attrs, defStyleAttr);
        this.type = type;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(this.getResources().getColor(R.color.switch_Bg));
        if(click == 1){
            mPaint.setColor(this.getResources().getColor(R.color.bgBarColor_HighLight));
        }
        // Every size passes through UIUtils.getCWidth, so the 60 by 30 shape and its corner radius
        // of 5 scale together with the text positions below.
        float r = UIUtils.getCWidth(5);
        float[] rid =  new float[]{r, r, r,r,r,r,r,r};
        RectF rectF = new RectF();
        rectF.set(0,0,UIUtils.getCWidth(60),UIUtils.getCWidth(30));
        Path path = new Path();
        path.addRoundRect(rectF,rid, Path.Direction.CW);
        canvas.drawPath(path,mPaint);

        // The outline reuses the fill's path, so it traces the same edge, and it is drawn after
        // the fill so it lies on top.
        if(touch == 1){
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(this.getResources().getColor(R.color.plat_stroke));
            paint.setStrokeWidth(UIUtils.getCWidth(1));
            canvas.drawPath(path,paint);
        }
        Paint painttext = new Paint();
        painttext.setStyle(Paint.Style.FILL);
        painttext.setColor(this.getResources().getColor(R.color.mapping_text));
        if(click == 1){
            painttext.setColor(Color.WHITE);
        }
        painttext.setTextSize(UIUtils.getCWidth(18));
        // x is 13 for Chinese; other languages use 7 for type 0 and 12 for any other type, so type
        // 1 in English starts its text at getCWidth(12).
        float x = UIUtils.getCWidth(13);
        if(!LanguageUtils.isZh()){
            if(type == 0){
                x = UIUtils.getCWidth(7);
            }
            else {
                x = UIUtils.getCWidth(12);
            }
        }
        // y is the text baseline, so 21 inside the 30-high shape leaves room below it for
        // descenders.
        float y = UIUtils.getCWidth(21);
        if(type == 0){
            canvas.drawText(StringUtil.getfront(),x,y,painttext);
        }
        else {
            canvas.drawText(StringUtil.getbackmapping(),x,y,painttext);
        }
    }
    public void setClick(int c){
        click = c;
        invalidate();
    }
    public void setTouch(int t){
        touch = t;
        invalidate();
    }
}
