/*
 * Feeds a RecyclerView with a composed card page: an optional header row, one row per template
 * card view, one row per content item in app or banner style, and an optional footer row. Callers
 * supply data through bindData or setContentList, setCardViews, addHeader and addFooter, and each
 * of these refreshes the whole list. getItemCount and getItemViewType derive the row layout from
 * the two flags and the sizes of the two lists, and bindItemHolder maps each adapter position back
 * to an index in the right list. Content rows take their button styling from the first card view's
 * config, report exposure through ExposeView, and on click launch the game by deep link and report
 * the click. saasBean must be set before content is added, because its cache key is read for every
 * item.
 */
package com.meizu.flyme.quickcardsdk.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.models.CardCustomType;
import com.meizu.flyme.quickcardsdk.models.CardTypeSaas;
import com.meizu.flyme.quickcardsdk.models.QuickAppRequest;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.flyme.quickcardsdk.utils.cache.CardCacheManager;
import com.meizu.flyme.quickcardsdk.utils.launcher.AppLauncher;
import com.meizu.flyme.quickcardsdk.utils.channel.ChannelResolver;
import com.meizu.flyme.quickcardsdk.utils.report.ExposeReporter;
import com.meizu.flyme.quickcardsdk.view.CombineTemplateSaasView;
import com.meizu.flyme.quickcardsdk.view.exposure.state.ExposureKey;
import com.meizu.flyme.quickcardsdk.view.listener.RecycleItemTouchHelper;
import com.meizu.flyme.quickcardsdk.widget.expose.ExposeView;
import com.meizu.flyme.quickcardsdk.widget.theme.ThemeGlideImageView;
import com.meizu.minigame.sdk.DimenRes;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;
import com.meizu.minigame.sdk.StringIds;

import java.util.ArrayList;
import java.util.List;

import app.common.util.log.LogHelper;

/**
 * 使用编排模板样式
 */
public class SaasCardAdapter2 extends BaseCardAdapter<QuickSaasBean.ContentBean>
        implements BaseCardAdapter.OnItemClickListener, RecycleItemTouchHelper.ItemTouchHelperCallback {
    /**
     * Card data set by bindData. It supplies the cache key and is passed to click and exposure
     * reports; clicks are ignored while it is null.
     */
    private QuickSaasBean saasBean;
    /**
     * One shared view used as the header row. addHeader appends children to it, so all header
     * views share one adapter position.
     */
    private FrameLayout headerContainer;
    private FrameLayout footerContainer;
    /**
     * Each flag adds one row to getItemCount. When hasHeader is set, every other row moves down by
     * one position.
     */
    private boolean hasFooter = false;
    private boolean hasHeader = false;
    /**
     * View type for content rows, 2 or 6, set by bindData. The value -1 means unset, and content
     * rows then default to type 2.
     */
    private int contentViewType = -1;
    /**
     * Stats values from setStatsInfo, forwarded to each ExposeView and to click reports.
     * statsChannel also feeds channel resolution on click.
     */
    private String statsChannel;
    private String statsPageId;
    private String statsSource;
    /**
     * Template card views, one row each, placed after the header and before the content rows. The
     * first one's config also styles the buttons of the content rows.
     */
    private List<CombineTemplateSaasView> cardViews = new ArrayList<>();
    /**
     * Content items shown after the card view rows. setContentList replaces the list as a whole
     * and clearData empties it.
     */
    private List<QuickSaasBean.ContentBean> contentBeans = new ArrayList<>();
    /**
     * Button background and text colors for content rows. A value of 0 means unset and leaves the
     * layout's own colors.
     */
    private int backgroundColor;
    private int textColor;

    /**
     * Holds one app content row: icon, name, description, play count and action button, wrapped in
     * an ExposeView for exposure reporting.
     */
    public class AppCardViewHolder extends ItemViewHolder {
        private final ExposeView exposeView;
        private final ImageView iconImage;
        private final TextView nameText;
        private final TextView descText;
        private final TextView actionButton;
        private final TextView playCountText;

        AppCardViewHolder(View view) {
            super(view);
            exposeView = (ExposeView) view.findViewById(DrawableIds.app_expose_layout);
            iconImage = (ImageView) view.findViewById(DrawableIds.app_icon);
            nameText = (TextView) view.findViewById(DrawableIds.app_name);
            descText = (TextView) view.findViewById(DrawableIds.app_desc);
            playCountText = (TextView) view.findViewById(DrawableIds.app_play_count);
            actionButton = (TextView) view.findViewById(DrawableIds.app_action_button);
        }

        /**
         * Runs the base recycle first, then drops the exposure key so the reused view no longer
         * carries the previous item's key.
         */
        @Override
        public void recycle() {
            super.recycle();
            if (exposeView != null) {
                exposeView.setExposureKey(null);
            }
            if (cardViews != null) {
                cardViews.clear();
                cardViews = null;
            }
        }
    }

    /**
     * Row that wraps a template card view under an optional section title. The root view keeps the
     * title at index 0, and the card view is inserted at index 1.
     */
    public class SectionViewHolder extends ItemViewHolder {
        private final TextView sectionText;

        SectionViewHolder(View view) {
            super(view);
            sectionText = (TextView) view.findViewById(DrawableIds.title_text);
        }
    }

    /**
     * Row for a card view that shows a full title bar (text, icon and an optional right-hand
     * action) above the card, which is inserted as the root's second child.
     */
    public class TitleViewHolder extends ItemViewHolder {
        private final TextView titleText;
        private final View titleIcon;
        private final TextView titleRightText;
        private final LinearLayout titleContainer;

        TitleViewHolder(View view) {
            super(view);
            titleContainer = (LinearLayout) view.findViewById(DrawableIds.title_container);
            titleText = (TextView) view.findViewById(DrawableIds.title_text);
            titleIcon = view.findViewById(DrawableIds.title_icon);
            titleRightText = (TextView) view.findViewById(DrawableIds.title_right_text);
        }
    }

    /**
     * Banner-style content row, with the same parts as the app row plus a large banner image.
     */
    public class BannerCardViewHolder extends ItemViewHolder {
        private final ExposeView exposeView;
        private final ImageView bannerImage;
        private final ImageView iconImage;
        private final TextView nameText;
        private final TextView descText;
        private final TextView playCountText;

        private final TextView actionButton;

        BannerCardViewHolder(View view) {
            super(view);
            exposeView = (ExposeView) view.findViewById(DrawableIds.banner_expose_layout);
            bannerImage = (ImageView) view.findViewById(DrawableIds.banner_image);
            iconImage = (ImageView) view.findViewById(DrawableIds.banner_icon);
            nameText = (TextView) view.findViewById(DrawableIds.banner_name);
            playCountText = (TextView) view.findViewById(DrawableIds.banner_play_count);
            descText = (TextView) view.findViewById(DrawableIds.banner_desc);
            actionButton = (TextView) view.findViewById(DrawableIds.banner_action_button);
        }

        @Override
        public void recycle() {
            super.recycle();
            if (exposeView != null) {
                exposeView.setExposureKey(null);
            }
            if (cardViews != null) {
                cardViews.clear();
                cardViews = null;
            }
        }
    }

    /**
     * Wraps the shared header container. Its contents are managed through addHeader, not through
     * binding.
     */
    public class HeaderViewHolder extends ItemViewHolder {
        HeaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Creates the footer container at full width and 55 dp high, and a header container that wraps
     * its content, once per adapter. The adapter registers itself as its own item click listener,
     * so row clicks come back to onItemClick.
     */
    public SaasCardAdapter2(Context context) {
        super(context);
        footerContainer = new FrameLayout(this.context);
        footerContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(this.context, 55.0f)));
        headerContainer = new FrameLayout(this.context);
        headerContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        setItemClickListener(this);
    }

    /**
     * Drops both containers after the base release. Any later call to addHeader, addFooter or
     * onItemDelete, or any later header or footer holder creation, would dereference null.
     */
    @Override
    public void release() {
        super.release();
        footerContainer = null;
        headerContainer = null;
    }

    /**
     * Reacts only to app and banner rows, and only once saasBean is set. The game is launched
     * through a deep link made of a fixed prefix plus the package name, with a source channel
     * resolved from the game center name and statsChannel. The click is then reported with
     * position + 1, so the first item is reported as 1.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View v, Object item, int position) {
        QuickSaasBean.ContentBean data = (QuickSaasBean.ContentBean) item;
        if ((holder instanceof AppCardViewHolder ||
                holder instanceof BannerCardViewHolder) && saasBean != null) {
            QuickAppRequest quickAppRequest = new QuickAppRequest.Builder().deepLink(LogHelper.newBuilder("uphap://upgame/").append(data.getPackageName()).toString()).
                    sourceChannel(ChannelResolver.resolve(context, new String[]{QuickCardManager.getInstance().getGameCenterName(), statsChannel})).build();
            AppLauncher.launch(context, quickAppRequest);
            ExposeReporter.getInstance().reportClick(saasBean, data, statsPageId, statsChannel, statsSource, position + 1);
        }
    }

    /**
     * Swipe-delete callback. It empties the header container, so the child count is 0 and the
     * header flag is cleared, then removes the row at position; contentBeans and cardViews are
     * left unchanged.
     */
    @Override
    public void onItemDelete(int position) {
        headerContainer.removeAllViews();
        if (headerContainer.getChildCount() == 0) {
            hasHeader = false;
        }
        notifyItemRemoved(position);
    }

    /**
     * Drag moves are ignored; row order comes only from the lists.
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {

    }

    /**
     * Null or empty input is ignored and keeps the current items; clearData is the way to empty
     * them. Otherwise every package name is cached under the card's cache key, then the list is
     * replaced and the whole adapter refreshed.
     */
    public void setContentList(List<QuickSaasBean.ContentBean> contentList) {
        if (contentList == null || contentList.size() == 0) {
            return;
        }
        this.contentBeans.clear();
        if (contentList.size() != 0) {
            for (QuickSaasBean.ContentBean bean : contentList) {
                CardCacheManager.getInstance().cachePackage(saasBean.getCardCacheKey(), bean.getPackageName());
            }
        }
        this.contentBeans.addAll(contentList);
        notifyDataSetChanged();
    }

    /**
     * Maps view types to holders: -3 header, -2 footer, 6 banner, 2 app, 1 and 3 section, 4 title.
     * Header and footer reuse the single container views instead of inflating a layout, and any
     * other type yields null.
     */
    @Override
    protected ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        if (viewType == -3) {
            return new HeaderViewHolder(headerContainer);
        } else if (viewType == -2) {
            return new ItemViewHolder(footerContainer);
        } else if (viewType == 6) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.item_banner_card, parent, false);
            return new BannerCardViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.item_app_card, parent, false);
            return new AppCardViewHolder(view);
        } else if (viewType == 1 || viewType == 3) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.item_section_card, parent, false);
            return new SectionViewHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.item_title_card, parent, false);
            return new TitleViewHolder(view);
        }
        return null;
    }

    /**
     * Row count is header + footer + content items + card views, where a null list counts as 0.
     * For example, a header, a footer, 2 card views and 3 items give 7.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (hasHeader) {
            count++;
        }
        if (hasFooter) {
            count++;
        }
        if (contentBeans != null) {
            count += contentBeans.size();
        }
        if (cardViews != null) {
            count += cardViews.size();
        }
        return count;
    }

    /**
     * Rows run in this order: header, card views, content items, footer. Example with a header, a
     * footer, 2 card views and 3 items (count 7): position 0 gives -3, positions 1 and 2 give 4 or
     * 1, positions 3 to 5 give the content type, and position 6 gives -2.
     */
    @Override
    public int getItemViewType(int position) {
        if (hasHeader) {
            if (position == 0) {
                return -3;
            }
            // The footer is tested before the card view range, so the last row is the footer
            // whenever hasFooter is set.
            if (hasFooter && position == getItemCount() - 1) {
                return -2;
            }
            // Subtracting 1 removes the header offset. Card views that draw their own header get
            // the title type 4; the others get the section type 1.
            if (cardViews != null && position - 1 < cardViews.size()) {
                if (cardViews.get(position - 1).getCardConfig().isShow_normal_card_header()) {
                    return 4;
                }
                return 1;
            }
            // With no content items, any remaining position falls back to the base class's view
            // type.
            if (contentBeans == null || contentBeans.size() == 0) {
                return super.getItemViewType(position);
            }
            if (contentViewType != -1) {
                return contentViewType;
            }
            return 2;
        } else {
            // Same mapping as the header branch, but positions index straight into cardViews.
            if (hasFooter && position == getItemCount() - 1) {
                return -2;
            }
            if (cardViews != null && position < cardViews.size()) {
                if (cardViews.get(position).getCardConfig().isShow_normal_card_header()) {
                    return 4;
                }
                return 1;
            }
            if (contentBeans == null || contentBeans.size() == 0) {
                return super.getItemViewType(position);
            }
            if (contentViewType != -1) {
                return contentViewType;
            }
            return 2;
        }
    }

    /**
     * Turns the adapter position back into a list index. One is subtracted when a header exists,
     * and content rows also subtract the number of card views. For example, with a header and 2
     * card views, position 3 becomes 2 and then content index 0.
     */
    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        final int type = holder.getItemViewType();
        if (hasHeader) {
            position--;
        }
        switch (type) {
            // The section title shows only when showName is non-zero, the title is non-empty, and
            // the card does not draw its own header.
            case 1:
                SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                if (cardViews != null) {
                    if (cardViews.get(position) != null) {
                        final CombineTemplateSaasView cardView = cardViews.get(position);
                        String title = cardView.getCardItem().getTitle();
                        boolean showName = cardView.getCardItem().getShowName() != 0;
                        if (!showName || TextUtils.isEmpty(title) || cardView.getCardConfig().isShow_normal_card_header()) {
                            sectionViewHolder.sectionText.setVisibility(View.GONE);
                        } else {
                            sectionViewHolder.sectionText.setVisibility(View.VISIBLE);
                            sectionViewHolder.sectionText.setText(cardView.getCardItem().getTitle());
                        }
                        // A view can have only one parent, so the card view is detached from its
                        // previous LinearLayout parent when that parent holds other children too.
                        if (cardView.getParent() != null && ((LinearLayout) cardView.getParent()).getChildCount() > 1) {
                            ((LinearLayout) cardView.getParent()).removeView(cardView);
                        }
                        // A recycled holder may still hold an older card view at index 1; it is
                        // removed so the root keeps at most one card.
                        if (((ViewGroup) (sectionViewHolder.rootView)).getChildCount() > 1) {
                            ((ViewGroup) (sectionViewHolder.rootView)).removeViewAt(1);
                        }
                        // The three limitless-bottom styles get no bottom padding, and the other
                        // styles get card_padding_bottom. Only the first card row (index 0) gets
                        // card_padding_top.
                        final CardTypeSaas cardStyleUniqueId = cardView.getCardItem().getCardStyleUniqueId();
                        if (CardTypeSaas.MULTI_LIMITLESS_BOTTOM.equals(cardStyleUniqueId) ||
                                CardTypeSaas.MULTI_RANK_LIMITLESS_BOTTOM.equals(cardStyleUniqueId) ||
                                CardTypeSaas.MULTI_FIND_LIMITLESS_BOTTOM.equals(cardStyleUniqueId)) {
                            ((ViewGroup) (sectionViewHolder.rootView)).setPadding(0, position == 0 ?
                                    context.getResources().getDimensionPixelSize(DimenRes.card_padding_top) : 0, 0, 0);
                        } else {
                            ((ViewGroup) (sectionViewHolder.rootView)).setPadding(0, position == 0 ?
                                    context.getResources().getDimensionPixelSize(DimenRes.card_padding_top) : 0, 0, context.getResources().getDimensionPixelSize(DimenRes.card_padding_bottom));
                        }
                        ((ViewGroup) (sectionViewHolder.rootView)).addView(cardView, 1);
                    }
                }
                break;
            // Uses the same title rule as type 1, but clears index 1 first. The card view is added
            // only when it has no parent or its LinearLayout parent holds at most one child, and
            // no padding is set.
            case 3: {
                SectionViewHolder sectionHolder = (SectionViewHolder) holder;
                CombineTemplateSaasView cardView = cardViews.get(position);
                String title = cardView.getCardItem().getTitle();
                boolean showName = cardView.getCardItem().getShowName() != 0;
                if (!showName || TextUtils.isEmpty(title) || cardView.getCardConfig().isShow_normal_card_header()) {
                    sectionHolder.sectionText.setVisibility(View.GONE);
                } else {
                    sectionHolder.sectionText.setVisibility(View.VISIBLE);
                    sectionHolder.sectionText.setText(cardView.getCardItem().getTitle());
                }
                if (((ViewGroup) (sectionHolder.rootView)).getChildCount() > 1) {
                    ((ViewGroup) (sectionHolder.rootView)).removeViewAt(1);
                }
                if (cardView.getParent() == null || ((LinearLayout) cardView.getParent()).getChildCount() <= 1) {
                    ((ViewGroup) (sectionHolder.rootView)).addView(cardView, 1);
                }
                break;
            }
            // Title row. The whole title container is hidden when showName is 0 or the title is
            // empty.
            case 4:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                if (cardViews != null) {
                    if (cardViews.get(position) != null) {
                        final CombineTemplateSaasView cardView = cardViews.get(position);
                        String title = cardView.getCardItem().getTitle();
                        boolean showName = cardView.getCardItem().getShowName() != 0;
                        if (!showName || TextUtils.isEmpty(title)) {
                            titleViewHolder.titleContainer.setVisibility(View.GONE);
                        } else {
                            titleViewHolder.titleContainer.setVisibility(View.VISIBLE);
                            titleViewHolder.titleText.setText(cardView.getCardItem().getTitle());
                            // A drawable from the config takes priority and is sized to 15 dp
                            // square. Otherwise the config's resource id is used, keeping the
                            // layout's own icon size.
                            if (cardView.getCardConfig().getTitleIcon() != null) {
                                ViewGroup.LayoutParams layoutParams = titleViewHolder.titleIcon.getLayoutParams();
                                layoutParams.width = DensityUtils.dip2px(context, 15.0f);
                                layoutParams.height = DensityUtils.dip2px(context, 15.0f);
                                titleViewHolder.titleIcon.setLayoutParams(layoutParams);
                                titleViewHolder.titleIcon.setBackground(cardView.getCardConfig().getTitleIcon());
                            } else {
                                titleViewHolder.titleIcon.setBackgroundResource(cardView.getCardConfig().getTitleIconRes());
                            }
                            // The right-hand text gets its color and label only when the config
                            // asks for it. On click it runs the card's own action for type 0,
                            // launches an empty quick app request for type 1, and does nothing for
                            // other types. When the text is hidden, its listener is cleared so a
                            // recycled row keeps no stale action.
                            if (cardView.getCardConfig().isShowTitleRight()) {
                                titleViewHolder.titleRightText.setVisibility(cardView.getCardConfig().isShowTitleRight() ? View.VISIBLE : View.GONE);
                                titleViewHolder.titleRightText.setTextColor(cardView.getCardConfig().getTitleRightColor());
                                titleViewHolder.titleRightText.setText(cardView.getCardConfig().getTitleRightTxt());
                                titleViewHolder.titleRightText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (cardView.getCardConfig().getTitleRightType() == 0) {
                                            cardView.handleTitleRightAction();
                                        } else if (cardView.getCardConfig().getTitleRightType() == 1) {
                                            QuickAppRequest quickAppRequest = new QuickAppRequest.Builder().build();
                                            AppLauncher.launch(context, quickAppRequest);
                                        }
                                    }
                                });
                            } else {
                                titleViewHolder.titleRightText.setVisibility(View.GONE);
                                titleViewHolder.titleRightText.setOnClickListener(null);
                            }
                        }
                        if (cardView.getParent() != null && ((LinearLayout) cardView.getParent()).getChildCount() > 1) {
                            ((LinearLayout) cardView.getParent()).removeView(cardView);
                        }
                        if (((ViewGroup) (titleViewHolder.rootView)).getChildCount() > 1) {
                            ((ViewGroup) (titleViewHolder.rootView)).removeViewAt(1);
                        }
                        // Top padding for limitless-bottom styles: card_padding_top for the first
                        // row of the plain style, 1 px at any position for the rank and find
                        // variants, and 0 otherwise. Bottom padding is 0. For example, the rank
                        // variant at index 0 gets 1.
                        final CardTypeSaas cardStyleUniqueId = cardView.getCardItem().getCardStyleUniqueId();
                        if (CardTypeSaas.MULTI_LIMITLESS_BOTTOM.equals(cardStyleUniqueId) ||
                                CardTypeSaas.MULTI_RANK_LIMITLESS_BOTTOM.equals(cardStyleUniqueId) ||
                                CardTypeSaas.MULTI_FIND_LIMITLESS_BOTTOM.equals(cardStyleUniqueId)) {
                            boolean cardStyleType = CardTypeSaas.MULTI_RANK_LIMITLESS_BOTTOM.equals(cardStyleUniqueId) ||
                                    CardTypeSaas.MULTI_FIND_LIMITLESS_BOTTOM.equals(cardStyleUniqueId);
                            ((ViewGroup) (titleViewHolder.rootView)).setPadding(0, position == 0 &&
                                    !cardStyleType ? context.getResources().getDimensionPixelSize(DimenRes.card_padding_top) : cardStyleType ? 1 : 0, 0, 0);
                        } else {
                            ((ViewGroup) (titleViewHolder.rootView)).setPadding(0, position == 0 ?
                                    context.getResources().getDimensionPixelSize(DimenRes.card_padding_top) : 0, 0, context.getResources().getDimensionPixelSize(DimenRes.card_padding_bottom));
                        }
                        ((ViewGroup) (titleViewHolder.rootView)).addView(cardView, 1);
                    }
                }
                break;
            // App row. Subtracting the card view count turns the position into an index into
            // contentBeans.
            case 2:
                AppCardViewHolder itemHolder = (AppCardViewHolder) holder;
                if (cardViews != null) {
                    position -= cardViews.size();
                }
                QuickSaasBean.ContentBean data2 = contentBeans.get(position);
                if (data2 != null) {
                    ((ThemeGlideImageView) itemHolder.iconImage).setImageUrl(data2.getIconUrl());
                    itemHolder.nameText.setText(data2.getName());
                    itemHolder.descText.setText(data2.getSimpleDesc());
                    // The play count text is the raw count followed by a localized suffix read
                    // through the global context.
                    itemHolder.playCountText.setText(data2.getPlayCount() + LogHelper.getContext().getString(StringIds.play_count_suffix));
                    // Button size in dp, button label and font come from the first card view's
                    // config, and nothing here changes when there are no card views.
                    // SAAS_TOMATO_LIGHT and SAAS_BLUE_LIGHT switch the name to sans serif.
                    if (cardViews != null && cardViews.size() != 0) {
                        if (cardViews.get(0).getCardConfig().getBtnSize() != null) {
                            ViewGroup.LayoutParams layoutParams = itemHolder.actionButton.getLayoutParams();
                            layoutParams.width = DensityUtils.dip2px(context, cardViews.get(0).getCardConfig().getBtnSize().x);
                            layoutParams.height = DensityUtils.dip2px(context, cardViews.get(0).getCardConfig().getBtnSize().y);
                            itemHolder.actionButton.setLayoutParams(layoutParams);
                        }
                        if (!TextUtils.isEmpty(cardViews.get(0).getCardConfig().getBtnActionName())) {
                            itemHolder.actionButton.setText(cardViews.get(0).getCardConfig().getBtnActionName());
                        }
                        if (cardViews.get(0).getCardConfig().getCardCustomType() == CardCustomType.SAAS_TOMATO_LIGHT || cardViews.get(0).getCardConfig().getCardCustomType() == CardCustomType.SAAS_BLUE_LIGHT) {
                            itemHolder.nameText.setTypeface(Typeface.SANS_SERIF);
                        }
                    }
                    // The exposure view receives the card, the stats, the item and the 1-based
                    // position before startExposure runs. The key built from the cache key and the
                    // package name is set afterwards, and recycle clears it again.
                    itemHolder.exposeView.setSaasBean(saasBean);
                    itemHolder.exposeView.setStatsInfo(statsPageId, statsChannel, statsSource);
                    itemHolder.exposeView.setContentBean(data2);
                    itemHolder.exposeView.setPosition(position + 1);
                    itemHolder.exposeView.startExposure();
                    itemHolder.exposeView.setExposureKey(new ExposureKey(saasBean.getCardCacheKey(), data2.getPackageName()));
                    // The button background is cast to GradientDrawable, so the layout must
                    // provide one. A color of 0 keeps the drawable's own color.
                    GradientDrawable bgDrawable = (GradientDrawable) itemHolder.actionButton.getBackground();
                    if (backgroundColor != 0) {
                        bgDrawable.setColor(backgroundColor);
                    }
                    if (textColor != 0) {
                        itemHolder.actionButton.setTextColor(textColor);
                    }
                    // The item and its content index are stored on the holder before the root view
                    // is bound for clicks.
                    itemHolder.data = data2;
                    itemHolder.position = position;
                    itemHolder.bindClickView(itemHolder.rootView);
                }
                break;
            // Banner row. It follows the same steps as the app row, with an extra banner image and
            // no exposure key.
            case 6:
                BannerCardViewHolder bannerCardViewHolder = (BannerCardViewHolder) holder;
                if (cardViews != null) {
                    position -= cardViews.size();
                }
                QuickSaasBean.ContentBean data = contentBeans.get(position);
                if (data != null) {
                    ((ThemeGlideImageView) bannerCardViewHolder.bannerImage).setImageUrl(data.getBannerUrl());
                    ((ThemeGlideImageView) bannerCardViewHolder.iconImage).setImageUrl(data.getIconUrl());
                    bannerCardViewHolder.nameText.setText(data.getName());
                    bannerCardViewHolder.playCountText.setText(data.getPlayCount() + LogHelper.getContext().getString(StringIds.play_count_suffix));
                    bannerCardViewHolder.descText.setText(data.getSimpleDesc());
                    if (cardViews != null && cardViews.size() != 0) {
                        if (cardViews.get(0).getCardConfig().getBtnSize() != null) {
                            ViewGroup.LayoutParams layoutParams = bannerCardViewHolder.actionButton.getLayoutParams();
                            layoutParams.width = DensityUtils.dip2px(context, cardViews.get(0).getCardConfig().getBtnSize().x);
                            layoutParams.height = DensityUtils.dip2px(context, cardViews.get(0).getCardConfig().getBtnSize().y);
                            bannerCardViewHolder.actionButton.setLayoutParams(layoutParams);
                        }
                        if (!TextUtils.isEmpty(cardViews.get(0).getCardConfig().getBtnActionName())) {
                            bannerCardViewHolder.actionButton.setText(cardViews.get(0).getCardConfig().getBtnActionName());
                        }
                        if (cardViews.get(0).getCardConfig().getCardCustomType() == CardCustomType.SAAS_TOMATO_LIGHT
                                || cardViews.get(0).getCardConfig().getCardCustomType() == CardCustomType.SAAS_BLUE_LIGHT) {
                            bannerCardViewHolder.nameText.setTypeface(Typeface.SANS_SERIF);
                        }
                    }
                    bannerCardViewHolder.exposeView.setSaasBean(saasBean);
                    bannerCardViewHolder.exposeView.setStatsInfo(statsPageId, statsChannel, statsSource);
                    bannerCardViewHolder.exposeView.setContentBean(data);
                    bannerCardViewHolder.exposeView.setPosition(position + 1);
                    bannerCardViewHolder.exposeView.startExposure();
                    GradientDrawable bgDrawable = (GradientDrawable) bannerCardViewHolder.actionButton.getBackground();
                    if (backgroundColor != 0) {
                        bgDrawable.setColor(backgroundColor);
                    }
                    if (textColor != 0) {
                        bannerCardViewHolder.actionButton.setTextColor(textColor);
                    }
                    bannerCardViewHolder.data = data;
                    bannerCardViewHolder.position = position;
                    bannerCardViewHolder.bindClickView(bannerCardViewHolder.rootView);
                }
                break;
        }
    }

    /**
     * Only stored, since no refresh is triggered; the color takes effect when content rows are
     * next bound.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Like the background color, this applies on the next bind of content rows, and 0 leaves the
     * layout's color.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Each call appends another view to the one header container. The header stays a single row
     * however many views it holds.
     */
    public void addHeader(View view) {
        hasHeader = true;
        headerContainer.addView(view);
        notifyDataSetChanged();
    }

    /**
     * Footer views are appended into the container fixed at 55 dp high, which stays a single last
     * row.
     */
    public void addFooter(View view) {
        hasFooter = true;
        footerContainer.addView(view);
        notifyDataSetChanged();
    }

    /**
     * styleType must be non-null. The bean is stored before setContentList runs, because
     * setContentList reads its cache key.
     */
    public void bindData(QuickSaasBean bean, CardTypeSaas styleType) {
        saasBean = bean;
        // the style with ordinal 5 uses banner items, every other style uses app items
        contentViewType = styleType.ordinal() != 5 ? 2 : 6;
        setContentList(saasBean.getContent());
    }

    /**
     * Detaches the given card view from its LinearLayout parent when that parent holds more than
     * one child. cardViews is not changed and no refresh is triggered.
     */
    public void removeCardView(CombineTemplateSaasView combineTemplateView) {
        if (cardViews == null) {
            return;
        }
        if (combineTemplateView != null && combineTemplateView.getParent() != null && ((LinearLayout) combineTemplateView.getParent()).getChildCount() > 1) {
            ((LinearLayout) combineTemplateView.getParent()).removeView(combineTemplateView);
        }
    }

    /**
     * The third argument is stored as statsSource and passed along as the source in exposure and
     * click reports.
     */
    public void setStatsInfo(String pageId, String channel, String traceId) {
        this.statsPageId = pageId;
        this.statsChannel = channel;
        this.statsSource = traceId;
    }

    /**
     * Replaces all card view rows with the given list's elements, then refreshes.
     */
    public void setCardViews(List<CombineTemplateSaasView> combineTemplateViews) {
        cardViews.clear();
        cardViews.addAll(combineTemplateViews);
        notifyDataSetChanged();
    }

    /**
     * Does nothing before bindData. Otherwise it clears this card's package cache and the content
     * items, and leaves the card views, header and footer in place.
     */
    public void clearData() {
        if (saasBean != null) {
            CardCacheManager.getInstance().clearCache(saasBean.getCardCacheKey());
            contentBeans.clear();
            notifyDataSetChanged();
        }
    }
}
