/*
 * Base for a template part: it holds the owning TemplateSaasBuilder and a view builder, and
 * delegates build, buildChild and createChildBuilder to that view builder. The no-argument
 * constructor leaves the builder null, so a part must get its parent and then run initBuilder
 * before it can build anything.
 */
package com.meizu.flyme.quickcardsdk.template;

import android.content.Context;
import android.view.View;

import com.meizu.flyme.quickcardsdk.view.TemplateSaasView;

public abstract class TemplateSaasBuilderImpl {
    private TemplateSaasBuilder mParent;
    private TemplateSaasView.ViewBuilder mTemplateViewBuilder;

    public TemplateSaasBuilderImpl() {
    }

    public TemplateSaasBuilderImpl(TemplateSaasView.ViewBuilder viewBuilder) {
        this.mTemplateViewBuilder = viewBuilder;
    }

    public TemplateSaasView build(Context context) {
        return this.mTemplateViewBuilder.build(context);
    }

    public View buildChild(Context context) {
        // Passes this part to buildView along with the context.
        return this.mTemplateViewBuilder.buildView(context, this);
    }

    public TemplateSaasView.ViewBuilder createChildBuilder() {
        return new TemplateSaasView.ViewBuilder(this.mTemplateViewBuilder);
    }

    public TemplateSaasView.ViewBuilder getBuilder() {
        return this.mTemplateViewBuilder;
    }

    public TemplateSaasBuilder getParent() {
        return this.mParent;
    }

    /**
     * Replaces any builder given to the constructor, and requires setBuilderParent to have run
     * first.
     */
    public void initBuilder() {
        this.mTemplateViewBuilder = this.mParent.impl.createItemBuilder();
    }

    public void setBuilderParent(TemplateSaasBuilder templateSaasBuilder) {
        this.mParent = templateSaasBuilder;
    }
}
