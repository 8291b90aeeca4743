package com.meizu.minigame.sdk.open.bean;

/**
 * One game's info as the provider's getQuickAppsInfo call hands it out (as JSON).
 */
public class AppInfoWrapper {
    private String name;
    private String iconPath;
    private boolean isGame;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public boolean isGame() {
        return isGame;
    }

    public void setGame(boolean game) {
        isGame = game;
    }
}
