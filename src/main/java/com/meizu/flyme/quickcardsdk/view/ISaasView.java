package com.meizu.flyme.quickcardsdk.view;

/**
 * 卡片视图：在构造时搭建自身
 */
public interface ISaasView {
    void setupView();
}
