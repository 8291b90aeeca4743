package com.meizu.minigame.sdk.runtime;

/**
 * The game screen as the menu sees it: it may take a menu click itself.
 */
public interface GameActivityHost {
    /** True when the host handled the click. */
    boolean onMenuClicked(String menuId, String sourceJson);
}
