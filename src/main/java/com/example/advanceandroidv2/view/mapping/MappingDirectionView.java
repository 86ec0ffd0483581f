/*
 * Draws an open arrowhead, a two-segment stroke through three points, pointing in the direction
 * held by the public direction field. Points are inset by LineWidth from the view edges so the
 * stroke is not cut off, and the tip sits at the middle of the side it points to.
 */
package com.example.advanceandroidv2.view.mapping;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.mode.mapping.MappingButtonDirection;
import com.example.advanceandroidv2.utils.UIUtils;

public class MappingDirectionView extends View{
    // 箭头线的粗细
	private static int LineWidth = UIUtils.getCWidth(2);
	// 箭头方向
    public MappingButtonDirection direction;

	public MappingDirectionView(Context context) {
    	super(context);
    }
	
	public MappingDirectionView(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
    }
	
	public MappingDirectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDirection(canvas);
    }

    /**
     * 按方向画出由三个点组成的箭头
     * @param canvas
     */
    private void drawDirection(Canvas canvas){
        Point p1 = new Point(0, 0);
        Point p2 = new Point(0, 0);
        Point p3 = new Point(0, 0);
        int w = LineWidth;
        if(direction == MappingButtonDirection.MappingButtonDirection_Left){
            // Example for a 20x30 view with w of 2: p1 is (18,2), the tip p2 is (2,15) and p3 is
            // (18,28), so the arrow opens to the right and points left.
            p1.x = getWidth() - w;
            p1.y = w;
            p2.x = w;
            p2.y = (int)(getHeight() * 0.5);
            p3.x = getWidth() - w;
            p3.y = getHeight() - w;
        }
        if(direction == MappingButtonDirection.MappingButtonDirection_Right){
            p1.x = w;
            p1.y = w;
            p2.x = getWidth() - w;
            p2.y = (int)(getHeight() * 0.5);
            p3.x = w;
            p3.y = getHeight() - w;
        }
        if(direction == MappingButtonDirection.MappingButtonDirection_Top){
            p1.x = w;
            p1.y = getHeight() - w;
            p2.x = (int)(getWidth() * 0.5F);
            p2.y = w;
            p3.x = getWidth() - w;
            p3.y = getHeight() - w;
        }
        if(direction == MappingButtonDirection.MappingButtonDirection_Bottom){
            p1.x = w;
            p1.y = w;
            p2.x = (int)(getWidth() * 0.5F);
            p2.y = getHeight() - w;
            p3.x = getWidth() - w;
            p3.y = w;
        }

        Path path = new Path();
        path.moveTo(p1.x, p1.y);// 起点
        path.lineTo(p2.x, p2.y);
        path.lineTo(p3.x, p3.y);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width equals the inset w, so each point sits one line width inside the edge.
        paint.setStrokeWidth(LineWidth);// 线的粗细
        paint.setColor(this.getResources().getColor(R.color.mapping_line));
        paint.setAntiAlias(true);
        canvas.drawPath(path, paint);
    }
}
