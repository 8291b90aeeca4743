package com.meizu.minigame.sdk.saas.Listener;

/**
 * The host's listener of a game's life: created, loaded, started, stopped.
 */
public interface SaasGameLifeListener {
    void onCreate();

    void onLoaded();

    void onStart();

    void onStop();
}
