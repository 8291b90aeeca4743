package com.meizu.play.quickgame;

import com.meizu.play.quickgame.utils.Utils;

/**
 * The paths the engine runs a game from, set before the game is loaded.
 */
public class CocosUtil {
    private static final String TAG = "CocosUtil";

    private static String sGamePath = "";
    private static boolean sDebug;

    public static void setPaths(String assetPath, String gamePath, String jsbPath, String soPath, boolean debug) {
        Utils.log(TAG, "setPaths gamePath =" + gamePath + " debug =" + debug);
        sGamePath = gamePath;
        sDebug = debug;
    }

    /** The game's folder, ending with a separator; empty before setPaths. */
    public static String getGamePath() {
        return sGamePath;
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
