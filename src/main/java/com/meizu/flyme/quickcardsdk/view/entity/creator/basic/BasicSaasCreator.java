/*
 * Base for the card creators that build, bind, expose and recycle one entity view of a SaaS card.
 * Subclasses supply view creation, data binding, image handling and exposure checks. This class
 * gives an empty destroyView and a loadFailure that passes the error to the container's load
 * listener.
 */
package com.meizu.flyme.quickcardsdk.view.entity.creator.basic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.template.CellBuilder;
import com.meizu.flyme.quickcardsdk.view.CombineTemplateSaasView;
import com.meizu.flyme.quickcardsdk.view.TemplateSaasView;
import com.meizu.flyme.quickcardsdk.view.creator.SaasCreator;

public abstract class BasicSaasCreator implements SaasCreator {

    @Override
    public abstract View createEntityView(Context context, CellBuilder cellBuilder, ViewGroup parent, TemplateSaasView container);

    @Override
    public abstract void updateView(QuickSaasBean quickGameBean, TemplateSaasView container, int position);

    @Override
    public void destroyView() {

    }

    @Override
    public abstract void displayCardImage(QuickSaasBean quickGameBean, TemplateSaasView container, int position);

    @Override
    public abstract void recycleCardImage(TemplateSaasView container);

    @Override
    public abstract void exposedView();

    @Override
    public void loadFailure(TemplateSaasView container) {
        // Without a listener the failure is dropped. The cast requires the container to be a
        // CombineTemplateSaasView, otherwise it throws ClassCastException.
        if (container.getLoadListener() != null) {
            container.getLoadListener().onError((CombineTemplateSaasView) container);
        }
    }
}
