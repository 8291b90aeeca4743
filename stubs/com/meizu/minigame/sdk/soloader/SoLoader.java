// Stand-in for the native-library loader that the mini-game SDK bundles (a repackaged SoLoader):
// it keeps the directories to search and loads a library from the first one that holds it.
package com.meizu.minigame.sdk.soloader;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SoLoader {
    private static final List<DirectorySoSource> SOURCES = new CopyOnWriteArrayList<>();
    private static Context appContext;

    public static void init(Context context, boolean nativeExopackage) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static void prependSoSource(DirectorySoSource source) {
        if (source != null) {
            SOURCES.add(0, source);
        }
    }

    /** Loads lib<name>.so from the first source that holds it, else through the system. */
    public static void loadLibrary(String name) {
        for (DirectorySoSource source : SOURCES) {
            File file = source.find(System.mapLibraryName(name));
            if (file != null) {
                System.load(file.getAbsolutePath());
                return;
            }
        }
        System.loadLibrary(name);
    }
}
