/*
 * Draws one tile of a controller-settings menu: a rounded rectangle, an icon chosen by matching
 * the label against fixed strings, and the label below it. The touch flag from setTouch switches
 * the whole tile to its highlighted look in one redraw: white background, the _select icon variant
 * and menu_color text. The text's start x depends on the label and on LanguageUtils.isZh().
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
import com.example.advanceandroidv2.utils.LanguageUtils;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;

public class ControllerSetting extends View {
    /**
     * Label shown and matched against the StringUtil strings; it must not be null, since onDraw
     * calls equals on it.
     */
    String m_text;
    /**
     * 1 draws the highlighted look; any other value draws the normal one.
     */
    int touch = 0;

    public ControllerSetting(Context context, AttributeSet attrs, int defStyleAttr, String text){
        super(context,attrs,defStyleAttr);
        m_text = text;
    }

    public ControllerSetting(Context context,String mtext){
        this(context,null,0,mtext);
    }

    public ControllerSetting(Context context,AttributeSet attrs){
        this(context,attrs,0,"");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.getResources().getColor(R.color.triggerbar_normal));
        float radius = UIUtils.getCWidth(10);
        float[] rids = new float[]{radius,radius,radius,radius,radius,radius,radius,radius};
        RectF rectF = new RectF();
        rectF.set(0,0,UIUtils.getCWidth(130),UIUtils.getCWidth(62));
        // Set before drawPath, so a touched tile is filled white instead of triggerbar_normal.
        if (touch == 1){
            paint.setColor(Color.WHITE);
        }
        Path path = new Path();
        path.addRoundRect(rectF,rids, Path.Direction.CW);
        canvas.drawPath(path,paint);
        //画图片
        Paint bitmap_paint = new Paint();
        bitmap_paint.setStyle(Paint.Style.FILL_AND_STROKE);
        Bitmap bitmap  = null;
        // The destination rect, a 26-unit square at (52, 9).
        Rect dstRect = new Rect(UIUtils.getCWidth(52),UIUtils.getCWidth(9),UIUtils.getCWidth(78),UIUtils.getCWidth(35));

        // Only the four labels checked here have a picture; any other text is drawn without one.
        if (m_text.equals(StringUtil.getmapping())){
            bitmap = BitmapFactory.decodeResource(this.getResources(),R.mipmap.mapping_normal);
            if (touch == 1){
                bitmap = BitmapFactory.decodeResource(this.getResources(),R.mipmap.mapping_select);
            }
        }
        if (m_text.equals(StringUtil.getstick())){
            bitmap = BitmapFactory.decodeResource(this.getResources(),R.mipmap.stick_normal);
            if (touch == 1){
                bitmap = BitmapFactory.decodeResource(this.getResources(),R.mipmap.stick_select);
            }
        }
        if (m_text.equals(StringUtil.gettrigger())){
            bitmap = BitmapFactory.decodeResource(this.getResources(),R.mipmap.trigger_normal);
            if (touch == 1){
                bitmap = BitmapFactory.decodeResource(this.getResources(),R.mipmap.trigger_select);
            }
        }
        if (m_text.equals("测试")){
            bitmap = BitmapFactory.decodeResource(this.getResources(),R.mipmap.test_normal);
            if (touch == 1){
                bitmap = BitmapFactory.decodeResource(this.getResources(),R.mipmap.test_select);
            }
        }
        if (bitmap != null) {
            // The source rect covers the whole bitmap, so the full image is scaled into the
            // 26-unit square.
            Rect srcRect = new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());
            canvas.drawBitmap(bitmap,srcRect,dstRect,bitmap_paint);
        }
        //加入文字
        Paint paint_text = new Paint();
        paint_text.setStyle(Paint.Style.FILL);
        paint_text.setColor(this.getResources().getColor(R.color.menu_text));
        if (touch == 1){
            paint_text.setColor(this.getResources().getColor(R.color.menu_color));
        }
        paint_text.setTextSize(UIUtils.getCWidth(12));
        float text = UIUtils.getCWidth(53);
        // This literal label starts 6 units left of the default 53, at 47.
        if (m_text.equals("扳机键")){
            text = text-UIUtils.getCWidth(6);
        }
        //非中文时按文字宽度调整起始位置
        if (m_text.equals(StringUtil.getmapping()) && !LanguageUtils.isZh()){
            // For a non-Chinese locale the mapping label starts at 40 instead of 53; these checks
            // run after the literal one, so they win if both match.
            text = UIUtils.getCWidth(40);
        }
        if (m_text.equals(StringUtil.getstick()) && !LanguageUtils.isZh()){
            text = UIUtils.getCWidth(50);
        }
        if (m_text.equals(StringUtil.gettrigger()) && !LanguageUtils.isZh()){
            text = UIUtils.getCWidth(49);
        }
        // Baseline 50 puts the text below the icon, whose square ends at 35 on the 62-unit-tall
        // tile.
        float top = UIUtils.getCWidth(50);
        canvas.drawText(m_text,text,top,paint_text);
    }

    /**
     * 设置触摸效果
     *
     * @param temp 参数
     */
    public void setTouch(int touch){
        // The new look appears on the next draw pass; nothing resets it, so the caller must call
        // setTouch(0) to return to normal.
        this.touch = touch;
        this.invalidate();
    }
}
