/*
 * Builds each listed custom view through its two-argument constructor with a null attribute set,
 * the way a layout inflater calls it, and draws it once on a bitmap-backed canvas under native
 * graphics. There are no assertions: the test passes when no constructor or draw throws for a view
 * lacking its usual text or data.
 */
package com.example.advanceandroidv2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.example.advanceandroidv2.view.AboutButton;
import com.example.advanceandroidv2.view.ControllerSetting;
import com.example.advanceandroidv2.view.DeviceView;
import com.example.advanceandroidv2.view.LanguageSettingView;
import com.example.advanceandroidv2.view.mapping.MappingLineView;
import com.example.advanceandroidv2.view.test.Stick_View;
import com.example.advanceandroidv2.view.test.TestView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Views built as a layout file builds them, with no label or points of their own, still draw. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InflatedViewsTest {
    @Test
    public void viewsFromALayoutDraw() throws Exception {
        Class<?>[] types = {AboutButton.class, ControllerSetting.class, MappingLineView.class, Stick_View.class,
                TestView.class, DeviceView.class, LanguageSettingView.class};
        // Native graphics mode makes this a real 400 by 200 bitmap, shared by all the views, so
        // drawing runs through actual rendering.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        for (Class<?> type : types) {
            // getConstructor needs a public (Context, AttributeSet) constructor; a type without
            // one fails with NoSuchMethodException.
            View view = (View) type.getConstructor(Context.class, AttributeSet.class)
                    .newInstance(RuntimeEnvironment.getApplication(), null);
            // draw is called without measure or layout, so each view draws at zero width and
            // height.
            view.draw(canvas);
        }
    }
}
