package com.meizu.flyme.quickcardsdk.view.creator.impl;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.flyme.quickcardsdk.adapter.GameCardAdapter;
import com.meizu.flyme.quickcardsdk.view.exposure.check.ExposeChecker;
import com.meizu.flyme.quickcardsdk.widget.expose.Exposable;
import com.meizu.flyme.quickcardsdk.widget.expose.ExposeView;

/**
 * “右上角单游戏推荐”卡片：一行可横向滑动的游戏，放在卡片布局的根容器中。
 */
public class RightOverGameCreator extends BaseSaasCreator {
    private RecyclerView recyclerView;
    private GameCardAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            exposeVisibleItems();
        }
    };

    @Override
    protected void findViews(View view) {
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GameCardAdapter(context, bean);
        adapter.setCardConfig(templateView.getCardConfig());
        recyclerView.setAdapter(adapter);
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void loadContent() {
        adapter.setItems(bean.getContent());
    }

    @Override
    protected void bindData() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    protected void bindListeners() {
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected void updateContent() {
        if (container == null || container.getChildAt(0) != rootView) {
            return;
        }
        adapter.setItems(bean.getContent());
        recyclerView.scrollToPosition(0);
    }

    private void exposeVisibleItems() {
        if (recyclerView == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child instanceof ExposeView) {
                Exposable exposable = (ExposeView) child;
                if (ExposeChecker.getInstance().checkExposeBounds(exposable)) {
                    exposable.expose();
                }
            }
        }
    }

    @Override
    public void exposedView() {
        exposeVisibleItems();
    }

    @Override
    public void destroyView() {
        if (adapter != null) {
            adapter.release();
        }
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = null;
    }
}
