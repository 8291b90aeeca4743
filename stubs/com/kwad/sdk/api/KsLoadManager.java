package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

import standin.AdNetwork;

/**
 * Stand-in for the Kuaishou ad SDK's ad loader (com.kwad.sdk.api.KsLoadManager). Each load is answered on the main
 * looper: a slot id the network refuses (see {@link AdNetwork}) gets onError, any other one plain placeholder ad
 * (reward video and splash first get onRequestResult with the number of ads).
 */
public class KsLoadManager {
    KsLoadManager() {
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        AdNetwork.post(() -> {
            String id = String.valueOf(scene.getPosId());
            if (AdNetwork.refuses(id)) {
                listener.onError(AdNetwork.NO_AD, AdNetwork.noAdMessage(id));
                return;
            }
            List<KsRewardVideoAd> ads = new ArrayList<>();
            ads.add(new KsRewardVideoAd());
            listener.onRequestResult(ads.size());
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        AdNetwork.post(() -> {
            String id = String.valueOf(scene.getPosId());
            if (AdNetwork.refuses(id)) {
                listener.onError(AdNetwork.NO_AD, AdNetwork.noAdMessage(id));
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        AdNetwork.post(() -> {
            String id = String.valueOf(scene.getPosId());
            if (AdNetwork.refuses(id)) {
                listener.onError(AdNetwork.NO_AD, AdNetwork.noAdMessage(id));
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            ads.add(new KsFeedAd());
            listener.onFeedAdLoad(ads);
        });
    }
}
