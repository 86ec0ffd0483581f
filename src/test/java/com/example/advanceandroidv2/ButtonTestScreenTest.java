package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.advanceandroidv2.activity.SettingActivity;
import com.example.advanceandroidv2.activity.TestActivity;
import com.example.advanceandroidv2.mode.mapping.KeyMap;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.view.SelectView;
import com.example.advanceandroidv2.view.test.TestView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ButtonTestScreenTest extends Connected {
    /**
     * Draws the view onto a bare Canvas and joins every text Robolectric's canvas shadow recorded,
     * space separated, so a check can look for one value among several labels.
     */
    private static String drawnText(View view) {
        Canvas canvas = new Canvas();
        view.draw(canvas);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            text.append(shadowOf(canvas).getDrawnTextEvent(i).text).append(' ');
        }
        return text.toString();
    }

    /**
     * Polls at most 300 times, each advancing the looper 50 ms and sleeping 10 ms of real time,
     * then asserts so a timeout fails with the condition still false.
     */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Host.idle(0.05);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theButtonTestShowsThePadAndHoldingStarLeavesIt() throws InterruptedException {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ViewGroup frame = setting.findViewById(R.id.settingFrameLayout);
        // Picks the settings row at height getCWidth(265) whose translationX is not negative,
        // skipping any copy shifted left.
        Host.find(frame, SelectView.class, v -> v.getY() == UIUtils.getCWidth(265) && v.getTranslationX() >= 0).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());
        TestActivity test = Robolectric.buildActivity(TestActivity.class, next).setup().get();
        View root = test.getWindow().getDecorView();

        // The A indicator is found by its fixed scaled position, since many ImageViews share the
        // type.
        View a = Host.find(root, ImageView.class, v -> v.getX() == UIUtils.getCWidth(501) && v.getY() == UIUtils.getCWidth(179));
        View leftStick = Host.find(root, TestView.class, v -> true);
        pad.keys = KeyMap.KeyMap_A;
        // rt 255 is expected to show as the text 100 and lx 255 as X:1.00000 on the left stick
        // view.
        pad.rt = 255;
        pad.lx = 255;
        until(() -> a.getVisibility() == View.VISIBLE);
        until(() -> Host.find(root, TextView.class, v -> "100".contentEquals(((TextView) v).getText())) != null);
        until(() -> drawnText(leftStick).contains("X:1.00000"));

        // KeyMap_Turbo is the key held to leave; until then waits for the activity to finish.
        pad.keys = KeyMap.KeyMap_Turbo;
        until(test::isFinishing);
    }
}
