/*
 * Draws a pill that fills the view's bounds, coloured by a pressed flag, with a centred white
 * label from StringUtil.getok(). setTouch stores the flag and redraws.
 */
package com.example.advanceandroidv2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;

/**
 * The OK pill of the pairing steps. It takes no touches itself: the screen hit-tests it.
 */
public class Sure_View extends View {
    /**
     * 1 draws the pressed colour.
     */
    private int m_touch = 0;

    public Sure_View(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(m_touch == 1 ? R.color.lineColor_highlight : R.color.button_bg1));
        // Half the height as the corner radius turns both short ends into semicircles; a 40 px
        // tall view gets 20 px corners.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
        Paint painttext = new Paint(Paint.ANTI_ALIAS_FLAG);
        painttext.setColor(Color.WHITE);
        painttext.setTextSize(UIUtils.getCWidth(13));
        painttext.setTextAlign(Paint.Align.CENTER);
        // drawText places the baseline, not the centre, so the baseline is lowered getCWidth(5)
        // below mid-height to bring the 13-unit glyphs near the middle.
        canvas.drawText(StringUtil.getok(), getWidth() / 2f, getHeight() / 2f + UIUtils.getCWidth(5), painttext);
    }

    /**
     * Any value other than 1 draws button_bg1; invalidate schedules onDraw so the change shows.
     */
    public void setTouch(int touch) {
        m_touch = touch;
        invalidate();
    }
}
