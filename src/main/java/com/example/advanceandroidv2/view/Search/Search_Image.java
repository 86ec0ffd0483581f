/*
 * Draws a picture clipped to a rounded square, optionally framed by an outline of the same shape.
 * Each onDraw builds a fresh rounded copy of m_bitmap with getRoundBitmapByShader, scaled to the
 * UIUtils.getCWidth(110) square and drawn with its corner at UIUtils.getCWidth(1). When m_touch is
 * 1, it first strokes a rounded-rect path over the same area. refreshBitmap swaps the picture and
 * setView sets m_touch, and both call invalidate so the change shows on the next draw.
 */
package com.example.advanceandroidv2.view.Search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.UIUtils;

public class Search_Image extends View {
	/**
	 * Source picture of any size, since it is rescaled to the square on each draw.
	 */
	private Bitmap m_bitmap;
	/**
	 * Only the value 1 draws the outline; every other value leaves it off.
	 */
	private int m_touch=0;

	public Search_Image(Context context, AttributeSet attrs, int defStyle, Bitmap bitmap) {
		super(context, attrs, defStyle);
		m_bitmap=bitmap;
	}

	public Search_Image(Context context, AttributeSet attrs) {
		// Inflated from a layout, the view has no picture yet: it starts from an empty one.
		this(context, attrs, 0, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
	}

	public Search_Image(Context context, Bitmap bitmap) {
		this(context, null, 0, bitmap);
	}
	@Override
	protected void onDraw(Canvas canvas) {	
		super.onDraw(canvas);
		float r=UIUtils.getCWidth(26);
		float[] rids = { r, r, r, r, r, r, r, r }; 
		RectF r1=new RectF();
		// The outline spans getCWidth(1) to getCWidth(111), the same square the rounded bitmap
		// covers when drawn at getCWidth(1) with side getCWidth(110). Both use corner radius
		// getCWidth(26), so the frame follows the image's corners.
		r1.set(UIUtils.getCWidth(1),UIUtils.getCWidth(1),UIUtils.getCWidth(111),UIUtils.getCWidth(111));
		Path path=new Path();
		path.addRoundRect(r1,rids,Path.Direction.CW);
		if(m_touch==1){
			Paint paint2 = new Paint();
			paint2.setStyle(Paint.Style.STROKE);
			paint2.setStrokeWidth(UIUtils.getCWidth(1));
			paint2.setColor(getResources().getColor(R.color.plat_stroke));
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			canvas.drawPath(path, paint2);
		}

		Bitmap circleBitmap = getRoundBitmapByShader(m_bitmap,UIUtils.getCWidth(110),UIUtils.getCWidth(110),UIUtils.getCWidth(26),0);
		Paint paint = new Paint();  
		paint.setStyle(Paint.Style.FILL_AND_STROKE); 
		canvas.drawBitmap(circleBitmap,UIUtils.getCWidth(1),UIUtils.getCWidth(1),paint);//当前位置
	}
	
	/**
     * 通过BitmapShader设置圆角效果
     *
     * @param bitmap 传入的bitmap
     * @param outWidth 设置圆角图片需要的宽
     * @param outHeight 设置圆角图片需要的高
     * @param radius 圆角的弧度
     * @param boarderSize 圆角矩形边的大小
     * @return 圆角bitmap
     */
    public static Bitmap getRoundBitmapByShader(Bitmap bitmap, int outWidth, int outHeight, int radius, int boarderSize){
        if (null == bitmap) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // The scale factors map the source onto the output; for a 1x1 source and an outWidth of
        // 110, the x factor is 110, so the single pixel fills the whole square.
        matrix.setScale(1.f * outWidth / width, 1.f * outHeight / height);

        Bitmap output = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP repeats the edge pixels wherever the scaled picture falls short of the rounded
        // rect.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);

        RectF rectF = new RectF(boarderSize, boarderSize, outWidth - boarderSize, outHeight - boarderSize);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // 这段代码是设置圆角边的，根据项目实际情况是否需要可以添加
        if (boarderSize > 0) {
            Paint boarderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            boarderPaint.setColor(Color.GREEN);
            boarderPaint.setStyle(Paint.Style.STROKE);
            boarderPaint.setStrokeWidth(boarderSize);
            canvas.drawRoundRect(rectF, radius, radius, boarderPaint);
        }
        return output;
    }
	
	public void refreshBitmap(Bitmap bitmap){
		m_bitmap=bitmap;
		invalidate();
	}
	public void setView(int view){
		m_touch=view;
		invalidate();
	}
}
