package com.meizu.flyme.quickcardsdk.card;

import android.content.Context;

import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.view.TemplateSaasView;

/**
 * 一种卡片样式的创建、更新、销毁和图片显示
 */
public interface ICreateSaasCard {
    void createCard(Context context, TemplateSaasView view, QuickSaasBean model);

    void updateCard(Context context, TemplateSaasView view);

    void destroyCard(Context context, TemplateSaasView view);

    void displayCardImage(TemplateSaasView view, QuickSaasBean model);

    void recycleCardImage(TemplateSaasView view);
}
