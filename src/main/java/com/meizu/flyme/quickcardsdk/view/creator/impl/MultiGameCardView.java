/*
 * Shows a card with three games plus a "more" tile, filled from the first three content items of
 * the SaaS bean. loadContent stores the bean's list and its package names. bindData pushes icons,
 * names and exposure data into the item views, and bindListeners attaches the click handlers and
 * visibility-driven exposure checks. updateContent repeats all of that inline while this card is
 * still the container's first child. The click handlers read the shared contents field at click
 * time, and the card registers itself weakly with QuickCardManager as the more-games listener
 * until destroyView clears it.
 */
package com.meizu.flyme.quickcardsdk.view.creator.impl;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.utils.launcher.AppLauncher;
import com.meizu.flyme.quickcardsdk.view.exposure.check.ExposeChecker;
import com.meizu.flyme.quickcardsdk.view.listener.IOnClickMoreGameListener;
import com.meizu.flyme.quickcardsdk.widget.expose.ExposeView;
import com.meizu.flyme.quickcardsdk.widget.expose.VisibilityListener;
import com.meizu.flyme.quickcardsdk.widget.theme.ThemeExposedRelativeLayout;
import com.meizu.flyme.quickcardsdk.widget.theme.ThemeGlideImageView;
import com.meizu.minigame.sdk.DrawableIds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MultiGameCardView extends BaseSaasCreator implements IOnClickMoreGameListener {

    /**
     * Package-private so the click listeners can read it. It is set only when the bean has at
     * least three items; a shorter list leaves the previous value in place.
     */
    List<QuickSaasBean.ContentBean> contents;

    private ThemeGlideImageView iconView1;
    private ThemeGlideImageView iconView2;
    private ThemeGlideImageView iconView3;

    private TextView nameView1;
    private TextView nameView2;
    private TextView nameView3;

    private ThemeExposedRelativeLayout itemLayout1;
    private ThemeExposedRelativeLayout itemLayout2;
    private ThemeExposedRelativeLayout itemLayout3;
    private ThemeExposedRelativeLayout moreLayout;

    private LinearLayout container2;

    /**
     * Package names of the three shown games, cleared and refilled with exactly three entries on
     * each successful load.
     */
    private List<String> packageNames = new ArrayList<>(5);

    /* first-visibility flags of the four exposed items */
    private boolean[] exposedFlags = new boolean[]{true, true, true, true};

    /**
     * Does nothing if the container is gone or its first child is not this card's root. With fewer
     * than three items it calls loadFailure; if an earlier load succeeded, the old list is still
     * rebound below. Otherwise it stores the new list first, so the binding steps and the click
     * listeners see it.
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
        if (contents == null || contents.size() < 3) {
            loadFailure(templateView);
        } else {
            this.contents = contents;
            packageNames.clear();
            packageNames.add(contents.get(0).getPackageName());
            packageNames.add(contents.get(1).getPackageName());
            packageNames.add(contents.get(2).getPackageName());
        }
        if (this.contents != null && this.contents.size() >= 3) {
            this.iconView1.setImageUrl(this.contents.get(0).getIconUrl());
            this.iconView2.setImageUrl(this.contents.get(1).getIconUrl());
            this.iconView3.setImageUrl(this.contents.get(2).getIconUrl());

            nameView1.setText(this.contents.get(0).getName());
            nameView2.setText(this.contents.get(1).getName());
            nameView3.setText(this.contents.get(2).getName());

            itemLayout1.setSaasBean(bean);
            itemLayout1.setContentBean(this.contents.get(0));
            // Positions are 1-based (1 to 3) while list indexes are 0-based; the click listeners
            // report the same 1 to 3.
            itemLayout1.setPosition(1);
            itemLayout1.bindExposeData();

            itemLayout2.setSaasBean(bean);
            itemLayout2.setContentBean(this.contents.get(1));
            itemLayout2.setPosition(2);
            itemLayout2.bindExposeData();

            itemLayout3.setSaasBean(bean);
            itemLayout3.setContentBean(this.contents.get(2));
            itemLayout3.setPosition(3);
            itemLayout3.bindExposeData();
        }
        if (this.contents != null && this.contents.size() >= 3) {
            itemLayout1.setOnClickListener(new FirstGameClickListener(this));
            itemLayout2.setOnClickListener(new SecondGameClickListener(this));
            itemLayout3.setOnClickListener(new ThirdGameClickListener(this));
            moreLayout.setOnClickListener(new MoreClickListener(this));
            bindExposure(itemLayout1, 0);
            bindExposure(itemLayout2, 1);
            bindExposure(itemLayout3, 2);
            bindExposure(moreLayout, 3);
            // A WeakReference lets the manager hold this card without keeping it from being
            // collected; destroyView sets the registration back to null.
            QuickCardManager.getInstance().setClickMoreGameListener(new WeakReference<>(this));
        }
    }

    /**
     * Installs a visibility listener that reports exposure whenever ExposeChecker accepts the
     * view's visible area. index selects this view's flag in exposedFlags: 0 to 2 for the games, 3
     * for more. Only the first VISIBLE event is deferred with post, so the check runs after
     * layout. For example, when item 2 first turns visible, exposedFlags[1] becomes false and a
     * queued check runs; every later change, visible or not, is checked at once.
     */
    private void bindExposure(ExposeView view, int index) {
        if (view != null) {
            view.setVisibilityListener(new VisibilityListener() {
                @Override
                public void onVisibilityChanged(int visibility) {
                    // the first time an item becomes visible, check after layout has settled
                    if (visibility == View.VISIBLE && exposedFlags[index]) {
                        exposedFlags[index] = false;
                        ((ThemeExposedRelativeLayout) view).post(new Runnable() {
                            @Override
                            public void run() {
                                if (ExposeChecker.getInstance().checkExposeArea(view)) {
                                    view.reportExposure();
                                }
                            }
                        });
                        // Return so the first visible event is not checked a second time right
                        // away.
                        return;
                    }
                    if (ExposeChecker.getInstance().checkExposeArea(view)) {
                        view.reportExposure();
                    }
                }
            });
        }
    }

    /**
     * Does nothing until loadContent has stored at least three items. Each call replaces the
     * listeners, but exposedFlags is not reset, so a rebind does not defer the first check again.
     */
    @Override
    protected void bindListeners() {
        if (contents != null && contents.size() >= 3) {
            itemLayout1.setOnClickListener(new FirstGameClickListener(this));
            itemLayout2.setOnClickListener(new SecondGameClickListener(this));
            itemLayout3.setOnClickListener(new ThirdGameClickListener(this));
            moreLayout.setOnClickListener(new MoreClickListener(this));
            bindExposure(itemLayout1, 0);
            bindExposure(itemLayout2, 1);
            bindExposure(itemLayout3, 2);
            bindExposure(moreLayout, 3);
            QuickCardManager.getInstance().setClickMoreGameListener(new WeakReference<IOnClickMoreGameListener>(this));
        }
    }

    /**
     * Accepts the bean's list only when it has at least three entries, and entries past the third
     * are ignored. A null or short list triggers loadFailure and leaves contents unchanged.
     */
    @Override
    protected void loadContent() {
        List<QuickSaasBean.ContentBean> contents = this.bean.getContent();
        if (contents == null || contents.size() < 3) {
            loadFailure(templateView);
        } else {
            this.contents = contents;
            packageNames.clear();
            packageNames.add(contents.get(0).getPackageName());
            packageNames.add(contents.get(1).getPackageName());
            packageNames.add(contents.get(2).getPackageName());
        }
    }

    /**
     * Looks up every view by its DrawableIds id. moreView and moreNameView are fetched as locals
     * and not kept.
     */
    @Override
    protected void findViews(View rootView) {
        container2 = (LinearLayout) rootView.findViewById(DrawableIds.gameContainer);
        iconView1 = (ThemeGlideImageView) rootView.findViewById(DrawableIds.gameIcon1);
        iconView2 = (ThemeGlideImageView) rootView.findViewById(DrawableIds.gameIcon2);
        iconView3 = (ThemeGlideImageView) rootView.findViewById(DrawableIds.gameIcon3);

        ThemeGlideImageView moreView = (ThemeGlideImageView) rootView.findViewById(DrawableIds.moreIcon);

        nameView1 = (TextView) rootView.findViewById(DrawableIds.gameName1);
        nameView2 = (TextView) rootView.findViewById(DrawableIds.gameName2);
        nameView3 = (TextView) rootView.findViewById(DrawableIds.gameName3);

        TextView moreNameView = (TextView) rootView.findViewById(DrawableIds.moreName);

        itemLayout1 = (ThemeExposedRelativeLayout) rootView.findViewById(DrawableIds.gameItem1);
        itemLayout2 = (ThemeExposedRelativeLayout) rootView.findViewById(DrawableIds.gameItem2);
        itemLayout3 = (ThemeExposedRelativeLayout) rootView.findViewById(DrawableIds.gameItem3);
        moreLayout = (ThemeExposedRelativeLayout) rootView.findViewById(DrawableIds.moreItem);

        // Posted to container2's queue so the resize runs later on the UI thread. There it sets
        // the container's width to the display width in pixels; on a 1080-pixel-wide screen, for
        // example, the width becomes 1080. It skips the resize if context is null by then.
        container2.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                int width = outMetrics.widthPixels;
                // The cast requires container2's parent to be a LinearLayout, because layout
                // params take the parent's type.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container2.getLayoutParams();
                layoutParams.width = width;
                container2.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Only the manager's more-games registration is cleared here.
     */
    @Override
    public void destroyView() {
        QuickCardManager.getInstance().setClickMoreGameListener(null);
    }

    /**
     * Reads only the stored contents field, so it shows the last successful load. With fewer than
     * three items it leaves the views as they are.
     */
    @Override
    protected void bindData() {
        List<QuickSaasBean.ContentBean> contents = this.contents;
        if (contents != null && contents.size() >= 3) {
            this.iconView1.setImageUrl(contents.get(0).getIconUrl());
            this.iconView2.setImageUrl(contents.get(1).getIconUrl());
            this.iconView3.setImageUrl(contents.get(2).getIconUrl());

            nameView1.setText(contents.get(0).getName());
            nameView2.setText(contents.get(1).getName());
            nameView3.setText(contents.get(2).getName());

            itemLayout1.setSaasBean(bean);
            itemLayout1.setContentBean(contents.get(0));
            itemLayout1.setPosition(1);
            itemLayout1.bindExposeData();

            itemLayout2.setSaasBean(bean);
            itemLayout2.setContentBean(contents.get(1));
            itemLayout2.setPosition(2);
            itemLayout2.bindExposeData();

            itemLayout3.setSaasBean(bean);
            itemLayout3.setContentBean(contents.get(2));
            itemLayout3.setPosition(3);
            itemLayout3.bindExposeData();
        }
    }


    /**
     * Runs ExposeChecker on each of the four item views that findViews found, skipping nulls.
     * Unlike bindExposure, it does not call reportExposure itself.
     */
    @Override
    public void exposedView() {
        if (itemLayout1 != null) {
            ExposeChecker.getInstance().checkExposeArea(itemLayout1);
        }
        if (itemLayout2 != null) {
            ExposeChecker.getInstance().checkExposeArea(itemLayout2);
        }
        if (itemLayout3 != null) {
            ExposeChecker.getInstance().checkExposeArea(itemLayout3);
        }
        if (moreLayout != null) {
            ExposeChecker.getInstance().checkExposeArea(moreLayout);
        }
    }


    /**
     * IOnClickMoreGameListener entry point: it opens more games with the card's context, without
     * the (1, 1) template callback that MoreClickListener sends.
     */
    @Override
    public void onClickMore() {
        AppLauncher.openMoreGames(context);
    }
}
