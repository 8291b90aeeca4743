/*
 * Bootstraps the mini game runtime: the last constructed instance becomes the global one, and
 * onCreate stores a long-lived context before registering services, a package-change receiver and
 * a cache callback, then runs per-process setup. Subclasses supply common and game-process setup.
 * The main process also listens for app add and update events to reset per-package day-boundary
 * state.
 */
package com.meizu.minigame.sdk.runtime;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.meizu.minigame.sdk.app.storage.AppInfoParser;
import com.meizu.minigame.sdk.app.storage.AppStorage;
import com.meizu.minigame.sdk.app.storage.MainScriptChecker;
import com.meizu.minigame.sdk.distribution.support.CacheInitializer;
import com.meizu.minigame.sdk.distribution.support.NoopCallback;
import com.meizu.minigame.sdk.distribution.stats.DayBoundaryChecker;
import com.meizu.minigame.sdk.runtime.cache.AppCacheEntry;
import com.meizu.minigame.sdk.runtime.cache.AppCacheManager;
import com.meizu.minigame.sdk.runtime.cache.AppListener;
import com.meizu.minigame.sdk.runtime.model.AppInfo;
import com.meizu.minigame.sdk.runtime.service.ServiceRegistry;
import com.meizu.minigame.sdk.shortcut.ExitShortcutHelper;
import com.meizu.minigame.sdk.common.messenger.LocalMessengerManager;
import com.meizu.minigame.sdk.utils.ProcessUtils;
import com.meizu.play.quickgame.utils.Utils;

import java.util.Date;

/**
 * 小游戏系统容器，系统初始化的入口。
 */
public class SaasRuntime {

    private static final String TAG = "Saas#Runtime";

    /**
     * Each constructor call sets this field, so getInstance returns the most recently built
     * runtime, or null if none was built.
     */
    private static SaasRuntime instance;

    protected Context context;

    public SaasRuntime() {
        instance = this;
    }


    public static SaasRuntime getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public final void onCreate(Context context) {
        Utils.log(TAG, "onCreate");
        // Attaching comes first because registerComponents skips the receiver while the context
        // field is still null.
        attachContext(context);
        registerComponents(context);
    }

    /**
     * 对各组件进行注册
     */
    protected void registerComponents(Context context) {
        ServiceRegistry registry = ServiceRegistry.getInstance();

        registry.register("shorucut", new ExitShortcutHelper());
        registry.register("ApplicationProvider", new AppStorage());
        registry.register("AppInfoProvider", new AppInfoParser());
        registry.register("package_check", new MainScriptChecker());

        // Call Date.toString() once on API 26/27, logging any Error it throws
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt == 26 || sdkInt == 27) {
            try {
                new Date().toString();
            } catch (Error error) {
                Log.e(TAG, "execute Date().toString() failed.", error);
            }
        }

        // 监听游戏包删除和更新的广播
        IntentFilter filter = new IntentFilter();
        // The filter matches only these two package actions in the default category, and
        // PackageChangeReceiver then refreshes the named app's info.
        filter.addAction("org.hapjs.action.PACKAGE_REMOVED");
        filter.addAction("org.hapjs.action.PACKAGE_UPDATED");
        filter.addCategory("android.intent.category.DEFAULT");
        if (this.context != null) {
            // Registering on the application context lets the receiver outlive any activity
            // context that was passed in.
            this.context.getApplicationContext().registerReceiver(new PackageChangeReceiver(this), filter);
        }
        AppCacheEntry.addCallback(new NoopCallback());
        initCommon();
        // At most one branch runs, checked in this order; a process that matches none of the
        // checks gets only the common setup.
        if (ProcessUtils.isMainProcess(context)) {
            initMainProcess();
        } else if (ProcessUtils.isGameProcess()) {
            initGameProcess();
        } else if (ProcessUtils.isServiceProcess()) {
            // The service process only initialises local messaging, and it dereferences the stored
            // context, so attachContext must already have stored one.
            LocalMessengerManager.init(this.context.getApplicationContext());
        }

    }

    /**
     * 将容器指向指定上下文，保证该上下文持久.
     *
     * @param context context for runtime
     */
    public void attachContext(Context context) {
        // Only the first non-null attach takes effect; later calls keep the stored context.
        if (this.context == null) {
            // Prefers the application context so a short-lived context is not held, falling back
            // to the given context when that is null.
            this.context = context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * 主进程初始化
     */
    protected void initMainProcess() {
        if (this.context == null) {
            return;
        }
        // Removed apps need no reset, while added or updated apps with non-null info have their
        // day-boundary state reset for that package.
        AppCacheManager.getInstance(context).addListener(new AppListener() {
            @Override
            public void onAppRemoved(String pkg) {
                // Do nothing for removed app
            }

            @Override
            public void onAppAdded(String pkg, AppInfo saasAppInfo) {
                if (saasAppInfo == null) {
                    Log.e(TAG, "expected a non-null appInfo.");
                    return;
                }
                DayBoundaryChecker.reset(context, pkg);
            }

            @Override
            public void onAppUpdated(String pkg, AppInfo saasAppInfo) {
                if (saasAppInfo == null) {
                    Log.e(TAG, "expected a non-null appInfo.");
                    return;
                }
                DayBoundaryChecker.reset(context, pkg);
            }
        });
        CacheInitializer.init(context);
    }

    /**
     * 各进程公共部分初始化，由子类实现
     */
    protected void initCommon() {
        throw null;
    }

    /**
     * game进程初始化，由子类实现
     */
    protected void initGameProcess() {
        throw null;
    }
}
