/*
 * Measures the screen once and keeps its longer side as width and its shorter side minus the
 * status-bar height as height in static fields, then scales design sizes drawn on an 812 x 375
 * reference to real pixels by the width ratio. getInstance(Context) or notityInstance must run
 * first: getInstance() throws until then, and the static getCWidth-based helpers return 0 while
 * the width field is still 0.
 */
package com.example.advanceandroidv2.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

/**
 * 屏幕工具
 */
@SuppressLint("StaticFieldLeak")
public class UIUtils {
    /**
     * Single shared instance; the measured values live in static fields, not in the instance.
     */
    private static UIUtils instance;
    public static float displayMetricsWidth;
    public static float displayMetricsHeight;
    public static int systemBarHeight;
    public static final float STANDARD_WIDTH = 812;//以812为屏幕的宽作为适配标准
    public static final float STANDARD_HEIGHT = 375;//以375为屏幕的高作为适配标准

    public static UIUtils getInstance(Context displayMetrics) {
        if (instance == null) {
            instance = new UIUtils(displayMetrics);
        }
        return instance;
    }
    /**
     * 80 design units scaled by width: on a screen measured 1624 px wide, round(80 * 1624 / 812) =
     * 160.
     */
    public static int getCustomizeButton_Width(){
        return getCWidth(80);
    }
    /**
     * Height also uses the width ratio, so buttons keep their 80:34 proportion whatever the screen
     * height.
     */
    public static int getCustomizeButton_Height(){
        return getCWidth(34);
    }
    public static int getCustomizeButton_Margin(){
        return getCWidth(10);
    }
    public static UIUtils getInstance() {
        if (instance == null) {
            throw new RuntimeException("UiUtil 进行初始化");
        }
        return instance;
    }

    /**
     * Replaces the instance, but the constructor measures only while a stored dimension is 0, so
     * once the fields are set this does not re-read the screen.
     */
    public static UIUtils notityInstance(Context displayMetrics){
        instance  = new UIUtils(displayMetrics);
        return instance;
    }

    /**
     * Scales against a fixed base of 693: size 100 with targetSize 1386 gives round(100 / 693 *
     * 1386) = 200.
     */
    public static int getMappingSize(int size, int targetSize){
        return Math.round(size / 693f * targetSize);
    }

    public static int getCWidth(int width){
        return Math.round(width * displayMetricsWidth / STANDARD_WIDTH);
    }

    /**
     * Same formula as getCWidth; both read the static width field.
     */
    public int getWidth(int width) {
        return Math.round(width * displayMetricsWidth / STANDARD_WIDTH);
    }

    public static float getWidthpixels() {
        return displayMetricsWidth;
    }

    public  static float getHeightpixels(){
        return displayMetricsHeight;
    }

    private UIUtils(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // This guard means only the first construction measures.
        if (displayMetricsWidth == 0 || displayMetricsHeight == 0) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            systemBarHeight = getStatusBarHeight(context);
            // The longer side becomes the width in either orientation: a 1080 x 2340 portrait
            // screen gives width 2340 and height 1080 minus the status bar.
            if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
                displayMetricsWidth = displayMetrics.widthPixels;
                displayMetricsHeight = displayMetrics.heightPixels - systemBarHeight;
            } else {
                displayMetricsWidth = displayMetrics.heightPixels;
                displayMetricsHeight = displayMetrics.widthPixels - systemBarHeight;
            }
            Log.d("UIUtils",  "displayMetrics.widthPixels:" + displayMetrics.widthPixels+" displayMetrics.heightPixels:"+displayMetrics.heightPixels);
            Log.d("UIUtils",  "displayMetricsWidth : " + displayMetricsWidth+" displayMetricsHeight:"+displayMetricsHeight+" systemBarHeight:"+systemBarHeight);
        }
    }

    public static  int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no such resource exists, and getDimensionPixelSize(0) then
        // throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resources.getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    /**
     * Reads a public field by reflection from a new instance of the named class, treats its value
     * as a dimension resource id and converts that to pixels; on the four caught exceptions the
     * given defaultVal is returned.
     */
    private int getValue(Context context, String className, String fieldName, int defaultVal) {
        try {
            Class<?> clazz = Class.forName(className);
            Object object = clazz.newInstance();
            String heightStr = clazz.getField(fieldName).get(object).toString();
            defaultVal = Integer.parseInt(heightStr);
            defaultVal = context.getResources().getDimensionPixelSize(defaultVal);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        return defaultVal;
    }
}
