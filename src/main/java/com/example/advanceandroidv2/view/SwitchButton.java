/*
 * Draws a settings row as a rounded background with a title on the left and a pill-shaped switch
 * on the right, all from three fields that onDraw reads on each pass. setClick, setTouch and
 * setText change one field each and call invalidate, so the next draw shows the new state. Every
 * size goes through UIUtils.getCWidth.
 */
package com.example.advanceandroidv2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.UIUtils;

/**
 * Setting row with a title on the left and an on/off switch on the right, drawn like
 * LanguageButton. setClick flips the switch; the caller keeps the setting itself.
 */
public class SwitchButton extends View {
    private String m_text;
    /**
     * Only the value 1 selects the highlight background in onDraw; any other value draws the
     * normal one.
     */
    private int m_touch = 0;
    private boolean m_on = false;

    public SwitchButton(Context context, String text) {
        super(context);
        m_text = text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(m_touch == 1 ? R.color.lineColor_highlight : R.color.switch_Bg));
        float radius = UIUtils.getCWidth(10);
        // Path.addRoundRect takes an x and a y radius for each of the four corners, hence eight
        // equal values.
        float[] rids = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, UIUtils.getCWidth(490), UIUtils.getCWidth(46)), rids, Path.Direction.CW);
        canvas.drawPath(path, paint);

        Paint paint_title = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_title.setColor(getResources().getColor(R.color.menu_text));
        paint_title.setTextSize(UIUtils.getCWidth(16));
        canvas.drawText(m_text, UIUtils.getCWidth(37), UIUtils.getCWidth(27), paint_title);

        // the switch: a track, filled with switch_Bg1 when on, and its knob at the matching end
        RectF track = new RectF(UIUtils.getCWidth(410), UIUtils.getCWidth(13), UIUtils.getCWidth(450), UIUtils.getCWidth(33));
        paint.setColor(getResources().getColor(m_on ? R.color.switch_Bg1 : R.color.language_normal));
        // A corner radius of half the height turns the ends into semicircles: the 40 by 20 track
        // gets radius 10.
        canvas.drawRoundRect(track, track.height() / 2, track.height() / 2, paint);
        paint.setColor(getResources().getColor(R.color.white));
        // The knob centre sits half a height in from the matching end: with left 410, right 450
        // and height 20 it is at 440 when on and 420 when off.
        float knob_x = m_on ? track.right - track.height() / 2 : track.left + track.height() / 2;
        // Two units less than the track's half height leaves a rim of track colour around the
        // knob.
        canvas.drawCircle(knob_x, track.centerY(), track.height() / 2 - UIUtils.getCWidth(2), paint);
    }

    public void setClick() {
        m_on = !m_on;
        invalidate();
    }

    public void setTouch(int touch) {
        m_touch = touch;
        invalidate();
    }

    public void setText(String text) {
        m_text = text;
        invalidate();
    }
}
