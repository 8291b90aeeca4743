/*
 * Hosts one game in an activity and starts such activities from a launcher client, attaching a
 * source record and the SDK config to the intent. onCreate sets up the native library search,
 * reads the package and status from the intent, and either loads the cached game at once or waits
 * for an install result before loading. Once the game reports ready, a menu is added and the back
 * key and the menu's exit item go through a shared handler. That handler moves the task to the
 * background or offers recommend or shortcut prompts. Start and resume broadcasts, usage timing
 * and lifecycle messages follow the activity callbacks.
 */
package com.meizu.minigame.sdk.activity;

import app.ad.base.AdFactory;
import app.ad.base.AdLoadListener;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.meizu.minigame.sdk.AnimIds;
import com.meizu.minigame.sdk.BoolIds;
import com.meizu.minigame.sdk.Constants;
import com.meizu.minigame.sdk.app.features.menu.MenuProviderImpl;
import com.meizu.minigame.sdk.o.f.SharedPrefsStore;
import com.meizu.minigame.sdk.o.f.ShortcutPrefs;
import com.meizu.minigame.sdk.o.d.RequestObserver;
import com.meizu.minigame.sdk.o.d.ResultCallback;
import com.meizu.minigame.sdk.wrap.exception.ModuleException;
import com.meizu.minigame.sdk.common.messenger.LocalMessengerManager;
import com.meizu.minigame.sdk.common.network.data.RPKBean;
import com.meizu.minigame.sdk.distribution.PreviewInfo;
import com.meizu.minigame.sdk.distribution.stats.DayBoundaryChecker;
import com.meizu.minigame.sdk.distribution.stats.StatsMarker;
import com.meizu.minigame.sdk.shortcut.ExitShortcutHelper;
import com.meizu.minigame.sdk.shortcut.ShortcutProvider;
import com.meizu.minigame.sdk.launch.GameLauncher;
import com.meizu.minigame.sdk.launch.LauncherManager;
import com.meizu.minigame.sdk.download.RequestManager2;
import com.meizu.minigame.sdk.lifecycle.LifeCycleProviderImpl;
import com.meizu.minigame.sdk.statistics.GameStatisticsImpl;
import com.meizu.minigame.sdk.platform.distribution.DistributionManager;
import com.meizu.minigame.sdk.recommend.handler.HandleResult;
import com.meizu.minigame.sdk.recommend.handler.ShortcutHandler;
import com.meizu.minigame.sdk.recommend.handler.ShowRecommendHandler;
import com.meizu.minigame.sdk.runtime.SaasRuntime;
import com.meizu.minigame.sdk.runtime.GameActivityHost;
import com.meizu.minigame.sdk.runtime.ServiceCallback;
import com.meizu.minigame.sdk.runtime.ServiceProvider;
import com.meizu.minigame.sdk.runtime.cache.AppCacheEntry;
import com.meizu.minigame.sdk.runtime.cache.AppCacheManager;
import com.meizu.minigame.sdk.runtime.model.AppInfo;
import com.meizu.minigame.sdk.runtime.loader.AppInfoLoader;
import com.meizu.minigame.sdk.runtime.service.ServiceRegistry;
import com.meizu.minigame.sdk.saas.SaasConfig;
import com.meizu.minigame.sdk.saas.SaasMarker;
import com.meizu.minigame.sdk.saas.SaasProviderImpl;
import com.meizu.minigame.sdk.saas.SaasSdk;
import com.meizu.minigame.sdk.saas.UserInfoCallback;
import com.meizu.minigame.sdk.soloader.DirectorySoSource;
import com.meizu.minigame.sdk.soloader.SoLoader;
import com.meizu.minigame.sdk.statistics2.PlatformStatisticsMgr;
import com.meizu.minigame.sdk.statistics2.SourceInfo;
import com.meizu.minigame.sdk.utils.ActivityUtils;
import com.meizu.minigame.sdk.utils.IconUtils;
import com.meizu.minigame.sdk.utils.IntentUtils;
import com.meizu.minigame.sdk.utils.LauncherUtils;
import com.meizu.minigame.sdk.utils.PlatformUtil;
import com.meizu.minigame.sdk.utils.PreferenceUtils;
import com.meizu.minigame.sdk.utils.ProcessUtils;
import com.meizu.play.quickgame.activity.AppActivity;
import com.meizu.play.quickgame.bean.AdsListBean;
import com.meizu.play.quickgame.bean.SaasUserInfo;
import com.meizu.play.quickgame.helper.ad.AdHelper;
import com.meizu.play.quickgame.imageload.GameLifeEvent;
import com.meizu.play.quickgame.imageload.ImageloadEvent;
import com.meizu.play.quickgame.imageload.ResponseEvent;
import com.meizu.play.quickgame.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GameActivity extends AppActivity implements GameActivityHost {

    public static final String EXTRA_APP_STATUS = "APP_STATUS";
    /**
     * A launch id is appended to this name, so "$GameActivity" plus 0, 1 or 2 forms the binary
     * name of the matching nested subclass below.
     */
    public static final String LAUNCH_ACTIVITY =  GameActivity.class.getName() + "$GameActivity";
    public static final String LAUNCH_INCENTIVE_ACTIVITY = GameActivity.class.getName() + "$GameIncentiveAdActivity";

    private static final String TAG = "Saas#GameActivity";
    private static final String FRAGMENT_TAG_DIALOG = "dialog";
    /**
     * Set on the first doLoadGame call and never cleared, so the game parameters are set at most
     * once per activity instance.
     */
    private boolean mHasStarted = false;
    /**
     * True while waiting for an install result; back presses and the shortcut dialog are ignored
     * during that time.
     */
    private boolean mLoading = false;
    /**
     * Set when the game reports ready; after that, onResume sends a RESUME broadcast.
     */
    private boolean mReady = false;
    /**
     * Launch status taken from the intent; 2 loads at once, while 6, 7 and 9 wait for an install
     * result.
     */
    private int mAppStatus;
    private String mPkg;
    /**
     * Set in onCreate when the activity is restored or relaunched from history; load clears it
     * once it has forced the cached path.
     */
    private boolean mIsFromRecentsTask = false;

    private StatsMarker mLifeCycleProvider;
    /**
     * Package whose task label and icon were last applied, or null if the label was empty, so
     * setAppTaskDescription can skip repeat work.
     */
    private String mTaskDescriptionPackage;
    /**
     * Guards setMzMenu so a second ready event does not load and add another menu.
     */
    private boolean hasCreateMenu = false;
    private ShortcutProvider.ShortcutDialogFragment mShortcutDialog;
    private ShortcutProvider mShortcutProvider;
    private SaasMarker mSaasProvider;

    /**
     * Start of the current usage span; onStart resets it, and onStop and refreshStartTime pass it
     * to DayBoundaryChecker.
     */
    private long startUsedTime;
    private DistributionManager.InstallListener mInstallListener;
    /**
     * Raw SDK config JSON from the launching intent; isAbi64 and isShowUsingTime parse it each
     * time they are called.
     */
    private String mSaasConfigString;

    /**
     * Adds the menu view on the UI thread because loadMenuConfig may call back on another thread.
     */
    private void addMzMenuView(ViewGroup viewGroup, View mMenuView) {
        if (mMenuView == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A view that already has a parent cannot be added again, since addView would
                // throw IllegalStateException, so this check also stops a second exposure report.
                if (mMenuView.getParent() == null) {
                    viewGroup.addView(mMenuView);
                    Object menuProvider = ServiceRegistry.getInstance().getService("menu");
                    if (!TextUtils.isEmpty(mPkg)){
                        ((MenuProviderImpl) menuProvider).trackMenuExposure(mPkg);
                    }
                }
            }
        });
    }

    /**
     * Records both a use and a shortcut use for the current package; with no package it does
     * nothing.
     */
    private void addUserRecord() {
        if (!TextUtils.isEmpty(mPkg)) {
            PreferenceUtils.addUseRecord(mPkg);
            PreferenceUtils.addShortcutUsedRecord(mPkg);
        }
    }


    /**
     * Launcher client handed out by getLauncherClient; it maps launch ids to the nested subclasses
     * and starts them through doLaunch.
     */
    private static class GameClient implements LauncherManager.LauncherClient {
        /**
         * Built when the class is first initialized, so SaasRuntime must already have a context at
         * that time.
         */
        private static GameClient IMPL = new GameClient(SaasRuntime.getInstance().getContext());

        private Context mContext;

        public GameClient(Context context) {
            mContext = context;
        }

        @Override
        public String getClassName(int launchId) {
            //通过 launchId，拼接获得当前类。
            return GameActivity.LAUNCH_ACTIVITY + launchId;
        }

        @Override
        public String getPackage(Intent intent) {
            return intent.getStringExtra("EXTRA_APP");
        }

        @Override
        public boolean respond(Intent intent) {
            // An intent is taken by this client only when its action equals the game launch action
            // from IntentUtils.
            return IntentUtils.getGameLaunchAction(SaasRuntime.getInstance().getContext()).equals(intent.getAction());
        }

        @Override
        public void launch(Context context, Intent intent) {
            doLaunch(context, intent);
        }
    }

    /**
     * Prepares the intent and starts the game activity. An exception thrown by startActivity is
     * printed and not rethrown.
     */
    private static void doLaunch(Context context, Intent intent) {
        Bundle options = null;
        // 非Activity的context需要新任务栈并带启动动画
        if (context instanceof Activity) {
            // An existing source is kept; otherwise one is built holding only the caller's
            // package.
            if (TextUtils.isEmpty(intent.getStringExtra("EXTRA_SOURCE"))) {
                String callingPackage = ActivityUtils.getCallingPackage((Activity)context);
                SourceInfo sourceInfo = new SourceInfo();
                sourceInfo.setCallingPackage(callingPackage);
                intent.putExtra("EXTRA_SOURCE", sourceInfo.toJson().toString());
            }
        } else {
            // A non-activity context has no task to join, so a new task is required, and a custom
            // enter and exit animation is passed as options.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            options =  ActivityOptionsCompat.makeCustomAnimation(context,
                    AnimIds.ANIM_ENTER,
                    AnimIds.ANIM_EXIT).toBundle();
        }

        LauncherUtils.checkLaunchStatus(context, intent);

        if (SaasSdk.getInstance() != null) {
            Utils.log(TAG, "putSaasSdkprarm EXTRA_SAAS_SDK_CONFIG to intent ");
            // The SDK parameters travel in the intent and are read back in onCreate as
            // mSaasConfigString.
            intent.putExtra("EXTRA_SAAS_SDK_CONFIG", SaasSdk.getInstance().createSaasParam());
        } else {
            Utils.logE(TAG, "SaasSdk未初始化");
        }
        try {
            context.startActivity(intent, options);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static LauncherManager.LauncherClient getLauncherClient() {
        return GameClient.IMPL;
    }

    /**
     * Parses the numeric suffix of the process name. For example, ":GameActivity2" gives 2, and a
     * name without that prefix gives -1. A suffix that is not all digits makes parseInt throw
     * NumberFormatException.
     */
    private int getLauncherId() {
        String processName = ProcessUtils.getCurrentProcessName();
        if (processName.startsWith(":GameActivity")) {
            return Integer.parseInt(processName.substring(":GameActivity".length()));
        }
        return -1;
    }
    /**
     * Reads the package and status from the extras, pushes any cached game info, and then either
     * loads the game or registers for install results. With null extras nothing is loaded, and
     * mLoading keeps its previous value.
     */
    private void load(Bundle extras) {
        Log.d(TAG, "load extras = " + extras);
        if (extras == null) {
            Log.e(TAG, "extras is null, start loading, pkg = " + mPkg);
            return;

        } else {
            mPkg = extras.getString("EXTRA_APP");
            mAppStatus = extras.getInt(EXTRA_APP_STATUS, 0);
            Log.d(TAG, "extras is not null load status = " + mAppStatus);
            if (mIsFromRecentsTask) {
                // A restored or history launch whose package is already cached is treated as ready
                // (status 2), whatever status the old intent carried.
                if(AppCacheManager.getInstance(this).isCached(mPkg)) {
                    mAppStatus = 2;
                    mIsFromRecentsTask = false;
                }
            }
        }


        // Runs before the status switch, so cached game info is handed over even when the status
        // waits for an install.
        setCacheInfo();
        mLoading = false;
        switch (mAppStatus) {
            case 2:
                // 已就绪，直接加载
                doLoadGame(mPkg);
                break;
            case 9:
            case 6:
            case 7:
                // 等待安装结果
                mLoading = true;
                // A new listener is registered each time load reaches this branch; it is removed
                // once this game's result arrives, so a later game's result is kept for its own.
                DistributionManager.getInstance().addInstallListener(mInstallListener = new DistributionManager.InstallListener() {
                    @Override
                    public void onPreviewInfo(String pkgName, PreviewInfo info) {
                    }

                    @Override
                    public void onInstallResult(String pkgName, int state, int reason) {
                        handleInstallResult(pkgName, state, reason);
                    }
                });
                // Only status 6 also fetches the rpk info while waiting.
                if (mAppStatus == 6) {
                    loadRpkInfo(mPkg);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Fetches rpk info on the io scheduler; the last observeOn decides the callback thread, so
     * onSuccess and onError run on the main thread.
     */
    private void loadRpkInfo(String pkg) {
        Log.d(TAG, "loadRpkInfo pkg =" + pkg);
        RequestManager2.getInstance().fetchRpkInfo(pkg)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver(new ResultCallback<RPKBean>() {
                    @Override
                    public void onError(Exception e) {
                        Log.e(TAG, "onError Exception  e=" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(RPKBean bean) {
                        // Game info is replaced only when the response code is 200 and the value
                        // is non-null; other responses are only logged.
                        if (bean != null && bean.getCode() == 200) {
                            if (bean.getValue() != null) {
                                Log.d(TAG, "loadRpkInfo onSuccess bean =" + bean.getValue());
                                if (!isGetInfoBySource()) {
                                    //不是源码调试模式才需要重新拼接
                                    setGameInfo(new Gson().toJson(bean.getValue()));
                                }
                            } else {
                                Log.d(TAG, "RPKBean value is null");
                            }
                        } else {
                            Log.e(TAG, "Error RPKBean value is bean =" + bean);
                        }
                    }
                }));

    }
    /**
     * Builds the game parameter JSON from the loaded app info and adds a "path" key. The key
     * points to a per-package folder under the private "resource" dir, for example <data
     * dir>/app_resource/com.example.game.
     */
    private void doLoadGame(String pkg) {
        // Runs before the mHasStarted check, so each call records a use even when the game is
        // already running.
        addUserRecord();//save to my record
        if (mHasStarted) {
            return;
        }
        // Set before the app info checks, so a missing app info or game info is not retried on a
        // later call.
        mHasStarted = true;
        setAppTaskDescription(pkg);

        AppInfo appInfo = AppInfoLoader.forPackage(pkg).load().getAppInfo();
        if (appInfo == null) {
           Log.e(TAG, "appInfo is null");
           return;
        }

        JSONObject gameInfo = appInfo.getGameInfo();
        if (gameInfo == null) {
            return;
        }
        com.alibaba.fastjson.JSONObject infoObj = JSON.parseObject(gameInfo.toString());
        String path = new File(getDir("resource", MODE_PRIVATE), pkg).getAbsolutePath();
        infoObj.put("path", path);
        String infoString = JSON.toJSONString(infoObj);

        Log.d(TAG, infoString);
        setGameParam(infoString);
    }

    /**
     * Called from the install listener for any package. mLoading is cleared for every delivered
     * result, but only a result for mPkg on a live activity removes the listener and is acted on.
     */
    private void handleInstallResult(String pkgName, int state, int reason) {
        mLoading = false;
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (!mPkg.equals(pkgName)) {
            return;
        }
        // Removed before the state dispatch, so a state not listed below still ends the wait
        // without loading.
        DistributionManager.getInstance().removeInstallListener(mInstallListener);

        // State 0 loads the game; 1, 5 and 8 go to the cancel handler; 2 and 9 report a load
        // failure; 11 reports the game as off shelf.
        if (state == 0) {
            onPackageInstallSuccess(pkgName);
        } else if (state == 1) {
            onPackageInstallCancel(pkgName, state);
        } else if (state == 8) {
            onPackageInstallCancel(pkgName, state);
        } else if (state == 5) {
            onPackageInstallCancel(pkgName, state);
        } else if (state == 2) {
            onPackageInstallFailed(pkgName, state, reason);
        } else if (state == 9) {
            onPackageInstallFailed(pkgName, state, reason);
        } else if (state == 11) {
            onPackageInstallFailed(pkgName, state, reason);
        }
    }

    private void onPackageInstallSuccess(String pkgName) {
        mAppStatus = 2;
        doLoadGame(pkgName);
    }

    private void onPackageInstallCancel(String pkgName, int state) {
        //is cancel
    }

    private void onPackageInstallFailed(String pkgName, int state, int reason) {
        if (state == 2  || state == 9) {
            loadGameFail(state);
        } else if(state == 11){
            gameOffShelf(state);
        }
    }

    /**
     * Reuses this instance for a new launch intent. It refreshes the source, stores any launcher
     * config and records a use, but does not call load again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //在启动列表已存在的activity时会回调
        setIntent(intent);
        setSource();
        updateConfig(getIntent().getExtras());
        addUserRecord();
    }

    @Override
    public void onEventGameLife(GameLifeEvent event) {
        super.onEventGameLife(event);
        if (1 == event.getEventType()) {
            if (event.isReady()) {
                mReady = true;
                ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
                // The first child of the content frame is the layout set by the parent activity;
                // the menu view is added into it.
                ViewGroup viewGroup = (ViewGroup) root.getChildAt(0);
                if(!hasCreateMenu){
                    hasCreateMenu = true;
                    setMzMenu(viewGroup);
                }
                if (mLifeCycleProvider != null) {
                    ((LifeCycleProviderImpl) mLifeCycleProvider).sendMessage(502);
                }
            }
        }
    }


    /**
     * Each stop sends lifecycle message 503 and records usage from the current start time.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mLifeCycleProvider != null) {
            ((LifeCycleProviderImpl) mLifeCycleProvider).sendMessage(503);
        }
        if (!TextUtils.isEmpty(mPkg)) {
            DayBoundaryChecker.recordUsage(mPkg, startUsedTime);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the status so a restored activity has a non-null savedInstanceState and is treated
        // as launched from recents.
        outState.putInt(EXTRA_APP_STATUS, mAppStatus);
        super.onSaveInstanceState(outState);
    }

    /**
     * The order matters. The recents flag, the config string and the prepared extras are all read
     * before load. The native library dir is added as a so source before the parent's onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LocalMessengerManager.init(getApplicationContext());//启动游戏后先启动messenger
        setUsageProxy(new GameStatisticsImpl());
        // Must be computed before load(extras) runs, because load reads it to choose the cached
        // path.
        mIsFromRecentsTask = isLaunchFromRecentsTask(savedInstanceState);
        mSaasConfigString = getIntent().getStringExtra("EXTRA_SAAS_SDK_CONFIG");
        prepareExtras();
        SoLoader.init(this, false);
        try {
            File nativeLibraryDir = new File(getApplicationInfo().nativeLibraryDir);
            // 用户10数据目录下的native lib dir不添加源
            if (!nativeLibraryDir.getAbsolutePath().startsWith("/data/user/10")) {
                SoLoader.prependSoSource(new DirectorySoSource(nativeLibraryDir, 0));
            }

        } catch (Exception e) {
            // Any failure while adding the library source aborts creation by rethrowing it wrapped
            // in ModuleException.
            throw new ModuleException(e);
        }
        super.onCreate(savedInstanceState);
        if (isTaskRoot()) {
            Utils.log(TAG, "onCreate");
        }
        mLifeCycleProvider = (StatsMarker) ServiceRegistry.getInstance().getService("lifecycle");
        mSaasProvider = (SaasMarker) ServiceRegistry.getInstance().getService("Saas");

        if (mLifeCycleProvider != null) {
            ((LifeCycleProviderImpl) mLifeCycleProvider).setActivity(this);
            ((LifeCycleProviderImpl) mLifeCycleProvider).init();
        }

        Log.d(TAG, "onCreate savedInstanceState = " + savedInstanceState);
        mShortcutProvider = (ShortcutProvider) ServiceRegistry.getInstance().getService("shorucut");

        Bundle extras = getIntent().getExtras();
        // prepareExtras ran earlier, so a launch without extras now has the package and status 2
        // here, provided a package was found.
        load(extras);
        updateConfig(extras);
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_MODE", "CREATE");
        sendStartGameBroadCast(bundle);

        Utils.log(TAG, "getIntent EXTRA_SAAS_SDK_CONFIG mSaasConfig =" + mSaasConfigString);
        // Ads are requested for the game's package with the raw SDK config; on success the loaders
        // are registered with the parent through registQuickGameAd.
        new AdFactory(this).loadAds(getGameAppPresenter().getPackageName(),
                mSaasConfigString, new AdLoadListener() {
            @Override
            public void registQuickGameAdSuccess(HashMap<String, AdHelper> adLoader,
                List<AdsListBean.GameAdDetailVosBean> data) {
                registQuickGameAd(adLoader, data);
            }
        });

        if (mShortcutProvider != null) {
            ((ExitShortcutHelper) mShortcutProvider).initShortcutConfig(this, mPkg);
        }

    }

    /**
     * Sends a fixed action to a fixed receiver package, carrying this activity class, the package
     * and the game name. The name is "Creating" when app info cannot be loaded. The caller's
     * bundle adds EXTRA_MODE, which is CREATE or RESUME.
     */
    private void sendStartGameBroadCast(Bundle extras) {
        if (TextUtils.isEmpty(mPkg)) {
            return;
        }

        AppInfo appInfo = AppInfoLoader.forPackage(mPkg).load().getAppInfo();
        String name = appInfo != null ? appInfo.getName() : "Creating";

        Intent intent = new Intent();
        intent.setAction("com.unisoc.quickgame.directservice.MSG_START_QUICK_GAME");
        intent.setPackage("com.meizu.alphame");
        intent.putExtra("EXTRA_ACTIVITY", getClass().getName());
        intent.putExtra("EXTRA_PACKAGE", mPkg);
        intent.putExtra("EXTRA_NAME", name);
        intent.putExtras(extras);
        sendBroadcast(intent);
    }

    /**
     * True when there is saved state or the intent carries FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY.
     */
    protected boolean isLaunchFromRecentsTask(Bundle savedInstanceState) {
        return savedInstanceState != null ||
                (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY;
    }

    /**
     * Fills in a launch that arrived without extras by looking up the package stored for this
     * process's launcher id. It writes that package and status 2 into the intent so load can
     * proceed; if no package is found, the intent stays without extras.
     */
    private void prepareExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras == null) {
            Log.e(TAG, "extras is  null, get from config");
            mPkg = GameLauncher.getPackageName(this, getLauncherId());
            if (TextUtils.isEmpty(mPkg)) {
                return;
            }
            intent.putExtra("EXTRA_APP", mPkg);
            intent.putExtra(EXTRA_APP_STATUS, 2);
        }
    }
    /**
     * 返回键或者返回图标，关闭游戏--退到后台
     */
    private boolean onKeyBack(int keyCode) {

        // Returning true here marks the key as handled, so callers take no further action while
        // finishing or waiting for an install.
        if (isFinishing() || isDestroyed() ||  mLoading) {
            Utils.log(TAG, "onKeyBack  return true");
            return true;
        }

        // Records the span so far and restarts the timer, so the onStop after moving to the back
        // records only the time since this press.
        refreshStartTime();

        // The resource flag chooses between going straight to the background and running the
        // prompt chain.
        if (!getResources().getBoolean(BoolIds.BACK_SHOWS_TIPS)) {
            Utils.log(TAG, "onKeyBack  direct back. no tips.");
            try {
                moveTaskToBack(true);//控制activity整体任务栈,不会destroy
            } catch (Exception e) {

                e.printStackTrace();
            }
            return true;
        } else {
            //责任链模式，分别判断 打扰推荐 and 创建快捷方式的场景
            ShowRecommendHandler showHandler = new ShowRecommendHandler(GameActivity.this);
            // The recommend handler runs first and passes to the shortcut handler. The keyCode
            // passed in (2 for the back key, 3 for the menu exit) is forwarded to the shortcut
            // handler, and result.handled reports whether either one took over.
            showHandler.setNext(new ShortcutHandler(GameActivity.this, mPkg, keyCode));
            HandleResult result = new HandleResult();
            showHandler.handleRequest(result);
            return result.handled;
        }


    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the down event of the back key is consumed here; the up event and all other keys go
        // to the parent.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //提供整个activity的事件监听
            if(!onKeyBack(2)){
                try {
                    moveTaskToBack(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * 收到eventbus 事件，加载图片
     */
    public  @Subscribe (threadMode = ThreadMode.MAIN)
    void onImageLoader(ImageloadEvent imageloadEvent) {
        Utils.log(TAG, "onImageLoader ImageLoad =" + imageloadEvent);
        // Without an SDK instance or a host image loader, the request is only logged.
        if (SaasSdk.getInstance() != null && SaasSdk.getInstance().getImageLoader() != null) {//宿主没有实现这个方法，就会出现
            SaasSdk.getInstance().getImageLoader().loadImage(getApplicationContext(), imageloadEvent.getUrl(),
                    new WeakReference<ImageView>(imageloadEvent.getIcon()), Constants.IMAGE_OPTIONS, imageloadEvent.getCorner());
        } else {
            Utils.log(TAG, "onImageLoader Error");
        }

    }

    @Override
    public void sendRequest(String action) {
        Utils.log(TAG, "sendRequest action =" + action);
        switch (action) {
            case "action_get_user_info":
                if (mSaasProvider != null) {
                    ((SaasProviderImpl) mSaasProvider).requestUserInfo(new UserInfoCallback() {

                        @Override
                        public void onGetUserInfo(SaasUserInfo loginDataBean) {
                            Utils.log(TAG, "GameRequestEvent gameRequestEvent =" + loginDataBean);
                            EventBus.getDefault().post(
                                    new ResponseEvent<SaasUserInfo>("action_get_user_info", loginDataBean));
                        }
                    });
                } else {
                    Utils.logE(TAG, "error mSaasProvider is null");
                }
                break;
            default:
                break;
        }
    }

    /**
     * One subclass per launch id, named so that LAUNCH_ACTIVITY plus the id resolves to it.
     */
    public static class GameActivity0 extends GameActivity {
    }

    public static class GameActivity1 extends GameActivity {
    }

    public static class GameActivity2 extends GameActivity {
    }

    @Override
    public void startIncentiveAdActivity(Intent intent) {
        String activityClass = LAUNCH_INCENTIVE_ACTIVITY + getLauncherId();
        Utils.log(TAG, "startIncentiveAdActivity  className =" + activityClass);
        intent.setClassName(this,  activityClass);
        startActivity(intent);
    }

    public void verifyNameId() {
    }

    @Override
    public void startCertConfirm() {
    }

    /**
     * Shows the shortcut prompt unless the activity is finishing, waiting on an install, the
     * package is not cached, or the dialog is already showing. Without a shortcut provider or
     * package, it moves the task to the background instead.
     */
    public void showCreateShortcutDialog(String packageName, String subScene, int keycode) {
        Utils.log(TAG, "showCreateShortcutDialog");
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoading) {
            return;
        }
        // The cache check uses the packageName argument, while the dialog itself is set up with
        // mPkg.
        if (!AppCacheManager.getInstance(this).isCached(packageName)) {
            Utils.log(TAG, "showCreateShortcutDialog cacheStorage null");
            return;
        }
        FragmentManager manager = getFragmentManager();
        if ((mShortcutDialog != null) && mShortcutDialog.getDialog() != null && mShortcutDialog.getDialog().isShowing()) {
            return;
        }
        if (mShortcutProvider == null || mPkg == null) {
            try {
                moveTaskToBack(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // A fragment whose dialog still exists is reused, keeping the back mode and sub scene from
        // when it was created.
        if (mShortcutDialog == null || mShortcutDialog.getDialog() == null) {
            mShortcutDialog = mShortcutProvider.createDialogFragment();
            mShortcutDialog.setBackMode(keycode);
            mShortcutDialog.setSubScene(subScene);
            mShortcutDialog.setPackageName(mPkg);
        }
        if (!isFinishing() && !isDestroyed()) {
            mShortcutDialog.show(manager, FRAGMENT_TAG_DIALOG);
            PlatformStatisticsMgr.getInstance().reportShortcutPromptShow(packageName, subScene);
        }
    }


    public String getPackage() {
        return  mPkg;
    }

    @Override
    public void setSource() {

        String source = getIntent().getStringExtra("EXTRA_SOURCE");
        Log.d(TAG, "setSource source = " + source);
        SourceInfo sources = SourceInfo.parse(source);
        Log.d(TAG, "load source = " + sources);
        if (sources != null) {
            setExtra(sources.getExtras());
            String entry = (String) sources.getExtras().get("launch_entry");//启动来源
            // A non-empty "launch_entry" in the source extras takes the place of the calling
            // package.
            String callingPackage = TextUtils.isEmpty(entry) ? sources.getCallingPackage() : entry;
            System.setProperty("runtime.source", source);
            setCallingPackage(callingPackage);
            setCallingSourcePath(PlatformUtil.getSourceChain(sources));
            Log.i(TAG, "Game source chain = " + PlatformUtil.getSourceChain(sources));
        }
    }

    @Override
    public boolean onMenuClicked(String menuId, String sourceJson) {
        if (TextUtils.isEmpty(menuId)) {
            return false;
        }
        switch (menuId) {
            case "exit":
                // When the prompt chain does not take over, the parent's menu back handling runs.
                if(!onKeyBack(3)){
                    onClickMenuBack();
                }
                return true;
            default:
                return false;//不由宿主处理
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mReady is set only by the ready event, so the first onResume after onCreate does not
        // repeat the CREATE broadcast.
        if (mReady) {//游戏从暂停状态回到前台
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_MODE", "RESUME");
            sendStartGameBroadCast(bundle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops install results from reaching a destroyed activity when it is closed while still
        // waiting.
        DistributionManager.getInstance().removeInstallListener(mInstallListener);
        if (mLifeCycleProvider != null) {
            ((LifeCycleProviderImpl) mLifeCycleProvider).release();
        }
    }
    /**
     * Sets the recents label and icon from the cached app info. The work runs on the AsyncTask
     * pool because it decodes a bitmap, and it is skipped when the package already has its
     * description set.
     */
    private void setAppTaskDescription(String pkg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && !TextUtils.equals(pkg, mTaskDescriptionPackage)) {
            new AsyncTask<String, Void, ActivityManager.TaskDescription>() {
                @Override
                protected ActivityManager.TaskDescription doInBackground(String... params) {
                    AppCacheEntry cacheStorage = AppCacheManager.getInstance(GameActivity.this).getEntry(pkg);
                    if (cacheStorage.getAppInfo() == null) {
                        // Without app info, an empty description is returned; its empty label
                        // keeps mTaskDescriptionPackage null below.
                        return new ActivityManager.TaskDescription();
                    }
                    Bitmap bitmap = null;
                    Uri uri = cacheStorage.getIconUri();
                    if (uri != null) {
                        bitmap = IconUtils.getIconBitmap(GameActivity.this, uri, true);
                    }

                    return new ActivityManager.TaskDescription(cacheStorage.getAppInfo().getName(), bitmap);
                }

                @Override
                protected void onPostExecute(ActivityManager.TaskDescription taskDescription) {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    // The package is remembered only when a label was found, so a later call for
                    // the same package can try again.
                    String desc = TextUtils.isEmpty(taskDescription.getLabel()) ? null : pkg;
                    if (!TextUtils.equals(pkg, mTaskDescriptionPackage)) {
                        mTaskDescriptionPackage = desc;
                        setTaskDescription(taskDescription);
                    }
                }

            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mLifeCycleProvider != null) {
            ((LifeCycleProviderImpl) mLifeCycleProvider).reportPackage();
        }
        // Starts a new usage span for each visible period.
        startUsedTime = System.currentTimeMillis();
    }

    /**
     * Restores the runtime context if it was lost. If the package is cached and has game info,
     * that info is passed to the parent as cached parameters.
     */
    private void setCacheInfo() {

        if (SaasRuntime.getInstance().getContext() == null) {
            Log.e(TAG, "sorry, runtime context is null, reset it");
            SaasRuntime.getInstance().attachContext(getApplicationContext());
        }
        if (TextUtils.isEmpty(mPkg)) {
            return;
        }
        if (AppCacheManager.getInstance(this).isCached(mPkg)) {
            AppInfo appInfo = AppInfoLoader.forPackage(mPkg).load().getAppInfo();
            if (appInfo != null && appInfo.getGameInfo() != null) {
                setCacheGameParam(appInfo.getGameInfo().toString());
            }
        }
    }

    /**
     * Stores a non-empty GAME_LAUNCHER_CONFIG string in the shortcut preferences store; null
     * extras or an empty config leave the store unchanged.
     */
    private void updateConfig(Bundle extras) {

        if (extras == null) {
            return;
        }

        String config = extras.getString("GAME_LAUNCHER_CONFIG");
        if (!TextUtils.isEmpty(config)) {
            SharedPrefsStore sharedPrefsStore = (SharedPrefsStore) ShortcutPrefs.getStore();
            sharedPrefsStore.setLauncherConfig(this, config);

        }
    }

    /**
     * Registers this activity as the menu click listener. When a package is set, it loads menu
     * config for that package with type 1 and adds the built view; load errors are ignored.
     */
    private void setMzMenu(ViewGroup viewGroup) {
        ServiceProvider menuProvider = (ServiceProvider) ServiceRegistry.getInstance().getService("menu");

        Log.d(TAG, "setMzMenu provider =" + menuProvider + "mPkg =" + mPkg);
        ((MenuProviderImpl) menuProvider).setMenuClickListener(this);
        if (!TextUtils.isEmpty(mPkg)) {//需要进入了游戏才有数据
            ((MenuProviderImpl) menuProvider).loadMenuConfig(mPkg, 1, new ServiceCallback() {
                @Override
                public void onSuccess(Object result) {
                    View menuView = ((MenuProviderImpl) menuProvider).createMenuView(GameActivity.this, mPkg, result);
                    if (menuView != null) {
                        addMzMenuView(viewGroup, menuView);
                    }
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }
    }

    /**
     * Records usage for the span so far and starts a new one at the current time, but only when a
     * package is set.
     */
    public void refreshStartTime() {
        if (!TextUtils.isEmpty(mPkg)) {
            DayBoundaryChecker.recordUsage(mPkg, startUsedTime);
            startUsedTime = System.currentTimeMillis();
        }
    }

    @Override
    public boolean isAbi64() {

        Utils.log(TAG, "isAbi64 mSaasConfigString =" + mSaasConfigString);
            try {
                SaasConfig saasConfig = new Gson().fromJson(mSaasConfigString, SaasConfig.class);
                if (saasConfig.getAbi() == 64) {
                    return true;
                } else if (saasConfig.getAbi() == 32) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Utils.log(TAG, "没有配置运行abi,自动获取");
        return com.meizu.minigame.sdk.utils.Utils.isART64(getApplicationContext());
    }

    @Override
    public boolean isShowUsingTime() {
        Utils.log(TAG, "isShowUsingTime");
        try {
            SaasConfig saasConfig = new Gson().fromJson(mSaasConfigString, SaasConfig.class);
            return saasConfig.isShowUsingTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
