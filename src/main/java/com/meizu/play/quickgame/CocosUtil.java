package com.meizu.play.quickgame;

import android.text.TextUtils;

import com.meizu.play.quickgame.utils.Utils;

import java.io.File;

/**
 * The paths the engine runs a game from, set before the game is loaded.
 */
public class CocosUtil {
    private static final String TAG = "CocosUtil";

    private static String sGamePath = "";
    private static boolean sDebug;

    public static void setPaths(String assetPath, String gamePath, String jsbPath, String soPath, boolean debug) {
        Utils.log(TAG, "setPaths gamePath =" + gamePath + " debug =" + debug);
        sGamePath = TextUtils.isEmpty(gamePath) || gamePath.endsWith(File.separator) ? gamePath : gamePath + File.separator;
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
