/*
 * Calls the abstract onLoadMore with a growing page number when a RecyclerView, read through its
 * linear layout manager, is scrolled so the last item shows and the list has grown since the
 * previous load.
 */
package com.sm.weather.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sm.weather.util.LogUtil;

/**
 * 继承recyclerview的onscroll函数,方便处理自己的事务逻辑
 * 滑动到最后一项时触发加载更多
 */
public abstract class EndlessOnScrollListener extends RecyclerView.OnScrollListener {

    private static String TAG = "EndlessOnScrollListener";
    private int currentPage = 0;
    /**
     * Item count at the last load; -1 lets the first check pass even for an empty list, where the
     * last visible position of -1 equals 0 - 1.
     */
    private int previousTotal = -1;
    private LinearLayoutManager layoutManager;

    public EndlessOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }


    public void setPreviousTotal(int previousTotal) {
        this.previousTotal = previousTotal;
    }

    /**
     * 作用：监听滑动加载数据
     *
     * @param recyclerView RecyclerView
     * @param dx           x距离
     * @param dy           y距离
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = layoutManager.getItemCount();

        LogUtil.logInfo(TAG, "onScrolled,totalItemCount=" + totalItemCount);
        LogUtil.logInfo(TAG, "onScrolled,mLinearLayoutManager.findLastVisibleItemPosition()=" + layoutManager.findLastVisibleItemPosition());
        // With 20 items and last visible index 19, page 1 loads and 20 is stored; further scrolls
        // at index 19 do nothing until the count passes 20.
        if (totalItemCount > previousTotal && layoutManager.findLastVisibleItemPosition() == totalItemCount - 1) {
            currentPage++;
            previousTotal = totalItemCount;
            LogUtil.logInfo(TAG, "onScrolled,onLoadMore,currentPage=" + currentPage);
            onLoadMore(currentPage);
        }
    }

    /**
     * 加载更多:抽象方法
     *
     * @param currentPage 当前页码
     */
    public abstract void onLoadMore(int currentPage);
}
