package com.meizu.minigame.sdk;

import com.sm.weather.R;

/** The app's layout resources under the names the SDK code uses. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int LAYOUT_MAIN = R.layout.layout_main;
    public static final int ACTIVITY_APP = R.layout.activity_app;
    public static final int CHECKBOX_DIALOG = R.layout.checkbox_dialog;
    public static final int activityGameCenterTab = R.layout.activity_game_center_tab;
    public static final int activity_manage_space = R.layout.activity_manage_space;
    public static final int activity_search = R.layout.activity_search;
    public static final int browserRowRecommendLayout = R.layout.browser_row_recommend_layout;
    public static final int confirm_dialog = R.layout.confirm_dialog;
    public static final int dialogLoading = R.layout.dialog_loading;
    public static final int empty_view_layout = R.layout.empty_view_layout;
    public static final int entityFooterSplitLine = R.layout.entity_footer_split_line;
    public static final int errorLayout = R.layout.error_layout;
    public static final int footerItemView = R.layout.footer_item_view;
    public static final int fragment_manage_app = R.layout.fragment_manage_app;
    public static final int gameColorLayout = R.layout.game_color_layout;
    public static final int gameLargeImageLayout = R.layout.game_large_image_layout;
    public static final int gameRightOverLayout = R.layout.game_right_over_layout;
    public static final int item_app_card = R.layout.item_app_card;
    public static final int item_app_list = R.layout.item_app_list;
    public static final int item_banner_card = R.layout.item_banner_card;
    public static final int item_column_well = R.layout.item_column_well;
    public static final int item_row_news = R.layout.item_row_news;
    public static final int item_section_card = R.layout.item_section_card;
    public static final int item_title_card = R.layout.item_title_card;
    public static final int loadingLayout = R.layout.loading_layout;
    public static final int loading_layout = R.layout.loading_layout;
    public static final int manageSpaceFragment = R.layout.manage_space_fragment;
    public static final int meizu_minigame_sdk_quick_card_layout = R.layout.meizu_minigame_sdk_quick_card_layout;
    public static final int menuBar = R.layout.menu_bar;
    public static final int menuItem = R.layout.menu_item;
    public static final int normalHeaderView = R.layout.normal_header_view;
    public static final int qg_sdk_layout_game_loading = R.layout.qg_sdk_layout_game_loading;
    public static final int qg_sdk_layout_loading_status = R.layout.qg_sdk_layout_loading_status;
    public static final int rankLimitlessBottomLayout = R.layout.rank_limitless_bottom_layout;
    public static final int recentLayout = R.layout.recent_layout;
    public static final int regionNormalHeaderView = R.layout.region_normal_header_view;
    public static final int searchBar = R.layout.search_bar;
    public static final int search_action_bar = R.layout.search_action_bar;
    public static final int slideRecommendLayout = R.layout.slide_recommend_layout;
    public static final int twoImageLayout = R.layout.two_image_layout;
    public static final int waiting_widget = R.layout.waiting_widget;
}
