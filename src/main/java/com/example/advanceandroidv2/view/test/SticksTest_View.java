/*
 * Draws a stick indicator: a circular outline, a fixed center marker, a movable dot and a line
 * from the center to the dot. setView takes a point and, if it lies outside the circle of radius
 * getCWidth(18) around (getCWidth(18), getCWidth(18)), pulls it back onto that circle. It stores
 * the result in x and y and invalidates so onDraw repaints. onDraw adds getCWidth(1) to the stored
 * point, which lines it up with the outline drawn from getCWidth(1) to getCWidth(37).
 */
package com.example.advanceandroidv2.view.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.UIUtils;

public class SticksTest_View extends View{


    public SticksTest_View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public SticksTest_View(Context context) {
        this(context, null, 0);
    }

    /**
     * Unlike the three-argument constructor, this one calls super directly; both leave x and y at
     * their start values.
     */
    public SticksTest_View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The start values equal the center that setView measures from, so the dot begins at the
     * center.
     */
    private int x=UIUtils.getCWidth(18);
    private int y=UIUtils.getCWidth(18);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float radius=UIUtils.getCWidth(18);
        // Every corner gets radius getCWidth(18) on a square spanning getCWidth(1) to
        // getCWidth(37), so the rounded rect is drawn as the circular boundary.
        float [] radii={radius,radius,radius,radius,radius,radius,radius,radius};
        RectF rect=new RectF();
        rect.set(UIUtils.getCWidth(1),UIUtils.getCWidth(1),UIUtils.getCWidth(37),UIUtils.getCWidth(37));
        Path path=new Path();
        path.addRoundRect(rect,radii, Path.Direction.CW);
        Paint paint =new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(UIUtils.getCWidth(1));//线宽
        paint.setColor(getResources().getColor(R.color.sticktest));
        canvas.drawPath(path,paint);
        Paint linePaint=new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(UIUtils.getCWidth(1));//线宽
        linePaint.setColor(getResources().getColor(R.color.triggerbar_enter));
        // The line runs from the drawn center to the dot's center, which is the stored point
        // shifted by getCWidth(1).
        canvas.drawLine(UIUtils.getCWidth(19),UIUtils.getCWidth(19), x+UIUtils.getCWidth(1),y+UIUtils.getCWidth(1),linePaint);

        radius=UIUtils.getCWidth(1);
        float [] radii1={radius,radius,radius,radius,radius,radius,radius,radius};
        RectF rect1=new RectF();
        // A square getCWidth(2) wide with rounded corners, centered on the stored point plus
        // getCWidth(1).
        rect1.set(x,y,x+UIUtils.getCWidth(2),y+UIUtils.getCWidth(2));
        Path path1=new Path();
        path1.addRoundRect(rect1,radii1, Path.Direction.CW);
        Paint paint1 =new Paint();
        paint1.setStyle(Paint.Style.FILL);
        paint1.setStrokeWidth(UIUtils.getCWidth(1));//线宽
        paint1.setColor(getResources().getColor(R.color.triggerbar_enter));
        canvas.drawPath(path1,paint1);

        radius=UIUtils.getCWidth(1);
        float [] radii2={radius,radius,radius,radius,radius,radius,radius,radius};
        RectF rect2=new RectF();
        // A fixed marker at the circle's center, drawn in the same color as the moving dot.
        rect2.set(UIUtils.getCWidth(18),UIUtils.getCWidth(18),UIUtils.getCWidth(20),UIUtils.getCWidth(20));
        Path path2=new Path();
        path2.addRoundRect(rect2,radii2, Path.Direction.CW);
        Paint paint2 =new Paint();
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(getResources().getColor(R.color.triggerbar_enter));
        canvas.drawPath(path2,paint2);
    }

    public void setView(int x, int y){

        // Compares the squared distance from the center with the squared radius, so no square root
        // is needed; a point exactly on the circle takes the else branch and is kept as given.
        if(((x-UIUtils.getCWidth(18))*(x-UIUtils.getCWidth(18))+(y-UIUtils.getCWidth(18))*(y-UIUtils.getCWidth(18)))> (UIUtils.getCWidth(18)*UIUtils.getCWidth(18))){
            Double pi =180.0;
                    // The direction is converted from radians to degrees here and back inside
                    // cos/sin, and the point is placed at radius C = getCWidth(18) along it; e.g.
                    // input (3C, C) has angle 0 and lands at (2C, C), with int casts truncating.
                    Double angle_r = Math.atan2(y-UIUtils.getCWidth(18), x-UIUtils.getCWidth(18));
                    Double angle=angle_r*pi/Math.PI;
            this.x=(int) (UIUtils.getCWidth(18)+UIUtils.getCWidth(18)*Math.cos(angle*3.14/180));
                    this.y=(int) (UIUtils.getCWidth(18)+UIUtils.getCWidth(18)*Math.sin(angle*3.14/180));
        }else{
            this.x=x;
            this.y=y;
        }

        // Both branches redraw, so every call repaints even when the point is unchanged.
        invalidate();
    }
}
