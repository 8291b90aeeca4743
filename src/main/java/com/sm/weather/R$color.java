/*
 * Maps 808 field names to int identifiers and does nothing else: there are no methods to call, and
 * the only state is these constants. Names run in ascending character-code order. That puts digits
 * before uppercase letters, uppercase letters before the underscore, and the underscore before
 * lowercase letters. Values follow the same order with no gaps, starting at 2131034112 and rising
 * by exactly one per field to 2131034919. So each value is the first value plus the field's
 * zero-based position, and no two fields share a value.
 */
package com.sm.weather;

/**
 * '$' is a legal identifier character, so this is a top-level class whose name simply contains
 * '$'. Java source refers to it as R$color. It is final, so no subclass can add constants or hide
 * these ones.
 */
public final class R$color {
    /**
     * The private, empty constructor stops any instance being created from outside. Every field is
     * static, so an instance would hold nothing anyway, and callers reach the values only as
     * R$color.name.
     */
    private R$color() {
    }

    /**
     * This first value, 2131034112, is 0x7F050000 in hexadecimal, so its low 16 bits are all zero
     * and each later field adds one to them. Position n, counting from zero, therefore holds
     * 2131034112 + n. For example, n = 3 gives 2131034115 for Blue_bg below.
     */
    public static final int Blue_1 = 2131034112;
    /**
     * Blue_10 comes before Blue_5 because names are compared one character at a time, and '1' (49)
     * is less than '5' (53). The numbers inside names are never compared as whole numbers. Blue_1
     * sorts first of all because it is a prefix of Blue_10.
     */
    public static final int Blue_10 = 2131034113;
    public static final int Blue_5 = 2131034114;
    /**
     * Each field is a static final int with a literal initialiser, so Java treats it as a constant
     * variable. Code built against this class holds the number itself, so changing a value here
     * does not reach that code until it is rebuilt. The same rule lets these names appear as case
     * labels in a switch.
     */
    public static final int Blue_bg = 2131034115;
    /**
     * Uppercase letters sort before lowercase ones ('B' is 66, 'a' is 97). So the four Blue_ names
     * take the first four values, and the lowercase names start here at 2131034116, position 4.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131034116;
    public static final int abc_background_cache_hint_selector_material_light = 2131034117;
    public static final int abc_btn_colored_borderless_text_material = 2131034118;
    public static final int abc_btn_colored_text_material = 2131034119;
    public static final int abc_color_highlight_material = 2131034120;
    public static final int abc_decor_view_status_guard = 2131034121;
    public static final int abc_decor_view_status_guard_light = 2131034122;
    public static final int abc_hint_foreground_material_dark = 2131034123;
    public static final int abc_hint_foreground_material_light = 2131034124;
    public static final int abc_input_method_navigation_guard = 2131034125;
    public static final int abc_primary_text_disable_only_material_dark = 2131034126;
    public static final int abc_primary_text_disable_only_material_light = 2131034127;
    public static final int abc_primary_text_material_dark = 2131034128;
    public static final int abc_primary_text_material_light = 2131034129;
    public static final int abc_search_url_text = 2131034130;
    /**
     * When one name is a prefix of another, the shorter one comes first: abc_search_url_text holds
     * 2131034130 and this longer name follows it at 2131034131. The same rule puts amber_primary
     * before amber_primary_dark and black before black_10.
     */
    public static final int abc_search_url_text_normal = 2131034131;
    public static final int abc_search_url_text_pressed = 2131034132;
    public static final int abc_search_url_text_selected = 2131034133;
    public static final int abc_secondary_text_material_dark = 2131034134;
    public static final int abc_secondary_text_material_light = 2131034135;
    public static final int abc_tint_btn_checkable = 2131034136;
    public static final int abc_tint_default = 2131034137;
    public static final int abc_tint_edittext = 2131034138;
    public static final int abc_tint_seek_thumb = 2131034139;
    public static final int abc_tint_spinner = 2131034140;
    public static final int abc_tint_switch_track = 2131034141;
    public static final int accent_material_dark = 2131034142;
    public static final int accent_material_light = 2131034143;
    public static final int account_theme_color = 2131034144;
    public static final int actionbar_background = 2131034145;
    public static final int active_orange = 2131034146;
    /**
     * activity_background follows active_orange because, at the sixth character, '_' (95) is less
     * than 'i' (105). Throughout this list the underscore sorts between the uppercase and the
     * lowercase letters.
     */
    public static final int activity_background = 2131034147;
    public static final int alert_dialog_confirm_btn_left_color = 2131034148;
    public static final int alert_dialog_confirm_btn_left_text_color = 2131034149;
    public static final int alert_dialog_confirm_btn_right_color = 2131034150;
    public static final int alert_dialog_confirm_btn_right_text_color = 2131034151;
    public static final int alert_dialog_confirm_message_color = 2131034152;
    public static final int alert_dialog_confirm_solid_color = 2131034153;
    public static final int alert_dialog_confirm_stroke_color = 2131034154;
    public static final int amber_primary = 2131034155;
    public static final int amber_primary_dark = 2131034156;
    public static final int androidx_core_ripple_material_light = 2131034157;
    public static final int androidx_core_secondary_text_default_material_light = 2131034158;
    public static final int app_icon_stroke_color = 2131034159;
    /**
     * The appdownloader_ names come after app_icon_stroke_color for the same reason: '_' (95)
     * precedes 'd' (100). Any name starting app_ therefore stays above the whole appdownloader_
     * block.
     */
    public static final int appdownloader_detail_download_blue = 2131034160;
    public static final int appdownloader_detail_download_blue_pressed = 2131034161;
    public static final int appdownloader_detail_download_divider = 2131034162;
    public static final int appdownloader_detail_download_gray = 2131034163;
    public static final int appdownloader_detail_download_white = 2131034164;
    public static final int appdownloader_detail_download_white_pressed = 2131034165;
    public static final int appdownloader_notification_material_background_color = 2131034166;
    public static final int appdownloader_notification_title_color = 2131034167;
    /**
     * These five suffixes run s1, s13, s18, s4, s8, compared character by character. Under the
     * no-gap numbering, inserting a name such as s2 would place it between s18 and s4 and raise
     * the value of every field after it by one.
     */
    public static final int appdownloader_s1 = 2131034168;
    public static final int appdownloader_s13 = 2131034169;
    public static final int appdownloader_s18 = 2131034170;
    public static final int appdownloader_s4 = 2131034171;
    public static final int appdownloader_s8 = 2131034172;
    public static final int audit_fail_prompt_color = 2131034173;
    public static final int background_floating_material_dark = 2131034174;
    public static final int background_floating_material_light = 2131034175;
    public static final int background_material_dark = 2131034176;
    public static final int background_material_light = 2131034177;
    public static final int bao = 2131034178;
    /**
     * bgArc sorts ahead of bg_channel because 'A' (65) is less than '_' (95). Mixed-case names are
     * placed by these character codes, not by their letters with case ignored.
     */
    public static final int bgArc = 2131034179;
    public static final int bg_channel = 2131034180;
    public static final int bg_end_color = 2131034181;
    public static final int bg_focus = 2131034182;
    public static final int bg_login_send = 2131034183;
    public static final int bg_night = 2131034184;
    public static final int bg_not_night = 2131034185;
    public static final int bg_start_color = 2131034186;
    public static final int bg_text_grey = 2131034187;
    public static final int bg_title = 2131034188;
    public static final int bg_titlebar = 2131034189;
    /**
     * bgendColor and bgstartColor come after every bg_ name because '_' (95) precedes 'e' (101).
     * Names that differ only by a separator can therefore end up far apart in the list.
     */
    public static final int bgendColor = 2131034190;
    public static final int bgstartColor = 2131034191;
    public static final int black = 2131034192;
    public static final int black_10 = 2131034193;
    /**
     * black_100 sits between black_10 and black_20: black_10 is its prefix, and '1' precedes '2'
     * at the seventh character. Its value, 2131034194, is position 82.
     */
    public static final int black_100 = 2131034194;
    public static final int black_20 = 2131034195;
    public static final int black_25 = 2131034196;
    public static final int black_30 = 2131034197;
    public static final int black_35 = 2131034198;
    public static final int black_4 = 2131034199;
    public static final int black_40 = 2131034200;
    public static final int black_45 = 2131034201;
    public static final int black_50 = 2131034202;
    public static final int black_80 = 2131034203;
    /**
     * black_overlay follows black_80 because '8' (56) is less than 'o' (111). Under one prefix,
     * every digit suffix comes before any letter suffix.
     */
    public static final int black_overlay = 2131034204;
    public static final int black_sony = 2131034205;
    public static final int black_text_color_10 = 2131034206;
    public static final int black_text_color_100 = 2131034207;
    public static final int black_text_color_20 = 2131034208;
    public static final int black_text_color_25 = 2131034209;
    public static final int black_text_color_30 = 2131034210;
    public static final int black_text_color_40 = 2131034211;
    public static final int black_text_color_45 = 2131034212;
    /**
     * black_text_color_5 falls between _45 and _50, and black_text_color_8 between _70 and _80.
     * The comparison stops at the first character that differs, here '4' against '5' and '7'
     * against '8'.
     */
    public static final int black_text_color_5 = 2131034213;
    public static final int black_text_color_50 = 2131034214;
    public static final int black_text_color_60 = 2131034215;
    public static final int black_text_color_70 = 2131034216;
    public static final int black_text_color_8 = 2131034217;
    public static final int black_text_color_80 = 2131034218;
    public static final int black_text_color_90 = 2131034219;
    public static final int blue_color = 2131034220;
    public static final int blue_grey_primary = 2131034221;
    public static final int blue_grey_primary_dark = 2131034222;
    public static final int blue_light_color = 2131034223;
    public static final int blue_meizu = 2131034224;
    public static final int blue_primary = 2131034225;
    public static final int blue_primary_dark = 2131034226;
    public static final int blue_samsung = 2131034227;
    public static final int blue_vivo = 2131034228;
    public static final int blue_warn = 2131034229;
    public static final int bottom_cancel_color = 2131034230;
    public static final int bottom_delete_color = 2131034231;
    public static final int bottom_text_selector = 2131034232;
    public static final int bright_foreground_disabled_material_dark = 2131034233;
    public static final int bright_foreground_disabled_material_light = 2131034234;
    public static final int bright_foreground_inverse_material_dark = 2131034235;
    public static final int bright_foreground_inverse_material_light = 2131034236;
    public static final int bright_foreground_material_dark = 2131034237;
    public static final int bright_foreground_material_light = 2131034238;
    public static final int brown_primary = 2131034239;
    public static final int brown_primary_dark = 2131034240;
    public static final int button_material_dark = 2131034241;
    public static final int button_material_light = 2131034242;
    public static final int button_negative_default_color = 2131034243;
    public static final int button_p = 2131034244;
    public static final int button_positive_default_color = 2131034245;
    /**
     * c7 sorts before cardview_dark_background because the digit '7' (55) is less than 'a' (97).
     * Its value is 2131034246, position 134.
     */
    public static final int c7 = 2131034246;
    public static final int cardview_dark_background = 2131034247;
    public static final int cardview_light_background = 2131034248;
    public static final int cardview_shadow_end_color = 2131034249;
    public static final int cardview_shadow_start_color = 2131034250;
    public static final int chat_bg_color = 2131034251;
    public static final int checkbox_press_default_color = 2131034252;
    public static final int checkbox_themeable_attribute_color = 2131034253;
    public static final int close_btn_bg_corner = 2131034254;
    public static final int close_btn_bg_solid = 2131034255;
    public static final int cocolor = 2131034256;
    /**
     * color4a, colorAccent, colorPrimary, colorPrimaryDark and colorWhite all come before
     * color_01A9FF. After "color", '4' (52) is below 'A' (65), and 'W' (87) is below '_' (95).
     * These five hold 2131034257 through 2131034261.
     */
    public static final int color4a = 2131034257;
    public static final int colorAccent = 2131034258;
    public static final int colorPrimary = 2131034259;
    public static final int colorPrimaryDark = 2131034260;
    public static final int colorWhite = 2131034261;
    public static final int color_01A9FF = 2131034262;
    public static final int color_076EFA = 2131034263;
    /**
     * color_0D076efa follows color_076EFA because the second character after the underscore
     * compares '7' (55) with 'D' (68). Suffixes made of hex digits are ordered as text, not as
     * numbers.
     */
    public static final int color_0D076efa = 2131034264;
    public static final int color_232323 = 2131034265;
    public static final int color_262626 = 2131034266;
    public static final int color_333333 = 2131034267;
    public static final int color_4592C6 = 2131034268;
    public static final int color_5C5C5C = 2131034269;
    public static final int color_666666 = 2131034270;
    public static final int color_91A8BB = 2131034271;
    public static final int color_999999 = 2131034272;
    public static final int color_D5E8F6 = 2131034273;
    public static final int color_D92B2B = 2131034274;
    public static final int color_EEEEEE = 2131034275;
    public static final int color_F4F4F4 = 2131034276;
    public static final int color_F6F6F6 = 2131034277;
    /**
     * color_FF541E follows color_F6F6F6 because '6' (54) is less than 'F' (70) at the second
     * character of the suffix. Likewise color_FF9800 precedes color_FF9F2D because '8' is less
     * than 'F'.
     */
    public static final int color_FF541E = 2131034278;
    public static final int color_FF9800 = 2131034279;
    public static final int color_FF9F2D = 2131034280;
    public static final int color_FFAB17 = 2131034281;
    public static final int color_FFB000 = 2131034282;
    public static final int color_FFCB03 = 2131034283;
    public static final int color_FFD800 = 2131034284;
    /**
     * color_bdbdbd comes after every uppercase suffix, including color_FFD800 at 2131034284,
     * because lowercase 'b' (98) is above 'F' (70). It holds 2131034285.
     */
    public static final int color_bdbdbd = 2131034285;
    public static final int color_black = 2131034286;
    public static final int color_divide = 2131034287;
    public static final int color_f5f5f5 = 2131034288;
    public static final int color_ffffff = 2131034289;
    public static final int color_grey_background = 2131034290;
    public static final int color_image_error = 2131034291;
    public static final int color_line_ticket = 2131034292;
    public static final int color_ripple = 2131034293;
    public static final int color_text_adopt_green = 2131034294;
    public static final int color_text_red = 2131034295;
    public static final int color_text_ticket = 2131034296;
    /**
     * colorblue follows the whole color_ block, which ends with color_text_ticket, because '_'
     * (95) is less than 'b' (98). Placing it next to colorAccent would break the ascending order
     * the numbering depends on.
     */
    public static final int colorblue = 2131034297;
    public static final int comm_loading_color = 2131034298;
    public static final int comm_loading_finish_color = 2131034299;
    /**
     * The comm_ names follow colorblue because "col" sorts before "com" ('l' is 108, 'm' is 109).
     * comm_tab_clolor sorts after comm_loading_finish_color because 't' follows 'l'.
     */
    public static final int comm_tab_clolor = 2131034300;
    public static final int coral_color = 2131034301;
    public static final int cpb_default_color = 2131034302;
    public static final int cyan_primary = 2131034303;
    public static final int cyan_primary_dark = 2131034304;
    public static final int dark = 2131034305;
    public static final int dark_33 = 2131034306;
    public static final int dark_60 = 2131034307;
    public static final int ddColor = 2131034308;
    public static final int deep_orange_primary = 2131034309;
    public static final int deep_orange_primary_dark = 2131034310;
    public static final int deep_purple_primary = 2131034311;
    public static final int deep_purple_primary_dark = 2131034312;
    public static final int defaultwhite = 2131034313;
    public static final int design_bottom_navigation_shadow_color = 2131034314;
    /**
     * design_box_stroke_color comes after design_bottom_navigation_shadow_color because 't' (116)
     * is less than 'x' (120) at the third letter of the second word.
     */
    public static final int design_box_stroke_color = 2131034315;
    /**
     * The thirteen design_dark_default_color_ names hold 2131034316 through 2131034328. The
     * thirteen design_default_color_ names that follow hold 2131034329 through 2131034341, with
     * the same suffixes in the same order, because "da" sorts before "de". Adding 13 to a value in
     * the first set gives the matching name in the second: 2131034323 (primary) + 13 = 2131034336.
     */
    public static final int design_dark_default_color_background = 2131034316;
    public static final int design_dark_default_color_error = 2131034317;
    public static final int design_dark_default_color_on_background = 2131034318;
    public static final int design_dark_default_color_on_error = 2131034319;
    public static final int design_dark_default_color_on_primary = 2131034320;
    public static final int design_dark_default_color_on_secondary = 2131034321;
    public static final int design_dark_default_color_on_surface = 2131034322;
    public static final int design_dark_default_color_primary = 2131034323;
    public static final int design_dark_default_color_primary_dark = 2131034324;
    public static final int design_dark_default_color_primary_variant = 2131034325;
    public static final int design_dark_default_color_secondary = 2131034326;
    public static final int design_dark_default_color_secondary_variant = 2131034327;
    public static final int design_dark_default_color_surface = 2131034328;
    public static final int design_default_color_background = 2131034329;
    public static final int design_default_color_error = 2131034330;
    public static final int design_default_color_on_background = 2131034331;
    public static final int design_default_color_on_error = 2131034332;
    public static final int design_default_color_on_primary = 2131034333;
    public static final int design_default_color_on_secondary = 2131034334;
    public static final int design_default_color_on_surface = 2131034335;
    public static final int design_default_color_primary = 2131034336;
    public static final int design_default_color_primary_dark = 2131034337;
    public static final int design_default_color_primary_variant = 2131034338;
    public static final int design_default_color_secondary = 2131034339;
    public static final int design_default_color_secondary_variant = 2131034340;
    public static final int design_default_color_surface = 2131034341;
    public static final int design_error = 2131034342;
    /**
     * The three design_fab_shadow_ names run end, mid, start, and the four design_fab_stroke_
     * names run end_inner, end_outer, top_inner, top_outer, purely by letter order.
     */
    public static final int design_fab_shadow_end_color = 2131034343;
    public static final int design_fab_shadow_mid_color = 2131034344;
    public static final int design_fab_shadow_start_color = 2131034345;
    public static final int design_fab_stroke_end_inner_color = 2131034346;
    public static final int design_fab_stroke_end_outer_color = 2131034347;
    public static final int design_fab_stroke_top_inner_color = 2131034348;
    public static final int design_fab_stroke_top_outer_color = 2131034349;
    public static final int design_icon_tint = 2131034350;
    public static final int design_snackbar_background_color = 2131034351;
    public static final int dialog_btn_left_border_color = 2131034352;
    public static final int dialog_btn_left_color = 2131034353;
    public static final int dialog_btn_left_text_color = 2131034354;
    public static final int dialog_btn_right_color = 2131034355;
    public static final int dialog_detail_text_color = 2131034356;
    public static final int dialog_title_text_color = 2131034357;
    public static final int dim_foreground_disabled_material_dark = 2131034358;
    public static final int dim_foreground_disabled_material_light = 2131034359;
    public static final int dim_foreground_material_dark = 2131034360;
    public static final int dim_foreground_material_light = 2131034361;
    /**
     * divider_background_color, divider_color and divider_list_color sort as 'b' < 'c' < 'l' at
     * the first letter after "divider_". They hold 2131034362 to 2131034364.
     */
    public static final int divider_background_color = 2131034362;
    public static final int divider_color = 2131034363;
    public static final int divider_list_color = 2131034364;
    public static final int dkplayer_background_color = 2131034365;
    public static final int dkplayer_progress_color = 2131034366;
    public static final int dkplayer_theme_color = 2131034367;
    public static final int dkplayer_theme_color_translucent = 2131034368;
    public static final int down_load_dot_color = 2131034369;
    public static final int down_load_dot_color_dark = 2131034370;
    public static final int down_load_text_color = 2131034371;
    public static final int down_load_text_color_dark = 2131034372;
    public static final int duoyunbaitian = 2131034373;
    public static final int duoyunwan = 2131034374;
    public static final int empty_btn_color = 2131034375;
    public static final int empty_text_color = 2131034376;
    public static final int emui_color_gray_1 = 2131034377;
    public static final int emui_color_gray_10 = 2131034378;
    public static final int emui_color_gray_7 = 2131034379;
    public static final int error_color_material_dark = 2131034380;
    public static final int error_color_material_light = 2131034381;
    /**
     * f1 sorts before feedback_center_items_light because '1' (49) is below 'e' (101). Its value
     * is 2131034382, position 270.
     */
    public static final int f1 = 2131034382;
    public static final int feedback_center_items_light = 2131034383;
    public static final int feng = 2131034384;
    public static final int firebrick_news_color = 2131034385;
    public static final int flyme_blue = 2131034386;
    public static final int foreground_material_dark = 2131034387;
    public static final int foreground_material_light = 2131034388;
    public static final int game_over_background = 2131034389;
    public static final int get_rewards = 2131034390;
    public static final int get_rewards_night = 2131034391;
    public static final int google_app_blue = 2131034392;
    public static final int google_app_blue_dark = 2131034393;
    public static final int google_app_green = 2131034394;
    public static final int google_app_green_dark = 2131034395;
    public static final int google_app_red = 2131034396;
    public static final int google_app_yellow = 2131034397;
    public static final int google_app_yellow_dark = 2131034398;
    public static final int google_assistant_background = 2131034399;
    public static final int google_logo_blue = 2131034400;
    public static final int google_logo_green = 2131034401;
    public static final int google_logo_red = 2131034402;
    public static final int google_logo_yellow = 2131034403;
    public static final int gray = 2131034404;
    /**
     * gray1A falls between gray and gray_1: gray is its prefix, and '1' (49) is below '_' (95).
     * graytitle then follows gray_very_light because '_' is below 't'.
     */
    public static final int gray1A = 2131034405;
    public static final int gray_1 = 2131034406;
    public static final int gray_very_light = 2131034407;
    public static final int graytitle = 2131034408;
    /**
     * green comes after graytitle because "gra" precedes "gre" at the third letter.
     */
    public static final int green = 2131034409;
    public static final int green_morandi = 2131034410;
    public static final int green_morandi_dark = 2131034411;
    public static final int green_morandi_light = 2131034412;
    public static final int green_oppo = 2131034413;
    public static final int green_primary = 2131034414;
    public static final int green_primary_dark = 2131034415;
    /**
     * The grey_ names come after all the green names because 'e' (101) precedes 'y' (121) at the
     * fourth letter.
     */
    public static final int grey_100 = 2131034416;
    public static final int grey_primary = 2131034417;
    public static final int grey_primary_dark = 2131034418;
    public static final int grey_well_70 = 2131034419;
    public static final int help_label_background = 2131034420;
    public static final int highlighted_text_material_dark = 2131034421;
    public static final int highlighted_text_material_light = 2131034422;
    public static final int hint_text_color = 2131034423;
    public static final int hint_text_color2 = 2131034424;
    public static final int home_15day_day_point_color = 2131034425;
    /**
     * home_15day_line2_color precedes home_15day_line_color because, after the shared "line", '2'
     * (50) is below '_' (95).
     */
    public static final int home_15day_line2_color = 2131034426;
    public static final int home_15day_line_color = 2131034427;
    public static final int home_15day_night_point_color = 2131034428;
    /**
     * home_divider_line_color follows all the home_15day_ names because '1' (49) is below 'd'
     * (100).
     */
    public static final int home_divider_line_color = 2131034429;
    public static final int home_left_draw_divider_line_color = 2131034430;
    public static final int home_page_1a_white_bg = 2131034431;
    /**
     * indicator_color and indicator_title_text_color come before indigo_primary because 'c'
     * precedes 'g' at the fifth letter.
     */
    public static final int indicator_color = 2131034432;
    public static final int indicator_title_text_color = 2131034433;
    public static final int indigo_primary = 2131034434;
    public static final int indigo_primary_dark = 2131034435;
    public static final int infostream_bg_color_fff0f0f0 = 2131034436;
    public static final int infostream_from_text_color_ffabaeb3 = 2131034437;
    public static final int infostream_text_color_ff28292e = 2131034438;
    public static final int infostream_video_author_color = 2131034439;
    /**
     * inside_color follows the infostream_ block because 'f' precedes 's' at the third letter.
     */
    public static final int inside_color = 2131034440;
    /**
     * The ksad_ block starts here at 2131034441 and ends with ksad_tube_trend_item_divider at
     * 2131034470. That is thirty entries, ordered by the letters of their suffixes.
     */
    public static final int ksad_black_alpha20 = 2131034441;
    public static final int ksad_black_alpha50 = 2131034442;
    public static final int ksad_feed_covert_finish = 2131034443;
    public static final int ksad_hale_page_loading_error_title_dark_color = 2131034444;
    public static final int ksad_hale_page_loading_error_title_light_color = 2131034445;
    public static final int ksad_page_loading_error_container_dark_color = 2131034446;
    public static final int ksad_page_loading_error_container_light_color = 2131034447;
    /**
     * Each ksad_page_loading_error_ name comes as a dark and light pair, dark first because 'd'
     * precedes 'l'. Each light value is therefore its dark value plus one, for example 2131034448
     * and 2131034449.
     */
    public static final int ksad_page_loading_error_retry_dark_color = 2131034448;
    public static final int ksad_page_loading_error_retry_light_color = 2131034449;
    public static final int ksad_page_loading_error_sub_title_dark_color = 2131034450;
    public static final int ksad_page_loading_error_sub_title_light_color = 2131034451;
    public static final int ksad_page_loading_error_title_dark_color = 2131034452;
    public static final int ksad_page_loading_error_title_light_color = 2131034453;
    public static final int ksad_photo_hot_enter_bg = 2131034454;
    public static final int ksad_photo_hot_enter_text = 2131034455;
    public static final int ksad_photo_hot_list_item_count_text = 2131034456;
    public static final int ksad_photo_hot_list_item_name_text = 2131034457;
    public static final int ksad_profile_home_bg = 2131034458;
    public static final int ksad_translucent = 2131034459;
    public static final int ksad_tube_activity_bg = 2131034460;
    public static final int ksad_tube_detail_description_text = 2131034461;
    public static final int ksad_tube_detail_name_text = 2131034462;
    public static final int ksad_tube_detail_no_more_text = 2131034463;
    public static final int ksad_tube_enter_bg = 2131034464;
    public static final int ksad_tube_enter_text = 2131034465;
    public static final int ksad_tube_episode_photo_bg = 2131034466;
    public static final int ksad_tube_episode_title = 2131034467;
    public static final int ksad_tube_net_error_text = 2131034468;
    public static final int ksad_tube_profile_no_more_text = 2131034469;
    public static final int ksad_tube_trend_item_divider = 2131034470;
    /**
     * The ksw_md_ names follow the ksad_ block because 'a' precedes 'w' at the third letter.
     * ksw_md_solid_checked_disable sits directly after ksw_md_solid_checked, which is its prefix.
     */
    public static final int ksw_md_ripple_checked = 2131034471;
    public static final int ksw_md_ripple_normal = 2131034472;
    public static final int ksw_md_solid_checked = 2131034473;
    public static final int ksw_md_solid_checked_disable = 2131034474;
    public static final int ksw_md_solid_disable = 2131034475;
    public static final int ksw_md_solid_normal = 2131034476;
    public static final int ksw_md_solid_shadow = 2131034477;
    public static final int layout_background = 2131034478;
    public static final int leidian = 2131034479;
    public static final int liang = 2131034480;
    public static final int light_blue_primary = 2131034481;
    public static final int light_blue_primary_dark = 2131034482;
    public static final int light_green_primary = 2131034483;
    public static final int light_green_primary_dark = 2131034484;
    /**
     * lightblue comes after light_blue_primary_dark and light_green_primary_dark because '_' (95)
     * precedes 'b' (98). lightlinecolor then follows it because 'b' precedes 'l'.
     */
    public static final int lightblue = 2131034485;
    public static final int lightlinecolor = 2131034486;
    /**
     * lime_primary follows lightlinecolor because "lig" precedes "lim". limegreen_color follows
     * lime_primary_dark because '_' precedes 'g'.
     */
    public static final int lime_primary = 2131034487;
    public static final int lime_primary_dark = 2131034488;
    public static final int limegreen_color = 2131034489;
    /**
     * lineColor, lineColor2, line_background_color and linecolor hold 2131034490 to 2131034493.
     * 'C' (67) sorts before '_' (95), which sorts before 'c' (99), so names that differ only in
     * case or separators still get distinct, neighbouring values.
     */
    public static final int lineColor = 2131034490;
    public static final int lineColor2 = 2131034491;
    public static final int line_background_color = 2131034492;
    public static final int linecolor = 2131034493;
    public static final int list_divider = 2131034494;
    public static final int list_divider_color = 2131034495;
    public static final int list_hovered_background = 2131034496;
    public static final int loading_background = 2131034497;
    public static final int login_error_msg_color = 2131034498;
    /**
     * logo follows login_error_msg_color because 'i' precedes 'o' at the fourth letter.
     */
    public static final int logo = 2131034499;
    /**
     * mai holds 2131034500, position 388. Going from a value back to its field works the same way:
     * 2131034500 - 2131034112 = 388, and position 388 is this field, because the values have no
     * gaps or repeats.
     */
    public static final int mai = 2131034500;
    public static final int main_background = 2131034501;
    public static final int main_bg = 2131034502;
    public static final int main_black = 2131034503;
    public static final int main_color = 2131034504;
    public static final int main_gray = 2131034505;
    public static final int main_green = 2131034506;
    public static final int main_red = 2131034507;
    public static final int material_blue_grey_800 = 2131034508;
    public static final int material_blue_grey_900 = 2131034509;
    public static final int material_blue_grey_950 = 2131034510;
    public static final int material_cursor_color = 2131034511;
    public static final int material_deep_teal_200 = 2131034512;
    public static final int material_deep_teal_500 = 2131034513;
    public static final int material_grey_100 = 2131034514;
    public static final int material_grey_300 = 2131034515;
    /**
     * The material_grey_ suffixes run 100, 300, 50, 600, 800, 850, 900. 50 sorts between 300 and
     * 600 because only its first digit, '5', is compared with '3' and '6'.
     */
    public static final int material_grey_50 = 2131034516;
    public static final int material_grey_600 = 2131034517;
    public static final int material_grey_800 = 2131034518;
    public static final int material_grey_850 = 2131034519;
    public static final int material_grey_900 = 2131034520;
    public static final int material_on_background_disabled = 2131034521;
    public static final int material_on_background_emphasis_high_type = 2131034522;
    public static final int material_on_background_emphasis_medium = 2131034523;
    public static final int material_on_primary_disabled = 2131034524;
    public static final int material_on_primary_emphasis_high_type = 2131034525;
    public static final int material_on_primary_emphasis_medium = 2131034526;
    public static final int material_on_surface_disabled = 2131034527;
    public static final int material_on_surface_emphasis_high_type = 2131034528;
    public static final int material_on_surface_emphasis_medium = 2131034529;
    public static final int material_on_surface_stroke = 2131034530;
    public static final int material_slider_active_tick_marks_color = 2131034531;
    public static final int material_slider_active_track_color = 2131034532;
    public static final int material_slider_halo_color = 2131034533;
    public static final int material_slider_inactive_tick_marks_color = 2131034534;
    public static final int material_slider_inactive_track_color = 2131034535;
    public static final int material_slider_thumb_color = 2131034536;
    public static final int material_timepicker_button_background = 2131034537;
    public static final int material_timepicker_button_stroke = 2131034538;
    public static final int material_timepicker_clock_text_color = 2131034539;
    /**
     * material_timepicker_clockface follows material_timepicker_clock_text_color because '_' (95)
     * precedes 'f' (102).
     */
    public static final int material_timepicker_clockface = 2131034540;
    public static final int material_timepicker_modebutton_tint = 2131034541;
    public static final int mc_badge_text_shadow_color = 2131034542;
    public static final int mc_loading_alert_bg_color = 2131034543;
    public static final int mc_search_text_cursor = 2131034544;
    public static final int mc_text_color_black_alpha_40 = 2131034545;
    public static final int me_text_color = 2131034546;
    public static final int mintgreen_color = 2131034547;
    public static final int mms_rich_editor_subject_color = 2131034548;
    public static final int modeldu = 2131034549;
    public static final int moku_blue = 2131034550;
    public static final int moku_blue_dark = 2131034551;
    public static final int moku_blue_light = 2131034552;
    /**
     * moku_gray comes first, at 2131034553, because it is the prefix of every moku_gray_ name.
     * Those suffixes then run dark, deep, light, masking, transparent, very_deep, very_light; dark
     * precedes deep because 'a' comes before 'e'.
     */
    public static final int moku_gray = 2131034553;
    public static final int moku_gray_dark = 2131034554;
    public static final int moku_gray_deep = 2131034555;
    public static final int moku_gray_light = 2131034556;
    public static final int moku_gray_masking = 2131034557;
    public static final int moku_gray_transparent = 2131034558;
    public static final int moku_gray_very_deep = 2131034559;
    public static final int moku_gray_very_light = 2131034560;
    public static final int moku_green = 2131034561;
    public static final int moku_green_dark = 2131034562;
    public static final int moku_green_light = 2131034563;
    public static final int moku_mission_introduce_background_color = 2131034564;
    public static final int moku_mission_introduce_text_color = 2131034565;
    public static final int moku_primary = 2131034566;
    public static final int moku_primary_color = 2131034567;
    public static final int moku_primary_dark = 2131034568;
    public static final int moku_primary_light = 2131034569;
    public static final int moku_red = 2131034570;
    public static final int moku_red_dark = 2131034571;
    public static final int moku_red_light = 2131034572;
    public static final int moku_second_review_background_color = 2131034573;
    public static final int moku_second_review_text_color = 2131034574;
    public static final int moku_tag_background_color = 2131034575;
    public static final int moku_tag_text_color = 2131034576;
    public static final int moku_transparent = 2131034577;
    public static final int moku_white_transparent = 2131034578;
    public static final int moku_yellow_dark = 2131034579;
    public static final int moku_yellow_golden = 2131034580;
    public static final int moku_yellow_light = 2131034581;
    public static final int msg_body_divider = 2131034582;
    /**
     * The mtrl_bottom_nav_colored_ names precede mtrl_bottom_nav_item_tint because 'c' precedes
     * 'i'.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131034583;
    public static final int mtrl_bottom_nav_colored_ripple_color = 2131034584;
    public static final int mtrl_bottom_nav_item_tint = 2131034585;
    public static final int mtrl_bottom_nav_ripple_color = 2131034586;
    public static final int mtrl_btn_bg_color_disabled = 2131034587;
    public static final int mtrl_btn_bg_color_selector = 2131034588;
    public static final int mtrl_btn_ripple_color = 2131034589;
    public static final int mtrl_btn_stroke_color_selector = 2131034590;
    /**
     * Within the mtrl_btn_text_ names, the text_btn_ names come before the text_color_ names
     * because 'b' precedes 'c'.
     */
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131034591;
    public static final int mtrl_btn_text_btn_ripple_color = 2131034592;
    public static final int mtrl_btn_text_color_disabled = 2131034593;
    public static final int mtrl_btn_text_color_selector = 2131034594;
    public static final int mtrl_btn_transparent_bg_color = 2131034595;
    public static final int mtrl_calendar_item_stroke_color = 2131034596;
    public static final int mtrl_calendar_selected_range = 2131034597;
    public static final int mtrl_card_view_foreground = 2131034598;
    public static final int mtrl_card_view_ripple = 2131034599;
    public static final int mtrl_chip_background_color = 2131034600;
    public static final int mtrl_chip_close_icon_tint = 2131034601;
    public static final int mtrl_chip_surface_color = 2131034602;
    public static final int mtrl_chip_text_color = 2131034603;
    public static final int mtrl_choice_chip_background_color = 2131034604;
    public static final int mtrl_choice_chip_ripple_color = 2131034605;
    public static final int mtrl_choice_chip_text_color = 2131034606;
    public static final int mtrl_error = 2131034607;
    public static final int mtrl_fab_bg_color_selector = 2131034608;
    public static final int mtrl_fab_icon_text_color_selector = 2131034609;
    public static final int mtrl_fab_ripple_color = 2131034610;
    public static final int mtrl_filled_background_color = 2131034611;
    public static final int mtrl_filled_icon_tint = 2131034612;
    public static final int mtrl_filled_stroke_color = 2131034613;
    public static final int mtrl_indicator_text_color = 2131034614;
    public static final int mtrl_navigation_item_background_color = 2131034615;
    public static final int mtrl_navigation_item_icon_tint = 2131034616;
    public static final int mtrl_navigation_item_text_color = 2131034617;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131034618;
    public static final int mtrl_on_surface_ripple_color = 2131034619;
    public static final int mtrl_outlined_icon_tint = 2131034620;
    public static final int mtrl_outlined_stroke_color = 2131034621;
    public static final int mtrl_popupmenu_overlay_color = 2131034622;
    public static final int mtrl_scrim_color = 2131034623;
    public static final int mtrl_tabs_colored_ripple_color = 2131034624;
    public static final int mtrl_tabs_icon_color_selector = 2131034625;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131034626;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131034627;
    public static final int mtrl_tabs_ripple_color = 2131034628;
    /**
     * mtrl_text_btn_text_color_selector comes before every mtrl_textinput_ name because, after
     * "text", '_' (95) precedes 'i' (105).
     */
    public static final int mtrl_text_btn_text_color_selector = 2131034629;
    public static final int mtrl_textinput_default_box_stroke_color = 2131034630;
    public static final int mtrl_textinput_disabled_color = 2131034631;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131034632;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131034633;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131034634;
    public static final int mz_action_bar_right_text_color = 2131034635;
    public static final int mz_action_bar_search_text_color_hint = 2131034636;
    /**
     * mz_action_bar_search_text_color_hint_white precedes mz_action_bar_search_text_color_white
     * because, after "color_", 'h' precedes 'w'.
     */
    public static final int mz_action_bar_search_text_color_hint_white = 2131034637;
    public static final int mz_action_bar_search_text_color_white = 2131034638;
    public static final int mz_action_bar_subtitle_color = 2131034639;
    public static final int mz_action_bar_title_color = 2131034640;
    public static final int mz_button_corner_text_color_default = 2131034641;
    public static final int mz_menu_item_animation_title = 2131034642;
    public static final int mz_menu_item_disable_title = 2131034643;
    public static final int mz_menu_item_enable_title = 2131034644;
    public static final int mz_primary_text_light_no_pressed = 2131034645;
    public static final int mz_search_button_color = 2131034646;
    public static final int mz_search_edit_text_light = 2131034647;
    public static final int mz_secondary_text_light = 2131034648;
    public static final int mz_text_view_color_black_alpha_40 = 2131034649;
    public static final int mz_theme_color_firebrick = 2131034650;
    public static final int nav_bottom_txt_active_color = 2131034651;
    public static final int nav_bottom_txt_default_color = 2131034652;
    /**
     * navigation_bar_bg_dark follows nav_bottom_txt_default_color because '_' (95) precedes 'i'
     * (105) at the fourth character.
     */
    public static final int navigation_bar_bg_dark = 2131034653;
    public static final int navigation_bar_bg_light = 2131034654;
    public static final int networkUnavliable = 2131034655;
    public static final int night_background_0 = 2131034656;
    public static final int no_wifi_hint_bg = 2131034657;
    public static final int notification_action_color_filter = 2131034658;
    public static final int notification_icon_bg_color = 2131034659;
    public static final int notification_material_background_media_default_color = 2131034660;
    /**
     * nowColor follows the notification_ names because 't' precedes 'w' at the third letter.
     * o3color follows nowColor because 'n' precedes 'o'.
     */
    public static final int nowColor = 2131034661;
    public static final int o3color = 2131034662;
    public static final int orange_primary = 2131034663;
    public static final int orange_primary_dark = 2131034664;
    public static final int orange_warn = 2131034665;
    public static final int oriange_xiaomi = 2131034666;
    public static final int pink_primary = 2131034667;
    public static final int pink_primary_dark = 2131034668;
    public static final int pop_translucence_bg = 2131034669;
    public static final int praise_button_blue_bg = 2131034670;
    public static final int praise_button_red_bg = 2131034671;
    public static final int primary_dark_material_dark = 2131034672;
    public static final int primary_dark_material_light = 2131034673;
    public static final int primary_material_dark = 2131034674;
    public static final int primary_material_light = 2131034675;
    public static final int primary_text_default_material_dark = 2131034676;
    public static final int primary_text_default_material_light = 2131034677;
    public static final int primary_text_disabled_material_dark = 2131034678;
    public static final int primary_text_disabled_material_light = 2131034679;
    public static final int progressbar_background = 2131034680;
    public static final int ptr_down_load_dot = 2131034681;
    public static final int ptr_down_load_text_color = 2131034682;
    public static final int purple_color = 2131034683;
    public static final int purple_primary = 2131034684;
    public static final int purple_primary_dark = 2131034685;
    public static final int qingdu = 2131034686;
    public static final int quick_app_manager_clear_data_text_disable = 2131034687;
    public static final int quick_app_manager_clear_data_text_enable = 2131034688;
    public static final int radiobutton_themeable_attribute_color = 2131034689;
    public static final int rain = 2131034690;
    public static final int re_day = 2131034691;
    /**
     * record_use_time_shadow follows re_day because '_' precedes 'c'. red follows
     * record_use_time_shadow because 'c' precedes 'd' at the third letter.
     */
    public static final int record_use_time_shadow = 2131034692;
    public static final int red = 2131034693;
    public static final int red_color = 2131034694;
    public static final int red_huawei = 2131034695;
    public static final int red_light = 2131034696;
    public static final int red_primary = 2131034697;
    public static final int red_primary_dark = 2131034698;
    public static final int red_warn = 2131034699;
    /**
     * returncolor comes after all the red_ names because 'd' precedes 't' at the third letter.
     */
    public static final int returncolor = 2131034700;
    public static final int rimline_color = 2131034701;
    public static final int rimline_color_nigeht = 2131034702;
    public static final int ripple_material_dark = 2131034703;
    public static final int ripple_material_light = 2131034704;
    public static final int seagreen_color = 2131034705;
    public static final int search_divider_color = 2131034706;
    public static final int search_label_item_highlight_pressed = 2131034707;
    public static final int search_result_normal = 2131034708;
    public static final int search_result_select = 2131034709;
    public static final int secondary_text_default_material_dark = 2131034710;
    public static final int secondary_text_default_material_light = 2131034711;
    public static final int secondary_text_disabled_material_dark = 2131034712;
    public static final int secondary_text_disabled_material_light = 2131034713;
    public static final int selectCityBg = 2131034714;
    /**
     * select_city_item_text_color_5C5C5C follows selectCityBg because 'C' (67) precedes '_' (95).
     */
    public static final int select_city_item_text_color_5C5C5C = 2131034715;
    public static final int shape_count_down_bg = 2131034716;
    public static final int shuang = 2131034717;
    public static final int silver_apple = 2131034718;
    public static final int sixty_percent_black = 2131034719;
    public static final int stand_blue = 2131034720;
    public static final int stand_red = 2131034721;
    public static final int status_bar_overlay = 2131034722;
    public static final int strackColor = 2131034723;
    public static final int subscribe_item_disabled_bg = 2131034724;
    public static final int subscribe_item_drag_bg = 2131034725;
    public static final int subscribe_item_drag_stroke = 2131034726;
    public static final int subscribe_item_drag_stroke_disable = 2131034727;
    public static final int subscribe_item_normal_bg = 2131034728;
    public static final int subscribe_item_normal_stroke = 2131034729;
    public static final int subscribe_item_pressed_bg = 2131034730;
    public static final int subscribe_item_pressed_stroke = 2131034731;
    public static final int subscribe_item_selected_bg = 2131034732;
    public static final int subscribe_item_selected_stroke = 2131034733;
    public static final int subscribe_item_text_color_pressed = 2131034734;
    public static final int sunny = 2131034735;
    public static final int sunnyday = 2131034736;
    public static final int sunnynight = 2131034737;
    /**
     * The switch_thumb_ suffixes run disabled, material, normal ('d' < 'm' < 'n'), each as a dark
     * then light pair. The three pairs hold 2131034738 to 2131034743.
     */
    public static final int switch_thumb_disabled_material_dark = 2131034738;
    public static final int switch_thumb_disabled_material_light = 2131034739;
    public static final int switch_thumb_material_dark = 2131034740;
    public static final int switch_thumb_material_light = 2131034741;
    public static final int switch_thumb_normal_material_dark = 2131034742;
    public static final int switch_thumb_normal_material_light = 2131034743;
    public static final int tab_indicator_color = 2131034744;
    public static final int tab_normal_text_color = 2131034745;
    public static final int tab_selected_text_color = 2131034746;
    public static final int teal_primary = 2131034747;
    public static final int teal_primary_dark = 2131034748;
    public static final int ten_percent_black = 2131034749;
    public static final int test_mtrl_calendar_day = 2131034750;
    public static final int test_mtrl_calendar_day_selected = 2131034751;
    /**
     * textHighLightColor, text_CC1F1F1F, text_Grey, text_bt_color and text_color run in that
     * order. 'H' (72) precedes '_' (95), and after "text_", 'C' precedes 'G', which precedes
     * lowercase 'b'.
     */
    public static final int textHighLightColor = 2131034752;
    public static final int text_CC1F1F1F = 2131034753;
    public static final int text_Grey = 2131034754;
    public static final int text_bt_color = 2131034755;
    /**
     * text_color comes first as the prefix, text_color2 through text_color7 follow by digit, and
     * text_color_ff28292e comes last because '_' (95) is above every digit. Together they hold
     * 2131034756 to 2131034763.
     */
    public static final int text_color = 2131034756;
    public static final int text_color2 = 2131034757;
    public static final int text_color3 = 2131034758;
    public static final int text_color4 = 2131034759;
    public static final int text_color5 = 2131034760;
    public static final int text_color6 = 2131034761;
    public static final int text_color7 = 2131034762;
    public static final int text_color_ff28292e = 2131034763;
    /**
     * titleColor precedes title_text_color, again because 'C' comes before '_'.
     */
    public static final int titleColor = 2131034764;
    public static final int title_text_color = 2131034765;
    public static final int tomato_color = 2131034766;
    public static final int tomato_light = 2131034767;
    public static final int tooltip_background_dark = 2131034768;
    public static final int tooltip_background_light = 2131034769;
    public static final int transparent = 2131034770;
    /**
     * trlineColor follows transparent because 'a' precedes 'l' at the third letter. The tt_ names
     * follow trlineColor because 'r' precedes 't' at the second letter.
     */
    public static final int trlineColor = 2131034771;
    /**
     * The tt_app_detail_ names precede the tt_appdownloader_ names because, after "tt_app", '_'
     * precedes 'd'.
     */
    public static final int tt_app_detail_bg = 2131034772;
    public static final int tt_app_detail_line_bg = 2131034773;
    public static final int tt_app_detail_privacy_text_bg = 2131034774;
    public static final int tt_app_detail_stroke_bg = 2131034775;
    public static final int tt_appdownloader_notification_material_background_color = 2131034776;
    public static final int tt_appdownloader_notification_title_color = 2131034777;
    public static final int tt_appdownloader_s1 = 2131034778;
    public static final int tt_appdownloader_s13 = 2131034779;
    public static final int tt_appdownloader_s18 = 2131034780;
    public static final int tt_appdownloader_s4 = 2131034781;
    public static final int tt_appdownloader_s8 = 2131034782;
    public static final int tt_cancle_bg = 2131034783;
    public static final int tt_common_download_bg = 2131034784;
    /**
     * tt_common_download_btn_bg follows tt_common_download_bg because 'g' (103) precedes 't' (116)
     * at the second letter of the last word.
     */
    public static final int tt_common_download_btn_bg = 2131034785;
    public static final int tt_dislike_dialog_background = 2131034786;
    public static final int tt_dislike_transparent = 2131034787;
    public static final int tt_divider = 2131034788;
    public static final int tt_download_app_name = 2131034789;
    public static final int tt_download_bar_background = 2131034790;
    public static final int tt_download_bar_background_new = 2131034791;
    public static final int tt_download_text_background = 2131034792;
    public static final int tt_draw_btn_back = 2131034793;
    public static final int tt_full_background = 2131034794;
    public static final int tt_full_interaction_bar_background = 2131034795;
    public static final int tt_full_interaction_dialog_background = 2131034796;
    public static final int tt_full_screen_skip_bg = 2131034797;
    public static final int tt_full_status_bar_color = 2131034798;
    public static final int tt_header_font = 2131034799;
    public static final int tt_heise3 = 2131034800;
    public static final int tt_listview = 2131034801;
    public static final int tt_listview_press = 2131034802;
    public static final int tt_rating_comment = 2131034803;
    public static final int tt_rating_comment_vertical = 2131034804;
    public static final int tt_rating_star = 2131034805;
    public static final int tt_skip_red = 2131034806;
    public static final int tt_ssxinbaise4 = 2131034807;
    public static final int tt_ssxinbaise4_press = 2131034808;
    public static final int tt_ssxinheihui3 = 2131034809;
    public static final int tt_ssxinhongse1 = 2131034810;
    public static final int tt_ssxinmian1 = 2131034811;
    public static final int tt_ssxinmian11 = 2131034812;
    public static final int tt_ssxinmian15 = 2131034813;
    public static final int tt_ssxinmian6 = 2131034814;
    public static final int tt_ssxinmian7 = 2131034815;
    public static final int tt_ssxinmian8 = 2131034816;
    public static final int tt_ssxinxian11 = 2131034817;
    public static final int tt_ssxinxian11_selected = 2131034818;
    public static final int tt_ssxinxian3 = 2131034819;
    public static final int tt_ssxinxian3_press = 2131034820;
    public static final int tt_ssxinzi12 = 2131034821;
    public static final int tt_ssxinzi15 = 2131034822;
    public static final int tt_ssxinzi4 = 2131034823;
    public static final int tt_ssxinzi9 = 2131034824;
    public static final int tt_text_font = 2131034825;
    public static final int tt_titlebar_background_dark = 2131034826;
    public static final int tt_titlebar_background_ffffff = 2131034827;
    public static final int tt_titlebar_background_light = 2131034828;
    public static final int tt_trans_black = 2131034829;
    public static final int tt_trans_half_black = 2131034830;
    /**
     * tt_transparent comes after tt_trans_black and tt_trans_half_black because, after "tt_trans",
     * '_' (95) precedes 'p' (112).
     */
    public static final int tt_transparent = 2131034831;
    public static final int tt_video_player_text = 2131034832;
    public static final int tt_video_player_text_withoutnight = 2131034833;
    /**
     * tt_video_playerbg_color follows both tt_video_player_text names because, after "player", '_'
     * precedes 'b'.
     */
    public static final int tt_video_playerbg_color = 2131034834;
    public static final int tt_video_shadow_color = 2131034835;
    public static final int tt_video_shaoow_color_fullscreen = 2131034836;
    public static final int tt_video_time_color = 2131034837;
    public static final int tt_video_traffic_tip_background_color = 2131034838;
    public static final int tt_video_transparent = 2131034839;
    public static final int tt_white = 2131034840;
    /**
     * ttdownloader_transparent follows every tt_ name, the last being tt_white, because '_' (95)
     * precedes 'd' (100).
     */
    public static final int ttdownloader_transparent = 2131034841;
    public static final int umeng_socialize_color_group = 2131034842;
    public static final int umeng_socialize_comments_bg = 2131034843;
    public static final int umeng_socialize_divider = 2131034844;
    public static final int umeng_socialize_edit_bg = 2131034845;
    public static final int umeng_socialize_grid_divider_line = 2131034846;
    public static final int umeng_socialize_list_item_bgcolor = 2131034847;
    public static final int umeng_socialize_list_item_textcolor = 2131034848;
    public static final int umeng_socialize_shareactivity = 2131034849;
    public static final int umeng_socialize_shareactivitydefault = 2131034850;
    public static final int umeng_socialize_text_friends_list = 2131034851;
    public static final int umeng_socialize_text_share_content = 2131034852;
    public static final int umeng_socialize_text_time = 2131034853;
    public static final int umeng_socialize_text_title = 2131034854;
    public static final int umeng_socialize_text_ucenter = 2131034855;
    public static final int umeng_socialize_ucenter_bg = 2131034856;
    public static final int umeng_socialize_web_bg = 2131034857;
    public static final int upsdk_blue_text_007dff = 2131034858;
    public static final int upsdk_category_button_select_pressed = 2131034859;
    public static final int upsdk_white = 2131034860;
    /**
     * white40 sorts straight after white and before white_10 because '4' (52) precedes '_' (95).
     * It holds 2131034862.
     */
    public static final int white = 2131034861;
    public static final int white40 = 2131034862;
    public static final int white_10 = 2131034863;
    public static final int white_100 = 2131034864;
    public static final int white_15 = 2131034865;
    /**
     * white_2 lands between white_15 and white_20, and white_3 between white_25 and white_30,
     * because only the first digits are compared. Their values are 2131034866 and 2131034869.
     */
    public static final int white_2 = 2131034866;
    public static final int white_20 = 2131034867;
    public static final int white_25 = 2131034868;
    public static final int white_3 = 2131034869;
    public static final int white_30 = 2131034870;
    public static final int white_33 = 2131034871;
    public static final int white_39 = 2131034872;
    public static final int white_40 = 2131034873;
    public static final int white_45 = 2131034874;
    public static final int white_49 = 2131034875;
    public static final int white_50 = 2131034876;
    public static final int white_60 = 2131034877;
    public static final int white_65 = 2131034878;
    public static final int white_90 = 2131034879;
    public static final int white_97 = 2131034880;
    public static final int white_99 = 2131034881;
    /**
     * white_a10 through white_a90 come after white_99 because 'a' (97) follows '9' (57). Each
     * white_aNN_black name comes directly after white_aNN, which is its prefix.
     */
    public static final int white_a10 = 2131034882;
    public static final int white_a30 = 2131034883;
    public static final int white_a49 = 2131034884;
    public static final int white_a50 = 2131034885;
    public static final int white_a50_black = 2131034886;
    public static final int white_a60 = 2131034887;
    public static final int white_a60_black = 2131034888;
    public static final int white_a65 = 2131034889;
    public static final int white_a65_black = 2131034890;
    public static final int white_a80 = 2131034891;
    public static final int white_a90 = 2131034892;
    /**
     * The white_text_color_ names follow the white_a block because 'a' precedes 't'. white_warn
     * follows them because 't' precedes 'w'.
     */
    public static final int white_text_color_70 = 2131034893;
    public static final int white_text_color_80 = 2131034894;
    public static final int white_warn = 2131034895;
    /**
     * window_background follows white_warn because 'h' precedes 'i' at the second letter.
     * wstatusColor follows window_background because 'i' precedes 's'.
     */
    public static final int window_background = 2131034896;
    public static final int wstatusColor = 2131034897;
    public static final int xue = 2131034898;
    public static final int yanzhongwuran = 2131034899;
    public static final int yellow = 2131034900;
    public static final int yellow_primary = 2131034901;
    public static final int yellow_primary_dark = 2131034902;
    public static final int yellow_realme = 2131034903;
    public static final int yellow_warn = 2131034904;
    public static final int yin = 2131034905;
    public static final int you = 2131034906;
    /**
     * z_dialog_bg_color and z_transparent come before zhongdu because '_' (95) precedes 'h' (104).
     */
    public static final int z_dialog_bg_color = 2131034907;
    public static final int z_transparent = 2131034908;
    public static final int zhongdu = 2131034909;
    public static final int zxing_custom_possible_result_points = 2131034910;
    public static final int zxing_custom_result_view = 2131034911;
    public static final int zxing_custom_viewfinder_laser = 2131034912;
    public static final int zxing_custom_viewfinder_mask = 2131034913;
    public static final int zxing_possible_result_points = 2131034914;
    public static final int zxing_result_view = 2131034915;
    public static final int zxing_status_text = 2131034916;
    public static final int zxing_transparent = 2131034917;
    public static final int zxing_viewfinder_laser = 2131034918;
    /**
     * This last field holds 2131034919, which is 2131034112 + 807, or 0x7F050327, so the list has
     * 808 entries. Under the same no-gap numbering, a new name that sorts after this one would
     * take 2131034920. The top bit of every value is clear, so all of them are positive ints, the
     * largest sitting 16448728 below Integer.MAX_VALUE.
     */
    public static final int zxing_viewfinder_mask = 2131034919;
}
