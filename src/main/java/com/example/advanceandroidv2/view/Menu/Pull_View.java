/*
 * Draws a small arrow button: the pull_down image, or pull_up while the click flag is 1, stretched
 * into the box from getCWidth(1),getCWidth(1) to getCWidth(19),getCWidth(9). While the focus flag
 * is 1, a rounded outline in the plat_stroke colour surrounds the same box. setFocus and setclick
 * store their flags and call invalidate, so each change is redrawn.
 */
package com.example.advanceandroidv2.view.Menu;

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
import com.example.advanceandroidv2.utils.UIUtils;

public class Pull_View extends View {
    /**
     * 1 draws the outline; m_click 1 swaps in the up arrow; any other value counts as off.
     */
    int m_focus=0;
    int m_click=0;


    public Pull_View(Context context) {
        this(context, null);
    }

    public Pull_View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Pull_View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float[] rounds ={UIUtils.getCWidth(2),UIUtils.getCWidth(2),UIUtils.getCWidth(2),UIUtils.getCWidth(2),
                         UIUtils.getCWidth(2),UIUtils.getCWidth(2),UIUtils.getCWidth(2),UIUtils.getCWidth(2)};
        RectF rectF = new RectF();
        rectF.set(UIUtils.getCWidth(1), UIUtils.getCWidth(1), UIUtils.getCWidth(19), UIUtils.getCWidth(9));
        Path m_path = new Path();
        m_path.addRoundRect(rectF,rounds, Path.Direction.CW);

        // The outline is drawn before the arrow, so the image covers the stroke where they
        // overlap.
        if (m_focus==1) {
            Paint m_paint = new Paint();
            m_paint.setStyle(Paint.Style.STROKE);
            m_paint.setStrokeWidth(UIUtils.getCWidth(1));
            int disabledColor = getResources().getColor(R.color.plat_stroke);
            m_paint.setColor(disabledColor);
            canvas.drawPath(m_path, m_paint);
        }

        Paint buttonpaint = new Paint();
        buttonpaint.setStyle(Paint.Style.FILL_AND_STROKE);
        Rect bulltbtnrect = new Rect(UIUtils.getCWidth(1), UIUtils.getCWidth(1), UIUtils.getCWidth(19), UIUtils.getCWidth(9));
        Bitmap bulltbtnbitmap;

        // The down arrow is decoded on every draw and replaced by the up arrow only when m_click
        // is 1.
        bulltbtnbitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pull_down);
        if (m_click==1){
            bulltbtnbitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pull_up);
        }

        canvas.drawBitmap(bulltbtnbitmap, new Rect(0, 0, bulltbtnbitmap.getWidth(),bulltbtnbitmap.getHeight()), bulltbtnrect, buttonpaint);

    }
    public void setFocus(int num){
        m_focus=num;
        invalidate();
    }
    public void setclick(int num){
        m_click=num;
        invalidate();
    }

}
