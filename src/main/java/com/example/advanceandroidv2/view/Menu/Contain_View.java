/*
 * Builds one game tile. At construction it cuts a rounded 128-unit square out of the background
 * bitmap, blurs it, and scales the cover bitmap into a rounded square of the same size. onDraw
 * stacks the blurred backdrop and then the cover at a 5-unit offset. When setView marks the tile
 * as highlighted, onDraw also adds a border, a dark gradient, the caption and a frame image. A
 * caption wider than 140 units starts a Timer that moves the text left every 100 ms; setView with
 * theme 0, or detaching the view, stops it.
 */
package com.example.advanceandroidv2.view.Menu;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.UIUtils;

import java.util.Timer;
import java.util.TimerTask;

public class Contain_View extends View {

    /**
     * A value of 1 means highlighted: only then does onDraw add the border, gradient, caption and
     * frame. It is set from setView's theme argument, and values other than 0 and 1 draw like 0.
     */
    private int m_touch = 0;

    /**
     * Size of the rounded outline drawn in onDraw; each side is inset by 5 units.
     */
    private int m_width, m_height;
    private Bitmap m_bitmaptemp1;
    private Bitmap m_bitmap1, m_bitmapround;
    String m_text = "";

    Paint paint_text;

    public Contain_View(Context context, AttributeSet attrs, int defStyleAttr, int width, int height, Bitmap m_bitmap, Bitmap bitmap, String text) {
        super(context, attrs, defStyleAttr);
        m_width = width;
        m_height = height;
        m_text = text;

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The crop window is centred on the background and then moved 30 units up and left. If
        // getCWidth returned its argument, a 400x300 bitmap gives x=135, _x=105, y=85, _y=55, so
        // the window is 128x128 starting at (105,55).
        int x = (w - UIUtils.getCWidth(130)) / 2;
        int _x = x - UIUtils.getCWidth(30);
        int y = (h - UIUtils.getCWidth(130)) / 2;
        int _y = y - UIUtils.getCWidth(30);
        // 128 units, the same size passed to getRoundBitmapByShader for the cover, so that both
        // layers line up when drawn at the same offset.
        int _w = UIUtils.getCWidth(130) - UIUtils.getCWidth(2);
        int _h = UIUtils.getCWidth(130) - UIUtils.getCWidth(2);
        int r = UIUtils.getCWidth(30);
        m_bitmaptemp1 = cropAndRoundBitmap(bitmap, _x, _y, _w, _h, r);
        // The blurred copy replaces the cropped one. 25 is the largest radius ScriptIntrinsicBlur
        // accepts.
        m_bitmaptemp1 = blur(getContext(), m_bitmaptemp1, 25f);
        // A border width of 0 fills the whole output and draws no stroke around the cover.
        m_bitmap1 = getRoundBitmapByShader(m_bitmap, UIUtils.getCWidth(130) - UIUtils.getCWidth(2), UIUtils.getCWidth(130) - UIUtils.getCWidth(2), UIUtils.getCWidth(30), 0);
    }

    public Contain_View(Context context, int width, int height, Bitmap m_bitmap, Bitmap bitmap, String text) {
        this(context, null, 0, width, height, m_bitmap, bitmap, text);
    }

    public Contain_View(Context context, AttributeSet attrs) {
        // Inflated from a layout, the tile has no pictures yet: it starts from empty ones.
        this(context, attrs, 0, 0, 0, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888),
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), null);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        Paint _paint1 = new Paint();
        _paint1.setStyle(Paint.Style.FILL_AND_STROKE);
        // Later draws paint over earlier ones: the backdrop goes first, then the border when
        // highlighted, then the cover, then the highlight layers.
        canvas.drawBitmap(m_bitmaptemp1, UIUtils.getCWidth(5), UIUtils.getCWidth(5), _paint1);

        float radius = UIUtils.getCWidth(30);
        float[] rids = {radius, radius, radius, radius, radius, radius, radius, radius};
        RectF rect2f = new RectF();
        rect2f.set(UIUtils.getCWidth(5), UIUtils.getCWidth(5), m_width - UIUtils.getCWidth(5), m_height - UIUtils.getCWidth(5));
        Path _path = new Path();
        _path.addRoundRect(rect2f, rids, Path.Direction.CW);

        if (m_touch == 1){
            Paint _border_paint = new Paint();
            _border_paint.setStyle(Paint.Style.STROKE);
            _border_paint.setStrokeWidth(UIUtils.getCWidth(1));
            _border_paint.setColor(getResources().getColor(R.color.plat_stroke));
            // The filter clears no flags and adds anti-aliasing and bitmap filtering to every
            // later draw on this canvas, including the cover and the caption.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawPath(_path, _border_paint);
        }

        Paint _paint2 = new Paint();
        _paint2.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawBitmap(m_bitmap1, UIUtils.getCWidth(5), UIUtils.getCWidth(5), _paint2);

        if (m_touch == 1) {
            Paint _Paint = new Paint();
            // The gradient runs from mostly opaque black (0xdd) at the view's bottom to
            // transparent at its top. It is painted only inside the rounded path and darkens the
            // lower part behind the white caption.
            _Paint.setShader(new LinearGradient(0, getHeight(), 0, 0, 0xdd000000, 0x00000000, Shader.TileMode.CLAMP));
            canvas.drawPath(_path, _Paint);

            // The text is measured on every highlighted draw. startTimer returns early while a
            // task exists, so repeated draws start only one scroller.
            if (m_text != null && m_text != "" && !m_text.equals("")) {
                paint_text = new Paint();
                paint_text.setStyle(Paint.Style.FILL);
                paint_text.setColor(Color.WHITE);
                paint_text.setTextSize(UIUtils.getCWidth(14));
                textWidth = paint_text.measureText(m_text);
                if (textWidth > UIUtils.getCWidth(140)) {
                    startTimer();
                }
                // x is the field the timer moves; y stays at 128 units.
                canvas.drawText(m_text, x, y, paint_text);
            }

            Paint _paint = new Paint();
            _paint.setStyle(Paint.Style.FILL_AND_STROKE);

            // The frame image is decoded from resources on each highlighted draw. It is stretched
            // over a 140-unit square at the origin and drawn last, on top of everything.
            int left = UIUtils.getCWidth(0);
            int top = UIUtils.getCWidth(0);
            int right = UIUtils.getCWidth(140);
            int bottom = UIUtils.getCWidth(140);

            Rect _rect = new Rect(left, top, right, bottom);

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.game_round);
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawBitmap(bitmap, rect, _rect, _paint);
        }
    }

    /**
     * Runs the RenderScript blur intrinsic from an allocation over the input into an allocation
     * over outBitmap, copies the result back into outBitmap, then destroys the RenderScript
     * context. radius must lie above 0 and at most 25.
     */
    public static Bitmap blur(Context context, Bitmap bitmap, float radius){
        Bitmap outBitmap = Bitmap.createBitmap(bitmap);
        RenderScript rs = RenderScript.create(context);
        Allocation overrideInAllocation = Allocation.createFromBitmap(rs, bitmap);
        Allocation overrideOutAllocation = Allocation.createFromBitmap(rs, outBitmap);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        blur.setRadius(radius);
        blur.setInput(overrideInAllocation);
        blur.forEach(overrideOutAllocation);
        overrideOutAllocation.copyTo(outBitmap);
        rs.destroy();
        return outBitmap;
    }

    /**
     * The opaque rounded rect acts as a mask. With SRC_IN, the bitmap's pixels are kept only where
     * that mask was drawn, so the corners stay transparent. The source area from (x,y), of size
     * width by height, maps onto the whole result.
     */
    public Bitmap cropAndRoundBitmap(Bitmap bitmap, int x, int y, int width, int height, int radius) {
        // 创建画布
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // 创建画笔
        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        final Rect src = new Rect(x, y, x + width, y + height);
        final RectF rectF = new RectF(rect);
        final float roundPx = radius;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242); // 选择一个合适的背景颜色
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, rect, paint);
        return result;

    }

    /**
     * The shader matrix scales the entire source to outWidth by outHeight; for example, a 256x256
     * source with outputs of 128 gets a scale of 0.5. A positive width shrinks the filled rect by
     * width on each side and strokes a border of that width. A null bitmap returns null.
     */
    public static Bitmap getRoundBitmapByShader(Bitmap bitmap, int outWidth, int outHeight, int radius, int width) {

        if (bitmap == null) {
            return null;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        //圆角图片的范围

        Matrix matrix = new Matrix();
        //缩放图片的尺寸
        float scaleWidth = (outWidth * 1.0f) / bitmapWidth;
        float scaleHeight = (outHeight * 1.0f) / bitmapHeight;
        matrix.setScale(scaleWidth, scaleHeight);

        //创建输出的bitmap
        Bitmap desBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(desBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //创建着色器
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);

        //创建矩形区域并且预留出border
        final RectF rect = new RectF(width, width, outWidth - width, outHeight - width);
        //把传入的bitmap绘制到圆角矩形区域内
        canvas.drawRoundRect(rect, radius, radius, paint);

        if (width > 0) {
            //在边缘绘制描边
            Paint boardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            // The border colour is fixed opaque green.
            boardPaint.setColor(0xff00ff00);

            boardPaint.setStyle(Paint.Style.STROKE);
            boardPaint.setStrokeWidth(width);
            canvas.drawRoundRect(rect, radius, radius, boardPaint);
        }
        return desBitmap;
    }

    float textWidth;
    /**
     * Caption start position: x 24 and baseline 128. The timer lowers x, and setView resets it.
     */
    float x = UIUtils.getCWidth(24), y = UIUtils.getCWidth(128);
    private float scrollSpeed = UIUtils.getCWidth(1);
    TimerTask timerTask;
    Timer timer;

    // 启动定时器
    private void startTimer() {
        if (timerTask != null) return;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                x -= scrollSpeed;
                if (UIUtils.getCWidth(140) - x > textWidth) {
                    x = UIUtils.getCWidth(24);
                }
                // The task runs on the Timer's thread, so the redraw is posted to the UI thread.
                postInvalidate();
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 100);
    }

    // 移除定时器
    private void removeTimer() {
        // Clearing timerTask lets a later startTimer build a fresh Timer.
        if (timerTask == null) return;
        timerTask.cancel();
        timer.cancel();
        timerTask = null;
    }

    // A detached tile stops scrolling; the next highlighted draw starts it again.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeTimer();
    }

    /**
     * theme is stored as m_touch, and any call redraws the tile. Theme 0 also stops the scroller
     * and puts the caption back at its start.
     */
    public void setView(int width, int height, int theme) {
        m_width = width;
        m_height = height;
        m_touch = theme;
        if (theme == 0) {
            removeTimer();
            x = UIUtils.getCWidth(24);
        }
        invalidate();
    }
}
