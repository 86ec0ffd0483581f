/*
 * Drives the main screen under Robolectric in a landscape 812 by 375 dp configuration. Clicking a
 * device tile must start StepActivity with a controller extra of 1, and a tap on that screen must
 * finish it. The first child of the main frame must start AppSettingActivity.
 */
package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.example.advanceandroidv2.activity.AppSettingActivity;
import com.example.advanceandroidv2.activity.MainActivity;
import com.example.advanceandroidv2.activity.StepActivity;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.view.DeviceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w812dp-h375dp-land")
public class MainScreenTest {
    @Test
    public void manualConnectShowsThePairingStepsAndOkClosesThem() {
        MainActivity main = Host.startMain();
        // The predicate accepts every DeviceView, so whichever one Host.find returns is the one
        // clicked.
        Host.find(main.findViewById(R.id.mainFrameLayout), DeviceView.class, v -> true).performClick();
        Intent steps = shadowOf(main).getNextStartedActivity();
        assertEquals(StepActivity.class.getName(), steps.getComponent().getClassName());
        // The default of -1 means that an absent extra fails here instead of passing as 0.
        assertEquals(1, steps.getIntExtra("controller", -1));

        StepActivity step = Robolectric.buildActivity(StepActivity.class, steps).setup().get();
        // x is half of getWidthpixels, and y is 290 in getCWidth's scaled units, the same scaling
        // the screens use to place their views.
        float x = UIUtils.getWidthpixels() / 2f, y = UIUtils.getCWidth(290);
        Host.tap(step.getWindow().getDecorView(), x, y);
        assertTrue(step.isFinishing());
    }

    @Test
    public void theGearOpensTheAppSettings() {
        MainActivity main = Host.startMain();
        FrameLayout frame = main.findViewById(R.id.mainFrameLayout);
        // The gear is taken to be child 0 of the frame, so reordering the frame's children breaks
        // this lookup.
        frame.getChildAt(0).performClick();
        assertEquals(AppSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
