/*
 * Draws a back button: a translucent black rounded bar, an icon scaled into a small square on its
 * left, and the string from StringUtil.getback() in white to the right of the icon. All sizes go
 * through UIUtils.getCWidth, and the view holds no state, so every draw pass gives the same
 * result.
 */
package com.example.advanceandroidv2.view;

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

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;

public class Back_View extends View {
    public Back_View(Context context){
        this(context,null,0);
    }

    public Back_View(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public Back_View(Context context, AttributeSet attrs , int styleAttr){
        super(context,attrs,styleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        // Alpha 179 of 255 leaves the black about 70 percent opaque, so what lies behind shows
        // through.
        paint.setAlpha(179);
        float radius = UIUtils.getCWidth(20);
        float[] rids = new float[]{radius,radius,radius,radius,radius,radius,radius,radius};
        RectF rectF = new RectF();
        rectF.set(0,0,UIUtils.getCWidth(82),UIUtils.getCWidth(30));
        Path path = new Path();
        path.addRoundRect(rectF,rids, Path.Direction.CW);
        canvas.drawPath(path,paint);
        //绘制图片
        Paint bitmap_paint = new Paint();
        bitmap_paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The destination, a square 18 units on each side at (13, 6).
        Rect dst = new Rect(UIUtils.getCWidth(13),UIUtils.getCWidth(6),UIUtils.getCWidth(31),UIUtils.getCWidth(24));
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.menubutton_b);
        // The source rect spans the whole decoded bitmap, so the full image is stretched or shrunk
        // to fit dst whatever its pixel size.
        Rect src = new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());
        canvas.drawBitmap(bitmap,src,dst,bitmap_paint);
        //加入文字
        Paint paint_txt = new Paint();
        paint_txt.setStyle(Paint.Style.FILL);
        paint_txt.setColor(Color.WHITE);
        paint_txt.setTextSize(UIUtils.getCWidth(14));
        float left = UIUtils.getCWidth(37);
        // Text starts at x 37, six units past the icon's right edge at 31, with its baseline at 20
        // inside the 30-unit-tall bar.
        float top = UIUtils.getCWidth(20);
        canvas.drawText(StringUtil.getback(),left,top,paint_txt);
    }
}
