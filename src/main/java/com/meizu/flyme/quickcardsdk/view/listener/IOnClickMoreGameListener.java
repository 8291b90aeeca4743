package com.meizu.flyme.quickcardsdk.view.listener;

/**
 * 点击“更多游戏”的回调
 */
public interface IOnClickMoreGameListener {
    void onClickMore();
}
