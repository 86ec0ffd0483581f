/*
 * Draws a round icon button whose image comes from the type given at construction: 0 gives
 * menu_enter and 1 gives main_search_normal. The layout constructor always passes 0. The icon is
 * stretched into the square from getCWidth(0) to getCWidth(36). While the focus flag is 1, a
 * stroke in the plat_stroke colour is drawn over it.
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

public class menu_View extends View {
    int m_focus=0;
    /**
     * Set once in the constructor; onDraw reads it to pick the icon.
     */
    int m_type;
    public menu_View(Context context, int type) {
        this(context, null,0,type);
    }

    public menu_View(Context context, AttributeSet attrs) {
        this(context, attrs, 0,0);
    }

    public menu_View(Context context, AttributeSet attrs, int defStyleAttr,int type) {
        super(context, attrs, defStyleAttr);
        m_type=type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint buttonpaint = new Paint();
        buttonpaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The icon is decoded again on every draw.
        Rect bulltbtnrect = new Rect(UIUtils.getCWidth(0), UIUtils.getCWidth(0), UIUtils.getCWidth(36), UIUtils.getCWidth(36));
        Bitmap bulltbtnbitmap=null;
        if (m_type==0){
            bulltbtnbitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.menu_enter);
        }
        else if (m_type==1){
            bulltbtnbitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.main_search_normal);
        }


        canvas.drawBitmap(bulltbtnbitmap, new Rect(0, 0, bulltbtnbitmap.getWidth(),bulltbtnbitmap.getHeight()), bulltbtnrect, buttonpaint);


        // A radius of 18 on the 34-unit box from getCWidth(1) to getCWidth(35) rounds the outline
        // into a circle just inside the icon's square.
        float[] rounds ={UIUtils.getCWidth(18),UIUtils.getCWidth(18),UIUtils.getCWidth(18),UIUtils.getCWidth(18),
                         UIUtils.getCWidth(18),UIUtils.getCWidth(18),UIUtils.getCWidth(18),UIUtils.getCWidth(18)};
        RectF rectF = new RectF();
        rectF.set(UIUtils.getCWidth(1), UIUtils.getCWidth(1), UIUtils.getCWidth(35), UIUtils.getCWidth(35));
        Path m_path = new Path();
        m_path.addRoundRect(rectF,rounds, Path.Direction.CW);


        // Drawn after the icon, so the stroke stays visible on top of it.
        if (m_focus==1) {
            Paint m_paint = new Paint();
            m_paint.setStyle(Paint.Style.STROKE);
            m_paint.setStrokeWidth(UIUtils.getCWidth(1));
            int disabledColor = getResources().getColor(R.color.plat_stroke);
            m_paint.setColor(disabledColor);
            canvas.drawPath(m_path, m_paint);
        }

    }
    /**
     * Stores the flag without calling invalidate, so the outline changes only when the view is
     * next redrawn.
     */
    public void setFocus(int num){
        m_focus=num;
    }
}
