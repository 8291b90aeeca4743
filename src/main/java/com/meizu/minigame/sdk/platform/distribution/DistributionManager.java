package com.meizu.minigame.sdk.platform.distribution;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.minigame.sdk.app.AppItem;
import com.meizu.minigame.sdk.app.AppManager;
import com.meizu.minigame.sdk.distribution.PreviewInfo;
import com.meizu.minigame.sdk.download.DownloadManager2;
import com.meizu.minigame.sdk.runtime.SaasRuntime;
import com.meizu.minigame.sdk.runtime.cache.AppCacheManager;
import com.meizu.minigame.sdk.runtime.model.AppInfo;
import com.meizu.minigame.sdk.statistics2.PlatformStatisticsMgr;
import com.meizu.minigame.sdk.statistics2.SourceInfo;
import com.meizu.minigame.sdk.utils.ThreadHandler;
import com.meizu.minigame.sdk.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Gets games onto the device: downloads a game's package (DownloadManager2), or takes a local
 * package file, unpacks it into getDir("resource")/&lt;package&gt; (AppCacheManager) and tells the
 * install listeners the result. Install states: 0 installed, 2 and 9 failed, 11 off shelf.
 * Results reach the listeners of this process directly and those of the app's other processes
 * (the game screens) by a broadcast within the app. A result that arrives while no listener is
 * registered is kept for the first one that registers.
 */
public class DistributionManager {
    private static final String TAG = "DistributionManager";
    private static final String ACTION_INSTALL_RESULT = ".action.GAME_INSTALL_RESULT";
    private static volatile DistributionManager instance;

    /** Told of a game's preview and install result. */
    public interface InstallListener {
        void onPreviewInfo(String pkgName, PreviewInfo info);

        void onInstallResult(String pkgName, int state, int reason);
    }

    // The connection to a distribution service, when one is bound (see connect).
    int connectState;
    Messenger serviceMessenger;
    Messenger clientMessenger;
    IBinder serviceBinder;
    final List<Runnable> pendingTasks = new ArrayList<>();
    final Handler handler = new DistributionHandler(this, Looper.getMainLooper());
    final ManagerServiceConnection serviceConnection = new ManagerServiceConnection(this);
    IBinder.DeathRecipient deathRecipient;
    /** The games with an install under way, with the source each was asked from. */
    final Map<String, SourceInfo> appListeners = new ConcurrentHashMap<>();

    private final Context context;
    private final Set<String> downloading = ConcurrentHashMap.newKeySet();
    private final Map<String, File> loadedFiles = new ConcurrentHashMap<>();
    private final List<InstallListener> installListeners = new CopyOnWriteArrayList<>();
    private final Map<String, int[]> undelivered = new ConcurrentHashMap<>();

    private DistributionManager(Context context) {
        this.context = context;
        if (context != null) {
            deathRecipient = new ManagerDeathRecipient(this, context);
            IntentFilter filter = new IntentFilter(context.getPackageName() + ACTION_INSTALL_RESULT);
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    if (intent.getIntExtra("pid", 0) == Process.myPid()) {
                        return;
                    }
                    deliver(intent.getStringExtra("app"), intent.getIntExtra("statusCode", 2), intent.getIntExtra("errorCode", 0));
                }
            };
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
    }

    public static DistributionManager getInstance() {
        if (instance == null) {
            synchronized (DistributionManager.class) {
                if (instance == null) {
                    SaasRuntime runtime = SaasRuntime.getInstance();
                    instance = new DistributionManager(runtime == null ? null : runtime.getContext());
                }
            }
        }
        return instance;
    }

    public void addInstallListener(InstallListener listener) {
        if (listener == null) {
            return;
        }
        installListeners.add(listener);
        for (final Map.Entry<String, int[]> result : undelivered.entrySet()) {
            undelivered.remove(result.getKey());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(result.getKey(), result.getValue()[0], result.getValue()[1]);
                }
            });
        }
    }

    public void removeInstallListener(InstallListener listener) {
        installListeners.remove(listener);
    }

    /** The game is installed, or its package file is in hand. */
    public boolean isLoaded(String pkg) {
        return !TextUtils.isEmpty(pkg) && (loadedFiles.containsKey(pkg) || AppCacheManager.getInstance(context).isCached(pkg));
    }

    /** An installed game whose newer version is being looked for or downloaded. */
    public boolean isUpdating(String pkg) {
        return !TextUtils.isEmpty(pkg) && downloading.contains(pkg) && AppCacheManager.getInstance(context).isCached(pkg);
    }

    /** Before an installed game starts cold: look for a newer version in the background. */
    public void prepareLaunch(String pkg, int forcedType) {
        if (TextUtils.isEmpty(pkg) || !downloading.add(pkg)) {
            return;
        }
        Log.d(TAG, "prepareLaunch " + pkg + " forcedType=" + forcedType);
        DownloadManager2.getInstance().download(pkg, appListeners.get(pkg));
    }

    /**
     * Downloads the game: from the server's package info when url is null, else from url. Either
     * way an installed version as new as the server's is kept.
     */
    public void startDownload(String url, String pkg, SourceInfo source) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        registerSource(pkg, source, false);
        if (!downloading.add(pkg)) {
            Log.d(TAG, "already downloading " + pkg);
            return;
        }
        PlatformStatisticsMgr.getInstance().reportScheduleInstall(pkg, source);
        if (TextUtils.isEmpty(url)) {
            DownloadManager2.getInstance().download(pkg, source);
        } else {
            DownloadManager2.getInstance().checkAndDownload(url, pkg, source);
        }
    }

    /** Takes a local package file and installs it in the background. */
    public void loadFromFile(File file) {
        AppItem item = file == null ? null : AppManager.loadAppInfoFromFile(file);
        if (item == null) {
            Log.e(TAG, "loadFromFile: no game package " + file);
            return;
        }
        loadedFiles.put(item.getPackageName(), file);
        installInBackground(item.getPackageName(), file);
    }

    public void registerSource(String pkg, SourceInfo source, boolean replace) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        if (replace || !appListeners.containsKey(pkg)) {
            appListeners.put(pkg, source != null ? source : new SourceInfo());
        }
    }

    /**
     * The download's end without a new package: 10 when the installed version is current (the
     * game is ready when installed), otherwise the failure state (9).
     */
    public void updateState(int state, String pkg) {
        downloading.remove(pkg);
        if (state == 10) {
            dispatchStatus(pkg, AppCacheManager.getInstance(context).isCached(pkg) ? 0 : 2, 0);
        } else {
            appListeners.remove(pkg);
            dispatchStatus(pkg, state, 0);
        }
    }

    /** The package was downloaded (AppManager holds its file): install it. */
    public void onRpkDownloaded(String pkg, SourceInfo source, boolean silent) {
        AppItem item = AppManager.getAppInfo(context, pkg);
        File file = item == null ? null : item.getFile();
        if (file == null) {
            Log.e(TAG, "onRpkDownloaded: no package file for " + pkg);
            updateState(9, pkg);
            return;
        }
        registerSource(pkg, source, false);
        installInBackground(pkg, file);
    }

    private void installInBackground(final String pkg, final File file) {
        ThreadHandler.execute(new Runnable() {
            @Override
            public void run() {
                install(pkg, file);
            }
        });
    }

    private void install(String pkg, File file) {
        int status;
        int reason = 0;
        Throwable error = null;
        try {
            AppInfo info = AppCacheManager.getInstance(context).install(pkg, file);
            status = info != null ? 0 : 2;
            reason = info != null ? 0 : 1;
        } catch (Exception e) {
            Log.e(TAG, "install " + pkg + " failed", e);
            status = 2;
            reason = 2;
            error = e;
        }
        loadedFiles.remove(pkg);
        downloading.remove(pkg);
        appListeners.remove(pkg);
        if (file.getParentFile() != null && file.getParentFile().equals(Utils.getRPKCacheDir())) {
            file.delete();
        }
        PlatformStatisticsMgr.getInstance().reportInstallResult(pkg, new DistributionService.InstallResult(status, reason, error));
        dispatchStatus(pkg, status, reason);
    }

    /** Tells every listener, in this process and the app's others, the game's install state. */
    void dispatchStatus(String pkg, int status, int error) {
        if (context != null) {
            Intent intent = new Intent(context.getPackageName() + ACTION_INSTALL_RESULT);
            intent.setPackage(context.getPackageName());
            intent.putExtra("app", pkg);
            intent.putExtra("statusCode", status);
            intent.putExtra("errorCode", error);
            intent.putExtra("pid", Process.myPid());
            context.sendBroadcast(intent);
        }
        final String app = pkg;
        final int state = status;
        final int reason = error;
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(app, state, reason);
            }
        });
    }

    private void deliver(String pkg, int status, int error) {
        if (installListeners.isEmpty()) {
            undelivered.put(pkg, new int[]{status, error});
            return;
        }
        for (InstallListener listener : installListeners) {
            listener.onInstallResult(pkg, status, error);
        }
    }

    // Messages of a bound distribution service (DistributionHandler).

    void onStatusChanged(String pkg, int statusCode, int errorCode, String listenerName) {
        dispatchStatus(pkg, statusCode, errorCode);
    }

    void onPreviewInfo(final String pkg, final PreviewInfo previewInfo, String listenerName) {
        for (InstallListener listener : installListeners) {
            listener.onPreviewInfo(pkg, previewInfo);
        }
    }

    void handleDisconnect() {
        serviceConnection.onServiceDisconnected(null);
    }

    void onDownloadProgress(String pkg, long loadSize, long totalSize, String listenerName) {
        Log.d(TAG, "download " + pkg + ": " + loadSize + "/" + totalSize);
    }

    void onDownloadStatusChanged(String pkg, int statusCode, int errorCode, String listenerName) {
        Log.d(TAG, "download status " + pkg + ": " + statusCode + ", error " + errorCode);
    }

    /** Binds the app's distribution service, if it declares one; queued tasks run once bound. */
    void connect(Context context, ServiceConnection connection) {
        Intent intent = new Intent(context.getPackageName() + ".action.DISTRIBUTION");
        intent.setPackage(context.getPackageName());
        connectState = 1;
        try {
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                connectState = 0;
            }
        } catch (SecurityException e) {
            connectState = 0;
            Log.e(TAG, "connect", e);
        }
    }
}
