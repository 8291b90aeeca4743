/*
 * Calls a View method named actInMzNightMode with argument 2 through reflection. Where that method
 * is absent or cannot be invoked, the exception is logged and the view is left unchanged.
 */
package com.meizu.play.quickgame.utils;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NightModeUtils {
    public static String tag = "NightModeUtils";

    public static void keepNightModeOff(View view) {
        try {
            Utils.log(tag, "keepNightModeOff view =" + view);
            // getDeclaredMethod only finds methods declared on View itself, not on subclasses.
            Method actInMzNightMode = View.class.getDeclaredMethod("actInMzNightMode", int.class);
            actInMzNightMode.invoke(view, 2);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            Utils.log(tag, "Error keepNightModeOff e =" + e);
            e.printStackTrace();
        }
    }
}
