/*
 * checkBeforeLoad is the gate that subclasses call before a real load. It validates the id,
 * applies the short-window and per-day limits, records the outcome as a load event, and returns
 * true when the load must be skipped. Short-window state lives in loadTimeQueue as load times in
 * seconds. Per-day state lives in loadRecords as a count and a millisecond timestamp per id. Every
 * report method casts the activity to AppActivity and needs adListener set so that getMeizuId can
 * resolve the id.
 */
package app.ad.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meizu.minigame.sdk.StringIds;
import com.meizu.play.quickgame.activity.AppActivity;
import com.meizu.play.quickgame.bean.BannerStyleInfo;
import com.meizu.play.quickgame.helper.ad.AdHelper;
import com.meizu.play.quickgame.helper.ad.BannerAdHelper;
import com.meizu.play.quickgame.helper.ad.BaseAdHelper;
import com.meizu.play.quickgame.utils.DeviceDateUtils;
import com.meizu.play.quickgame.utils.UsageRecorder;
import com.meizu.play.quickgame.utils.Utils;
import com.meizu.quickgamead.bean.AdLoadBean;
import com.meizu.quickgamead.bean.LimitBean;
import com.meizu.quickgamead.utils.LimitedQueue;
import com.meizu.quickgamead.utils.ToastUtils;

import java.util.HashMap;

import app.common.util.log.LogHelper;

/**
 * Base for all ad kinds. It applies the LimitBean rate limits per instance and sends load, click,
 * loaded, shown and error events to UsageRecorder; subclasses give type and source.
 */
public abstract class QuickGameAd implements AdHelper {
    private final Activity activity;
    /**
     * Window length in seconds, compared against differences of second-based timestamps from
     * loadTimeQueue.
     */
    public long shortTimeSpan;
    /**
     * Also the capacity given to loadTimeQueue; zero or less turns off the short-window block.
     */
    public int shortCountLimit;
    /**
     * Zero skips the daily check entirely; a negative value still keeps counts but never blocks.
     */
    public long dayCountLimit;
    /**
     * Receives onError for rejected loads and resolves ids in every report call, so it must be set
     * before any report or limit check.
     */
    public BaseAdHelper adListener;
    /**
     * When true, BaiduVideoAd replaces every requested id with its test id.
     */
    public static boolean useTestPosId = false;
    /**
     * Load times in seconds, taken from the head with peek as the reference point of the short
     * window.
     */
    private LimitedQueue<Long> loadTimeQueue;
    /**
     * Despite its name, this is read and written only by reportClick and holds the millisecond
     * time of the last recorded click.
     */
    private long lastLoadTime;
    /**
     * Per id, the number of loads today and the millisecond time of the latest accepted one.
     */
    public HashMap<String, AdLoadBean> loadRecords = new HashMap<>();

    @Override
    public void onDestroy() {

    }

    /**
     * limitBean must be non-null; its short count sets both the queue capacity and the
     * short-window limit.
     */
    public QuickGameAd(Activity activity, LimitBean limitBean) {
        this.activity = activity;
        loadTimeQueue = new LimitedQueue<>(limitBean.getShortCount());
        shortTimeSpan = limitBean.getShortTime();
        shortCountLimit = limitBean.getShortCount();
        dayCountLimit = limitBean.getDayCount();
        LogHelper.log("BaseQuickGameAd limitBean =", limitBean, "BaseQuickGameAd");
    }

    /**
     * Positive ids return 0 at once. Any other value is reported through adListener.onError and
     * returned: -3 and -1 get the load-failed text, -4 the unavailable text, and others
     * "UNKNOW_ERROR code = n". An id of 0 is still reported to the listener but returns 0, so the
     * caller carries on.
     */
    private int handleErrorId(int errId) {
        Utils.log("BaseQuickGameAd", "handleErrorId id =" + errId);
        String errorMsg = "UNKNOW_ERROR code = " + errId;
        if (errId > 0) {
            return 0;
        }
        if (errId == -3
                || errId == -1) {
            errorMsg = activity.getString(StringIds.ad_load_failed);
        } else if (errId == -4) {
            errorMsg = activity.getString(StringIds.ad_unavailable);
        }
        if (adListener != null) {
            adListener.onError(errId, errorMsg);
        }
        return errId;
    }

    @Override
    public void destroyAd() {

    }

    @Override
    public void loadAd(String id) {

    }

    @Override
    public void showRewardedVideo() {

    }

    @Override
    public void loadNativeAd(String id, BaseAdHelper adListener) {

    }


    @Override
    public void loadBanner(String posId, BannerStyleInfo styleInfo, BannerAdHelper adListener) {

    }

    public void showBanner(ViewGroup gameFrame) {

    }

    @Override
    public void hideBanner() {

    }

    @Override
    public void showBanner(ViewGroup gameFrame, BannerStyleInfo styleInfo) {

    }

    public void showBanner(String id, BannerStyleInfo styleInfo) {

    }

    @Override
    public void reportShow(String id) {

    }

    @Override
    public void reportClick(String id) {

    }

    /**
     * Example: if the last recorded click was at t, a click at t+2000 ms is dropped and leaves
     * lastLoadTime unchanged, while a click at t+3500 ms is recorded. A click with the same
     * timestamp as the last one counts as not too fast.
     */
    public void reportClick(Activity activity, String id) {
        long nowTime = System.currentTimeMillis();
        // Clicks within 3 seconds of the last recorded one are ignored
        boolean inHundredSecond = nowTime - lastLoadTime > 0
                && nowTime - lastLoadTime < 3000;
        if (!inHundredSecond) {
            lastLoadTime = nowTime;
        }

        if (inHundredSecond) {
            Utils.log("BaseQuickGameAd",
                    "postAdUsageRecorderClick too fast");
        } else {
            UsageRecorder.getInstance(activity).actionAdClick(getPackageName2(activity), getAdSource(), getAdType(),
                    adListener.getMeizuId(id),
                    id,
                    ((AppActivity) activity).getCallingSourcePath());
        }
    }

    /**
     * Records a successful load for the id with this ad's source and type.
     */
    public void reportLoaded(Activity activity, String id) {
        UsageRecorder.getInstance(activity).actionAdOnload(getPackageName2(activity),
                getAdSource(), getAdType(), adListener.getMeizuId(id),
                id, ((AppActivity) activity).getCallingSourcePath());
    }

    /**
     * Records a display of the ad for the id with this ad's source and type.
     */
    public void reportShown(Activity activity, String id) {
        UsageRecorder.getInstance(activity).actionAdShow(getPackageName2(activity),
                getAdSource(), getAdType(), adListener.getMeizuId(id),
                id, ((AppActivity) activity).getCallingSourcePath());
    }


    public boolean checkBeforeLoad(String id) {
        Utils.log("BaseQuickGameAd", "准备加载广告handleBeforeLoad =" + id +
                " 广告类型 =" + getAdType());
        // This toast appears on every call, before any check.
        ToastUtils.showToast(activity,"准备加载广告，id="+ id
                +" 广告类型 =" + getAdType(),0);
        int errorId;
        try {
            // Numeric ids are screened by handleErrorId. For example, "-4" records load error -4
            // and blocks, while "123" passes on to the rate checks.
            int index = Integer.parseInt(id);
            errorId = handleErrorId(index);
            if (errorId != 0) {
                Utils.log("BaseQuickGameAd", "广告源异常，禁止load");
                reportLoadError(activity,id, errorId);
                return true;
            }
        } catch (NumberFormatException e) {
            Utils.log("BaseQuickGameAd", "非整型数字id id =" + id);
            if (TextUtils.isEmpty(id)) {
                if (adListener != null) {
                    adListener.onError(-8,
                            activity.getString(StringIds.ad_id_empty));
                }
                return true;
            }
        }

        LogHelper.appendAndLog(LogHelper.newBuilder("checkLoadCountData size =").append(loadTimeQueue.size())
                .append("mShortCountLimit ="), shortCountLimit, "BaseQuickGameAd");

        if (loadTimeQueue != null) {
            // With no earlier load the window check is skipped and the time is simply added.
            if (null != loadTimeQueue.peek()) {
                long curTimeSecond = System.currentTimeMillis() / 1000;
                long shortTimeSpace =
                        curTimeSecond - loadTimeQueue.peek();
                Utils.log("BaseQuickGameAd","shortTimeSpace =" + shortTimeSpace);
                // Example: with span 60 and limit 3, a head time of 100 s and three queued
                // entries, a call at 130 s gives 30 < 60 with size 3 >= 3, so it fails with -5.
                if (shortTimeSpace < shortTimeSpan) {
                    ToastUtils.showToast(activity,"短时间内请求次数，mLoadTimeQueue.size()="
                            + loadTimeQueue.size()
                            + "短时间内限制次数 =" + shortCountLimit
                           + " 广告类型 =" + getAdType(),0);

                    if (shortCountLimit > 0
                            && loadTimeQueue.size() >=
                            shortCountLimit) {
                        Utils.log("BaseQuickGameAd", "请求过于频繁");
                        ToastUtils.showToast(activity,"请求过于频繁 请求次数 =" + loadTimeQueue.size(),0);
                        errorId = -5;
                        if (adListener != null) {
                            adListener.onError(-5,
                                    "广告请求过于频繁");
                        }

                        reportLoadError(activity,id, errorId);
                        LogHelper.log("广告请求频率异常，不请求广告，result =", errorId, "BaseQuickGameAd");
                        // A rejected load is not added to the queue, so rejections do not extend
                        // the window.
                        return true;
                    }

                }
            }

            // The time is added as soon as the short-window check passes, even if the daily check
            // below then blocks the load.
            loadTimeQueue.offer(System.currentTimeMillis() / 1000);
            Utils.log("BaseQuickGameAd", "offer success");
        }

        if (dayCountLimit == 0) {
            errorId = 0;
            Utils.log("BaseQuickGameAd", "没有启动当日限制");
        } else {
            AdLoadBean adLoadBean = null;
            Object object = loadRecords.get(id);
            if (object != null) {
                try {
                    adLoadBean = (AdLoadBean) object;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The first request for an id starts its record at 1.
            if (adLoadBean == null) {
                Utils.log("BaseQuickGameAd", "第一次请求，创建数据");
                setLoadCount(id, 1);
                errorId = 0;
            } else {
                long nowTime = System.currentTimeMillis();
                long timeSpace = nowTime - adLoadBean.getLoadTime();
                Utils.log("BaseQuickGameAd",
                        "checkLoadCountData count =" + adLoadBean.getLoadCount()
                                + "  id =" + id + "timeSpace =" + timeSpace);

                long loadTimeSaved = adLoadBean.getLoadTime();
                // The saved and current times are compared by the day value that getTimestampDay
                // returns; when these differ the count restarts at 1.
                long saveTimeDay = DeviceDateUtils.getTimestampDay(loadTimeSaved);
                boolean over24Time =
                        DeviceDateUtils.getTimestampDay(System.currentTimeMillis()) != saveTimeDay;
                if (over24Time) {
                    Utils.log("BaseQuickGameAd", "请求已超过一日，更新数据");
                    setLoadCount(id, 1);
                    errorId = 0;
                } else {
                    // Example: with a limit of 5, a saved count of 5 on the same day fails with -6
                    // and leaves the record unchanged; a count of 4 is saved as 5 and the load
                    // goes ahead.
                    if (dayCountLimit > 0
                            && adLoadBean.getLoadCount() >= dayCountLimit
                            ) {
                        LogHelper.log("Warning 单日请求次数过多 id =", id, "BaseQuickGameAd");
                        ToastUtils.showToast(activity,"单日请求次数过多 请求次数 =" + adLoadBean.getLoadCount(),0);

                        errorId = -6;
                        if (adListener != null) {
                            adListener.onError(-6,
                                    "单日广告请求过多");
                        }
                    } else {
                        // setLoadCount also moves the saved time to now.
                        setLoadCount(id, adLoadBean.getLoadCount() + 1);
                        errorId = 0;
                    }
                }
            }
        }

        // Records the outcome, with 0 meaning the load was allowed; the early returns above record
        // their own errors.
        reportLoadError(activity,id, errorId);

        if (errorId != 0) {
            LogHelper.log("广告请求频率异常，不请求广告，result =", errorId, "BaseQuickGameAd");
            return true;
        } else {
            Utils.log("BaseQuickGameAd", "广告请求限制正常，继续load广告");
            return false;
        }
    }

    /**
     * Despite its name, this records every load attempt, and errorId 0 marks success.
     */
    public void reportLoadError(Activity activity, String id, int errorId) {
        Utils.log("BaseQuickGameAd", "handleAdLoad id =" + id + " errorType =" + errorId);
        UsageRecorder.getInstance(activity).actionAdLoad(getPackageName2(activity),
                getAdSource(), getAdType(), adListener.getMeizuId(id),
                id, ((AppActivity) activity).getCallingSourcePath(), errorId);
    }

    /**
     * Maps the source to an error type: 0 gives 1, -1 gives 3, and any other source gives 2;
     * BaiduVideoAd's source 3, for example, reports 2.
     */
    public void reportAdError(Activity activity, String id) {
        int errorType = 2;
        if (getAdSource() == 0) {
            errorType = 1;
        } else if (getAdSource() == -1) {
            errorType = 3;
        }
        UsageRecorder.getInstance(activity)
                .actionAdError(getPackageName2(activity), getAdSource(), getAdType(),
                        adListener.getMeizuId(id), id, errorType,
                        ((AppActivity) activity).getCallingSourcePath());
    }

    /**
     * The cast throws ClassCastException if the activity is not an AppActivity, as do the casts in
     * every report method.
     */
    private String getPackageName2(Activity activity) {
        return ((AppActivity) activity).getGameAppPresenter().getPackageName();
    }


    /**
     * Type codes in use: 0 for the default ad, 1 banner, 2 feed, 3 reward and 4 native.
     */
    public abstract int getAdType();

    public abstract int getAdSource();

    /**
     * Replaces any existing record for the id, so the count and the time always change together.
     */
    private void setLoadCount(String id, int count) {
        Utils.log("BaseQuickGameAd","setLoadCountById id =" + id + " count =" + count);

        loadRecords.put(id, new AdLoadBean(count, System.currentTimeMillis()));
    }
}
