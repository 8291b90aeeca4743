/*
 * Holds attribute-id arrays and indexes into them, the form Android uses when a styled attribute
 * set is read into a TypedArray. Each int[] field is followed by int fields whose values are
 * positions in that array, so an index only means something together with the array declared just
 * before it. The first part is fixed literals under letter names, and the last part forwards
 * R.styleable entries of the host module under their own names.
 */
package com.meizu.minigame.sdk;

import com.sm.weather.R;

public final class StyleableIds {
    /**
     * This is a one-element array, and STYLEABLE_LOWER_B = 0 is its only valid index.
     */
    public static final int[] STYLEABLE_ARRAY_LOWER_A = {2130903675};

    public static final int STYLEABLE_LOWER_B = 0;

    /**
     * The array has eight entries, but only positions 0, 5, 6 and 7 get index fields
     * (STYLEABLE_LOWER_D to STYLEABLE_LOWER_G). Positions 1 to 4 have no named index.
     */
    public static final int[] STYLEABLE_ARRAY_LOWER_C = {2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671};

    public static final int STYLEABLE_LOWER_D = 0;

    public static final int STYLEABLE_LOWER_E = 5;

    public static final int STYLEABLE_LOWER_F = 6;

    public static final int STYLEABLE_LOWER_G = 7;

    /**
     * Ten ascending entries are matched one-to-one by STYLEABLE_LOWER_I = 0 through
     * STYLEABLE_LOWER_R = 9. Reordering the array would make each index read a different
     * attribute.
     */
    public static final int[] STYLEABLE_ARRAY_LOWER_H = {2130903681, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903697, 2130903698, 2130903699, 2130903700};

    public static final int STYLEABLE_LOWER_I = 0;

    public static final int STYLEABLE_LOWER_J = 1;

    public static final int STYLEABLE_LOWER_K = 2;

    public static final int STYLEABLE_LOWER_L = 3;

    public static final int STYLEABLE_LOWER_M = 4;

    public static final int STYLEABLE_LOWER_N = 5;

    public static final int STYLEABLE_LOWER_O = 6;

    public static final int STYLEABLE_LOWER_P = 7;

    public static final int STYLEABLE_LOWER_Q = 8;

    public static final int STYLEABLE_LOWER_R = 9;

    /**
     * A two-entry array read with STYLEABLE_LOWER_T = 0 and STYLEABLE_LOWER_U = 1.
     */
    public static final int[] STYLEABLE_ARRAY_LOWER_S = {2130903446, 2130903447};

    public static final int STYLEABLE_LOWER_T = 0;

    public static final int STYLEABLE_LOWER_U = 1;

    public static final int[] STYLEABLE_ARRAY_LOWER_V = {2130903677, 2130903678, 2130903679, 2130903680};

    public static final int STYLEABLE_LOWER_W = 0;

    public static final int STYLEABLE_LOWER_X = 1;

    public static final int STYLEABLE_LOWER_Y = 2;

    public static final int STYLEABLE_LOWER_Z = 3;

    /**
     * Six ascending entries, indexed 0 to 5 by STYLEABLE_B through STYLEABLE_G. Values skip
     * 2130903675 between positions 2 and 3.
     */
    public static final int[] STYLEABLE_ARRAY_A = {2130903672, 2130903673, 2130903674, 2130903676, 2130903689, 2130903690};

    public static final int STYLEABLE_B = 0;

    public static final int STYLEABLE_C = 1;

    public static final int STYLEABLE_D = 2;

    public static final int STYLEABLE_E = 3;

    public static final int STYLEABLE_F = 4;

    public static final int STYLEABLE_G = 5;

    /**
     * The array has eighteen entries but only one named index. STYLEABLE_I = 6 selects 2130903765,
     * the seventh element.
     */
    public static final int[] STYLEABLE_ARRAY_H = {2130903745, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776};

    public static final int STYLEABLE_I = 6;

    public static final int[] STYLEABLE_ARRAY_J = {2130903784, 2130903785, 2130903786, 2130903787, 2130903788};

    public static final int STYLEABLE_K = 0;

    public static final int STYLEABLE_L = 1;

    public static final int STYLEABLE_M = 2;

    public static final int STYLEABLE_N = 3;

    public static final int STYLEABLE_O = 4;

    public static final int[] STYLEABLE_ARRAY_P = {2130903840, 2130903841, 2130903842, 2130903843, 2130903844};

    public static final int STYLEABLE_Q = 0;

    public static final int STYLEABLE_R = 1;

    public static final int STYLEABLE_S = 2;

    public static final int STYLEABLE_T = 3;

    public static final int STYLEABLE_U = 4;

    /**
     * Ten entries are indexed 0 to 9 by STYLEABLE_W through STYLEABLE_Z and then
     * STYLEABLE_LOWER_A0 to STYLEABLE_LOWER_F0. The index names switch letter case partway through
     * while the numbering carries on.
     */
    public static final int[] STYLEABLE_ARRAY_V = {2130903231, 2130903878, 2130903879, 2130903880, 2130903881, 2130903882, 2130903883, 2130903914, 2130903995, 2130903996};

    public static final int STYLEABLE_W = 0;

    public static final int STYLEABLE_X = 1;

    public static final int STYLEABLE_Y = 2;

    public static final int STYLEABLE_Z = 3;

    public static final int STYLEABLE_LOWER_A0 = 4;

    public static final int STYLEABLE_LOWER_B0 = 5;

    public static final int STYLEABLE_LOWER_C0 = 6;

    public static final int STYLEABLE_LOWER_D0 = 7;

    public static final int STYLEABLE_LOWER_E0 = 8;

    public static final int STYLEABLE_LOWER_F0 = 9;

    /**
     * Eight entries: the last, 2130903691, breaks the consecutive run from 2130903682 to
     * 2130903688 but still ascends. STYLEABLE_LOWER_O0 = 7 reads it.
     */
    public static final int[] STYLEABLE_ARRAY_LOWER_G0 = {2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903691};

    public static final int STYLEABLE_LOWER_H0 = 0;

    public static final int STYLEABLE_LOWER_I0 = 1;

    public static final int STYLEABLE_LOWER_J0 = 2;

    public static final int STYLEABLE_LOWER_K0 = 3;

    public static final int STYLEABLE_LOWER_L0 = 4;

    public static final int STYLEABLE_LOWER_M0 = 5;

    public static final int STYLEABLE_LOWER_N0 = 6;

    public static final int STYLEABLE_LOWER_O0 = 7;

    public static final int[] STYLEABLE_ARRAY_LOWER_P0 = {2130903915, 2130903916, 2130903917, 2130903918, 2130903919, 2130903920};

    public static final int STYLEABLE_LOWER_Q0 = 0;

    public static final int STYLEABLE_LOWER_R0 = 1;

    public static final int STYLEABLE_LOWER_S0 = 2;

    public static final int STYLEABLE_LOWER_T0 = 3;

    public static final int STYLEABLE_LOWER_U0 = 4;

    public static final int STYLEABLE_LOWER_V0 = 5;

    /**
     * A single attribute, read with STYLEABLE_LOWER_X0 = 0.
     */
    public static final int[] STYLEABLE_ARRAY_LOWER_W0 = {2130903750};

    public static final int STYLEABLE_LOWER_X0 = 0;

    /**
     * The four indexes are STYLEABLE_LOWER_Z0 = 0 and then STYLEABLE_A0 to STYLEABLE_C0 = 1 to 3,
     * so the names switch letter case while the positions stay in order.
     */
    public static final int[] STYLEABLE_ARRAY_LOWER_Y0 = {2130903746, 2130903747, 2130903748, 2130903749};

    public static final int STYLEABLE_LOWER_Z0 = 0;

    public static final int STYLEABLE_A0 = 1;

    public static final int STYLEABLE_B0 = 2;

    public static final int STYLEABLE_C0 = 3;

    /**
     * From here the arrays and indexes come from R.styleable and follow the generated R. The
     * EmptyView_* indexes belong to EmptyView; EmptyViewLink has no index field here.
     */
    public static final int[] EmptyView = R.styleable.EmptyView;

    public static final int[] EmptyViewLink = R.styleable.EmptyViewLink;

    public static final int EmptyView_contentTopMargin = R.styleable.EmptyView_contentTopMargin;

    public static final int EmptyView_description = R.styleable.EmptyView_description;

    public static final int EmptyView_descriptionAppearance = R.styleable.EmptyView_descriptionAppearance;

    public static final int EmptyView_image = R.styleable.EmptyView_image;

    public static final int EmptyView_imageTopMargin = R.styleable.EmptyView_imageTopMargin;

    public static final int EmptyView_item = R.styleable.EmptyView_item;

    public static final int EmptyView_items = R.styleable.EmptyView_items;

    public static final int EmptyView_showItemIcon = R.styleable.EmptyView_showItemIcon;

    public static final int EmptyView_title = R.styleable.EmptyView_title;

    public static final int EmptyView_titleAppearance = R.styleable.EmptyView_titleAppearance;

    /**
     * The GLIDE_IMAGE_VIEW_* indexes go with this array only, and the THEME_* indexes below go
     * with THEME.
     */
    public static final int[] GLIDE_IMAGE_VIEW = R.styleable.GLIDE_IMAGE_VIEW;

    public static final int GLIDE_IMAGE_VIEW_PLACEHOLDER = R.styleable.GLIDE_IMAGE_VIEW_PLACEHOLDER;

    public static final int GLIDE_IMAGE_VIEW_PLACEHOLDER_SIZE = R.styleable.GLIDE_IMAGE_VIEW_PLACEHOLDER_SIZE;

    /**
     * THEME_* holds five indexes into THEME. Whether they cover every element of THEME depends on
     * the generated R.
     */
    public static final int[] THEME = R.styleable.THEME;

    public static final int THEME_NIGHT_ALPHA = R.styleable.THEME_NIGHT_ALPHA;

    public static final int THEME_NIGHT_BACKGROUND = R.styleable.THEME_NIGHT_BACKGROUND;

    public static final int THEME_NIGHT_COLOR_FILTER = R.styleable.THEME_NIGHT_COLOR_FILTER;

    public static final int THEME_NIGHT_LOADING_TEXT_COLOR = R.styleable.THEME_NIGHT_LOADING_TEXT_COLOR;

    public static final int THEME_NIGHT_TEXT_COLOR = R.styleable.THEME_NIGHT_TEXT_COLOR;
}
