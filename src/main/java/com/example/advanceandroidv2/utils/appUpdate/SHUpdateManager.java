/*
 * Customizes the base update manager's download and cancel steps. Starting a download clears
 * full-screen mode, recolors the status bar and shows a Downloading toast, and both steps keep the
 * static isAppUpdate flag in step. context must be set to an Activity before these run, since
 * hideStatusBar casts it.
 */
package com.example.advanceandroidv2.utils.appUpdate;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.utils.ColorUtils;
import com.example.advanceandroidv2.utils.UpdateManager;

public class SHUpdateManager extends UpdateManager {


    private static final String TAG = "APPUpdateUtils";
    public Context context;
    /**
     * Shared across instances: it is set true by APPUpdateUtils.checkUpdate and on download, and
     * false on cancel.
     */
    public static boolean isAppUpdate = false;

    public void updateDownLoad() {
        super.updateDownLoad();
        hideStatusBar(false);
        Toast.makeText(context,context.getText(R.string.Downloading),Toast.LENGTH_SHORT).show();
        isAppUpdate = true;
    }

    public void cancelUpdate() {
        super.cancelUpdate();
        Log.d(TAG, "cancelUpdate: ");
        isAppUpdate = false;

    }
    /**
     * True adds the full-screen and no-limits layout flags; false clears full-screen and paints
     * the status bar with the dialog background color.
     */
    private void hideStatusBar(boolean isLandscape) {
        Activity activity = (Activity) context;
        if (isLandscape) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().setStatusBarColor(ColorUtils.dialogbox_Bg);
        }
    }
}
