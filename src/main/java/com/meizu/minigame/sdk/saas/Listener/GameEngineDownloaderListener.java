package com.meizu.minigame.sdk.saas.Listener;

/**
 * Told how the game engine library download goes.
 */
public interface GameEngineDownloaderListener {
    void onDownloadStart();

    void onSuccess(String msg);

    void onFail(String msg);
}
