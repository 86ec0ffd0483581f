/*
 * The start command for the host (Robolectric): launches the manifest's launcher activity as
 * Android would, with the gamepad stand-in present, grants what it asks for, runs the main looper
 * for -Dstart.seconds (10 by default), prints the app's log and writes target/screen.png.
 * With -Dupdate.folder=DIR the update server stand-in serves DIR's APK files to the app.
 * Run: mvn test -Dtest=AppStart -Dstart.seconds=10
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.advanceandroidv2.utils.HttpsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w812dp-h375dp-land-xxhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        // The app's log lines are printed to standard output as they are written.
        ShadowLog.stream = System.out;
        // Installed before the activity is built, so it is already in place at the app's first
        // call.
        GamepadStandIn.install();
        if (System.getProperty("update.folder") != null) {
            // Both language URLs point at the same server, so either one the app picks reaches it.
            HttpsUtils.serviceURL_en = HttpsUtils.serviceURL_zh = new UpdateServer(new File(System.getProperty("update.folder"))).url();
        }
        String[] permissions = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_CONTACTS};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The activity class comes from the launch intent, and setup() takes it through create,
        // start and resume as a real launch would.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The permission result reports every entry except the last, READ_CONTACTS, as granted,
        // and it is passed with request code 1001.
        int[] granted = new int[permissions.length - 1];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(1001, Arrays.copyOf(permissions, permissions.length - 1), granted);
        long seconds = Long.getLong("start.seconds", 10);
        // Advances the main looper 20 ms per step. The default 10 seconds gives 500 steps, and the
        // 1 ms sleep lets other threads run between steps.
        for (long t = 0; t < seconds * 1000; t += 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(1);
        }
        View screen = activity.getWindow().getDecorView();
        // The class qualifiers give a landscape screen of 812 by 375 dp at xxhdpi, three pixels
        // per dp. A decor view filling it is therefore 2436 by 1125 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening it throws if no target folder
        // exists there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen.png");
    }
}
