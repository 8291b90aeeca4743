/*
 * Shows two side-by-side game icons taken from the first two entries of the card's content list.
 * Setup caches the list, binds the icons and exposure views, then attaches click and visibility
 * listeners; updateContent repeats both steps for new data. The four listener classes read this
 * creator's package-visible fields when their events fire. A list with fewer than two entries is
 * reported to the card listener as an error, and no new listeners are attached.
 */
package com.meizu.flyme.quickcardsdk.view.creator.impl;

import android.view.View;
import android.widget.ImageView;

import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.view.CombineTemplateSaasView;
import com.meizu.flyme.quickcardsdk.view.exposure.check.ExposeChecker;
import com.meizu.flyme.quickcardsdk.widget.expose.ExposeView;
import com.meizu.flyme.quickcardsdk.widget.theme.ThemeGlideImageView;
import com.meizu.minigame.sdk.DrawableIds;

import java.util.List;

public class CombineCardCreator extends BaseSaasCreator {

    /**
     * Shared with the listener classes, which read entries 0 and 1 from it when an event fires.
     */
    List<QuickSaasBean.ContentBean> contents;
    private ImageView leftImage;
    private ImageView rightImage;
    ExposeView leftExpose;
    ExposeView rightExpose;

    @Override
    protected void updateContent() {
        // Skips the update when there is no container or its first child is not this creator's
        // root view, so views this creator no longer shows are not rebound.
        if (container == null || container.getChildAt(0) != rootView) {
            return;
        }
        contents = bean.getContent();
        // Only indices 0 and 1 are used and any extra entries are ignored; a null, empty or
        // single-entry list goes to the error branch.
        if (contents != null && contents.size() > 1) {
            ((ThemeGlideImageView) leftImage).setImageUrl(contents.get(0).getIconUrl());
            ((ThemeGlideImageView) rightImage).setImageUrl(contents.get(1).getIconUrl());
            leftExpose.setCardBean(bean);
            leftExpose.setContentBean(contents.get(0));
            // Slot positions count from 1: the left slot is 1 and the right slot is 2.
            leftExpose.setPosition(1);
            leftExpose.refresh();

            rightExpose.setCardBean(bean);
            rightExpose.setContentBean(contents.get(1));
            rightExpose.setPosition(2);
            rightExpose.refresh();
        } else {
            if (templateView.getCardListener() != null) {
                templateView.getCardListener().onError((CombineTemplateSaasView) templateView);
            }
        }
        // Fresh listener instances replace the old ones on every update; because they read
        // contents when an event fires, they use the new list.
        if (contents != null && contents.size() > 1) {
            this.leftImage.setOnClickListener(new LeftClickListener(this));
            this.rightImage.setOnClickListener(new RightClickListener(this));
            if (leftExpose != null) {
                leftExpose.setVisibilityListener(new LeftVisibilityListener(this));
            }
            if (rightExpose != null) {
                rightExpose.setVisibilityListener(new RightVisibilityListener(this));
            }
        }
    }

    @Override
    protected void bindListeners() {
        // Runs right after bindData inside initialize, so contents has already been set by
        // loadContent.
        if (contents != null && contents.size() > 1) {
            this.leftImage.setOnClickListener(new LeftClickListener(this));
            this.rightImage.setOnClickListener(new RightClickListener(this));
            if (leftExpose != null) {
                leftExpose.setVisibilityListener(new LeftVisibilityListener(this));
            }
            if (rightExpose != null) {
                rightExpose.setVisibilityListener(new RightVisibilityListener(this));
            }
        }
    }

    @Override
    protected void loadContent() {
        // Only caches the list; bindData and bindListeners read it afterwards.
        contents = bean.getContent();

    }

    @Override
    protected void findViews(View view) {
        // The casts assume the layout uses ExposeView for both ids; the icons are later assumed to
        // be ThemeGlideImageView.
        leftExpose = (ExposeView) view.findViewById(DrawableIds.left_expose_view);
        rightExpose = (ExposeView) view.findViewById(DrawableIds.right_expose_view);
        leftImage = view.findViewById(DrawableIds.left_icon);
        rightImage = view.findViewById(DrawableIds.right_icon);
    }

    @Override
    public void destroyView() {
        // Detaching the listeners drops their references to this creator; each field is
        // null-checked because the views exist only after findViews has run.
        if (leftImage != null) {
            leftImage.setOnClickListener(null);
        }
        if (rightImage != null) {
            rightImage.setOnClickListener(null);
        }
        if (leftExpose != null) {
            leftExpose.setVisibilityListener(null);
        }
        if (rightExpose != null) {
            rightExpose.setVisibilityListener(null);
        }
    }

    @Override
    protected void bindData() {
        if (contents != null && contents.size() > 1) {
            ((ThemeGlideImageView) leftImage).setImageUrl(contents.get(0).getIconUrl());
            ((ThemeGlideImageView) rightImage).setImageUrl(contents.get(1).getIconUrl());
            leftExpose.setCardBean(bean);
            leftExpose.setContentBean(contents.get(0));
            leftExpose.setPosition(1);
            leftExpose.refresh();

            rightExpose.setCardBean(bean);
            rightExpose.setContentBean(contents.get(1));
            rightExpose.setPosition(2);
            rightExpose.refresh();
        } else {
            if (templateView.getCardListener() != null) {
                templateView.getCardListener().onError((CombineTemplateSaasView) templateView);
            }
        }
    }

    @Override
    public void exposedView() {
        // Replaces the root-view check by testing each slot's exposure view separately.
        if (leftExpose != null) {
            ExposeChecker.getInstance().checkExposeArea(leftExpose);
        }
        if (rightExpose != null) {
            ExposeChecker.getInstance().checkExposeArea(rightExpose);
        }
    }
}
