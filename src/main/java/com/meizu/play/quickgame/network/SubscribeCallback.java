package com.meizu.play.quickgame.network;

/**
 * Answer of a server request: the parsed result, or the error code.
 */
public interface SubscribeCallback<T> {
    void onSubscribeSuccess(T result);

    void onSubscribeFail(int code);
}
