/*
 * Runs a Cocos quick game full screen. onCreate sets up the window, a presenter, a list of helper
 * objects, an EventBus subscription and a broadcast receiver. Loading then waits for two inputs: a
 * native library marked as loaded (by listener, broadcast or on-disk check) and a JSON game
 * parameter given to setGameParam. Once both are present, startLoadGame copies the parameter into
 * the presenter, and readyToLoadGame and notifyToLoadGame start the load only when the screen
 * matches the game's orientation. If a rotation is needed, the load resumes from
 * onEnterAnimationComplete or onConfigurationChanged. Script requests arrive as EventBus events;
 * answers go back through GameJsBridge callbacks or evalString, and every evalString call is
 * queued with runOnGLThread.
 */
package com.meizu.play.quickgame.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.HttpResponseCache;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.google.gson.Gson;
import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.minigame.sdk.AnimIds;
import com.meizu.minigame.sdk.ColorResIds;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;
import com.meizu.minigame.sdk.StringIds;
import com.meizu.play.quickgame.JumpTargetRequest;
import com.meizu.play.quickgame.GameJsBridge;
import com.meizu.play.quickgame.bean.AdsListBean;
import com.meizu.play.quickgame.bean.GameInfoBean;
import com.meizu.play.quickgame.bean.QuickGameBean;
import com.meizu.play.quickgame.bean.SaasUserInfo;
import com.meizu.play.quickgame.view.GameAppView;
import com.meizu.play.quickgame.helper.UiHelper;
import com.meizu.play.quickgame.helper.BaseHelper;
import com.meizu.play.quickgame.helper.DeviceHelper;
import com.meizu.play.quickgame.helper.FileHelper;
import com.meizu.play.quickgame.helper.NetworkHelper;
import com.meizu.play.quickgame.helper.PermissionHelper;
import com.meizu.play.quickgame.helper.SessionHelper;
import com.meizu.play.quickgame.helper.VibrateHelper;
import com.meizu.play.quickgame.helper.account.AccountHelper;
import com.meizu.play.quickgame.helper.ad.AdHelper;
import com.meizu.play.quickgame.helper.ad.AdvertiseHelper;
import com.meizu.play.quickgame.hybrid.GameWebViewHelper;
import com.meizu.play.quickgame.hybrid.WebViewHelper;
import com.meizu.play.quickgame.imageload.ActivityResultEvent;
import com.meizu.play.quickgame.imageload.GameLifeEvent;
import com.meizu.play.quickgame.imageload.GetNativeVersionEvent;
import com.meizu.play.quickgame.imageload.QuickGameAdEvent;
import com.meizu.play.quickgame.imageload.ShortCutEvent;
import com.meizu.play.quickgame.imageload.ShowDialogEvent;
import com.meizu.play.quickgame.imageload.SurfaceEvent;
import com.meizu.play.quickgame.network.SubscribeCallback;
import com.meizu.play.quickgame.net.entity.HttpResultJump;
import com.meizu.play.quickgame.presenter.GameAppPresenter;
import com.meizu.play.quickgame.utils.DeviceDateUtils;
import com.meizu.play.quickgame.utils.DialogUtils;
import com.meizu.play.quickgame.utils.EmptyMarker;
import com.meizu.play.quickgame.utils.UsageRecorder;
import com.meizu.play.quickgame.utils.Utils;
import com.meizu.play.quickgame.widget.EnvelopeView;
import com.meizu.play.quickgame.widget.GameLoadingStatusView;
import com.meizu.play.quickgame.widget.LoadingStatusView;
import com.meizu.play.quickgame.widget.dialog.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends BaseGameActivity implements GameAppView {
    private static final String TAG = "AppActivity";
    /**
     * Static so the static getLaunchOption can read it. setCallingSourcePath writes it together
     * with mCallingPath, so the value last set by any instance of this activity is the one
     * reported.
     */
    private static String sCallingPath = "";
    /**
     * Byte limit passed to HttpResponseCache.install: 2097152000 = 2000 × 1048576, so the cache
     * may grow to 2000 MiB.
     */
    public static final long HTTP_CACHE_SIZE = 2097152000L;
    public static final String ORIENTATION_LANDSCAPE = "landscape";
    public static final String ORIENTATION_PORTRAIT = "portrait";
    private AdvertiseHelper mAdvertiseHelper;
    private GestureOverlayView mGestureOverlayView;
    /**
     * Holds every helper created in initHelper, so destroyHelper can destroy them all in one pass
     * from onDestroy.
     */
    private ArrayList<BaseHelper> mHelperList = new ArrayList<>();
    private GameAppPresenter mGameAppPresenter;
    /**
     * JSON of a QuickGameBean received through setGameParam. startLoadGame returns at once while
     * this is null or empty.
     */
    private String mParam;
    /**
     * Set by readyToLoadGame while a load is pending. It is cleared by notifyToLoadGame when the
     * load really starts, and by onDestroy. While it is set, another readyToLoadGame call only
     * logs.
     */
    private boolean mReadyGo = false;
    /**
     * Becomes true in onEnterAnimationComplete. Until then readyToLoadGame never requests a
     * rotation itself; the animation callback does it later.
     */
    private boolean mEnterAnimationCompleted = false;
    /**
     * Orientation string taken from the game parameter. orientationIsReady treats null or empty as
     * "any orientation is fine", and setOrientation maps every value except "landscape" to
     * portrait.
     */
    private String mOrientation;
    private WebViewHelper mWebViewHelper;
    private String mCallingPath;
    private Map<String, String> mExtra;
    /**
     * Set and cleared by game-life events. When true, onStart runs the script's show hook and
     * onStop runs its hide hook, respectively.
     */
    private boolean mOpenOnShowListener;
    private boolean mOpenOnHideListener;
    private FrameLayout mAdLayout;
    /**
     * Lets resetSurfaceWH apply only the first sizing event that gets past its switch. onDestroy
     * resets it.
     */
    private boolean mHasInitSurface = false;
    private AccountHelper mAccountHelper;
    private PermissionHelper mPermissionHelper;
    /**
     * Filled by setGameInfo. While it is non-null, startLoadGame leaves the network icon and name
     * alone instead of replacing them with the local ones.
     */
    private GameInfoBean mGameInfoBean;
    private String mIconUrlBySource;
    private GameLoadingStatusView mLoadingStatusView;
    private ViewGroup adContainer;
    private FrameLayout mAdBottomLayout;
    private ScrollView mScrollLayout;
    private EnvelopeView mEnvelopeView;
    private TextView mEnvelopeText;
    private View mEnvelopeOpenView;
    private View mEnvelopeContent;
    private LinearLayout mCoinTvContent;
    private TextView mCoinTvNum;
    private View mCoinView;
    /**
     * Created during construction, which for an activity happens on the main thread, so the
     * task-report runnable posted here also runs on the main thread.
     */
    private Handler mHandler = new Handler();
    private BroadcastReceiver mDownloadReceiver;
    /**
     * Envelope counts last given to setEnvelopeNum. The envelope click reports analytics value 1
     * only when both this and mRedPackOpened are zero.
     */
    private int mRedPack = 0;
    private int mRedPackOpened = 0;
    private boolean mIsRpkLoadSuccess = false;
    /**
     * Must be true before startLoadGame proceeds. It is set by the so listener, by
     * DownloadSoReceiver and by setSoLoadSuccess.
     */
    private boolean mSoLoadSuccess = false;
    /**
     * Built by initTaskRunnable. startTaskReport posts it and stopTaskReport removes it from
     * mHandler.
     */
    private Runnable mRunnable;

    /**
     * 配置接口
     */
    public void setSource() {

    }


    /**
     * Forwards straight to the presenter, so it must only be called after onCreate has created
     * mGameAppPresenter.
     */
    public void setCallingPackage(final String callingPackageName){
        Utils.log(TAG, "setCallingPackage  callingPackageName =" + callingPackageName);
        mGameAppPresenter.setCallingPackage(callingPackageName);
    }

    /**
     * The presenter reads the launch intent, including this "game_path" extra, when onCreate
     * constructs it.
     */
    public static void actionStart(Context context, String gamePath) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.putExtra("game_path",gamePath);
        context.startActivity(intent);
    }
    /**
     * The order of steps matters: the presenter is built before the helpers and the cache thread
     * because both read its package name, and initView runs before initHelper because
     * AdvertiseHelper is handed mAdLayout, which initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utils.log(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // The flags below make the window full screen, resize the layout when the keyboard opens,
        // start with the keyboard hidden and keep the screen on while the game is shown.
        DeviceDateUtils.setImmersiveMode(getWindow());
        adaptCutout();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(LayoutIds.ACTIVITY_APP);
        // The saved state is passed here so the presenter can restore what saveState wrote in
        // onSaveInstanceState.
        mGameAppPresenter = new GameAppPresenter(this, this, getIntent(), savedInstanceState);
        GameJsBridge.attach(this);
        // Installing the cache creates a directory and files, so it runs off the main thread. Any
        // exception is caught and logged inside. It reads the presenter, so it starts after it.
        new Thread() {
            @Override
            public void run() {
                enableHttpResponseCache();
            }
        }.start();

        initView();
        initHelper();
        setSource();
        mGameAppPresenter.start();
        // Registered here and unregistered in onDestroy. From now on the @Subscribe methods below
        // receive game-life, dialog, surface and shortcut events.
        EventBus.getDefault().register(this);
        //注册下载完成后的so加载
        registerDownloadSoReceiver();
        // isAbi64 always returns true in this class. Both callbacks can end in
        // startLoadGameOnSoReady, which only starts the game once mParam has also arrived.
        mGameAppPresenter.loadCocosSo(isAbi64(), new SoLoadListener() {
            @Override
            public void onSoDownloadError(String msg) {
                // A failed download is not fatal when a library is already on disk: the game is
                // started as if loading had succeeded. Otherwise mSoLoadSuccess stays false until
                // DownloadSoReceiver fires.
                boolean isExist = DensityUtils.isSoExist(AppActivity.this);
                Utils.log(TAG,"onSoDownloadError msg ="+msg+" so isExist ="+isExist);
                if (isExist){
                    mSoLoadSuccess = true;
                    startLoadGameOnSoReady();
                }else {
                    mSoLoadSuccess = false;
                }
            }

            @Override
            public void onSoReady() {
                Utils.log(TAG,"onSoReady");
                mSoLoadSuccess = true;
                startLoadGameOnSoReady();
            }
        });
    }

    /**
     * Acts only when the device reports a display cutout. On Android P and later the window is
     * allowed into the short-edge cutout area; older versions only get the full-screen flag.
     */
    private void adaptCutout() {
        //刘海屏适配
        if (DeviceDateUtils.hasDisplayCutout(AppActivity.this)){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            getWindow().setAttributes(attributes);
        }
    }

    /**
     * The size is read once and each helper is destroyed in the order it was added. The list is
     * then cleared, so a second call does nothing.
     */
    private void destroyHelper() {
        Utils.log(TAG, "destroyHelper");
        int len = mHelperList.size();
        for (int i = 0; i < len; ++i) {
            mHelperList.get(i).destroy();
        }
        mHelperList.clear();
    }

    /**
     * The list order here (advertising first, file last) is also the order in which destroyHelper
     * tears the helpers down. mAccountHelper and mPermissionHelper are also kept in fields,
     * because getUserInfo and startLoadGame use them directly.
     */
    private void initHelper() {
        Utils.log(TAG, "initHelper");
        mAccountHelper = new AccountHelper(this, mGameAppPresenter.getPackageName());
        DeviceHelper mDeviceHelper = new DeviceHelper(this);
        NetworkHelper mNetworkHelper = new NetworkHelper(this);
        mPermissionHelper = new PermissionHelper(this);
        mAdvertiseHelper = new AdvertiseHelper(this,mAdLayout,mGameAppPresenter.getPackageName());

        mHelperList.add(mAdvertiseHelper);
        mHelperList.add(mAccountHelper);
        mHelperList.add(mDeviceHelper);
        mHelperList.add(mNetworkHelper);
        mHelperList.add(mPermissionHelper);
        mHelperList.add(new UiHelper(this));
        mHelperList.add(new SessionHelper(this));
        mHelperList.add(new VibrateHelper(this));
        mHelperList.add(new FileHelper(this));
    }

    /**
     * The loading animation starts as soon as the views are found, before any game parameter
     * arrives. A reload request from the loading view is routed to retryToLoad.
     */
    private void initView() {
        mFrameLayout = findViewById(DrawableIds.ROOT_LAYOUT);
        mAdLayout = findViewById(DrawableIds.AD_LAYOUT);
        mLoadingStatusView = findViewById(DrawableIds.LOADING_VIEW);
        mGestureOverlayView = findViewById(DrawableIds.GESTURE_VIEW);
        mLoadingStatusView.startLoading2();
        mLoadingStatusView.setReloadListener(new LoadingStatusView.ReloadListener() {
            @Override
            public void onReloadData() {
                Utils.log(TAG, "onReloadData");
                retryToLoad();
            }
        });
        initEnvlopeView();
    }

    /**
     * Both envelope views open the same game-center task page and differ only in the analytics
     * value they record: 1 or 2 from the closed envelope, 3 from the opened one.
     */
    private void initEnvlopeView() {
         mEnvelopeView = findViewById(DrawableIds.ENVELOPE_VIEW);
        mEnvelopeContent = findViewById(DrawableIds.ENVELOPE_CONTENT);
        mEnvelopeView.findViewById(DrawableIds.ENVELOPE_CLICK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.log(TAG, "onClick envelope");
                // Example: after setEnvelopeNum(0, 0, false) a click records 1; after
                // setEnvelopeNum(1, 3, false) it records 2.
                if (mRedPackOpened == 0 && mRedPack == 0) {
                    UsageRecorder.getInstance(AppActivity.this).actionPrizeMenuClick(mGameAppPresenter.getPackageName(), 1);
                } else {
                    UsageRecorder.getInstance(AppActivity.this).actionPrizeMenuClick(mGameAppPresenter.getPackageName(), 2);
                }
                jumpToGameCenter("hap://app/com.meizu.quick.game/pages/task?s=game");
            }
        });

         mEnvelopeOpenView = findViewById(DrawableIds.ENVELOPE_OPEN);
        mEnvelopeOpenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.log(TAG, "onClick mEnvelopeOpenView envelope");
                UsageRecorder.getInstance(AppActivity.this).actionPrizeMenuClick(mGameAppPresenter.getPackageName(), 3);
                jumpToGameCenter("hap://app/com.meizu.quick.game/pages/task?s=game");
            }
        });

        mCoinView = findViewById(DrawableIds.COIN_VIEW);
        mEnvelopeText = findViewById(DrawableIds.ENVELOPE_TEXT);
        mCoinTvContent = findViewById(DrawableIds.COIN_CONTENT);
        mCoinTvNum = findViewById(DrawableIds.COIN_NUM);
    }

    /**
     * The file name is appended to the game path with no separator, so the path must already end
     * with one. If background.png is missing, the GAME_BACKGROUND colour is used instead. It is
     * called from resetSurfaceWH once the surface has been sized.
     */
    private void setScreenBackgroundDrawable() {
        Utils.log(TAG, "setScreenBackgroundDrawable");
        String bgPath = mGameAppPresenter.getGamePath() + "background.png";
        File bgFile = new File(bgPath);
        if (bgFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(bgPath);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            mFrameLayout.setBackgroundDrawable(drawable);
        } else {
            mFrameLayout.setBackgroundColor(getResources().getColor(ColorResIds.GAME_BACKGROUND));
        }
    }

    /**
     * Returns early while the activity is finishing, so no dialog is attached to a window that is
     * going away. Each button click is turned into a call to a script function, run on the GL
     * thread where the Cocos JS context lives.
     */
    private void showDialog(String content, String positiveText, String negativeText) {
        if (isFinishing()){
            Utils.logE(TAG,"showDialog   activity is finishing");
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(this,content,positiveText,negativeText);
        confirmDialog.setListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("Meizu.onDialogLeftCallBack()");
                    }
                });
            }

            @Override
            public void onRightClick() {
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("Meizu.onDialogRightCallBack()");
                    }
                });
            }
        });
        confirmDialog.show();
    }

    public boolean isShowUsingTime() {
        return false;
    }

    /**
     * Both gates must pass: so loaded and parameter present. Whichever of setGameParam and the so
     * callbacks arrives second is the one that gets past them and continues the load.
     */
    private void startLoadGame() {
        Utils.log(TAG, "startLoadGame mSoLoadSuccess =" + mSoLoadSuccess + "mParam =" + mParam);
        if (!mSoLoadSuccess){
            return;
        }
        if (TextUtils.isEmpty(mParam)) {
            return;
        }
        // Gson throws on malformed JSON, and nothing here catches it, so a bad parameter ends this
        // method with an exception.
        QuickGameBean gameItemBean = new Gson().fromJson(mParam, QuickGameBean.class);
        mOrientation = gameItemBean.getOrientation();
        mGameAppPresenter.setLaunchMode(gameItemBean.getLaunchMode());
        mGameAppPresenter.setUrl(gameItemBean.getUrl());
        mGameAppPresenter.setGameVersion(gameItemBean.getVersionCode());
        mGameAppPresenter.enableDebug(gameItemBean.isDebug());
        mGameAppPresenter.setGamePath(gameItemBean.getPath());
        // This is set through a static method of the presenter class, not on this activity's
        // presenter instance.
        GameAppPresenter.setMinPlatFormVersion(gameItemBean.getMinPlatformVersion());
        Utils.log(TAG, " readyToLoadGame gamePath =" + gameItemBean.getPath() + "  getPackageName =" + gameItemBean.getPackageName() + " LaunchMode =" + gameItemBean.getLaunchMode());
        // The permission list is built before readyToLoadGame, so it is ready by the time the game
        // can start.
        mPermissionHelper.createPermissionList();
        readyToLoadGame();
        mGameAppPresenter.onGameReady();
        // The progress cap rises in steps: 98 in startLoadGameOnSoReady, 99 here, and 100 only
        // when a successful start event arrives in onEventGameLife.
        mLoadingStatusView.setPercentLimit(99);
        // If setGameInfo has not provided server data, the icon and name from the local parameter
        // are shown instead.
        if (mGameInfoBean == null) {
            Utils.log(TAG, "setGameInfo local");
            mLoadingStatusView.showLocalIcon(getApplicationContext(),gameItemBean.getIcon(),
                    gameItemBean.getPackageName());
            mLoadingStatusView.showGameName(gameItemBean.getName());
        }
        mGameAppPresenter.setOpenScale(gameItemBean.isScreenScale());
        mGameAppPresenter.setDesignWidth(gameItemBean.getDesignWidth());
        mGameAppPresenter.setDesignHeight(gameItemBean.getDesignHeight());
        if (mLoadingStatusView != null){
            mLoadingStatusView.stopTip();
        }
    }

    /**
     * Posts to the UI thread so startLoadGame, which touches views, runs there whatever thread the
     * so callback or receiver used. The progress cap is raised to 98 first.
     */
    private void startLoadGameOnSoReady() {
        if (mLoadingStatusView != null){
            mLoadingStatusView.setPercentLimit(98);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startLoadGame();
            }
        });
    }

    /**
     * Marks a load as pending, then either requests a rotation or tries to load at once. Repeated
     * calls while a load is pending are ignored with a log line.
     */
    private void readyToLoadGame() {
        Utils.log(TAG, "readyToLoadGame");
        if (!mReadyGo) {
            mReadyGo = true;
            // Example: the game wants landscape and the phone is in portrait. If the enter
            // animation is done, setOrientation runs and onConfigurationChanged later calls
            // notifyToLoadGame. If it is not done, notifyToLoadGame refuses because the
            // orientation is wrong, and onEnterAnimationComplete then rotates.
            if (mEnterAnimationCompleted && !orientationIsReady()) {
                setOrientation();
            } else {
                notifyToLoadGame();
            }
        } else {
            Utils.log(TAG, "can not apply setGameParam twice!!!");
        }
    }

    private boolean isIconCacheInDisk(String iconUrl){
        return false;
    }

    /**
     * Stores the parameter, then tries to load. If the so is not ready yet, the call is a no-op
     * and the so callback retries later.
     */
    public void setGameParam(String parm) {
        Utils.log(TAG, "############  setGameParam  ############  parm =" + parm);
        mParam = parm;
       startLoadGame();
    }
    /**
     *  通知开始加载游戏
     */
    private void notifyToLoadGame() {
        // Starts the game only when nothing is loading yet, the orientation matches and a load is
        // pending. mReadyGo is cleared before loading, so a later configuration change cannot
        // start a second load.
        Utils.log(TAG, "notifyToLoadGame isStartLoadGame =" + isStartLoadGame() + "mReadyGo = " + mReadyGo + " mEnterAnimationCompleted =" + mEnterAnimationCompleted + "isUserWebView =" + isUserWebView());
        if (!isStartLoadGame() && orientationIsReady() && mReadyGo) {
            mReadyGo = false;
            if (isUserWebView()) {
                startWebViewGame(mGameAppPresenter.getWebViewUrl());
            } else {
                loadGame();
            }
        }
    }

    /**
     * currentOrientation is never null, so calling equals on it is always possible. A null
     * mOrientation simply compares false and is then accepted by the isEmpty check.
     */
    private boolean orientationIsReady() {
        String currentOrientation = getCurrentScreenOrientation();
        Utils.log(TAG, "orientationIsReady currentOration =" + currentOrientation + " mOrientation =" + mOrientation);
        return currentOrientation.equals(mOrientation) || TextUtils.isEmpty(mOrientation);
    }

    private String getCurrentScreenOrientation() {
        // Every orientation value other than landscape, including undefined, is reported as
        // portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ORIENTATION_LANDSCAPE;
        } else {
            return ORIENTATION_PORTRAIT;
        }
    }

    /**
     * Requests the sensor variant, so either landscape side (or either portrait side) is allowed.
     * Anything other than "landscape", including null, means portrait. The ad type is only updated
     * when the advertising helper exists.
     */
    public void setOrientation() {
        Utils.log(TAG, "setOrientation:" + mOrientation);
        if (ORIENTATION_LANDSCAPE.equals(mOrientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            if (mAdvertiseHelper == null) return;
            mAdvertiseHelper.setAdType(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            if (mAdvertiseHelper == null) return;
            mAdvertiseHelper.setAdType(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    public int getGameConfigOrientation() {
        // Returns Configuration constants rather than the strings, so callers can compare the
        // result with Configuration.orientation.
        if (ORIENTATION_LANDSCAPE.equals(mOrientation)) {
            return Configuration.ORIENTATION_LANDSCAPE;
        }
        return Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 配置接口 游戏icon及游戏名称
     */
    public void setGameInfo(String info) {
        Utils.log(TAG, "############setGameInfo ################# info =" + info);
        try {

            // "/auto" is appended to the icon URL before display. Any exception, including one
            // from parsing, is only printed, so a bad info string leaves mGameInfoBean as whatever
            // Gson returned, or as its old value if parsing threw.
            mGameInfoBean = new Gson().fromJson(info, GameInfoBean.class);
            if (mLoadingStatusView != null && mGameInfoBean != null) {
                mLoadingStatusView.showNetworkIcon(getApplicationContext(),mGameInfoBean.getIconUrl() + "/auto");
                mLoadingStatusView.showGameName(mGameInfoBean.getName());
            }else {
                Utils.log(TAG,"setGameInfo Error");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only shows the icon and name from the parameter. It neither stores mParam nor starts a load.
     */
    public void setCacheGameParam(String parm) {

        Utils.log(TAG, "setCacheGameParam parm =" + parm);
        if (TextUtils.isEmpty(parm)) {
            return;
        }
        QuickGameBean gameItemBean = new Gson().fromJson(parm, QuickGameBean.class);
        if (mLoadingStatusView != null) {
            mLoadingStatusView.showLocalIcon(getApplicationContext(),gameItemBean.getIcon(),
                    gameItemBean.getPackageName());
            mLoadingStatusView.showGameName(gameItemBean.getName());
        }
    }

    public WebViewHelper getWebViewHelper() {
        return mWebViewHelper;
    }

    /**
     * mWebViewHelper is only created in startLoadingWebView, so this call requires that a web-view
     * game has already started.
     */
    public void callWebViewJs(String js) {
        mWebViewHelper.loadUrl(js);
    }

    /**
     * Web-content debugging is enabled only when the presenter is in debug mode and the SDK is
     * KitKat or newer. It is a process-wide switch, affecting every WebView in the process.
     */
    private void startWebViewGame(String url) {
        int sdkInt = Build.VERSION.SDK_INT;
        Utils.log(TAG, "startWebViewGame");
        if (mGameAppPresenter.isEnableDebug() && sdkInt >= Build.VERSION_CODES.KITKAT) {
            Utils.log(TAG, "setWebContentsDebuggingEnabled");
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (sdkInt >= Build.VERSION_CODES.O) {
            startLoadingWebView(url, false);
        } else {
            startLoadingWebView(url, true);
        }
    }

    /**
     * Each call creates a new GameWebViewHelper in the root layout and replaces the field.
     * onResume, onPause and onDestroy forward to whichever helper is current.
     */
    private void startLoadingWebView(String url, boolean X5WebView) {
        Utils.log(TAG, "startLoadingWebView X5WebView =" + X5WebView + "url =" + url);
        mWebViewHelper = new GameWebViewHelper(this, mFrameLayout);
        mWebViewHelper.startLoadGame(url, false);
    }

    private void initX5WebView() {
        Utils.log(TAG, "X5WebView initX5WebView");
    }

    /**
     * 任务上报：进入游戏时上报 type=1，之后每分钟在前台时上报 type=0
     */
    private void initTaskRunnable(){
        // One report is sent on entry. From then on the runnable fires every 60 000 ms (1 × 1000 ×
        // 60). It sends a report only while the activity is started, but always reschedules
        // itself, so only stopTaskReport ends the cycle.
        mGameAppPresenter.doTaskReport(1, 1);
        mRunnable = new Runnable() {
            @Override
            public void run() {
                Utils.log(TAG,"Task Runnable run  mIsOnStart="+mIsOnStart);
                if (mIsOnStart) {
                    mGameAppPresenter.doTaskReport(0, 1);
                }
                if (mHandler!=null) {
                    mHandler.postDelayed(this, 1 * 1000 * 60);
                }
            }
        };
        startTaskReport();
    }

    public String getOrientation() {
        return mOrientation;
    }

    /**
     * These presenter callbacks post their view updates with runOnUiThread, so they can be called
     * from any thread.
     */
    @Override
    public void startUnZip() {
        Utils.log(TAG, "startUnZip");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingStatusView.showStartDecompress();
            }
        });

    }

    @Override
    public void updateProgress(final int progress) {
        Utils.log(TAG, "updateProgress progress =" + progress);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingStatusView.showDownloadProgress(progress);
            }
        });
    }

    @Override
    public void unZipSuccess() {
        Utils.log(TAG, "unZipSuccess");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingStatusView.showDecompressSuccess();
            }
        });
    }

    @Override
    public void unZipFail(final String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingStatusView.showDecompressError(errorMsg);
            }
        });
    }

    @Override
    public void onFinishDownloadSo() {

    }

    /**
     * Listens for the so-download broadcast. The receiver is unregistered in onDestroy, guarded by
     * a null check.
     */
    private void registerDownloadSoReceiver(){
        mDownloadReceiver = new DownloadSoReceiver();
        IntentFilter intentFilter = new IntentFilter("com.saas.quickgame.action_so_downloading");
        this.registerReceiver(mDownloadReceiver,intentFilter);

    }

    @Override
    public void onStartDownloadSo() {
        if (mLoadingStatusView != null){
            mLoadingStatusView.startTip();
        }
    }

    /**
     * Every matching broadcast marks the so as loaded and tries to start the game. The broadcast's
     * extras are not inspected.
     */
    private class DownloadSoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Utils.log(TAG, "DownloadSoReceiver onReceive intent =" + intent);
          mSoLoadSuccess = true;
            startLoadGameOnSoReady();
        }
    }

    /**
     * The process is killed right after finish, so the whole process ends, not only this screen.
     */
    public void finishGame() {
        Utils.log(TAG, "finishGame");
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Both failure paths show a message in the loading view and let the presenter record the
     * error. The off-shelf message is shown as fatal, while the load failure uses the load-error
     * state.
     */
    public void gameOffShelf(int code) {
        Utils.log(TAG, "gameOffShelf code =" + code);
        mLoadingStatusView.showFatalError(this.getString(StringIds.GAME_OFF_SHELF));
        mGameAppPresenter.onGameLoadError();
    }

    public void loadGameFail(int code) {
        Utils.log(TAG, "loadGameFail code =" + code);
        mLoadingStatusView.showLoadError(getString(StringIds.LOAD_GAME_FAIL));
        mGameAppPresenter.onGameLoadError();
    }


    /**
     * Once the game has started, back only sends the task to the background, so the game stays
     * alive. Before that, it kills the process through finishGame.
     */
    public void onClickMenuBack() {
        Utils.log(TAG, "onClickMenuBack");
        if (mGameAppPresenter.mIsGameStart) {
            moveTaskToBack(true);
        } else {
            finishGame();
        }
    }

    /**
     * so加载完成
     */
    @Override
    protected boolean onLoadNativeLibraries() {
        // If the native libraries fail to load, the activity finishes. On success the presenter
        // sets up its internal paths.
        boolean b = super.onLoadNativeLibraries();
        Utils.log(TAG, "onLoadNativeLibraries  status =" + b);
        if (b) {
            mGameAppPresenter.setPathInternal();
        } else {
            finish();
        }
        return b;
    }

    public FrameLayout getAdBottomLayout() {
        return mAdBottomLayout;
    }

    public SaasUserInfo getUserInfo() {
        return mAccountHelper.getSaasUserInfo();
    }


    /**
     * Always true here, so loadCocosSo in onCreate is always asked for the 64-bit library.
     */
    public boolean isAbi64() {
        return true;
    }

    public GameAppPresenter getGameAppPresenter() {
        return mGameAppPresenter;
    }

    public boolean isUserWebView() {
        return mGameAppPresenter.isUserWebView();
    }

    /**
     * Builds {"query":{},"referrerInfo":{"package":<sCallingPath>,"extraData":{}}}. An exception
     * yields an empty string instead of JSON.
     */
    public static String getLaunchOption() {
        JSONObject jsonObject = new JSONObject();
        JSONObject query = new JSONObject();
        JSONObject referrerInfo = new JSONObject();
        try {
            referrerInfo.put("package", sCallingPath);
            referrerInfo.put("extraData", new JSONObject());
            jsonObject.put("query", query);
            jsonObject.put("referrerInfo", referrerInfo);
            Utils.log(TAG, "getLaunchOption jsonObject.toString="+jsonObject.toString());
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Runs on the main thread. Each case handles one action; actions that no case lists, such as
     * 8, fall through and are left to onEventGameExit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGameLife(final GameLifeEvent gameEvent) {
        Utils.log(TAG, "onEventLogin: gameEvent = " + gameEvent);
        switch (gameEvent.getAction()) {
            case 5:
                // Actions 5 and 3 only switch on the hooks that onStart and onStop call. Actions 6
                // and 4 switch them off and also run the script's off handler.
                mOpenOnShowListener = true;
                return;
            case 6:
                mOpenOnShowListener = false;
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("Meizu.gamelife_offShow()");
                    }
                });
                return;
            case 3:
                mOpenOnHideListener = true;
                return;
            case 4:
                mOpenOnHideListener = false;
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("Meizu.gamelife_offHide()");

                    }
                });
                return;
            case 1:
                Utils.log(TAG, "########### onEventGameLife ACTION_START_OR_EXIT: gameEvent = " + gameEvent);
                // On success the loading view reaches 100 %, the presenter is marked started and
                // then hidden; a failure kills the process through finishGame.
                boolean success = gameEvent.isSuccess();
                if (success) {
                    mLoadingStatusView.setPercentLimit(100);
                    mGameAppPresenter.mIsGameStart = true;
                    hideLoadingView();
                    mGameAppPresenter.loadFinish();
                    UsageRecorder.getInstance(this).actionPrizeMenuShow(GameAppPresenter.getGamePackageName());
                } else {
                    finishGame();
                }
                return;
            case 9:
                Utils.log(TAG, "actionGetVersion");
                // The version goes out as a JSON object literal inside the script call, e.g.
                // Meizu.getQuickGameVersionName({"version":3}).
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("version", mGameAppPresenter.getGameVersion());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Cocos2dxJavascriptJavaBridge.evalString("Meizu.getQuickGameVersionName(" + jsonObject.toString() + ")");
                    }
                });

                break;
            case 10:
                String target = gameEvent.getTarget();
                int targetType = gameEvent.getTargetType();
                Utils.log(TAG, "actionJump target =" + target + " type =" + targetType);
                // Target type 1 opens an app-store page and type 2 opens another quick game. Any
                // other type is logged and ignored, with no callback.
                if (targetType == 1) {
                    jumpToAppCenter(target);
                } else if (targetType == 2) {
                    JumpToRpk(target);
                }

                break;

            case 7:
                Utils.log(TAG, "gameException");
                // The exception is recorded for analytics, then sent to the script as an onError
                // callback. The same message is placed under both "message" and "stack".
                UsageRecorder usageRecorder = UsageRecorder.getInstance(getApplicationContext());
                String packageName =mGameAppPresenter.getPackageName();
                String gameVersion = String.valueOf(mGameAppPresenter.getGameVersion());
                usageRecorder.actionGameException(packageName, gameVersion, 2, gameEvent.getMessage());
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("message", gameEvent.getMessage());
                    jsonObject.put("stack", gameEvent.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GameJsBridge.sendCallback(this, "onError", jsonObject.toString(), 1);
                break;
        }
    }

    /**
     * The server request runs with type "2". Only a success whose isValue is true launches the
     * game through a fixed package with FLAG_ACTIVITY_NEW_TASK.
     */
    private void JumpToRpk(final String target) {
        new JumpTargetRequest().requestJump(new SubscribeCallback<HttpResultJump>() {
            @Override
            public void onSubscribeFail(int code) {
                Utils.logE(TAG, "JumpToRpk onSubscribeFail code +" + code);
                jumpToTargetErrorCallback("request error", code);
            }

            @Override
            public void onSubscribeSuccess(HttpResultJump httpResultJump) {
                Utils.logE(TAG, "JumpToRpk onSubscribeSuccess httpResultJump =" + httpResultJump);

                // A server refusal is passed to the script with the server's own message and code.
                if (!httpResultJump.isValue()) {
                    jumpToTargetErrorCallback(httpResultJump.getMessage(), httpResultJump.getCode());
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("com.meizu.flyme.directservice");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("mzhap://mzgame/" + target));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Utils.logE(TAG, "JumpToRpk error +" + e);
                    jumpToTargetErrorCallback(e.toString(), -1);
                    return;
                }

                // Status 1 reports success. Status 3 follows on every path, including the error
                // ones through jumpToTargetErrorCallback, so the script can always treat 3 as the
                // final call.
                GameJsBridge.sendCallback(AppActivity.this,"jumpToTarget","",1);
                GameJsBridge.sendCallback(AppActivity.this,"jumpToTarget","",3);
            }
        }, mGameAppPresenter.getPackageName(), target, "2");
    }

    public void checkPayTask() {
        Utils.log(TAG, "checkPayTask");
    }

    public void hasShortcutInstalled() {
        Utils.log(TAG, "hasShortcutInstalled");
    }
    /**
     * The presenter always receives the extras. The icon and name are shown only when both are
     * non-empty, and "/auto" is appended to the icon URL first.
     */
    public void setExtra(Map<String, String> extra) {
        Utils.log(TAG, "setExtra  =" + extra);
        mExtra = extra;
        mGameAppPresenter.setSourceExtra(extra);
        if (isGetInfoBySource()){
            mIconUrlBySource = mExtra.get("game_icon_url")+"/auto";
            setGameIcon(mIconUrlBySource);
            setGameName(mExtra.get("game_name"));
        }
    }

    public boolean isGetInfoBySource(){
        boolean result = false;
        if (mExtra != null){
            // A null map, or a missing or empty value for either key, gives false.
            if (!TextUtils.isEmpty(mExtra.get("game_icon_url")) && !TextUtils.isEmpty(mExtra.get("game_name"))){
                result = true;
            }
        }
        Utils.log(TAG, "isGetInfoBySource  ="+result);
        return result;
    }

    public void setGameIcon(String iconUrl) {
        Utils.log(TAG, "setGameIcon url =" + iconUrl);
        if (mLoadingStatusView != null) {
            mLoadingStatusView.showNetworkIcon(getApplicationContext(),iconUrl);
        }
    }

    public void setGameName(String gameName) {
        Utils.log(TAG, "setGameName name =" + gameName);
        if (mLoadingStatusView != null) {
            mLoadingStatusView.showGameName(gameName);
        }
    }
    public void installShortcut() {
        Utils.log(TAG, "installShortcut");
    }

    public void sendRequest(String action) {
    }

    /**
     * The first run comes 60 000 ms after this call, not immediately. Nothing is posted when
     * mRunnable has not been built yet.
     */
    private void startTaskReport(){
        Utils.log(TAG,"startTaskReport");
        if (mHandler != null){
            if (mRunnable != null){
                mHandler.postDelayed(mRunnable, 1 * 1000 * 60);
            }
        }
    }

    private void stopTaskReport(){
        Utils.log(TAG,"stopTaskReport");
        if (mHandler != null){
            if (mRunnable != null){
                mHandler.removeCallbacks(mRunnable);
            }
        }
    }

    /**
     * POSTING mode runs on the poster's thread, not necessarily the main thread. Every
     * GameLifeEvent reaches both this method and onEventGameLife; only action 8 does anything
     * here.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventGameExit(GameLifeEvent gameEvent) {
        if (gameEvent.getAction() == 8) {
            finishGame();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowDialog(ShowDialogEvent showDialogEvent) {
        Utils.log(TAG, "onEventLogin: onEventShowDialog = " + showDialogEvent);
        showDialog(showDialogEvent.getTitle(), showDialogEvent.getLeftText(), showDialogEvent.getRightText());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventQuickGameAd(QuickGameAdEvent quigkGameAd) {
        Utils.log(TAG, "onEventQuickGameAd: quigkGameAd = " + quigkGameAd);
    }

    /**
     * Answers with a fixed version string, again on the GL thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNativeVersion(GetNativeVersionEvent getNativeVersionEvent) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.getNativeVersion(\"3.0.5\")");
            }
        });
    }

    /**
     * The flag is set before super is called. If a load became pending during the animation, it
     * now either rotates (the load then resumes in onConfigurationChanged) or loads directly.
     */
    @Override
    public void onEnterAnimationComplete() {
        Utils.log(TAG, "onEnterAnimationComplete mReadyGo =" + mReadyGo);
        mEnterAnimationCompleted = true;
        super.onEnterAnimationComplete();
        if (mReadyGo) {
            if (!orientationIsReady()) {
                setOrientation();
            } else {
                notifyToLoadGame();
            }
        }

    }

    public void onLoad() {
        Utils.log(TAG, "onLoad");
    }

    /**
     * Web-view lifecycle calls are forwarded only when a web-view game has been started.
     */
    @Override
    protected void onResume() {
        Utils.log(TAG, "onResume");
        super.onResume();
        if (mWebViewHelper != null) mWebViewHelper.onResume();
    }

    @Override
    protected void onPause() {
        Utils.log(TAG, "onPause");
        super.onPause();
        if (mWebViewHelper != null) mWebViewHelper.onPause();
    }

    /**
     * The presenter writes its state into the bundle, which onCreate hands back to it on
     * re-creation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mGameAppPresenter.saveState(getIntent(), outState);
    }

    /**
     * True between onStart and onStop. The task-report runnable reads it to skip reports while the
     * game is in the background.
     */
    private boolean mIsOnStart;
    /**
     * The show hook runs only if the script has switched it on with game-life action 5.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Utils.log(TAG, "onStart");
        mIsOnStart = true;
        sendRequest("action_get_user_info");
        mGameAppPresenter.onActivityStart();
        if (mOpenOnShowListener) {
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("Meizu.gamelife_show()");
                }
            });
        }
    }

    /**
     * The hide hook mirrors onStart. The installed HTTP cache is flushed here, so responses cached
     * so far are written while the app is in the background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Utils.log(TAG, "onStop");
        mIsOnStart = false;
        mGameAppPresenter.onActivityStop();
        if (mOpenOnHideListener) {
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("Meizu.gamelife_hide()");
                }
            });
        }
        HttpResponseCache cache = HttpResponseCache.getInstalled();
        if (cache != null) {
            Utils.log(TAG, "cache.flush");
            cache.flush();
        }
    }


    /**
     * Runs on the background thread started in onCreate. The cache directory is
     * <cacheDir>/<package name>/http. Any exception is only logged, and the app then runs without
     * a response cache.
     */
    private void enableHttpResponseCache() {
        try {
            Context context = getApplicationContext();
            final String packageName = mGameAppPresenter.getPackageName();
            final String httpCacheDir = context.getCacheDir() + File.separator + packageName;
            Utils.log("GamePackageUtils", "getGameCacheDir path =" + httpCacheDir);
            File httpCache = new File(httpCacheDir, "http");
            long httpCacheSize = HTTP_CACHE_SIZE;
            HttpResponseCache.install(httpCache, httpCacheSize);
            Utils.log(TAG,
                    "enableHttpResponseCache httpCacheDir =" + httpCache);
        } catch (Exception httpResponseCacheNotAvailable) {
            Utils.log(TAG, "enableHttpResponseCache error =" + httpResponseCacheNotAvailable.getMessage());
        }
    }


    /**
     * The order of steps: the presenter is told first and the flags are reset; then events,
     * helpers, the bridge, the web view, the loading view, the receiver and the task runnable are
     * released. super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        Utils.log(TAG, "onDestroy");
        mGameAppPresenter.onGameDestroy();
        mGameAppPresenter.mIsGameStart = false;
        mHasInitSurface = false;
        mReadyGo = false;
        EventBus.getDefault().unregister(this);
        destroyHelper();
        GameJsBridge.detach(this);
        if (mWebViewHelper != null) {
            mWebViewHelper.destroy();
        }
        mLoadingStatusView.cancelLoading();
        if (mDownloadReceiver != null){
            unregisterReceiver(mDownloadReceiver);
        }
        stopTaskReport();
        super.onDestroy();
    }

    /**
     * Ads are bound only once the advertising helper exists; otherwise the call is ignored.
     */
    public void registQuickGameAd(HashMap<String, AdHelper> adInfoList,
                                  List<AdsListBean.GameAdDetailVosBean> gameAdDetailVos) {
        if (mAdvertiseHelper != null) {
            mAdvertiseHelper.bindAds(adInfoList, gameAdDetailVos);
        }
    }

    public void setUsageProxy(EmptyMarker usageProxy) {
        UsageRecorder.getInstance(getApplicationContext()).setReporter(usageProxy);
    }

    /**
     * Skipped while the activity is finishing. The only button kills the game process through
     * finishGame.
     */
    @Override
    public void showAddictedDialog(final String content) {
        Utils.log(TAG, "showAddictedDialog");
        if (isFinishing()){
            Utils.logE(TAG,"showAddictedDialog Error activitt is finishing");
            return;
        }
        final DialogUtils dialogUtils = new DialogUtils(this);
        dialogUtils.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Utils.log(TAG,"showAddictedDialog onClick finish game");
                finishGame();
            }
        });
        dialogUtils.showDialog(getString(StringIds.ADDICTED_DIALOG_TITLE),content,getString(StringIds.ADDICTED_DIALOG_CONFIRM),false);
    }

    /**
     * Runs on the main thread. Once one sizing event has been applied, every later one is
     * rejected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetSurfaceWH(SurfaceEvent surfaceEvent) {
        GLSurfaceView view = getGLSurfaceView();
        float scale;
        Utils.log(TAG, "resetSurfaceWH surfaceEvent=" + surfaceEvent + "mHasInitSurface =" + mHasInitSurface);
        if (mHasInitSurface) {
            Utils.logE(TAG, "already initSurface in menifest");
            return;
        }
        switch (surfaceEvent.getType()) {
            // Only forwards the design size to the script and returns early. It neither sets
            // mHasInitSurface nor the background, so a later sizing event is still applied.
            case "initSurfaceHW":
                int designWidth = mGameAppPresenter.getDesignWidth();
                int designHeight = mGameAppPresenter.getDesignHeight();
                initSurfaceHW(designWidth, designHeight);
                return;
            case "setSurfaceWH":
                setSurfaceHW(surfaceEvent,view);
                break;
            // The scaled variants first resize the view, then scale it around its centre and shift
            // it by one pixel to the left. "setSurfaceScaleForceFull" allows different x and y
            // scales.
            case "setSurfaceScaleFull":
                setSurfaceHW(surfaceEvent,view);
                 scale = surfaceEvent.getScale();
                Utils.log(TAG, "resetSurfaceWH setSurface Scale=" + scale);
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setTranslationX(-1);
                break;
            case "setSurfaceScaleForceFull":
                setSurfaceHW(surfaceEvent,view);
                float scaleW = surfaceEvent.getScaleX();
                float scaleH = surfaceEvent.getScaleY();
                Utils.log(TAG, "resetSurfaceWH setSurface Scale=" + scaleW + " scaleH="+ scaleH);
                view.setScaleX(scaleW);
                view.setScaleY(scaleH);
                view.setTranslationX(-1);
                break;

        }
        // Reached by every type except initSurfaceHW, including unknown ones. An unrecognised type
        // therefore still sets the background and locks out later events.
        setScreenBackgroundDrawable();
        view.invalidate();
        mHasInitSurface = true;
    }

    private void setSurfaceHW(SurfaceEvent surfaceEvent,GLSurfaceView view) {
        resetSurfaceHW(surfaceEvent.getWidth(), surfaceEvent.getHeight(),view);
    }

    /**
     * Nothing is sent unless both sizes are positive; for example, a design width of 0 skips the
     * call entirely.
     */
    private void initSurfaceHW(final int width,final int height) {
        if (width > 0 && height >0){

            Utils.log(TAG, "initSurfaceHW is width =" + width+"height ="+height);
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("width",width);
                        jsonObject.put("height",height);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    GameJsBridge.dispatchToJs("initSurfaceHW",jsonObject.toString());
                }
            });
        }
    }

    /**
     * Dispatches on the action string. Unknown actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShortCut(ShortCutEvent shortcutEvent) {
        Utils.log(TAG, "onShortCut shortcutEvent=" + shortcutEvent);
        String action = shortcutEvent.getAction();
        switch (action) {

            case "hasShortcutInstalled":
                hasShortcutInstalled();
                break;
            case "installShortcut":
                installShortcut();
                break;
        }
    }

    /**
     * The cast requires the surface view's parent to be a RelativeLayout; any other layout type
     * throws here. The view is centred in its parent at the given pixel size.
     */
    private void resetSurfaceHW(int surfaceW, int surfaceH, GLSurfaceView view) {
        RelativeLayout.LayoutParams oldLayoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        oldLayoutParams.height = surfaceH;
        oldLayoutParams.width = surfaceW;
        oldLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        Utils.log(TAG, "layoutParams =" + oldLayoutParams.width + "*" + oldLayoutParams.height);
        view.requestLayout();
    }

    /**
     * The account entry is recorded as 1 for RESULT_OK and 2 otherwise. The result is then
     * re-posted on EventBus so helpers that started activities can react.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utils.log(TAG,"onActivityResult requestCode ="+requestCode+" resultCode ="+resultCode);
        if (resultCode == RESULT_OK) {
            UsageRecorder.getInstance(getApplicationContext()).actionGameAccountEntry(mGameAppPresenter.getPackageName(), 1);
        } else {
            UsageRecorder.getInstance(getApplicationContext()).actionGameAccountEntry(mGameAppPresenter.getPackageName(), 2);
        }
        EventBus.getDefault().post(new ActivityResultEvent(requestCode, resultCode));
    }

    public void startCertConfirm() {
        Utils.log(TAG, "startCertConfirm");
    }

    public void startIncentiveAdActivity(Intent adIntent) {
        Utils.log(TAG, "startIncentiveAdActivity");
    }


    /**
     * Calling notifyToLoadGame here is what resumes a load that waited for the rotation requested
     * by setOrientation. The loading view is re-laid out after a switch to landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Utils.log(TAG, "onConfigurationChanged orientation =" + newConfig.orientation);
        notifyToLoadGame();
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    Utils.log(TAG, "ORIENTATION_LANDSCAPE setContentView");
                    mLoadingStatusView.requestLayout();
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                Utils.log(TAG, "ORIENTATION changeTo Portrait");
                break;
            default:
                break;
        }
    }

    /**
     * Sets both the instance field and the static copy that getLaunchOption reads.
     */
    public void setCallingSourcePath(final String callingPath)  {
        Utils.log(TAG, "setCallingSourcePath  =" + callingPath);
      mCallingPath = callingPath;
        sCallingPath = callingPath;
    }

    public String getCallingSourcePath() {
        Utils.log(TAG, "getCallingSourcePath  mCallingPath=" + mCallingPath);
        return mCallingPath;
    }

    /**
     * The closed envelope is hidden and the open view scaled in. The open view then fades out over
     * 200 ms, after which the closed envelope shows again. At the same time the coin rises and its
     * text fades in.
     */
    private void startOpenEnvelopeAnim() {
        Utils.log(TAG, "startOpenEnvelopeAnim");
        mEnvelopeContent.setVisibility(View.GONE);
        mEnvelopeOpenView.setVisibility(View.VISIBLE);
        mEnvelopeOpenView.setAlpha(1f);
        Animation scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimIds.ENVELOPE_OPEN_SCALE);
        scaleAnimation.setInterpolator(PathInterpolatorCompat.create(0.33f, 0, 0.67f, 1));
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Utils.log(TAG, "onAnimationEnd");
                ObjectAnimator alpha = ObjectAnimator.ofFloat(mEnvelopeOpenView, "alpha", 1, 0);
                alpha.setDuration(200).start();
                alpha.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mEnvelopeContent.setVisibility(View.VISIBLE);
                        mEnvelopeOpenView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mEnvelopeOpenView.startAnimation(scaleAnimation);

        // The coin moves up by 8 dp over 367 ms; its label fades from 0 to 1 over 233 ms.
        ObjectAnimator coinAnimator = ObjectAnimator.ofFloat(mCoinView, "translationY", Utils.dp2px(this,0), Utils.dp2px(this,-8));
        coinAnimator.setInterpolator(PathInterpolatorCompat.create(0.07f, 0.9f, 0.74f, 1.1f));
        coinAnimator.setDuration(367).start();

        ObjectAnimator coinTvAnimator = ObjectAnimator.ofFloat(mCoinTvContent, "alpha", 0, 1);
        coinTvAnimator.setInterpolator(PathInterpolatorCompat.create(0.48f, 0, 0.52f, 1));
        coinTvAnimator.setDuration(233).start();
    }

    /**
     * Shows the points as "+N", e.g. 5 gives "+5". When the scale animation ends, it chains into
     * startOpenEnvelopeAnim.
     */
    public void doPointAnimation(int point){
        Utils.log(TAG, "doPointAnimation point =" + point);
        StringBuilder builder = new StringBuilder();
        builder.append("+").append(point);
        mCoinTvNum.setText(builder.toString());
        Animation scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimIds.POINT_SCALE);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                startOpenEnvelopeAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        mEnvelopeContent.startAnimation(scaleAnimation);
    }

    /**
     * Scales the envelope, then shakes it in three shrinking steps of 351, 249 and 117 ms, about
     * 717 ms in all. The set's interpolator is applied to each of the three animators.
     */
    private void doRedEnvelopeAnimation() {
        Utils.log(TAG, "doRedEnvelopeAnimation");
        Animation scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimIds.RED_ENVELOPE_SCALE);
        scaleAnimation.setInterpolator(PathInterpolatorCompat.create(0.2f, 0, 0.8f, 1));
        mEnvelopeContent.startAnimation(scaleAnimation);

        ObjectAnimator translationX1 = ObjectAnimator.ofFloat(mEnvelopeView, "translationX", 0, -10, 10, 0);
        translationX1.setDuration(117 * 3);

        ObjectAnimator translationX2 = ObjectAnimator.ofFloat(mEnvelopeView, "translationX", 0, -8, 8, 0);
        translationX2.setDuration(83 * 3);

        ObjectAnimator translationX3 = ObjectAnimator.ofFloat(mEnvelopeView, "translationX", 0, -5, 0, 0);
        translationX3.setDuration(39 * 3);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(PathInterpolatorCompat.create(0.2f, 0, 0.8f, 1));
        animatorSet.playSequentially(translationX1, translationX2, translationX3);
        animatorSet.start();
    }

    /**
     * Stores both counts for the click analytics and shows them as "opened/total", e.g.
     * setEnvelopeNum(2, 5, true) shows "2/5" and plays the shake.
     */
    public void setEnvelopeNum(int redPackOpened,int redPack,boolean needAnim) {
        Utils.log(TAG, "setEnvelopeNum redPackOpened =" + redPackOpened + "redPack =" + redPack);
        mRedPack = redPack;
        mRedPackOpened = redPackOpened;
        if (mEnvelopeText != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(redPackOpened).append("/").append(redPack);
            mEnvelopeText.setText(builder.toString());
        }
        if (needAnim){
            doRedEnvelopeAnimation();
        }
    }

    public void showSnackBar(String info) {

    }

    public void showSplashView(String url) {
        Utils.log(TAG,"showSplashView");
    }

    /**
     * The loading view is reset and hidden rather than removed, so it keeps its place in the
     * layout.
     */
    public void hideLoadingView() {
        Utils.log(TAG, "hideLoadingView");
        if (mLoadingStatusView != null) {
            mLoadingStatusView.resetLoading();
            mLoadingStatusView.setVisibility(View.GONE);
        }
    }

    public void rpkIsReady() {
        Utils.log(TAG, "rpkIsReady");
        mLoadingStatusView.changeStatus(2);
    }

    public void retryToLoad() {
        Utils.log(TAG, "retryToLoad");
    }

    /**
     * The local game path is written both into the presenter and into the bean. After 500 ms on
     * the main looper, the bean is serialized back to JSON and goes through the normal
     * setGameParam path.
     */
    @Override
    public void startGame(final QuickGameBean gameItemBean) {
        Utils.log(TAG, "startGame GameItemBean =" + gameItemBean);

        final String localGamePath = DensityUtils.getGamePath(getApplication(),gameItemBean.getPackageName());
        mGameAppPresenter.setGamePath(localGamePath);
        gameItemBean.setPath(localGamePath);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                setGameParam(new Gson().toJson(gameItemBean));
            }
        },500);
    }

    public void setSoLoadSuccess( boolean status){
      mSoLoadSuccess = status;
    }
    public boolean isSoLoadSuccess(){
        return mSoLoadSuccess;
    }

    /**
     * A missing handler for the URI is only logged; no callback is sent.
     */
    private void jumpToGameCenter(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.meizu.flyme.directservice");
        intent.setData(Uri.parse(uri));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utils.logE(TAG, "jumpToGameCenter error +" + e);
        }
    }

    /**
     * Works like JumpToRpk, but with request type "1", and opens the app-store details page
     * through a fixed store package.
     */
    private void jumpToAppCenter(final String target) {
        new JumpTargetRequest().requestJump(new SubscribeCallback<HttpResultJump>() {
            @Override
            public void onSubscribeFail(int code) {
                Utils.logE(TAG, "jumpToAppCenter onSubscribeFail code +" + code);
                jumpToTargetErrorCallback("request error", code);
            }

            @Override
            public void onSubscribeSuccess(HttpResultJump httpResultJump) {
                Utils.logE(TAG, "JumpToRpk onSubscribeSuccess httpResultJump =" + httpResultJump);

                if (!httpResultJump.isValue()) {
                    jumpToTargetErrorCallback(httpResultJump.getMessage(), httpResultJump.getCode());
                    return;
                }
                try {
                    Uri uri = Uri.parse(String.format("market://details?id=%s", target));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.meizu.mstore");
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Utils.logE(TAG, "jumpToAppCenter error +" + e);
                    jumpToTargetErrorCallback(e.toString(), -1);
                    return;
                }
                GameJsBridge.sendCallback(AppActivity.this,"jumpToTarget","",1);
                GameJsBridge.sendCallback(AppActivity.this,"jumpToTarget","",3);
            }
        }, mGameAppPresenter.getPackageName(), target,"1");
    }

    /**
     * Sends status 2 with {"errMsg":...,"errCode":...}, then the closing status 3. A client
     * failure such as a missing handler uses code -1.
     */
    private void jumpToTargetErrorCallback(String errMsg, int errcode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("errMsg", errMsg);
            jsonObject.put("errCode", errcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GameJsBridge.sendCallback(AppActivity.this,"jumpToTarget",jsonObject.toString(),2);
        GameJsBridge.sendCallback(AppActivity.this,"jumpToTarget","",3);
    }


}
