package com.meizu.flyme.quickcardsdk.view.listener;

import com.meizu.flyme.quickcardsdk.view.CombineTemplateSaasView;

/**
 * 卡片曝光回调
 */
public interface IOnExposedSaasListener {
    void onExposed(CombineTemplateSaasView view);
}
