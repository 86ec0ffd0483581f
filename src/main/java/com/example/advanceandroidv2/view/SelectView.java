/*
 * Draws a rounded 100 by 70 tile with an icon in its upper part and the m_text label below it, and
 * uses a second background colour while touch is 1. A label equal to
 * StringUtil.getcontrollertest() gets its own icon and text offsets; every other label uses the
 * plat icon. setTouch stores the state and invalidates so the tile repaints.
 */
package com.example.advanceandroidv2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.LanguageUtils;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;

public class SelectView extends View {
    /**
     * A value of 1 draws the highlighted background colour; any other value draws the normal one.
     */
    int touch = 0;
    /**
     * Drawn as the label and compared with StringUtil.getcontrollertest(); the attribute
     * constructor leaves it empty.
     */
    String m_text;



    public SelectView(Context context, String text) {
        this(context, null,0,text);
    }

    public SelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0,"");
    }

    public SelectView(Context context, AttributeSet attrs, int defStyleAttr,String text) {
        super(context, attrs, defStyleAttr);
        this.m_text = text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(this.getResources().getColor(R.color.triggerbar_normal));
        float r = UIUtils.getCWidth(8);
        float[] rid =  new float[]{r, r, r,r,r,r,r,r};
        RectF rectF = new RectF();
        // The colour only has to be chosen before drawPath; creating rectF first has no effect on
        // it.
        if(touch == 1){
            mPaint.setColor(this.getResources().getColor(R.color.switch_Bg1));
        }
        rectF.set(0,0,UIUtils.getCWidth(100),UIUtils.getCWidth(70));
        Path path = new Path();
        path.addRoundRect(rectF,rid, Path.Direction.CW);
        canvas.drawPath(path,mPaint);

        Paint painttext = new Paint();
        painttext.setStyle(Paint.Style.FILL);
        painttext.setColor(this.getResources().getColor(R.color.white));
        painttext.setTextSize(UIUtils.getCWidth(14));
        // x is 37 in Chinese and 30 in other languages, and the controller-test label overrides it
        // to 25 and 35. For example, that label in English is drawn from getCWidth(35).
        float text_x = UIUtils.getCWidth(37);
        if(!LanguageUtils.isZh()){
            text_x = UIUtils.getCWidth(30);
        }
        // A baseline of 56 places the label below the icon, whose bottom edge is at 38.
        float text_y = UIUtils.getCWidth(56);
        // The comparison calls StringUtil.getcontrollertest() on each draw, so it matches against
        // the string returned at draw time.
        if(m_text.equals(StringUtil.getcontrollertest())){
            text_x = UIUtils.getCWidth(25);
            if(!LanguageUtils.isZh()){
                text_x = UIUtils.getCWidth(35);
            }
        }
        canvas.drawText(m_text,text_x,text_y,painttext);

        Bitmap image = null;
        Paint paintimage = new Paint();
        paintimage.setStyle(Paint.Style.FILL_AND_STROKE);
        // The icon fills a 27 by 27 square from 36 to 63, whose centre at 49.5 sits in the middle
        // of the 100-wide tile.
        Rect dst = new Rect(UIUtils.getCWidth(36), UIUtils.getCWidth(11), UIUtils.getCWidth(63), UIUtils.getCWidth(38));
        // The plat bitmap is always decoded first, so the controller-test tile decodes two bitmaps
        // per draw.
        image = BitmapFactory.decodeResource(getResources(), R.mipmap.plat);
        if(m_text.equals(StringUtil.getcontrollertest())){
            image = BitmapFactory.decodeResource(getResources(), R.mipmap.test_normal);
        }
        canvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()), dst, paintimage);
    }
    public void setTouch(int t){
        touch = t;
        invalidate();
    }
}
