/*
 * Resizes existing views from design units: each setter takes the view's current layout params,
 * cast to the type its parent container uses, keeps MATCH_PARENT and WRAP_CONTENT as given, scales
 * other widths, heights and margins through UIUtils.getInstance().getWidth, and writes the params
 * back. UIUtils must be initialized first, since getInstance() throws otherwise. Heights and
 * margins use the width ratio too, so 100 becomes round(100 * screenWidth / 812) on every axis.
 */
package com.example.advanceandroidv2.utils;

import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ViewCalculatUtil {
    /**
     * Casts to RelativeLayout params, so it fits only children of a RelativeLayout; other params
     * types raise ClassCastException. Unlike the other setters it always overwrites all four
     * margins, with no flag.
     */
    public static void setViewLayoutParam(View v, int width, int height, int top, int bottom, int left, int right) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
        // A view with no layout params yet is left untouched.
        if (layoutParams != null) {
            // RelativeLayout.LayoutParams.MATCH_PARENT is the same inherited constant as
            // LinearLayout's, so only -1 and -2 pass through unscaled.
            if (width == LinearLayout.LayoutParams.MATCH_PARENT || width == LinearLayout.LayoutParams.WRAP_CONTENT
                    || width == RelativeLayout.LayoutParams.MATCH_PARENT) {
                layoutParams.width = width;
            } else {
                // Example: width 100 on a screen measured 1624 px wide becomes round(100 * 1624 /
                // 812) = 200 px.
                layoutParams.width = UIUtils.getInstance().getWidth(width);
            }
            if (height == LinearLayout.LayoutParams.MATCH_PARENT || height == LinearLayout.LayoutParams.WRAP_CONTENT
                    || height == RelativeLayout.LayoutParams.MATCH_PARENT) {
                layoutParams.height = height;
            } else {
                layoutParams.height = UIUtils.getInstance().getWidth(height);
            }

            layoutParams.topMargin = UIUtils.getInstance().getWidth(top);
            layoutParams.bottomMargin = UIUtils.getInstance().getWidth(bottom);
            layoutParams.leftMargin = UIUtils.getInstance().getWidth(left);
            layoutParams.rightMargin = UIUtils.getInstance().getWidth(right);
            // Setting the params again makes the view request a new layout; changing the fields
            // alone would not.
            v.setLayoutParams(layoutParams);
        }
    }

    public static void setViewLineLayoutParam(View v, int width, int height) {
        // Passes isfill false, so only the size changes and the view keeps its current margins.
        setViewLineLayoutParam(v, width, height, 0, 0, 0, 0, false);
    }

    public static void setViewLineLayoutParam(View v, int width, int height, int top, int bottom, int left, int right, boolean isfill) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
        if (layoutParams != null) {
            if (width == LinearLayout.LayoutParams.MATCH_PARENT || width == LinearLayout.LayoutParams.WRAP_CONTENT
                    || width == RelativeLayout.LayoutParams.MATCH_PARENT) {
                layoutParams.width = width;
            } else {
                layoutParams.width = UIUtils.getInstance().getWidth(width);
            }
            if (height == LinearLayout.LayoutParams.MATCH_PARENT || height == LinearLayout.LayoutParams.WRAP_CONTENT
                    || height == RelativeLayout.LayoutParams.MATCH_PARENT) {
                layoutParams.height = height;
            } else {
                layoutParams.height = UIUtils.getInstance().getWidth(height);

            }

            // Margins are written only when isfill is true; otherwise the top, bottom, left and
            // right arguments are ignored.
            if (isfill) {
                layoutParams.topMargin = UIUtils.getInstance().getWidth(top);
                layoutParams.bottomMargin = UIUtils.getInstance().getWidth(bottom);
                layoutParams.leftMargin = UIUtils.getInstance().getWidth(left);
                layoutParams.rightMargin = UIUtils.getInstance().getWidth(right);

            }
            v.setLayoutParams(layoutParams);
        }
    }

    public static void setViewConstraintLayoutParam(View v, int width, int height) {
        setViewConstraintLayoutParam(v, width, height, 0, 0, 0, 0, false);
    }

    /**
     * Same steps for ConstraintLayout children; constraints already in the params stay, since only
     * size and margins are changed.
     */
    public static void setViewConstraintLayoutParam(View v, int width, int height, int top, int bottom, int left, int right,boolean isfill) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
        if (layoutParams != null) {
            if (width == LinearLayout.LayoutParams.MATCH_PARENT || width == LinearLayout.LayoutParams.WRAP_CONTENT
                    || width == RelativeLayout.LayoutParams.MATCH_PARENT) {
                layoutParams.width = width;
            } else {
                layoutParams.width = UIUtils.getInstance().getWidth(width);
            }
            if (height == LinearLayout.LayoutParams.MATCH_PARENT || height == LinearLayout.LayoutParams.WRAP_CONTENT
                    || height == RelativeLayout.LayoutParams.MATCH_PARENT) {
                layoutParams.height = height;
            } else {
                layoutParams.height = UIUtils.getInstance().getWidth(height);

            }

            if(isfill) {
                layoutParams.topMargin = UIUtils.getInstance().getWidth(top);
                layoutParams.bottomMargin = UIUtils.getInstance().getWidth(bottom);
                layoutParams.leftMargin = UIUtils.getInstance().getWidth(left);
                layoutParams.rightMargin = UIUtils.getInstance().getWidth(right);
            }
            v.setLayoutParams(layoutParams);
        }
    }

    public static void setViewFrameLayoutParam(View v, int width, int height) {
        setViewFrameLayoutParam(v, width, height, 0, 0, 0, 0, false);
    }

    /**
     * FrameLayout variant; any gravity already in the params is kept.
     */
    public static void setViewFrameLayoutParam(View v, int width, int height, int top, int bottom, int left, int right,boolean isfill) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
        if (layoutParams != null) {
            if (width == LinearLayout.LayoutParams.MATCH_PARENT || width == LinearLayout.LayoutParams.WRAP_CONTENT
                    || width == RelativeLayout.LayoutParams.MATCH_PARENT) {
                layoutParams.width = width;
            } else {
                layoutParams.width = UIUtils.getInstance().getWidth(width);
            }
            if (height == LinearLayout.LayoutParams.MATCH_PARENT || height == LinearLayout.LayoutParams.WRAP_CONTENT
                    || height == RelativeLayout.LayoutParams.MATCH_PARENT) {
                layoutParams.height = height;
            } else {
                layoutParams.height = UIUtils.getInstance().getWidth(height);

            }
            if(isfill) {
                layoutParams.topMargin = UIUtils.getInstance().getWidth(top);
                layoutParams.bottomMargin = UIUtils.getInstance().getWidth(bottom);
                layoutParams.leftMargin = UIUtils.getInstance().getWidth(left);
                layoutParams.rightMargin = UIUtils.getInstance().getWidth(right);
            }
            v.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds new params from the raw values with no scaling, so pass pixels or
     * MATCH_PARENT/WRAP_CONTENT.
     */
    public static FrameLayout.LayoutParams getFrameLayout(int width, int height) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        return layoutParams;
    }

    public static LinearLayout.LayoutParams getLineLayout(int width, int height) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        return layoutParams;
    }


    /**
     * Sets the size in pixels, not sp, so system font scaling is bypassed; 14 design units on a
     * 1624-px-wide screen give 28 px.
     */
    public static void setTextSize(TextView tv, int textSize) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.getInstance().getWidth(textSize));
    }
}
