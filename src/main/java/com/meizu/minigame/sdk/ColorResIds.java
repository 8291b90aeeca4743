package com.meizu.minigame.sdk;

import com.sm.weather.R;

/** The app's color resources under the names the SDK code uses. */
public final class ColorResIds {
    private ColorResIds() {
    }

    public static final int CHECKBOX_TINT = R.color.CHECKBOX_TINT;
    public static final int GAME_BACKGROUND = R.color.GAME_BACKGROUND;
    public static final int blue = R.color.blue;
    public static final int blueLoadingBg = R.color.blueLoadingBg;
    public static final int blueLoadingFg = R.color.blueLoadingFg;
    public static final int blueRefreshBg = R.color.blueRefreshBg;
    public static final int blueRefreshFg = R.color.blueRefreshFg;
    public static final int buttonText = R.color.buttonText;
    public static final int clearButtonDisabled = R.color.clearButtonDisabled;
    public static final int clearButtonEnabled = R.color.clearButtonEnabled;
    public static final int coral = R.color.coral;
    public static final int defaultText = R.color.defaultText;
    public static final int firebrick = R.color.firebrick;
    public static final int limegreen = R.color.limegreen;
    public static final int loadingTextColor = R.color.loadingTextColor;
    public static final int loading_bg_blue = R.color.loading_bg_blue;
    public static final int loading_bg_red = R.color.loading_bg_red;
    public static final int loading_bg_tomato = R.color.loading_bg_tomato;
    public static final int loading_fg_blue = R.color.loading_fg_blue;
    public static final int loading_fg_red = R.color.loading_fg_red;
    public static final int loading_fg_tomato = R.color.loading_fg_tomato;
    public static final int menuTextDisabled = R.color.menuTextDisabled;
    public static final int menuTextNormal = R.color.menuTextNormal;
    public static final int mintgreen = R.color.mintgreen;
    public static final int nightBackground = R.color.nightBackground;
    public static final int purple = R.color.purple;
    public static final int redLoadingBg = R.color.redLoadingBg;
    public static final int redLoadingFg = R.color.redLoadingFg;
    public static final int redRefreshBg = R.color.redRefreshBg;
    public static final int redRefreshFg = R.color.redRefreshFg;
    public static final int saasBlue = R.color.saasBlue;
    public static final int saasBlueLight = R.color.saasBlueLight;
    public static final int saasRed = R.color.saasRed;
    public static final int saasRedLight = R.color.saasRedLight;
    public static final int saasTomato = R.color.saasTomato;
    public static final int saasTomatoLight = R.color.saasTomatoLight;
    public static final int saas_blue_color = R.color.saas_blue_color;
    public static final int saas_red_color = R.color.saas_red_color;
    public static final int saas_tomato_color = R.color.saas_tomato_color;
    public static final int seagreen = R.color.seagreen;
    public static final int search_button_normal_color = R.color.search_button_normal_color;
    public static final int tabDefault = R.color.tabDefault;
    public static final int themeBlue = R.color.themeBlue;
    public static final int themeDefault = R.color.themeDefault;
    public static final int themeRed = R.color.themeRed;
    public static final int tomato = R.color.tomato;
    public static final int tomatoLoadingBg = R.color.tomatoLoadingBg;
    public static final int tomatoLoadingFg = R.color.tomatoLoadingFg;
    public static final int tomatoRefreshBg = R.color.tomatoRefreshBg;
    public static final int tomatoRefreshFg = R.color.tomatoRefreshFg;
}
