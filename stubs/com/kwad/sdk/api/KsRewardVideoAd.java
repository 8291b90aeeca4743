package com.kwad.sdk.api;

import android.app.Activity;

import standin.AdNetwork;

/**
 * Stand-in for the Kuaishou ad SDK's reward video (com.kwad.sdk.api.KsRewardVideoAd). It is enabled from load until
 * shown. showRewardVideoAd plays the plain placeholder over the activity in place of the video
 * ({@link AdNetwork#playRewardVideo}): once shown, onVideoPlayStart; when it has played, onVideoPlayEnd and
 * onRewardVerify; onPageDismiss as it closes (closed early, without the reward); a click is onAdClicked.
 */
public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (shown) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            if (listener != null) {
                listener.onVideoPlayError(AdNetwork.NO_AD, 0);
            }
            return;
        }
        shown = true;
        AdNetwork.playRewardVideo(activity, v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }, new AdNetwork.VideoPlayback() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onVideoPlayStart();
                }
            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.onVideoPlayEnd();
                    listener.onRewardVerify();
                }
            }

            @Override
            public void onClose(float playedShare) {
                if (listener != null) {
                    listener.onPageDismiss();
                }
            }
        });
    }
}
