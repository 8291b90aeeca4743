package com.meizu.flyme.quickcardsdk.widget.ptrpull;

/**
 * 列表已到底部时用户继续上拉松手的回调
 */
public interface LoadMoreHandler {
    void onLoadMore();
}
