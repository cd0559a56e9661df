package com.cyrirex.hkfight;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (not a test): mvn -B test -Dtest=StartApp. Starts the shop stand-in, launches the manifest's
 * launcher activity, lets the screen settle, prints the current screen and its visible texts, writes
 * target/screens/start.png.
 */
public class StartApp extends ScreenTestBase {
    @Test
    public void start() throws Exception {
        // Launch intent of the manifest's launcher activity. A package without one gives null, and
        // the start fails here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        settle();
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println("Texts: " + texts(activity.getWindow().getDecorView()));
        screenshot(activity, "start");
    }
}
