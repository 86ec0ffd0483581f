/*
 * Shows a picture as a rounded tile with a focus treatment. The constructor builds two bitmaps
 * once from the source picture. The first is a crop that is rounded and then blurred by
 * RenderScript. The second is the whole picture stretched to a fixed square with rounded corners.
 * onDraw layers the blurred crop, an optional outline, the sharp tile and, while the touch flag is
 * 1, a dark gradient and a frame image. setView changes that flag; the two bitmaps never change
 * after construction.
 */
package com.example.advanceandroidv2.view.Menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.UIUtils;

public class Game_ImgView extends View {
    private Bitmap m_bitmap;
    /**
     * m_bitmaptemp1 is the rounded, blurred crop drawn underneath; m_bitmap1 is the whole picture
     * scaled into the rounded tile drawn above it.
     */
    private Bitmap m_bitmaptemp1,m_bitmap1;
    /**
     * 1 shows the outline, gradient and frame; any other value hides them.
     */
    private int m_touch=0;
    public Game_ImgView(Context context, Bitmap bitmap) {
        this(context, null, 0, bitmap);
    }

    public Game_ImgView(Context context, AttributeSet attrs) {
        // Inflated from a layout, the view has no picture yet: it starts from an empty one.
        this(context, attrs, 0, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    }


    public Game_ImgView(Context context, AttributeSet attrs, int defStyleAttr, Bitmap bitmap) {
        super(context, attrs, defStyleAttr);
        m_bitmap = bitmap;

        // The crop square has side getCWidth(130)-getCWidth(2) and starts at the centred offset
        // shifted back by getCWidth(30); if getCWidth(n) returned n, a 300x300 picture would give
        // x = y = (300-130)/2-30 = 55 and a 128-pixel square.
        m_bitmaptemp1 = cropAndRoundBitmap(m_bitmap,(m_bitmap.getWidth()-UIUtils.getCWidth(130))/2-UIUtils.getCWidth(30),(m_bitmap.getHeight()-UIUtils.getCWidth(130))/2-UIUtils.getCWidth(30),UIUtils.getCWidth(130)-UIUtils.getCWidth(2),UIUtils.getCWidth(130)-UIUtils.getCWidth(2),UIUtils.getCWidth(30));
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        m_bitmaptemp1 = blur(getContext(), m_bitmaptemp1, 25);

        // Stroke width 0 means no border and no inset.
        m_bitmap1 = getRoundBitmapByShader(m_bitmap,UIUtils.getCWidth(130)-UIUtils.getCWidth(2),UIUtils.getCWidth(130)-UIUtils.getCWidth(2) , UIUtils.getCWidth(30),0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint bitmaptemppaint = new Paint();
        bitmaptemppaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Drawn first, so every later layer covers it.
        canvas.drawBitmap(m_bitmaptemp1,UIUtils.getCWidth(5),UIUtils.getCWidth(5),bitmaptemppaint);


        float[] rounds ={UIUtils.getCWidth(30),UIUtils.getCWidth(30),UIUtils.getCWidth(30),UIUtils.getCWidth(30),
                         UIUtils.getCWidth(30),UIUtils.getCWidth(30),UIUtils.getCWidth(30),UIUtils.getCWidth(30)};
        RectF rectF = new RectF();
        // The box spans getCWidth(5) to getCWidth(135), and the same path is filled by the
        // gradient below.
        rectF.set(UIUtils.getCWidth(5), UIUtils.getCWidth(5), UIUtils.getCWidth(135), UIUtils.getCWidth(135));
        Path m_path = new Path();
        m_path.addRoundRect(rectF,rounds, Path.Direction.CW);

        if (m_touch==1) {
            Paint m_paint = new Paint();
            m_paint.setStyle(Paint.Style.STROKE);
            m_paint.setStrokeWidth(UIUtils.getCWidth(1));
            int disabledColor = getResources().getColor(R.color.plat_stroke);
            m_paint.setColor(disabledColor);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawPath(m_path, m_paint);
        }

        Paint bitmappaint1 = new Paint();
        bitmappaint1.setStyle(Paint.Style.FILL_AND_STROKE);
        // Drawn after the outline and before the gradient, so the gradient darkens this tile.
        canvas.drawBitmap(m_bitmap1,UIUtils.getCWidth(5),UIUtils.getCWidth(5),bitmappaint1);


        if (m_touch==1) {
            Paint m_paintfill = new Paint();
            // Colour runs from 0xDD000000 at the view's bottom edge to transparent at the top;
            // filling the rounded path keeps the shading inside the corners.
            Shader m_mShader = new LinearGradient(0, getHeight(), 0, 0, 0xDD000000, 0x00000000, Shader.TileMode.CLAMP);
            m_paintfill.setShader(m_mShader);
            canvas.drawPath(m_path,m_paintfill);

            Paint buttonpaint = new Paint();
            buttonpaint.setStyle(Paint.Style.FILL_AND_STROKE);
            Rect bulltbtnrect = new Rect(UIUtils.getCWidth(0), UIUtils.getCWidth(0), UIUtils.getCWidth(140), UIUtils.getCWidth(140));
            // Decoded on every touched redraw and stretched over the getCWidth(0) to
            // getCWidth(140) square.
            Bitmap bulltbtnbitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.game_round);
            canvas.drawBitmap(bulltbtnbitmap, new Rect(0, 0, bulltbtnbitmap.getWidth(),bulltbtnbitmap.getHeight()), bulltbtnrect, buttonpaint);
        }
    }
    /**
     * The intrinsic reads an allocation wrapping the input and writes one wrapping a copy, and
     * copyTo moves the pixels into the returned bitmap. U8_4 matches ARGB_8888's four 8-bit
     * channels; each call creates and destroys its own RenderScript context.
     */
    public static Bitmap blur(Context context, Bitmap bitmap,float radius) {
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap);
        final RenderScript renderScript = RenderScript.create(context);
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);

        //Intrinsic Gausian blur filter
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        renderScript.destroy();
        return outputBitmap;
    }
    /**
     * An opaque rounded rect is painted as a mask, and SRC_IN then keeps source pixels only where
     * the mask has alpha, so the corners stay transparent and the grey never shows. The region
     * from (x, y) is copied unscaled.
     */
    public Bitmap cropAndRoundBitmap(Bitmap src, int x, int y, int width, int height, int roundPixels) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        int color = 0xFF424242;
        Paint paint = new Paint();

        final Rect rect = new Rect(0, 0, width, height);
        final Rect rectBitmap = new Rect(x, y, width + x, height + y);
        final RectF rectF = new RectF(rect);
        final float roundPx = roundPixels;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, rectBitmap, rect, paint);
        return output;

    }
    /**
     * Scales x and y separately, so a 300x200 bitmap into 128x128 uses 0.427 and 0.64 and loses
     * its aspect ratio. The rounded rect is inset by strokeWidth, and a positive width adds a
     * green border.
     */
    public static Bitmap getRoundBitmapByShader(Bitmap bitmap, int outWidth, int outHeight, int radius,int strokeWidth) {
        if (bitmap == null) {
            return null;
        }
        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();

        int width = outWidth;
        int height = outHeight;
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) width / bWidth);
        float scaleHeight = ((float) height / bHeight);
        matrix.setScale(scaleWidth, scaleHeight);

        Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);

        // Without this matrix the shader would paint the bitmap at its natural size.
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        RectF rect = new RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);
        canvas.drawRoundRect(rect, radius, radius, paint);

        if (strokeWidth > 0) {
            Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setColor(Color.GREEN);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawRoundRect(rect, radius, radius, strokePaint);

        }
        return target;
    }
    /**
     * Invalidates so the new flag is drawn on the next frame.
     */
    public void setView(int num){
        m_touch=num;

        invalidate();
    }
}
