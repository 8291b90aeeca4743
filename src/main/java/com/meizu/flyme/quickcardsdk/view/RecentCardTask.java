package com.meizu.flyme.quickcardsdk.view;

import android.view.ViewGroup;

import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.flyme.quickcardsdk.utils.ThreadUtils;

/**
 * 重新创建“最近使用”卡片：在主线程为 recentBlock 新建卡片，放回 recentPosition 处并加载。
 */
class RecentCardTask implements Runnable {
    final MultiSaasView view;

    RecentCardTask(MultiSaasView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (view.cardViews == null || view.recentBlock == null || view.recentCard != null) {
                    return;
                }
                CombineTemplateSaasView card = new CombineTemplateSaasView(view.getContext(), view.recentBlock, view.cardKey, view.customType);
                card.setSourceInfo(view.source, view.tabId, view.pageId);
                ViewGroup.LayoutParams params = card.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = view.recentBlock.getShowName() != 0 && card.getConfig().isShow_normal_card_header() ? 80 : 40;
                params.height = DensityUtils.dip2px(view.getContext(), height);
                card.setLayoutParams(params);
                card.setBean(view.recentBlock);
                card.setListener(view);
                int position = Math.min(Math.max(view.recentPosition, 0), view.cardViews.size());
                view.cardViews.add(position, card);
                view.recentCard = card;
                card.load();
                view.adapter.setCardViews(view.cardViews);
            }
        });
    }
}
