package com.meizu.flyme.quickcardsdk.net;

/**
 * 网络请求回调：开始、成功、失败。
 */
public interface ResponseCallback<T> {
    void onPrepare();

    void onSuccess(T result);

    void onFailure(String error);
}
