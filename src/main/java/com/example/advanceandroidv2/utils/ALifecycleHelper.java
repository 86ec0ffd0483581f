/*
 * Counts started activities to tell when the app moves between foreground and background, and sets
 * Const.background to 0 or 1 on each switch. Nothing is counted until register is called with the
 * Application; getInstance lazily creates one shared helper.
 */
package com.example.advanceandroidv2.utils;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

public class ALifecycleHelper {

    private static ALifecycleHelper lifecycleHelper;

    private static final String TAG = "ALifecycleHelper";

    public static ALifecycleHelper getInstance() {
        if (lifecycleHelper == null) {
            lifecycleHelper = new ALifecycleHelper();
        }

        return lifecycleHelper;
    }

    /**
     * Number of activities currently between onActivityStarted and onActivityStopped.
     */
    private int resumeActivityCount = 0;

    public void register(Application application) {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter() {
                @Override
                public void onActivityStarted(Activity activity) {
                    // Post-increment, so only the start that raises the count from 0 to 1 is a
                    // return to the foreground.
                    if (resumeActivityCount++ == 0) {
                        Log.d("", "后台 --> 前台");
                        Const.background = 0;
                        // On that return, reConnect runs only when PIDVID.current_PID is 0.
                        if (PIDVID.current_PID == 0){
                            SHBLEUtils.reConnect();
                        }
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Pre-decrement: with A and B, A starts (1), B starts (2), A stops (1), and no
                    // switch is reported.
                    if (--resumeActivityCount == 0) {
                        Log.d("", "前台 --> 后台");
                        Const.background = 1;
                    }
                }


            });
        }
    }
}
