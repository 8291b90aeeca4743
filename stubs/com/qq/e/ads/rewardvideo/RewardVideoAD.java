package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import standin.AdNetwork;

/**
 * Stand-in for the GDT ad SDK's reward video (com.qq.e.ads.rewardvideo.RewardVideoAD). loadAD answers on the main
 * looper: a refused slot id (see {@link AdNetwork}) gets onError, any other onADLoad and onVideoCached; the ad stays
 * valid for {@link AdNetwork#EXPIRE_MILLIS} (on the elapsedRealtime clock). showAD plays the plain placeholder
 * over the activity in place of the video ({@link AdNetwork#playRewardVideo}): once shown, onADShow and onADExpose;
 * when it has played, onVideoComplete and onReward; onADClose as it closes (closed early, without the reward); a
 * click is onADClick. It can be shown once per load.
 */
public class RewardVideoAD {
    private final Context context;
    private final String appId;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, null, posId, listener);
    }

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdNetwork.post(() -> {
            if (AdNetwork.refuses(posId)) {
                listener.onError(new AdError(AdNetwork.NO_AD, AdNetwork.noAdMessage(posId)));
                return;
            }
            loaded = true;
            shown = false;
            expireTimestamp = SystemClock.elapsedRealtime() + AdNetwork.EXPIRE_MILLIS;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        if (!loaded || shown) {
            return;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            listener.onError(new AdError(AdNetwork.NO_AD, "no activity to show the video in"));
            return;
        }
        shown = true;
        Activity activity = (Activity) context;
        AdNetwork.playRewardVideo(activity, v -> listener.onADClick(), new AdNetwork.VideoPlayback() {
            @Override
            public void onShow() {
                listener.onADShow();
                listener.onADExpose();
            }

            @Override
            public void onComplete() {
                listener.onVideoComplete();
                listener.onReward(new HashMap<String, Object>());
            }

            @Override
            public void onClose(float playedShare) {
                listener.onADClose();
            }
        });
    }
}
