/*
 * Builds a card whose single entity cell inflates a caller-chosen layout for the whole model,
 * optionally topped by a header showing the model title. buildCard first strips any existing
 * entity and footer layouts, along with their template map entries, before the template builder
 * adds new ones.
 */
package com.meizu.flyme.quickcardsdk.card.style.extension;

import android.content.Context;
import android.widget.LinearLayout;

import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.template.EntitySaasBuilder;
import com.meizu.flyme.quickcardsdk.template.TemplateSaasBuilder;
import com.meizu.flyme.quickcardsdk.view.TemplateSaasView;

public class CustomSaasCard extends BaseCustomSaasCard {

    /**
     * 卡片内容使用的布局 id
     */
    private int mLayoutId;

    public CustomSaasCard(int layoutId) {
        this.mLayoutId = layoutId;
    }

    @Override
    public void buildCard(Context context, TemplateSaasView view, QuickSaasBean model) {
        LinearLayout header = view.getEntityLayout();
        LinearLayout footer = view.getFooterLayout();
        if (header != null) {
            view.removeView(header);
            // The "entity" and "footer" keys are dropped along with the views, so the template map
            // no longer refers to layouts that were detached.
            view.getTemplateMap().remove("entity");
        }
        if (footer != null) {
            view.removeView(footer);
            view.getTemplateMap().remove("footer");
        }
        // The header appears when the config asks for the normal header or when the bean's region
        // show-name flag is set; a null bean counts as the flag being unset.
        if(view.getCardConfig().isShow_normal_card_header()|| (view.getSaasBean()!=null&&view.getSaasBean().isRegionShowName())) {
            new TemplateSaasBuilder(context, view).setHeader(new TemplateSaasBuilder.HeaderBuilder().setCardName(model.getTitle()))
                    .addEntity(new EntitySaasBuilder().addCell(new EntitySaasBuilder.CustomItemBuilder().setLayoutId(mLayoutId).setQuickCardModel(model)))
                    .build();
        }else{
            new TemplateSaasBuilder(context, view)
                    .addEntity(new EntitySaasBuilder().addCell(new EntitySaasBuilder.CustomItemBuilder().setLayoutId(mLayoutId).setQuickCardModel(model)))
                    .build();
        }
    }
}
