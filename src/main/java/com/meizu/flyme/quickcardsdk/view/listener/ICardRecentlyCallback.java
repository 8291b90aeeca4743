package com.meizu.flyme.quickcardsdk.view.listener;

/**
 * 最近玩过的游戏回调。code 1 表示没有历史记录。
 */
public interface ICardRecentlyCallback<T> {
    void onSuccess(T t);

    void onFailure(String error, int code);
}
