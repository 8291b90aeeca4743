package com.meizu.flyme.quickcardsdk.view;

import android.view.View;

import com.meizu.flyme.quickcardsdk.models.HomeTabBean;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.net.ResponseCallback;
import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.flyme.quickcardsdk.utils.LogUtility;

import java.util.List;

/**
 * “更多板块”分页请求的结果：新板块追加到待展示列表并上屏下一批；返回空页时不再请求（moreRequestPending）。
 */
class MoreBlocksCallback implements ResponseCallback<HomeTabBean.TabListBean> {
    final MultiSaasView view;

    MoreBlocksCallback(MultiSaasView view) {
        this.view = view;
    }

    @Override
    public void onPrepare() {
        view.loadingFooter.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(HomeTabBean.TabListBean result) {
        view.loadingMoreCards = false;
        List<QuickSaasBean> blocks = DensityUtils.filterBlocks(result == null ? null : result.getBlockList());
        if (blocks.size() == 0) {
            LogUtility.ee("MultiSaasView", "no more block");
            view.moreRequestPending = true;
            view.loadingFooter.setVisibility(View.GONE);
            view.endView.setVisibility(View.VISIBLE);
            return;
        }
        view.pendingBlocks.addAll(blocks);
        view.loadingFooter.setVisibility(View.GONE);
        view.loadBlocks(view.pendingBlocks, false);
    }

    @Override
    public void onFailure(String error) {
        LogUtility.ee("MultiSaasView", "request more block error=" + error);
        view.loadingMoreCards = false;
        view.loadingFooter.setVisibility(View.GONE);
    }
}
