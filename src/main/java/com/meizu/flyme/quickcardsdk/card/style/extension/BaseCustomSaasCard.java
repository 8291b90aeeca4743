/*
 * Runs the lifecycle shared by the custom card styles. createCard builds only when the model's
 * content list is non-null: it hands layout to the subclass's buildCard, then marks the view built
 * and loaded. With null content it logs and reports an error to the view's listener instead.
 * updateCard and destroyCard walk the creators the view holds, in list order. Image display and
 * recycling do nothing here.
 */
package com.meizu.flyme.quickcardsdk.card.style.extension;

import android.content.Context;

import com.meizu.flyme.quickcardsdk.card.ICreateSaasCard;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.utils.LogUtility;
import com.meizu.flyme.quickcardsdk.view.CombineTemplateSaasView;
import com.meizu.flyme.quickcardsdk.view.TemplateSaasView;
import com.meizu.flyme.quickcardsdk.view.creator.SaasCreator;

import java.util.List;

public abstract class BaseCustomSaasCard implements ICreateSaasCard {

    /**
     * Subclasses lay out the card here; createCard calls it only after checking that the model's
     * content is non-null.
     */
    protected abstract void buildCard(Context context, TemplateSaasView view, QuickSaasBean model);

    @Override
    public void createCard(Context context, TemplateSaasView view, QuickSaasBean model) {
        if(model.getContent()!=null){
            buildCard(context,view,model);
            // The built and loaded flags are set only after buildCard returns, so an exception
            // during the build leaves both unset.
            view.setCardBuilt(true);
            view.setCardLoaded(true);
        }else{
            LogUtility.ee("Saas","BaseCustomSaasCard error");
            if (view.getCardListener() != null) {
                // The listener takes the view cast to CombineTemplateSaasView, so this branch
                // requires the view to be of that type.
                view.getCardListener().onError((CombineTemplateSaasView) view);
            }
        }
    }

    @Override
    public void displayCardImage(TemplateSaasView view, QuickSaasBean cardModel) {
    }

    @Override
    public void updateCard(Context context, TemplateSaasView view) {
        List<SaasCreator> list = view.getCreators();
        QuickSaasBean cardList = view.getSaasBean();
        // Each creator is refreshed with the whole bean plus its own position in the creator list.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).updateView(cardList, view, i);
        }
    }

    @Override
    public void recycleCardImage(TemplateSaasView view) {

    }

    @Override
    public void destroyCard(Context context, TemplateSaasView view) {
        List<SaasCreator> list = view.getCreators();
        for (int i = 0; i < list.size(); i++) {
            SaasCreator cardWrapper = list.get(i);
            cardWrapper.destroyView();
        }
    }
}
