package com.meizu.flyme.quickcardsdk.net.callback;

/**
 * 卡片视图创建结果
 */
public interface CreateCallback<T> {
    void onCreated(T t);

    void onFailure(String error);
}
