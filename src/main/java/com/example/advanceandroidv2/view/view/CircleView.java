/*
 * Draws one filled circle in the highlight colour, centred in the view.
 */
package com.example.advanceandroidv2.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.example.advanceandroidv2.R;

/**
 * A filled dot that marks a key's default mapping.
 */
public class CircleView extends View {
    public CircleView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.lineColor_highlight));
        // The radius is half the shorter side, so a non-square view still gets a round dot; 20 by
        // 12 gives radius 6, touching the top and bottom only.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
