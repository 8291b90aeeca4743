package com.meizu.flyme.quickcardsdk.view.listener;

/**
 * 游戏中心 Tab 中卡片点击的回调
 */
public interface IMultiCardTabListener {
    void onClickCallback(int pos, int itemCount);
}
