/*
 * Draws a fixed-size menu card with four stacked rows and keeps the index of the highlighted row
 * in `touch`. The first row's label comes from StringUtil.getenable() or StringUtil.getremove(),
 * and the others from getrename(), getcopy() and getdelete(). onDraw reads `touch` and `showtext`
 * to choose each row's background, text color and icon. onTouchEvent sets `touch` on press and
 * calls invalidate(), then on release reports the row index to Const.platFormActivity.setplatClick
 * when the finger lifts inside that same row. setTouch and setText let callers change the
 * highlight and the first label directly, and both trigger a redraw.
 */
package com.example.advanceandroidv2.view.platform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.Const;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;

/**
 * Row geometry lives twice, in onDraw and in onTouchEvent, so both must change together. Each row
 * spans x 46..188 and is 30 units tall, stacked from y 55 to 175, with every coordinate passed
 * through UIUtils.getCWidth.
 */
public class PlatSettingView extends View {
    /**
     * Index 0..3 of the highlighted row. It starts at 0, so the first row is highlighted before
     * any touch. Any other value highlights nothing, because every draw check compares against one
     * of those four.
     */
    private int touch = 0;
    /**
     * Chooses the first row's label: 0 draws StringUtil.getenable(), and any other value draws
     * StringUtil.getremove().
     */
    private int showtext = 0;
    public PlatSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlatSettingView(Context context)
    {
        this(context, null);
    }
    public PlatSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The card and the last two rows use bRadius (5), while the first two rows use radius (4).
        // Each array holds eight values because addRoundRect takes an x/y radius pair for each of
        // the four corners.
        float bRadius = UIUtils.getCWidth(5);
        float[] bradius = {bRadius, bRadius, bRadius, bRadius
               , bRadius, bRadius, bRadius, bRadius};

        float radius = UIUtils.getCWidth(4);
        float[] radii = {radius, radius, radius, radius
                , radius, radius, radius, radius};

        // The 234 by 196 card background is drawn first so that the row highlights and text paint
        // over it.
        RectF bigRect = new RectF();
        bigRect.set(0, 0,
                UIUtils.getCWidth(234), UIUtils.getCWidth(196));
        Path paths = new Path();
        paths.addRoundRect(bigRect, bradius, Path.Direction.CW);
        Paint boxPaint = new Paint();
        boxPaint.setStyle(Paint.Style.FILL);
        boxPaint.setColor(getResources().getColor(R.color.settingmapping_bg));
        canvas.drawPath(paths, boxPaint);

        RectF rect = new RectF();
        rect.set(UIUtils.getCWidth(46), UIUtils.getCWidth(55),
                UIUtils.getCWidth(188), UIUtils.getCWidth(85));
        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        Paint rectPaint = new Paint();
        rectPaint.setStyle(Paint.Style.FILL);
        rectPaint.setColor(getResources().getColor(R.color.white));
        // Only the highlighted row gets a white rounded background; the other rows show the card
        // color through.
        if (touch == 0)
            canvas.drawPath(path, rectPaint);

        Paint textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(getResources().getColor(R.color.menu_text));
        // The default menu_text color is set first and replaced with menu_color only for the
        // highlighted row; the other three rows follow the same pattern.
        if (touch == 0)
            textPaint.setColor(getResources().getColor(R.color.menu_color));
        textPaint.setTextSize(UIUtils.getCWidth(14));
        float textX = UIUtils.getCWidth(57);
        float textY = UIUtils.getCWidth(76);
        // Only the first row's label varies at runtime, through `showtext`.
        if (showtext == 0)
            canvas.drawText(StringUtil.getenable(), textX, textY, textPaint);
        else
            canvas.drawText(StringUtil.getremove(), textX, textY, textPaint);
        Paint imagePaint = new Paint();
        imagePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        Rect crop;
        // Each icon box is 14 wide and 16 tall (164..178 by 62..78), placed at the right end of
        // its row. Because src below covers the whole bitmap, drawBitmap scales the image to fit
        // this box.
        crop = new Rect(UIUtils.getCWidth(164), UIUtils.getCWidth(62),
                UIUtils.getCWidth(178), UIUtils.getCWidth(78));
        // The normal icon is decoded first and replaced by the selection icon when this row is
        // highlighted.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.plat_normal);
        if (touch == 0) {
            bitmap = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.plat_selection);
        }
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(bitmap, src, crop, imagePaint);


        // Reusing `rect` is fine because addRoundRect has already copied the first row's geometry
        // into `path`.
        rect.set(UIUtils.getCWidth(46), UIUtils.getCWidth(85),
                UIUtils.getCWidth(188), UIUtils.getCWidth(115));
        Path path2 = new Path();
        path2.addRoundRect(rect, radii, Path.Direction.CW);
        Paint rectPaint2 = new Paint();
        rectPaint2.setStyle(Paint.Style.FILL);
        rectPaint2.setColor(getResources().getColor(R.color.white));
        if (touch == 1)
            canvas.drawPath(path2, rectPaint2);

        Paint textPaint2 = new Paint();
        textPaint2.setStyle(Paint.Style.FILL);
        textPaint2.setColor(getResources().getColor(R.color.menu_text));
        if (touch == 1)
            textPaint2.setColor(getResources().getColor(R.color.menu_color));
        textPaint2.setTextSize(UIUtils.getCWidth(14));
        // Text baselines sit 21 units below each row top, for example 85 + 21 = 106 here and 55 +
        // 21 = 76 for the first row.
        textY = UIUtils.getCWidth(106);
        canvas.drawText(StringUtil.getrename(), textX, textY, textPaint2);
        Paint imagePaint2 = new Paint();
        imagePaint2.setStyle(Paint.Style.FILL_AND_STROKE);
        crop = new Rect(UIUtils.getCWidth(164), UIUtils.getCWidth(92),
                UIUtils.getCWidth(178), UIUtils.getCWidth(108));
        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.edit_normal);
        if (touch == 1) {
            bitmap1 = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.edit_selection);
        }
        Rect src1 = new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight());
        canvas.drawBitmap(bitmap1, src1, crop, imagePaint2);


        // The last two rows take their corner radii from bradius instead of radii.
        RectF rect1 = new RectF();
        rect1.set(UIUtils.getCWidth(46), UIUtils.getCWidth(115),
                UIUtils.getCWidth(188), UIUtils.getCWidth(145));
        Path path3 = new Path();
        path3.addRoundRect(rect1, bradius, Path.Direction.CW);
        Paint rectPaint3 = new Paint();
        rectPaint3.setStyle(Paint.Style.FILL);
        rectPaint3.setColor(getResources().getColor(R.color.white));
        if (touch == 2)
            canvas.drawPath(path3, rectPaint3);

        Paint textPaint3 = new Paint();
        textPaint3.setStyle(Paint.Style.FILL);
        textPaint3.setColor(getResources().getColor(R.color.menu_text));
        if (touch == 2)
            textPaint3.setColor(getResources().getColor(R.color.menu_color));
        textPaint3.setTextSize(UIUtils.getCWidth(14));
        textY = UIUtils.getCWidth(136);
        canvas.drawText(StringUtil.getcopy(), textX, textY, textPaint3);
        Paint imagePaint3 = new Paint();
        imagePaint3.setStyle(Paint.Style.FILL_AND_STROKE);
        crop = new Rect(UIUtils.getCWidth(164), UIUtils.getCWidth(122),
                UIUtils.getCWidth(178), UIUtils.getCWidth(138));
        Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.copy_normal);
        if (touch == 2) {
            bitmap2 = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.copy_selection);
        }
        Rect src2 = new Rect(0, 0, bitmap2.getWidth(), bitmap2.getHeight());
        canvas.drawBitmap(bitmap2, src2, crop, imagePaint3);


        RectF rect2 = new RectF();
        rect2.set(UIUtils.getCWidth(46), UIUtils.getCWidth(145),
                UIUtils.getCWidth(188), UIUtils.getCWidth(175));
        Path path4 = new Path();
        path4.addRoundRect(rect2, bradius, Path.Direction.CW);
        Paint rectPaint4 = new Paint();
        rectPaint4.setStyle(Paint.Style.FILL);
        rectPaint4.setColor(getResources().getColor(R.color.white));
        if (touch == 3)
            canvas.drawPath(path4, rectPaint4);

        Paint textPaint4 = new Paint();
        textPaint4.setStyle(Paint.Style.FILL);
        textPaint4.setColor(getResources().getColor(R.color.menu_text));
        if (touch == 3)
            textPaint4.setColor(getResources().getColor(R.color.menu_color));
        textPaint4.setTextSize(UIUtils.getCWidth(14));
        textY = UIUtils.getCWidth(166);
        canvas.drawText(StringUtil.getdelete(), textX, textY, textPaint4);
        Paint imagePaint4 = new Paint();
        imagePaint4.setStyle(Paint.Style.FILL_AND_STROKE);
        crop = new Rect(UIUtils.getCWidth(164), UIUtils.getCWidth(152),
                UIUtils.getCWidth(178), UIUtils.getCWidth(168));
        Bitmap bitmap3 = BitmapFactory.decodeResource(getResources(), R.mipmap.delete_normal);
        if (touch == 3) {
            bitmap3 = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.delete_selection);
        }
        Rect src3 = new Rect(0, 0, bitmap3.getWidth(), bitmap3.getHeight());
        canvas.drawBitmap(bitmap3, src3, crop, imagePaint4);
    }

    public int getTouch() {
        return touch;
    }

    /**
     * Press and release must hit the same row before an action is reported, so a drag from one row
     * to another selects nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Bounds are inclusive and adjacent rows share an edge. A press at exactly y 85
                // matches both the first and second checks, and the later one wins, setting touch
                // to 1. A press outside every row leaves `touch` unchanged.
                if (event.getX() >= UIUtils.getCWidth(46) && event.getX() <= UIUtils.getCWidth(188)
                        && event.getY() >= UIUtils.getCWidth(55) && event.getY() <= UIUtils.getCWidth(85)) {
                    touch = 0;
                }
                if (event.getX() >= UIUtils.getCWidth(46) && event.getX() <= UIUtils.getCWidth(188)
                        && event.getY() >= UIUtils.getCWidth(85) && event.getY() <= UIUtils.getCWidth(115)) {
                    touch = 1;
                }
                if (event.getX() >= UIUtils.getCWidth(46) && event.getX() <= UIUtils.getCWidth(188)
                        && event.getY() >= UIUtils.getCWidth(115) && event.getY() <= UIUtils.getCWidth(145)) {
                    touch = 2;
                }
                if (event.getX() >= UIUtils.getCWidth(46) && event.getX() <= UIUtils.getCWidth(188)
                        && event.getY() >= UIUtils.getCWidth(145) && event.getY() <= UIUtils.getCWidth(175)) {
                    touch = 3;
                }
                // Redraws even when the index did not change. Returning true claims the gesture,
                // which is what lets the later ACTION_UP reach this method.
                invalidate();
                return true;
            }
            // Boundary example: press at y 85 sets touch to 1, and a release at y 85 then fails
            // the first check because touch is not 0, so only setplatClick(1) runs. A release
            // outside every row reports nothing, but the highlight stays on the pressed row.
            case MotionEvent.ACTION_UP: {
                // Only fire when released on the same row that was highlighted on press
                if (event.getX() >= UIUtils.getCWidth(46) && event.getX() <= UIUtils.getCWidth(188)
                        && event.getY() >= UIUtils.getCWidth(55) && event.getY() <= UIUtils.getCWidth(85) && touch == 0) {
                    // The index passed matches the row order drawn in onDraw, top to bottom.
                    Const.platFormActivity.setplatClick(0);
                }
                if (event.getX() >= UIUtils.getCWidth(46) && event.getX() <= UIUtils.getCWidth(188)
                        && event.getY() >= UIUtils.getCWidth(85) && event.getY() <= UIUtils.getCWidth(115) && touch == 1) {
                    Const.platFormActivity.setplatClick(1);
                }
                if (event.getX() >= UIUtils.getCWidth(46) && event.getX() <= UIUtils.getCWidth(188)
                        && event.getY() >= UIUtils.getCWidth(115) && event.getY() <= UIUtils.getCWidth(145) && touch == 2) {
                    Const.platFormActivity.setplatClick(2);
                }
                if (event.getX() >= UIUtils.getCWidth(46) && event.getX() <= UIUtils.getCWidth(188)
                        && event.getY() >= UIUtils.getCWidth(145) && event.getY() <= UIUtils.getCWidth(175) && touch == 3) {
                    Const.platFormActivity.setplatClick(3);
                }
                return true;
            }
            default:
                // Moves, cancels and any other actions go to View's default handling and never
                // change `touch`.
                return super.onTouchEvent(event);
        }
    }

    /**
     * Sets the highlight without a touch; the value is stored as given, with no range check.
     */
    public void setTouch(int i) {
        touch = i;
        invalidate();
    }

    /**
     * Stores the label choice for the first row and redraws it at once.
     */
    public void setText(int i) {
        showtext = i;
        invalidate();
    }
}
