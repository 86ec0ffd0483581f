package com.example.advanceandroidv2.view.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.advanceandroidv2.DialogX;

/**
 * A modal loading dialog with a message. The user cannot cancel it: the screen that shows it
 * dismisses it when its work is done. Only one is shown at a time.
 */
public class WaitDialog {
    private static WaitDialog current;
    private final Dialog dialog;
    private final LinearLayout box;
    private final TextView text;

    private WaitDialog(Activity activity, String message) {
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(48, 32, 48, 32);
        box.addView(new ProgressBar(activity));
        text = new TextView(activity);
        text.setText(message);
        box.addView(text);
        dialog.setContentView(box);
    }

    public static WaitDialog show(Activity activity, String message) {
        dismiss();
        current = new WaitDialog(activity, message);
        if (!activity.isFinishing()) {
            current.dialog.show();
        }
        return current;
    }

    public WaitDialog setTheme(DialogX.THEME theme) {
        if (theme == DialogX.THEME.DARK) {
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(24);
            background.setColor(Color.rgb(40, 40, 40));
            box.setBackground(background);
            text.setTextColor(Color.WHITE);
        }
        return this;
    }

    /**
     * Closes the dialog that is showing, if any; safe to call again or after its screen finished.
     */
    public static void dismiss() {
        if (current == null) {
            return;
        }
        Dialog dialog = current.dialog;
        current = null;
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException ignored) {
            // the window of a finished screen is already gone
        }
    }
}
