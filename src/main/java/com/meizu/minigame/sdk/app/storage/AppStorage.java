/*
 * Manages one package's storage: a subdirectory named after the package under each of the cache,
 * files, database, pref and external files directories. listCacheDirs creates each directory as it
 * lists it. clearCache and getCacheSize walk that list to delete the directories or to sum their
 * disk usage.
 */
package com.meizu.minigame.sdk.app.storage;

import android.content.Context;

import com.meizu.minigame.sdk.runtime.app.AppStorageSpec;
import com.meizu.minigame.sdk.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppStorage implements AppStorageSpec {
    protected List<File> listCacheDirs(Context context, String packageName) {
        // A creation failure leaves a null entry for the first four directories, while the
        // external one is added only when it exists, so callers must handle nulls.
        ArrayList<File> cacheDirs = new ArrayList<>();
        cacheDirs.add(mkdirsOrNull(new File(context.getCacheDir(), packageName)));
        cacheDirs.add(mkdirsOrNull(new File(context.getFilesDir(), packageName)));
        cacheDirs.add(mkdirsOrNull(new File(context.getDir("database", Context.MODE_PRIVATE), packageName)));
        cacheDirs.add(getPrefDir(context, packageName));
        File externalFilesDir = mkdirsOrNull(new File(context.getExternalFilesDir(null), packageName));
        if (externalFilesDir != null) {
            cacheDirs.add(externalFilesDir);
        }
        return cacheDirs;
    }

    protected File mkdirsOrNull(File file) {
        // Returns the directory only when FileUtils.mkdirs reports success, and null otherwise.
        return FileUtils.mkdirs(file) ? file : null;
    }

    @Override
    public void clearCache(Context context, String packageName) {
        List<File> cacheDirs = listCacheDirs(context, packageName);
        for (File dir : cacheDirs) {
            if (dir != null) {
                // Removes each directory recursively; the next listCacheDirs call creates them
                // again.
                FileUtils.rmRF(dir);
            }
        }
    }

    @Override
    public File getPrefDir(Context context, String appName) {
        return mkdirsOrNull(new File(context.getDir("pref", Context.MODE_PRIVATE), appName));
    }

    @Override
    public long getCacheSize(Context context, String packageName) {
        // Listing creates any missing directories, so measuring the size also creates them.
        List<File> cacheDirs = listCacheDirs(context, packageName);
        long size = 0;
        for (File dir : cacheDirs) {
            size += FileUtils.getDiskUsage(dir);
        }
        return size;
    }
}
