package com.meizu.flyme.quickcardsdk.saas.callback;

/**
 * Base callback that carries only a failure message.
 */
public interface ErrorCallback {

    /**
     * 错误回调
     *
     * @param error 错误消息
     */
    void onError2(String error);

}
