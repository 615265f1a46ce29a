/*
 * Walks through the app screen by screen. Each pass builds the activity named by the previous
 * screen's started intent, lets it settle, logs its class and writes a numbered PNG. The walk
 * stops after MAX_SCREENS or when a screen starts nothing, and the stub server is stopped in
 * finally even if a screen fails.
 */
package air.com.musclemotion;

import air.com.musclemotion.view.activities.StartSplashActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import server.StubServer;

/**
 * The README's start command (mvn -B test -Dtest=AppStart), not a test: starts the stub content
 * server, runs the app against it from StartSplashActivity, and follows the screens it opens,
 * printing each and saving a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Caps the walk so that screens which keep starting one another cannot loop forever; files are
     * numbered 1 to 5.
     */
    private static final int MAX_SCREENS = 5;

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(StubServer.defaultDataDir()).start(0);
        System.out.println("Stub content server on " + server.url());
        // commit writes synchronously, so the server URL is stored before the first activity reads
        // preferences.
        App.getApp().getSharedPreferences().edit().putString("sp_server", server.url()).commit();
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent next = new Intent(App.getApp(), StartSplashActivity.class);
        try {
            for (int i = 0; i < MAX_SCREENS && next != null; i++) {
                Activity activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
                settle();
                System.out.println("Screen " + (i + 1) + ": " + activity.getClass().getName());
                save(activity, new File(screens, (i + 1) + "-" + activity.getClass().getSimpleName() + ".png"));
                // Null when the screen started no activity, which ends the loop.
                next = Shadows.shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Lets the app's background work and delayed posts run for a few seconds of app time. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of 100 ms real sleep plus 250 ms of main looper time give about 2 s of
        // wall time and 5 s of looper time.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Clamped to 1 because Bitmap.createBitmap rejects a zero width or height, which a view
        // not yet laid out would report.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
