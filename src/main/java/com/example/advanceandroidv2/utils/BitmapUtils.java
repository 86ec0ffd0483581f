/*
 * Builds circular, stroked bitmaps and converts or resizes images. circleImageWithName first tiles
 * a source bitmap over a target size with createRepeater, then getCirleBitmap masks that result to
 * a circle placed at the top-left and strokes its edge. zooming and drawableToBitmap are
 * independent helpers that each return a new bitmap.
 */
package com.example.advanceandroidv2.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class BitmapUtils {

    // 平铺到指定大小后裁成圆形，并用指定颜色描边
    public static Bitmap circleImageWithName(Bitmap m_bitmap, int dstWidth, int dstHeight, int strokeColor){
        // The tiled bitmap is exactly dstWidth by dstHeight, so the circle drawn next is sized
        // from these dimensions rather than from the source image.
        Bitmap bitmap = createRepeater(m_bitmap, dstWidth, dstHeight);

        Bitmap mlastbitmap = getCirleBitmap(bitmap, strokeColor);

        return mlastbitmap;
    }

    /**
     *
     * @param bitmap
     * @param pixels
     * @return Bitmap
     * @功能描述: 把图片裁成圆形并描边
     */
    private static Bitmap getCirleBitmap(Bitmap bitmap, int pixels) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The diameter is the shorter side minus 3, leaving room for the 3-pixel stroke; e.g.
        // 100x80 gives 77, so integer division yields centre (38,38) and radius 38, and the stroke
        // below uses radius 37.
        int widthandheight = height<width? height:width;
        widthandheight = widthandheight-3;
        // A fresh ARGB_8888 bitmap starts fully transparent, so everything outside the circle
        // stays see-through while the output keeps the input's full width and height.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();

        paint.setAntiAlias(true);

        // With a BitmapShader the circle is filled with the source pixels at the same coordinates;
        // CLAMP only matters where the circle reaches past the source edges.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(widthandheight / 2, widthandheight / 2, widthandheight / 2, paint);

        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);//抗锯齿功能
        // The pixels argument is used as the stroke colour.
        paint1.setColor(pixels);  //设置画笔颜色
        paint1.setStyle(Paint.Style.STROKE);//空心效果
        paint1.setStrokeWidth(3);//宽度
        canvas.drawCircle(widthandheight/2, widthandheight / 2,  widthandheight/2-1, paint1);//居中画圆（带颜色）
        return output;
    }

    public static Bitmap createRepeater(Bitmap srcPic, int dstWidth, int dstHeight) {

        // 计算行列数要注意进一法取整
        int column = -1, line = -1;
        // The first branch handles exact multiples, where both formulas agree; otherwise e.g.
        // dstWidth 100 with 30-pixel tiles gives (100+29)/30 = 4 columns at x 0, 30, 60 and 90,
        // and the last tile is clipped at the bitmap edge.
        if ((dstWidth % srcPic.getWidth()) == 0) {

            column = dstWidth / srcPic.getWidth();

        } else {

            column = (dstWidth + srcPic.getWidth() - 1) / srcPic.getWidth();

        }

        if ((dstHeight % srcPic.getHeight()) == 0) {

            line = dstHeight / srcPic.getHeight();

        } else {

            line = (dstHeight + srcPic.getHeight() - 1) / srcPic.getHeight();

        }

        Bitmap newbmp = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);

        Canvas cv = new Canvas(newbmp);

        // Each tile is drawn unscaled at its grid position with a null paint.
        for (int i = 0; i < column; i++) {

            for (int j = 0; j < line; j++) {

                cv.drawBitmap(srcPic, i * srcPic.getWidth(), j * srcPic.getHeight(), null);

            }

        }

        return newbmp;

    }

//  缩放到指定大小

    public static Bitmap zooming(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis gets its own factor, so the aspect ratio is not kept; e.g. 200x100 to 50x50
        // gives 0.25 and 0.5.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        // The filter flag true smooths the scaled pixels; the result is a new bitmap built from
        // the whole source.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);
    }

    /**
     * Drawable转bitmap
     *
     * @return bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawable转Bitmap
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        // Opaque drawables get RGB_565 at 2 bytes per pixel instead of 4, since they need no alpha
        // channel; the drawable must report a positive intrinsic width and height, as
        // Bitmap.createBitmap throws for zero or negative sizes.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                config);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, otherwise the drawable paints into whatever bounds it
        // already had.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return bitmap;
    }
}
