/*
 * Shows a card for a single game, taken from the first content item. The card holds a title, a
 * play count with a suffix string, a description, banner and icon images, and an action button
 * coloured from the template config. initialize removes the template's header, then runs
 * findViews, loadContent, bindData and bindListeners in that order. updateContent repeats the
 * load, bind and listener steps while this card is still the container's first child. When the
 * root view implements ExposeView, exposure is tracked for the whole card at position 1.
 */
package com.meizu.flyme.quickcardsdk.view.creator.impl;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import app.common.util.log.LogHelper;

import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.view.exposure.check.ExposeChecker;
import com.meizu.flyme.quickcardsdk.widget.expose.ExposeView;
import com.meizu.flyme.quickcardsdk.widget.expose.VisibilityListener;
import com.meizu.flyme.quickcardsdk.widget.theme.ThemeGlideImageView;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.StringIds;

import java.util.List;

public class SingleGameCardView extends BaseSaasCreator {

    private TextView titleView;
    private TextView playCountView;
    private TextView descView;
    private TextView actionButton;

    private ImageView iconView;
    private ImageView bannerView;

    private RelativeLayout itemLayout;

    /**
     * Package-private so the banner and item click listeners can read it. It stays null until a
     * non-empty list is loaded and keeps its old value when a later list is empty.
     */
    QuickSaasBean.ContentBean content;

    private ListPopupWindow popupWindow;

    /**
     * Order matters: the views must be found before bindData writes to them, and content must be
     * loaded before it can be shown.
     */
    @Override
    public void initialize(View rootView) {
        if (headerView != null) {
            templateView.removeView(headerView);
        }
        findViews(rootView);
        loadContent();
        bindData();
        bindListeners();
    }

    /**
     * Returns early if the container is gone or shows another view first. A null or empty list
     * keeps the previous content, and bindData still refreshes the exposure data.
     */
    @Override
    protected void updateContent() {
        if (container == null) {
            return;
        }
        if (container.getChildAt(0) != rootView) {
            return;
        }
        List<QuickSaasBean.ContentBean> contents = this.bean.getContent();
        if(contents != null && contents.size() >0){
            content = contents.get(0);
        }
        bindData();
        bannerView.setOnClickListener(new BannerClickListener(this));
        itemLayout.setOnClickListener(new ItemClickListener(this));
        // Every visibility change, not only the first, rechecks the exposed area and reports when
        // the check passes.
        if (rootView instanceof ExposeView) {
            final ExposeView exposeView = (ExposeView) rootView;
            exposeView.setVisibilityListener(new VisibilityListener() {
                @Override
                public void onVisibilityChanged(int visibility) {
                    if (ExposeChecker.getInstance().checkExposeArea(exposeView)) {
                        exposeView.reportExposure();
                    }
                }
            });
        }
    }

    @Override
    protected void bindListeners() {
        bannerView.setOnClickListener(new BannerClickListener(this));
        itemLayout.setOnClickListener(new ItemClickListener(this));
        if (rootView instanceof ExposeView) {
            final ExposeView exposeView = (ExposeView) rootView;
            exposeView.setVisibilityListener(new VisibilityListener() {
                @Override
                public void onVisibilityChanged(int visibility) {
                    if (ExposeChecker.getInstance().checkExposeArea(exposeView)) {
                        exposeView.reportExposure();
                    }
                }
            });
        }
    }


    /**
     * Only the first item is used; any later items are ignored.
     */
    @Override
    protected void loadContent() {
        List<QuickSaasBean.ContentBean> contents = this.bean.getContent();
        if(contents != null && contents.size() >0){
            content = contents.get(0);
        }
    }

    @Override
    protected void findViews(View rootView) {
        itemLayout = (RelativeLayout)rootView.findViewById(DrawableIds.singleGameItem);
        titleView = (TextView) rootView.findViewById(DrawableIds.singleGameTitle);
        playCountView = (TextView)rootView.findViewById(DrawableIds.singleGamePlayCount);
        descView = (TextView) rootView.findViewById(DrawableIds.singleGameDesc);
        bannerView = (ImageView)rootView.findViewById(DrawableIds.singleGameBanner);
        iconView = (ImageView)rootView.findViewById(DrawableIds.singleGameIcon);
        actionButton = (TextView)rootView.findViewById(DrawableIds.singleGameAction);
    }

    /**
     * Detaches the click, popup item-click and visibility listeners, checking each holder for null
     * first.
     */
    @Override
    public void destroyView() {
        if (bannerView != null) {
            bannerView.setOnClickListener(null);
        }
        if (itemLayout != null) {
            itemLayout.setOnClickListener(null);
        }
        if (popupWindow != null) {
            popupWindow.setOnItemClickListener(null);
        }
        if (rootView instanceof ExposeView) {
            ((ExposeView) rootView).setVisibilityListener(null);
        }
    }

    @Override
    protected void bindData() {
        if (content != null) {
            titleView.setText(content.getName());
            // The count is turned to text and joined with a localized suffix; a count of 1200, for
            // example, is shown as 1200 followed by the suffix.
            playCountView.setText(content.getPlayCount() + LogHelper.getContext().getString(StringIds.playCountSuffix) );
            descView.setText(content.getSimpleDesc());
            // The cast requires the button background to be a GradientDrawable. Its fill colour
            // and the button's text colour both come from the template config.
            GradientDrawable d = (GradientDrawable)actionButton.getBackground();
            d.setColor(templateView.getConfig().getBg_btn_color());
            actionButton.setTextColor(templateView.getConfig().getTxt_btn_color());

            ((ThemeGlideImageView)bannerView).setImageUrl(content.getBannerUrl());
            ((ThemeGlideImageView)iconView).setImageUrl(content.getIconUrl());

        }
        // Runs even when content is null, in which case the root view gets a null content bean at
        // position 1.
        if (rootView instanceof ExposeView) {
            final ExposeView exposeView = (ExposeView) rootView;
            exposeView.setSaasBean(bean);
            exposeView.setContentBean(content);
            exposeView.setPosition(1);
            exposeView.bindExposeData();

        }
    }
}
