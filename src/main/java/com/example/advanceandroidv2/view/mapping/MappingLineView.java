/*
 * Draws a connecting line of up to five points as one stroked path: white when focused,
 * lineColor_highlight when highlighted, and lineColor otherwise. A point at (0,0) is treated as
 * absent and skipped, so the line from p1 to p5 joins only the non-origin points, in order.
 */
package com.example.advanceandroidv2.view.mapping;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.UIUtils;

public class MappingLineView extends View{
	//连接线最多由5个点组成的线
    Point p1,p2,p3,p4,p5;
    //线的粗细
	public static int LineWidth = UIUtils.getCWidth(1);
	//焦点下的颜色
    boolean isFocus;
    //显示下的颜色
    boolean isHighlight;
	
	public MappingLineView(Context context,AttributeSet attributeSet){
        // All points start at the origin, so a view inflated from a layout draws nothing.
        this(context,attributeSet,0,new Point(),new Point(),new Point(),new Point(),new Point(),false,false);
    }
	
	public MappingLineView(Context context, AttributeSet attrs, int defStyle,
			 Point _p1,
			 Point _p2,
			 Point _p3,
			 Point _p4,
			 Point _p5,
			 boolean focus, boolean highlight) {
        super(context, attrs, defStyle);
        p1 = _p1;
        p2 = _p2;
        p3 = _p3;
        p4 = _p4;
        p5 = _p5;
        
        isFocus = focus;
        isHighlight = highlight;
    }

    public MappingLineView(Context context,
			 Point _p1,
			 Point _p2,
			 Point _p3,
			 Point _p4,
			 Point _p5,
			 boolean focus, boolean highlight) {
        this(context,null,0,_p1,_p2,_p3,_p4,_p5, focus, highlight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLine(canvas);
    }

    /**
     * 画连线，每个连线最多设置5个点来作为整条线，实质是由部分线组合成整条线
     * @param canvas
     */
    private void drawLine(Canvas canvas){
        //新建一个线条画笔
        
        Path path = new Path();
        
    	Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(LineWidth);// 线的粗细
        paint.setAntiAlias(true);
        //根据点的坐标是否为原点计算是否需要连接点
        //如果都是原点则说明不存在连线
        
        if(!isOrigin(p1))path.moveTo(p1.x, p1.y);// 如果点不为原点，那么把画笔移动到起点准备画出点的坐标的那条线
        // Example: p1 (10,10), p2 (0,0) and p3 (10,40) give one segment from (10,10) to (10,40).
        // If p1 is the origin, the path starts at (0,0) anyway, since Path begins a contour there
        // when no moveTo was made.
        if(!isOrigin(p2))path.lineTo(p2.x, p2.y);
        if(!isOrigin(p3))path.lineTo(p3.x, p3.y);
        if(!isOrigin(p4))path.lineTo(p4.x, p4.y);
        if(!isOrigin(p5))path.lineTo(p5.x, p5.y);

        // Focus takes precedence over highlight.
        if(isFocus){
        	paint.setColor(Color.WHITE);
        }else if(isHighlight){
        	paint.setColor(this.getResources().getColor(R.color.lineColor_highlight));
        }else{
        	paint.setColor(this.getResources().getColor(R.color.lineColor));
        }
        canvas.drawPath(path, paint);
    }
    
    /**
     * 点的坐标是否为0，0
     * @param p
     * @return
     */
    public static boolean isOrigin(Point p){
        // Both coordinates must be zero, so (0,5) counts as a real point.
        return p.x == 0 && p.y == 0;
    }
}
