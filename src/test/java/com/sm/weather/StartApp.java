package com.sm.weather;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start under Robolectric, its host (README: the start command): the launcher with the stand-in server,
 * then the texts of the screen it reached, and a PNG of it in app/target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppRun.server();
        Activity activity = AppRun.launch(Long.getLong("start.millis", 8000));
        System.out.println("Reached " + activity.getClass().getName());
        for (String text : AppRun.texts(activity)) {
            System.out.println("  " + text);
        }
        File png = new File("app/target/start.png");
        AppRun.png(activity, png);
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
