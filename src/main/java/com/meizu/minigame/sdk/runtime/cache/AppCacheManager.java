package com.meizu.minigame.sdk.runtime.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.minigame.sdk.runtime.model.AppInfo;
import com.meizu.minigame.sdk.utils.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The installed games: each one unpacked from its package file into getDir("resource")/<package>.
 * A package counts as installed while its directory holds its manifest. Listeners hear of each
 * install, update and removal.
 */
public class AppCacheManager {
    private static final String TAG = "AppCacheManager";
    private static volatile AppCacheManager instance;

    private final Context context;
    private final List<AppListener> listeners = new CopyOnWriteArrayList<>();

    private AppCacheManager(Context context) {
        this.context = context;
    }

    public static AppCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppCacheManager.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    instance = new AppCacheManager(app != null ? app : context);
                }
            }
        }
        return instance;
    }

    public void addListener(AppListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public File getResourceDir() {
        return context.getDir("resource", Context.MODE_PRIVATE);
    }

    public AppCacheEntry getEntry(String pkg) {
        return new AppCacheEntry(pkg, new File(getResourceDir(), pkg));
    }

    public AppCacheEntry getQuickApp(String pkg) {
        return getEntry(pkg);
    }

    public AppCacheEntry getAppCache(String pkg) {
        return getEntry(pkg);
    }

    public boolean isCached(String pkg) {
        return !TextUtils.isEmpty(pkg) && getEntry(pkg).exists();
    }

    public boolean isAppCached(String pkg) {
        return isCached(pkg);
    }

    public boolean hasCache(String pkg) {
        return isCached(pkg);
    }

    public boolean isAvailable(String pkg) {
        return isCached(pkg);
    }

    public boolean isAppAvailable(String pkg) {
        return isCached(pkg);
    }

    /** Every installed game. */
    public List<AppCacheEntry> getAppCaches() {
        List<AppCacheEntry> entries = new ArrayList<>();
        File[] dirs = getResourceDir().listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir.isDirectory()) {
                    AppCacheEntry entry = new AppCacheEntry(dir.getName(), dir);
                    if (entry.exists()) {
                        entries.add(entry);
                    }
                }
            }
        }
        return entries;
    }

    /**
     * Unpacks the package file into the package's directory, replacing an earlier version, and
     * tells the listeners. Returns the installed info, or null when the file is no package of pkg.
     */
    public AppInfo install(String pkg, File packageFile) throws IOException {
        AppInfo fileInfo = AppFileReader.readAppInfo(packageFile.getPath());
        if (fileInfo == null || !TextUtils.equals(pkg, fileInfo.getPackageName())) {
            Log.e(TAG, "install: " + packageFile + " is no package of " + pkg);
            return null;
        }
        boolean update = isCached(pkg);
        File target = new File(getResourceDir(), pkg);
        File temp = new File(getResourceDir(), "." + pkg + ".tmp");
        FileUtils.rmRF(temp);
        unzip(packageFile, temp);
        FileUtils.rmRF(target);
        if (!temp.renameTo(target)) {
            FileUtils.rmRF(temp);
            throw new IOException("cannot move package into " + target);
        }
        AppCacheEntry entry = getEntry(pkg);
        AppInfo info = entry.getAppInfo();
        AppCacheEntry.notifyInstalled(entry);
        for (AppListener listener : listeners) {
            if (update) {
                listener.onAppUpdated(pkg, info);
            } else {
                listener.onAppAdded(pkg, info);
            }
        }
        return info;
    }

    /** Removes the installed package and tells the listeners. */
    public void remove(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        File target = new File(getResourceDir(), pkg);
        if (!target.exists()) {
            return;
        }
        FileUtils.rmRF(target);
        for (AppListener listener : listeners) {
            listener.onAppRemoved(pkg);
        }
    }

    private static void unzip(File zipFile, File targetDir) throws IOException {
        String root = targetDir.getCanonicalPath() + File.separator;
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(targetDir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("bad entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry);
                     OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
