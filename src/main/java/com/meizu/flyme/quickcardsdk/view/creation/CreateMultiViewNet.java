/*
 * Builds a home-page MultiSaasView from a HomeTabBean, using only its first tab. onSuccess
 * converts that tab's blocks, hands them to the view, caches them on a background thread and
 * passes the view to the callback; bad data and network failures go to callback.onFailure instead.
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
 * 主页多模板卡片提供的接口
 */
public class CreateMultiViewNet extends BaseCreateNet<HomeTabBean, MultiSaasView> {

    public CreateMultiViewNet(Context context, CreateCallback<MultiSaasView> cb) {
        super(context, cb);
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onSuccess(HomeTabBean response) {
        // Success needs a live context, a non-null response with at least one tab, and a callback;
        // otherwise "data error" is reported when a callback exists.
        if (null != contextRef.get() && null != response && null != ((HomeTabBean) response).getTabList() && ((HomeTabBean) response).getTabList().size() != 0 && callback != null) {
            MultiSaasView multiSaasView = new MultiSaasView(contextRef.get());
            // Only tab index 0 is used; blocks of later tabs are ignored.
            List<QuickSaasBean> pendingBlocks = DensityUtils.toQuickSaasBeans(((HomeTabBean) response).getTabList().get(0).getBlockList());
            multiSaasView.setPendingBlocks(pendingBlocks);
            // Passes the first tab's id, the response id and the fixed string "3" as tab info.
            multiSaasView.setTabInfo(String.valueOf(((HomeTabBean) response).getTabList().get(0).getId()), String.valueOf(((HomeTabBean) response).getId()), String.valueOf(3));
            // The same list object given to the view is cached in the background.
            ThreadUtils.execute(new CacheHomeBlocksTask(this, pendingBlocks));
            multiSaasView.setCustomType(customType);
            // Custom type, config and card key are applied before the callback, so the receiver
            // gets a fully set view; config stays null if setConfig was never called.
            multiSaasView.setCardConfig(config);
            // 设置卡片当前用于配置的key
            multiSaasView.setCardKey(tag);
            callback.onCreated(multiSaasView);
        } else {
            if (callback != null) callback.onFailure("data error");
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
