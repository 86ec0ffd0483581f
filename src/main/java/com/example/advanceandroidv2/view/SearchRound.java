/*
 * Draws one of three button pictures, picked by the text given at construction, and swaps in the
 * selection picture while touch is 1. setTouch stores the state and invalidates, and onDraw
 * decodes the chosen bitmap again on every pass.
 */
package com.example.advanceandroidv2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.UIUtils;

public class SearchRound extends View {
    /**
     * "all", "google" or "xbox"; the attribute constructor leaves it empty, and any other value
     * draws no picture.
     */
    String m_text;
    /**
     * A value of 1 picks the selection bitmap; any other value keeps the normal one.
     */
    int touch = 0;

    public SearchRound(Context context, String text) {
        this(context, null,0,text);
    }

    public SearchRound(Context context, AttributeSet attrs) {
        this(context, attrs, 0,"");
    }

    public SearchRound(Context context, AttributeSet attrs, int defStyleAttr, String text) {
        super(context, attrs, defStyleAttr);
        this.m_text = text;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap image = null;
        // The normal bitmap is decoded first and then replaced when touch is 1, so a touched
        // button decodes two bitmaps on each draw.
        if(m_text.equals("all")) {
            image = BitmapFactory.decodeResource(getResources(), R.mipmap.all_normal);
            if(touch == 1){
                image = BitmapFactory.decodeResource(getResources(), R.mipmap.all_selection);
            }
        }else if(m_text.equals("google")){
            image = BitmapFactory.decodeResource(getResources(), R.mipmap.google_normal);
            if(touch == 1){
                image = BitmapFactory.decodeResource(getResources(), R.mipmap.google_selection);
            }
        }else if(m_text.equals("xbox")){
            image = BitmapFactory.decodeResource(getResources(), R.mipmap.xbox_normal);
            if(touch == 1){
                image = BitmapFactory.decodeResource(getResources(), R.mipmap.xbox_selection);
            }
        }
        Paint paint;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The picture is stretched into a 76 by 34 rectangle from (13,7) to (89,41).
        Rect dst = new Rect(UIUtils.getCWidth(13), UIUtils.getCWidth(7), UIUtils.getCWidth(89), UIUtils.getCWidth(41));
        // The null check skips drawing when m_text matches none of the three names.
        if (image != null) {
            canvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()), dst, paint);
        }
    }
    public void setTouch(int t){
        touch = t;
        invalidate();
    }
}
