// Stand-in for the cocos2d-x engine's helper (org.cocos2dx.lib, native engine, not served by a registry).
// Loading the engine library only checks that the downloaded file is there.
// The writable path is the app's files directory, with the quick game's own folder below it once the host has
// named the game's package.
package org.cocos2dx.lib;

import android.content.Context;

import java.io.File;

public class Cocos2dxHelper {
    private static Context sContext;
    private static String sQuickGamePackageName;
    private static String sLoadedLibraryPath;

    /** Called by Cocos2dxActivity when it is created. */
    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setQuickGamePackageName(String packageName) {
        sQuickGamePackageName = packageName;
    }

    /** The directory the game may write to, ending with a separator; empty before any activity has started. */
    public static String getWritablePath() {
        if (sContext == null) {
            return "";
        }
        File dir = sContext.getFilesDir();
        if (sQuickGamePackageName != null && sQuickGamePackageName.length() > 0) {
            dir = new File(dir, sQuickGamePackageName);
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * The engine's load of its downloaded library. Nothing native is loaded by this stand-in: the path is kept and
     * the load counts as done when the file is there and not empty.
     */
    public static boolean loadNativeLibrary(String soPath) {
        File file = soPath == null ? null : new File(soPath);
        if (file == null || !file.isFile() || file.length() == 0) {
            return false;
        }
        sLoadedLibraryPath = soPath;
        return true;
    }

    /** The library path of the last successful loadNativeLibrary, or null. */
    public static String getLoadedLibraryPath() {
        return sLoadedLibraryPath;
    }
}
