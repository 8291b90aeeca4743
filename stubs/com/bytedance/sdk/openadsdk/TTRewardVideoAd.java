package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.AdNetwork;

/**
 * Stand-in for the Pangle ad SDK's reward video (com.bytedance.sdk.openadsdk.TTRewardVideoAd). showRewardVideoAd
 * plays the plain placeholder over the activity in place of the video ({@link AdNetwork#playRewardVideo}): once
 * shown the listener gets onAdShow; when it has played, onVideoComplete and onRewardVerify (verified, with the
 * slot's reward name and amount), then onAdClose as it closes; closed early, onSkippedVideo and onAdClose. A click
 * is onAdVideoBarClick.
 */
public class TTRewardVideoAd {
    private final AdSlot adSlot;
    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            if (listener != null) {
                listener.onVideoError();
            }
            return;
        }
        AdNetwork.playRewardVideo(activity, v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }, new AdNetwork.VideoPlayback() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, adSlot.getRewardAmount(), adSlot.getRewardName(), 0, "");
                }
            }

            @Override
            public void onClose(float playedShare) {
                if (listener == null) {
                    return;
                }
                if (playedShare < 1f) {
                    listener.onSkippedVideo();
                }
                listener.onAdClose();
            }
        });
    }
}
