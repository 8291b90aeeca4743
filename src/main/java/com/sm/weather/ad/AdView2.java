package com.sm.weather.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.sm.weather.util.LogUtil;
import com.sm.weather.util.UserApiHelper;

/**
 * Base of the ad classes of every SDK (Pangle, GDT, Baidu, Kuaishou). AdManager makes one per
 * load and calls loadAd; the two views passed there are, in this order, the view the ad is added
 * to and the wrapper that is shown while an ad is up and hidden when there is none. The subclasses
 * of the different SDKs read these under their own names, so every name is set here.
 * It is an AdBase too, so the older AdUtils loads the same classes with its five-argument loadAd
 * and its click listener.
 */
public class AdView2 extends AdBase {
    private static final String TAG = "AdView2";

    protected Context context;

    /** The view the ad is added to. */
    protected ViewGroup mParent;
    protected ViewGroup adContainer;
    protected ViewGroup container;

    /** The wrapper shown while an ad is up and hidden when there is none (also mContainer). */
    protected ViewGroup placeholderView;
    protected ViewGroup hideView;
    protected ViewGroup adLayout;

    protected AdListener mListener;
    protected AdListener adListener;
    protected AdListener listener;

    /** True while the screen of the ad is in front (load and resume set it, pause clears it). */
    protected boolean mShowState;
    /** False once the ad is destroyed. */
    protected boolean alive;
    /** Reward video watched to its end (the SDKs tell it under three names). */
    protected boolean mPlayCompleted;
    protected boolean rewarded;
    protected boolean rewardVerified;

    private String position;
    private String appId;
    /** The config entry this ad was made from (AdManager tells a fallback from it). */
    AdManager.AdSource source;
    private boolean finished;

    public AdView2(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * AdUtils' form of the load: the ad adId into container, with containerParent as its wrapper;
     * a click reaches the listener given to setOnClickListener, its end or failure the screen that
     * asked for it when that screen is an AdListener.
     */
    @Override
    public void loadAd(String adId, int width, int height, ViewGroup container, ViewGroup containerParent) {
        super.loadAd(adId, width, height, container, containerParent);
        loadAd(null, adId, width, height, container, containerParent, new AdListener() {
            @Override
            public void onClick(AdView2 ad) {
                OnClickListener clickListener = AdView2.super.mListener;
                if (clickListener != null) {
                    clickListener.onClick(ad);
                }
            }

            @Override
            public void onFail(AdView2 ad) {
                onFinish(ad);
            }

            @Override
            public void onFinish(AdView2 ad) {
                if (context instanceof AdListener) {
                    ((AdListener) context).onFinish(ad);
                }
            }
        });
    }

    /** The position name of the config this ad was loaded for ("kp", "mainzuoxia", ...). */
    public String getPosition() {
        return position;
    }

    void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Loads the ad posId of the SDK app appId into container, showing parent while it is up.
     * Subclasses call this first, then start their SDK's load.
     */
    public void load(String appId, String posId, int width, int height, ViewGroup container, ViewGroup parent, AdListener listener) {
        this.appId = appId;
        this.mParent = container;
        this.adContainer = container;
        this.container = container;
        this.mContainer = parent;
        this.placeholderView = parent;
        this.hideView = parent;
        this.adLayout = parent;
        this.mListener = listener;
        this.adListener = listener;
        this.listener = listener;
        this.mShowState = true;
        this.alive = true;
        this.finished = false;
        this.mPlayCompleted = false;
        this.rewarded = false;
        this.rewardVerified = false;
    }

    /**
     * The same load, by position: the Pangle loaders take this form; the others get their load
     * with the app id AdManager gave.
     */
    public void loadAd(String position, String codeId, int width, int height, ViewGroup container, ViewGroup parent, AdListener listener) {
        this.position = position;
        load(appId, codeId, width, height, container, parent, listener);
    }

    /** Tells the listener once that the ad is over (closed, skipped or timed out). */
    public void finish() {
        if (!finished) {
            finished = true;
            if (listener != null) {
                listener.onFinish(this);
            }
        }
    }

    public void pause() {
        mShowState = false;
    }

    public void resume() {
        mShowState = true;
    }

    /** Drops what the SDK holds; subclasses free their SDK objects and call this. */
    public void release() {
    }

    /** Forgets the views and the listener, so nothing is called after the screen is gone. */
    public void clear() {
        mParent = null;
        adContainer = null;
        container = null;
        mContainer = null;
        placeholderView = null;
        hideView = null;
        adLayout = null;
        mListener = null;
        adListener = null;
        listener = null;
    }

    public void destroy() {
        alive = false;
        mShowState = false;
        release();
    }

    /** Whether the reward video was watched far enough to grant its reward. */
    public boolean getRewardVerify() {
        return rewarded || rewardVerified || mPlayCompleted;
    }

    /** Logs an ad error and reports it to the backend's event log as position key. */
    public void reportError(String key, String msg) {
        LogUtil.logError(TAG, "reportError," + key + "=" + msg + ",position=" + position);
        UserApiHelper.login(key, msg);
    }

    /**
     * Callbacks of an ad. The ad classes call onShow, onClick, onFail and onFinish; each hands on
     * to the other names the screens implement, so a screen implements whichever set it likes.
     */
    public interface AdListener {

        default void onShow(AdView2 ad) {
            onLoaded(ad);
            onShown(ad);
            onAdLoaded(ad);
            onAdShown(ad);
        }

        default void onClick(AdView2 ad) {
            onAdClicked(ad);
            onAdClick(ad);
        }

        default void onFail(AdView2 ad) {
            onAdFailed(ad);
            onAdFail(ad);
        }

        default void onFinish(AdView2 ad) {
            onClosed(ad);
            onClose(ad);
            onAdFinish(ad);
        }

        default void onLoaded(AdView2 ad) {
        }

        default void onShown(AdView2 ad) {
        }

        default void onAdLoaded(AdView2 ad) {
        }

        default void onAdShown(AdView2 ad) {
        }

        default void onAdClicked(AdView2 ad) {
        }

        default void onAdClick(AdView2 ad) {
        }

        default void onAdFailed(AdView2 ad) {
        }

        default void onAdFail(AdView2 ad) {
        }

        default void onClosed(AdView2 ad) {
        }

        default void onClose(AdView2 ad) {
        }

        default void onAdFinish(AdView2 ad) {
        }
    }
}
