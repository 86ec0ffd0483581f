/*
 * Draws a horizontal trigger bar made of a background track, a highlighted segment between a start
 * and an end distance, a cursor bitmap and a percentage label. Start and end are values on a 0–255
 * scale, mapped onto trigger_distance_MAX. They come from S_Triggers at construction (the right
 * pair when dir is 1, the left pair otherwise) or from set. setLeftX maps a 0–255 input both to
 * the cursor position and to the distance used for the percentage. Every setter invalidates, and
 * onDraw paints track, segment, cursor and text in that order, so later layers sit on top.
 */
package com.example.advanceandroidv2.view.trigger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.mode.triggers.S_Triggers;
import com.example.advanceandroidv2.utils.FontUtils;
import com.example.advanceandroidv2.utils.UIUtils;

public class TriggerRoundView extends View {
    /**
     * The length that the 0–255 scale maps onto.
     */
    private int trigger_distance_MAX =UIUtils.getCWidth(90);
    /**
     * These initial values are replaced by init, which the constructor calls after the field
     * initializers have run.
     */
    private int effective_distance = UIUtils.getCWidth(0);
    private int NoEffective_distance = UIUtils.getCWidth(90);
    /**
     * x places the cursor on a getCWidth(82) scale, while x1 feeds the percentage on a
     * getCWidth(90) scale.
     */
    private int x=UIUtils.getCWidth(0);
    private int x1=UIUtils.getCWidth(0);
    /**
     * A value of 1 mirrors the cursor and segment and selects the right-hand S_Triggers values;
     * any other value uses the left ones.
     */
    private int dir;
    public TriggerRoundView(Context context, int dir) {
        this(context, null, 0,dir);
    }

    public TriggerRoundView(Context context, AttributeSet attrs) {
        this(context,attrs,0,0);
    }

    public TriggerRoundView(Context context, AttributeSet attrs, int defStyleAttr,int dir) {
        super(context, attrs,defStyleAttr);
        this.dir=dir;
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawEllipse(canvas);
    }


    private void drawEllipse(Canvas canvas) {
        drawbg(canvas);
        drawLine(canvas);
        drawBitmap(canvas);
        drawText(canvas);
    }
    private void drawText(Canvas canvas) {
        Paint paint=new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(UIUtils.getCWidth(15));
        paint.setTypeface(FontUtils.getTypeface());
        paint.setColor(getResources().getColor(R.color.triggerbar_text));
        paint.setTextAlign(Paint.Align.LEFT);

        String percentageTxt=String.valueOf(getPercentage(x1, effective_distance, NoEffective_distance))+"%";
        int width=(int) paint.measureText(percentageTxt);
        // Subtracting the measured width centers the label within getCWidth(90).
        canvas.drawText(percentageTxt,(UIUtils.getCWidth(90)-width)/2,UIUtils.getCWidth(30),paint);
    }

    /**
     * Returns 0 when distance is at or below NoEffective. Above it, returns 100 unless distance is
     * also at or below effective, in which case it scales linearly: NoEffective 18, effective 72,
     * distance 45 gives (45-18)*100/54 = 50, with integer truncation. If effective equals
     * NoEffective, both conditions cannot hold at once, so there is never a division by zero.
     */
    private int getPercentage(int distance,int effective,int NoEffective) {
        int progress;
        Log.d("TriggerActivity","noEffective:"+NoEffective+"---"+"effective:"+effective);
        if(distance>NoEffective){
            progress=100;
            if(distance<=effective){
                progress=(distance-NoEffective)*100/(effective-NoEffective);
            }
        }else{
            progress=0;
        }
        
        return progress;

    }

    private Bitmap cursorOrigin;
    private void drawBitmap(Canvas canvas) {
        // The bitmap is decoded again on every draw, and the field holds the latest decode.
        cursorOrigin= BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_cursor);
        Rect rect=new Rect();
        int bmpwidth=cursorOrigin.getWidth();
        // For dir 1, x is measured back from getCWidth(82), so the cursor moves right to left.
        // Both branches center the bitmap on its position by subtracting half its width and then
        // shift by getCWidth(8).
        if(dir==1){
            rect.left=(int)(UIUtils.getCWidth(82)-x-bmpwidth*0.5f)+UIUtils.getCWidth(8);
            rect.right=rect.left+bmpwidth;
        }else {
            rect.left=(int)(x-bmpwidth*0.5f)+UIUtils.getCWidth(8);
            rect.right=rect.left+bmpwidth;
        }

        // The height also uses the bitmap's width, so the cursor is drawn square and vertically
        // centered on the track line at getCWidth(8).
        rect.top=UIUtils.getCWidth(8)-bmpwidth/2;
        rect.bottom=rect.top+bmpwidth;

        Paint paint=new Paint();
        // A null source rect draws the whole bitmap, scaled into rect.
        canvas.drawBitmap(cursorOrigin,null,rect,paint);
    }

    private void drawLine(Canvas canvas) {
        Paint paint =new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.triggerbar_enter));
        paint.setStrokeWidth(UIUtils.getCWidth(4));//线宽
        if(dir==1){
            // For dir 1 both endpoints are mirrored from the right end; otherwise the segment runs
            // from NoEffective_distance+getCWidth(8) to effective_distance.
            canvas.drawLine(UIUtils.getCWidth(98)-effective_distance,UIUtils.getCWidth(8), UIUtils.getCWidth(90)-NoEffective_distance,UIUtils.getCWidth(8),paint);//左
        }else{
            canvas.drawLine(NoEffective_distance+UIUtils.getCWidth(8), UIUtils.getCWidth(8), effective_distance,UIUtils.getCWidth(8),paint);//右
        }
    }

    private void drawbg(Canvas canvas) {
        Paint paint =new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.triggerbar_normal));
        paint.setStrokeWidth(UIUtils.getCWidth(4));//线宽
        // The full-length track, drawn with the same stroke width as the segment that covers it.
        canvas.drawLine(UIUtils.getCWidth(8),UIUtils.getCWidth(8), UIUtils.getCWidth(90),UIUtils.getCWidth(8),paint);
    }

    private void init() {
        float sta;
        float end;
        if(dir == 1){
            sta=S_Triggers.r_start_value*1.0f;
            end=S_Triggers.r_end_value*1.0f;
        }else{
            sta=S_Triggers.l_start_value*1.0f;
            end=S_Triggers.l_end_value*1.0f;
        }
        // Float division keeps the fraction: sta 51 with a maximum of 90 gives (51/255)*90 = 18.
        // Negative starts are clamped to 0, and ends past the maximum are clamped below.
        NoEffective_distance =(int)((sta/255) * trigger_distance_MAX);
        if(NoEffective_distance<0){
            NoEffective_distance =0;
        }
        effective_distance =(int)((end/255) * trigger_distance_MAX);
        if(effective_distance > trigger_distance_MAX){
            effective_distance = trigger_distance_MAX;
        }
        invalidate();
    }

    /**
     * Unlike init, set does not clamp, so inputs outside 0–255 map past the ends of the track.
     */
    public void set(float sta,float end){
        NoEffective_distance =(int)((sta/255) * trigger_distance_MAX);
        effective_distance =(int)((end/255) * trigger_distance_MAX);
        invalidate();
    }
    public void setLeftX(int data){
        // Multiplying before dividing keeps integer precision: data 255 gives the full
        // getCWidth(82) and getCWidth(90), and data 0 gives 0.
        x=data*UIUtils.getCWidth(82)/255;
        x1=data*UIUtils.getCWidth(90)/255;
        invalidate();
    }

}
