package com.meizu.minigame.sdk;

import com.sm.weather.R;

/** The app's dimen resources under the names the SDK code uses. */
public final class DimenRes {
    private DimenRes() {
    }

    public static final int cardContainerPadding = R.dimen.cardContainerPadding;
    public static final int cardFooterHeight = R.dimen.cardFooterHeight;
    public static final int card_padding_bottom = R.dimen.card_padding_bottom;
    public static final int card_padding_top = R.dimen.card_padding_top;
    public static final int column_rectangle_height = R.dimen.column_rectangle_height;
    public static final int column_square_height = R.dimen.column_square_height;
    public static final int column_well_height = R.dimen.column_well_height;
    public static final int empty_content_max_width = R.dimen.empty_content_max_width;
    public static final int empty_item_icon_margin_right = R.dimen.empty_item_icon_margin_right;
    public static final int empty_item_icon_margin_top = R.dimen.empty_item_icon_margin_top;
    public static final int empty_item_margin_bottom = R.dimen.empty_item_margin_bottom;
    public static final int empty_text_spacing = R.dimen.empty_text_spacing;
    public static final int empty_title_margin_top = R.dimen.empty_title_margin_top;
    public static final int errorTextSize = R.dimen.errorTextSize;
    public static final int loadingTextSize = R.dimen.loadingTextSize;
    public static final int menuItemBadgeWidth = R.dimen.menuItemBadgeWidth;
    public static final int menuItemIconWidth = R.dimen.menuItemIconWidth;
    public static final int menuItemMaxWidth = R.dimen.menuItemMaxWidth;
    public static final int menuMarginRight = R.dimen.menuMarginRight;
    public static final int menuMarginTop = R.dimen.menuMarginTop;
    public static final int menuPopupHorizontalOffset = R.dimen.menuPopupHorizontalOffset;
    public static final int menuPopupVerticalOffset = R.dimen.menuPopupVerticalOffset;
    public static final int menuPopupWidth = R.dimen.menuPopupWidth;
    public static final int titleIconCornerRadius = R.dimen.titleIconCornerRadius;
}
