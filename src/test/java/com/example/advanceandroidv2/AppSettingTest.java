package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.advanceandroidv2.activity.AppSettingActivity;
import com.example.advanceandroidv2.activity.MainActivity;
import com.example.advanceandroidv2.mode.Setting;
import com.example.advanceandroidv2.utils.DataSP;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.view.Dialog.WaitDialog;
import com.example.advanceandroidv2.view.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w812dp-h375dp-land")
public class AppSettingTest {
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

    private static void tap(View view, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void theWaitDialogShowsItsTextUntilDismissed() {
        MainActivity main = Host.startMain();
        WaitDialog.show(main, "Loading").setTheme(DialogX.THEME.DARK);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Loading", ((TextView) find(dialog.getWindow().getDecorView(), TextView.class)).getText().toString());
        WaitDialog.dismiss();
        WaitDialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theAutoUpdateSwitchTogglesAndIsKept() {
        Host.startMain();
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        View row = find(settings.getWindow().getDecorView(), SwitchButton.class);
        assertTrue(Setting.AutoUpdate);
        tap((View) row.getParent(), UIUtils.getCWidth(80));
        assertFalse(Setting.AutoUpdate);
        Setting.AutoUpdate = true;
        DataSP.getSetting();
        assertFalse(Setting.AutoUpdate);
    }
}
