package com.meizu.minigame.sdk.utils;

import android.content.Context;

/**
 * The app's own launch actions.
 */
public class IntentUtils {
    /** The action of a game launch handed to the launcher clients (GameActivity). */
    public static String getGameLaunchAction(Context context) {
        return context.getPackageName() + ".action.LAUNCH_GAME";
    }

    /** The action of an outside launch (shortcuts, MainActivity). */
    public static String getLaunchAction(Context context) {
        return context.getPackageName() + ".action.LAUNCH";
    }
}
