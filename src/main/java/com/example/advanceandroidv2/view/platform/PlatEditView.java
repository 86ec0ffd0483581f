/*
 * Draws a 28 by 28 unit square edit button whose look depends on one int state. At rest (0) the
 * background is transparent, a normal icon is drawn and a faint white line runs along the bottom
 * edge. In any other state the background is opaque white, an enter icon replaces the normal one
 * and the line is left out. PIDVID.islashen2() also picks which pair of icons is used, and
 * setTouch stores the state and redraws.
 */
package com.example.advanceandroidv2.view.platform;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.PIDVID;
import com.example.advanceandroidv2.utils.UIUtils;

@SuppressLint("ViewConstructor")
public class PlatEditView extends View {
    /**
     * 0 is the resting state, and any nonzero value counts as touched.
     */
    int touch =0 ;
    public PlatEditView(Context context){
        // Both shorter constructors chain to the three-argument one, passing null attributes and 0
        // for defStyleAttr where those are not given.
        this(context, null, 0);
    }
    public PlatEditView(Context context, @Nullable AttributeSet attrs){

        this(context, attrs, 0);
    }
    public PlatEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //定义4个圆角,依次为左上，右上，右下，左下
        float cornerRadius = UIUtils.getCWidth(4);
        float[] radii = new float[]{cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius};
        //定义四边形的4个点
        RectF rect = new RectF();
        rect.set(0, 0, UIUtils.getCWidth(28), UIUtils.getCWidth(28));
        //定义圆角矩形的path
        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        //绘制背景部分
        Paint fillPaint = new Paint();
        //使其为实心，方便控制透明度
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);

        if (touch == 0) {
            // Alpha 0 makes the white fill fully invisible, so at rest only the icon and the line
            // show.
            fillPaint.setAlpha(0);
        }else{
            fillPaint.setAlpha(255);
        }

        canvas.drawPath(path, fillPaint);

        Paint iconPaint = new Paint();
        iconPaint.setStyle(Paint.Style.FILL_AND_STROKE ); // 设置paint的样式
        Rect iconBounds = new Rect(UIUtils.getCWidth(0), UIUtils.getCWidth(0), UIUtils.getCWidth(28), UIUtils.getCWidth(28));
        Bitmap icon;
        // Four bitmaps are possible: the touch state picks normal or enter, and PIDVID.islashen2()
        // picks the android or the plain version of each.
        if(touch==0){
            if(PIDVID.islashen2()){
                icon = BitmapFactory.decodeResource(getResources(), R.mipmap.platedit_android_normal);
            }else {
                icon = BitmapFactory.decodeResource(getResources(), R.mipmap.platedit_normal);
            }
        }else{
            if(PIDVID.islashen2()){
                icon = BitmapFactory.decodeResource(getResources(), R.mipmap.platedit_android_enter);
            }else {
                icon = BitmapFactory.decodeResource(getResources(), R.mipmap.platedit_enter);
            }
        }
        // The source is the whole bitmap, scaled to fit iconBounds.
        Rect iconSource = new Rect(0, 0, icon.getWidth(),
                icon.getHeight());
        canvas.drawBitmap(icon, iconSource, iconBounds, iconPaint);

        Paint straightLinePaint = new Paint();
        straightLinePaint.setStyle(Paint.Style.FILL_AND_STROKE); // 设置paint的样式
        straightLinePaint.setStrokeWidth(UIUtils.getCWidth(1)); // 设置线的宽度
        straightLinePaint.setColor(Color.WHITE); //直线颜色
        // 510 / 10 = 51 in integer math, about 20% opacity.
        straightLinePaint.setAlpha(255 * 2 / 10);

        if(touch==0){
            // The line runs at y = 28 units, the bottom edge of the 28-unit square, across its
            // full width. It is drawn only at rest.
            canvas.drawLine(0,UIUtils.getCWidth(28),UIUtils.getCWidth(28),UIUtils.getCWidth(28),straightLinePaint);
        }
    }
    /**
     * Stores the state and calls invalidate so onDraw repaints with the matching icon and fill.
     */
    public void setTouch(int touch) {

        this.touch =touch;
        this.invalidate();
    }
}
