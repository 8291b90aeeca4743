package com.sm.weather.list;

/**
 * 加载数据
 */
public interface OnLoadMoreListener {
    /**
     * The position of the item tapped in the adapter that holds this listener.
     */
    void onItemClick(int position);
}
