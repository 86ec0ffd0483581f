/*
 * A horizontal range slider: a title, a grey background track, a highlighted bar whose two ends
 * mark a start and an end value, and a marker image and number label under each end. The
 * six-argument constructor builds these children in a fixed order, because each one is placed from
 * the one before it. RefreshUI maps stored values onto the bar's position and width. Touch drags
 * do the reverse: they resize the bar in pixels and convert its ends back into values. Those
 * values go into static fields of S_Sticks or S_Triggers, chosen by isSticks and isLeft, and then
 * the delegate is told to refresh.
 */
package com.example.advanceandroidv2.view.sticks;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.mode.sticks.S_Sticks;
import com.example.advanceandroidv2.mode.triggers.S_Triggers;
import com.example.advanceandroidv2.utils.FontUtils;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.utils.ViewCalculatUtil;
import com.example.advanceandroidv2.view.view.FrameUtils;

public class Settingsbar extends FrameLayout {
    private static final String TAG = "Settingsbar";

    /**
     * Callback run after every drag step that has written new start and end values into the shared
     * static fields.
     */
    public interface SettingsbarDelegate{
        void moveUpdateBlock();
    }

    View barBG;
    TextView titleLabel;

    /**
     * Horizontal inset of the track, also subtracted in updateBar's right-end check.
     */
    int margin_left = UIUtils.getCWidth(10);
    View bar;
    /**
     * Selects the value scale, 0 to 128 when true and 0 to 255 when false, and picks S_Sticks or
     * S_Triggers as the place drag results are written.
     */
    public boolean isSticks = true;
    /**
     * Chooses the left or right pair of static fields that a drag writes.
     */
    public boolean isLeft = true;

    /**
     * Values last given to RefreshUI; dragging does not change them, so getstart and getend return
     * these rather than the dragged position.
     */
    public int start_value = 64;
    public int end_value = 128;

    TextView left_NumberLabel;
    TextView right_NumberLabel;
    ImageView left_img;
    ImageView right_img;

    /**
     * True from an ACTION_DOWN close enough to a bar end until ACTION_UP or ACTION_CANCEL; moves
     * are applied only while it is set.
     */
    boolean isTouch_effective = false;
    /**
     * Largest horizontal distance, in pixels, between a touch and a bar end for that end to be
     * grabbed.
     */
    int effective_distance = UIUtils.getCWidth(30);
    /**
     * Which end the current drag moves: true for the start, false for the end.
     */
    boolean isTouch_Start_Value = false;
    /**
     * Touch position of the previous event in the drag, used to get the x delta of each move.
     */
    Point lastPoint = new Point();

    /**
     * Replaced in the constructor by a pixel width computed in updatemin_distance.
     */
    int min_distance = 10;

    /**
     * Focus index set by setfocus: 0 for the left marker, 1 for the right, anything else for
     * neither.
     */
    int m_focus;

    public SettingsbarDelegate delegate;

    /**
     * When true the end cannot be grabbed and the right label is hidden, so only the start moves.
     */
    private boolean isSwitchType = false;

    /**
     * Order matters: the track's y comes from the title's bottom, the bar copies the track's
     * position and size, and min_distance needs the track width. t_bg and num_scope are not read
     * here.
     */
    public Settingsbar(Context context, int t_bg, int num_scope, String title, boolean sticks, boolean isLeft) {
        super(context);
        isSticks = sticks;
        this.isLeft = isLeft;
        this.setClickable(true);
        inittitleLabel(title);
        initBGBar(t_bg);
        initBar();
        initLeft_NumberLabel();
        initRight_NumberLabel();
        updatemin_distance();
    }

    /**
     * Builds no children, so methods that touch the bar, track, labels or images need the
     * six-argument constructor.
     */
    public Settingsbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Settingsbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void inittitleLabel(String title) {
        titleLabel = new TextView(getContext());
        titleLabel.setTextSize(17);
        titleLabel.setTypeface(FontUtils.getTypeface());
        titleLabel.setText(title);
        titleLabel.setX(UIUtils.getCWidth(10) + UIUtils.getCWidth(2));
        titleLabel.setY(0);
        titleLabel.setTextColor(getResources().getColor(R.color.title_Normal_Color));
        FrameLayout.LayoutParams titleLabelLayoutParams =
                ViewCalculatUtil.getFrameLayout(FontUtils.getWidth(titleLabel), FontUtils.getHeight(titleLabel));
        addView(titleLabel, titleLabelLayoutParams);
    }

    private void initBGBar(int t_bg) {
        barBG = new View(getContext());
        // The track sits margin_left plus two scaled units from the left and ten scaled units
        // below the title.
        float bar_x = margin_left + UIUtils.getCWidth(2);
        float bar_y = FrameUtils.getMaxY(titleLabel) + UIUtils.getCWidth(10);
        int bar_width = UIUtils.getCWidth(305);
        int bar_height = UIUtils.getCWidth(22);

        barBG.setX(bar_x);
        barBG.setY(bar_y);
        FrameLayout.LayoutParams barLayoutParams =
                ViewCalculatUtil.getFrameLayout(bar_width, bar_height);
        barBG.setBackgroundColor(getResources().getColor(R.color.bgBarColor));
        addView(barBG, barLayoutParams);
    }

    private void initBar(){
        bar = new View(getContext());
        // The bar starts at the track's size, shifted right by two scaled units; updateBar later
        // resets its x and width from the values.
        float bar_x = barBG.getX() + UIUtils.getCWidth(2);
        float bar_y = barBG.getY();
        bar.setX(bar_x);
        bar.setY(bar_y);
        FrameLayout.LayoutParams barLayoutParams =
                ViewCalculatUtil.getFrameLayout(barBG.getLayoutParams().width, barBG.getLayoutParams().height);
        bar.setBackgroundColor(getResources().getColor(R.color.bgBarColor_HighLight));
        addView(bar, barLayoutParams);
    }

    private void initLeft_NumberLabel(){
        left_img = new ImageView(getContext());
        left_img.setY(UIUtils.getCWidth(63));
        left_img.setX(UIUtils.getCWidth(2));
        FrameLayout.LayoutParams left_img_layout =
                ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(24), UIUtils.getCWidth(24));
        left_img.setImageResource(R.mipmap.bar_normal);
        addView(left_img, left_img_layout);

        left_NumberLabel = new TextView(getContext());
        left_NumberLabel.setText("0");
        left_NumberLabel.setTypeface(FontUtils.getTypeface());
        left_NumberLabel.setTextSize(14);
        left_NumberLabel.setTextColor(getResources().getColor(R.color.title_Normal_Color));
        left_NumberLabel.setY(UIUtils.getCWidth(117));
        left_NumberLabel.setX(UIUtils.getCWidth(2));
        FrameLayout.LayoutParams left_NumberLabel_layout =
                ViewCalculatUtil.getFrameLayout(FontUtils.getWidth(left_NumberLabel),FontUtils.getHeight(left_NumberLabel));
        addView(left_NumberLabel, left_NumberLabel_layout);
    }

    private void initRight_NumberLabel(){
        right_img = new ImageView(getContext());
        right_img.setY(UIUtils.getCWidth(63));
        FrameLayout.LayoutParams right_img_layout =
                ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(24), UIUtils.getCWidth(24));
        right_img.setImageResource(R.mipmap.bar_normal);
        addView(right_img, right_img_layout);

        right_NumberLabel = new TextView(getContext());
        right_NumberLabel.setText("100");
        right_NumberLabel.setTypeface(FontUtils.getTypeface());
        right_NumberLabel.setTextSize(14);
        right_NumberLabel.setTextColor(getResources().getColor(R.color.title_Normal_Color));
        right_NumberLabel.setY(UIUtils.getCWidth(117));
        FrameLayout.LayoutParams right_NumberLabel_layout =
                ViewCalculatUtil.getFrameLayout(FontUtils.getWidth(right_NumberLabel),FontUtils.getHeight(right_NumberLabel));
        addView(right_NumberLabel, right_NumberLabel_layout);
    }

    /**
     * Pixel width of the track, the span the full value range is drawn across.
     */
    public int getMaxWidth(){
        return FrameUtils.getWidth(barBG);
    }
    /**
     * Converts start_value and end_value into the bar's x and width. Example with a 300 px track,
     * sticks scale 128, start 64 and end 128: the width is 64/128 of 300 = 150, and x is the
     * track's left edge plus 150, so the bar fills the right half. The height is kept from the
     * current layout.
     */
    private void updateBar(){
        int barBG_width = FrameUtils.getWidth(barBG);
        int max_data = isSticks ? 128 : 255;

        int width = (int)(((end_value -start_value) * 1.0f / max_data) * barBG_width);
        float bar_x = FrameUtils.getMinX(barBG) + (int)(((start_value * 1.0f) / max_data) * barBG_width);
        float bar_y = FrameUtils.getMinY(barBG);

        // widen by one pixel when the bar reaches the right end of the background
        if ((int)(bar_x + width + 1.0f -margin_left) >= barBG_width){
            width += 1;
        }
        int height = FrameUtils.getHeight(bar);
        bar.setX(bar_x);
        bar.setY(bar_y);
        FrameLayout.LayoutParams barLayoutParams =
                (FrameLayout.LayoutParams) bar.getLayoutParams();
        barLayoutParams.width = width;
        barLayoutParams.height = height;
        bar.setLayoutParams(barLayoutParams);

        updateLeftAndRightNumber();
    }

    /**
     * Converts a minimum gap of 10 units (sticks, out of 128) or 20 units (triggers, out of 255)
     * into pixels. With a 300 px track, 10/128×300 = 23.4 truncates to 23, and 20/255×300 = 23.5
     * also gives 23.
     */
    private void updatemin_distance(){
        int barBG_width = FrameUtils.getWidth(barBG);
        int default_distance = isSticks ? 10 :20;
        int max_data = isSticks ? 128 :255;
        min_distance = (int)(((default_distance * 1.0f) / max_data) * barBG_width);
    }
    /**
     * Centres each label on its bar end. left_x is the bar start minus half the label width, so
     * left_image_center_x equals the bar start. Each 24-unit marker is shifted left by 12 units to
     * centre on its end, and everything moves right by two more scaled units. The labels go to y
     * 85 units here, not the 117 set at creation.
     */
    private void updateLeftAndRightNumber(){
        int number_width = FontUtils.getWidth(left_NumberLabel);
        float bar_min_x = FrameUtils.getMinX(bar);

        int left_x = (int)(bar_min_x -(number_width * 0.5f));

        float left_image_center_x = left_x + (number_width * 0.5f);


        number_width = FontUtils.getWidth(right_NumberLabel);
        float right_bar_x = FrameUtils.getMaxX(bar);
        int right_x = (int)(right_bar_x -(number_width * 0.5f));

        left_img.setX(left_image_center_x -  UIUtils.getCWidth(12) + UIUtils.getCWidth(2));
        left_img.setY(UIUtils.getCWidth(63));
        right_img.setX(right_bar_x - UIUtils.getCWidth(12) + UIUtils.getCWidth(2));
        right_img.setY(UIUtils.getCWidth(63));

        left_NumberLabel.setX(left_x + UIUtils.getCWidth(2));
        left_NumberLabel.setY(UIUtils.getCWidth(85));
        right_NumberLabel.setX(right_x + UIUtils.getCWidth(2));
        right_NumberLabel.setY(UIUtils.getCWidth(85));
    }

    /**
     * Highlights the start label while its end is being dragged; the false case restores the
     * normal title colour.
     */
    private void leftNumber_label(boolean is){
        if (is){
            left_NumberLabel.setTextColor(getResources().getColor(R.color.lineColor_highlight));
        }else {
            left_NumberLabel.setTextColor(getResources().getColor(R.color.title_Normal_Color));
        }
    }
    private void rightNumber_label(boolean is){
        if (is){
            right_NumberLabel.setTextColor(getResources().getColor(R.color.lineColor_highlight));
        }else {
            right_NumberLabel.setTextColor(getResources().getColor(R.color.title_Normal_Color));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_UP or ACTION_CANCEL ends a drag; other actions leave the grab state as it is.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Ignored while a drag is already active, so a second ACTION_DOWN cannot switch
                // ends.
                if (!isTouch_effective){
                    Point point = new Point();
                    point.x = (int)event.getX();
                    point.y = (int)event.getY();

                    int p_x = point.x;

                    int start_x = (int)FrameUtils.getMinX(bar);
                    int end_x = (int)FrameUtils.getMaxX(bar);

                    int start_clue = Math.abs(p_x - start_x);
                    int end_clue = Math.abs(p_x - end_x);

                    // grab whichever end of the bar is nearer to the touch
                    if (start_clue < end_clue){
                        if (start_clue < effective_distance){
                            Log.d(TAG, "onTouchEvent: 起点比较近");
                            isTouch_Start_Value = true;
                            isTouch_effective = true;
                            lastPoint = point;
                            leftNumber_label(true);
                        }
                    }else {
                        // In switch type the end is never grabbed, even when it is nearer.
                        if (end_clue < effective_distance && !isSwitchType){
                            Log.d(TAG, "onTouchEvent: 末尾比较近");
                            isTouch_Start_Value = false;
                            isTouch_effective = true;
                            lastPoint = point;
                            rightNumber_label(true);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (isTouch_effective){
                    Point point = new Point();
                    point.x = (int) event.getX();
                    point.y = (int) event.getY();

                    // Only x matters; y is stored but not used for the drag.
                    int move_DistanceX = point.x - lastPoint.x;
                    int bar_x = (int)(bar.getX() + move_DistanceX);
                    int bar_width = FrameUtils.getWidth(bar) - move_DistanceX;
                    // Dragging the start moves x by the finger delta and shrinks the width by the
                    // same amount, so the right edge stays fixed. The 3 px slack snaps the bar to
                    // the background's start just before it is reached.
                    if (isTouch_Start_Value){
                        if (bar_x -3 < barBG.getX()){
                            bar_x = (int) barBG.getX();
                            bar_width = (int)(FrameUtils.getMaxX(bar) - bar_x);
                        }
                        // When the bar would become narrower than min_distance, the right edge
                        // stays fixed and the start is pushed back, but never past the background's
                        // start.
                        if (bar_width < min_distance){
                            bar_x = (int)(FrameUtils.getMaxX(bar) - min_distance);
                            if (bar_x < barBG.getX()){
                                bar_x = (int) barBG.getX();
                            }
                            bar_width = min_distance;
                        }
                    } else {

                        // Dragging the end keeps x and adds the finger delta to the width. The
                        // width is clamped so the right edge stops at the track's right edge, with
                        // the same 3 px slack, and is then raised to min_distance.
                        bar_x = (int)bar.getX();
                        bar_width = FrameUtils.getWidth(bar) + move_DistanceX;
                        if (bar_x + bar_width + 3 > FrameUtils.getMaxX(barBG)){
                            bar_width = (int)(FrameUtils.getMaxX(barBG) - bar_x);
                        }
                        if (bar_width < min_distance){
                            bar_width = min_distance;
                        }
                    }
                    // The new x and width are applied before the labels are repositioned, because
                    // updateLeftAndRightNumber reads the bar's current edges.
                    bar.setX(bar_x);

                    FrameLayout.LayoutParams barLayout =
                            (FrameLayout.LayoutParams) bar.getLayoutParams();
                    barLayout.width = bar_width;
                    bar.setLayoutParams(barLayout);

                    updateLeftAndRightNumber();
                    // Stored after the move so the next delta counts from this event, not from the
                    // start of the drag.
                    lastPoint = point;

                    // Values are derived from the bar's pixels after the move has been applied.
                    updateStart_ValueAndEnd_Value();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Ending the drag clears both highlights, whichever end was held.
                isTouch_effective = false;
                lastPoint = new Point();

                leftNumber_label(false);
                rightNumber_label(false);
                break;
        }

        // While a drag is active the parent is asked not to intercept, so move events keep
        // reaching this view.
        if (isTouch_effective){
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Because the view is clickable, the base implementation consumes the event, which keeps
        // the rest of the gesture coming here.
        return super.onTouchEvent(event);
    }

    /**
     * Reverse of updateBar: pixel offsets from the track's left edge are scaled to the value range
     * and truncated. Example with a 300 px track on the sticks scale: a bar from 75 to 225 px
     * gives 75/300×128 = 32 and 225/300×128 = 96. The results go only to the static fields, not to
     * start_value or end_value.
     */
    private void updateStart_ValueAndEnd_Value(){
        int start_distance = (int)(bar.getX() - barBG.getX());
        int end_distance =  (int)(FrameUtils.getMaxX(bar) - barBG.getX());
        int barBG_width = (int)(FrameUtils.getMaxX(barBG) - barBG.getX());
        float max_data = (isSticks ? 128.0f : 255.0f);
        int s_v = (int)(((start_distance * 1.0f) / barBG_width) * max_data);
        int e_v =(int)(((end_distance * 1.0f) / barBG_width)* max_data);

        if (isSticks){
            if(isLeft){
                S_Sticks.l_start_value = s_v;
                S_Sticks.l_end_value = e_v;
            }else {
                S_Sticks.r_start_value = s_v;
                S_Sticks.r_end_value = e_v;
            }
        }else {
            if (isLeft){
                S_Triggers.l_start_value = s_v;
                S_Triggers.l_end_value = e_v;
            }else {
                S_Triggers.r_start_value = s_v;
                S_Triggers.r_end_value = e_v;
            }
        }
        // Runs on every move step, so the delegate sees each intermediate value.
        if (delegate != null){
            delegate.moveUpdateBlock();
        }
    }

    /**
     * Values should be on the scale set by isSticks. The bar is redrawn, but nothing is written to
     * the static fields or sent to the delegate.
     */
    public void RefreshUI(int s_v, int e_v){
        start_value = s_v;
        end_value = e_v;
        updateBar();
    }

    public int getstart(){
        return start_value;
    }

    public int getend(){
        return end_value;
    }

    /**
     * Whatever value is passed, the start label's text becomes "1" and the end label is hidden.
     */
    public void setSwitchType(boolean is){
        isSwitchType = is;
        left_NumberLabel.setText("1");
        right_NumberLabel.setVisibility(INVISIBLE);
    }

    /**
     * Swaps the marker images to show which end has focus, and stores the index for getFocus.
     */
    public void setfocus(int i){
        m_focus = i;
        if (i == 0) {
            left_img.setImageResource(R.mipmap.bar_enter);
            right_img.setImageResource(R.mipmap.bar_normal);
        }else if (i == 1){
            left_img.setImageResource(R.mipmap.bar_normal);
            right_img.setImageResource(R.mipmap.bar_enter);
        }else{
            left_img.setImageResource(R.mipmap.bar_normal);
            right_img.setImageResource(R.mipmap.bar_normal);
        }
    }

    public int getFocus(){
        return m_focus;
    }
}
