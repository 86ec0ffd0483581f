/*
 * Test helpers that stand in for the platform. startMain grants permissions on the application
 * shadow, builds and sets up MainActivity, then delivers its permission result itself with request
 * code 1001. idle advances the main looper in 20 ms steps with a short real sleep between each,
 * and find, all and tap walk the view tree depth first or send a synthetic touch.
 */
package com.example.advanceandroidv2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.advanceandroidv2.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * Does for the tests what Android would: starts the launcher activity, grants the permissions it
 * asks for and answers its request, and keeps the main looper going.
 */
public class Host {
    /**
     * READ_CONTACTS must stay last, since startMain reports a result for every entry but the last
     * one.
     */
    static final String[] PERMISSIONS = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_CONTACTS};

    public static MainActivity startMain() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(PERMISSIONS);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The result covers the first six permissions, each marked granted; equal lengths keep
        // names and results paired.
        int[] granted = new int[PERMISSIONS.length - 1];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Calling onRequestPermissionsResult directly stands in for the system answering the
        // request.
        main.onRequestPermissionsResult(1001, Arrays.copyOf(PERMISSIONS, PERMISSIONS.length - 1), granted);
        return main;
    }

    public static void idle(double seconds) {
        // The duration is cut to whole milliseconds and run in 20 ms steps, so 0.05 s gives steps
        // at 0, 20 and 40, 60 ms of looper time.
        long end = (long) (seconds * 1000);
        for (long t = 0; t < end; t += 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                // The 1 ms real sleep gives threads outside the looper a chance to run between
                // steps.
                Thread.sleep(1);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
    }

    /** The first view of the type, in layout order, that matches. */
    public static View find(View view, Class<?> type, Predicate<View> which) {
        // The view itself is checked before its children, so a matching parent wins over a
        // matching child; null means nothing in the tree matched.
        if (type.isInstance(view) && which.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, which);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Every view of the type, in layout order. */
    public static void all(View view, Class<?> type, List<View> found) {
        // A parent is added before its children, giving pre-order layout order; the list is
        // appended to, never cleared.
        if (type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /** A finger's press and release at x, y of the view. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both events share one down time and the release is stamped 50 ms later; x and y are in
        // the view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
