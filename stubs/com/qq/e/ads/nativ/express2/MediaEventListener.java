package com.qq.e.ads.nativ.express2;

/**
 * Stand-in for the GDT ad SDK's express ad video listener (com.qq.e.ads.nativ.express2.MediaEventListener). The
 * stand-in's placeholder ads have no video, so it is never called.
 */
public interface MediaEventListener {
    void onVideoError();

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoCache();

    void onVideoResume();
}
