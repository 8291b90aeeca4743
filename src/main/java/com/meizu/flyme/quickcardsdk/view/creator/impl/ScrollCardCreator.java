/*
 * Shows the card's content as a horizontal, snapping list of game cards and reports exposure for
 * items as they come into view. findViews builds the layout manager, spacing, snap helper and
 * adapter; loadContent fills the adapter; bindListeners hooks scroll and layout changes, and both
 * of those call exposeVisibleItems. updateContent refills the adapter for new data and scrolls
 * back to the start. destroyView releases the adapter and detaches both listeners.
 */
package com.meizu.flyme.quickcardsdk.view.creator.impl;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.flyme.quickcardsdk.adapter.GameCardAdapter;
import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.flyme.quickcardsdk.view.exposure.check.ExposeChecker;
import com.meizu.flyme.quickcardsdk.widget.expose.Exposable;
import com.meizu.flyme.quickcardsdk.widget.expose.ExposeView;
import com.meizu.flyme.quickcardsdk.widget.recyclerview.CardSnapHelper;
import com.meizu.minigame.sdk.DrawableIds;

public class ScrollCardCreator extends BaseSaasCreator {

    private RecyclerView recyclerView;
    private GameCardAdapter adapter;
    /**
     * Created once in findViews and reused by every on-screen check.
     */
    private Rect bounds;
    private LinearLayoutManager layoutManager;

    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            exposeVisibleItems();
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            exposeVisibleItems();
        }
    };

    @Override
    protected void updateContent() {
        if (container == null || container.getChildAt(0) != rootView) {
            return;
        }
        adapter.setItems(bean.getContent());
        // Returns to the first item so a reused card does not keep the previous data's scroll
        // offset.
        recyclerView.scrollToPosition(0);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.addOnLayoutChangeListener(layoutChangeListener);
    }

    // Reports exposure for every item view that passes the checker while the card itself is visible
    private void exposeVisibleItems() {
        // Items are checked only while the host card is reported visible on screen.
        if (DensityUtils.isVisibleOnScreen(templateView, bounds, 0F)) {
            // Only attached child views are scanned, meaning those currently laid out rather than
            // every adapter item; children that are not ExposeView are skipped.
            int children = recyclerView.getChildCount();
            for (int i = 0; i < children; i++) {
                View view = recyclerView.getChildAt(i);
                if (view instanceof ExposeView) {
                    Exposable exposable = (ExposeView) view;
                    if (ExposeChecker.getInstance().checkExposeBounds(exposable)) {
                        exposable.expose();
                    }
                }
            }
        }
    }

    @Override
    protected void bindData() {

    }

    @Override
    protected void bindListeners() {
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.addOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    protected void loadContent() {
        adapter.setItems(bean.getContent());
        recyclerView.scrollToPosition(0);
    }

    @Override
    protected void findViews(View view) {
        this.bounds = new Rect();
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView = (RecyclerView) view.findViewById(DrawableIds.card_list);
        recyclerView.setLayoutManager(layoutManager);
        // Spacing is given in dp and converted to pixels: 16dp before the first item and 8dp
        // between items (see SpaceItemDecoration).
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(context, 16.0F), DensityUtils.dip2px(context, 8.0F)));
        // Keeps up to three off-screen item views ready for reuse without rebinding.
        this.recyclerView.setItemViewCacheSize(3);
        new CardSnapHelper().attach(recyclerView);
        // The adapter takes bean, so this relies on createEntityView having set it before
        // initialize runs.
        this.adapter = new GameCardAdapter(context, bean);
        recyclerView.setAdapter(adapter);
        // Reads the host view's card config, so templateView must already be set, which
        // createEntityView does first.
        adapter.setCardConfig(templateView.getCardConfig());
    }

    @Override
    public void destroyView() {
        // Each step is null-guarded because the adapter and list exist only after findViews has
        // run.
        if (adapter != null) {
            adapter.release();
        }
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.removeOnLayoutChangeListener(layoutChangeListener);
        }
        layoutChangeListener = null;
        scrollListener = null;
    }


    @Override
    public void exposedView() {
        // Exposure here ignores the root view and checks the visible list items instead.
        exposeVisibleItems();
    }

    /**
     * Adds horizontal gaps around list items: the first item gets the edge space on its left, the
     * last gets the item space on both sides, and all others get the item space on the left.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int edgeSpace;
        private int itemSpace;

        SpaceItemDecoration(int edgeSpace, int itemSpace) {
            this.edgeSpace = edgeSpace;
            this.itemSpace = itemSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The cast assumes a LinearLayoutManager; vertical layouts get no offsets at all.
            LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
            if (manager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // Example with three items and 16dp/8dp: item 0 gets left 16dp, item 1 gets left
                // 8dp, and item 2 gets left and right 8dp. A lone item matches position 0 first
                // and gets only the edge space.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = edgeSpace;
                } else if (parent.getChildAdapterPosition(view) == (manager.getItemCount() - 1)) {
                    outRect.right = itemSpace;
                    outRect.left = itemSpace;
                } else {
                    outRect.left = itemSpace;
                }
            }
        }
    }
}
