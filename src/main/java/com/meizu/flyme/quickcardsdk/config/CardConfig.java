/*
 * Holds the settings that shape a quick card: button size, action name and colours, tab, loading
 * and refresh colours, title icon and right-hand title settings, and the layout resource ids and
 * sizes for the card's header, container, entity and footer. Every constructor first fills the
 * fields with defaults read through LogHelper.getResources() from the ColorResIds, DimenRes,
 * DrawableIds, LayoutIds and StringIds tables, so those resources must be reachable whenever an
 * instance or Builder is made. The typed constructor then passes the object to
 * CardThemeManager.applyThemeToCardConfig and afterwards to setAccentColor, so accent colours win
 * over whatever the theme set. The nested Builder collects the same values and lets
 * CardThemeManager.applyThemeToBuilder adjust them, and build() copies each one onto a fresh
 * CardConfig without running the theme or accent step again.
 */
package com.meizu.flyme.quickcardsdk.config;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup.LayoutParams;

import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.models.CardCustomType;
import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.minigame.sdk.ColorResIds;
import com.meizu.minigame.sdk.DimenRes;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;
import com.meizu.minigame.sdk.StringIds;
import app.common.util.log.LogHelper;

/**
 * A mutable holder with no synchronization. Getters return stored references as they are, so a
 * Point or Drawable passed to a setter or to the Builder stays shared with the caller.
 */
public class CardConfig {
    /**
     * Button size as a Point. The no-argument constructor leaves it null, and it is assigned by
     * setBtnSize, by the Builder, or by setAccentColor for the blue-light and tomato-light types
     * (x 56, y 26).
     */
    private Point btnSize;
    private String btnActionName;
    /**
     * Theme type this config was made for. It is null after CardConfig() until setCardCustomType
     * or the Builder assigns it.
     */
    private CardCustomType cardCustomType;

    /**
     * Colours here and below are resolved colour ints, not resource ids, because the constructors
     * pass the ids through getColor.
     */
    private int bg_btn_color;
    private int txt_btn_color;

    private int tab_default_color;
    private int tab_active_color;

    /**
     * Loading and refresh colours default to copies of the button and light-tomato colours. As
     * plain ints they do not follow later changes to bg_btn_color.
     */
    private int loading_bg_color;
    private int loading_fg_color;
    private int refresh_bg_color;
    private int refresh_fg_color;

    private boolean show_normal_card_header;
    private boolean showTitleRight;

    private int titleRightColor;
    private String titleRightTxt;
    /**
     * Defaults to 0 in every constructor, and this class passes it through without interpreting
     * it.
     */
    private int titleRightType;
    /**
     * Ready-made drawable for the title icon. setTitleIconColor replaces it with a rounded
     * GradientDrawable filled with the new colour, so it matches titleIconColor only when set
     * through that method.
     */
    private Drawable titleIcon;
    private int titleIconColor;
    /**
     * Drawable resource id, defaulting to DrawableIds.titleIconDefault. It is kept apart from
     * titleIcon, which holds a Drawable object.
     */
    private int titleIconRes;

    private int normal_header_view;//卡片header view的Id
    /**
     * Layout resource id, LayoutIds.regionNormalHeaderView by default.
     */
    private int region_normal_header_view;

    private int card_container_bg;//卡片container 最外层的背景
    /**
     * Width and height fields hold either LayoutParams.MATCH_PARENT or WRAP_CONTENT, both
     * negative, or a size in pixels, as the card_footer_height default read with
     * getDimensionPixelSize shows.
     */
    private int card_container_width;
    private int card_container_height;
    /**
     * Padding in pixels, read with getDimensionPixelSize, which turns the dimension into a whole
     * pixel count.
     */
    private int card_container_padding;
    private int card_entity_width;
    private int card_entity_height;
    private int card_footer_width;
    private int card_footer_height;
    /**
     * Layout resource id for the line drawn between the entity and the footer.
     */
    private int entity_footer_split_line;
    private int footer_item_view;//卡片footer item的id

    /**
     * Drawable resource id used as the image placeholder background.
     */
    private int card_image_placeholder_bg;

    /**
     * The getters below return fields as stored. The width and height getters can return the
     * negative LayoutParams constants, so callers must not treat those values as pixel sizes
     * without checking.
     */
    public int getNormal_header_view() {
        return normal_header_view;
    }

    public int getRegion_normal_header_view() {
        return region_normal_header_view;
    }

    public boolean isShow_normal_card_header() {
        return show_normal_card_header;
    }

    public int getLoading_bg_color() {
        return loading_bg_color;
    }

    public int getLoading_fg_color() {
        return loading_fg_color;
    }

    public int getRefresh_bg_color() {
        return refresh_bg_color;
    }

    public int getRefresh_fg_color() {
        return refresh_fg_color;
    }

    public boolean isShowTitleRight() {
        return showTitleRight;
    }

    public int getTitleRightColor() {
        return titleRightColor;
    }

    public String getTitleRightTxt() {
        return titleRightTxt;
    }

    public int getTitleRightType() {
        return titleRightType;
    }

    /**
     * Null unless setTitleIcon, setTitleIconColor, the Builder or the theme step gave it a value.
     */
    public Drawable getTitleIcon() {
        return titleIcon;
    }

    public int getTitleIconColor() {
        return titleIconColor;
    }

    public int getTitleIconRes() {
        return titleIconRes;
    }

    public int getTab_default_color() {
        return tab_default_color;
    }

    public int getTab_active_color() {
        return tab_active_color;
    }

    public int getFooter_item_view() {
        return footer_item_view;
    }

    public int getEntity_footer_split_line() {
        return entity_footer_split_line;
    }

    public int getCard_footer_width() {
        return card_footer_width;
    }

    public int getCard_footer_height() {
        return card_footer_height;
    }

    public int getCard_entity_width() {
        return card_entity_width;
    }

    public int getCard_entity_height() {
        return card_entity_height;
    }

    /**
     * Null unless it is set through setBtnActionName or the Builder, because no constructor here
     * loads a default for it.
     */
    public String getBtnActionName() {
        return btnActionName;
    }

    /**
     * Can return null, for example after CardConfig() with no setBtnSize call, or for
     * SAAS_RED_LIGHT unless the theme step set a size.
     */
    public Point getBtnSize() {
        return btnSize;
    }

    public int getTxt_btn_color() {
        return txt_btn_color;
    }

    public int getBg_btn_color() {
        return bg_btn_color;
    }

    public int getCard_container_bg() {
        return card_container_bg;
    }

    public int getCard_container_padding() {
        return card_container_padding;
    }

    public int getCard_container_width() {
        return card_container_width;
    }

    public int getCard_container_height() {
        return card_container_height;
    }

    public int getCard_image_placeholder_bg() {
        return card_image_placeholder_bg;
    }

    /**
     * Fills every field except cardCustomType, btnSize, btnActionName and titleIcon with defaults,
     * and those four stay null. Builder.build() calls this and then overwrites all fields, so
     * these resource reads also run on each build.
     */
    public CardConfig(){
        bg_btn_color = LogHelper.getResources().getColor(ColorResIds.saasTomato);
        txt_btn_color = LogHelper.getResources().getColor(ColorResIds.buttonText);
        tab_default_color = LogHelper.getResources().getColor(ColorResIds.tabDefault);
        tab_active_color = LogHelper.getResources().getColor(ColorResIds.saasTomato);
        loading_bg_color = LogHelper.getResources().getColor(ColorResIds.saasTomatoLight);
        // Copies the button colour by value. Here loading_fg_color equals the tomato colour read
        // above, and the refresh pair then copies the loading pair, so all three foregrounds start
        // as the same int. These lines must follow the assignments they copy, or they would copy
        // 0.
        loading_fg_color = bg_btn_color;
        refresh_bg_color = loading_bg_color;
        refresh_fg_color = loading_fg_color;
        show_normal_card_header = false;
        titleIconColor = LogHelper.getResources().getColor(ColorResIds.saasBlue);
        titleIconRes = DrawableIds.titleIconDefault;
        showTitleRight = false;
        titleRightColor = LogHelper.getResources().getColor(ColorResIds.saasBlue);
        titleRightTxt = LogHelper.getResources().getString(StringIds.titleRightText);
        titleRightType = 0;
        normal_header_view = LayoutIds.normalHeaderView;
        region_normal_header_view = LayoutIds.regionNormalHeaderView;

        card_container_bg = DrawableIds.cardContainerBackground;
        // MATCH_PARENT and WRAP_CONTENT are the ViewGroup.LayoutParams sentinels -1 and -2, not
        // pixel sizes.
        card_container_width = LayoutParams.MATCH_PARENT;
        card_container_height = LayoutParams.WRAP_CONTENT;
        card_container_padding = LogHelper.getResources().getDimensionPixelSize(DimenRes.cardContainerPadding);

        card_entity_width = LayoutParams.MATCH_PARENT;
        card_entity_height = LayoutParams.WRAP_CONTENT;

        card_footer_width = LayoutParams.MATCH_PARENT;
        // The footer height is a pixel size from DimenRes.cardFooterHeight, unlike the width,
        // which is MATCH_PARENT.
        card_footer_height = LogHelper.getResources().getDimensionPixelSize(DimenRes.cardFooterHeight);
        entity_footer_split_line = LayoutIds.entityFooterSplitLine;
        footer_item_view = LayoutIds.footerItemView;

        card_image_placeholder_bg = DrawableIds.cardImagePlaceholder;
    }

    /**
     * Sets the same defaults as CardConfig(), then runs the theme step and the accent step for
     * customType. The defaults are repeated line for line, so a new field or a changed default
     * must be written in both constructors and in both Builder constructors.
     */
    public CardConfig(CardCustomType customType){
        bg_btn_color = LogHelper.getResources().getColor(ColorResIds.saasTomato);
        txt_btn_color = LogHelper.getResources().getColor(ColorResIds.buttonText);
        tab_default_color = LogHelper.getResources().getColor(ColorResIds.tabDefault);
        tab_active_color = LogHelper.getResources().getColor(ColorResIds.saasTomato);
        loading_bg_color = LogHelper.getResources().getColor(ColorResIds.saasTomatoLight);
        loading_fg_color = bg_btn_color;
        refresh_bg_color = loading_bg_color;
        refresh_fg_color = loading_fg_color;
        show_normal_card_header = false;
        titleIconColor = LogHelper.getResources().getColor(ColorResIds.saasBlue);
        titleIconRes = DrawableIds.titleIconDefault;
        showTitleRight = false;
        titleRightColor = LogHelper.getResources().getColor(ColorResIds.saasBlue);
        titleRightTxt = LogHelper.getResources().getString(StringIds.titleRightText);
        titleRightType = 0;
        normal_header_view = LayoutIds.normalHeaderView;
        region_normal_header_view = LayoutIds.regionNormalHeaderView;

        card_container_bg = DrawableIds.cardContainerBackground;
        card_container_width = LayoutParams.MATCH_PARENT;
        card_container_height = LayoutParams.WRAP_CONTENT;
        card_container_padding = LogHelper.getResources().getDimensionPixelSize(DimenRes.cardContainerPadding);

        card_entity_width = LayoutParams.MATCH_PARENT;
        card_entity_height = LayoutParams.WRAP_CONTENT;

        card_footer_width = LayoutParams.MATCH_PARENT;
        card_footer_height = LogHelper.getResources().getDimensionPixelSize(DimenRes.cardFooterHeight);
        entity_footer_split_line = LayoutIds.entityFooterSplitLine;
        footer_item_view = LayoutIds.footerItemView;

        card_image_placeholder_bg = DrawableIds.cardImagePlaceholder;
        // The type is stored before the theme manager is called, so applyThemeToCardConfig can
        // already read it through getCardCustomType.
        this.cardCustomType = customType;
        // Runs before setAccentColor. For the three light types, the accent assignments therefore
        // overwrite any button, tab or title icon colours the theme set, while other fields set by
        // the theme remain.
        CardThemeManager.getInstance().applyThemeToCardConfig(this, customType);
        // setAccentColor only replaces colours already read. loading_fg_color and refresh_fg_color
        // were copied from bg_btn_color earlier and are not touched here, so they keep the tomato
        // value or whatever the theme put there.
        setAccentColor(customType);
    }

    /**
     * Chooses accent colours by comparing type against three enum constants, and for any other
     * value, including null, nothing changes. In each branch the light colour becomes the button
     * background, and the full colour is used for the button text, the active tab and, through
     * setTitleIconColor, the title icon.
     */
    private void setAccentColor(CardCustomType type){
        if(type == CardCustomType.SAAS_BLUE_LIGHT){
            bg_btn_color = LogHelper.getResources().getColor(ColorResIds.saasBlueLight);
            txt_btn_color = LogHelper.getResources().getColor(ColorResIds.saasBlue);
            tab_active_color = txt_btn_color;
            // Goes through the setter rather than the field so titleIcon is rebuilt as a rounded
            // drawable of the new colour. For SAAS_BLUE_LIGHT, for example, the icon becomes a
            // GradientDrawable filled with the saasBlue int.
            setTitleIconColor(txt_btn_color);
            // Sets the button size to x 56, y 26 for this type and for the tomato-light type.
            btnSize = new Point(56, 26);
        }else if(type == CardCustomType.SAAS_TOMATO_LIGHT){
            bg_btn_color = LogHelper.getResources().getColor(ColorResIds.saasTomatoLight);
            txt_btn_color = LogHelper.getResources().getColor(ColorResIds.saasTomato);
            tab_active_color = txt_btn_color;
            setTitleIconColor(txt_btn_color);
            btnSize = new Point(56, 26);
        }else if(type == CardCustomType.SAAS_RED_LIGHT){
            bg_btn_color = LogHelper.getResources().getColor(ColorResIds.saasRedLight);
            txt_btn_color = LogHelper.getResources().getColor(ColorResIds.saasRed);
            tab_active_color = txt_btn_color;
            setTitleIconColor(txt_btn_color);
        }
    }

    /**
     * Stores the type and reapplies the theme on this existing object but does not call
     * setAccentColor. Fields set earlier, including accent colours from the typed constructor,
     * stay unless the theme overwrites them.
     */
    public void setCardCustomType(CardCustomType cardCustomType) {
        this.cardCustomType = cardCustomType;
        CardThemeManager.getInstance().applyThemeToCardConfig(this, cardCustomType);
    }

    /**
     * Changes only the button background. The loading and refresh colours copied from it at
     * construction keep their old value.
     */
    public void setBg_btn_color(int bg_btn_color) {
        this.bg_btn_color = bg_btn_color;
    }

    public void setBtnActionName(String btnActionName) {
        this.btnActionName = btnActionName;
    }

    /**
     * Stores the reference itself, so later changes to the caller's Point show up in this config.
     */
    public void setBtnSize(Point btnSize) {
        this.btnSize = btnSize;
    }

    public void setTxt_btn_color(int txt_btn_color) {
        this.txt_btn_color = txt_btn_color;
    }

    public void setCard_container_bg(int card_container_bg) {
        this.card_container_bg = card_container_bg;
    }

    public void setCard_container_padding(int card_container_padding) {
        this.card_container_padding = card_container_padding;
    }

    /**
     * Takes LayoutParams.MATCH_PARENT, WRAP_CONTENT or a width in pixels, matching the kind of
     * value the constructors set.
     */
    public void setCard_container_width(int card_container_width) {
        this.card_container_width = card_container_width;
    }

    public void setCard_container_height(int card_container_height) {
        this.card_container_height = card_container_height;
    }

    public void setCard_entity_width(int card_entity_width) {
        this.card_entity_width = card_entity_width;
    }

    public void setCard_entity_height(int card_entity_height) {
        this.card_entity_height = card_entity_height;
    }

    public void setCard_footer_width(int card_footer_width) {
        this.card_footer_width = card_footer_width;
    }

    public void setCard_footer_height(int card_footer_height) {
        this.card_footer_height = card_footer_height;
    }

    public void setEntity_footer_split_line(int entity_footer_split_line) {
        this.entity_footer_split_line = entity_footer_split_line;
    }

    public void setFooter_item_view(int footer_item_view) {
        this.footer_item_view = footer_item_view;
    }

    /**
     * Changes only the active tab colour, replacing the accent text colour the typed constructor
     * may have put here.
     */
    public void setTab_active_color(int tab_active_color) {
        this.tab_active_color = tab_active_color;
    }

    public void setTab_default_color(int tab_default_color) {
        this.tab_default_color = tab_default_color;
    }

    public void setNormal_header_view(int normal_header_view) {
        this.normal_header_view = normal_header_view;
    }

    public void setRegion_normal_header_view(int region_normal_header_view) {
        this.region_normal_header_view = region_normal_header_view;
    }

    public void setCard_image_placeholder_bg(int card_image_placeholder_bg) {
        this.card_image_placeholder_bg = card_image_placeholder_bg;
    }

    public void setLoading_bg_color(int loading_bg_color) {
        this.loading_bg_color = loading_bg_color;
    }

    public void setLoading_fg_color(int loading_fg_color) {
        this.loading_fg_color = loading_fg_color;
    }

    public void setRefresh_bg_color(int refresh_bg_color) {
        this.refresh_bg_color = refresh_bg_color;
    }

    public void setRefresh_fg_color(int refresh_fg_color) {
        this.refresh_fg_color = refresh_fg_color;
    }

    public void setShow_normal_card_header(boolean show_normal_card_header) {
        this.show_normal_card_header = show_normal_card_header;
    }

    public void setShowTitleRight(boolean showTitleRight) {
        this.showTitleRight = showTitleRight;
    }

    public void setTitleRightColor(int titleRightColor) {
        this.titleRightColor = titleRightColor;
    }

    public void setTitleRightTxt(String titleRightTxt) {
        this.titleRightTxt = titleRightTxt;
    }

    public void setTitleRightType(int titleRightType) {
        this.titleRightType = titleRightType;
    }

    /**
     * A drawable set here is replaced by any later setTitleIconColor call, so when both are used
     * this must be called after the colour.
     */
    public void setTitleIcon(Drawable titleIcon) {
        this.titleIcon = titleIcon;
    }

    /**
     * Also rebuilds titleIcon as a new GradientDrawable on each call. Its corner radius comes from
     * DimenRes.titleIconCornerRadius read with getDimension and passed to DensityUtils.toPx with
     * QuickCardManager's context, so the typed constructor reaches QuickCardManager for the three
     * light types.
     */
    public void setTitleIconColor(int titleIconColor) {
        this.titleIconColor = titleIconColor;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtils.toPx(QuickCardManager.getInstance().getContext(),
                LogHelper.getResources().getDimension(DimenRes.titleIconCornerRadius)));
        // Fills with the field just stored, so the drawable's colour matches getTitleIconColor.
        gradientDrawable.setColor(this.titleIconColor);
        titleIcon = gradientDrawable;
    }

    public void setTitleIconRes(int titleIconRes) {
        this.titleIconRes = titleIconRes;
    }

    public CardCustomType getCardCustomType() {
        return cardCustomType;
    }

    /**
     * Fluent builder that mirrors CardConfig's fields, where each setter stores one value and
     * returns this for chaining. Unlike the typed CardConfig constructor it runs only the theme
     * step and never setAccentColor, so a type given here changes only what applyThemeToBuilder
     * changes.
     */
    public static class Builder{
        /**
         * Field initializers run before either constructor body, so this default type is fetched
         * from CardThemeManager each time a Builder is created. Builder(CardCustomType) then
         * overwrites it, while Builder() keeps it and passes it to applyThemeToBuilder.
         */
        private CardCustomType cardCustomType = CardThemeManager.getInstance().getDefaultCardCustomType();
        private Point btnSize;
        private String btnActionName;
        private int bg_btn_color;
        private int txt_btn_color;
        private int tab_default_color;
        private int tab_active_color;

        private int loading_bg_color;
        private int loading_fg_color;
        private int refresh_bg_color;
        private int refresh_fg_color;

        private boolean show_normal_card_header;
        private boolean showTitleRight;

        private int titleRightColor;
        private String titleRightTxt;
        private int titleRightType;
        private Drawable titleIcon;
        private int titleIconColor;
        private int titleIconRes;

        private int normal_header_view;//卡片header view的Id
        private int region_normal_header_view;

        private int card_container_bg;//卡片container 最外层的背景
        private int card_container_width;
        private int card_container_height;
        private int card_container_padding;

        private int card_image_placeholder_bg;
        private int card_entity_width;
        private int card_entity_height;
        private int card_footer_width;
        private int card_footer_height;
        private int entity_footer_split_line;
        private int footer_item_view;//卡片footer item的id

        /**
         * Defaults match CardConfig() field for field, except that tab_active_color copies
         * bg_btn_color instead of reading the colour again. Both come from ColorResIds.saasTomato,
         * so the value is the same.
         */
        public Builder(CardCustomType cardCustomType){
            bg_btn_color = LogHelper.getResources().getColor(ColorResIds.saasTomato);
            txt_btn_color = LogHelper.getResources().getColor(ColorResIds.buttonText);
            tab_default_color = LogHelper.getResources().getColor(ColorResIds.tabDefault);
            // Copied after bg_btn_color is read. Moving this line above that read would copy 0.
            tab_active_color = bg_btn_color;
            loading_bg_color = LogHelper.getResources().getColor(ColorResIds.saasTomatoLight);
            loading_fg_color = bg_btn_color;
            refresh_bg_color = loading_bg_color;
            refresh_fg_color = loading_fg_color;
            show_normal_card_header = false;
            titleIconColor = LogHelper.getResources().getColor(ColorResIds.saasBlue);
            titleIconRes = DrawableIds.titleIconDefault;
            showTitleRight = false;
            titleRightColor = LogHelper.getResources().getColor(ColorResIds.saasBlue);
            titleRightType = 0;
            normal_header_view = LayoutIds.normalHeaderView;
            region_normal_header_view = LayoutIds.regionNormalHeaderView;

            card_container_bg = DrawableIds.cardContainerBackground;
            card_container_width = LayoutParams.MATCH_PARENT;
            card_container_height = LayoutParams.WRAP_CONTENT;
            card_container_padding = LogHelper.getResources().getDimensionPixelSize(DimenRes.cardContainerPadding);

            card_entity_width = LayoutParams.MATCH_PARENT;
            card_entity_height = LayoutParams.WRAP_CONTENT;

            card_footer_width = LayoutParams.MATCH_PARENT;
            card_footer_height = LogHelper.getResources().getDimensionPixelSize(DimenRes.cardFooterHeight);
            entity_footer_split_line = LayoutIds.entityFooterSplitLine;
            footer_item_view = LayoutIds.footerItemView;

            card_image_placeholder_bg = DrawableIds.cardImagePlaceholder;
            // Assigned before the theme call, so the builder and the argument agree on the type
            // when applyThemeToBuilder runs. A null argument replaces the default type set by the
            // field initializer.
            this.cardCustomType = cardCustomType;
            CardThemeManager.getInstance().applyThemeToBuilder(this, cardCustomType);
        }

        /**
         * Sets the same defaults, but the theme comes from CardThemeManager's default type rather
         * than a caller's choice.
         */
        public Builder(){
            bg_btn_color = LogHelper.getResources().getColor(ColorResIds.saasTomato);
            txt_btn_color = LogHelper.getResources().getColor(ColorResIds.buttonText);
            tab_default_color = LogHelper.getResources().getColor(ColorResIds.tabDefault);
            tab_active_color = bg_btn_color;
            loading_bg_color = LogHelper.getResources().getColor(ColorResIds.saasTomatoLight);
            loading_fg_color = bg_btn_color;
            refresh_bg_color = loading_bg_color;
            refresh_fg_color = loading_fg_color;
            show_normal_card_header = false;
            titleIconColor = LogHelper.getResources().getColor(ColorResIds.saasBlue);
            titleIconRes = DrawableIds.titleIconDefault;
            showTitleRight = false;
            titleRightColor = LogHelper.getResources().getColor(ColorResIds.saasBlue);
            titleRightType = 0;
            normal_header_view = LayoutIds.normalHeaderView;
            region_normal_header_view = LayoutIds.regionNormalHeaderView;

            card_container_bg = DrawableIds.cardContainerBackground;
            card_container_width = LayoutParams.MATCH_PARENT;
            card_container_height = LayoutParams.WRAP_CONTENT;
            card_container_padding = LogHelper.getResources().getDimensionPixelSize(DimenRes.cardContainerPadding);

            card_entity_width = LayoutParams.MATCH_PARENT;
            card_entity_height = LayoutParams.WRAP_CONTENT;

            card_footer_width = LayoutParams.MATCH_PARENT;
            card_footer_height = LogHelper.getResources().getDimensionPixelSize(DimenRes.cardFooterHeight);
            entity_footer_split_line = LayoutIds.entityFooterSplitLine;
            footer_item_view = LayoutIds.footerItemView;

            card_image_placeholder_bg = DrawableIds.cardImagePlaceholder;
            // cardCustomType here is the field, which still holds the result of
            // getDefaultCardCustomType().
            CardThemeManager.getInstance().applyThemeToBuilder(this, cardCustomType);
        }

        public Builder showTitleRight(boolean show){
            this.showTitleRight = show;
            return this;
        }

        public Builder titleRightColor(int color){
            this.titleRightColor = color;
            return this;
        }

        public Builder titleRightType(int type){
            this.titleRightType = type;
            return this;
        }

        public Builder titleIcon(Drawable drawable){
            this.titleIcon = drawable;
            return this;
        }

        /**
         * Like CardConfig.setTitleIconColor, this replaces any drawable given to titleIcon(...)
         * earlier with a rounded GradientDrawable of the colour, so titleIcon(...) must come after
         * this call to take effect. The corner radius again goes through QuickCardManager's
         * context.
         */
        public Builder titleIconColor(int color){
            this.titleIconColor = color;
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DensityUtils.toPx(QuickCardManager.getInstance().getContext(),
                    LogHelper.getResources().getDimension(DimenRes.titleIconCornerRadius)));
            gradientDrawable.setColor(this.titleIconColor);
            titleIcon = gradientDrawable;
            return this;
        }

        public Builder titleIconRes(int res){
            this.titleIconRes = res;
            return this;
        }

        public Builder titleRightTxt(String txt){
            this.titleRightTxt = txt;
            return this;
        }

        public Builder show_normal_card_header(boolean show){
            this.show_normal_card_header = show;
            return this;
        }

        public Builder footer_item_view(int footer_item_view){
            this.footer_item_view = footer_item_view;
            return this;
        }

        public Builder entity_footer_split_line(int split_line){
            this.entity_footer_split_line = split_line;
            return this;
        }

        /**
         * Width values follow the same rule as in CardConfig: MATCH_PARENT, WRAP_CONTENT or
         * pixels.
         */
        public Builder card_footer_width(int card_footer_width) {
            this.card_footer_width = card_footer_width;
            return this;
        }

        public Builder card_footer_height(int card_footer_height) {
            this.card_footer_height = card_footer_height;
            return this;
        }

        public Builder card_entity_width(int card_entity_width) {
            this.card_entity_width = card_entity_width;
            return this;
        }

        public Builder card_entity_height(int card_entity_height) {
            this.card_entity_height = card_entity_height;
            return this;
        }

        /**
         * A later bg_btn_color(...) call does not update this, because the loading and refresh
         * colours were copied by value in the constructor.
         */
        public Builder setLoading_bg_color(int loading_bg_color) {
            this.loading_bg_color = loading_bg_color;
            return this;
        }

        public Builder setLoading_fg_color(int loading_fg_color) {
            this.loading_fg_color = loading_fg_color;
            return this;
        }

        public Builder setRefresh_bg_color(int refresh_bg_color) {
            this.refresh_bg_color = refresh_bg_color;
            return this;
        }

        public Builder setRefresh_fg_color(int refresh_fg_color) {
            this.refresh_fg_color = refresh_fg_color;
            return this;
        }

        public Builder normal_header_view(int normal_header_view) {
            this.normal_header_view = normal_header_view;
            return this;
        }

        public Builder region_normal_header_view(int region_normal_header_view) {
            this.region_normal_header_view = region_normal_header_view;
            return this;
        }

        public Builder card_image_placeholder_bg(int card_image_placeholder_bg) {
            this.card_image_placeholder_bg = card_image_placeholder_bg;
            return this;
        }

        public Builder card_container_bg(int card_container_bg) {
            this.card_container_bg = card_container_bg;
            return this;
        }

        public Builder card_container_padding(int card_container_padding) {
            this.card_container_padding = card_container_padding;
            return this;
        }

        public Builder card_container_width(int card_container_width) {
            this.card_container_width = card_container_width;
            return this;
        }

        public Builder card_container_height(int card_container_height) {
            this.card_container_height = card_container_height;
            return this;
        }

        public Builder btnActionName(String actionName){
            this.btnActionName = actionName;
            return this;
        }

        /**
         * The Point is kept by reference, and build() passes that same reference to the config.
         */
        public Builder btnSize(Point btnSize){
            this.btnSize = btnSize;
            return this;
        }

        public Builder bg_btn_color(int bg_btn_color){
            this.bg_btn_color = bg_btn_color;
            return this;
        }

        public Builder txt_btn_color(int txt_btn_color){
            this.txt_btn_color = txt_btn_color;
            return this;
        }

        public Builder tabDefaultColor(int tab_default_color){
            this.tab_default_color = tab_default_color;
            return this;
        }

        public Builder tabActiveColor(int tab_active_color){
            this.tab_active_color = tab_active_color;
            return this;
        }

        /**
         * Creates a config with CardConfig(), which reads every resource default, then overwrites
         * each field from the builder, so none of those defaults survive. No theme or accent step
         * runs here. The builder can be built again, and each call yields a new CardConfig that
         * shares Point and Drawable references with the others.
         */
        public CardConfig build(){
            CardConfig config = new CardConfig();
            config.cardCustomType = cardCustomType;
            config.btnSize = btnSize;
            config.btnActionName = btnActionName;
            config.bg_btn_color = bg_btn_color;
            config.txt_btn_color = txt_btn_color;
            config.tab_default_color = tab_default_color;
            config.tab_active_color = tab_active_color;

            config.loading_bg_color = loading_bg_color;
            config.loading_fg_color = loading_fg_color;
            config.refresh_bg_color = refresh_bg_color;
            config.refresh_fg_color = refresh_fg_color;

            config.show_normal_card_header = show_normal_card_header;
            config.normal_header_view = normal_header_view;
            config.region_normal_header_view = region_normal_header_view;
            config.showTitleRight = showTitleRight;
            config.titleRightColor = titleRightColor;
            // The builder never loads a default for titleRightTxt. This line therefore replaces
            // the text CardConfig() read from StringIds.titleRightText with null, unless
            // titleRightTxt(...) was called or the theme manager filled it.
            config.titleRightTxt = titleRightTxt;
            config.titleRightType = titleRightType;
            config.titleIconRes = titleIconRes;
            // If neither titleIcon(...) nor titleIconColor(...) was called and the theme set no
            // icon, this is null even though titleIconColor has a default, because the
            // constructors never build an icon from that default.
            config.titleIcon = titleIcon;
            config.titleIconColor = titleIconColor;

            config.card_container_bg = card_container_bg;
            config.card_container_width = card_container_width;
            config.card_container_height = card_container_height;
            config.card_container_padding = card_container_padding;

            config.card_entity_width = card_entity_width;
            config.card_entity_height = card_entity_height;
            config.card_footer_width = card_footer_width;
            config.card_footer_height = card_footer_height;
            config.entity_footer_split_line = entity_footer_split_line;
            config.footer_item_view = footer_item_view;

            // Last field copied. A new CardConfig field needs a line here too, or build() leaves
            // it at the CardConfig() default.
            config.card_image_placeholder_bg = card_image_placeholder_bg;
            return config;
        }
    }
}
