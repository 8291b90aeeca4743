package com.baidu.mobads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import standin.AdNetwork;

/**
 * Stand-in for the Baidu Mobads reward video (com.baidu.mobads.rewardvideo.RewardVideoAd). load() answers on the
 * main looper: a refused ad place id (see {@link AdNetwork}) gets onAdFailed, any other onVideoDownloadSuccess,
 * after which the ad is ready. show() plays the plain placeholder over the activity in place of the video
 * ({@link AdNetwork#playRewardVideo}): once shown, onAdShow; when it has played, playCompletion; onAdClose with the
 * share played as it closes (1 once completed); a click is onAdClick. It can be shown once per load.
 */
public class RewardVideoAd {
    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private final boolean option;
    private boolean ready;

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void playCompletion();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    /** The last argument is accepted and not used by the stand-in. */
    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean option) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
        this.option = option;
    }

    public void load() {
        AdNetwork.post(() -> {
            if (AdNetwork.refuses(adPlaceId)) {
                listener.onAdFailed(AdNetwork.noAdMessage(adPlaceId));
                return;
            }
            ready = true;
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            listener.onAdFailed("no activity to show the video in");
            return;
        }
        ready = false;
        AdNetwork.playRewardVideo((Activity) context, v -> listener.onAdClick(), new AdNetwork.VideoPlayback() {
            @Override
            public void onShow() {
                listener.onAdShow();
            }

            @Override
            public void onComplete() {
                listener.playCompletion();
            }

            @Override
            public void onClose(float playedShare) {
                listener.onAdClose(playedShare);
            }
        });
    }
}
