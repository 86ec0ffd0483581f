/*
 * Draws a 221 by 28 unit row with an icon on the left and, after it, a caption given at
 * construction. One int state, set through setTouch, switches between two looks. The resting look
 * has a transparent background, a menu_text caption, the plat_normal icon and a faint bottom
 * divider. The selected look has an opaque white background, a menu_color caption, the
 * plat_selection icon and no divider. Layers are painted background first, then caption, then
 * icon, then divider.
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
import com.example.advanceandroidv2.utils.UIUtils;

@SuppressLint("ViewConstructor")
public class PlatFileView extends View {
    /**
     * Caption drawn on every frame. Only the constructors set it, and it is never changed
     * afterwards.
     */
    String m_txt;
    int touch =0 ;
    public PlatFileView(Context context, String txt){
        // Constructor for use from code: no attribute set and defStyleAttr 0.
        this(context, null, 0, txt);
    }
    public PlatFileView(Context context, @Nullable AttributeSet attrs){

        // Text is empty on this path; m_txt is set only by the constructors.
        this(context, attrs, 0,"");
    }
    public PlatFileView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,String text){

        super(context, attrs, defStyleAttr);
        m_txt=text;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //定义4个圆角,依次为左上，右上，右下，左下
        float cornerRadius = UIUtils.getCWidth(4);
        float[] radii = new float[]{cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius};
        //定义四边形的4个点
        RectF rect = new RectF();
        // The background covers the same 221-unit width as the divider drawn at the end.
        rect.set(0, 0, UIUtils.getCWidth(221), UIUtils.getCWidth(28));
        //定义圆角矩形的path
        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        //绘制背景部分
        Paint fillPaint = new Paint();
        //使其为实心，方便控制透明度
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);

        if (touch == 0) {
            fillPaint.setAlpha(0);
        }else{
            fillPaint.setAlpha(255);
        }
        // The fill is drawn first so the caption and icon are painted over it.
        canvas.drawPath(path, fillPaint);

        Paint straightLinePaint = new Paint();
        straightLinePaint.setStyle(Paint.Style.FILL); // 设置paint的样式
        if(touch==0){
            straightLinePaint.setColor(this.getResources().getColor(R.color.menu_text)); //文字颜色
        }else{
            straightLinePaint.setColor(this.getResources().getColor(R.color.menu_color));
        }
        straightLinePaint.setTextSize(UIUtils.getCWidth(14));  // 设置大小

        // The caption starts at x 26, three units right of the icon's right edge at 23. y 20 is
        // its baseline.
        float xPos = UIUtils.getCWidth(26);
        float yPos = UIUtils.getCWidth(20);
        canvas.drawText(m_txt, xPos, yPos, straightLinePaint);

        Paint iconPaint = new Paint();
        iconPaint.setStyle(Paint.Style.FILL_AND_STROKE ); // 设置paint的样式
        // The icon takes 19 by 19 units, from (4, 4) to (23, 23), leaving 4 units above it and 5
        // below within the 28-unit height.
        Rect iconBounds = new Rect(UIUtils.getCWidth(4), UIUtils.getCWidth(4), UIUtils.getCWidth(23), UIUtils.getCWidth(23));
        Bitmap icon;
        if(touch==0){
            icon = BitmapFactory.decodeResource(getResources(), R.mipmap.plat_normal);
        }else{
            icon = BitmapFactory.decodeResource(getResources(), R.mipmap.plat_selection);
        }
        // The whole bitmap is scaled into iconBounds.
        Rect iconSource = new Rect(0, 0, icon.getWidth(),
                icon.getHeight());
        canvas.drawBitmap(icon, iconSource, iconBounds, iconPaint);

        /*直线部分*/
        Paint linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE); // 设置paint的样式
        linePaint.setStrokeWidth(UIUtils.getCWidth(1)); // 设置线的宽度
        linePaint.setColor(Color.WHITE); //直线颜色
        // 255 * 2 / 10 = 51, about 20% opacity.
        linePaint.setAlpha(255 * 2 / 10);

        if(touch==0){
            canvas.drawLine(0,UIUtils.getCWidth(28),UIUtils.getCWidth(221),UIUtils.getCWidth(28),linePaint);
        }
    }
    /**
     * Stores the state and calls invalidate. Any nonzero value picks the selected look.
     */
    public void setTouch(int touch) {

        this.touch =touch;
        this.invalidate();
    }
}
