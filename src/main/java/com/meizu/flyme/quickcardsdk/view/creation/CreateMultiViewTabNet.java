/*
 * Builds a MultiSaasView for a single tab from a TabListBean. onSuccess checks the data, converts
 * the tab's blocks for the view, starts background caching of them, applies the stored custom
 * type, config and tag, and delivers the view; anything missing is reported through
 * callback.onFailure.
 */
package com.meizu.flyme.quickcardsdk.view.creation;

import android.content.Context;
import android.util.Log;

import com.meizu.flyme.quickcardsdk.net.callback.CreateCallback;
import com.meizu.flyme.quickcardsdk.models.HomeTabBean;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.flyme.quickcardsdk.utils.ThreadUtils;
import com.meizu.flyme.quickcardsdk.view.MultiSaasView;

import java.util.List;

/**
 * 多模板卡片提供的接口
 */
public class CreateMultiViewTabNet extends BaseCreateNet<HomeTabBean.TabListBean, MultiSaasView> {

    public CreateMultiViewTabNet(Context context, CreateCallback<MultiSaasView> cb) {
        super(context, cb);
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onSuccess(HomeTabBean.TabListBean response) {
        // A cleared context, null response, null or empty block list, or missing callback stops
        // here; "data error" is sent only when a callback exists.
        if (null == contextRef.get() || null == response || null == ((HomeTabBean.TabListBean) response).getBlockList() || ((HomeTabBean.TabListBean) response).getBlockList().size() == 0 || callback == null) {
            if (callback != null) callback.onFailure("data error");
            return;
        } else {
            MultiSaasView multiSaasView = new MultiSaasView(contextRef.get());
            // Blocks are converted once and the same list is both shown and cached.
            List<QuickSaasBean> pendingBlocks = DensityUtils.toQuickSaasBeans(((HomeTabBean.TabListBean) response).getBlockList());
            multiSaasView.setPendingBlocks(pendingBlocks);
            // Only the tab id is set here, unlike the home creator, which also passes a home id.
            multiSaasView.setTabId(String.valueOf(((HomeTabBean.TabListBean) response).getId()));
            // Caching runs on another thread, so it may still be running when the callback fires.
            ThreadUtils.execute(new CacheBlocksTask(this, pendingBlocks));
            multiSaasView.setCustomType(customType);
            multiSaasView.setCardConfig(config);
            // Settings are applied before onCreated so the receiver sees them already in place.
            multiSaasView.setCardKey(tag);
            callback.onCreated(multiSaasView);
        }
    }

    @Override
    public void onFailure(String innerMsg) {
        if (this.callback != null) {
            Log.e("CreateMultiViewSaasNet", "CreateMultiViewSaasNet onFailure" + innerMsg);
            this.callback.onFailure(innerMsg);
        }
    }

}
