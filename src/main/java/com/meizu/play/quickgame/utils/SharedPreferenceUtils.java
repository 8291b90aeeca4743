/*
 * Stores key-value settings for a quick-game host in two places: a shared "quickGameEngine" set,
 * read and written through the Context's own SharedPreferences, and a per-game set whose XML file
 * lives under a directory named after the current packageName. Package-scoped calls go through
 * getSharedPreferences, which resolves and caches a File per name via getPrefFile. openPreferences
 * then builds and caches one SharedPreferences per file through reflection. setPackageName should
 * be called before the package-scoped methods, since both the directory and the cache key read
 * packageName at call time, and every read or write overwrites the static prefs and prefsEditor
 * fields.
 */
package com.meizu.play.quickgame.utils;

import app.common.util.log.LogHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.ArrayMap;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class SharedPreferenceUtils {
    /**
     * Overwritten by each put or get, so it only holds whichever preferences set was used last.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Names both the per-game subdirectory and the cache bucket, and stays "default" until
     * setPackageName is called.
     */
    private static String packageName = "default";
    /**
     * When true, package-scoped reads and writes go to Context.getSharedPreferences instead of the
     * per-package XML file.
     */
    private static boolean useSystemPrefs = false;
    /**
     * Outer key is packageName at the time of opening, inner key is the XML File.
     */
    private static ArrayMap<String, ArrayMap<File, SharedPreferences>> prefCache;
    /**
     * Maps a preferences name to its resolved XML File so each name's path is computed once.
     */
    private static ArrayMap<String, File> prefFiles;

    public SharedPreferenceUtils() {
    }

    private static SharedPreferences openPreferences(Context context, File f, int mode) {
        // On target SDK 24 and above, the world-readable (1) and world-writeable (2) mode bits are
        // refused with a SecurityException before anything is opened or cached.
        if(context.getApplicationInfo().targetSdkVersion >= 24) {
            if((mode & 1) != 0) {
                throw new SecurityException("MODE_WORLD_READABLE no longer supported");
            }

            if((mode & 2) != 0) {
                throw new SecurityException("MODE_WORLD_WRITEABLE no longer supported");
            }
        }

        // The class lock makes the lazy creation of both cache levels and the check-then-put of a
        // new instance atomic, so two callers for the same file get one object.
        synchronized(SharedPreferenceUtils.class) {
            if(prefCache == null) {
                prefCache = new ArrayMap();
            }

            ArrayMap packagePrefs = (ArrayMap)prefCache.get(packageName);
            if(packagePrefs == null) {
                packagePrefs = new ArrayMap();
                prefCache.put(packageName, packagePrefs);
            }

            SharedPreferences prefs = (SharedPreferences)packagePrefs.get(f);
            if(prefs == null) {
                try {
                    // Creates the framework's SharedPreferencesImpl directly so the file can live in a per-package directory
                    Class ex = Class.forName("android.app.SharedPreferencesImpl");
                    Constructor m = ex.getDeclaredConstructor(new Class[]{File.class, Integer.TYPE});
                    m.setAccessible(true);
                    prefs = (SharedPreferences)m.newInstance(new Object[]{f, Integer.valueOf(mode)});
                    // Cached so later calls for the same file reuse this instance and its
                    // in-memory state.
                    packagePrefs.put(f, prefs);
                    return prefs;
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                } catch (NoSuchMethodException e) {
                    throw new RuntimeException(e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InstantiationException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e);
                }
            } else {
                return prefs;
            }
        }
    }

    private static File getPrefFile(Context context, String file) {
        File dir;
        try {
            // A null packageName makes new File(File, String) throw NullPointerException, which
            // lands in the catch and falls back to the "default" subdirectory.
            dir = new File(context.getDir("pref", 0), packageName);
        } catch (Exception e) {
            e.printStackTrace();
            dir = new File(context.getDir("pref", 0), "default");
        }

        // If the directory cannot be ensured this becomes null, and new File(null, name) then
        // gives a relative path. Example: packageName "game.a" and file "game.a" give
        // game.a/game.a.xml inside the directory returned by getDir("pref", 0).
        dir = checkDirectory(dir);
        return new File(dir, LogHelper.concat(file, ".xml"));
    }

    public static File getDatabaseFile(Context context, String file) {
        // Unlike getPrefFile, there is no fallback directory here and no suffix is added to the
        // name.
        File dir = new File(context.getDir("database", 0), packageName);
        dir = checkDirectory(dir);
        return new File(dir, file);
    }

    private static File checkDirectory(File dir) {
        return FileUtils2.ensureDirectory(dir)?dir:null;
    }

    public static void putGlobalInt(Context context, String pref, int number) {
        // Mode 0 is MODE_PRIVATE; apply writes to disk asynchronously, so the value is visible in
        // memory at once but may not yet be on disk.
        prefs = context.getSharedPreferences("quickGameEngine", 0);
        prefsEditor = prefs.edit();
        prefsEditor.putInt(pref, number);
        prefsEditor.apply();
    }

    /**
     * The same global int as putGlobalInt, under the name the host's engine download uses.
     */
    public static void putValue(Context context, String pref, int number) {
        putGlobalInt(context, pref, number);
    }

    public static void putPackageString(Context context, String pref, String data) {
        // packageName doubles as the preferences name, so each game gets its own file.
        prefs = getSharedPreferences(context, packageName, 0);
        prefsEditor = prefs.edit();
        prefsEditor.putString(pref, data);
        prefsEditor.apply();
    }

    public static void putStringWithMode(Context context, String pref, String data, int permissionMode) {
        // permissionMode goes straight to the platform, which on target SDK 24 and above throws
        // SecurityException for the world-readable or world-writeable bits, as openPreferences
        // does.
        prefs = context.getSharedPreferences("quickGameEngine", permissionMode);
        prefsEditor = prefs.edit();
        prefsEditor.putString(pref, data);
        prefsEditor.apply();
    }

    public static void setPackageName(String packageName) {
        LogHelper.log("setPackageName =", packageName, "SharedPreferenceUtils");
        // Only affects later calls; files and cache entries already resolved under the old name
        // stay in prefFiles and prefCache.
        SharedPreferenceUtils.packageName = packageName;
    }

    public static String getPackageString(Context context, String prefString) {
        LogHelper.appendAndLog(LogHelper.newBuilder("getSP  mPackageName="), packageName, "SharedPreferenceUtils");
        prefs = getSharedPreferences(context, packageName, 0);
        // Returns "" when the key is absent.
        return prefs.getString(prefString, "");
    }

    private static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        SharedPreferences prefs;
        if(useSystemPrefs) {
            prefs = context.getSharedPreferences(name, mode);
            return prefs;
        } else {
            File file;
            synchronized(SharedPreferenceUtils.class) {
                if(prefFiles == null) {
                    prefFiles = new ArrayMap();
                    file = null;
                } else {
                    file = (File)prefFiles.get(name);
                }

                // Resolving under the lock keeps two callers from storing different File objects
                // for one name; openPreferences then takes the same class lock on its own.
                if(file == null) {
                    file = getPrefFile(context, name);
                    prefFiles.put(name, file);
                }
            }

            prefs = openPreferences(context, file, mode);
            return prefs;
        }
    }

    public static String getGlobalString(Context ctx, String pref) {
        Utils.log("SharedPreferenceUtils", "getSPGlobal pref =" + pref);
        prefs = ctx.getSharedPreferences("quickGameEngine", 0);
        return prefs.getString(pref, "");
    }

    public static int getGlobalInt(Context ctx, String pref) {
        Utils.log("SharedPreferenceUtils", "getSPIntGlobal pref =" + pref);
        prefs = ctx.getSharedPreferences("quickGameEngine", 0);
        // Returns 0 when the key is absent, which cannot be told apart from a stored 0.
        return prefs.getInt(pref, 0);
    }
}
