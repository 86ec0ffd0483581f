/*
 * Robolectric tests of the wait dialog and the app settings screen, at a fixed landscape size so
 * scaled positions are the same on each run. The settings tests start MainActivity through Host
 * first, then build AppSettingActivity and drive it by tapping the parent of its first
 * SwitchButton at heights taken from UIUtils.getCWidth.
 */
package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.advanceandroidv2.activity.AppSettingActivity;
import com.example.advanceandroidv2.activity.MainActivity;
import com.example.advanceandroidv2.mode.Setting;
import com.example.advanceandroidv2.utils.DataSP;
import com.example.advanceandroidv2.utils.StringUtil;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.view.Dialog.WaitDialog;
import com.example.advanceandroidv2.view.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w812dp-h375dp-land")
public class AppSettingTest {
    @Test
    public void theWaitDialogShowsItsTextUntilDismissed() {
        MainActivity main = Host.startMain();
        WaitDialog.show(main, "Loading").setTheme(DialogX.THEME.DARK);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Takes the first TextView in the dialog's decor, in layout order, and expects it to be
        // the message.
        assertEquals("Loading", ((TextView) Host.find(dialog.getWindow().getDecorView(), TextView.class, v -> true)).getText().toString());
        WaitDialog.dismiss();
        // A second dismiss, with nothing left showing, must not throw and must leave the dialog
        // closed.
        WaitDialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theAutoUpdateSwitchTogglesAndIsKept() {
        Host.startMain();
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        View row = Host.find(settings.getWindow().getDecorView(), SwitchButton.class, v -> true);
        // The setting starts on, so the tap at height getCWidth(80) must turn it off.
        assertTrue(Setting.AutoUpdate);
        Host.tap((View) row.getParent(), 10, UIUtils.getCWidth(80));
        assertFalse(Setting.AutoUpdate);
        // Forcing the static back to true and reloading through DataSP shows the off value was
        // stored, not only held in memory.
        Setting.AutoUpdate = true;
        DataSP.getSetting();
        assertFalse(Setting.AutoUpdate);
    }

    @Test
    public void choosingEnglishRestartsTheMainScreenInEnglish() {
        // Starting in Simplified Chinese makes the English strings checked at the end prove the
        // language changed.
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        Host.startMain();
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        View rows = (View) Host.find(settings.getWindow().getDecorView(), SwitchButton.class, v -> true).getParent();
        // The first tap at getCWidth(130) and the second at getCWidth(260) are the rows the test
        // relies on to choose English.
        Host.tap(rows, 10, UIUtils.getCWidth(130));
        Host.tap(rows, 10, UIUtils.getCWidth(260));
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set so the restarted main screen replaces the old task
        // instead of stacking on it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Both a StringUtil text and a resource string are checked, so English must reach the
        // app's own strings and the activity's resources alike.
        assertEquals("Searching for nearby 8BitDo Bluetooth devices", StringUtil.getsearch());
        assertEquals("CANCEL", settings.getString(R.string.update_later));
    }
}
