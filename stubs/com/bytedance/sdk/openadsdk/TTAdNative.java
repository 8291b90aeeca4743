package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.AdNetwork;

/**
 * Stand-in for the Pangle ad SDK's ad loader (com.bytedance.sdk.openadsdk.TTAdNative). Each load is answered on
 * the main looper: a slot id the network refuses (see {@link AdNetwork}) gets onError, any other gets one plain
 * placeholder ad.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    private void loadExpress(final AdSlot adSlot, final NativeExpressAdListener listener) {
        AdNetwork.post(() -> {
            if (AdNetwork.refuses(adSlot.getCodeId())) {
                listener.onError(AdNetwork.NO_AD, AdNetwork.noAdMessage(adSlot.getCodeId()));
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            ads.add(new TTNativeExpressAd(context, adSlot));
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        AdNetwork.post(() -> {
            if (AdNetwork.refuses(adSlot.getCodeId())) {
                listener.onError(AdNetwork.NO_AD, AdNetwork.noAdMessage(adSlot.getCodeId()));
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
            listener.onRewardVideoCached();
        });
    }

    /** The answer comes at once, well within timeoutMillis, so onTimeout is never called. */
    public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, int timeoutMillis) {
        AdNetwork.post(() -> {
            if (AdNetwork.refuses(adSlot.getCodeId())) {
                listener.onError(AdNetwork.NO_AD, AdNetwork.noAdMessage(adSlot.getCodeId()));
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(context));
        });
    }
}
