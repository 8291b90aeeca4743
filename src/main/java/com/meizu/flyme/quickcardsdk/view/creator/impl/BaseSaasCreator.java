/*
 * Shared skeleton for card creators. createEntityView stores the context, host view, header and
 * card data, inflates the builder's layout, and runs a fixed four-step setup that subclasses fill
 * in. updateView later swaps in new data and the host's content container, then hands off to the
 * subclass's updateContent. Exposure and failure reporting get default behaviour here that
 * subclasses may override.
 */
package com.meizu.flyme.quickcardsdk.view.creator.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.template.CellBuilder;
import com.meizu.flyme.quickcardsdk.template.EntitySaasBuilder;
import com.meizu.flyme.quickcardsdk.view.CombineTemplateSaasView;
import com.meizu.flyme.quickcardsdk.view.TemplateSaasView;
import com.meizu.flyme.quickcardsdk.view.exposure.check.ExposeChecker;
import com.meizu.flyme.quickcardsdk.view.creator.SaasCreator;
import com.meizu.flyme.quickcardsdk.widget.expose.Exposable;

public abstract class BaseSaasCreator implements SaasCreator {

    protected View rootView;
    protected Context context;
    protected View headerView;
    protected TemplateSaasView templateView;
    protected QuickSaasBean bean;
    protected LinearLayout container;

    @Override
    public View createEntityView(Context context, CellBuilder builder, ViewGroup group, TemplateSaasView t) {
        this.context = context;
        this.templateView = t;
        this.headerView = t.getHeaderView();
        // The cast assumes the builder is an EntitySaasBuilder.CustomItemBuilder; any other
        // CellBuilder throws ClassCastException.
        EntitySaasBuilder.CustomItemBuilder itemBuilder = (EntitySaasBuilder.CustomItemBuilder) builder;
        this.bean = itemBuilder.getQuickCardModel();
        int layoutId = itemBuilder.getLayoutId();
        // The parent supplies layout params, but with attachToRoot false the view is not added, so
        // the caller decides where it goes.
        View content = LayoutInflater.from(this.context).inflate(layoutId, group, false);
        rootView = content;
        initialize(content);
        return content;
    }

    /**
     * Order matters: views must be found before content is loaded into them, and data is bound
     * before the listeners that read it are attached.
     */
    protected void initialize(View view) {
        findViews(view);
        loadContent();
        bindData();
        bindListeners();
    }

    protected abstract void findViews(View view);

    protected abstract void loadContent();

    protected abstract void bindData();

    protected abstract void bindListeners();

    protected abstract void updateContent();

    @Override
    public void displayCardImage(QuickSaasBean data, TemplateSaasView t, int position) {

    }

    @Override
    public void exposedView() {
        // Exposure is checked only when the inflated root implements Exposable; otherwise this
        // call does nothing.
        if (rootView != null && rootView instanceof Exposable) {
            ExposeChecker.getInstance().checkExposeArea((Exposable) rootView);
        }
    }

    @Override
    public void loadFailure(TemplateSaasView t) {
        if (t.getCardListener() != null) {
            // The cast requires the host to be a CombineTemplateSaasView whenever a card listener
            // is set.
            t.getCardListener().onError((CombineTemplateSaasView) t);
        }
    }

    @Override
    public void recycleCardImage(TemplateSaasView t) {

    }

    @Override
    public void updateView(QuickSaasBean data, TemplateSaasView t, int position) {
        this.bean = data;
        this.container = t.getContentContainer();
        this.headerView = t.getHeaderView();
        // Bean and container are stored before prepareContainer runs, and updateContent runs after
        // it, so subclasses see the new data.
        t.prepareContainer();
        updateContent();
    }
}
