/*
 * Draws the language setting bar: a wide rounded background, the title from
 * StringUtil.getlanguage() on the left, the current value of Setting.language on the right, and an
 * arrow icon at the far right. settouch switches the background to the highlight colour and
 * setshow swaps the arrow from down to up; each stores its flag and invalidates. Setting.language
 * is read on every draw, but this class triggers a redraw only from those two setters.
 */
package com.example.advanceandroidv2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.mode.Setting;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;

public class LanguageButton extends View {

    /**
     * 1 selects the lineColor_highlight background; other values keep switch_Bg.
     */
    private int m_touch = 0;
    /**
     * 1 shows the up arrow, other values the down arrow.
     */
    private int m_show = 0;
    private int m_select = -1;

    public LanguageButton(Context context, AttributeSet attrs, int mstyleAttr){
        super(context,attrs,mstyleAttr);
    }

    public LanguageButton(Context context){
        this(context,null,0);
    }

    public LanguageButton(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.getResources().getColor(R.color.switch_Bg));
        float radius = UIUtils.getCWidth(10);
        float[] rids = new float[]{radius,radius,radius,radius,radius,radius,radius,radius};
        RectF rectF = new RectF();
        rectF.set(0,0,UIUtils.getCWidth(490),UIUtils.getCWidth(46));
        if (m_touch==1){
            paint.setColor(this.getResources().getColor(R.color.lineColor_highlight));
        }
        Path path = new Path();
        path.addRoundRect(rectF,rids, Path.Direction.CW);
        canvas.drawPath(path,paint);
        //画文字
        Paint paint_title = new Paint();
        paint_title.setStyle(Paint.Style.FILL);
        paint_title.setColor(this.getResources().getColor(R.color.menu_text));
        paint_title.setTextSize(UIUtils.getCWidth(16));
        float left = UIUtils.getCWidth(37);
        float top = UIUtils.getCWidth(27);
        canvas.drawText(StringUtil.getlanguage(),left,top,paint_title);

        Paint paint_title_context = new Paint();
        paint_title_context.setStyle(Paint.Style.FILL);
        paint_title_context.setColor(this.getResources().getColor(R.color.menu_text));
        paint_title_context.setTextSize(UIUtils.getCWidth(13));
        // The value is drawn 342 units to the right of the title and one unit lower, in size 13
        // against the title's 16.
        canvas.drawText(Setting.language,left+UIUtils.getCWidth(342),top+UIUtils.getCWidth(1),paint_title_context);
        //画图片
        Paint bitmap_p = new Paint();
        bitmap_p.setStyle(Paint.Style.FILL_AND_STROKE);
        // The arrow is fitted into a 13-by-6 box from (440, 20) to (453, 26), near the bar's right
        // end at 490.
        Rect rect = new Rect(UIUtils.getCWidth(440),UIUtils.getCWidth(20),UIUtils.getCWidth(453),UIUtils.getCWidth(26));
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),R.mipmap.pull_down);
        if (m_show == 1){
            bitmap = BitmapFactory.decodeResource(this.getResources(),R.mipmap.pull_up);
        }
        Rect src = new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());
        canvas.drawBitmap(bitmap,src,rect,bitmap_p);

    }

    public void settouch(int touch){
        m_touch = touch;
        this.invalidate();
    }

    public void setshow(int select){
        // The parameter named select sets the arrow state held in m_show, not m_select.
        this.m_show = select;
        this.invalidate();
    }
}
