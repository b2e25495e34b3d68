/*
 * Runs the app end to end inside one Robolectric test and reports the screen it lands on. start
 * brings up the server and opens the launcher intent. follow then steps past the splash and any
 * finishing screens. One more screen may open from the open property; the test then lets the
 * screen settle and writes a text report and a picture. Native graphics mode lets the decor view
 * draw real pixels into the bitmap.
 */
package net.landavo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import net.landavo.scenes.splashscreen.SplashScreenActivity;

/**
 * The README's start command, with Robolectric as the app's host:
 * mvn -B -q test -Dtest=StartApp [-Dopen=<deep link or activity class>]
 * It starts the stand-in server, creates the Application, launches the manifest's launcher
 * activity, runs the app until the first screen after the splash (then opens what -Dopen names)
 * and prints that screen, its activity and the texts it shows (also in target/screen.txt);
 * target/screen.png is a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The app opens its SQLite state often and leaves closing to the process's end; the
        // host's leak warnings would bury what the screen shows.
        dalvik.system.CloseGuard.setEnabled(false);
        // Started before any activity opens, so the app's first requests can reach it.
        Server.start();
        // An empty default means only the launcher path runs.
        String open = System.getProperty("open", "");
        // The launcher's splash stores the currency that every later screen reads, so what -Dopen
        // names opens after it, as in the app once it has started.
        Activity activity = follow(Screens.open(Server.context().getPackageManager()
                .getLaunchIntentForPackage(Server.context().getPackageName())));
        // A colon marks a deep link, opened as a VIEW intent; anything else is taken as an
        // activity class name.
        if (open.contains(":")) {
            activity = follow(Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse(open))));
        } else if (!open.isEmpty()) {
            // A leading dot is relative to net.landavo; for example,
            // .scenes.splashscreen.SplashScreenActivity becomes
            // net.landavo.scenes.splashscreen.SplashScreenActivity.
            activity = follow(Screens.open(new Intent().setClassName(Server.context(),
                    open.startsWith(".") ? "net.landavo" + open : open)));
        }
        // Three seconds of app clock for the screen to load before it is read.
        Screens.run(3);

        StringBuilder report = new StringBuilder("Screen: " + activity.getClass().getName() + "\n");
        for (String text : Screens.texts(activity)) {
            report.append("  ").append(text).append('\n');
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the picture matches the window.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality value is ignored for PNG, which is lossless. Paths under target/ are
            // relative to the working directory.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        report.append("Picture: ").append(file.getAbsolutePath()).append('\n');
        Files.write(Paths.get("target/screen.txt"), report.toString().getBytes(StandardCharsets.UTF_8));
        System.out.print(report);
    }

    /** The splash and trampolines such as the deep link screen hand over to the next screen. */
    private static Activity follow(Activity activity) throws Exception {
        Activity next;
        // Keeps stepping while the current activity is the splash or is finishing, as long as
        // something new starts within ten seconds. If nothing does, the current one is returned as
        // it is.
        while ((activity instanceof SplashScreenActivity || activity.isFinishing())
                && (next = Screens.next(activity, 10)) != null) {
            activity = next;
        }
        return activity;
    }
}
