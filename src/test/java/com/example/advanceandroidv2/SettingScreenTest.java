/*
 * Checks the settings screen on a connected pad. A battery level set on the pad object must appear
 * as a percentage, and the pad picture must come from R.mipmap.ls_mapping_80lb. The profile entry
 * must start PlatFormActivity. The back view must finish the screen, clear the current PID and
 * leave BleManager scanning.
 */
package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleScanState;
import com.example.advanceandroidv2.activity.PlatFormActivity;
import com.example.advanceandroidv2.activity.SettingActivity;
import com.example.advanceandroidv2.utils.PIDVID;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.view.Back_View;
import com.example.advanceandroidv2.view.SelectView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingScreenTest extends Connected {
    @Test
    public void showsBatteryAndPadOpensProfilesAndBackDisconnects() throws InterruptedException {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ViewGroup frame = setting.findViewById(R.id.settingFrameLayout);
        // The fake pad now reports 55, which the screen should show as "55%".
        pad.battery = 55;
        boolean shown = false;
        // Up to 100 rounds of a 0.05 idle and a 10 ms sleep, because the text need not appear at
        // once; the loop stops as soon as any text child of the frame reads 55%.
        for (int i = 0; i < 100 && !shown; i++) {
            Host.idle(0.05);
            Thread.sleep(10);
            for (int j = 0; j < frame.getChildCount(); j++) {
                View view = frame.getChildAt(j);
                // contentEquals compares the TextView's CharSequence, which need not be a String,
                // with the plain text.
                shown |= view instanceof TextView && "55%".contentEquals(((TextView) view).getText());
            }
        }
        assertTrue(shown);
        boolean padImage = false;
        for (int j = 0; j < frame.getChildCount(); j++) {
            View view = frame.getChildAt(j);
            // Robolectric's drawable shadow records the resource id the drawable was built from,
            // and that id identifies the picture.
            padImage |= view instanceof ImageView && ((ImageView) view).getDrawable() != null
                    && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.mipmap.ls_mapping_80lb;
        }
        assertTrue(padImage);

        // The profile entry is the SelectView shifted left by 57 scaled units, matched with exact
        // float equality.
        Host.find(frame, SelectView.class, v -> v.getTranslationX() == -UIUtils.getCWidth(57)).performClick();
        assertEquals(PlatFormActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        Host.find(frame, Back_View.class, v -> true).performClick();
        Host.idle(1.5);
        assertTrue(setting.isFinishing());
        assertEquals(PIDVID.none, PIDVID.current_PID);
        // After the disconnect, FastBle's manager is expected to be scanning again.
        assertEquals(BleScanState.STATE_SCANNING, BleManager.getInstance().getScanSate());
    }
}
