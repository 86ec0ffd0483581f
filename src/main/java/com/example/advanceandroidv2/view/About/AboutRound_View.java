/*
 * Draws a filled rounded bar with two labels on it: the string from StringUtil.getversion() on the
 * left and "V" plus this app's versionName on the right. All sizes pass through UIUtils.getCWidth.
 * The paints, the path and the package lookup are rebuilt on every onDraw.
 */
package com.example.advanceandroidv2.view.About;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;

public class AboutRound_View extends View {

    public AboutRound_View(Context context) {
        this(context, null);
    }

    public AboutRound_View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Kept from the constructor so that onDraw can ask the package manager for this app's own
     * package info.
     */
    public Context m_context;

    public AboutRound_View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        m_context = context;

    }


    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);


        Paint _paint = new Paint();
        _paint.setStyle(Paint.Style.FILL);
        _paint.setColor(getResources().getColor(R.color.switch_Bg));

        // One radius fills all eight corner values (an x and a y for each of the four corners), so
        // every corner is rounded the same way. The bar covers 490 by 46 units from the view's
        // origin, whatever size the view itself has.
        float radius = UIUtils.getCWidth(10);
        float[] rids = {radius, radius, radius, radius, radius, radius, radius, radius};
        RectF rect2f = new RectF();
        rect2f.set(0, 0, UIUtils.getCWidth(490), UIUtils.getCWidth(46));
        Path _path = new Path();
        _path.addRoundRect(rect2f, rids, Path.Direction.CW);
        canvas.drawPath(_path, _paint);

        Paint _paint1 = new Paint();
        _paint1.setStyle(Paint.Style.FILL);
        _paint1.setColor(getResources().getColor(R.color.menu_text));
        _paint1.setTextSize(UIUtils.getCWidth(16));


        // Shared baseline, 37 units in and 30 down, so the 16-unit text sits inside the 46-unit
        // bar. The version label reuses it, shifted 373 units right, to 410.
        float width = UIUtils.getCWidth(37);
        float height = UIUtils.getCWidth(30);

        canvas.drawText(StringUtil.getversion(), width, height, _paint1);

        String versionname = "";
        // A NameNotFoundException is rethrown unchecked, so a failed lookup stops the draw rather
        // than showing an empty version.
        try {
            versionname = m_context.getPackageManager().getPackageInfo(m_context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }

        Paint _paint2 = new Paint();
        _paint2.setStyle(Paint.Style.FILL);
        _paint2.setColor(getResources().getColor(R.color.menu_text));
        _paint2.setTextSize(UIUtils.getCWidth(16));

        canvas.drawText("V" + versionname, width + UIUtils.getCWidth(373), height, _paint2);

    }
}
