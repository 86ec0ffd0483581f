/*
 * Callback type for code that runs against a given Activity.
 */
package com.example.advanceandroidv2.utils;

import android.app.Activity;

public interface ActivityRunnable {

    void run(Activity activity);
}
