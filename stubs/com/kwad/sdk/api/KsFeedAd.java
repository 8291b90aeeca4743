package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.AdNetwork;

/**
 * Stand-in for the Kuaishou ad SDK's feed ad (com.kwad.sdk.api.KsFeedAd). getFeedView gives the plain placeholder
 * view (the same view on each call): onAdShow comes when it is shown, onAdClicked on a click.
 */
public class KsFeedAd {
    private AdInteractionListener listener;
    private KsAdVideoPlayConfig videoPlayConfig;
    private View feedView;

    KsFeedAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
        this.videoPlayConfig = config;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = AdNetwork.placeholder(context, v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            AdNetwork.whenShown(feedView, () -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            });
        }
        return feedView;
    }
}
