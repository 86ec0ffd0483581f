/*
 * Draws a translucent black pill with an icon at its left and a white caption to the right, both
 * chosen by the type given at construction. onDraw rebuilds the paints and decodes the icon bitmap
 * on every pass, so the paint fields hold only the objects from the last pass. Types 1 and 4 draw
 * the same caption and the same icon, and for both the icon depends on PIDVID.islashen2().
 */
package com.example.advanceandroidv2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.PIDVID;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;

public class RoundView extends View {
    Paint paint;
    Paint paintimage;
    Paint painttext;
    int type;
    public RoundView(Context context, int type) {
        this(context, null,0,type);
    }

    public RoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0,0);
    }

    public RoundView(Context context, AttributeSet attrs, int defStyleAttr, int type) {
        super(context, attrs, defStyleAttr);
        this.type = type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = UIUtils.getCWidth(20);
        float[] rid =  new float[]{r, r, r,r,r,r,r,r};
        RectF rectF = new RectF();
        rectF.set(0,0,UIUtils.getCWidth(82),UIUtils.getCWidth(30));
        Path path = new Path();
        path.addRoundRect(rectF,rid, Path.Direction.CW);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        // An alpha of 179 out of 255 makes the black fill about 70% opaque.
        paint.setAlpha(179);
        // The draw filter turns on antialiasing and bitmap filtering for later draws on this
        // canvas, which smooths the pill's curved ends and the scaled icon.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG| Paint.FILTER_BITMAP_FLAG));
        canvas.drawPath(path,paint);
        paintimage = new Paint();
        paintimage.setStyle(Paint.Style.FILL_AND_STROKE);
        // The icon is scaled into an 18 by 18 square from (13,6) to (31,24), which centres it
        // vertically in the 30-high pill.
        Rect dst = new Rect(UIUtils.getCWidth(13), UIUtils.getCWidth(6), UIUtils.getCWidth(31), UIUtils.getCWidth(24));
        Bitmap image = null;
        // Each type from 0 to 4 picks one mipmap resource, decoded fresh on this pass.
        if(type == 0){
            image = BitmapFactory.decodeResource(getResources(), R.mipmap.menubutton_y);
        }
        else if(type == 1){
            if(PIDVID.islashen2()){
                image = BitmapFactory.decodeResource(getResources(), R.mipmap.menu_android_normal);
            }
            else {
                image = BitmapFactory.decodeResource(getResources(), R.mipmap.menu_normal);
            }
        }
        else if(type == 2){
            image = BitmapFactory.decodeResource(getResources(), R.mipmap.menubutton_a);
        }
        else if(type == 3){
            image = BitmapFactory.decodeResource(getResources(), R.mipmap.menu_x);
        }
        else if(type == 4){
            if(PIDVID.islashen2()){
                image = BitmapFactory.decodeResource(getResources(), R.mipmap.menu_android_normal);
            }
            else {
                image = BitmapFactory.decodeResource(getResources(), R.mipmap.menu_normal);
            }
        }
        // The source rectangle covers the whole bitmap, so the full image is stretched into dst
        // whatever its pixel size.
        canvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()), dst, paintimage);
        painttext = new Paint();
        painttext.setStyle(Paint.Style.FILL);
        painttext.setColor(Color.WHITE);
        painttext.setTextSize(UIUtils.getCWidth(14));
        String str = null;
        if(type == 0){
            // Type 0 uses a fixed literal instead of a StringUtil lookup, so its caption does not
            // follow the language setting.
            str = "搜索";
        }
        else if(type == 1){
            str = StringUtil.getmenu();
        }
        else if(type == 2){
            str = StringUtil.getok();
        }
        else if(type == 3){
            str = StringUtil.getsave();
        }
        else if(type == 4){
            str = StringUtil.getmenu();
        }
        // The caption starts at x 37, six units past the icon's right edge at 31, on baseline 20.
        canvas.drawText(str,UIUtils.getCWidth(37),UIUtils.getCWidth(20),painttext);
    }
}
