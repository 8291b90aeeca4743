/*
 * Entry point of the SaaS game SDK. initSaasSdk runs doInit, which starts a GameRuntime, creates
 * the process-wide SaasSdk singleton under a lock, configures QuickCardManager and
 * GameAppPresenter from the SaasConfig, and installs the image loader. It then starts stats
 * tracking and finally asks MiitHelper for device ids, whose callback pushes the oaid into
 * DeviceDateUtils and QuickCardManager. The remaining static methods forward game list queries,
 * jumps and RequestManager creation to QuickCardManager or QuickGame, while getInstance returns
 * null until doInit has run.
 */
package com.meizu.minigame.sdk.saas;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.QuickCenterConfig;
import com.meizu.flyme.quickcardsdk.QuickGame;
import com.meizu.flyme.quickcardsdk.manager.RequestManager;
import com.meizu.flyme.quickcardsdk.models.SaasGameBean;
import com.meizu.flyme.quickcardsdk.ui.GameCenterTabActivity;
import com.meizu.flyme.quickcardsdk.view.listener.ICardCallback;
import com.meizu.flyme.quickcardsdk.view.listener.ICardRecentlyCallback;
import com.meizu.minigame.sdk.GameRuntime;
import com.meizu.minigame.sdk.o.g.SdkUtils;
import com.meizu.minigame.sdk.saas.Listener.SaasImageLoaderListener;
import com.meizu.minigame.sdk.utils.MiitHelper;
import com.meizu.play.quickgame.presenter.GameAppPresenter;
import com.meizu.play.quickgame.utils.DeviceDateUtils;
import com.meizu.play.quickgame.utils.Utils;
import com.meizu.statsapp.stats.AppType;
import com.meizu.statsapp.stats.StatsTracker;

import app.ad.base.QuickGameAd;

import java.util.List;

public class SaasSdk {
    public static final String SAASSDK_APPID = "saassdk_appid";
    public static final String SAASSDK_APPKEY = "saassdk_appkey";
    public static final String SAASSDK_CONFIG = "saassdk_config";

    /**
     * Every call reruns the runtime, QuickCardManager and stats setup, but the singleton is
     * created only on the first call, so a later call with another SaasConfig changes
     * QuickCardManager settings and the singleton's image loader while getSaasConfig and
     * createSaasParam keep the first config.
     */
    private static void doInit(Application application, SaasConfig saasConfig) {
        Utils.log(TAG, "#### Do initSaasSdk application ="+application+"Sdk version =1.0.15");
        GameRuntime runtime = new GameRuntime();
        runtime.init(application);
        runtime.onCreate(application);

        // Double-checked: the outer test skips the lock once the singleton exists, and the inner
        // one stops two threads that both saw null from creating two instances.
        if (sSaasSdk == null) {
            synchronized (sLock) {
                if (sSaasSdk == null) {
                    sSaasSdk = new SaasSdk(application.getApplicationContext(), saasConfig);
                }
            }
        }
        SdkUtils.init(application);

        // useTestPosId is a static field, so the debug flag of the most recent init call is the
        // one that holds.
        QuickGameAd.useTestPosId = saasConfig.isDebug();

       //初始化quickCardManager

        QuickCardManager.getInstance().initSDK(application);
        QuickCardManager.getInstance().setShowUsingTime(saasConfig.isShowUsingTime());
        QuickCardManager.getInstance().setAppId(saasConfig.getAppId());
        // The same version constants go to GameAppPresenter below and appear in the log at the end
        // of doInit; keep all three in step.
        QuickCardManager.getInstance().setVersionCode(1001015, 1093, "com.meizu.minigame.sdk");
        GameAppPresenter.setSdkVersionParam(1001015, 1093, saasConfig.getAppId());

        // Set on the singleton even when null, while the adapter is installed only for a non-null
        // loader, so in that case QuickCardManager keeps whatever loader it had before.
        sSaasSdk.setImageLoader(saasConfig.getImageLoaderListener());
        if(saasConfig.getImageLoaderListener() != null)
            QuickCardManager.getInstance().setImageLoader(new ImageLoaderAdapter(saasConfig.getImageLoaderListener()));

        //init统计
        try{
            // Any Throwable, including linkage errors, is logged and swallowed so that stats setup
            // cannot stop the device id request that follows.
            StatsTracker.init(application, AppType.APP, "YOUR_STATS_APP_KEY");

        }catch (Throwable e){
            Utils.log(TAG," UsageStatsProxy3.init error="+e.getMessage());
        }

        // Must stay after the singleton is created, because appIdsUpdater reads
        // SaasSdk.getInstance().mContext.
        new MiitHelper(appIdsUpdater).getDeviceIds(application);
        Utils.log(TAG,"code=1001015 platVersion=1093 sdkPkg=com.meizu.minigame.sdk");
    }

    public static void getBlockGames(String groupId, int offset, int items, ICardCallback<List<SaasGameBean>> callback) {
        QuickCardManager.getInstance().getBlockGames(groupId, offset, items, callback);
    }

    public static void getBlockGames(String groupId, String blockId, int offset, int items, ICardCallback<List<SaasGameBean>> callback) {
        QuickCardManager.getInstance().getBlockGames(groupId, blockId, offset, items, callback);
    }

    /**
     * Returns null until initSaasSdk has run.
     */
    public static SaasSdk getInstance() {
        return sSaasSdk;
    }

    public static void getLimitlessGames(String blockId,String cornerGroupId, int offset, int items, ICardCallback<List<SaasGameBean>> callback) {
        QuickCardManager.getInstance().getLimitlessGames(blockId,cornerGroupId,offset, items, callback);
    }

    public static void getLimitlessGames(String blockId,String cornerGroupId,String cornerId, int offset, int items, ICardCallback<List<SaasGameBean>> callback) {
        QuickCardManager.getInstance().getLimitlessGames(blockId,cornerGroupId,cornerId,offset,items,callback);
    }

    public static void getRecentlyGames(ICardRecentlyCallback<List<SaasGameBean>> callback){
        QuickCardManager.getInstance().getRecentlyGames(callback);
    }

    public static SaasManager getSaasManager(Context context) {
        return SaasManagerFactory.getInstance(context);
    }

    public static void initSaasSdk(Application application, SaasConfig saasConfig) {

        doInit(application, saasConfig);
    }


    public static void jumpToGame(String id, String source) {
        QuickCardManager.getInstance().jumpToGame(id, source);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context such as the application start the game
     * center; the app id extra is the one doInit gave QuickCardManager.
     */
    public static void jumpToGameCenter(Context context) {
        Intent intent = new Intent(context, GameCenterTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_app_id", QuickCardManager.getInstance().getAppId());
        context.startActivity(intent);
    }

    public static void jumpToGameCenter(Context context,String appId) {
        Intent intent = new Intent(context, GameCenterTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_app_id",appId);
        context.startActivity(intent);
    }

    public static void setQuickCenterConfig(QuickCenterConfig config){
        QuickCardManager.getInstance().setQuickCenterConfig(config);
    }


    public static RequestManager with(Activity activity) {
       return  QuickGame.with(activity);
    }

    public static RequestManager with(Context context) {
        return  QuickGame.with(context);
    }
    public static RequestManager with(FragmentActivity activity) {
        return   QuickGame.with(activity);
    }

    /**
     * Serializes the whole SaasConfig held by the singleton with Gson, using field names as keys,
     * and logs the JSON before returning it.
     */
    public String createSaasParam() {
        Gson gson = new Gson();
        String json = gson.toJson(mSaasConfig);
        Utils.log(TAG, "createSaasParam json =" + json);
        return json;
    }

    public SaasImageLoaderListener getImageLoader() {
        return mImageLoader;
    }

    public SaasConfig getSaasConfig() {
        return mSaasConfig;
    }

    private static final Object sLock = new Object();

    public SaasSdk(Context context, SaasConfig saasConfig) {
        mContext = context;
        mSaasConfig = saasConfig;
    }

    public void setImageLoader(SaasImageLoaderListener imageLoader) {
        mImageLoader = imageLoader;
    }

    private Context mContext;
    private SaasConfig mSaasConfig;
    private SaasImageLoaderListener mImageLoader;

    private static SaasSdk sSaasSdk;

    /**
     * Receives the device ids from MiitHelper and logs them along with the Android id of the
     * singleton's context, so it relies on doInit having created the singleton; it then stores the
     * oaid in both DeviceDateUtils and QuickCardManager.
     */
    private static MiitHelper.AppIdsUpdater appIdsUpdater = (isSupported, imei,oaid, vaid, aaid) -> {
        Utils.log("SaasSdk", "OnIdsAvalid oaid ="+oaid+" vaid= " +vaid+" aaid="+aaid
        +" androidID="+ DeviceDateUtils.getAndroidId(SaasSdk.getInstance().mContext));
        DeviceDateUtils.setOaid(oaid);
        QuickCardManager.getInstance().setOaid(oaid);
    };

    private static final String TAG = "SaasSdk";
}
