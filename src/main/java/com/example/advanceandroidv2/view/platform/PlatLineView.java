/*
 * Draws a 28 by 28 unit square button holding a settings icon. Its int state, set by setTouch,
 * only changes the opacity of each layer. At rest the colored fill and the rounded border are
 * invisible, the icon is faint and a white line marks the bottom edge. When touched, the fill and
 * border become partly visible, the icon a little stronger, and the line is left out. The same
 * rounded path is filled first and then stroked.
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
public class PlatLineView extends View {
    int touch =0 ;
    public PlatLineView(Context context){
        this(context, null, 0);
    }
    public PlatLineView(Context context, @Nullable AttributeSet attrs){

        this(context, attrs, 0);
    }
    public PlatLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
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
        fillPaint.setColor(this.getResources().getColor(R.color.switch_Bg));
        //颜色值半透
        if (touch == 0) {
            // Alpha 0 hides the switch_Bg fill at rest. When touched, 100 out of 255 makes it
            // about 39% opaque.
            fillPaint.setAlpha(0);
        }else{
            fillPaint.setAlpha(100);
        }
        canvas.drawPath(path, fillPaint);

        //边线的paint
        Paint paintRoundFrame = new Paint();
        // The border reuses the fill path with a one-unit stroke. It is drawn after the fill so it
        // sits on top.
        paintRoundFrame.setStyle(Paint.Style.STROKE);
        paintRoundFrame.setStrokeWidth(UIUtils.getCWidth(1));
        paintRoundFrame.setColor(this.getResources().getColor(R.color.plat_stroke));
        if (touch == 0) {
            paintRoundFrame.setAlpha(0);
        }else{
            paintRoundFrame.setAlpha(100);
        }
        canvas.drawPath(path, paintRoundFrame);

        Paint iconPaint = new Paint();

        if(touch==0){
            // The icon's alpha is 80 at rest and 100 when touched, so the two states differ only
            // slightly. The bitmap is drawn with this paint's alpha.
            iconPaint.setAlpha(80);
        }else{
            iconPaint.setAlpha(100);
        }

        iconPaint.setStyle(Paint.Style.FILL_AND_STROKE ); // 设置paint的样式
        Rect iconBounds = new Rect(UIUtils.getCWidth(0), UIUtils.getCWidth(0), UIUtils.getCWidth(28), UIUtils.getCWidth(28));

        // The same bitmap is used in both states, and only the alpha changes.
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.plat_setting);
        Rect iconSource = new Rect(0, 0, icon.getWidth(),
                icon.getHeight());
        canvas.drawBitmap(icon, iconSource, iconBounds, iconPaint);
        /*直线部分*/
        Paint linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE); // 设置paint的样式
        linePaint.setStrokeWidth(UIUtils.getCWidth(1)); // 设置线的宽度
        linePaint.setColor(Color.WHITE); //直线颜色
        // Alpha 80 of 255, about 31%.
        linePaint.setAlpha(80);

        if(touch==0){
            // Bottom-edge line, drawn only at rest.
            canvas.drawLine(0,UIUtils.getCWidth(28),UIUtils.getCWidth(28),UIUtils.getCWidth(28),linePaint);
        }
    }
    /**
     * Stores the state and calls invalidate so every layer's alpha is recomputed.
     */
    public void setTouch(int touch) {

        this.touch =touch;
        this.invalidate();
    }
}
