package com.meizu.minigame.sdk.runtime;

/**
 * The outcome of a runtime service's request.
 */
public interface ServiceCallback {
    void onSuccess(Object result);

    void onError(Exception e);
}
