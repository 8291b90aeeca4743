/*
 * Contract for objects that build and then drive a card's content view: one call inflates it,
 * later calls rebind it to new data, report exposure, signal failure and release listeners.
 */
package com.meizu.flyme.quickcardsdk.view.creator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.template.CellBuilder;
import com.meizu.flyme.quickcardsdk.view.TemplateSaasView;

public interface SaasCreator {
    /**
     * Called once to produce the card's content view from the builder's layout and data inside the
     * given host view.
     */
    View createEntityView(Context context, CellBuilder builder, ViewGroup group, TemplateSaasView t);

    void updateView(QuickSaasBean data, TemplateSaasView t, int position);

    void displayCardImage(QuickSaasBean data, TemplateSaasView t, int position);

    void recycleCardImage(TemplateSaasView t);


    void destroyView();

    void exposedView();

    void loadFailure(TemplateSaasView t);
}
