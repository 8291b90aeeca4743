package com.meizu.play.quickgame;

import com.meizu.play.quickgame.utils.Utils;

/**
 * The paths the engine runs a game from, set before the game is loaded.
 */
public class CocosUtil {
    private static final String TAG = "CocosUtil";

    private static String sAssetPath = "";
    private static String sGamePath = "";
    private static String sJsbPath = "";
    private static String sSoPath = "";
    private static boolean sDebug;

    public static void setPaths(String assetPath, String gamePath, String jsbPath, String soPath, boolean debug) {
        Utils.log(TAG, "setPaths gamePath =" + gamePath + " debug =" + debug);
        sAssetPath = assetPath;
        sGamePath = gamePath;
        sJsbPath = jsbPath;
        sSoPath = soPath;
        sDebug = debug;
    }

    /** The game's folder, ending with a separator; empty before setPaths. */
    public static String getGamePath() {
        return sGamePath;
    }

    public static String getAssetPath() {
        return sAssetPath;
    }

    public static String getJsbPath() {
        return sJsbPath;
    }

    public static String getSoPath() {
        return sSoPath;
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
