/*
 * Draws a battery level bar as one rounded rectangle whose right edge is fixed and whose left edge
 * moves with the width given to setsize. setsize stores the width and invalidates, and onDraw
 * rebuilds the rectangle from it on the next pass.
 */
package com.example.advanceandroidv2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.UIUtils;

//电池类
public class Battery_View extends View {
    //实际宽
    int m_width = 0;

    public Battery_View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 构造函数
     *
     * @param context 参数
     */
    public Battery_View(Context context){
        this(context,null,0);
    }

    /**
     * 构造函数
     *
     * @param context 参数
     * @param attrs 参数
     */
    public Battery_View(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    /**
     * 重写onDraw
     *
     * @param canvas 画
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = UIUtils.getCWidth(1);
        float[] rids = new float[]{radius,radius,radius,radius,radius,radius,radius,radius};
        RectF rectF  =new RectF();
        // The fill grows leftward from x 14: width 0 gives an empty rectangle, and a width equal
        // to getCWidth(14) fills the whole 14-by-6 bar; m_width is used as given, not passed
        // through getCWidth.
        rectF.set(UIUtils.getCWidth(14)-m_width,0,UIUtils.getCWidth(14),UIUtils.getCWidth(6));
        Path path = new Path();
        path.addRoundRect(rectF,rids, Path.Direction.CW);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(UIUtils.getCWidth(1));
        paint.setColor(this.getResources().getColor(R.color.battery_background));
        // The filter turns on anti-aliasing and bitmap filtering for this canvas before the path
        // is drawn, smoothing the rounded corners.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
        canvas.drawPath(path,paint);
    }

    /**
     * 设置重置大小
     *
     * @param width 宽
     */
    public void setsize(int width){
        m_width = width;
        this.invalidate();
    }
}
