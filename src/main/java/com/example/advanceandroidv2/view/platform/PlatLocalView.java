/*
 * Draws a 221 by 28 unit text-only row whose caption is fixed at construction. One int state from
 * setTouch picks between two looks. The resting look has a transparent background, a menu_text
 * caption and a faint white bottom line. The selected look has an opaque white background, a
 * menu_color caption and no line. The layout matches the icon row of the same width, except that
 * the caption starts near the left edge.
 */
package com.example.advanceandroidv2.view.platform;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.UIUtils;

@SuppressLint("ViewConstructor")
public class PlatLocalView extends View {
    /**
     * Caption to draw. Only the constructors set it.
     */
    String m_txt;
    int touch =0 ;
    public PlatLocalView(Context context, String txt){
        // Constructor for use from code: no attributes and defStyleAttr 0.
        this(context, null, 0, txt);
    }
    public PlatLocalView(Context context, @Nullable AttributeSet attrs){

        // Text stays empty on this path.
        this(context, attrs, 0,"");

    }
    public PlatLocalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,String text){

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
        rect.set(0, 0, UIUtils.getCWidth(221), UIUtils.getCWidth(28));
        //定义圆角矩形的path
        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        //绘制背景部分
        Paint fillPaint = new Paint();
        //使其为实心，方便控制透明度
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);

        // Alpha 0 at rest hides the white fill, and 255 shows it fully.
        if (touch == 0) {
            fillPaint.setAlpha(0);
        }else{
            fillPaint.setAlpha(255);
        }
        canvas.drawPath(path, fillPaint);

        Paint straightLinePaint = new Paint();
        straightLinePaint.setStyle(Paint.Style.FILL); // 设置paint的样式
        if(touch==0){
            straightLinePaint.setColor(this.getResources().getColor(R.color.menu_text)); //文字颜色
        }else{
            straightLinePaint.setColor(this.getResources().getColor(R.color.menu_color));
        }
        straightLinePaint.setTextSize(UIUtils.getCWidth(14));  // 设置大小

        // With no icon, the caption starts 6 units from the left edge. y 20 is its baseline.
        float xPos = UIUtils.getCWidth(6);
        float yPos = UIUtils.getCWidth(20);
        canvas.drawText(m_txt, xPos, yPos, straightLinePaint);

        /*直线部分*/
        Paint linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE ); // 设置paint的样式
        linePaint.setStrokeWidth(UIUtils.getCWidth(1)); // 设置线的宽度
        linePaint.setColor(Color.WHITE); //直线颜色
        // 255 / 5 = 51, about 20% opacity.
        linePaint.setAlpha(255/5);

        if(touch==0){
            // Divider along the bottom edge, drawn only at rest.
            canvas.drawLine(0,UIUtils.getCWidth(28),UIUtils.getCWidth(221),UIUtils.getCWidth(28),linePaint);
        }
    }
    /**
     * Stores the state and calls invalidate to repaint.
     */
    public void setTouch(int touch) {

        this.touch =touch;
        this.invalidate();
    }

}
