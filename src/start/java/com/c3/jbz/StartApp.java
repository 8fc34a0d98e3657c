/*
 * Launches the app's launcher activity under Robolectric against a local MallServer and writes a
 * PNG of its window. The server serves the files under stubs/server/data. Its address goes into
 * the ServerSetting system property before the activity starts. The main looper then runs in
 * rounds so that the server's answers reach the screen before it is drawn. The finally block
 * clears the property and stops the server even when launching or drawing throws.
 */
package com.c3.jbz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.c3.jbz.http.ServerSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.MallServer;

/**
 * Starts the mall server stand-in of stubs/server and the app pointed at it through the server
 * setting: the manifest's MAIN/LAUNCHER activity under Robolectric, then a PNG of its window.
 * Run: mvn -B -Pstart test   (PNG: target/screenshots/start.png)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, which port() then reports.
        MallServer server = MallServer.start(0, Paths.get("stubs/server/data"));
        // Set before the activity is built, so the app's requests go through ServerSetting to this
        // server.
        System.setProperty(ServerSetting.KEY, "http://127.0.0.1:" + server.port() + "/");
        try {
            android.app.Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // Failing here names the cause, rather than letting a null pointer surface further on.
            if (launch == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            System.out.println("Starting " + launch.getComponent().flattenToShortString() + " against " + System.getProperty(ServerSetting.KEY));

            // setup runs the first lifecycle through resume and visible, so the window has been
            // laid out before it is drawn.
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            // the version check and the home page come from the server
            for (int i = 0; i < 150; i++) {
                // 150 rounds of idling plus a 20 ms sleep give background answers about three
                // seconds to be posted back and handled.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            View decor = activity.getWindow().getDecorView();
            // Sized from the laid-out decor view; with w360dp-h640dp and xhdpi's factor of 2, a
            // full-screen window gives 720 by 1280 pixels.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));

            // The start.screenshot system property overrides this path.
            File out = new File(System.getProperty("start.screenshot", "target/screenshots/start.png"));
            // Made absolute first so that a bare file name still has a parent directory to create.
            out.getAbsoluteFile().getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Screenshot " + bitmap.getWidth() + "x" + bitmap.getHeight() + ": " + out.getAbsolutePath());
        } finally {
            // Cleared so that later tests in the same JVM are not sent to a stopped server.
            System.clearProperty(ServerSetting.KEY);
            server.stop();
        }
    }
}
