/*
 * Attaches parts to a template. Each operation builds the part's view with the part's own view
 * builder, then passes it to that same builder as a child, footer or header. createItemBuilder
 * hands out child builders derived from this object's root builder, which is how parts get their
 * builders in initBuilder.
 */
package com.meizu.flyme.quickcardsdk.template;

import android.content.Context;

import com.meizu.flyme.quickcardsdk.view.TemplateSaasView;

public class TemplateSaasBuilderDaoImpl extends TemplateSaasBuilderImpl implements ITemplateSaasBuilder {
    /**
     * Package-private, so instances come from within this package, as TemplateSaasBuilder's
     * constructors do.
     */
    TemplateSaasBuilderDaoImpl(TemplateSaasView.ViewBuilder viewBuilder) {
        super(viewBuilder);
    }

    @Override // com.meizu.flyme.quickcardsdk.template.ITemplateSaasBuilder
    public void addEntity(TemplateSaasBuilderImpl templateSaasBuilderImpl, Context context) {
        // The part must already have run initBuilder, or getBuilder returns null and this call
        // fails.
        templateSaasBuilderImpl.getBuilder().addChild(templateSaasBuilderImpl.buildChild(context));
    }

    @Override // com.meizu.flyme.quickcardsdk.template.ITemplateSaasBuilder
    public TemplateSaasView.ViewBuilder createItemBuilder() {
        return createChildBuilder();
    }

    @Override // com.meizu.flyme.quickcardsdk.template.ITemplateSaasBuilder
    public void setFooter(TemplateSaasBuilderImpl templateSaasBuilderImpl, Context context) {
        templateSaasBuilderImpl.getBuilder().setFooter(templateSaasBuilderImpl.buildChild(context));
    }

    @Override // com.meizu.flyme.quickcardsdk.template.ITemplateSaasBuilder
    public void setHeader(TemplateSaasBuilderImpl templateSaasBuilderImpl, Context context) {
        templateSaasBuilderImpl.getBuilder().setHeader(templateSaasBuilderImpl.buildChild(context));
    }
}
