package com.meizu.flyme.quickcardsdk.view;

/**
 * 多卡片视图：初始化和变为可见
 */
public interface ICardView {
    void init();

    void onVisible();
}
