/*
 * Holds process-wide state for the weather app and starts its services and third-party libraries.
 * onCreate exits at once in an emulator environment; otherwise it records main-thread handles,
 * starts tracking activities in activityStack, installs an RxJava error handler and starts the
 * mini-game SaaS SDK. The heavier setup in initSdks runs once per process: it fills AppConstants,
 * registers the push channel for the device brand, and starts ad, analytics, crash-report, TTS and
 * OAID libraries. The cached UserBean is shared through getCurrentUser and saveUser, and push
 * callbacks write vendor tokens into it. Static helpers post the persistent weather notification,
 * and instance helpers share images and pages through the WeChat API that initSdks creates.
 */
package com.sm.weather.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.multidex.MultiDex;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.hms.aaid.HmsInstanceId;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.minigame.sdk.saas.SaasConfig;
import com.meizu.minigame.sdk.saas.SaasSdk;
import com.qq.e.comm.managers.GDTADManager;
import com.sm.weather.R;
import com.sm.weather.ad.TTAdSdkHelper;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.UserBean;
import com.sm.weather.bean.VersionBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.config.AppConstants;
import com.sm.weather.constant.Constants;
import com.sm.weather.database.DbManager;
import com.sm.weather.service.X5NetService;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.DateUtils;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.SpUtil;
import com.sm.weather.util.TtsUtils;
import com.sm.weather.util.WeatherAdvice;
import com.sm.weather.ui.activity.LockScreenActivity;
import com.sm.weather.ui.activity.MainActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.ups.TokenResult;
import com.vivo.push.ups.UPSRegisterCallback;
import com.vivo.push.ups.VUpsManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class BaseApplication extends Application {
    /**
     * Besides tagging log lines, this string is the notification channel id and channel name used
     * by sendWeatherNotification.
     */
    private static final String TAG = "BaseApplication";

    /**
     * Set in onCreate. It stays null in a process that exited as an emulator, and
     * sendWeatherNotification checks for that null before doing anything.
     */
    private static Context appContext;
    /**
     * Created in onCreate, which runs on the main thread, so this Handler posts to the main
     * looper.
     */
    private static Handler mainHandler;
    private static Thread mainThread;
    private static int mainThreadId;

    private static UserBean currentUser;

    /**
     * Starts true and changes only through setForeground; nothing in this class reads it.
     */
    private static boolean foreground = true;

    private static boolean needCheckVersion = true;

    /**
     * Null until initWeChat runs inside initSdks. shareImageToWx and shareWebpage both dereference
     * it, so they need initSdks to have run first.
     */
    public static IWXAPI wxApi;

    /**
     * Holds live activities in creation order. The lifecycle listener pushes each new activity and
     * removes it on destroy, and finishAllActivities empties it.
     */
    public static Stack<Activity> activityStack = new Stack<Activity>();

    /**
     * Registered with HeytapPushManager in initPush. A responseCode of 0 means success, and the
     * register id is then stored on the user with type code 4.
     */
    private ICallBackResultService oppoPushCallback = new ICallBackResultService() {
        @Override
        public void onRegister(int responseCode, String registerID) {
            if (responseCode == 0) {
                LogUtil.logInfo(TAG, "oppo注册成功,registerId:" + registerID);
                // getCurrentUser returns null when the database holds no user, and that null is
                // used directly on the next line.
                UserBean user = BaseApplication.getCurrentUser();
                user.setchangshangtoken(registerID);
                user.setchangshangtype(4);
                BaseApplication.saveUserSafely(user);
            } else {
                // On failure the second argument is logged as the message text rather than as a
                // register id.
                LogUtil.logInfo(TAG, "oppo注册失败,code=" + responseCode + ",msg=" + registerID);
            }
        }

        @Override
        public void onUnRegister(int responseCode) {
            if (responseCode == 0) {
                LogUtil.logInfo(TAG, "oppo注销成功");
            } else {
                LogUtil.logInfo(TAG, "oppo注销失败");
            }
        }

        @Override
        public void onGetPushStatus(final int code, int status) {
            if (code == 0 && status == 0) {
                LogUtil.logInfo(TAG, "oppoPush状态正常,code=" + code + ",status=" + status);
            } else {
                LogUtil.logInfo(TAG, "oppoPush状态错误,code=" + code + ",status=" + status);
            }
        }

        @Override
        public void onGetNotificationStatus(final int code, int status) {
            if (code == 0 && status == 0) {
                LogUtil.logInfo(TAG, "oppoPush通知状态正常,code=" + code + ",status=" + status);
            } else {
                LogUtil.logInfo(TAG, "oppoPush通知状态错误,code=" + code + ",status=" + status);
            }
        }

        @Override
        public void onSetPushTime(int code, String garbage) {
            LogUtil.logInfo(TAG, "oppoPush,SetPushTime,code=" + code + ",result:" + garbage);
        }

    };

    /**
     * Compares classes exactly, so an instance of a subclass of activityName does not count. It
     * returns false for an empty stack.
     */
    public static boolean isActivityOpen(Class activityName) {
        for (int i = 0; i < activityStack.size(); i++) {
            Activity activty = activityStack.get(i);
            if (activty.getClass() == activityName) {
                return true;
            }
        }
        return false;
    }

    public static void finishAllActivities() {
        LogUtil.logInfo(TAG, "finishAllActivity,mActivityStore.size=" + activityStack.size());
        // finish() only asks each activity to close, and the destroy callbacks come later. This
        // loop therefore does not change the stack while it walks it.
        for (int i = 0; i < activityStack.size(); i++) {
            Activity activty = activityStack.get(i);
            activty.finish();
        }
        // The later onActivityDestroyed calls remove from an already cleared stack; Stack.remove
        // just returns false for an element it does not hold.
        activityStack.clear();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Thread getMainThread() {
        return mainThread;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    /**
     * Lazily fills AppConstants.updateTime with the invite code. The code is read from the
     * "invitation_code" key of extends.json in the APK, and the SharedPreferences copy under
     * "invitecodeinapk" is the fallback.
     */
    public static String getInviteCode() {
        // Once a non-empty code is held, later calls return it without I/O. If both sources are
        // empty, every call reads the APK again and returns "".
        if (TextUtils.isEmpty(AppConstants.updateTime)) {
            AppConstants.updateTime = AppUtils.readApkJsonValue(getAppContext(), "extends.json", "invitation_code");
            if (!TextUtils.isEmpty(AppConstants.updateTime)) {
                // A code found in the APK overwrites the preference copy, so the APK value wins
                // over any older cached one.
                SpUtil.putString(getAppContext(), "invitecodeinapk", AppConstants.updateTime);
            } else {
                AppConstants.updateTime = SpUtil.getString(getAppContext(), "invitecodeinapk", "");
            }
        }
        LogUtil.logInfo(TAG, "invitecode=" + AppConstants.updateTime);
        return AppConstants.updateTime;
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }

    /**
     * True from process start until the first version answer, so the version is checked once per
     * process.
     */
    public static boolean isNeedCheckVersion() {
        return needCheckVersion;
    }

    public static void setNeedCheckVersion(boolean need) {
        needCheckVersion = need;
    }

    /**
     * Loads the user from DbManager on first use and keeps it in currentUser. A null result is not
     * cached, so the next call queries the database again.
     */
    public static UserBean getCurrentUser() {
        if (currentUser == null) {
            currentUser = DbManager.getInstance(getAppContext()).getUser();
        }
        return currentUser;
    }

    /**
     * Collects the SaaS SDK keys from string resources, with ads in non-debug mode and empty
     * oneway credentials.
     */
    private SaasConfig buildSaasConfig() {
        return new SaasConfig.Builder()
                .appId(getString(R.string.saas_app_id))
                .appKey(getString(R.string.saas_app_key))
                .appName(getString(R.string.app_name))
                .debugAd(false)
                .gdtAppId(getString(R.string.app_put_s_gdt_app_id))
                .ttAppId(getString(R.string.app_tt_app_id))
                .baiduAppId(getString(R.string.app_baidu_app_id))
                .onewayAppKey("")
                .onewayToken("")
                .build();
    }

    @Override
    public void onCreate() {
        LogUtil.logInfo(TAG, "onCreate");
        super.onCreate();
        // The emulator check runs before any static field is set, so a process that exits here
        // never initialises appContext, mainHandler or the SDKs.
        if (AppUtils.isEmulatorEnv(this)) {
            LogUtil.logInfo(TAG, "is simulator");
            finishAllActivities();
            System.exit(0);
            return;
        }
        mainHandler = new Handler();
        appContext = getApplicationContext();
        mainThreadId = android.os.Process.myTid();
        mainThread = Thread.currentThread();
        // Registered before any activity starts, so activityStack tracks the first launched
        // activity too.
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
        // Setting the handler this early covers RxJava errors from any later setup or screen.
        initRxErrorHandler();
        SaasSdk.initSaasSdk(this, buildSaasConfig());
    }

    /**
     * The COMPLETE, MODERATE and BACKGROUND levels each close every tracked activity. Other
     * levels, such as the running-low levels or UI_HIDDEN, only log.
     */
    @Override
    public void onTrimMemory(int level) {
        LogUtil.logInfo(TAG, "onTrimMemory,level=" + level);
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_COMPLETE) {
            finishAllActivities();
        } else if (level == TRIM_MEMORY_MODERATE) {
            finishAllActivities();
        } else if (level == TRIM_MEMORY_BACKGROUND) {
            finishAllActivities();
        }
    }

    /**
     * Fills the AppConstants fields that later steps of initSdks read: districtName is used by
     * initWeChat, and addressText is used as the analytics channel.
     */
    private void initAppInfo() {
        final Context context = getAppContext();
        AppConstants.cityName = context.getResources().getString(R.string.city_name);
        AppConstants.districtName = context.getResources().getString(R.string.network_application_id);
        AppConstants.provinceName = context.getResources().getString(R.string.province_name);
        // The channel comes from the "from" key of from.json in the APK. An empty result falls
        // back to AppUtils.getChannelName.
        AppConstants.addressText = AppUtils.readApkJsonValue(context, "from.json", "from");
        if (TextUtils.isEmpty(AppConstants.addressText)) {
            AppConstants.addressText = AppUtils.getChannelName(context);
        }
        LogUtil.logInfo(TAG, "from=" + AppConstants.addressText);

        // The device id is kept in AppConstants.weatherTitle, and that value is copied to
        // Constants.UUID below.
        AppConstants.weatherTitle = AppUtils.getDeviceId(context);
        // The older screens read the same channel, uuid and invite code from Constants.
        Constants.FROM = AppConstants.addressText;
        Constants.UUID = AppConstants.weatherTitle;
        Constants.INVITE_CODE = getInviteCode();
        LogUtil.logInfo(TAG, "uuid=" + AppConstants.weatherTitle);
        // The screen sizes are only logged here; they are whatever AppConstants holds at this
        // point.
        LogUtil.logInfo(TAG, "width=" + AppConstants.screenWidth);
        LogUtil.logInfo(TAG, "height=" + AppConstants.screenHeight);
    }

    /**
     * Creates the API without an app id and then registers the id held in
     * AppConstants.districtName. initAppInfo has to run first so that field is set.
     */
    private void initWeChat() {
        wxApi = WXAPIFactory.createWXAPI(appContext, null);
        wxApi.registerApp(AppConstants.districtName);
    }

    /**
     * The two options are handed to QbSdk before X5NetService is started, so they are in place
     * when the service runs.
     */
    private void initTbsSettings() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        startService(new Intent(this, X5NetService.class));
    }

    /**
     * Copies the server's answer into the user and into preferences. The booleans are stored as
     * int 1 or 0, and the push times are stored as strings.
     */
    public static void applyVersionBean(VersionBean.DataBean dataBean) {
        try {
            UserBean user = getCurrentUser();
            user.setaccesstoken(dataBean.getaccesstoken());
            user.setaccesstype(dataBean.getaccesstype());
            // A null news url leaves the stored one in place, while the access token and type are
            // always overwritten.
            if (dataBean.getnewsurl() != null) {
                user.setnewsurl(dataBean.getnewsurl());
            }
            // The user is saved before the preference writes. An exception at any step skips the
            // writes after it, keeps the ones before it, and is swallowed.
            saveUser(user);
            SpUtil.putInt(getAppContext(), "permanentnotice", dataBean.getpermanentnotice() ? 1 : 0);
            SpUtil.putInt(getAppContext(), "earlywarning", dataBean.getearlywarning() ? 1 : 0);
            SpUtil.putInt(getAppContext(), "morningpush", dataBean.getMorningpush() ? 1 : 0);
            SpUtil.putString(getAppContext(), "morningpushtime", dataBean.getMorningpushtime());
            SpUtil.putInt(getAppContext(), "nightpush", dataBean.getNightpush() ? 1 : 0);
            SpUtil.putString(getAppContext(), "nightpushtime", dataBean.getNightpushtime());
        } catch (Exception e) {
        }
    }

    /**
     * The in-memory cache is updated before the database write. If that write fails,
     * getCurrentUser still returns the new values.
     */
    public static void saveUser(UserBean user) {
        currentUser = user;
        DbManager.getInstance(getAppContext()).saveUser(user);
    }

    /**
     * Used by push callbacks so that a database failure cannot propagate out of a library
     * callback. The exception is dropped without logging.
     */
    public static void saveUserSafely(UserBean user) {
        try {
            saveUser(user);
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only if a running process has both this pid and the package's main process
     * name. If this process is not listed, the result is false.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getApplicationInfo().processName;
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // during the rest of startup.
        MultiDex.install(this);
    }

    /**
     * The token call is made on a new thread because HmsInstanceId.getToken blocks. A failure is
     * only logged.
     */
    private void requestHuaweiToken() {
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = "YOUR_HUAWEI_APP_ID";
                    String token = HmsInstanceId.getInstance(getAppContext()).getToken(appId, "HCM");
                    LogUtil.logInfo(TAG, "huawei,token:" + token);
                    // Null or empty tokens are ignored and leave the stored vendor token
                    // unchanged.
                    if (token != null && !token.equals("")) {
                        UserBean user = getCurrentUser();
                        user.setchangshangtoken(token);
                        user.setchangshangtype(1);
                        BaseApplication.saveUserSafely(user);
                    }
                } catch (Exception e) {
                    LogUtil.logInfo(TAG, "huawei,get token failed");
                }
            }
        }.start();
    }

    /**
     * The brand is read from AppConstants.brand and compared case-insensitively. A null brand
     * throws at the first comparison, and the outer catch then drops every vendor registration
     * without logging. Each successful token is stored on the user with a type code: 1 for
     * huawei/honor, 4 for oppo, 5 for vivo.
     */
    public void initPush() {

        try {
            String brand = AppConstants.brand;
            LogUtil.logInfo(TAG, "brand=" + brand);
            if (brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("honor")) {
                requestHuaweiToken();
            }
            if (brand.equalsIgnoreCase("xiaomi") || brand.equalsIgnoreCase("redmi")) {
                // Xiaomi registration is limited to the main process, so extra processes of the
                // app do not register again. Xiaomi and meizu tokens are not written to the user
                // here.
                if (isMainProcess()) {
                    MiPushClient.registerPush(this, getString(R.string.xiaomi_app_id), getString(R.string.xiaomi_app_key));
                }
            }
            if (brand.equalsIgnoreCase("meizu")) {
                PushManager.register(this, getString(R.string.meizu_app_id), getString(R.string.meizu_app_key));
            }
            // vivo needs initialize before turnOnPush. The token is then requested separately, and
            // only a return code of 0 stores it with type 5.
            if (brand.equalsIgnoreCase("vivo")) {
                PushClient.getInstance(getApplicationContext()).initialize();
                PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
                    @Override
                    public void onStateChanged(int state) {
                        if (state != 0) {
                            LogUtil.logInfo(TAG, "打开vivo push异常state=" + state);
                        } else {
                            LogUtil.logInfo(TAG, "打开vivo push成功");
                        }
                    }
                });
                VUpsManager.getInstance().registerToken(
                        this, getString(R.string.vivo_app_id), getString(R.string.vivo_app_key),
                        getString(R.string.vivo_app_secret),
                        new UPSRegisterCallback() {
                            @Override
                            public void onResult(TokenResult tokenResult) {
                                if (tokenResult.getReturnCode() == 0) {
                                    LogUtil.logInfo(TAG, "vivo注册成功 regID = " + tokenResult.getToken());

                                    UserBean user = getCurrentUser();
                                    user.setchangshangtoken(tokenResult.getToken());
                                    user.setchangshangtype(5);
                                    BaseApplication.saveUserSafely(user);

                                } else {
                                    LogUtil.logInfo(TAG, "vivo注册失败");
                                }
                            }
                        });
            }
            if (brand.equalsIgnoreCase("oppo")) {
                // This inner catch lets an oppo failure log its message instead of reaching the
                // silent outer catch.
                try {
                    boolean isSupportPush = true;
                    LogUtil.logInfo(TAG, "oppo isSupportPush=" + isSupportPush);
                    HeytapPushManager.init(this, false);
                    HeytapPushManager.register(this, getString(R.string.oppo_app_key), getString(R.string.oppo_app_secret), oppoPushCallback);
                } catch (Exception e) {
                    LogUtil.logInfo(TAG, "oppo error=" + e.getMessage());
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * A per-instance flag with no locking. It is set before any step runs, so if a step throws,
     * later calls still return early and the failed setup is never retried.
     */
    private boolean sdksStarted;

    public void initSdks() {
        // The launcher calls this each time it opens; the SDKs are set up once per process.
        if (sdksStarted) {
            return;
        }
        sdksStarted = true;

        // Must come first: WeChat, push and analytics below read the AppConstants fields that this
        // call sets.
        initAppInfo();

        com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter());

        // Preloads the cached user, so push callbacks that arrive later normally find it loaded.
        getCurrentUser();

        AppUtils.makeExternalDir(this, "smweather");

        initWeChat();

        initPush();

        TTAdSdkHelper.initSdk(this);

        // The channel passed to analytics is the "from" value that initAppInfo resolved.
        UMConfigure.init(this, getString(R.string.umeng_app_key), AppConstants.addressText, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setLogEnabled(false);

        GDTADManager.getInstance().initWith(this, getString(R.string.app_put_s_gdt_app_id));

        initTbsSettings();

        TtsUtils.init(this);

        // The crash strategy attaches the X5 WebView crash information to each report under the
        // key "x5crashInfo".
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                          String errorMessage, String errorStack) {
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                String x5CrashInfo = WebView.getCrashExtraMessage(getApplicationContext());
                map.put("x5crashInfo", x5CrashInfo);
                return map;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int i, String s, String s1, String s2) {
                try {
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        });
        CrashReport.initCrashReport(getApplicationContext(), getString(R.string.bugly_app_id), false, strategy);

        KsAdSDK.init(this, new SdkConfig.Builder()
                .appId(getString(R.string.app_put_s_ks_api_key))
                .appName(getString(R.string.app_name))
                .showNotification(true)
                .debug(false)
                .build());

        try {
            // The OAID arrives through the callback and is cached in preferences under
            // "oaidcache". The SDK state code returned by InitSdk is only logged.
            LogUtil.logInfo(TAG, "oaid sdkState=" + MdidSdkHelper.InitSdk(this, true, (supported, idSupplier) -> {
                if (idSupplier != null) {
                    try {
                        String OAID = idSupplier.getOAID();
                        LogUtil.logInfo(TAG, "oaid=" + OAID);
                        SpUtil.putString(getApplicationContext(), "oaidcache", OAID);
                    } catch (Exception e) {
                        LogUtil.logInfo(TAG, "oaid error=" + e.getMessage());
                    }
                }
            }));
        } catch (Throwable tr) {
            LogUtil.logInfo(TAG, "oaid error=" + tr.getMessage());
        }
    }

    /**
     * The action chosen here must match the one recomputed in screenReceiver.onReceive. Above API
     * 28, or when the brand in AppConstants.brand is vivo, oppo, xiaomi or redmi, only
     * ACTION_USER_PRESENT is registered; otherwise only ACTION_SCREEN_ON is. If one side changes
     * without the other, the receiver never opens LockScreenActivity.
     */
    public void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        int sdkInt = Build.VERSION.SDK_INT;
        String brand = AppConstants.brand;
        if (sdkInt > 28 || brand.equalsIgnoreCase("vivo") || brand.equalsIgnoreCase("oppo") || brand.equalsIgnoreCase("xiaomi") || brand.equalsIgnoreCase("redmi")) {
            filter.addAction(Intent.ACTION_USER_PRESENT);
        } else {
            filter.addAction(Intent.ACTION_SCREEN_ON);
        }
        registerReceiver(screenReceiver, filter);
    }

    /**
     * Receives the single action chosen in registerScreenReceiver. It recomputes that same choice
     * and ignores any other action.
     */
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.logInfo(TAG, "onReceive,intent.getAction()=" + intent.getAction());
            String action = "";
            int sdkInt = Build.VERSION.SDK_INT;
            String brand = AppConstants.brand;
            if (sdkInt > 28 || brand.equalsIgnoreCase("vivo") || brand.equalsIgnoreCase("oppo") || brand.equalsIgnoreCase("xiaomi") || brand.equalsIgnoreCase("redmi")) {
                action = Intent.ACTION_USER_PRESENT;
            } else {
                action = Intent.ACTION_SCREEN_ON;
            }
            if (action.equals(intent.getAction())) {
                // The app task is brought forward first, and then LockScreenActivity is started on
                // top of it.
                AppUtils.bringAppToFront(context, context.getPackageName());
                Intent i = new Intent(BaseApplication.this, LockScreenActivity.class);
                // NEW_TASK is required because a receiver context is not an activity.
                // EXCLUDE_FROM_RECENTS keeps the lock screen out of the recent-apps list.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(i);
            }
        }
    };

    /**
     * Only the created and destroyed callbacks are used; they keep activityStack in step with the
     * live activities.
     */
    private class ActivityLifecycleListener implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            LogUtil.logInfo(TAG, "onActivityCreated,activity=" + activity);
            // When MainActivity is created, every tracked activity is finished first and the stack
            // is cleared. After the push below, MainActivity is the only tracked entry.
            if (activity.getClass() == MainActivity.class) {
                finishAllActivities();
            }
            activityStack.push(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            LogUtil.logInfo(TAG, "onActivityDestroyed,activity=" + activity);
            // Also runs for activities already finished and cleared by finishAllActivities;
            // removing them again has no effect.
            activityStack.remove(activity);
        }
    }

    private void initRxErrorHandler() {
        // RxJava passes errors it cannot deliver to this handler, and the default behaviour
        // rethrows them on the current thread. An empty consumer drops them instead of crashing.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * Builds the persistent weather notification from a CityWeatherBean. A null context, bean or
     * weather returns at once, and any exception while building drops the notification silently.
     */
    public static void sendWeatherNotification(CityWeatherBean cityWeatherBean) {
        try {
            if (getAppContext() == null) {
                return;
            }
            if (cityWeatherBean == null) {
                return;
            }
            if (cityWeatherBean.getweather() == null) {
                return;
            }
            NotificationCompat.Builder n_builder = new NotificationCompat.Builder(getAppContext(), TAG);
            NotificationManager notificationManager = (NotificationManager) getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            int sdk = Build.VERSION.SDK_INT;
            // From API 26 a notification needs a channel, so one is created with low importance
            // under the id TAG. Older versions set low priority on the builder instead.
            if (sdk >= 26) {
                NotificationChannel channelGgt = new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channelGgt);
            } else {
                n_builder.setPriority(Notification.PRIORITY_LOW);
            }
            RemoteViews contentView = new RemoteViews(getAppContext().getPackageName(), R.layout.weather_ll_view);
            WeatherBean.DataBean weahterBean = cityWeatherBean.getweather();

            // The city name is looked up in the database by city id. The first line reads "<city>
            // <temp>℃", for example "CityA 25℃".
            final String cityName = DbManager.getInstance(getAppContext()).getCityName(cityWeatherBean.getcityid());
            String contexttext_ex1 = cityName + " " + weahterBean.getcondition().gettemp() + "℃";

            WeatherBean.ForecastBean todayWeatherBean = null;

            // The loop does not stop at a match, so if several forecast entries parse to today,
            // the last one is used.
            for (int i = 0; i < weahterBean.getforecast().size(); i++) {
                Date predictdate = DateUtils.parseDate(weahterBean.getforecast().get(i).getpredictdate(), "yyyy-MM-dd");
                if (AppUtils.isToday(predictdate)) {
                    todayWeatherBean = weahterBean.getforecast().get(i);
                }
            }

            String contexttext_ex2 = "";
            if (todayWeatherBean != null) {
                // For night 18 and day 27 the line starts "18～27℃ ". One condition follows if day
                // and night match; otherwise "day转night" follows.
                contexttext_ex2 = todayWeatherBean.gettempnight() + "～" + todayWeatherBean.gettempday() + "℃" + " ";
                if (todayWeatherBean.getconditionday().equals(todayWeatherBean.getconditionnight())) {
                    contexttext_ex2 += todayWeatherBean.getconditionday();
                } else {
                    contexttext_ex2 += todayWeatherBean.getconditionday() + "转" + todayWeatherBean.getconditionnight();
                }
            }

            String contexttext_ex4 = "";
            // The update time is parsed without a pattern and shown as its hour and minute
            // followed by "发布".
            Date areportdate = DateUtils.parseDate(weahterBean.getcondition().getupdatetime(), null);
            contexttext_ex4 = DateUtils.formatDate(areportdate, "HH:mm") + "发布";

            String contexttext_ex3 = "";
            // A single AQI level drives both the text label and the face icon set below.
            WeatherAdvice.AirQualityLevel levelIndex = WeatherAdvice.getAqiLevel(weahterBean.getaqi().getvalue());
            contexttext_ex3 = WeatherAdvice.getLevelLabel(levelIndex);

            // Today's date is joined to the sunrise and sunset clock times, so "06:12" becomes
            // "<today> 06:12:00" before parsing.
            String strsunrisetime = DateUtils.formatDate(new Date(), "yyyy-MM-dd ") + weahterBean.getcondition().getsunrise() + ":00";
            String strsunsettime = DateUtils.formatDate(new Date(), "yyyy-MM-dd ") + weahterBean.getcondition().getsunset() + ":00";

            Date sunrisetime = DateUtils.parseDate(strsunrisetime, null);
            Date sunsettime = DateUtils.parseDate(strsunsettime, null);
            // Whether the current time falls between sunrise and sunset decides which of the two
            // small-icon sets is used for the current condition.
            if (AppUtils.isBetweenDates(sunrisetime, sunsettime)) {
                contentView.setImageViewResource(R.id.weather_icon, WeatherAdvice.getWeatherIconSmall(weahterBean.getcondition().getcondition()));
            } else {
                contentView.setImageViewResource(R.id.weather_icon, WeatherAdvice.getWeatherIconSmallDay(weahterBean.getcondition().getcondition()));
            }
            contentView.setTextViewText(R.id.contexttext_ex1, contexttext_ex1);
            contentView.setTextViewText(R.id.contexttext_ex2, contexttext_ex2);
            contentView.setImageViewResource(R.id.aqi_levelface, WeatherAdvice.getLevelFaceRes(levelIndex));
            contentView.setTextViewText(R.id.contexttext_ex3, contexttext_ex3);
            contentView.setTextViewText(R.id.contexttext_ex4, contexttext_ex4);

            n_builder.setChannelId(TAG)
                    .setContent(contentView)
                    .setSmallIcon(R.drawable.notification);

            // Tapping the notification opens the app's launch activity with the extra "position"
            // set to "notification.launchapp".
            Intent intent = getAppContext().getPackageManager()
                    .getLaunchIntentForPackage(getAppContext().getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.putExtra("position", "notification.launchapp");
            // With request code 1 and FLAG_UPDATE_CURRENT, each new post reuses the same
            // PendingIntent and replaces its extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(getAppContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            n_builder.setContentIntent(pendingIntent);

            Notification notification = n_builder.build();
            // FLAG_NO_CLEAR keeps the notification when the user clears all notifications.
            notification.flags |= Notification.FLAG_NO_CLEAR;
            // The fixed id 1 makes each call replace the previous weather notification instead of
            // adding another.
            notificationManager.notify(1, notification);

            LogUtil.logInfo(TAG, "sendNotification");
        } catch (Exception e) {

        }
    }

    /**
     * Sends a bitmap to WeChat with a 50x50 PNG thumbnail. The flag is used as the target scene,
     * and the result is whatever sendReq returns.
     */
    public boolean shareImageToWx(Bitmap bitmap, int flag) {
        // 初始化一个WXImageObject对象
        WXImageObject imageObject = new WXImageObject(bitmap);

        // 用WXImageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        // 设置缩略图，创建一个压缩的作为缩略图放在msg中
        Bitmap thumpBmp = Bitmap.createScaledBitmap(bitmap, 50, 50, true);
        msg.thumbData = AppUtils.bitmapToPngBytes(thumpBmp, true);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, prefixed with "smimg", makes each request's
        // transaction id distinct.
        req.transaction = "smimg" + Long.toString(System.currentTimeMillis()); // transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = flag;

        // wxApi must already be set by initWeChat; a call before initSdks dereferences null.
        return wxApi.sendReq(req);
    }

    /**
     * Runs on a new thread because the thumbnail is downloaded from imageUrl. With showTimestamp,
     * "page?id=3" becomes "page?id=3&timestamp=<seconds>&scene=1" for flag 1, and "page" becomes
     * "page?timestamp=<seconds>&scene=1". The title is used as both title and description.
     */
    public void shareWebpage(final String imageUrl, final String title, final String pageUrl, final int flag, final boolean showTimestamp) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String realPageUrl = pageUrl;
                    WXWebpageObject webpage = new WXWebpageObject();

                    if (showTimestamp) {
                        int start = realPageUrl.indexOf("?");
                        if (start >= 0) {
                            realPageUrl += "&timestamp=" + System.currentTimeMillis() / 1000 + "&scene=" + flag;
                        } else {
                            realPageUrl += "?timestamp=" + System.currentTimeMillis() / 1000 + "&scene=" + flag;
                        }
                    }
                    webpage.webpageUrl = realPageUrl;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = title;

                    // The thumbnail is optional. A failed download only prints the IOException,
                    // and the page is still shared without a thumbnail.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        Bitmap bmp = null;
                        try {
                            bmp = BitmapFactory.decodeStream(new URL(imageUrl).openStream());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (bmp != null) {
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 50, 50, true);
                            // The full-size download is recycled once the 50x50 thumbnail has been
                            // made from it.
                            bmp.recycle();
                            msg.thumbData = AppUtils.bitmapToPngBytes(thumbBmp, true);
                        }
                    }

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Unlike shareImageToWx, the transaction id here is the bare millisecond time.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = flag;
                    // The result of sendReq is not used, and any exception in this thread drops
                    // the share silently.
                    wxApi.sendReq(req);
                } catch (Exception e) {
                }
            }
        }).start();
    }

}
