package com.meizu.flyme.quickcardsdk.view.listener;

import com.meizu.flyme.quickcardsdk.view.CombineTemplateSaasView;

import java.util.List;

/**
 * 区域卡片创建结果
 */
public interface ICardRegionCallback {
    void onSuccess(List<CombineTemplateSaasView> views);

    void onFailure(String error);
}
