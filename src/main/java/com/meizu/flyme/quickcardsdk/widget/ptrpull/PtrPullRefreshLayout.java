package com.meizu.flyme.quickcardsdk.widget.ptrpull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * 卡片列表的下拉刷新容器（基于 ultra-ptr 的 PtrFrameLayout）。默认使用 PtrHeaderView 作为头部；
 * 内容已滑到底部时继续上拉并松手，调用 LoadMoreHandler。
 */
public class PtrPullRefreshLayout extends PtrFrameLayout {
    private View headerView;
    private PtrUIHandler uiHandler;
    private LoadMoreHandler loadMoreHandler;
    private float downY;
    private int refreshBgColor;
    private int refreshFgColor;

    public PtrPullRefreshLayout(Context context) {
        this(context, null);
    }

    public PtrPullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrPullRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setKeepHeaderWhenRefresh(true);
        setLoadingMinTime(500);
        disableWhenHorizontalMove(true);
        PtrHeaderView header = new PtrHeaderView(context);
        setHeaderView(header);
        addHeaderHandler(header);
    }

    /**
     * 头部“上次刷新时间”保存使用的键
     */
    public void setTimeKey(String key) {
        if (headerView instanceof PtrHeaderView) {
            ((PtrHeaderView) headerView).setLastUpdateTimeKey(key);
        }
    }

    /**
     * 刷新时头部保持的高度（dp）；ratio 不为空时同时设置触发刷新的下拉距离与头部高度之比
     */
    public void setRefreshOffset(int offsetDp, Float ratio) {
        setOffsetToKeepHeaderWhileLoading((int) (offsetDp * getResources().getDisplayMetrics().density + 0.5f));
        if (ratio != null) {
            setRatioOfHeaderHeightToRefresh(ratio);
        }
    }

    public void setRefreshHandler(PtrHandler handler) {
        setPtrHandler(handler);
    }

    public void setLoadMoreHandler(LoadMoreHandler handler) {
        this.loadMoreHandler = handler;
    }

    /**
     * 替换额外的头部 UI 监听；传 null 时移除
     */
    public void setUIHandler(PtrUIHandler handler) {
        if (uiHandler != null) {
            removePtrUIHandler(uiHandler);
        }
        uiHandler = handler;
        if (handler != null) {
            addPtrUIHandler(handler);
        }
    }

    @Override
    public void setHeaderView(View header) {
        if (headerView instanceof PtrUIHandler && headerView != header) {
            removePtrUIHandler((PtrUIHandler) headerView);
        }
        headerView = header;
        super.setHeaderView(header);
        if (header instanceof PtrHeaderView && (refreshBgColor != 0 || refreshFgColor != 0)) {
            ((PtrHeaderView) header).setColors(refreshBgColor, refreshFgColor);
        }
    }

    public void addHeaderHandler(PtrHeaderView header) {
        if (header != null) {
            removePtrUIHandler(header);
            addPtrUIHandler(header);
        }
    }

    public void setRefreshColors(int backgroundColor, int foregroundColor) {
        refreshBgColor = backgroundColor;
        refreshFgColor = foregroundColor;
        if (headerView instanceof PtrHeaderView) {
            ((PtrHeaderView) headerView).setColors(backgroundColor, foregroundColor);
        }
    }

    /**
     * 默认的下拉条件：内容已在顶部
     */
    public static boolean canRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                View content = getContentView();
                float slop = 24 * getResources().getDisplayMetrics().density;
                if (loadMoreHandler != null && content != null && downY - e.getY() > slop
                        && !content.canScrollVertically(1) && !isRefreshing()) {
                    loadMoreHandler.onLoadMore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }
}
