/*
 * Builds a list card with one row per content item, up to a cap. Each row gets the item's icon,
 * name and short description, its play count followed by a localized suffix, a button label, and
 * an action URL made from a fixed prefix and the item's package name. The button label comes from
 * the config, or from a default string when the config's label is empty. The cap comes from the
 * model's showMax when positive, otherwise from the card's colour style. Existing entity and
 * footer layouts are detached before the new entity is added.
 */
package com.meizu.flyme.quickcardsdk.card.style.extension;

import app.common.util.log.LogHelper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.meizu.flyme.quickcardsdk.models.CardCustomType;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.template.EntitySaasBuilder;
import com.meizu.flyme.quickcardsdk.template.TemplateSaasBuilder;
import com.meizu.flyme.quickcardsdk.view.TemplateSaasView;
import com.meizu.minigame.sdk.StringIds;

import java.util.List;

/**
 * 指定种类，默认最多四个
 */
public class LimitLengthNewsSaasCard extends BaseCustomSaasCard {

    /**
     * Cap used when the model gives none and the style is not one of the two light styles.
     */
    private static final int DEFAULT_LENGTH = 4;
    private String mType;
    private int maxLength = DEFAULT_LENGTH;

    public LimitLengthNewsSaasCard(String type) {
        mType = type;
    }

    @Override
    protected void buildCard(Context context, TemplateSaasView view, QuickSaasBean model) {
        LinearLayout header = view.getEntityLayout();
        LinearLayout footer = view.getFooterLayout();
        if (header != null) {
            view.removeView(header);
        }
        if (footer != null) {
            view.removeView(footer);
        }
        // Non-null here, because the base createCard calls buildCard only after checking the
        // content.
        List<QuickSaasBean.ContentBean> mContents = model.getContent();
        //如果是浅色主题的saas卡片。就是默认只显示三条.
        CardCustomType cardCustomType = view.getCardConfig().getCardCustomType();
        // Example: showMax 6 gives a cap of 6. showMax 0 with SAAS_BLUE_LIGHT or SAAS_TOMATO_LIGHT
        // gives 3, and with any other style gives 4.
        if(model.getShowMax()>0){
            maxLength= model.getShowMax();
        }else{
            maxLength = (cardCustomType == CardCustomType.SAAS_BLUE_LIGHT||cardCustomType == CardCustomType.SAAS_TOMATO_LIGHT) ? 3 : DEFAULT_LENGTH;
        }
        // Example: 10 items with a cap of 4 give 4 rows, and 2 items with a cap of 4 give 2 rows.
        // Items past the cap are not shown.
        int size = Math.min(mContents.size(), getMaxLength());
        EntitySaasBuilder entitySaasBuilder = new EntitySaasBuilder();
        for (int i = 0; i < size; i++) {
            // Each row is tagged with its position i through setIndex, so rows keep the order of
            // the content list.
            entitySaasBuilder.addCell(new EntitySaasBuilder.RowItemBuilder(mType)
                    .setImage(mContents.get(i).getIconUrl())
                    .setTitle(mContents.get(i).getName())
                    .setDescription(mContents.get(i).getSimpleDesc())

                    .setDescription2(mContents.get(i).getPlayCount() + LogHelper.getContext().getString(StringIds.play_count_suffix))
                    .setBtnName(TextUtils.isEmpty(view.getCardConfig().getBtnActionName()) ? LogHelper.getContext().getString(StringIds.default_button_name) : view.getCardConfig().getBtnActionName())
                    .setActionUrl((LogHelper.newBuilder("uphap://upgame/").append(mContents.get(i).getPackageName()).toString()))

                    .setIndex(i));
        }
        new TemplateSaasBuilder(context, view)
                .addEntity(entitySaasBuilder)
                .build();
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Every buildCard assigns maxLength from the model or the style before reading it, so a value
     * set here lasts only until the next build.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
