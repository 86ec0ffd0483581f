/*
 * Draws a pill-shaped button made of a white rounded outline, an add icon and a localized caption,
 * all placed with values passed through UIUtils.getCWidth. One int state, set by setTouch, makes
 * all three parts either dimmed or fully opaque. Each onDraw builds its paints and decodes the
 * icon again. The icon and caption move left together when LanguageUtils.isZh() is false.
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
import com.example.advanceandroidv2.utils.LanguageUtils;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;

@SuppressLint("ViewConstructor")
public class CreatePlatView extends View {
    /**
     * Touch state: 0 draws everything dimmed, and any other value draws at full opacity. Only
     * setTouch changes it.
     */
    int m_touch =0 ;
    public CreatePlatView(Context context){
        super(context);
    }
    public CreatePlatView(Context context, @Nullable AttributeSet attrs){

        super(context, attrs);
    }
    public CreatePlatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr){

        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint straightLinePaint = new Paint();
        straightLinePaint.setStyle(Paint.Style.STROKE); // 设置paint的样式
        straightLinePaint.setStrokeWidth(UIUtils.getCWidth(1)); // 设置线的宽度
        straightLinePaint.setColor(Color.WHITE); //边框颜色
        if(m_touch==0){
            // Integer arithmetic gives 255 * 4 / 10 = 102, about 40% opacity, and the icon and
            // text below use the same value.
            straightLinePaint.setAlpha(255 * 4 / 10);
        }else{
            straightLinePaint.setAlpha(255);
        }
        //定义4个圆角,依次为左上，右上，右下，左下
        float cornerRadius = UIUtils.getCWidth(27);
        // Eight values give an x and a y radius for each of the four corners, so every corner is
        // rounded the same way.
        float[] radii = new float[]{cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius};
        //定义四边形的4个点
        RectF rect2 = new RectF();
        rect2.set(UIUtils.getCWidth(1), UIUtils.getCWidth(1), UIUtils.getCWidth(271), UIUtils.getCWidth(29));

        //建立圆角矩形的路径
        Path path = new Path();
        path.addRoundRect(rect2, radii, Path.Direction.CW);
        canvas.drawPath(path, straightLinePaint);
        //绘制icon
        Paint iconPaint = new Paint();
        iconPaint.setStyle(Paint.Style.FILL_AND_STROKE ); // 设置paint的样式
        // Chinese layout: a 14 by 14 unit icon from x 85 to 99 and from y 7 to 21.
        Rect iconBounds = new Rect(UIUtils.getCWidth(85), UIUtils.getCWidth(7), UIUtils.getCWidth(99), UIUtils.getCWidth(21));
        if (!LanguageUtils.isZh())//英文匹配模式
        {
            // Otherwise the icon moves 20 units left, to 65..79. The caption moves by the same 20
            // units below, so the 11-unit gap between icon and text stays the same.
            iconBounds = new Rect(UIUtils.getCWidth(65), UIUtils.getCWidth(7), UIUtils.getCWidth(79), UIUtils.getCWidth(21));
        }
        if(m_touch==0){
            iconPaint.setAlpha(255 * 4 / 10);
        }else{
            iconPaint.setAlpha(255);
        }
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.add);
        Rect iconSource = new Rect(0, 0, icon.getWidth(),
                icon.getHeight());
        // The whole decoded bitmap is scaled into iconBounds, and iconPaint only adds the alpha.
        canvas.drawBitmap(icon, iconSource, iconBounds, iconPaint);

        //绘制文字部分
        Paint textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL); // 设置paint的样式
        textPaint.setColor(Color.WHITE); // 设置字体颜色
        textPaint.setTextSize(UIUtils.getCWidth(14)); // 设置字体大小
        if(m_touch==0){
            textPaint.setAlpha(255 * 4 / 10);
        }else{
            textPaint.setAlpha(255);
        }
        float xPos = UIUtils.getCWidth(110);
        if (!LanguageUtils.isZh())//英文匹配模式
        {
            xPos = UIUtils.getCWidth(90);
        }
        // drawText treats y as the text baseline, not the top edge.
        float yPos = UIUtils.getCWidth(20);
        canvas.drawText(StringUtil.getcreateprofile(), xPos, yPos, textPaint);
    }
    /**
     * Stores the state and calls invalidate so onDraw runs again with the new opacity. It does not
     * check whether the value changed.
     */
    public void setTouch(int touch) {

        this.m_touch =touch;
        this.invalidate();
    }
}
