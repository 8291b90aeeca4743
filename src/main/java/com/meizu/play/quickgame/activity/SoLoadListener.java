package com.meizu.play.quickgame.activity;

/**
 * Result of the engine library check and download.
 */
public interface SoLoadListener {
    void onSoDownloadError(String msg);

    void onSoReady();
}
