/*
 * Shared rendering flow for card styles. createCard and updateCard first check that the model
 * holds at least getDataSize() content items. If it does, they build or refresh the view through
 * the subclass hooks. If not, a common empty-data branch notifies the listener and shows or hides
 * the placeholder. Subclasses supply the layout for containers with and without a header, the
 * in-place refresh and the image loading, while destroyCard walks the container's creators.
 */
package com.meizu.flyme.quickcardsdk.card.style.basic;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.flyme.quickcardsdk.card.ICreateSaasCard;
import com.meizu.flyme.quickcardsdk.card.cardholder.BaseHolder;
import com.meizu.flyme.quickcardsdk.models.CardButtonActionModel;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.utils.CardUtils;
import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.flyme.quickcardsdk.utils.channel.ChannelResolver;
import com.meizu.flyme.quickcardsdk.view.CombineTemplateSaasView;
import com.meizu.flyme.quickcardsdk.view.TemplateSaasView;
import com.meizu.flyme.quickcardsdk.view.creator.SaasCreator;
import com.meizu.minigame.sdk.StringIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class BaseSaasCard implements ICreateSaasCard {


    @Override
    public void createCard(Context mContext, TemplateSaasView saasContainer, QuickSaasBean quickCardModel) {
        List<QuickSaasBean.ContentBean> cardData = quickCardModel.getContent();
        // Null content, or fewer items than the subclass requires, takes the error branch. With
        // ImageSaasCard, which asks for 1, an empty list shows the no-data tip.
        if (cardData != null && cardData.size() >= getDataSize()) {
            // 展示卡片
            View header = saasContainer.getHeaderView();
            LinearLayout entity = saasContainer.getEntityLayout();
            LinearLayout footer = saasContainer.getFooterLayout();

            // Old entity and footer views are dropped from both the view tree and the
            // template-part map so the subclass builder can add fresh ones without duplicates. The
            // header is kept.
            if (entity != null) {
                saasContainer.removeView(entity);
                saasContainer.getTemplateParts().remove("entity");
            }
            if (footer != null) {
                saasContainer.removeView(footer);
                saasContainer.getTemplateParts().remove("footer");
            }

            //正常数据构建其他卡片样式
            if (header != null) {
                BaseHolder baseHolder = saasContainer.getHolder();
                // An existing header is reused: only its title text changes and the arrow is
                // hidden, and the subclass then builds the rest around it.
                if (baseHolder.header_tv_header != null && baseHolder.header_img_header != null) {
                    baseHolder.header_tv_header.setText(quickCardModel.getTitle());
                    //移除更多按钮
                    baseHolder.header_img_header_arrow.setVisibility(View.GONE);
                }
                createCardWithHeader(mContext, saasContainer, quickCardModel);
            } else {
                //无头部样式
                createCardWithoutHeader(mContext, saasContainer, quickCardModel);
            }
            // Marks the container created and ready only on the success path. The error branch
            // leaves both flags as they were.
            createFinish(saasContainer, quickCardModel);
        } else {// 异常数据展示
            // The listener cast requires the container to be a CombineTemplateSaasView, otherwise
            // a ClassCastException is thrown.
            if (saasContainer.getCardListener() != null) {
                saasContainer.getCardListener().onError((CombineTemplateSaasView) saasContainer);
            }
            TextView errorTipTextView = saasContainer.getHolder().entity_tv_placeholder_tip;
            // When empty cards should be hidden, the container goes GONE. CreateSaasContext shows
            // it again with the loading tip on the next create or update.
            if (DensityUtils.shouldHideEmptyCard()) {
                errorTipTextView.setText(StringIds.cardHiddenTip);
                saasContainer.setVisibility(View.GONE);
            } else {
                errorTipTextView.setText(StringIds.cardNoDataTip);
            }
        }
    }


    @Override
    public void updateCard(Context mContext, final TemplateSaasView container) {
        // Reads the model already stored on the container, not a passed-in one, so callers must
        // have put the new data there before calling.
        final QuickSaasBean quickCardModel = container.getCardBean();
        List<QuickSaasBean.ContentBean> cardData = quickCardModel.getContent();
        if (cardData != null && cardData.size() >= getDataSize()) {
            List<CardButtonActionModel> options = new ArrayList<>();
            BaseHolder baseHolder = container.getHolder();
            baseHolder.header_tv_header.setText(quickCardModel.getTitle());
            for (int i = 0; i < baseHolder.footer_tv_options.size() && i < baseHolder.footer_items.size() && i < options.size(); i++) {
                final CardButtonActionModel optionData = options.get(i);
                CardUtils.setTextWithColor(baseHolder.footer_tv_options.get(i), optionData.getActionName());
                baseHolder.footer_items.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        container.launchAction(mContext, ChannelResolver.resolve(mContext, new String[]{}), optionData.getActionUrl(), -1);
                    }
                });
            }

            // The subclass refreshes the existing entity views in place instead of rebuilding them
            // as createCard does.
            refreshEntity(mContext, container);

            QuickSaasBean quickCardModel2 = container.getCardBean();
            updateFinish(container, quickCardModel2);


        } else {//异常数据展示
            // Same empty-data handling as createCard: the listener is notified, then the tip is
            // set and the card is optionally hidden.
            if (container.getCardListener() != null) {
                container.getCardListener().onError((CombineTemplateSaasView) container);
            }
            TextView errorTipTextView = container.getHolder().entity_tv_placeholder_tip;
            if (DensityUtils.shouldHideEmptyCard()) {
                errorTipTextView.setText(StringIds.cardHiddenTip);
                container.setVisibility(View.GONE);
            } else {
                errorTipTextView.setText(StringIds.cardNoDataTip);
            }
        }
    }


    @Override
    public void destroyCard(final Context mContext, TemplateSaasView container) {
        List<SaasCreator> creators = container.getCreators();
        // Each creator that the builders registered on the container is told to destroy its view.
        // The creator list itself is not cleared here.
        for (int i = 0; i < creators.size(); i++) {
            creators.get(i).destroyView();
        }
    }

    @Override
    public void displayCardImage(final TemplateSaasView saasContainer, QuickSaasBean quickCardModel) {
        List<QuickSaasBean.ContentBean> cardData = quickCardModel.getContent();
        // Images load only when the data passes the same minimum-size check as createCard.
        // Otherwise nothing happens.
        if (cardData != null && cardData.size() >= getDataSize()) {
            //正常数据加载卡片样式
            displayQuickCardImage(saasContainer, cardData);

        }
    }


    private void createFinish(TemplateSaasView container, QuickSaasBean quickCardModel) {
        container.setCreated(true);
        container.setReady(true);
    }

    private void updateFinish(TemplateSaasView container, QuickSaasBean quickCardModel) {
    }

    /**
     * 有头部样式
     */
    protected abstract void createCardWithHeader(Context mContext, TemplateSaasView saasContainer, QuickSaasBean quickCardModel);

    /**
     * 无头部样式
     */
    protected abstract void createCardWithoutHeader(Context mContext, TemplateSaasView saasContainer, QuickSaasBean quickCardModel);

    /**
     * 刷新卡片数据
     */
    protected abstract void refreshEntity(final Context mContext, final TemplateSaasView container);

    /**
     * 卡片数据条目数量，用于界面展示判断
     */
    protected abstract int getDataSize();

    /**
     * 展示卡片界面图片
     */
    protected abstract void displayQuickCardImage(TemplateSaasView saasContainer, List<QuickSaasBean.ContentBean> contentData);

    private Long getSecondsNextEarlyMorning() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis() - System.currentTimeMillis();
    }
}
