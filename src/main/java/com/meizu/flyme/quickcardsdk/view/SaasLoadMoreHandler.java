package com.meizu.flyme.quickcardsdk.view;

import com.meizu.flyme.quickcardsdk.widget.ptrpull.LoadMoreHandler;

/**
 * 列表到底后上拉：上屏下一批待展示的板块（已全部上屏时不做任何事）。
 */
class SaasLoadMoreHandler implements LoadMoreHandler {
    final MultiSaasView view;

    SaasLoadMoreHandler(MultiSaasView view) {
        this.view = view;
    }

    @Override
    public void onLoadMore() {
        view.loadBlocks(view.pendingBlocks, false);
    }
}
