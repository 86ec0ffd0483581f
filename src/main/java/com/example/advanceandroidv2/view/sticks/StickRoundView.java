/*
 * Draws a circular stick indicator: a background disc sized by the maximum throw, two concentric
 * zone discs, a cross, a centre dot, a line ending in a cursor bitmap, and a numeric percentage
 * label. The zone diameters come from S_Sticks in init() or from set(), and both scale against a
 * full range of 128. RefreshUI() scales a raw stick reading against 255 into targetPoint, and each
 * of these calls invalidate(). On every draw, getDistance() clamps targetPoint to the outer radius
 * and getPercentage() turns that clamped offset into 0–100 relative to the zones. The drawing
 * helpers all place shapes around one centre: Ellipse_origin.x plus uioffset horizontally, and
 * half the view height plus Ellipse_origin.y vertically.
 */
package com.example.advanceandroidv2.view.sticks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.mode.sticks.S_Sticks;
import com.example.advanceandroidv2.utils.FontUtils;
import com.example.advanceandroidv2.utils.UIUtils;

public class StickRoundView extends View {
    /**
     * 0:左摇杆
     * 1:右摇杆
     */
    private int dir;
    /**
     * Offset of the stick centre: x is measured from the left edge before uioffset is added, and y
     * is added to half the view height, so a y of 0 puts the centre on the vertical middle.
     */
    private Point Ellipse_origin;

    /**
     * Used as a diameter: the background disc is drawn with it, and getDistance clamps offsets at
     * half of it.
     */
    private int sticks_distance_MAX;//摇杆可以拉到的最大距离

    /**
     * Diameter of the effective disc; the percentage reaches 100 when the offset reaches half of
     * it. The constructor's value is replaced by init().
     */
    private int effective_distance;//有效摇杆开始的距离

    /**
     * Diameter of the dead-zone disc; the percentage stays 0 until the clamped offset passes half
     * of it.
     */
    private int NoEffective_distance;//无效摇杆扩散范围

    /**
     * Offset in pixels from the centre, not an absolute point; RefreshUI can set it beyond the
     * outer radius, because clamping only happens at draw time.
     */
    private Point targetPoint; //小圆点到中心点的距离

    /**
     * Read by draw_Line_TargetEllipse, whose width sets the side of the cursor square, so it must
     * be decoded before that helper runs.
     */
    private Bitmap cursorOrigin;  //小圆点图片

    /**
     * Horizontal shift added to every x coordinate at draw time; the constructor assigns the same
     * value again.
     */
    private int uioffset = UIUtils.getCWidth(34);

    private boolean isShowUp = false, isShowDown = false, isShowLeft = false, isShowRight = false;

    /**
     * 摇杆方向
     */
    enum SticksDirection {

        /**
         * Returned by getDirection only for the zero offset (0,0).
         */
        SticksDirection_None,
        SticksDirection_Up,//上
        SticksDirection_Down,//下
        SticksDirection_Left,//左
        SticksDirection_Right,//右

        SticksDirection_Up_Right,//右上
        SticksDirection_Up_Left,//左上
        SticksDirection_Down_Right,//右下
        SticksDirection_Down_Left,//左下
    }

    /**
     * sticks_distance_MAX must be assigned before init(), because init scales both zone diameters
     * by it and replaces the effective_distance and NoEffective_distance values set just above.
     */
    public StickRoundView(Context context, AttributeSet attrs, int defStyle, int dir) {
        super(context, attrs, defStyle);

        Ellipse_origin = new Point(UIUtils.getCWidth(48), UIUtils.getCWidth(0));
        sticks_distance_MAX = UIUtils.getCWidth(96);
        effective_distance = UIUtils.getCWidth(0);
        NoEffective_distance = UIUtils.getCWidth(50);
        targetPoint = new Point(0, 0);
        uioffset = UIUtils.getCWidth(34);
        this.dir = dir;
        init();
    }

    public StickRoundView(Context context, int dir) {
        this(context, null, 0, dir);
    }

    /**
     * Inflation path from layout attributes; it always builds the left stick (dir 0).
     */
    public StickRoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // Decoded here, ahead of drawEllipse, so that cursorOrigin is set when the cursor code
        // reads its width.
        cursorOrigin = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_cursor);

        drawEllipse(canvas);
    }


    /**
     * The background goes first so the zone discs, cross, cursor and label all paint over it.
     */
    private void drawEllipse(Canvas canvas) {

        boolean pressDown = false;
        //画摇杆旋转的圆圈
        drawEllipse_bg(canvas, Ellipse_origin, pressDown);

        //画落摇杆点 a.有效刻度 圆圈。b.无效刻度的圆圈。 c.小圆点的位置
        draw_basicEllipse(canvas, Ellipse_origin, targetPoint, effective_distance, NoEffective_distance);

    }


    /**
     * @param _Ellipse_origin       摇杆原点
     * @param _targetPoin           摇杆当前偏移
     * @param _effective_distance   有效圆直径
     * @param _NoEffective_distance 无效圆直径
     */
    private void draw_basicEllipse(Canvas canvas, Point _Ellipse_origin, Point _targetPoin, int _effective_distance, int _NoEffective_distance) {

        int ratio = 16;
        // The clamped offset feeds the percentage, the line and the label position, while the
        // label's side is chosen from the unclamped targetPoint.
        Point _distance = getDistance(_Ellipse_origin, _targetPoin, ratio);


        //有效 无効区域展示
        int _prntage = getPercentage(_distance, _effective_distance, _NoEffective_distance);
        // getPercentage already reports 99 as 100, so this is true only at 100.
        boolean isMax = _prntage >= 99;
        // The translucent effective disc is drawn first and the dark dead-zone disc over it, so
        // only the ring between the two radii stays blue.
        draw_effective_Ellipse(canvas, _Ellipse_origin, _effective_distance, isMax);
        draw_NoEffective_Ellipse(canvas, _Ellipse_origin, _NoEffective_distance);


        //方向轴
        int dpadLength = UIUtils.getCWidth(25);
        draw_dpadLine(canvas, _Ellipse_origin, dpadLength);

        //小圆点
        int originSize = 10;
        // This 3-argument overload scales its size with UIUtils.getCWidth, giving a radius of
        // getCWidth(5) here, unlike the 4-argument overload, which takes raw pixels.
        draw_Ellipse_origin(canvas, _Ellipse_origin, originSize);


        //小圆点展示标
        draw_Line_TargetEllipse(canvas, _Ellipse_origin, _distance, ratio);


        //字符串
        draw_String(canvas, _Ellipse_origin, _distance, _prntage, getDirection(_targetPoin));

    }

    private void draw_Line_TargetEllipse(Canvas canvas, Point _Ellipse_origin, Point _targetPoint, int lineSize) {

        Paint paint = new Paint();
        //设置画笔的尺寸
        paint.setStrokeWidth(4);
        //设置画笔的样式
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        Path path = new Path();
        // The stroke-width terms cancel, so start x is the centre x plus uioffset.
        int start_x = (int) (_Ellipse_origin.x - paint.getStrokeWidth() * 0.5f + paint.getStrokeWidth() * 0.5f) + uioffset;
        // (getHeight() - 4) * 0.5 + 2 equals getHeight() * 0.5, so this is the same centre y used
        // elsewhere; for example, height 200 and origin y 0 give 98 + 0 + 2 = 100.
        int start_y = (int) ((getHeight() - 4) * 0.5f + _Ellipse_origin.y + paint.getStrokeWidth() * 0.5f);
        path.moveTo(start_x, start_y);
        // _targetPoint is already clamped, so the line ends no farther than about half of
        // sticks_distance_MAX from the centre.
        path.lineTo(start_x + _targetPoint.x, start_y + _targetPoint.y);

        paint.setColor(Color.rgb(128, 213, 255));
        canvas.drawPath(path, paint);


        Rect rect = new Rect();
        //设置矩形矩阵
        int radius = cursorOrigin.getWidth();
        // Centres a square whose side is the bitmap width on the line's end point; for example,
        // width 20 at end (150,100) gives a rect from 140 to 160 across and 90 to 110 down.
        int child_x = (int) (start_x - radius * 0.5f);
        int child_y = (int) (start_y - radius * 0.5f);
        rect.left = child_x + _targetPoint.x;//设置左边坐标值
        rect.right = rect.left + radius;//设置右边坐标值
        rect.top = child_y + _targetPoint.y;//设置顶部坐标值
        rect.bottom = rect.top + radius;//设置底部坐标值

        Paint cursorPaint = new Paint();
        //使用矩阵画图
        canvas.drawBitmap(cursorOrigin, null, rect, cursorPaint);
    }

    private void draw_String(Canvas canvas, Point _Ellipse_origin, Point _targetPoint, int num, SticksDirection dir) {

        // Nothing is drawn while the offset is inside the dead zone, where the percentage is 0.
        if (num <= 0) {
            return;
        }
        // uioffset is left out here and added at drawText time.
        int start_x = _Ellipse_origin.x + _targetPoint.x;
        int start_y = (int) (getHeight() * 0.5f + _Ellipse_origin.y + _targetPoint.y);

        String drawStr = String.valueOf(num);
        // Gap between the point and the label; the text itself uses the larger getCWidth(15).
        int str_textSize = UIUtils.getCWidth(9);

        Paint paint = new Paint();

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);


        //设置字体大小
        paint.setTextSize(UIUtils.getCWidth(15));

        paint.setTypeface(FontUtils.getTypeface());

        int str_draw_x = start_x;
        int str_draw_y = start_y;

        //设置字体颜色
        paint.setColor(Color.BLACK);
        //设置左对齐
        paint.setTextAlign(Paint.Align.LEFT);

        //测量字符串宽度
        int baseLine_width = (int) paint.measureText(drawStr);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        // Text height from the ascent; since drawText's y is the baseline, adding it pushes the
        // label fully below the point for downward directions.
        int baseLine_height = (int) Math.ceil(fontMetrics.leading - fontMetrics.ascent);

        // Down and Down_Right place the label to the right of and below the point; a direction
        // matched by no branch keeps the raw point.
        if (dir == SticksDirection.SticksDirection_Down || dir ==

                SticksDirection.SticksDirection_Down_Right) {//下 下右
            str_draw_x = start_x + str_textSize;
            str_draw_y = start_y + str_textSize + baseLine_height;
        }


        if (dir == SticksDirection.SticksDirection_Right || dir ==

                SticksDirection.SticksDirection_Up_Right || dir ==

                SticksDirection.SticksDirection_Up) {//上 上右 右
            str_draw_x = start_x + str_textSize;
            str_draw_y = start_y - str_textSize;
        }

        // For leftward directions the text width is also subtracted, so the string ends to the
        // left of the point.
        if (dir == SticksDirection.SticksDirection_Up_Left || dir ==

                SticksDirection.SticksDirection_Left) {//上左 左
            str_draw_x = start_x - str_textSize - baseLine_width;
            str_draw_y = start_y - str_textSize;
        }

        if (dir == SticksDirection.SticksDirection_Down_Left) {//下左
            str_draw_x = start_x - str_textSize - baseLine_width;
            str_draw_y = start_y + str_textSize + baseLine_height;
        }


        /********************* 绘制字体 *********************/
        canvas.drawText(drawStr, uioffset + str_draw_x, str_draw_y, paint);
        // A white copy is drawn one design unit up and to the left of the black one, leaving the
        // black copy visible as a shadow.
        paint.setColor(Color.WHITE);
        int str_draw_off = UIUtils.getCWidth(1);
        canvas.drawText(drawStr, str_draw_x - str_draw_off + uioffset, str_draw_y - str_draw_off, paint);

    }

    private void draw_Ellipse_origin(Canvas canvas, Point origin, int lineRadius) {

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(128, 213, 255));

        int x = origin.x;
        int y = (int) (getHeight() * 0.5f) + origin.y;

        int radius = UIUtils.getCWidth((int) (lineRadius * 0.5f));

        canvas.drawCircle(x + uioffset, y, radius, paint);


    }


    /**
     * 画方向轴
     *
     * @param lineLength 方向轴长
     */
    private void draw_dpadLine(Canvas canvas, Point origin, float lineLength) {

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setAntiAlias(true);
        // Grey at 30% alpha.
        paint.setColor(Color.argb((int) (255 * 0.3), 187, 187, 187));
        int origin_x = origin.x;
        int origin_y = (int) (getHeight() * 0.5f) + origin.y;

        //points数组可以容纳任意条线段，注意每条线段需要四个元素，即xy分别是起点的元素+终点的x和y
        float[] points = new float[]{origin_x - lineLength + uioffset, origin_y,//起点
                origin_x + lineLength + uioffset, origin_y  //终点
        };
        // Each drawLines call draws one segment: first the horizontal arm, then the vertical one,
        // each spanning lineLength on both sides of the centre.
        canvas.drawLines(points, paint);

        points = new float[]{
                origin_x + uioffset, origin_y - lineLength,//起点
                origin_x + uioffset, origin_y + lineLength  //终点
        };
        canvas.drawLines(points, paint);
    }

    /**
     * 画大圆下面的 无效圆
     * 在大圆范围下 黑色
     */
    private void draw_NoEffective_Ellipse(Canvas canvas, Point origin, int length) {


        // Same dark fill as the background disc, so inside the blue ring the dead zone matches the
        // background.
        draw_Ellipse_origin(canvas, origin, length, Color.argb(200, 23, 23, 23));

    }

    private void draw_effective_Ellipse(Canvas canvas, Point origin, int length, boolean isMax) {

        //在大圆范围下 半透明蓝色
        draw_Ellipse_origin(canvas, origin, length, Color.argb(80, 128, 213, 255));

        // isMax is true only at 100%, and then a 1-pixel white ring traces the effective circle.
        if (isMax) {
            draw_Stroke_ellipse(canvas, origin, length, Color.WHITE);
        }

    }

    /**
     * Returns the offset clamped to a radius of sticks_distance_MAX / 2, in the same
     * centre-relative coordinates as _targetPoin.
     */
    private Point getDistance(Point _Ellipse_origin, Point _targetPoin, int ratio) {
        UIUtils.getCWidth(ratio);

        int _target_x = _Ellipse_origin.x + _targetPoin.x;
        int _target_y = (int) (getHeight() * 0.5f + _Ellipse_origin.y) + _targetPoin.y;

        Point targetPoin = new Point(_target_x, _target_y);
        //这个点到 摇杆原点的距离
        Point distance = new Point(Math.abs(targetPoin.x - _Ellipse_origin.x), Math.abs(targetPoin.y - _Ellipse_origin.y - (int) (getHeight() * 0.5f)));

        Point _distance = new Point(_targetPoin.x, _targetPoin.y);
        //点到 摇杆原点的矢量距离
        int vector_distance = (int) Math.sqrt(distance.x * distance.x + distance.y * distance.y);

        //允许最大距离为 sticks_distance_MAX
        if ((vector_distance * 2) > sticks_distance_MAX) {
            // child_x and child_y are how far each axis overshoots the circle along the same ray:
            // for offset (60,80) with max 96, vector is 100 and radius 48, so child = 60 - 28.8 →
            // 31 and 80 - 38.4 → 41.
            int child_x = (int) (distance.x - distance.x * (sticks_distance_MAX * 0.5f) / vector_distance);
            int child_y = (int) (distance.y - distance.y * (sticks_distance_MAX * 0.5f) / vector_distance);
            SticksDirection _targetPoinDir = getDirection(_targetPoin);

            int offsetX = 0;
            int offsetY = 0;
            // The branches give each overshoot the sign of the offset on that axis, and zero the
            // other axis for pure directions; Up keeps x at 0 because only the else branch sets
            // offsetX.
            if (_targetPoinDir == SticksDirection.SticksDirection_Up) {
                offsetY = -child_y;
            } else {
                offsetY = child_y;
                offsetX = child_x;
            }
            if (_targetPoinDir == SticksDirection.SticksDirection_Up_Right) {//右上
                offsetY = -child_y;
            }

            if (_targetPoinDir == SticksDirection.SticksDirection_Right) {// 右
                offsetX = child_x;
                offsetY = 0;
            }


            if (_targetPoinDir == SticksDirection.SticksDirection_Down_Right) {// 右下
                offsetY = child_y;
                offsetX = child_x;
            }

            if (_targetPoinDir == SticksDirection.SticksDirection_Down) {//下
                offsetY = child_y;
                offsetX = 0;
            }


            if (_targetPoinDir == SticksDirection.SticksDirection_Down_Left) {// 左下
                offsetY = child_y;

                offsetX = -child_x;
            }


            if (_targetPoinDir == SticksDirection.SticksDirection_Left) {// 左
                offsetX = -child_x;
                offsetY = 0;
            }

            if (_targetPoinDir == SticksDirection.SticksDirection_Up_Left) {//左上
                offsetY = -child_y;
                offsetX = -child_x;
            }


            // Subtracting pulls the point back along its ray: (60,80) − (31,41) = (29,39), about
            // 48.6 from the centre after truncation.
            _distance = new Point(_targetPoin.x - offsetX, _targetPoin.y - offsetY);
        }
        // Offsets within the radius come back unchanged, as a new Point.
        return _distance;
    }

    /**
     * Classifies by the sign of each component; the four axis directions need the other component
     * to be exactly 0, so (1,-50) is Up_Right, not Up.
     */
    private SticksDirection getDirection(Point _targetPoint) {

        if (_targetPoint.x == 0 && _targetPoint.y < 0) {//上

            return SticksDirection.SticksDirection_Up;

        } else if (_targetPoint.x == 0 && _targetPoint.y > 0) {//下

            return SticksDirection.SticksDirection_Down;

        } else if (_targetPoint.x < 0 && _targetPoint.y == 0) {//左

            return SticksDirection.SticksDirection_Left;

        } else if (_targetPoint.x > 0 && _targetPoint.y == 0) {//右

            return SticksDirection.SticksDirection_Right;

        } else if (_targetPoint.x > 0 && _targetPoint.y < 0) {//右上
            return SticksDirection.SticksDirection_Up_Right;

        } else if (_targetPoint.x < 0 && _targetPoint.y < 0) {//左上

            return SticksDirection.SticksDirection_Up_Left;

        } else if (_targetPoint.x < 0 && _targetPoint.y > 0) {//左下

            return SticksDirection.SticksDirection_Down_Left;
        } else if (_targetPoint.x > 0 && _targetPoint.y > 0) {//右下

            return SticksDirection.SticksDirection_Down_Right;
        }

        return SticksDirection.SticksDirection_None;
    }

    private int getPercentage(Point _distance, int effective_distance, int NoEffective_distance) {

        int vector_distance = (int) Math.sqrt(_distance.x * _distance.x + _distance.y * _distance.y);
        // Halved because both zone values are diameters.
        int half_noEffective = (int) (NoEffective_distance * 0.5);
        //超出无效范围的距离
        int over_distance = vector_distance - half_noEffective;
        int ratio = 0;
        if (over_distance > 0) {

            // With diameters 50 and 96: half_noEffective is 25 and the span is 48 − 25 = 23, so a
            // length of 37 gives an overshoot of 12 and 12/23*100 → 52. Equal diameters give
            // infinity, which casts to Integer.MAX_VALUE and is capped at 100. A smaller effective
            // diameter makes value negative, so ratio stays 0.
            int value = (int) (over_distance * 1.0f / (effective_distance * 0.5 - half_noEffective) * 100.0);

            if (value >= 0) {
                ratio = value;
            }


            if (ratio > 100) {
                ratio = 100;
            }
        }
        // 99 is reported as 100, so callers never see 99.
        return ratio == 99 ? 100 : ratio;
    }

    private void drawEllipse_bg(Canvas canvas, Point _Ellipse_origin, boolean pressDown) {

        // Background disc: a dark fill plus a 1-pixel grey outline, both with diameter
        // sticks_distance_MAX.
        draw_Ellipse_origin(canvas, _Ellipse_origin, sticks_distance_MAX, Color.argb(200, 23, 23, 23));
        draw_Stroke_ellipse(canvas, _Ellipse_origin, sticks_distance_MAX, Color.rgb(187, 187, 187));

    }

    private void draw_Stroke_ellipse(Canvas canvas, Point origin, int width, int color) {

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(1);
        // width is a diameter and is halved for drawCircle's radius.
        int radius = (int) (width * 0.5f);

        canvas.drawCircle(origin.x + uioffset, (int) (getHeight() * 0.5f) + origin.y, radius, paint);

    }

    private void draw_Ellipse_origin(Canvas canvas, Point origin, int lineRadius, int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);//设置图形抗锯齿，使图像不变形
        paint.setStyle(Paint.Style.FILL);//设置画笔模式为填充，填充区域将没边框
        paint.setColor(color);//设置画笔颜色

        int x = origin.x;
        int y = (int) (getHeight() * 0.5f) + origin.y;
        // Diameter in raw pixels, halved, with no getCWidth scaling.
        int radius = (int) (lineRadius * 0.5f);

        canvas.drawCircle(x + uioffset, y, radius, paint);


    }

    private void init() {

        float clipS = S_Sticks.l_start_value * 1.0f;
        float clipE = S_Sticks.l_end_value * 1.0f;
        // dir 1 reads the r_ values from S_Sticks; every other dir keeps the l_ values.
        if (dir == 1) {
            clipS = S_Sticks.r_start_value * 1.0f;
            clipE = S_Sticks.r_end_value * 1.0f;
        }
        // Both values are fractions of 128 of the outer diameter; for example, a start value of 64
        // with max 96 gives a dead-zone diameter of 48.
        NoEffective_distance = (int) (clipS / 128.0f * sticks_distance_MAX);
        effective_distance = (int) (clipE / 128.0f * sticks_distance_MAX);
        invalidate();
    }

    /**
     * Uses the same 128-based scaling as init, with values supplied by the caller, then redraws.
     */
    public void set(float s, float e) {

        NoEffective_distance = (int) (s / 128.0f * sticks_distance_MAX);
        effective_distance = (int) (e / 128.0f * sticks_distance_MAX);
        invalidate();
    }

    public void RefreshUI(int s_x, int s_y) {
        // Raw readings scale against 255: s_x 128 with max 96 gives 48, and a full 255 gives 96,
        // twice the radius, which getDistance clamps back to the rim. Positive s_y points down on
        // the canvas.
        targetPoint = new Point((int) (s_x * 1.0f / 255.0f * sticks_distance_MAX), (int) (s_y * 1.0f / 255.0f * sticks_distance_MAX));
        invalidate();
    }

}
