/*
 * Holds resource ids as named int constants, with no methods and no shared state beyond static
 * field initialisation. The first block is literal numbers named by a letter plus an optional 0, 1
 * or 2 suffix. The second block forwards constants from the host module's R: mostly R.id view ids,
 * plus three R.drawable entries. Because the literals are fixed numbers while the aliases copy R,
 * only the aliases change value when R is regenerated. Every field is read by name, and no code
 * here derives one value from another.
 */
package com.meizu.minigame.sdk;

import com.sm.weather.R;

/**
 * Every member is a public static final int, so a field is read straight off the class and no
 * instance is ever needed.
 */
public final class DrawableIds {
    /**
     * Bare-letter literals rise with the letter: DRAWABLE_A is 2131230966 and DRAWABLE_B is
     * 2131230967, one higher. The steps are not even, though; DRAWABLE_D is 2131230969 but
     * DRAWABLE_E is 2131230975, six higher. So a value can't be computed from its letter or from a
     * neighbour, and each constant has to be used by its own name.
     */
    public static final int DRAWABLE_A = 2131230966;

    /**
     * The suffix-0 uppercase run starts at 2131231152, exactly one above DRAWABLE_LOWER_Z0
     * (2131231151). The lowercase 0 series therefore lies directly below the uppercase 0 series,
     * with no value shared between them.
     */
    public static final int DRAWABLE_A0 = 2131231152;

    /**
     * Every suffix-1 value lies above every suffix-0 value. DRAWABLE_A1 (2131231753) is one above
     * DRAWABLE_LOWER_Z1 (2131231752), and the lowest suffix-1 literal, DRAWABLE_LOWER_A1
     * (2131231577), is one above DRAWABLE_Z0 (2131231576).
     */
    public static final int DRAWABLE_A1 = 2131231753;

    /**
     * The suffix-2 values are the highest in the literal block. DRAWABLE_A2 (2131232335) directly
     * follows DRAWABLE_LOWER_Z2 (2131232334), matching the lowercase-then-uppercase order of the
     * other suffixes.
     */
    public static final int DRAWABLE_A2 = 2131232335;

    public static final int DRAWABLE_B = 2131230967;

    public static final int DRAWABLE_B0 = 2131231154;

    public static final int DRAWABLE_B1 = 2131231754;

    public static final int DRAWABLE_B2 = 2131232336;

    public static final int DRAWABLE_C = 2131230968;

    public static final int DRAWABLE_C0 = 2131231155;

    public static final int DRAWABLE_C1 = 2131231762;

    public static final int DRAWABLE_C2 = 2131232337;

    public static final int DRAWABLE_D = 2131230969;

    public static final int DRAWABLE_D0 = 2131231156;

    public static final int DRAWABLE_D1 = 2131231767;

    public static final int DRAWABLE_D2 = 2131232353;

    /**
     * This is the first uneven step in the uppercase bare series, from 2131230969 for D to
     * 2131230975 for E. Further gaps follow: G to H is 10, J to K is 3 and R to S is 6.
     */
    public static final int DRAWABLE_E = 2131230975;

    public static final int DRAWABLE_E0 = 2131231189;

    public static final int DRAWABLE_E1 = 2131231771;

    public static final int DRAWABLE_E2 = 2131232354;

    public static final int DRAWABLE_F = 2131230976;

    public static final int DRAWABLE_F0 = 2131231430;

    public static final int DRAWABLE_F1 = 2131231821;

    public static final int DRAWABLE_F2 = 2131232355;

    public static final int DRAWABLE_G = 2131230977;

    public static final int DRAWABLE_G0 = 2131231433;

    public static final int DRAWABLE_G1 = 2131231826;

    public static final int DRAWABLE_G2 = 2131232366;

    public static final int DRAWABLE_H = 2131230987;

    public static final int DRAWABLE_H0 = 2131231465;

    public static final int DRAWABLE_H1 = 2131231828;

    public static final int DRAWABLE_H2 = 2131232368;

    public static final int DRAWABLE_I = 2131230988;

    public static final int DRAWABLE_I0 = 2131231475;

    public static final int DRAWABLE_I1 = 2131231830;

    public static final int DRAWABLE_I2 = 2131232369;

    public static final int DRAWABLE_J = 2131230989;

    public static final int DRAWABLE_J0 = 2131231481;

    public static final int DRAWABLE_J1 = 2131231876;

    public static final int DRAWABLE_J2 = 2131232370;

    public static final int DRAWABLE_K = 2131230992;

    public static final int DRAWABLE_K0 = 2131231505;

    public static final int DRAWABLE_K1 = 2131231877;

    public static final int DRAWABLE_K2 = 2131232389;

    public static final int DRAWABLE_L = 2131230993;

    public static final int DRAWABLE_L0 = 2131231518;

    public static final int DRAWABLE_L1 = 2131231878;

    public static final int DRAWABLE_L2 = 2131232390;

    public static final int DRAWABLE_M = 2131230994;

    public static final int DRAWABLE_M0 = 2131231520;

    public static final int DRAWABLE_M1 = 2131231879;

    public static final int DRAWABLE_M2 = 2131232394;

    public static final int DRAWABLE_N = 2131230995;

    public static final int DRAWABLE_N0 = 2131231521;

    public static final int DRAWABLE_N1 = 2131231880;

    public static final int DRAWABLE_N2 = 2131232405;

    public static final int DRAWABLE_O = 2131230996;

    public static final int DRAWABLE_O0 = 2131231538;

    public static final int DRAWABLE_O1 = 2131231895;

    public static final int DRAWABLE_O2 = 2131232420;

    /**
     * DRAWABLE_P (2131231070) is 74 above DRAWABLE_O (2131230996), the widest step between
     * neighbouring uppercase bare letters. Between P and U the values again rise by small steps.
     */
    public static final int DRAWABLE_P = 2131231070;

    public static final int DRAWABLE_P0 = 2131231539;

    public static final int DRAWABLE_P1 = 2131231896;

    public static final int DRAWABLE_P2 = 2131232430;

    public static final int DRAWABLE_Q = 2131231071;

    public static final int DRAWABLE_Q0 = 2131231540;

    public static final int DRAWABLE_Q1 = 2131231897;

    public static final int DRAWABLE_Q2 = 2131232431;

    public static final int DRAWABLE_R = 2131231072;

    public static final int DRAWABLE_R0 = 2131231541;

    public static final int DRAWABLE_R1 = 2131231908;

    public static final int DRAWABLE_R2 = 2131232432;

    public static final int DRAWABLE_S = 2131231078;

    public static final int DRAWABLE_S0 = 2131231542;

    public static final int DRAWABLE_S1 = 2131231909;

    public static final int DRAWABLE_S2 = 2131232435;

    public static final int DRAWABLE_T = 2131231084;

    public static final int DRAWABLE_T0 = 2131231543;

    public static final int DRAWABLE_T1 = 2131231954;

    /**
     * At 2131232437, DRAWABLE_T2 is the largest literal in the class and the last member of the
     * suffix-2 series.
     */
    public static final int DRAWABLE_T2 = 2131232437;

    /**
     * From U through Z each letter has only a bare, a 0 and a 1 field. No DRAWABLE_U2 to
     * DRAWABLE_Z2 exists, so code that assembles names by the letter-plus-suffix pattern finds
     * nothing for those six.
     */
    public static final int DRAWABLE_U = 2131231085;

    public static final int DRAWABLE_U0 = 2131231544;

    public static final int DRAWABLE_U1 = 2131231955;

    public static final int DRAWABLE_V = 2131231086;

    public static final int DRAWABLE_V0 = 2131231546;

    public static final int DRAWABLE_V1 = 2131231956;

    public static final int DRAWABLE_W = 2131231087;

    public static final int DRAWABLE_W0 = 2131231553;

    public static final int DRAWABLE_W1 = 2131231957;

    public static final int DRAWABLE_X = 2131231088;

    public static final int DRAWABLE_X0 = 2131231554;

    public static final int DRAWABLE_X1 = 2131231960;

    public static final int DRAWABLE_Y = 2131231089;

    public static final int DRAWABLE_Y0 = 2131231575;

    public static final int DRAWABLE_Y1 = 2131231966;

    /**
     * DRAWABLE_Z (2131231090) tops the bare series. The lowest suffix-0 literal, DRAWABLE_LOWER_A0
     * (2131231096), is 6 above it, so the bare and suffix-0 ranges do not overlap.
     */
    public static final int DRAWABLE_Z = 2131231090;

    public static final int DRAWABLE_Z0 = 2131231576;

    public static final int DRAWABLE_Z1 = 2131231968;

    /**
     * The lowercase family is declared after the uppercase one but holds lower values.
     * DRAWABLE_LOWER_A (2131230819) is the smallest literal in the class, and DRAWABLE_LOWER_Z
     * (2131230965) sits one below DRAWABLE_A (2131230966).
     */
    public static final int DRAWABLE_LOWER_A = 2131230819;

    /**
     * The lowercase suffix-0 run climbs from 2131231096 to 2131231151 at DRAWABLE_LOWER_Z0. The
     * uppercase run then continues one higher at DRAWABLE_A0.
     */
    public static final int DRAWABLE_LOWER_A0 = 2131231096;

    /**
     * The lowercase suffix-1 run starts at 2131231577, directly above DRAWABLE_Z0 (2131231576).
     * The whole sequence from bare through suffix 1 therefore never repeats a value.
     */
    public static final int DRAWABLE_LOWER_A1 = 2131231577;

    /**
     * The lowercase suffix-2 run starts at 2131232243, which is 275 above DRAWABLE_Z1
     * (2131231968). That is the largest jump between one suffix family and the next; bare to 0 is
     * 6, and 0 to 1 is 1.
     */
    public static final int DRAWABLE_LOWER_A2 = 2131232243;

    public static final int DRAWABLE_LOWER_B = 2131230826;

    public static final int DRAWABLE_LOWER_B0 = 2131231097;

    public static final int DRAWABLE_LOWER_B1 = 2131231578;

    public static final int DRAWABLE_LOWER_B2 = 2131232244;

    public static final int DRAWABLE_LOWER_C = 2131230842;

    public static final int DRAWABLE_LOWER_C0 = 2131231105;

    public static final int DRAWABLE_LOWER_C1 = 2131231580;

    public static final int DRAWABLE_LOWER_C2 = 2131232245;

    public static final int DRAWABLE_LOWER_D = 2131230883;

    public static final int DRAWABLE_LOWER_D0 = 2131231111;

    public static final int DRAWABLE_LOWER_D1 = 2131231583;

    public static final int DRAWABLE_LOWER_D2 = 2131232246;

    public static final int DRAWABLE_LOWER_E = 2131230888;

    public static final int DRAWABLE_LOWER_E0 = 2131231123;

    public static final int DRAWABLE_LOWER_E1 = 2131231590;

    public static final int DRAWABLE_LOWER_E2 = 2131232258;

    public static final int DRAWABLE_LOWER_F = 2131230889;

    public static final int DRAWABLE_LOWER_F0 = 2131231124;

    public static final int DRAWABLE_LOWER_F1 = 2131231591;

    public static final int DRAWABLE_LOWER_F2 = 2131232270;

    public static final int DRAWABLE_LOWER_G = 2131230891;

    public static final int DRAWABLE_LOWER_G0 = 2131231125;

    public static final int DRAWABLE_LOWER_G1 = 2131231592;

    public static final int DRAWABLE_LOWER_G2 = 2131232271;

    public static final int DRAWABLE_LOWER_H = 2131230894;

    public static final int DRAWABLE_LOWER_H0 = 2131231126;

    public static final int DRAWABLE_LOWER_H1 = 2131231593;

    public static final int DRAWABLE_LOWER_H2 = 2131232286;

    public static final int DRAWABLE_LOWER_I = 2131230904;

    public static final int DRAWABLE_LOWER_I0 = 2131231127;

    public static final int DRAWABLE_LOWER_I1 = 2131231632;

    public static final int DRAWABLE_LOWER_I2 = 2131232287;

    public static final int DRAWABLE_LOWER_J = 2131230905;

    public static final int DRAWABLE_LOWER_J0 = 2131231128;

    public static final int DRAWABLE_LOWER_J1 = 2131231636;

    public static final int DRAWABLE_LOWER_J2 = 2131232288;

    public static final int DRAWABLE_LOWER_K = 2131230906;

    public static final int DRAWABLE_LOWER_K0 = 2131231130;

    public static final int DRAWABLE_LOWER_K1 = 2131231637;

    public static final int DRAWABLE_LOWER_K2 = 2131232289;

    public static final int DRAWABLE_LOWER_L = 2131230907;

    public static final int DRAWABLE_LOWER_L0 = 2131231131;

    public static final int DRAWABLE_LOWER_L1 = 2131231665;

    public static final int DRAWABLE_LOWER_L2 = 2131232290;

    public static final int DRAWABLE_LOWER_M = 2131230908;

    public static final int DRAWABLE_LOWER_M0 = 2131231132;

    public static final int DRAWABLE_LOWER_M1 = 2131231666;

    public static final int DRAWABLE_LOWER_M2 = 2131232291;

    public static final int DRAWABLE_LOWER_N = 2131230909;

    public static final int DRAWABLE_LOWER_N0 = 2131231134;

    public static final int DRAWABLE_LOWER_N1 = 2131231686;

    public static final int DRAWABLE_LOWER_N2 = 2131232292;

    public static final int DRAWABLE_LOWER_O = 2131230910;

    public static final int DRAWABLE_LOWER_O0 = 2131231135;

    public static final int DRAWABLE_LOWER_O1 = 2131231698;

    public static final int DRAWABLE_LOWER_O2 = 2131232296;

    public static final int DRAWABLE_LOWER_P = 2131230911;

    public static final int DRAWABLE_LOWER_P0 = 2131231139;

    public static final int DRAWABLE_LOWER_P1 = 2131231702;

    public static final int DRAWABLE_LOWER_P2 = 2131232297;

    public static final int DRAWABLE_LOWER_Q = 2131230912;

    public static final int DRAWABLE_LOWER_Q0 = 2131231140;

    public static final int DRAWABLE_LOWER_Q1 = 2131231703;

    public static final int DRAWABLE_LOWER_Q2 = 2131232298;

    public static final int DRAWABLE_LOWER_R = 2131230913;

    public static final int DRAWABLE_LOWER_R0 = 2131231141;

    public static final int DRAWABLE_LOWER_R1 = 2131231716;

    public static final int DRAWABLE_LOWER_R2 = 2131232300;

    public static final int DRAWABLE_LOWER_S = 2131230922;

    public static final int DRAWABLE_LOWER_S0 = 2131231142;

    public static final int DRAWABLE_LOWER_S1 = 2131231730;

    public static final int DRAWABLE_LOWER_S2 = 2131232301;

    public static final int DRAWABLE_LOWER_T = 2131230924;

    public static final int DRAWABLE_LOWER_T0 = 2131231144;

    public static final int DRAWABLE_LOWER_T1 = 2131231732;

    public static final int DRAWABLE_LOWER_T2 = 2131232302;

    public static final int DRAWABLE_LOWER_U = 2131230930;

    public static final int DRAWABLE_LOWER_U0 = 2131231145;

    public static final int DRAWABLE_LOWER_U1 = 2131231740;

    public static final int DRAWABLE_LOWER_U2 = 2131232303;

    public static final int DRAWABLE_LOWER_V = 2131230938;

    public static final int DRAWABLE_LOWER_V0 = 2131231146;

    public static final int DRAWABLE_LOWER_V1 = 2131231741;

    public static final int DRAWABLE_LOWER_V2 = 2131232308;

    public static final int DRAWABLE_LOWER_W = 2131230945;

    public static final int DRAWABLE_LOWER_W0 = 2131231147;

    public static final int DRAWABLE_LOWER_W1 = 2131231742;

    public static final int DRAWABLE_LOWER_W2 = 2131232309;

    public static final int DRAWABLE_LOWER_X = 2131230946;

    public static final int DRAWABLE_LOWER_X0 = 2131231148;

    public static final int DRAWABLE_LOWER_X1 = 2131231743;

    public static final int DRAWABLE_LOWER_X2 = 2131232315;

    public static final int DRAWABLE_LOWER_Y = 2131230947;

    public static final int DRAWABLE_LOWER_Y0 = 2131231150;

    public static final int DRAWABLE_LOWER_Y1 = 2131231751;

    public static final int DRAWABLE_LOWER_Y2 = 2131232324;

    /**
     * DRAWABLE_LOWER_Z is 18 above DRAWABLE_LOWER_Y (2131230965 against 2131230947), the largest
     * step in the lowercase bare series.
     */
    public static final int DRAWABLE_LOWER_Z = 2131230965;

    public static final int DRAWABLE_LOWER_Z0 = 2131231151;

    public static final int DRAWABLE_LOWER_Z1 = 2131231752;

    /**
     * This is the last literal field. Every field after it copies its value from the host module's
     * R, so only fields above this line are fixed numbers.
     */
    public static final int DRAWABLE_LOWER_Z2 = 2131232334;

    /**
     * From here each field copies a constant from R, so its value follows the generated resource
     * table. Field names match their R.id names exactly, uppercase or lowercase. The exceptions
     * are the three R.drawable fields, whose Java names are camel-case forms of their drawable
     * names.
     */
    public static final int AD_LAYOUT = R.id.AD_LAYOUT;

    public static final int CHECKBOX_MESSAGE = R.id.CHECKBOX_MESSAGE;

    public static final int COIN_CONTENT = R.id.COIN_CONTENT;

    public static final int COIN_NUM = R.id.COIN_NUM;

    public static final int COIN_VIEW = R.id.COIN_VIEW;

    public static final int ENVELOPE_CLICK = R.id.ENVELOPE_CLICK;

    public static final int ENVELOPE_CONTENT = R.id.ENVELOPE_CONTENT;

    public static final int ENVELOPE_OPEN = R.id.ENVELOPE_OPEN;

    public static final int ENVELOPE_TEXT = R.id.ENVELOPE_TEXT;

    public static final int ENVELOPE_VIEW = R.id.ENVELOPE_VIEW;

    public static final int GESTURE_VIEW = R.id.GESTURE_VIEW;

    public static final int LOADING_VIEW = R.id.LOADING_VIEW;

    public static final int ROOT_LAYOUT = R.id.ROOT_LAYOUT;

    /**
     * R names are kept as they are, so uppercase ids such as ROOT_LAYOUT and lowercase ids such as
     * animator sit side by side. A search for either the field or the resource finds both.
     */
    public static final int animator = R.id.animator;

    /**
     * appIcon and app_icon forward two distinct R.id entries, as do appName and app_name.
     * findViewById returns null when the chosen id is not in the inflated layout, so picking the
     * wrong one of a pair yields no view rather than an error at build time.
     */
    public static final int appIcon = R.id.appIcon;

    public static final int appName = R.id.appName;

    public static final int appSummary = R.id.appSummary;

    public static final int app_action_button = R.id.app_action_button;

    public static final int app_desc = R.id.app_desc;

    public static final int app_expose_layout = R.id.app_expose_layout;

    public static final int app_icon = R.id.app_icon;

    public static final int app_list = R.id.app_list;

    public static final int app_name = R.id.app_name;

    public static final int app_play_count = R.id.app_play_count;

    public static final int autoCleanSwitch = R.id.autoCleanSwitch;

    public static final int backIcon = R.id.backIcon;

    public static final int back_button = R.id.back_button;

    /**
     * The banner_* group matches the app_* group entry for entry: action button, desc, expose
     * layout, icon, name and play count. The difference is that banner_* adds banner_image and has
     * nothing matching app_list.
     */
    public static final int banner_action_button = R.id.banner_action_button;

    public static final int banner_desc = R.id.banner_desc;

    public static final int banner_expose_layout = R.id.banner_expose_layout;

    public static final int banner_icon = R.id.banner_icon;

    public static final int banner_image = R.id.banner_image;

    public static final int banner_name = R.id.banner_name;

    public static final int banner_play_count = R.id.banner_play_count;

    /**
     * The five containers are numbered 1 to 5 as separate fields rather than an array, and
     * bottomIcon and bottomText use the same 1 to 5 numbering. Code that walks them has to list
     * each constant itself.
     */
    public static final int bottomContainer1 = R.id.bottomContainer1;

    public static final int bottomContainer2 = R.id.bottomContainer2;

    public static final int bottomContainer3 = R.id.bottomContainer3;

    public static final int bottomContainer4 = R.id.bottomContainer4;

    public static final int bottomContainer5 = R.id.bottomContainer5;

    public static final int bottomIcon1 = R.id.bottomIcon1;

    public static final int bottomIcon2 = R.id.bottomIcon2;

    public static final int bottomIcon3 = R.id.bottomIcon3;

    public static final int bottomIcon4 = R.id.bottomIcon4;

    public static final int bottomIcon5 = R.id.bottomIcon5;

    public static final int bottomText1 = R.id.bottomText1;

    public static final int bottomText2 = R.id.bottomText2;

    public static final int bottomText3 = R.id.bottomText3;

    public static final int bottomText4 = R.id.bottomText4;

    public static final int bottomText5 = R.id.bottomText5;

    public static final int cacheSize = R.id.cacheSize;

    /**
     * This is one of three fields that forward R.drawable instead of R.id, along with
     * cardImagePlaceholder and titleIconDefault. It names a drawable, so it belongs with
     * image-resource calls, not with view lookups.
     */
    public static final int cardContainerBackground = R.drawable.card_container_background;

    public static final int cardImagePlaceholder = R.drawable.card_image_placeholder;

    public static final int card_list = R.id.card_list;

    public static final int clearCacheButton = R.id.clearCacheButton;

    public static final int clearDataButton = R.id.clearDataButton;

    public static final int content = R.id.content;

    public static final int dataSize = R.id.dataSize;

    public static final int dialog_left_button = R.id.dialog_left_button;

    public static final int dialog_right_button = R.id.dialog_right_button;

    public static final int dialog_title = R.id.dialog_title;

    public static final int empty_container = R.id.empty_container;

    public static final int empty_content = R.id.empty_content;

    public static final int empty_description = R.id.empty_description;

    public static final int empty_divider = R.id.empty_divider;

    public static final int empty_image = R.id.empty_image;

    public static final int empty_item_list = R.id.empty_item_list;

    public static final int empty_title = R.id.empty_title;

    public static final int empty_view = R.id.empty_view;

    public static final int entity_img_icon = R.id.entity_img_icon;

    public static final int entity_tv_message = R.id.entity_tv_message;

    public static final int entity_tv_tittle = R.id.entity_tv_tittle;

    public static final int entity_v_cover = R.id.entity_v_cover;

    public static final int errorText = R.id.errorText;

    public static final int fragment_container = R.id.fragment_container;

    public static final int gameContainer = R.id.gameContainer;

    /**
     * These are three numbered slots, and gameItem and gameName share the same 1 to 3 numbering as
     * separate fields.
     */
    public static final int gameIcon1 = R.id.gameIcon1;

    public static final int gameIcon2 = R.id.gameIcon2;

    public static final int gameIcon3 = R.id.gameIcon3;

    public static final int gameItem1 = R.id.gameItem1;

    public static final int gameItem2 = R.id.gameItem2;

    public static final int gameItem3 = R.id.gameItem3;

    public static final int gameName1 = R.id.gameName1;

    public static final int gameName2 = R.id.gameName2;

    public static final int gameName3 = R.id.gameName3;

    public static final int game_name = R.id.game_name;

    public static final int icon = R.id.icon;

    public static final int icon_2 = R.id.icon_2;

    public static final int icon_iv = R.id.icon_iv;

    public static final int img_entry_row_icon = R.id.img_entry_row_icon;

    public static final int layoutDialog = R.id.layoutDialog;

    public static final int left_expose_view = R.id.left_expose_view;

    public static final int left_icon = R.id.left_icon;

    public static final int letter_scroller = R.id.letter_scroller;

    public static final int loaded_view = R.id.loaded_view;

    /**
     * loadingView, loading_view and LOADING_VIEW forward three separate R.id names. They are not
     * interchangeable, so a lookup must use the one the target layout declares.
     */
    public static final int loadingText = R.id.loadingText;

    public static final int loadingView = R.id.loadingView;

    public static final int loading_view = R.id.loading_view;

    public static final int meizu_minigame_sdk_action = R.id.meizu_minigame_sdk_action;

    public static final int meizu_minigame_sdk_game_desc = R.id.meizu_minigame_sdk_game_desc;

    public static final int meizu_minigame_sdk_game_icon = R.id.meizu_minigame_sdk_game_icon;

    public static final int meizu_minigame_sdk_game_name = R.id.meizu_minigame_sdk_game_name;

    public static final int meizu_minigame_sdk_gift_tag = R.id.meizu_minigame_sdk_gift_tag;

    public static final int meizu_minigame_sdk_play_count = R.id.meizu_minigame_sdk_play_count;

    public static final int meizu_minigame_sdk_quick_card = R.id.meizu_minigame_sdk_quick_card;

    public static final int meizu_minigame_sdk_quick_card_tag = R.id.meizu_minigame_sdk_quick_card_tag;

    public static final int menuItemArrow = R.id.menuItemArrow;

    public static final int menuItemBadgeAnchor = R.id.menuItemBadgeAnchor;

    public static final int menuItemIcon = R.id.menuItemIcon;

    public static final int menuItemTitle = R.id.menuItemTitle;

    public static final int minorVersion = R.id.minorVersion;

    /**
     * moreButton and more_button are two different ids, and moreIcon, moreItem and moreName are
     * three more distinct entries.
     */
    public static final int moreButton = R.id.moreButton;

    public static final int moreIcon = R.id.moreIcon;

    public static final int moreItem = R.id.moreItem;

    public static final int moreName = R.id.moreName;

    public static final int more_button = R.id.more_button;

    public static final int multiTabContainer = R.id.multiTabContainer;

    public static final int mzMenuView = R.id.mzMenuView;

    public static final int notifySwitch = R.id.notifySwitch;

    public static final int openAppRow = R.id.openAppRow;

    public static final int percent = R.id.percent;

    public static final int progress = R.id.progress;

    public static final int progressBar = R.id.progressBar;

    public static final int progress_view = R.id.progress_view;

    public static final int right_expose_view = R.id.right_expose_view;

    public static final int right_icon = R.id.right_icon;

    /**
     * searchEditText and search_edit_text are distinct ids even though they differ only in casing
     * style.
     */
    public static final int searchEditText = R.id.searchEditText;

    public static final int search_back_icon = R.id.search_back_icon;

    public static final int search_button = R.id.search_button;

    public static final int search_clear_icon = R.id.search_clear_icon;

    public static final int search_edit_text = R.id.search_edit_text;

    public static final int search_recycler_view = R.id.search_recycler_view;

    public static final int singleGameAction = R.id.singleGameAction;

    public static final int singleGameBanner = R.id.singleGameBanner;

    public static final int singleGameDesc = R.id.singleGameDesc;

    public static final int singleGameIcon = R.id.singleGameIcon;

    public static final int singleGameItem = R.id.singleGameItem;

    public static final int singleGamePlayCount = R.id.singleGamePlayCount;

    public static final int singleGameTitle = R.id.singleGameTitle;

    public static final int singlePanel = R.id.singlePanel;

    public static final int tip_1 = R.id.tip_1;

    public static final int tip_2 = R.id.tip_2;

    /**
     * This is the third R.drawable alias. Unlike title_icon below it, which is an R.id for a view,
     * it names an image resource.
     */
    public static final int titleIconDefault = R.drawable.title_icon_default;

    public static final int title_container = R.id.title_container;

    public static final int title_icon = R.id.title_icon;

    public static final int title_right_text = R.id.title_right_text;

    public static final int title_text = R.id.title_text;

    public static final int toolbar = R.id.toolbar;

    public static final int totalSize = R.id.totalSize;

    public static final int tv_entry_row_message = R.id.tv_entry_row_message;

    public static final int tv_entry_row_message2 = R.id.tv_entry_row_message2;

    public static final int tv_entry_row_tittle = R.id.tv_entry_row_tittle;

    public static final int tv_item_row_btn = R.id.tv_item_row_btn;

    public static final int version_name = R.id.version_name;

    public static final int viewPager = R.id.viewPager;

    /**
     * The fields are declared in the order one, three, two. Source order has no effect on their
     * values, which come from R.
     */
    public static final int waiting_dot_one = R.id.waiting_dot_one;

    public static final int waiting_dot_three = R.id.waiting_dot_three;

    public static final int waiting_dot_two = R.id.waiting_dot_two;

    public static final int waiting_view = R.id.waiting_view;
}
