/*
 * Supplies the bundled font for non-Chinese locales and measures the pixel size of text.
 * getTypeface needs initContent to have run first. The getWidth and getHeight overloads taking a
 * TextView read its text, typeface and size and pass them to the string versions, which measure
 * with a fresh Paint.
 */
package com.example.advanceandroidv2.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.example.advanceandroidv2.R;

public class FontUtils {
    public static Typeface typeface;
    public static Context m_content;

    public static void initContent(Context mContext){
        m_content = mContext;
    }

    public static Typeface getTypeface() {
        // Returns null for Chinese locales and when no context was set, so in those cases callers
        // get no font back.
        if (LanguageUtils.isZh()){
            return null;
        }

        if (m_content == null){
            return null;
        }

        // Loads the font resource on every call and keeps the latest result in the static typeface
        // field.
        typeface = ResourcesCompat.getFont(m_content, R.font.gt);

        if (typeface == null){
            return null;
        }
        return typeface;
    }


    public static int getWidth(TextView textView){
        return getWidth(textView.getText().toString(),textView.getTypeface(),textView.getTextSize());
    }

    public static int getWidth(String string,Typeface typeface,float textSize){
        Paint mPaint = new Paint();
        mPaint.setTextSize(textSize);
        mPaint.setTypeface(typeface);

        // measureText returns a float that is truncated here, so 42.9 pixels becomes 42.
        return (int) mPaint.measureText(string);
    }



    public static int getHeight(TextView textView){
        return getHeight(textView.getText().toString(),textView.getTypeface(),textView.getTextSize());

    }
    public static int getHeight(String string,Typeface typeface,float textSize){
        Paint mPaint = new Paint();
        mPaint.setTextSize(textSize);
        mPaint.setTypeface(typeface);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // bottom minus top spans the font's full line box, rounded up; e.g. top -20.1 and bottom
        // 5.2 give 25.3, returned as 26.
        return (int) Math.ceil(fm.bottom - fm.top);
    }
}
