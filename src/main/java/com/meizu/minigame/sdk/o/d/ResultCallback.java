package com.meizu.minigame.sdk.o.d;

/**
 * The outcome of one request.
 */
public interface ResultCallback<T> {
    void onSuccess(T data);

    void onError(Exception e);
}
