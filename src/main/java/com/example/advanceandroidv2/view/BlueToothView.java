/*
 * Draws a Bluetooth search animation: expanding, fading circles behind a fixed Bluetooth icon. The
 * caller drives it through setCount, which stores a frame number and invalidates; onDraw derives
 * each circle's radius and alpha from that number.
 */
package com.example.advanceandroidv2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.UIUtils;

public class BlueToothView extends View {
    /**
     * Frame number from setCount; 0 until the first call, which draws the base circle fully
     * opaque.
     */
    int count;
    public BlueToothView(Context context){
        this(context,null,0);
    }

    public BlueToothView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public BlueToothView(Context context, AttributeSet attrs , int defStyleAttrs){
        super(context,attrs,defStyleAttrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Up to 18 one circle is drawn, its radius getCWidth(1) times count plus getCWidth(20) and
        // its alpha 255 minus 4 per step; count 10 gives alpha 215.
        if (10<=count && count <=18){
            Paint paint_back = new Paint();
            paint_back.setColor(this.getResources().getColor(R.color.bluesearch));
            paint_back.setStyle(Paint.Style.FILL);
            paint_back.setAlpha(255-count*4);
            canvas.drawCircle(UIUtils.getCWidth(50),UIUtils.getCWidth(50),UIUtils.getCWidth(1)*count+UIUtils.getCWidth(20),paint_back);
        }
        if (count<10){
            Paint paint_back = new Paint();
            paint_back.setColor(this.getResources().getColor(R.color.bluesearch));
            paint_back.setStyle(Paint.Style.FILL);
            paint_back.setAlpha(255-count*4);
            canvas.drawCircle(UIUtils.getCWidth(50),UIUtils.getCWidth(50),UIUtils.getCWidth(1)*count+UIUtils.getCWidth(20),paint_back);
        }
        // Past 18 the first circle keeps growing and fading while a second restarts from the base
        // size using count minus 18; at count 24 the outer alpha is 159 and the inner one, offset
        // 6, is 231.
        if (count>18){
            Paint paint_back = new Paint();
            paint_back.setColor(this.getResources().getColor(R.color.bluesearch));
            paint_back.setStyle(Paint.Style.FILL);
            paint_back.setAlpha(255-count*4);
            canvas.drawCircle(UIUtils.getCWidth(50),UIUtils.getCWidth(50),UIUtils.getCWidth(1)*count+UIUtils.getCWidth(20),paint_back);

            Paint paint = new Paint();
            paint.setColor(this.getResources().getColor(R.color.bluesearch));
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(255-(count-18)*4);
            canvas.drawCircle(UIUtils.getCWidth(50),UIUtils.getCWidth(50),UIUtils.getCWidth(1)*(count-18)+UIUtils.getCWidth(20),paint);
        }

        //画出图片
        Paint paint_bitmap = new Paint();
        paint_bitmap.setStyle(Paint.Style.FILL_AND_STROKE);
        // The icon fills the 40-unit square from 30 to 70, centred on the circles' centre at (50,
        // 50).
        Rect dst_bitmap = new Rect(UIUtils.getCWidth(30),UIUtils.getCWidth(30),UIUtils.getCWidth(70),UIUtils.getCWidth(70));
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),R.mipmap.bluetooth);
        Rect src_bitmap = new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());
        canvas.drawBitmap(bitmap,src_bitmap,dst_bitmap,paint_bitmap);
    }

    public void setCount(int count){
        this.count = count;
        this.invalidate();
    }
}
