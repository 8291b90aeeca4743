package com.meizu.flyme.quickcardsdk.view.listener;

/**
 * 数据请求结果回调。code 1 表示没有更多数据。
 */
public interface ICardCallback<T> {
    void onSuccess(T t);

    void onFailure(String error, int code);
}
