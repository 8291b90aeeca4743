/*
 * Holds string resource ids as int constants: two fixed literals first, then aliases of the host
 * module's R.string entries under the same names. No method reads or combines them, and each one
 * is used by name wherever a string resource id is expected.
 */
package com.meizu.minigame.sdk;

import com.sm.weather.R;

public final class StringIds {
    /**
     * A literal keeps its number when the resource table is regenerated, whereas the R.string
     * aliases below take on the new values. STRING_APP_NAME and appName are separate fields, one
     * literal and one from R.
     */
    public static final int STRING_APP_NAME = 2131558518;

    /**
     * STRING_TITLE is 50 above STRING_APP_NAME (2131558568 against 2131558518). Like that field,
     * it is a fixed number with no tie to R.
     */
    public static final int STRING_TITLE = 2131558568;

    /**
     * Every alias from here on keeps its R.string name exactly, uppercase or lowercase. The Java
     * name and the resource name can therefore be searched as one.
     */
    public static final int ADDICTED_DIALOG_CONFIRM = R.string.ADDICTED_DIALOG_CONFIRM;
    public static final int ADDICTED_DIALOG_TITLE = R.string.ADDICTED_DIALOG_TITLE;
    public static final int GAME_OFF_SHELF = R.string.GAME_OFF_SHELF;
    public static final int LOAD_GAME_FAIL = R.string.LOAD_GAME_FAIL;
    public static final int ad_id_empty = R.string.ad_id_empty;
    public static final int ad_load_failed = R.string.ad_load_failed;
    public static final int ad_unavailable = R.string.ad_unavailable;
    public static final int appName = R.string.appName;
    /**
     * cancel and confirm, and dialogCancel and dialogConfirm, forward four distinct R.string
     * entries. Swapping one pair for the other changes which text is shown.
     */
    public static final int cancel = R.string.cancel;
    public static final int cardHiddenTip = R.string.cardHiddenTip;
    public static final int cardLoadingTip = R.string.cardLoadingTip;
    public static final int cardNoDataTip = R.string.cardNoDataTip;
    public static final int clearCacheDialogMessage = R.string.clearCacheDialogMessage;
    public static final int clearCacheDialogTitle = R.string.clearCacheDialogTitle;
    public static final int clearDataDialogMessage = R.string.clearDataDialogMessage;
    public static final int clearDataDialogTitle = R.string.clearDataDialogTitle;
    public static final int clear_message = R.string.clear_message;
    public static final int clear_title = R.string.clear_title;
    public static final int confirm = R.string.confirm;
    public static final int defaultUserName = R.string.defaultUserName;
    public static final int default_button_name = R.string.default_button_name;
    public static final int dialogCancel = R.string.dialogCancel;
    public static final int dialogConfirm = R.string.dialogConfirm;
    /**
     * There are three exit-shortcut message resources, each its own R.string entry. The caller
     * chooses which one to show.
     */
    public static final int exitShortcutMessage = R.string.exitShortcutMessage;
    public static final int exitShortcutMessageAlternate = R.string.exitShortcutMessageAlternate;
    public static final int exitShortcutMessageGameOnly = R.string.exitShortcutMessageGameOnly;
    public static final int favouriteAdded = R.string.favouriteAdded;
    public static final int favouriteRemoved = R.string.favouriteRemoved;
    public static final int loadErrorHint = R.string.loadErrorHint;
    public static final int loadErrorTip = R.string.loadErrorTip;
    public static final int loadingText = R.string.loadingText;
    public static final int manageSpace = R.string.manageSpace;
    public static final int menuDragTips = R.string.menuDragTips;
    public static final int menuFavourite = R.string.menuFavourite;
    public static final int menuUnfavourite = R.string.menuUnfavourite;
    public static final int mgc_sdk_error = R.string.mgc_sdk_error;
    public static final int mgc_sdk_i_known = R.string.mgc_sdk_i_known;
    public static final int networkErrorHint = R.string.networkErrorHint;
    public static final int permissionLocation = R.string.permissionLocation;
    public static final int permissionUserInfo = R.string.permissionUserInfo;
    public static final int permission_allow = R.string.permission_allow;
    public static final int permission_deny = R.string.permission_deny;
    /**
     * playCountSuffix and play_count_suffix are two separate resources, not one resource under two
     * spellings.
     */
    public static final int playCountSuffix = R.string.playCountSuffix;
    public static final int playTimeFormat = R.string.playTimeFormat;
    public static final int play_count_suffix = R.string.play_count_suffix;
    public static final int search_empty_tip = R.string.search_empty_tip;
    /**
     * The shortcut* fields are six distinct R.string entries. Keep each paired with the resource
     * it forwards.
     */
    public static final int shortcutAdd = R.string.shortcutAdd;
    public static final int shortcutAdded = R.string.shortcutAdded;
    public static final int shortcutCancelButton = R.string.shortcutCancelButton;
    public static final int shortcutConfirmButton = R.string.shortcutConfirmButton;
    public static final int shortcutDialogTitle = R.string.shortcutDialogTitle;
    public static final int shortcutNoRemindCheckbox = R.string.shortcutNoRemindCheckbox;
    public static final int titleRightText = R.string.titleRightText;
    public static final int waiting_text = R.string.waiting_text;
}
