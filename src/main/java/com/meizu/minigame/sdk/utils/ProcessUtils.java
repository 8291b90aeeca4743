package com.meizu.minigame.sdk.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

/**
 * Which of the app's processes this is: the main one, a game process (":GameActivityN") or the
 * service process.
 */
public class ProcessUtils {
    private static String fullProcessName() {
        return Application.getProcessName();
    }

    public static boolean isMainProcess(Context context) {
        String name = fullProcessName();
        if (context == null) {
            return name != null && !name.contains(":");
        }
        return TextUtils.isEmpty(name) || name.equals(context.getPackageName());
    }

    public static boolean isGameProcess() {
        return getCurrentProcessName().startsWith(":GameActivity");
    }

    public static boolean isServiceProcess() {
        return getCurrentProcessName().startsWith(":service");
    }

    /** The process name's suffix after the package, e.g. ":GameActivity1"; "" for the main one. */
    public static String getCurrentProcessName() {
        String name = fullProcessName();
        if (name == null) {
            return "";
        }
        int index = name.indexOf(':');
        return index < 0 ? "" : name.substring(index);
    }
}
