package com.meizu.flyme.quickcardsdk.view;

import android.view.View;

import com.meizu.flyme.quickcardsdk.widget.ptrpull.PtrPullRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新：列表在顶部时可下拉，松手后刷新全部卡片，稍后收起头部。
 */
class SaasRefreshHandler implements PtrHandler {
    private static final long REFRESH_TIME = 800L;
    final MultiSaasView view;

    SaasRefreshHandler(MultiSaasView view) {
        this.view = view;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrPullRefreshLayout.canRefresh(frame, content, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        view.reloadLimitless();
        frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                frame.refreshComplete();
            }
        }, REFRESH_TIME);
    }
}
