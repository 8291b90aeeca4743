package com.meizu.flyme.quickcardsdk.view.listener;

import com.meizu.flyme.quickcardsdk.view.CombineTemplateSaasView;

/**
 * 多卡片视图中每张卡片的加载状态
 */
public interface IMultiSaasListener {
    void onCardPrepareLoaded(CombineTemplateSaasView view);

    void onCardSuccessLoaded(CombineTemplateSaasView view);

    void onCardErrorLoaded(CombineTemplateSaasView view);
}
