package com.meizu.flyme.quickcardsdk.view.listener;

import com.meizu.flyme.quickcardsdk.view.MultiSaasView;

/**
 * 多卡片视图创建结果
 */
public interface IMultiSaasCallback {
    void onSuccess(MultiSaasView view);

    void onFailure(String error);
}
