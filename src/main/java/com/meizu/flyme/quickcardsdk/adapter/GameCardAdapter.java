/*
 * Shows a list of game entries in a RecyclerView card and opens the tapped game through a deep
 * link. Each row shows an icon, a name, a play count and an action label. setItems replaces the
 * adapter's own copy of the data, createItemHolder inflates one row per view type, and
 * bindItemHolder fills the row and starts exposure tracking on its root ExposeView. The
 * constructor registers the adapter as its own item click listener, so onItemClick receives the
 * ContentBean stored on the holder during binding.
 */
package com.meizu.flyme.quickcardsdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.flyme.quickcardsdk.config.CardConfig;
import com.meizu.flyme.quickcardsdk.models.QuickAppRequest;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.utils.launcher.AppLauncher;
import com.meizu.flyme.quickcardsdk.view.exposure.check.ExposeChecker;
import com.meizu.flyme.quickcardsdk.widget.expose.ExposeView;
import com.meizu.flyme.quickcardsdk.widget.expose.VisibilityListener;
import com.meizu.flyme.quickcardsdk.widget.theme.ThemeGlideImageView;
import com.sm.weather.R;

import app.common.util.log.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>游戏卡片适配器</p>
 */
public class GameCardAdapter extends BaseCardAdapter<QuickSaasBean.ContentBean> implements BaseCardAdapter.OnItemClickListener {

    /**
     * Adapter-owned copy of the rows, created here so getItemCount and setItems never see null.
     */
    private List<QuickSaasBean.ContentBean> items = new ArrayList<>();
    /**
     * Optional; when set with a non-empty button action name, it replaces every row's action label
     * at bind time.
     */
    private CardConfig cardConfig;

    public GameCardAdapter(Context context, QuickSaasBean bean) {
        super(context, bean);
        setItemClickListener(this);
    }

    @Override
    protected BaseCardAdapter<QuickSaasBean.ContentBean>.ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the layout's root
        // must be an ExposeView, since GameViewHolder casts it to one.
        View view = LayoutInflater.from(context).inflate(R.layout.minigame_quick_card_game_item_soft, parent, false);
        GameViewHolder holder = new GameViewHolder(view, bean);
        return holder;
    }

    /**
     * Copies the given list rather than keeping it, so later changes to the caller's list don't
     * show until setItems runs again; a null list throws at addAll.
     */
    public void setItems(List<QuickSaasBean.ContentBean> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        GameViewHolder gameViewHolder = (GameViewHolder) holder;
        QuickSaasBean.ContentBean item = items.get(position);
        // The icon view in the layout must be a ThemeGlideImageView, which loads the image from
        // the item's URL.
        ThemeGlideImageView iconView = (ThemeGlideImageView) gameViewHolder.icon;
        iconView.setImageUrl(item.getIconUrl());
        gameViewHolder.nameView.setText(item.getName());
        // The raw count is followed by a localized suffix, e.g. 1200 plus the play_count string.
        gameViewHolder.playCountView.setText(item.getPlayCount() + LogHelper.getContext().getString(R.string.play_count));
        // With no config, or an empty action name, the label keeps whatever text it already has.
        if (cardConfig != null && !TextUtils.isEmpty(cardConfig.getBtnActionName())) {
            gameViewHolder.actionView.setText(cardConfig.getBtnActionName());
        }
        // Data and position are stored on the holder before bindClickView, so a click reports the
        // row currently bound.
        gameViewHolder.data = item;
        gameViewHolder.position = position;
        gameViewHolder.bindClickView(holder.itemView);
        final ExposeView exposeView = gameViewHolder.exposeView;
        exposeView.setContent(item);
        // The exposure index is 1-based: position 0 is reported as index 1.
        exposeView.setIndex(position + 1);
        exposeView.start();
        // A row is marked exposed only when a visibility change happens and ExposeChecker confirms
        // the view's bounds; recycle removes this listener.
        exposeView.setVisibilityListener(new VisibilityListener() {
            @Override
            public void onVisibilityChanged(int visibility) {
                if (ExposeChecker.getInstance().checkExposeBounds(exposeView)) {
                    exposeView.markExposed();
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position it was created for.
        return position;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    public void setCardConfig(CardConfig cardConfig) {
        this.cardConfig = cardConfig;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder itemHolder, View childHolder, Object data, int position) {
        // data is the ContentBean stored on the holder in bindItemHolder; the launch target is a
        // deep link built from its package name.
        QuickSaasBean.ContentBean item = (QuickSaasBean.ContentBean) data;
        String deeplink = "uphap://upgame/" + item.getPackageName();
        com.meizu.flyme.quickcardsdk.models.QuickAppRequest request = new QuickAppRequest.Builder()
                .deepLink(deeplink)
                .build();
        AppLauncher.launch(context, request);
    }

    public class GameViewHolder extends BaseCardAdapter<QuickSaasBean.ContentBean>.ItemViewHolder {

        private final ImageView icon;
        private final TextView nameView;
        private final TextView playCountView;
        private final TextView actionView;
        private final ExposeView exposeView;

        public GameViewHolder(View itemView, QuickSaasBean bean) {
            super(itemView);
            // The root view is also the exposure tracker, and it is initialized with the card's
            // bean once per holder.
            exposeView = (ExposeView) itemView;
            exposeView.init(bean);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            itemView.findViewById(R.id.item_layout);
            ImageView downloadButton = (ImageView) itemView.findViewById(R.id.download_btn);
            playCountView = (TextView) itemView.findViewById(R.id.play_count);
            actionView = (TextView) itemView.findViewById(R.id.action_btn);
            nameView = (TextView) itemView.findViewById(R.id.name);
        }

        @Override
        public void recycle() {
            super.recycle();
            // Clearing the listener stops a recycled row from marking exposure for the item it
            // showed before.
            if (exposeView != null) {
                exposeView.setVisibilityListener(null);
            }
        }
    }
}
