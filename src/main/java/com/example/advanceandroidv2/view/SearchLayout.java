/*
 * Paints one flat rounded bar, 534 by 42 scaled units, in the switch background colour. It holds
 * no state and handles no input, so every draw looks the same.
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

public class SearchLayout extends View {
    public SearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchLayout(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(this.getResources().getColor(R.color.switch_Bg));
        // A corner radius of 100 is more than half the bar's 42-unit height, so path building
        // scales the radii down and the two ends come out as full semicircles.
        float r = UIUtils.getCWidth(100);
        float[] rid =  new float[]{r, r, r,r,r,r,r,r};
        RectF rectF = new RectF();
        rectF.set(0,0,UIUtils.getCWidth(534),UIUtils.getCWidth(42));
        Path path = new Path();
        path.addRoundRect(rectF,rid, Path.Direction.CW);
        // The antialias flag set by this filter smooths the curved ends when the path is filled.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG| Paint.FILTER_BITMAP_FLAG));
        canvas.drawPath(path,mPaint);

    }
}
