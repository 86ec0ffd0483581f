package com.example.advanceandroidv2.view.view;

import android.view.View;

/**
 * A view's frame from its position and its layout params, so that it can be read before layout.
 */
public class FrameUtils {
    public static float getMinX(View view) {
        return view.getX();
    }

    public static float getMaxX(View view) {
        return getMinX(view) + getWidth(view);
    }

    public static float getMinY(View view) {
        return view.getY();
    }

    public static float getMaxY(View view) {
        return getMinY(view) + getHeight(view);
    }

    public static int getWidth(View view) {
        return view.getLayoutParams().width;
    }

    public static int getHeight(View view) {
        return view.getLayoutParams().height;
    }
}
