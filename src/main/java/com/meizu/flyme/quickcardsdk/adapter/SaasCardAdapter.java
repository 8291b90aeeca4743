/*
 * Shows game entries from a QuickSaasBean as cards. setContents copies the entries into the
 * adapter's own list and refreshes it. bindItemHolder fills each SaasCardViewHolder from that
 * list, applies optional CardConfig overrides and colours, wires the exposure view, and stores
 * data and position on the holder. The adapter registers itself as the click listener, so a tap on
 * a row ends in onItemClick, which launches the game through a deep link built from its package
 * name.
 */
package com.meizu.flyme.quickcardsdk.adapter;

import app.common.util.log.LogHelper;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.flyme.quickcardsdk.config.CardConfig;
import com.meizu.flyme.quickcardsdk.models.CardCustomType;
import com.meizu.flyme.quickcardsdk.models.QuickAppRequest;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.flyme.quickcardsdk.utils.launcher.AppLauncher;
import com.meizu.flyme.quickcardsdk.widget.expose.ExposeView;
import com.meizu.flyme.quickcardsdk.widget.theme.ThemeGlideImageView;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;
import com.meizu.minigame.sdk.StringIds;

import java.util.ArrayList;
import java.util.List;

public class SaasCardAdapter extends BaseCardAdapter<QuickSaasBean.ContentBean> implements BaseCardAdapter.OnItemClickListener {
    /**
     * The adapter's own copy of the entries; it becomes null once any holder is recycled, after
     * which getItemCount reports 0.
     */
    private List<QuickSaasBean.ContentBean> contents = new ArrayList<>();
    /**
     * For both colours, 0 keeps the action button's layout colour; any other value overrides it on
     * every bind.
     */
    private int backgroundColor;
    private int textColor;
    private String sourceChannel;
    private CardConfig cardConfig;


    public class SaasCardViewHolder extends BaseCardAdapter<QuickSaasBean.ContentBean>.ItemViewHolder {
        private final ExposeView exposeView;
        private final ImageView iconView;
        private final TextView nameView;
        private final TextView playCountView;
        private final TextView descView;
        private final TextView actionButton;

        SaasCardViewHolder(View itemView) {
            super(itemView);
            // Views are looked up by the ids in DrawableIds; the icon view must be a
            // ThemeGlideImageView, because bindItemHolder casts it.
            exposeView = itemView.findViewById(DrawableIds.meizu_minigame_sdk_quick_card);
            iconView = itemView.findViewById(DrawableIds.meizu_minigame_sdk_game_icon);
            nameView = itemView.findViewById(DrawableIds.meizu_minigame_sdk_game_name);
            playCountView = itemView.findViewById(DrawableIds.meizu_minigame_sdk_play_count);
            descView = itemView.findViewById(DrawableIds.meizu_minigame_sdk_game_desc);
            actionButton = itemView.findViewById(DrawableIds.meizu_minigame_sdk_action);
            TextView tagView = itemView.findViewById(DrawableIds.meizu_minigame_sdk_quick_card_tag);
            ImageView giftImage = itemView.findViewById(DrawableIds.meizu_minigame_sdk_gift_tag);
        }

        @Override
        public void recycle() {
            super.recycle();
            if (exposeView != null) {
                exposeView.setExposeListener(null);
                exposeView.setExposeTarget(null);
            }
            if (contents != null) {
                contents.clear();
                contents = null;
            }
        }
    }

    public SaasCardAdapter(Context context, QuickSaasBean bean, int backgroundColor, int textColor, String sourceChannel) {
        super(context, bean);
        // The adapter registers itself as its own item click listener, so taps are handled by
        // onItemClick below.
        this.setItemClickListener(this);
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.sourceChannel = sourceChannel;
    }


    @Override
    protected BaseCardAdapter<QuickSaasBean.ContentBean>.ItemViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.meizu_minigame_sdk_quick_card_layout, parent, false);
        return new SaasCardViewHolder(view);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        SaasCardAdapter.SaasCardViewHolder itemHolder = (SaasCardAdapter.SaasCardViewHolder) holder;
        // position indexes contents directly; a null entry leaves the holder unfilled and
        // unclickable.
        QuickSaasBean.ContentBean bean = contents.get(position);
        if (bean != null) {
            //加载图标
            ThemeGlideImageView themeGlideImageView = (ThemeGlideImageView) itemHolder.iconView;
            themeGlideImageView.setImageUrl(bean.getIconUrl());
            itemHolder.nameView.setText(bean.getName());
            itemHolder.playCountView.setText(bean.getPlayCount() + LogHelper.getContext().getString(StringIds.play_count_suffix));
            itemHolder.descView.setText(bean.getSimpleDesc());
            // The overrides below apply only after setCardConfig; without a config, the layout's
            // button size, label and font stay as they are.
            if ((null != contents)&&(contents.size()!=0)&&(cardConfig != null)) {
                if (cardConfig.getBtnSize() != null) {
                    ViewGroup.LayoutParams layoutParams1 = itemHolder.actionButton.getLayoutParams();
                    // The config's x and y are treated as dp and converted to pixels by
                    // DensityUtils.dp2px for the width and height.
                    layoutParams1.width = DensityUtils.dp2px(context,cardConfig.getBtnSize().x);
                    layoutParams1.height = DensityUtils.dp2px(context,cardConfig.getBtnSize().y);
                    itemHolder.actionButton.setLayoutParams(layoutParams1);

                }
                if (!TextUtils.isEmpty(cardConfig.getBtnActionName())) {
                    itemHolder.actionButton.setText(cardConfig.getBtnActionName());

                }
                // Only the two light styles switch the name to sans serif; other styles keep the
                // layout's typeface.
                if(cardConfig.getCardCustomType()==CardCustomType.SAAS_TOMATO_LIGHT
                        ||cardConfig.getCardCustomType()==CardCustomType.SAAS_BLUE_LIGHT){
                    itemHolder.nameView.setTypeface(Typeface.SANS_SERIF);
                }
            }

            itemHolder.exposeView.setSaasBean(this.bean);
            itemHolder.exposeView.setContentBean(bean);
            // Exposure positions are 1-based, so the first row reports 1.
            itemHolder.exposeView.setPosition(position + 1);
            itemHolder.exposeView.bindExpose();
            // The button background must be a GradientDrawable for this cast, and setColor changes
            // that drawable object.
            GradientDrawable drawable = (GradientDrawable) itemHolder.actionButton.getBackground();
            if (backgroundColor != 0) {
                drawable.setColor(backgroundColor);
            }
            if (textColor != 0) {
                itemHolder.actionButton.setTextColor(textColor);
            }
            itemHolder.data = bean;
            itemHolder.position = position;
            // Clicks are wired after data and position are stored, so onClick passes the entry
            // that was just bound.
            itemHolder.bindClickView(itemHolder.rootView);
        }

    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view, Object o, int position) {
        QuickSaasBean.ContentBean bean = (QuickSaasBean.ContentBean) o;
        QuickAppRequest request = new QuickAppRequest.Builder()
                .deepLink(LogHelper.newBuilder("uphap://upgame/").append(bean.getPackageName()).toString()).sourceChannel(sourceChannel).build();
        AppLauncher.launch(context, request);
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView never reuses a holder across
        // positions and creates one holder per row, each kept in the base class list.
        return position;
    }

    public void setCardConfig(CardConfig cardConfig) {
        this.cardConfig = cardConfig;
    }

    /**
     * Copies the caller's list instead of keeping it, so later changes to the argument do not
     * reach the adapter; a full refresh follows.
     */
    public void setContents(List<QuickSaasBean.ContentBean> contents) {
        this.contents.clear();
        this.contents.addAll(contents);
        notifyDataSetChanged();
    }
}
