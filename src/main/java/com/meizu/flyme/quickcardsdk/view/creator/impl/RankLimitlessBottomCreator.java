package com.meizu.flyme.quickcardsdk.view.creator.impl;

import android.view.View;

/**
 * “无穷底部（名次样式）”卡片的主体。游戏条目由 MultiSaasView 的列表逐页追加在卡片之下，这里只提供卡片布局本身。
 */
public class RankLimitlessBottomCreator extends BaseSaasCreator {
    @Override
    protected void findViews(View view) {
    }

    @Override
    protected void loadContent() {
    }

    @Override
    protected void bindData() {
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected void updateContent() {
    }

    @Override
    public void destroyView() {
    }
}
