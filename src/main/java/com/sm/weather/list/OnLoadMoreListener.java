package com.sm.weather.list;

/**
 * 加载数据
 */
public interface OnLoadMoreListener {
    /**
     * Takes a size, unlike the page number EndlessOnScrollListener passes.
     */
    void onLoadMore(int recyclerViewSize);
}
