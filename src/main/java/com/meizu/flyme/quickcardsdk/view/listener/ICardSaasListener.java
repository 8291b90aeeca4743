package com.meizu.flyme.quickcardsdk.view.listener;

import com.meizu.flyme.quickcardsdk.view.CombineTemplateSaasView;

/**
 * 单张卡片的生命周期和点击回调
 */
public interface ICardSaasListener extends IOnExposedSaasListener {
    void onError(CombineTemplateSaasView view);

    void onClose(CombineTemplateSaasView view);

    void onSuccessLoad(CombineTemplateSaasView view);

    void onPrepareLoad(CombineTemplateSaasView view);

    void onClickCallback(int pos, int itemCount);
}
