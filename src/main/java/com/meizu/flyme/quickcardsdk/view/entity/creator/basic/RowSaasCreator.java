/*
 * Builds and refreshes a single row entry of a SaaS card, from either a RowItemBuilder or a
 * content item. createEntityView copies the builder's title, description, image, link, player
 * count, button text, version and index into fields, then runs initView, refreshView and
 * initListener in that order. updateView instead points mRowItemView at an existing child of the
 * container's content layout and refills the text, image and link fields from the content item
 * before refreshing and re-attaching listeners. Exposure and click handling both read the content
 * item at mIndex from the container's bean and report position mIndex + 1.
 */
package com.meizu.flyme.quickcardsdk.view.entity.creator.basic;

import app.common.util.log.LogHelper;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.models.CardCustomType;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.template.CellBuilder;
import com.meizu.flyme.quickcardsdk.template.EntitySaasBuilder;
import com.meizu.flyme.quickcardsdk.utils.CardUtils;
import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.flyme.quickcardsdk.utils.channel.ChannelResolver;
import com.meizu.flyme.quickcardsdk.utils.report.ExposeReporter;
import com.meizu.flyme.quickcardsdk.view.TemplateSaasView;
import com.meizu.flyme.quickcardsdk.view.exposure.check.ExposeChecker;
import com.meizu.flyme.quickcardsdk.widget.expose.Exposable;
import com.meizu.flyme.quickcardsdk.widget.expose.ExposeView;
import com.meizu.flyme.quickcardsdk.widget.expose.VisibilityListener;
import com.meizu.flyme.quickcardsdk.widget.theme.ThemeGlideImageView;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;
import com.meizu.minigame.sdk.StringIds;

import java.util.ArrayList;
import java.util.List;

public class RowSaasCreator extends BasicSaasCreator {
    private View mRowItemView;
    private TextView mTv_item_row_btn;
    private ImageView mImg_entry_row_icon;
    private TextView mTv_entry_row_tittle;
    private TextView mTv_entry_row_message;
    private TextView mTv_entry_row_message2;

    private String mType;
    private String mTitle;
    private String mBtnName;
    private String mActionUrl;
    private String mDescription;
    private String mImage;
    private String mPlayerNum;
    /**
     * Passed to openActionUrl on click; set only from the builder in createEntityView.
     */
    int miniPlatformVersion;
    private Context mContext;
    private TemplateSaasView mContainer;
    /**
     * Zero-based index of this row's item in the card content; reports use mIndex + 1, so index 0
     * is reported as position 1.
     */
    private int mIndex;
    /**
     * Refilled with a copy of the bean's content list on each display or update call.
     */
    List<QuickSaasBean.ContentBean> cardItemList = new ArrayList<>();

    public RowSaasCreator(String type) {
        mType = type;
    }

    /**
     * The click handler reads the container's current bean at click time, so the reported item is
     * whatever sits at mIndex then.
     */
    private void initListener() {
        mRowItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContainer.openActionUrl(mContext,
                        mActionUrl,
                        ChannelResolver.resolve(mContext, new String[]{QuickCardManager.getInstance().getGameCenterName(), mContainer.getCardName()}),
                        miniPlatformVersion);
                ExposeReporter.getInstance().reportClick(mContainer.getSaasBean(), mContainer.getSaasBean()
                        .getContent().get(mIndex), mContainer.getPageName(), mContainer.getCardName(), mContainer.getCardPosition(), mIndex + 1);
            }
        });
        // Visibility changes report exposure only when ExposeChecker accepts the row's visible
        // area.
        if (mRowItemView instanceof ExposeView) {
            final ExposeView exposedView = (ExposeView) mRowItemView;
            exposedView.setVisibilityListener(new VisibilityListener() {
                @Override
                public void onVisibilityChanged(int isVisibility) {
                    if (ExposeChecker.getInstance().checkExposeArea(exposedView)) {
                        exposedView.reportExpose();
                    }
                }
            });
        }
    }

    /**
     * Must run after mRowItemView is inflated and mContainer is set, since it looks up child views
     * and reads the card style.
     */
    private void initView(Context context) {
        mImg_entry_row_icon = (ImageView) mRowItemView.findViewById(DrawableIds.img_entry_row_icon);
        mTv_entry_row_tittle = (TextView) mRowItemView.findViewById(DrawableIds.tv_entry_row_tittle);
        mTv_entry_row_message = (TextView) mRowItemView.findViewById(DrawableIds.tv_entry_row_message);
        mTv_entry_row_message2 = (TextView) mRowItemView.findViewById(DrawableIds.tv_entry_row_message2);
        mTv_item_row_btn = (TextView) mRowItemView.findViewById(DrawableIds.tv_item_row_btn);
        // A custom button size from the card style is given in dp and converted to pixels; without
        // one, the layout's size stays.
        if(mContainer.getCardStyle().getBtnSize() != null){
            ViewGroup.LayoutParams lp = mTv_item_row_btn.getLayoutParams();
            lp.width = DensityUtils.dip2px(context, mContainer.getCardStyle().getBtnSize().x);
            lp.height = DensityUtils.dip2px(context, mContainer.getCardStyle().getBtnSize().y);
            mTv_item_row_btn.setLayoutParams(lp);
        }
        // The two light card styles switch the title to the sans-serif typeface; other styles keep
        // the layout's font.
        if(mContainer.getCardStyle().getCardCustomType() == CardCustomType.SAAS_TOMATO_LIGHT
                || mContainer.getCardStyle().getCardCustomType() == CardCustomType.SAAS_BLUE_LIGHT){
            mTv_entry_row_tittle.setTypeface(Typeface.SANS_SERIF);
        }
    }

    private void loadData() {
    }

    /**
     * Writes the field values into the cached views. How the description is laid out depends on
     * mType, and exposure data is refreshed last.
     */
    private void refreshView() {
        ((ThemeGlideImageView) mImg_entry_row_icon).setImageUrl( mImage);
        mTv_entry_row_tittle.setText(mTitle);
        // row_left and row_right pass the description to CardUtils.setDescriptions along with both
        // message views.
        if (mType.equals("row_left") || mType.equals("row_right")) {
            CardUtils.setDescriptions(mTv_entry_row_message, mTv_entry_row_message2, mDescription);
        } else if (mType.equals("row_news")) {
            mTv_entry_row_message.setText(mPlayerNum);
            mTv_entry_row_message2.setText(mDescription);
            if(mTv_item_row_btn != null){
                // The button background must be a GradientDrawable, or the cast throws
                // ClassCastException. An empty button name keeps the layout's text.
                GradientDrawable gradientDrawable = (GradientDrawable) mTv_item_row_btn.getBackground();
                gradientDrawable.setColor(mContainer.getCardStyle().getBg_btn_color());
                mTv_item_row_btn.setTextColor(mContainer.getCardStyle().getTxt_btn_color());
                if (!TextUtils.isEmpty(mBtnName)) {
                    mTv_item_row_btn.setText(mBtnName);
                }
            }
        }

        // Exposure binds the content item at mIndex of the container's current bean, which must
        // hold more than mIndex items.
        if (mRowItemView instanceof ExposeView) {
            ExposeView exposeView = (ExposeView) mRowItemView;
            exposeView.setSaasBean(mContainer.getSaasBean());
            exposeView.setContentBean(mContainer.getSaasBean().getContent().get(mIndex));
            exposeView.setCardInfo(mContainer.getPageName(),
                    mContainer.getCardName(), mContainer.getCardPosition());
            exposeView.setPosition(mIndex + 1);
            exposeView.prepareExpose();
        }
    }

    @Override
    public View createEntityView(Context context, CellBuilder cellBuilder, ViewGroup parent, TemplateSaasView container) {
        mContext = context;
        mContainer = container;
        // Only row_news is built; any other type returns null and leaves the view fields unset.
        if (mType.equals("row_news")) {
            mRowItemView = LayoutInflater.from(context).inflate(LayoutIds.item_row_news, parent, false);
            EntitySaasBuilder.RowItemBuilder builder = (EntitySaasBuilder.RowItemBuilder) cellBuilder;
            mTitle = builder.getTitle();
            mDescription = builder.getDescription();
            mImage = builder.getImage();
            mActionUrl = builder.getActionUrl();
            mPlayerNum = builder.getDescription2();
            mBtnName = builder.getBtnName();
            miniPlatformVersion = builder.getMinPlatformVersion();
            mIndex = builder.getIndex();
            // The fields must be filled first, because initView, refreshView and initListener all
            // read them.
            initView(context);
            refreshView();
            initListener();
            return mRowItemView;
        }
        return null;

    }

    /**
     * Clears the click and visibility listeners so the row view no longer holds anonymous classes
     * that reference this creator.
     */
    @Override
    public void destroyView() {
        if (mRowItemView != null) {
            mRowItemView.setOnClickListener(null);
        }
        if (mRowItemView instanceof ExposeView) {
            ((ExposeView) mRowItemView).setVisibilityListener(null);
        }
    }

    @Override
    public void displayCardImage(QuickSaasBean quickGameBean, TemplateSaasView container, int position) {
        // The whole content list is copied before the item at position is read; a position outside
        // the list throws IndexOutOfBoundsException.
        cardItemList.clear();
        cardItemList.addAll(quickGameBean.getContent());
        QuickSaasBean.ContentBean item = cardItemList.get(position);
        ((ThemeGlideImageView) mImg_entry_row_icon).setImageUrl( item.getIconUrl());
    }

    @Override
    public void exposedView() {
        if (mRowItemView != null && mRowItemView instanceof Exposable) {
            ExposeChecker.getInstance().checkExposeArea((Exposable) mRowItemView);
        }
    }

    @Override
    public void recycleCardImage(TemplateSaasView container) {
        // Clearing the drawable releases the image until displayCardImage loads it again.
        mImg_entry_row_icon.setImageDrawable(null);
    }

    @Override
    public void updateView(QuickSaasBean quickGameBean, TemplateSaasView container, int position) {
        LinearLayout contanierLayout = container.getContentLayout();
        cardItemList.clear();
        cardItemList.addAll(quickGameBean.getContent());
        // Rebinds to the child at position in the container's content layout. getChildAt returns
        // null for an out-of-range position, and then nothing is updated.
        mRowItemView = contanierLayout.getChildAt(position);
        if (mRowItemView == null) {
            return;
        }
        QuickSaasBean.ContentBean item = cardItemList.get(position);
        mTitle = item.getName();
        mDescription = item.getSimpleDesc();
        mImage = item.getIconUrl();
        // The link and player count are rebuilt from the content item: a play count of 120 is
        // followed by the play_count_suffix string. The button name and version keep their values
        // from createEntityView.
        mActionUrl = "uphap://upgame/" + item.getPackageName();
        mPlayerNum = item.getPlayCount() + LogHelper.getContext().getString(StringIds.play_count_suffix);
        refreshView();
        // Listeners are attached again because mRowItemView may now be a different child.
        initListener();

    }
}
