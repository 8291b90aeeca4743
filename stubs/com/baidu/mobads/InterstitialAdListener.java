package com.baidu.mobads;

/**
 * Stand-in for the Baidu Mobads interstitial listener (com.baidu.mobads.InterstitialAdListener).
 */
public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick(InterstitialAd interstitialAd);
}
