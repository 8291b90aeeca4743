/*
 * Sets up the mini-game runtime in each process. The game-process hook gives WebView a per-process
 * data directory and registers the lifecycle and Saas services. The hook run in every process adds
 * launcher clients and registers the package, statistics, aaf, menu and shortcut services under
 * string keys. The main-process hook runs the base setup and then registers an app listener when a
 * context exists. The application stored by init or setApplication is what initCommon hands to the
 * statistics service, so it must be set before that hook runs.
 */
package com.meizu.minigame.sdk;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import com.meizu.minigame.sdk.activity.GameActivity;
import com.meizu.minigame.sdk.shortcut.ExitShortcutHelper;
import com.meizu.minigame.sdk.app.features.menu.MenuProviderImpl;
import com.meizu.minigame.sdk.app.AppManager;
import com.meizu.minigame.sdk.app.service.AafServiceStub;
import com.meizu.minigame.sdk.lifecycle.LifeCycleProviderImpl;
import com.meizu.minigame.sdk.core.provider.packages.PackageService;
import com.meizu.minigame.sdk.statistics.StatisticsProviderImpl;
import com.meizu.minigame.sdk.launch.DeepLinkClient;
import com.meizu.minigame.sdk.launch.LauncherManager;
import com.meizu.minigame.sdk.runtime.SaasRuntime;
import com.meizu.minigame.sdk.runtime.service.ServiceRegistry;
import com.meizu.minigame.sdk.saas.SaasProviderImpl;
import com.meizu.play.quickgame.utils.Utils;

import app.common.util.log.LogHelper;

public class GameRuntime extends SaasRuntime {
    private static final String TAG = "GameRuntime";

    private Application application;
    @Override
    protected void initGameProcess() {
        Utils.log(TAG, "onGameProcessInit");
        LogHelper.appendAndLog(new StringBuilder().append("initWebView Build.VERSION.SDK_INT ="), Build.VERSION.SDK_INT, TAG);
        // From API 28 on, each process gets its own WebView data directory suffix
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // getProcessName exists only from API 28, which the version check also covers. WebView
            // accepts a data directory suffix only before its first use in the process.
            String processName = Application.getProcessName();
            Utils.log(TAG, "setDataDirectorySuffix processName =" + processName);
            WebView.setDataDirectorySuffix(processName);
        }
        ServiceRegistry.getInstance().registerService("lifecycle", new LifeCycleProviderImpl());
        ServiceRegistry.getInstance().registerService("Saas", new SaasProviderImpl());
    }

    @Override
    protected void initCommon() {
        Utils.log(TAG, "onAllProcessInit");
        LauncherManager.addClient(GameActivity.getLauncherClient());
        LauncherManager.addClient(DeepLinkClient.getInstance());
        // A null context is only logged, and the registrations below still go ahead, so
        // PackageService receives null.
        if (context == null) {
            Utils.logE(TAG, "\u6e38\u620f\u8fdb\u7a0bcontext\u4e3anull,\u8bf7\u68c0\u67e5\u662f\u5426\u5728application\u4e2d\u521d\u59cb\u5316");
        }
        ServiceRegistry serviceRegistry = ServiceRegistry.getInstance();
        serviceRegistry.registerService("package", new PackageService(context));
        serviceRegistry.registerService("statistics", new StatisticsProviderImpl(application));
        serviceRegistry.registerService("aaf", new AafServiceStub());
        serviceRegistry.registerService("menu", new MenuProviderImpl());
        // Lookups must use the key string exactly as written here.
        serviceRegistry.registerService("shorucut", new ExitShortcutHelper());
    }

    @Override
    protected void initMainProcess() {
        // The base class's main-process setup runs before the app listener is added.
        super.initMainProcess();
        Utils.log(TAG, "onMainProcessInit");
        if (context != null) {
            AppManager.registerAppListener();
        }
    }

    /** Keeps the application that the SDK was set up with, before onCreate. */
    public void init(Application application) {
        setApplication(application);
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
