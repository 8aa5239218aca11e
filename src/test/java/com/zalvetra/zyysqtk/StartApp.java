package com.zalvetra.zyysqtk;

import android.content.Intent;

import com.zalvetra.zyysqtk.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start (not one of the tests): starts the stub back end on 127.0.0.1 and launches
 * LauncherActivity as Android would, then, for each step given in -Dsteps (separated by ";": a text to
 * tap, "#id" to tap the view with that id, "id=text" to type into an input, or "wait=ms"), does it and prints the screen it reached (activity
 * and visible texts), writing a screenshot of each to target/screens/.
 *
 *     mvn -B test -Dtest=StartApp -Dsteps="同意;wait=1000"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + AppDriver.server().baseUrl());
        // The action and category a home screen sends, so the activity gets the same launch intent
        // as on a device.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        AppDriver app = new AppDriver().launch(LauncherActivity.class, intent);
        int n = 0;
        show(app, n++, "start");
        app.run(3500);
        show(app, n++, "after 3.5 s");
        // Without -Dsteps the split gives one empty step, which is skipped, so only the first two
        // screens are shown.
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            // Spaces around ";" are allowed, and empty pieces from ";;" or a trailing ";" are
            // skipped.
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            if (step.startsWith("wait=")) {
                // "wait=1000" waits 1000 ms; a value that is not a number throws and ends the run.
                long until = Long.parseLong(step.substring(5));
                long end = System.currentTimeMillis() + until;
                app.waitFor(step, () -> System.currentTimeMillis() > end);
            } else if (step.startsWith("#")) {
                app.tapId(step.substring(1));
                app.run(500);
            } else if (step.contains("=")) {
                // Splits at the first "=", so "name=a=b" types "a=b" into "name". Unlike a tap, no
                // 500 ms run follows.
                app.type(step.substring(0, step.indexOf('=')), step.substring(step.indexOf('=') + 1));
            } else {
                app.tap(step);
                app.run(500);
            }
            // Screens are numbered 0 and 1 at start, then 2, 3, … for each step.
            show(app, n++, step);
        }
    }

    private static void show(AppDriver app, int n, String step) throws Exception {
        File png = app.screenshot(new File("target/screens/" + n + ".png"));
        System.out.println("== [" + step + "] " + app.describe() + "\n   screenshot: " + png);
    }
}
