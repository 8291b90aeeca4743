/*
 * Lays out content in groups of three, one column cell per complete group, and records how many
 * groups were built so later updates know how to refresh. createCard replaces the base flow: it
 * detaches the entity and footer layouts and always runs buildTemplate. buildTemplate reports an
 * error through the listener when fewer than three items exist. updateCard with one group defers
 * to the base refresh. With several groups, refreshView gives each creator only its own three-item
 * slice.
 */
package com.meizu.flyme.quickcardsdk.card.style.extension;

import android.content.Context;
import android.widget.LinearLayout;

import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.template.EntitySaasBuilder;
import com.meizu.flyme.quickcardsdk.template.TemplateSaasBuilder;
import com.meizu.flyme.quickcardsdk.view.CombineTemplateSaasView;
import com.meizu.flyme.quickcardsdk.view.TemplateSaasView;
import com.meizu.flyme.quickcardsdk.view.creator.SaasCreator;

import java.util.List;

public class WellSaasCard extends BaseCustomSaasCard  {

    /**
     * Set by buildTemplate. Before the first createCard it is 0, which matches no ShowState value,
     * so updateCard then does nothing.
     */
    private int showState;
    private String mType;

    public WellSaasCard(String type) {
        mType = type;
    }

    @Override
    public void createCard(Context context, TemplateSaasView view, QuickSaasBean model) {
        LinearLayout header = view.getEntityLayout();
        LinearLayout footer = view.getFooterLayout();
        if (header != null) {
            view.removeView(header);
        }
        if (footer != null) {
            view.removeView(footer);
        }
        buildTemplate(context, view, model);
        // Built and loaded are set whenever content is non-null, even if buildTemplate found too
        // few items to make a group.
        if(model.getContent()!=null){
            view.setCardBuilt(true);
            view.setCardLoaded(true);
        }else{
            if (view.getCardListener() != null) {
                view.getCardListener().onError((CombineTemplateSaasView) view);
            }
        }
    }


    @Override
    public void updateCard(Context context, TemplateSaasView view) {
        // SHOW_NONE and the initial 0 fall through both branches, leaving the view untouched.
        if (showState == ShowState.SHOW_ONE) {
            super.updateCard(context, view);
        } else if (showState == ShowState.SHOW_NO_LIMIT) {
            refreshView(view);
        }
    }


    @Override
    protected void buildCard(Context context, TemplateSaasView view, QuickSaasBean model) {
    }


    private void buildTemplate(Context context, TemplateSaasView view, QuickSaasBean model) {
        List<QuickSaasBean.ContentBean> list = model.getContent();
        int size = list == null ? 0 : list.size();
        // Example: 7 items give times 2, so items 0–5 form two groups and the seventh item is
        // dropped. 2 items give times 0, which is reported as an error.
        int times = size / 3;
        if (times > 0) {
            // One group is refreshed through the base updateCard; two or more groups need the
            // per-slice refresh.
            showState = times == 1 ? ShowState.SHOW_ONE : ShowState.SHOW_NO_LIMIT;
            new TemplateSaasBuilder(context, view).addEntity(getEntityBuilder(list, times)).build();
        } else {
            showState = ShowState.SHOW_NONE;
            if (view.getCardListener() != null) {
                view.getCardListener().onError((CombineTemplateSaasView) view);
            }
        }
    }

    private EntitySaasBuilder getEntityBuilder(List<QuickSaasBean.ContentBean> list, int times) {
        EntitySaasBuilder builder = new EntitySaasBuilder();
        int length = list.size();
        for (int i = 0; i < times; i++) {
            // Group i covers indices 3i to 3i+2; for example, i = 1 takes items 3, 4 and 5.
            int start = i * 3;
            int end = start + 3;
            if (end <= length) { // 数量可能出现偏差 此处在取值时进行检验
                // subList returns a view backed by the bean's list, not a copy, so the cell reads
                // the bean's own items.
                List<QuickSaasBean.ContentBean> itemList = list.subList(start, end);
                builder.addCell(new EntitySaasBuilder.ColumnItemBuilder(mType).setItemList(itemList, i));
            }
        }
        return builder;
    }

    private void refreshView(TemplateSaasView view) {
        List<SaasCreator> list = view.getCreators();
        QuickSaasBean cardList = view.getSaasBean();
        List<QuickSaasBean.ContentBean> contentBeanList = cardList.getContent();
        int size = contentBeanList == null ? 0 : contentBeanList.size();
        int times = size / 3;
        if (times > 0) {
            for (int i = 0; i < times; i++) {
                int start = i * 3;
                int end = start + 3;
                if (end <= size) {
                    List<QuickSaasBean.ContentBean> itemList = contentBeanList.subList(start, end);
                    // The bean's content is swapped to this slice so the creator's updateView sees
                    // only its three items. The full list is put back after the loop.
                    cardList.setContent(itemList);
                    // A group with no matching creator at index i is skipped rather than failing.
                    if (list != null && list.size() > i) {
                        list.get(i).updateView(cardList, view, i);
                    }
                }
            }
            // Restores the full list, so the bean ends with all its items even though each creator
            // saw only a slice.
            cardList.setContent(contentBeanList);
        }
    }

    /**
     * Values kept in showState; they tell updateCard whether to refresh nothing, one group, or
     * each group separately.
     */
    interface ShowState {

        int SHOW_NONE = -1;
        int SHOW_ONE = 1;
        int SHOW_NO_LIMIT = 2;

    }
}
