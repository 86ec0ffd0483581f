/*
 * Draws a filled pill holding one white line built left to right: a first text, a star bitmap 16
 * scaled units square, then a second text. A running x offset carries each piece's end plus a
 * 4-unit gap to the next, so the layout follows the measured width of the first text rather than
 * fixed positions.
 */
package com.example.advanceandroidv2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;

/**
 * A pill that tells how to leave the button test: the first words, the star button, the rest.
 */
public class TestBackView extends View {
    public TestBackView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.button_bg1));
        // Half the height as corner radius rounds both ends fully.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);

        Paint painttext = new Paint(Paint.ANTI_ALIAS_FLAG);
        painttext.setColor(Color.WHITE);
        painttext.setTextSize(UIUtils.getCWidth(12));
        float x = UIUtils.getCWidth(12);
        // The baseline sits getCWidth(4) below mid-height so the 12-unit text reads as vertically
        // centred.
        float y = getHeight() / 2f + UIUtils.getCWidth(4);
        String text1 = StringUtil.getbacktest1();
        canvas.drawText(text1, x, y, painttext);
        // Moves past the measured first text plus a 4-unit gap, so a longer translation pushes the
        // star right instead of overlapping it.
        x += painttext.measureText(text1) + UIUtils.getCWidth(4);
        Bitmap star = BitmapFactory.decodeResource(getResources(), R.mipmap.star);
        int size = UIUtils.getCWidth(16);
        // Centres the star vertically; integer division rounds down, so a height of 30 with size
        // 16 gives top 7.
        int top = (getHeight() - size) / 2;
        // The bitmap is decoded on each draw and scaled from its full size into the size-by-size
        // square at the running x.
        canvas.drawBitmap(star, new Rect(0, 0, star.getWidth(), star.getHeight()), new Rect((int) x, top, (int) x + size, top + size), paint);
        x += size + UIUtils.getCWidth(4);
        canvas.drawText(StringUtil.getbacktest2(), x, y, painttext);
    }
}
