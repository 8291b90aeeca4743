package com.baidu.mobads;

/**
 * Stand-in for the Baidu Mobads splash listener (com.baidu.mobads.SplashLpCloseListener). The stand-in opens no
 * landing page, so onLpClosed is never called.
 */
public interface SplashLpCloseListener {
    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onLpClosed();

    void onADLoaded();
}
