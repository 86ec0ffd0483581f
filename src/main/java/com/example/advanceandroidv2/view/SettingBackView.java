/*
 * Draws a small back arrow followed by the StringUtil back text in white. The view holds no state
 * and handles no input, and onDraw never reads m_context.
 */
package com.example.advanceandroidv2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;

public class SettingBackView extends View {
    private Context m_context;

    public SettingBackView(Context context) {
        this(context, null);
    }

    public SettingBackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        m_context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The arrow bitmap is stretched into a 5 by 11 rectangle from (1,1) to (6,12).
        Rect dst = new Rect(UIUtils.getCWidth(1), UIUtils.getCWidth(1), UIUtils.getCWidth(6), UIUtils.getCWidth(12));
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.back);
        canvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()), dst, paint);
        Paint painttext = new Paint();
        painttext.setStyle(Paint.Style.FILL);
        painttext.setColor(Color.WHITE);
        painttext.setTextSize(UIUtils.getCWidth(11));
        // The text starts at x 13, seven units past the arrow's right edge at 6. Its baseline at y
        // 10 keeps the text within the arrow's vertical span of 1 to 12.
        float x = UIUtils.getCWidth(13);
        float y = UIUtils.getCWidth(10);
        canvas.drawText(StringUtil.getback(),x,y,painttext);
    }
}
