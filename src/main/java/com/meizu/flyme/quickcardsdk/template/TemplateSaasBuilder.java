/*
 * Assembles a TemplateSaasView from header, footer and entity parts. Each constructor creates one
 * TemplateSaasBuilderDaoImpl and stores it in two fields: as the root view builder and as the
 * ITemplateSaasBuilder that attaches parts. Each add or set call links the part to this builder,
 * gives it a child view builder made from the root one, then has the impl build the part's view
 * and hand it to that child builder. build() finally asks the root view builder for the view.
 */
package com.meizu.flyme.quickcardsdk.template;

import android.content.Context;

import com.meizu.flyme.quickcardsdk.models.CardButtonActionModel;
import com.meizu.flyme.quickcardsdk.view.TemplateSaasView;

import java.util.List;

public class TemplateSaasBuilder {
    private Context context;
    /**
     * Protected because TemplateSaasBuilderImpl.initBuilder reads it through the part's parent to
     * obtain a child view builder.
     */
    protected ITemplateSaasBuilder impl;
    /**
     * Holds the same object as impl, typed as the base class so build() can reach build(Context).
     */
    private TemplateSaasBuilderImpl templateBuilder;

    public static class FooterBuilder extends TemplateSaasBuilderImpl {
        private List<CardButtonActionModel> footerItems;

        public List<CardButtonActionModel> getFooterItems() {
            return this.footerItems;
        }

        public FooterBuilder setItemList(List<CardButtonActionModel> list) {
            this.footerItems = list;
            return this;
        }
    }

    public static class HeaderBuilder extends TemplateSaasBuilderImpl {
        private String cardIcon;
        private String cardName;

        public String getCardIcon() {
            return this.cardIcon;
        }

        public String getCardName() {
            return this.cardName;
        }

        public HeaderBuilder setCardIcon(String str) {
            this.cardIcon = str;
            return this;
        }

        public HeaderBuilder setCardName(String str) {
            this.cardName = str;
            return this;
        }
    }

    public TemplateSaasBuilder(Context context) {
        this.context = context;
        TemplateSaasBuilderDaoImpl templateSaasBuilderDaoImpl = new TemplateSaasBuilderDaoImpl(new TemplateSaasView.ViewBuilder());
        this.templateBuilder = templateSaasBuilderDaoImpl;
        this.impl = templateSaasBuilderDaoImpl;
    }

    private void setImpl(TemplateSaasBuilderImpl templateSaasBuilderImpl) {
        this.impl = (ITemplateSaasBuilder) templateSaasBuilderImpl;
    }

    /**
     * The parent must be set before initBuilder, because initBuilder dereferences the parent's
     * impl; reversing these calls throws a NullPointerException.
     */
    public TemplateSaasBuilder addEntity(EntitySaasBuilder entitySaasBuilder) {
        entitySaasBuilder.setBuilderParent(this);
        entitySaasBuilder.initBuilder();
        this.impl.addEntity(entitySaasBuilder, this.context);
        return this;
    }

    public TemplateSaasView build() {
        return this.templateBuilder.build(this.context);
    }

    public TemplateSaasBuilder setFooter(FooterBuilder footerBuilder) {
        footerBuilder.setBuilderParent(this);
        footerBuilder.initBuilder();
        this.impl.setFooter(footerBuilder, this.context);
        return this;
    }

    public TemplateSaasBuilder setHeader(HeaderBuilder headerBuilder) {
        headerBuilder.setBuilderParent(this);
        headerBuilder.initBuilder();
        this.impl.setHeader(headerBuilder, this.context);
        return this;
    }

    /**
     * Same wiring as the one-argument constructor, but the root view builder starts from an
     * existing view.
     */
    public TemplateSaasBuilder(Context context, TemplateSaasView templateSaasView) {
        this.context = context;
        TemplateSaasBuilderDaoImpl templateSaasBuilderDaoImpl = new TemplateSaasBuilderDaoImpl(new TemplateSaasView.ViewBuilder(templateSaasView));
        this.templateBuilder = templateSaasBuilderDaoImpl;
        this.impl = templateSaasBuilderDaoImpl;
    }
}
