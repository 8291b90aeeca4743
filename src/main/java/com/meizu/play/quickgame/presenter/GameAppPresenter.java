/*
 * Runs one game screen for its host Activity. The constructor reads the game item, test flag,
 * package name and version from the launch Intent, or from the Bundle that saveState wrote.
 * start() then either passes the item straight to the view in test mode, or has GamePackageManager
 * download and unzip the package before telling the view to start the game. loadCocosSo fetches
 * the engine library through JsbHotPlugCallback, which reports back through notifyLoadStatus to
 * the registered SoLoadListener. Activity start and stop time each foreground session, report it
 * to UsageRecorder and add it to a stored all-games total, which checkAddicted compares against
 * the limits that buildAddictedLimit built. The token, package name, engine and version fields are
 * static, so they are shared across instances, and the host must be an AppActivity because several
 * methods cast to it.
 */
package com.meizu.play.quickgame.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.meizu.play.quickgame.CocosSoDownloader;
import com.meizu.play.quickgame.CocosUtil;
import com.meizu.play.quickgame.activity.AppActivity;
import com.meizu.play.quickgame.activity.SoLoadListener;
import com.meizu.play.quickgame.bean.AddictedBean;
import com.meizu.play.quickgame.bean.AddictedLimitInfo;
import com.meizu.play.quickgame.bean.GameTimeInfo;
import com.meizu.play.quickgame.bean.QuickGameBean;
import com.meizu.play.quickgame.bean.SaasUserInfo;
import com.meizu.play.quickgame.download.GamePackageManager;
import com.meizu.play.quickgame.view.GameAppView;
import com.meizu.play.quickgame.utils.DeviceDateUtils;
import com.meizu.play.quickgame.utils.FileUtils2;
import com.meizu.play.quickgame.utils.SharedPreferenceUtils;
import com.meizu.play.quickgame.utils.UsageRecorder;
import com.meizu.play.quickgame.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.cocos2dx.lib.Cocos2dxHelper;

public class GameAppPresenter {

    public final static String ACTION_SO_DOWNLOADING = "com.saas.quickgame.action_so_downloading";
    public final static String KEY_HOT_IS_DOWNLOADING = "hotSoDownloading";

    /**
     * Preference key for the stored library version; JsbHotPlugCallback reads the same literal,
     * "hotSoVersion", directly.
     */
    public final static String KEY_HOT_SO = "hotSoVersion";
    /**
     * Preference key for the version string that checkIfUseHotPlugSo compares.
     */
    private final static String KEY_HOT_JSB = "hotJsbVersion";


    public final static String EXTRA_APP = "EXTRA_APP";
    public static final String EXTRA_LAUNCH_ENTRY = "EXTRA_LAUNCH_ENTRY";
    private final static String EXTRA_VERSION = "EXTRA_VERSION";
    private final static String EXTRA_SOURCE = "EXTRA_SOURCE";

    private final static String EXTRA_PATH = "EXTRA_PATH";
    private static final String TAG = "GameAppPresenter";

    private final static String EXTRA_URL = "EXTRA_URL";
    /**
     * Engine name and version are set statically; set the name before the version, because
     * setGameEngineVersion reads the name to compute ENGINE_USE_PT_Y.
     */
    private static String ENGINE_NAME = "UNKNOW";
    private static String ENGINE_NAME_VERSION = "";
    /**
     * True only when the engine name is exactly "cocos" and the version ranks above 2.1.0; it is
     * recomputed on each setGameEngineVersion call.
     */
    public static boolean ENGINE_USE_PT_Y;

    /**
     * Static, so getCacheToken and getGamePackageName work without an instance, and the last
     * constructor or setter call wins across all presenters.
     */
    private static String mToken;
    private static String mPackageName;
    /**
     * The game to launch, taken from the Intent or the saved state; when it is null, start() skips
     * the package step.
     */
    private QuickGameBean mGameItemBean;final Activity mActivity;
    private boolean mDebugEnable;
    private String mCallingPackage;
    private String mSource2;
    private int mLastRedPack;
    private int mLastPoint;
    private String mWebViewUrl;
    private int mGameVersion;
    private String mGamePath;
    private boolean mOpenScale;
    private boolean mGameLoadError;
    private String mLaunchMode;
    private Map<String, String> mSourceExtra;
    private int mDesignWidth;
    private int mDesignHeight;
    private String gameIcon;
    /**
     * Version code from the last successful library query; JsbHotPlugCallback writes it and
     * compares it with the version stored in preferences.
     */
    int mJsbHotPlugVersionName;
    private final static String KEY_TOTAL_USE_TIME = "total_use_time";
    private static int sSaasSdkVersion;
    private static int sPlatformVersion;
    /**
     * Set by setMinPlatFormVersion, which falls back to 1050 when the string is not an integer.
     */
    public static int mMinPlatFormVersion;
    private static String sSaasAppId;
    private AddictedLimitInfo mAddictedLimitInfo;
    /**
     * Elapsed-realtime value at the last onActivityStart; session length is measured from it, so
     * changes to the wall clock do not affect it.
     */
    private long mStartRealTime;
    private SoLoadListener mSoLoadListener;
    /**
     * Wall-clock time at the last onActivityStart; it stays -1 until then, so the load and destroy
     * reports send 0 ms before the first start.
     */
    private long mStartTime = -1;
    /**
     * Only read here: onActivityStart uses it to trigger a report, and when it is false
     * onGameDestroy records a load outcome.
     */
    public boolean mIsGameStart = false;
    public static boolean mIsTest; // for test,ignore app offline state

    final GameAppView mIGameAppView;

    /**
     * Both branches read the same four values: a first launch reads the Intent extras, and a
     * recreation after the process was killed reads the Bundle written by saveState.
     */
    public GameAppPresenter(Activity activity, GameAppView iGameAppView, Intent intent, Bundle savedInstanceState) {
        mActivity = activity;
        mIGameAppView = iGameAppView;
        if (savedInstanceState == null) {
            //该Activity第一次被创建
            mGameItemBean = (QuickGameBean) intent.getSerializableExtra("key_game_item");
            mIsTest = intent.getBooleanExtra("isTest", false);
            mPackageName = intent.getStringExtra(EXTRA_APP);
            mGameVersion = intent.getIntExtra(EXTRA_VERSION, 0);
        } else {
            //该Activity是被系统杀死后重新创建
            mGameItemBean = (QuickGameBean) savedInstanceState.getSerializable("key_game_item");
            mIsTest = savedInstanceState.getBoolean("isTest");
            mPackageName = savedInstanceState.getString(EXTRA_APP);
            mGameVersion = savedInstanceState.getInt(EXTRA_VERSION);
        }

        Utils.log(TAG, "Creator GameAppPresenter mPackageName =" + mPackageName
        + "mGameVersion ="+mGameVersion+"mIsTest ="+mIsTest +"path = ");

        // Passes the package name into the Cocos helper so engine-side code sees the same game;
        // the value is passed as read, even when null.
        Cocos2dxHelper.setQuickGamePackageName(mPackageName);

    }

    /**
     * Prefers a jsb-builtin.js in the app files directory only when that file exists and
     * Utils.isExceedCurrentVersion returns a positive value for the stored version string;
     * otherwise it chooses the bundled copy.
     */
    private boolean checkIfUseHotPlugSo() {
        String path = mActivity.getApplication().getFilesDir().getPath() + File.separator;
        Utils.log("GamePackageUtils", "getGameMainPath path =" + path);

        String jsbFilePath = path + "jsb-builtin.js";
        Utils.log("GamePackageUtils", "getJsbFilePath path =" + jsbFilePath);
        Utils.log("GamePackageUtils", "getJsbFilePath path =" + jsbFilePath);

        if (FileUtils2.isFileExists(jsbFilePath)) {
            //本地jsb-builtin.js文件存在
            String hotJsbVersion = SharedPreferenceUtils.getPackageString(mActivity.getApplication(), KEY_HOT_JSB);
            Utils.log(TAG, "JsbFileExist hotjsbVersion =" + hotJsbVersion);
            int currentVersionName = Utils.isExceedCurrentVersion(hotJsbVersion);
            if (currentVersionName > 0) {
                Utils.log(TAG, "JsbHotPlug version is bigger than local version use hot plug jsb");
                return true;
            } else {
                Utils.log(TAG, "JsbHotPlug version is smaller than local version use local jsb");
                return false;
            }
        } else {
            Utils.log(TAG, "JsbHotPlug is not exist use local jsb");
            return false;
        }


    }


    /**
     * Every library-load outcome passes through here: success calls onSoReady and failure passes
     * msg to onSoDownloadError. If loadCocosSo has not registered a listener, the result is only
     * logged.
     */
    final void notifyLoadStatus(boolean success, String msg) {
        Utils.log(TAG, "notifyLoadStatus success =" + success + "msg =" + msg);
        if (mSoLoadListener != null) {
            if (success) {
                mSoLoadListener.onSoReady();
            } else {
                mSoLoadListener.onSoDownloadError(msg);
            }
        }
    }

    /**
     * Test mode returns right after handing the item to the view, so it skips the package step,
     * the preference write and the start report. Outside test mode, a null item skips only the
     * package step.
     */
    public void start() {
        Utils.log(TAG, "#######Welcome to MeizuQuick GamelibbrarySdk libVereion =" + "3.0.5" + "mGameItemBean =" + mGameItemBean);
        if (mIsTest) {
            //测试入口，忽略游戏上下架
            if (mGameItemBean != null) {
                mIGameAppView.startGame(mGameItemBean);
            }
            return;
        }
        if (mGameItemBean != null) {
            enterGame(mGameItemBean); //解压相关
        } else {
        Utils.log(TAG, "First start mGameItemBean is null");
        }

        SharedPreferenceUtils.setPackageName(mPackageName);

        // mCallingPackage and mSource2 come from setCallingPackage; if that has not run before
        // start(), both are sent as null.
        UsageRecorder.getInstance(mActivity.getApplication()).actionGameStart(mPackageName, mCallingPackage, mSource2, ((AppActivity) mActivity).getCallingSourcePath(), true);

    }


    /**
     * Chooses which record to compare with the duration limit: anaType 1 uses the per-game record
     * and anaType 2 the all-games total. Any other type, a null record or a time below the limit
     * falls through to result 0, which shows nothing. Example: a limit of 3600 and a total of 3600
     * gives result 2, because the test is >=.
     */
    private void checkDurationByAnaType(GameTimeInfo gameTimeInfo, GameTimeInfo gameTotalTimeInfo) {
        if (mAddictedLimitInfo == null) {
            Utils.log(TAG, "checkIfAddictedByDuration fail mAddictedLimitInfo is null");
            return;
        }
        int durationLimit = mAddictedLimitInfo.getDuration();
        Utils.log(TAG, "checkIfAddictedByDuration  durationLimit =" + durationLimit);
        if (mAddictedLimitInfo.getAnaType() == 1) {
            //按单机考虑，针对具体游戏设置超时时间
            if (gameTimeInfo != null) {
                if (gameTimeInfo.getUseTime() >= durationLimit) {
                    sendCheckAddictedResult(2);
                    return;
                }
            }
        } else if (mAddictedLimitInfo.getAnaType() == 2) {
            //按所有游戏累计时间考虑
            if (gameTotalTimeInfo != null) {
                if (gameTotalTimeInfo.getUseTime() >= durationLimit) {
                    sendCheckAddictedResult(2);
                    return;
                }
            }
        }

        // Every case that did not return early ends here; result 0 only logs.
        sendCheckAddictedResult(0);


    }

    /**
     * Compares the hour only, from startHour inclusive to endHour exclusive; the minute limits are
     * not checked. Example: with start 22 and end 24, at 23:40 hour 23 matches and the dialog
     * shows msg1, while at 21:59 hour 21 does not match.
     */
    private boolean checkIfAddictedByArea() {
        if (mAddictedLimitInfo == null) {
            Utils.log(TAG, "checkIfAddictedByArea fail mAddictedLimitInfo is null");
            return false;
        }
        int currentHour = DeviceDateUtils.getCurrentHour();
        Utils.log(TAG, "checkIfAddictedByArea currentHour =" + currentHour + " currentMin =" + DeviceDateUtils.getCurrentMinute()
                + " 限制开始时间 =" + mAddictedLimitInfo.getStartHour() + "限制结束时间 =" + mAddictedLimitInfo.getEndHour());
        if (currentHour >= mAddictedLimitInfo.getStartHour() && currentHour < mAddictedLimitInfo.getEndHour()) {
            //在限制的时间段内
            sendCheckAddictedResult(1);
            return  true;
        } else {
            Utils.log(TAG, "不在限制时间段内");
            return false;
        }
    }

    /**
     * Maps a result code to dialog text: 1 uses msg1 for the time-window limit and 2 uses msg2 for
     * the duration limit. Any other code returns after logging, so a dialog appears only for 1 or
     * 2.
     */
    private void sendCheckAddictedResult(int result) {

        if (mAddictedLimitInfo == null) {
            Utils.log(TAG, "没有得到时长限制数据，没有触发防沉迷");
            return;
        }
        String msg = "";
        switch (result) {
            case 1:
                //区间超时提示
                msg = mAddictedLimitInfo.getMsg1();
                Utils.log(TAG, "检查超时结果：触发区间限制");
                break;
            case 2:
                //时长超时
                msg = mAddictedLimitInfo.getMsg2();
                Utils.log(TAG, "检查超时结果：超时累计时间 durationLimit =" + mAddictedLimitInfo.getDuration());
                break;
            // Case 0 has no break and falls through to default, so both return without showing a
            // dialog.
            case 0:
                //继续游戏
            default:
                //不限制
                Utils.log(TAG, "检查防沉迷结果，没有触发防沉迷");
                return;
        }

        mIGameAppView.showAddictedDialog(msg);

    }

    /**
     * When usage display is on, markUseTime(0) first refreshes the stored total without adding
     * time, including a rollover if the day has changed, so the read that follows sees today's
     * figure. The per-game record passed on is null, so only the all-games total (anaType 2) can
     * produce result 2.
     */
    private void checkIfAddictedByDuration() {
        markUseTime(0);
        GameTimeInfo gameTimeInfo = null;
        GameTimeInfo gameTotalTimeInfo = getTotalGameTimeInfo();
        Utils.log(TAG, "checkIfAddictedByDuration  gameTimeInfo =" + gameTimeInfo + "  gameTotalTimeInfo =" + gameTotalTimeInfo);

        checkDurationByAnaType(gameTimeInfo, gameTotalTimeInfo);
    }



    /**
     * The callback holds this presenter, so the request's result reaches notifyLoadStatus and from
     * there the listener.
     */
    private void downloadCocosSo(boolean isNeedNotify) {
        new CocosSoDownloader(mActivity, isNeedNotify).request(new JsbHotPlugCallback(this, isNeedNotify));


    }


    /**
     * 解压游戏资源
     **/
    private void enterGame(QuickGameBean gameItem) {
        Utils.log(TAG, "enterGame mGameItemBean =" + gameItem);

        String packageUrl = gameItem.getUrl();
        Utils.log(TAG, "enterGame mGameItemBean =" + gameItem);
        // These callbacks drive the view: progress updates it, a finished download puts it into
        // unzip state, and a successful unzip starts the game from the field mGameItemBean, which
        // is what start() passes in as gameItem. Both unzip failure and general failure go to
        // unZipFail; unzip failure passes an empty message.
        GamePackageManager packageManager = new GamePackageManager(mActivity.getApplication(), packageUrl, gameItem.getPackageName(), new GamePackageManager.DownloadCallback() {
            @Override
            public void onDownloadStart() {
                Utils.log(TAG, "onStartDownload");
            }

            @Override
            public void updateProgress(int progress) {
                mIGameAppView.updateProgress(progress);
            }

            @Override
            public void onDownloadFinish() {
                Utils.log(TAG, "onFinishDownload");
                mIGameAppView.startUnZip();
            }

            @Override
            public void onUnzipSuccess(String unZipPath) {
                Utils.log(TAG, "unZipSuccess outputDir =" + unZipPath);
                mIGameAppView.unZipSuccess();
                mIGameAppView.startGame(mGameItemBean);
            }

            @Override
            public void onUnzipFail() {
                Utils.log(TAG, "unZipFail");
                mIGameAppView.unZipFail("");
            }

            @Override
            public void onFail(String msg) {
                Utils.log(TAG, "onFail errorInfo =" + msg);
                mIGameAppView.unZipFail(msg);
            }
        });

        // Checks three states in order: a package that needs downloading starts the download, and
        // onDownloadFinish later switches the view to unzip state. A package that needs only
        // unzipping shows the unzip state first, then unzips. A ready package starts at once.
        if (packageManager.needsDownload()) {
            Utils.log(TAG, "isNeedDownload startDownload");
            packageManager.startDownload();
        } else if (packageManager.needsUnzip()) {
            Utils.log(TAG, "isNeedUnZip start unzip");
            mIGameAppView.startUnZip();
            packageManager.unzip();
        } else {
            Utils.log(TAG, "game package ready,showGameView");
            mIGameAppView.startGame(mGameItemBean);
        }
    }


    public void setDesignWidth(int designWidth) {
        mDesignWidth = designWidth;
    }

    /**
     * Returns 0 unless setOpenScale turned scaling on, so callers can read 0 as no scaling; the
     * stored width is kept either way.
     */
    public int getDesignWidth() {
        return mOpenScale ? mDesignWidth: 0;
    }

    public void setDesignHeight(int designHeight) {
        mDesignHeight = designHeight;
    }

    public int getDesignHeight() { return mOpenScale ? mDesignHeight: 0;}

    public void setLaunchMode(String launchMode) {
        mLaunchMode = launchMode;
    }

    public void setOpenScale(boolean openScale) {
        Utils.log(TAG, "setOpenScale openScale =" + openScale);
        mOpenScale = openScale;
    }

    /**
     * Registers the listener before sending the request, so the result of this request reaches it;
     * a later call replaces the listener. A null notifyProgress throws when it is unboxed to
     * downloadCocosSo's boolean.
     */
    public void loadCocosSo(Boolean notifyProgress, SoLoadListener listener) {
        mSoLoadListener = listener;
        downloadCocosSo(notifyProgress);

    }

    /**
     * Passes only the game path and the debug flag; call setGamePath and enableDebug first, or a
     * null path and a false flag are passed.
     */
    public void setPathInternal() {
        CocosUtil.setPaths("", mGamePath, "", "", mDebugEnable);
    }


    /**
     * The path is stored before it is checked, so even a rejected empty path stays in mGamePath.
     * An empty path is accepted only in web launch mode, so setLaunchMode must run first.
     */
    public void setGamePath(@NonNull String path) {
        mGamePath = path;
        Utils.log(TAG, "setGamePath mGamePath =" + mGamePath);
        if (TextUtils.isEmpty(path) && !isUserWebView()) {
            throw new RuntimeException("game path should not be empty!");
        }

    }

    private String getSource2() {
        return mSource2;
    }







    public String getGameIcon() {
        if (mGameItemBean != null) {
            return mGameItemBean.getIcon();
        }
        return "";
    }

    /**
     * Falls back to portrait when no game item has been set.
     */
    public String getOrientation() {
        if (mGameItemBean != null) {
            return mGameItemBean.getOrientation();
        }
        return "portrait";
    }

    /*
            *游戏引擎相关
             */
    public static void setGameEngine(String engine) {
        ENGINE_NAME = engine;
    }

    /**
     * Example: with the name "cocos", version "2.2.0" sets ENGINE_USE_PT_Y to true if
     * compareAppVersion ranks it above "2.1.0"; "2.1.0" itself gives false, because the test is
     * strictly greater.
     */
    public static void setGameEngineVersion(String version) {
        Utils.log(TAG, "setGameEngineVersion version =" + version);
        ENGINE_NAME_VERSION = version;
        ENGINE_USE_PT_Y = "cocos".equals(ENGINE_NAME) && Utils.compareAppVersion(version, "2.1.0") > 0;
    }

    public static String getGameEngineName() {
        return ENGINE_NAME;
    }

    public static String getGameEngineVersion() {
        return ENGINE_NAME_VERSION;
    }


    public void doTaskReport(int action, int task) {

    }




    /**
     * Reads both clocks each time the Activity comes to the foreground: the wall-clock time feeds
     * the load and destroy reports, and the elapsed-realtime value measures the session in
     * onActivityStop.
     */
    public void onActivityStart() {
        mStartTime = System.currentTimeMillis();
        mStartRealTime = SystemClock.elapsedRealtime();
        Utils.log(TAG, "onActivityStart mStartTime =" + mStartTime);
        if (mIsGameStart) {
            Utils.log(TAG, "游戏进入前台,查询积分和红包");
            doTaskReport(0,0);
        }



    }

    private static GameTimeInfo getGameTimeInfoByPackage() {
        return null;
    }

    /**
     * Reads the JSON total stored under the app-level key; missing storage and unparsable JSON
     * both give null, which callers treat as no record yet.
     */
    private GameTimeInfo getTotalGameTimeInfo() {
        GameTimeInfo gameTotalTimeInfo = null;
        Utils.log(TAG, "getTotalGameTimeInfo packageName =" + mPackageName + " total");
        String totalUseInfo = SharedPreferenceUtils.getGlobalString(mActivity.getApplicationContext(), getTotalUserTimeKey());
        if (!TextUtils.isEmpty(totalUseInfo)) {
            try {
                gameTotalTimeInfo = new Gson().fromJson(totalUseInfo, GameTimeInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                gameTotalTimeInfo = null;
            }
        }
        return gameTotalTimeInfo;
    }

    /**
     * The key uses the host app's package name, not the game's, so one total covers every game
     * played in this app.
     */
    private String getTotalUserTimeKey() {
        return KEY_TOTAL_USE_TIME + "_" + mActivity.getApplication().getPackageName();
    }

    /**
     * Does nothing unless the AppActivity turns usage display on. Otherwise it adds useTime, in
     * ms, to the stored all-games total and writes the total back as JSON; the per-game record is
     * not stored.
     */
    private void markUseTime(long useTime) {
        if (!((AppActivity) mActivity).isShowUsingTime()) {
            Utils.log(TAG, "isShowUsingTime false 不记录时间");
            return;
        }
        SaasUserInfo userInfo = ((AppActivity) mActivity).getUserInfo();
        Utils.log(TAG, "markUseTime useTime =" + useTime + "userInfo =" + userInfo);
        GameTimeInfo gameTimeInfo = null;
        //保存游戏总时间
        GameTimeInfo gameTotleTimeInfo = getTotalGameTimeInfo();
        // Starting from null, this builds a new record that holds only this call's seconds, and
        // that record is only logged.
        gameTimeInfo = updateGameTimeInfo(useTime, userInfo, gameTimeInfo);
        gameTotleTimeInfo = updateGameTimeInfo(useTime, userInfo, gameTotleTimeInfo);
        Utils.log(TAG, "markUseTime gameTimeInfo =" + gameTimeInfo + "gameTotleTimeInfo =" + gameTotleTimeInfo);
        SharedPreferenceUtils.putStringWithMode(mActivity.getApplicationContext(), getTotalUserTimeKey(), new Gson().toJson(gameTotleTimeInfo), 4);
    }

    /**
     * Converts ms to whole seconds and merges them into the record. A null record becomes a new
     * one stamped with both clocks, a record from the same day adds the seconds, and a record from
     * an earlier day is reset as shown below. Example: 3500 ms becomes 3 s, and a stored 120
     * becomes 123.
     */
    private GameTimeInfo updateGameTimeInfo(long useTime, SaasUserInfo userInfo, GameTimeInfo gameTimeInfo) {
        //当前游戏使用时间
        long currentUseTime = useTime / 1000;
        Utils.log(TAG, "updateGameTimeInfo currentUseTime =" + currentUseTime + "gameTimeInfo =" + gameTimeInfo + "DateUtils.getCurrentMinuteOfDay() =" + DeviceDateUtils.getCurrentMinuteOfDay());
        if (gameTimeInfo == null) {
            //第一次记录游戏使用时间，新建游戏时间纪录
            Utils.log(TAG, "第一次记录时间 useTime =" + useTime);
            gameTimeInfo = new GameTimeInfo(currentUseTime, System.currentTimeMillis(), SystemClock.elapsedRealtime());
        } else {
            //非第一次记录游戏使用时间，进行累计游戏时间
            long lastUseTime = gameTimeInfo.getUseTime();
            Utils.log(TAG, "已经使用时间 lastUseTime min =" + (lastUseTime));
            // On a day rollover the cases are checked in order. A session longer than
            // getCurrentMinuteOfDay() * 60 seconds is capped to that (at 30, 5400 s becomes 1800).
            // An elapsed realtime not past the stored value counts as a reboot. Clocks that agree
            // within 10000 ms mean a real new day. Any other case keeps the old total.
            if (DeviceDateUtils.isSameDay(gameTimeInfo.getStartTimeStamp(), TimeZone.getDefault()) == false) {
                Utils.log(TAG, "请求已超过一日，更新使用游戏时长数据 DateUtils.getCurrentMinuteOfDay() =" + DeviceDateUtils.getCurrentMinuteOfDay());
                //该缓存时间已经过时了
                if (currentUseTime > DeviceDateUtils.getCurrentMinuteOfDay() * 60) {
                    //使用时间超过1天也只能记录一天
                    gameTimeInfo.setUseTime(DeviceDateUtils.getCurrentMinuteOfDay() * 60);
                } else if (SystemClock.elapsedRealtime() <= gameTimeInfo.getBootTimeStamp()) {
                    //重启过手机，无法计算准确时间
                    Utils.log(TAG, "重启过手机，无法计算准确时间 useTime=" + currentUseTime);
                    // Elapsed realtime restarts after a reboot, so the gap cannot be measured and
                    // only this session's seconds are kept.
                    gameTimeInfo.setUseTime(currentUseTime);
                } else if (Math.abs(SystemClock.elapsedRealtime() - gameTimeInfo.getBootTimeStamp() - (System.currentTimeMillis() - gameTimeInfo.getStartTimeStamp())) <= 10000)
                {
                    //第二天了，重新计算时间
                    Utils.log(TAG, "第二天了，重新计算时间，useTime=" + currentUseTime);
                    // Both clocks advanced by about the same amount (within 10 s), so the date
                    // change is real and the count restarts with this session.
                    gameTimeInfo.setUseTime(currentUseTime);
                } else {
                    //用户自己修改了系统时间
                    Utils.log(TAG, "用户自己修改了系统时间，不予理会 useTime =" + (lastUseTime + currentUseTime));
                    // The clocks differ by more than 10 s, so yesterday's total is kept and this
                    // session is added to it, e.g. 600 + 30 = 630.
                    currentUseTime += lastUseTime;
                    gameTimeInfo.setUseTime(currentUseTime);
                    gameTimeInfo.setStartTimeStamp(System.currentTimeMillis());
                    gameTimeInfo.setBootTimeStamp(SystemClock.elapsedRealtime());
                }
            } else {
                //累加时间
                currentUseTime += lastUseTime;
                gameTimeInfo.setUseTime(currentUseTime);
            }

            // Every existing record is restamped with the current clocks, so the next rollover
            // check and the 10 s comparison measure from this point.
            gameTimeInfo.setStartTimeStamp(System.currentTimeMillis());
            gameTimeInfo.setBootTimeStamp(SystemClock.elapsedRealtime());
        }

        // With a known user, the name and id are refreshed; a null user leaves whatever the record
        // already held.
        if (userInfo != null) {
            gameTimeInfo.setUserName(userInfo.getNickname());
            gameTimeInfo.setUserId(userInfo.getUserId());
        }
        return gameTimeInfo;
    }

    /**
     * Measures with elapsed realtime, so changes to the wall clock do not skew it. Without an
     * earlier onActivityStart, mStartRealTime is 0, useTime stays 0, and nothing is reported or
     * stored.
     */
    public void onActivityStop() {
        long useTime = 0;
        Utils.log(TAG, "onActivityStop mStartRealTime =" + mStartRealTime + " mStartTime=" + mStartTime);
        if (mStartRealTime > 0) {
            useTime = SystemClock.elapsedRealtime() - mStartRealTime;
        }
        Utils.log(TAG, "onActivityStop useTime =" + useTime);
        if (useTime > 0) {
            UsageRecorder.getInstance(mActivity.getApplication())
                    .actionGameUseDuration(mPackageName, mCallingPackage, ((AppActivity) mActivity).getCallingSourcePath(), String
                            .valueOf(mGameVersion), useTime);
            // Stored after reporting; markUseTime converts the ms to seconds.
            markUseTime(useTime);
        }

    }

    public void setSourceExtra(Map<String, String> sourceExtra) {
        mSourceExtra = sourceExtra;
    }

    public void onGameReady() {
        Utils.log(TAG, "onGameReady");

    }

    /**
     * Sets the flag so that a later onGameDestroy reports action 2 rather than 3, and reports now
     * with action 2 and the ms since the last activity start.
     */
    public void onGameLoadError() {
        Utils.log(TAG, "onGameLoadError");
        mGameLoadError = true;
        long useTime = 0L;
        if (mStartTime > 0) {
            useTime = System.currentTimeMillis() - mStartTime;
        }
        Utils.log(TAG, "onGameLoadError useTime =" + useTime);
        UsageRecorder.getInstance(this.mActivity.getApplication())
                .actionGameDownload(mPackageName, ((AppActivity) mActivity).getCallingSourcePath(), useTime, 2);
    }

    /**
     * Reports a load outcome only if mIsGameStart is still false: 2 if onGameLoadError ran
     * earlier, otherwise 3. useTime is 0 if onActivityStart never ran.
     */
    public void onGameDestroy() {
        long useTime = 0;
        if (mStartTime > 0) {
            useTime = System.currentTimeMillis() - mStartTime;
        }
        Utils.log(TAG, "onGameDestroy useTime =" + useTime);
        if (mIsGameStart == false) {
            //游戏没有拉起，进行游戏拉取状态记录
            int action = mGameLoadError ? 2 : 3;
            UsageRecorder.getInstance(mActivity.getApplication()).actionGameDownload(mPackageName, ((AppActivity) mActivity).getCallingSourcePath(), useTime, action);
        }

    }

    /**
     * Sends two reports: the load-finish event, and a download record with action 1 and the ms
     * since the last onActivityStart.
     */
    public void loadFinish() {
        UsageRecorder.getInstance(mActivity.getApplication())
                .actionGameLoadFinish(mPackageName, mCallingPackage, mSource2, ((AppActivity) mActivity).getCallingSourcePath());
        long useTime = 0L;
        if (mStartTime > 0) {
            useTime = System.currentTimeMillis() - mStartTime;
        }

        Utils.log(TAG, "loadFinish start mGameItemBean useTime =" + useTime);
        UsageRecorder.getInstance(mActivity.getApplication())
                .actionGameDownload(mPackageName, ((AppActivity) mActivity).getCallingSourcePath(), useTime, 1);


    }


    public void setUrl(String url) {
        mWebViewUrl = url;
    }

    public String getWebViewUrl() {
        return mWebViewUrl;
    }

    public String getGamePath() {
        // Adds a trailing separator if one is missing, e.g. "/data/game" becomes "/data/game/"; it
        // throws NullPointerException if setGamePath was never called.
        return !mGamePath.endsWith(File.separator) ? mGamePath + File.separator : mGamePath;
    }

    /**
     * Splits on underscores and keeps the first two parts. "pkg_src" gives "pkg" and "src", and
     * "a_b_c" gives "a" and "b", dropping "c". "pkg_" has its trailing empty part dropped by
     * split, so it stays whole with an empty source. Null or empty input gives two empty strings.
     */
    public void setCallingPackage(String callingPackage) {
        mCallingPackage = "";
        mSource2 = "";
        if (!TextUtils.isEmpty(callingPackage)) {
            String[] callingInfo = callingPackage.split("_");
            if (callingInfo.length > 1) {
                mCallingPackage = callingInfo[0];
                mSource2 = callingInfo[1];
            } else {
                mCallingPackage = callingPackage;
                mSource2 = "";
            }
        }

    }

    public void setGameItemBean(QuickGameBean gameItemBean) {
        mGameItemBean = gameItemBean;
    }

    public static void updateToken(String token) {
        Utils.log(TAG, "updateToken token isEmpty =" + TextUtils.isEmpty(token));
        mToken = token;
    }

    public static String getCacheToken() {
        Utils.log(TAG, "getCacheToken token isEmpty =" + TextUtils.isEmpty(mToken));
        return mToken;
    }

    /**
     * Integer.parseInt throws on null or non-numeric input, which is caught, so "1100" gives 1100
     * while "abc" or null gives 1050.
     */
    public static void setMinPlatFormVersion(String version) {
        Utils.log(TAG, "setMinPlatFormVersion mMinPlatFormVersion");
        int versionCode = 0;
        try {
            versionCode = Integer.parseInt(version);
        } catch (Exception e) {
            e.printStackTrace();
            versionCode = 1050; //默认版本号
        }
        mMinPlatFormVersion = versionCode;
    }

    public static int getMinPlatFormVersion() {
        Utils.log(TAG, "getMinPlatFormVersion mMinPlatFormVersion =" + mMinPlatFormVersion);
        return mMinPlatFormVersion;
    }

    public static String getGamePackageName() {
        Utils.log(TAG, "getPackageName mPackageName =" + mPackageName);
        return mPackageName;
    }

    public String getPackageName() {
        Utils.log(TAG, "getPackageName mPackageName =" + mPackageName);
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        Utils.log(TAG, "setPackageName packageName =" + packageName);
        mPackageName = packageName;
    }

    public int getGameVersion() {
        return mGameVersion;
    }

    public void setGameVersion(int gameVersion) {
        mGameVersion = gameVersion;
    }

    /**
     * Writes the same four keys that the constructor reads back, copying them from the launch
     * Intent rather than from the current fields, so a restore gets the original launch values.
     */
    public void saveState(Intent intent, Bundle outState) {
        outState.putSerializable("key_game_item", intent.getSerializableExtra("key_game_item"));
        outState.putBoolean("isTest", intent.getBooleanExtra("isTest", false));
        outState.putString(EXTRA_APP, intent.getStringExtra(EXTRA_APP));
        outState.putInt(EXTRA_VERSION, intent.getIntExtra(EXTRA_VERSION, 0));
    }

    public static void setSdkVersionParam(int saasSdkVersion, int playformVersion, String saasAppId) {
        sSaasSdkVersion = saasSdkVersion;
        sPlatformVersion = playformVersion;
        sSaasAppId = saasAppId;
    }

    public static int getPlatformVersion() {
        return sPlatformVersion;
    }

    public int getPlatFormVersion() {
        mActivity.getApplicationContext();
        int platformVersion = getPlatformVersion();
        Utils.log(TAG, "getPlatFormVersion =" + platformVersion);
        return platformVersion;
    }

    /**
     * In test mode this getter and getSaasSdkVersion ignore the stored values and return fixed
     * ones: "123" and 0.
     */
    public static String getSaasAppId() {
        if (mIsTest) {
            return "123";
        }
        return sSaasAppId;
    }

    public static int getSaasSdkVersion() {
        if (mIsTest) {
            return 0;
        }
        return sSaasSdkVersion;
    }

    public void enableDebug(boolean enableDebug) {
        // Test mode turns debug on whatever the argument is.
        mDebugEnable = mIsTest ? true : enableDebug;
    }

    public boolean isEnableDebug() {
        return mDebugEnable;
    }

    public boolean getOpenScale() {
        return mOpenScale;
    }

    /**
     * Only the exact, case-sensitive mode "web" counts; null or any other value gives false.
     */
    public boolean isUserWebView() {
        Utils.log(TAG, "isUserWebView mLaunchMode =" + mLaunchMode);
        if ("web".equals(mLaunchMode)) {
            return true;
        }
        return false;
    }

    public String getLaunchMode() {
        return mLaunchMode;
    }


    /**
     * Each call builds new limits. timeType 1 entries fill the hour window and msg1, and timeType
     * 2 entries fill the duration, msg2 and anaType. A later entry of the same type overwrites an
     * earlier one, and timeType ends up as the last recognized entry's. A null or empty list keeps
     * the previous limits.
     */
    public void buildAddictedLimit(List<AddictedBean> addictedBeans) {
        if (addictedBeans == null || addictedBeans.size() <= 0) {
            Utils.logE(TAG, "buildAddictedLimit addictedBeans =" + addictedBeans);
            return;
        }
        mAddictedLimitInfo = new AddictedLimitInfo();
        for (int i = 0; i < addictedBeans.size(); i++) {
            AddictedBean addictedBean = addictedBeans.get(i);
            if (addictedBean.getTimeType() == 1) {
                mAddictedLimitInfo.setStartHour(addictedBean.getStartHour());
                mAddictedLimitInfo.setStartMinute(addictedBean.getStartMinute());
                mAddictedLimitInfo.setEndHour(addictedBean.getEndHour());
                mAddictedLimitInfo.setEndMinute(addictedBean.getEndMinute());
                mAddictedLimitInfo.setTimeType(addictedBean.getTimeType());
                mAddictedLimitInfo.setMsg1(addictedBean.getTip());
            } else if (addictedBean.getTimeType() == 2) {
                mAddictedLimitInfo.setDuration(addictedBean.getDuration());
                mAddictedLimitInfo.setTimeType(addictedBean.getTimeType());
                mAddictedLimitInfo.setMsg2(addictedBean.getTip());
                mAddictedLimitInfo.setAnaType(addictedBean.getAnaType());
            } else {
                Utils.logE(TAG, "unknow  TimeType =" + addictedBean.getTimeType());
            }
        }

        Utils.log(TAG, "buildAddictedLimit finish  mAddictedLimitInfo =" + mAddictedLimitInfo);
    }

    /**
     * The window check runs first and stops here when it shows its dialog; the duration check runs
     * only outside the window, so each call shows at most one dialog.
     */
    public void checkAddicted() {
        Utils.log(TAG, "checkAddicted 开始防沉迷检查");
        if (mAddictedLimitInfo == null) {
            Utils.log(TAG, "checkAddicted fail mAddictedLimitInfo =" + mAddictedLimitInfo);
            return;
        }


        if (checkIfAddictedByArea()) {
            Utils.log(TAG, "checkIfAddictedByArea return");
            return;
        }


        checkIfAddictedByDuration();
    }

    public AddictedLimitInfo getAddictedLimitInfo() {
        return mAddictedLimitInfo;
    }

}
