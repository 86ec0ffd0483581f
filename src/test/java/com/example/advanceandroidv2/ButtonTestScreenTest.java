package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.example.advanceandroidv2.activity.SettingActivity;
import com.example.advanceandroidv2.activity.TestActivity;
import com.example.advanceandroidv2.mode.mapping.KeyMap;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.view.SelectView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ButtonTestScreenTest extends Connected {
    @Test
    public void holdingTheStarButtonLeavesTheButtonTest() throws InterruptedException {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ViewGroup frame = setting.findViewById(R.id.settingFrameLayout);
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof SelectView && frame.getChildAt(i).getY() == UIUtils.getCWidth(265)) {
                frame.getChildAt(i).performClick();
            }
        }
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());
        TestActivity test = Robolectric.buildActivity(TestActivity.class, next).setup().get();

        pad.keys = KeyMap.KeyMap_Turbo;
        for (int i = 0; i < 300 && !test.isFinishing(); i++) {
            Host.idle(0.05);
            Thread.sleep(20);
        }
        assertTrue(test.isFinishing());
    }
}
