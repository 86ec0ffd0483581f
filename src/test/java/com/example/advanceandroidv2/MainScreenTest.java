package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void manualConnectShowsThePairingStepsAndOkClosesThem() {
        MainActivity main = Host.startMain();
        find(main.findViewById(R.id.mainFrameLayout), DeviceView.class).performClick();
        Intent steps = shadowOf(main).getNextStartedActivity();
        assertEquals(StepActivity.class.getName(), steps.getComponent().getClassName());
        assertEquals(1, steps.getIntExtra("controller", -1));

        StepActivity step = Robolectric.buildActivity(StepActivity.class, steps).setup().get();
        float x = UIUtils.getWidthpixels() / 2f, y = UIUtils.getCWidth(290);
        long now = SystemClock.uptimeMillis();
        step.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        step.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(step.isFinishing());
    }

    @Test
    public void theGearOpensTheAppSettings() {
        MainActivity main = Host.startMain();
        FrameLayout frame = main.findViewById(R.id.mainFrameLayout);
        frame.getChildAt(0).performClick();
        assertEquals(AppSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
