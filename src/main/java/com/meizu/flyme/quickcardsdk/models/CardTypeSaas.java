/*
 * Lists the SaaS card layouts and, for each one, the card class name, creator class name, build
 * type string and layout id needed to build it. Constants that pass classes to the constructors
 * store their names as strings through Class.getName(). Callers read them back with the getters. A
 * constant crosses a Parcel as its ordinal only: writeToParcel writes it and CREATOR looks it up
 * again in values(). The writing and reading sides must therefore share the same declaration
 * order.
 */
package com.meizu.flyme.quickcardsdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.meizu.flyme.quickcardsdk.card.style.extension.CustomSaasCard;
import com.meizu.flyme.quickcardsdk.card.style.extension.LimitLengthNewsSaasCard;
import com.meizu.flyme.quickcardsdk.card.style.extension.WellSaasCard;
import com.meizu.flyme.quickcardsdk.view.creator.impl.CombineCardCreator;
import com.meizu.flyme.quickcardsdk.view.creator.impl.GameColorCreator;
import com.meizu.flyme.quickcardsdk.view.creator.impl.MultiGameCardView;
import com.meizu.flyme.quickcardsdk.view.creator.impl.RankLimitlessBottomCreator;
import com.meizu.flyme.quickcardsdk.view.creator.impl.RecentCreator;
import com.meizu.flyme.quickcardsdk.view.creator.impl.RightOverGameCreator;
import com.meizu.flyme.quickcardsdk.view.creator.impl.ScrollCardCreator;
import com.meizu.flyme.quickcardsdk.view.creator.impl.SingleGameCardView;
import com.meizu.flyme.quickcardsdk.view.entity.creator.basic.ColumnSaasCreator;
import com.meizu.flyme.quickcardsdk.view.entity.creator.basic.RowSaasCreator;
import com.meizu.minigame.sdk.LayoutIds;

import java.io.Serializable;

/**
 * SAAS卡片类型
 */
public enum CardTypeSaas implements Serializable, Parcelable {
    /**
     * 空白卡片类型
     */
    NULL,
    /**
     * 右上角单游戏推荐
     */
    GAME_RIGHT_OVER(CustomSaasCard.class, RightOverGameCreator.class, "custom",LayoutIds.gameRightOverLayout),
    /**
     * 单个大图片
     */
    GAME_LARGE_IMAGE(CustomSaasCard.class, SingleGameCardView.class, "custom",LayoutIds.gameLargeImageLayout),
    /**
     * 多无穷底部
     */
    MULTI_LIMITLESS_BOTTOM,
    /**
     * 多无穷底部，名次样式
     */
    MULTI_RANK_LIMITLESS_BOTTOM(CustomSaasCard.class, RankLimitlessBottomCreator.class, "custom",LayoutIds.rankLimitlessBottomLayout),
    /**
     * 多无穷底部，发现
     */
    MULTI_FIND_LIMITLESS_BOTTOM,
    /**
     * 多限制底部，限制新闻长度
     */
    MULTI_LENGTH_COLUMN_NEWS(LimitLengthNewsSaasCard.class, RowSaasCreator.class, "row_news"),
    /**
     * 多精选，垂直模式
     */
    MULTI_WELL(WellSaasCard.class, ColumnSaasCreator.class, "column_well"),
    /**
     * 多爆品，两张图片
     */
    MULTI_TWO_IMAGE(CustomSaasCard.class, CombineCardCreator.class, "custom",LayoutIds.twoImageLayout),
    /**
     * 多游戏色彩
     */
    MULTI_GAME_COLOR(CustomSaasCard.class, GameColorCreator.class, "custom",LayoutIds.gameColorLayout),
    /**
     * 多最近使用
     */
    MULTI_RECENT(CustomSaasCard.class, RecentCreator.class, "custom",LayoutIds.recentLayout),
    /**
     * 多卡片滚动推荐
     */
    MULTI_SLIDE_RECOMMEND(CustomSaasCard.class, ScrollCardCreator.class, "custom",LayoutIds.slideRecommendLayout),
    /**
     * 多游戏横向推荐
     */
    BROWSER_ROW_RECOMMEND(CustomSaasCard.class, MultiGameCardView.class, "custom", LayoutIds.browserRowRecommendLayout);

    /**
     * Java serializes enum constants by name and ignores this value for enums.
     */
    private static final long serialVersionUID = 65165684884682L;
    /**
     * Stays -1 for constants built without a layout id: NULL, MULTI_LIMITLESS_BOTTOM,
     * MULTI_FIND_LIMITLESS_BOTTOM, MULTI_LENGTH_COLUMN_NEWS and MULTI_WELL.
     */
    private int mLayoutID = -1;
    /**
     * Null, along with the creator name and build type, for NULL, MULTI_LIMITLESS_BOTTOM and
     * MULTI_FIND_LIMITLESS_BOTTOM, which use the no-argument constructor.
     */
    private String mCardClassName;
    private String mCreatorClassName;
//板块type
    private String mBuildType;

    /**
     * Leaves every string null and the layout id at -1, so callers must handle a constant that has
     * no classes.
     */
    CardTypeSaas() {
    }

    /**
     * Classes are stored by fully qualified name, not as Class objects; a null class throws
     * NullPointerException here, when the enum initializes.
     */
    CardTypeSaas(Class cardClazz, Class viewCreatorClazz, String type) {
        mCardClassName = cardClazz.getName();
        mCreatorClassName = viewCreatorClazz.getName();
        mBuildType = type;
    }

    CardTypeSaas(Class cardClazz, Class viewCreatorClazz, String type, int layoutId) {
        mCardClassName = cardClazz.getName();
        mCreatorClassName = viewCreatorClazz.getName();
        mBuildType = type;
        mLayoutID = layoutId;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {

        return 0;
    }

    public String getBuildType() {
        return mBuildType;
    }

    public String getCardClassName() {
        return mCardClassName;
    }

    public String getCreatorClassName() {
        return mCreatorClassName;
    }

    public int getLayoutID() {
        return mLayoutID;
    }

    public static final Creator<CardTypeSaas> CREATOR = new Creator<CardTypeSaas>() {
        @Override
        public CardTypeSaas createFromParcel(Parcel parcel) {
            // Index comes from ordinal(); a value outside 0..12 throws
            // ArrayIndexOutOfBoundsException, and inserting or reordering constants makes an
            // ordinal decode to a different card type.
            return CardTypeSaas.values()[parcel.readInt()];
        }

        @Override
        public CardTypeSaas[] newArray(int size) {
            return new CardTypeSaas[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // CREATOR restores the constant from its ordinal
        dest.writeInt(ordinal());
    }
}
