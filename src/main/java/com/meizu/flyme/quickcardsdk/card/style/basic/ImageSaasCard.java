/*
 * Single-image card style. It needs one content item and builds its entity from the first item's
 * icon URL through TemplateSaasBuilder, which registers the creators on the container. Refresh,
 * image display and image recycling then walk those creators in order and pass each one its
 * position.
 */
package com.meizu.flyme.quickcardsdk.card.style.basic;

import android.content.Context;

import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.template.EntitySaasBuilder;
import com.meizu.flyme.quickcardsdk.template.TemplateSaasBuilder;
import com.meizu.flyme.quickcardsdk.view.TemplateSaasView;
import com.meizu.flyme.quickcardsdk.view.creator.SaasCreator;

import java.util.List;

public class ImageSaasCard extends BaseSaasCard {


    @Override
    protected void createCardWithHeader(Context mContext, TemplateSaasView saasContainer, QuickSaasBean quickCardModel) {
        // get(0) relies on BaseSaasCard having checked that there is at least one item, since
        // getDataSize returns 1.
        QuickSaasBean.ContentBean gameInfoBean = quickCardModel.getContent().get(0);
        // The container's existing header is left alone. Only a footer and one image cell at index
        // 0 are built.
        new TemplateSaasBuilder(mContext, saasContainer)
                .setFooter(new TemplateSaasBuilder.FooterBuilder())
                .addEntity(new EntitySaasBuilder()
                        .addCell(new EntitySaasBuilder.ImageItemBuilder()
                                .setImage(gameInfoBean.getIconUrl())
                                .setIndex(0)
                        ))
                .build();
    }


    @Override
    protected void createCardWithoutHeader(Context mContext, TemplateSaasView saasContainer,
                                           QuickSaasBean quickCardModel) {
        QuickSaasBean.ContentBean gameInfoBean = quickCardModel.getContent().get(0);
        // With no header present, one is built here carrying the card title, alongside the footer
        // and the image cell.
        new TemplateSaasBuilder(mContext, saasContainer)
                .setHeader(new TemplateSaasBuilder.HeaderBuilder()
                        .setCardName(quickCardModel.getTitle()))
                .setFooter(new TemplateSaasBuilder.FooterBuilder())
                .addEntity(new EntitySaasBuilder()
                        .addCell(new EntitySaasBuilder.ImageItemBuilder()
                                .setImage(gameInfoBean.getIconUrl())))
                .build();
    }


    @Override
    protected void refreshEntity(Context mContext, final TemplateSaasView container) {
        List<SaasCreator> creators = container.getCreators();
        QuickSaasBean cardModel = container.getCardBean();
        // The loop index is passed as the creator's position in registration order.
        for (int index = 0; index < creators.size(); index++) {
            creators.get(index).updateView(cardModel, container, index);
        }
    }

    @Override
    protected int getDataSize() {
        return 1;
    }

    @Override
    protected void displayQuickCardImage(TemplateSaasView saasContainer, List<QuickSaasBean.ContentBean> contentData) {
        List<SaasCreator> creators = saasContainer.getCreators();
        QuickSaasBean cardModel = saasContainer.getCardBean();
        for (int index = 0; index < creators.size(); index++) {
            creators.get(index).displayCardImage(cardModel, saasContainer, index);
        }
    }

    @Override
    public void recycleCardImage(TemplateSaasView saasContainer) {
        // Recycling needs no model data, only the container.
        List<SaasCreator> creators = saasContainer.getCreators();
        for (int index = 0; index < creators.size(); index++) {
            creators.get(index).recycleCardImage(saasContainer);
        }
    }
}
