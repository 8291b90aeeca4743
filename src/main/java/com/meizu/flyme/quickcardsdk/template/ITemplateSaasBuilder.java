package com.meizu.flyme.quickcardsdk.template;

import android.content.Context;

import com.meizu.flyme.quickcardsdk.view.TemplateSaasView;

/**
 * 模板的组装方式：把头部、实体、底部构建的视图放到模板视图中
 */
public interface ITemplateSaasBuilder {
    void addEntity(TemplateSaasBuilderImpl builder, Context context);

    void setFooter(TemplateSaasBuilderImpl builder, Context context);

    void setHeader(TemplateSaasBuilderImpl builder, Context context);

    TemplateSaasView.ViewBuilder createItemBuilder();
}
