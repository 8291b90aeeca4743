package com.meizu.minigame.sdk.runtime;

import android.content.Context;
import android.view.View;

/**
 * The game menu service (registered as "menu").
 */
public interface ServiceProvider {
    View createMenuView(Context context, String packageName, Object configBean);

    void setMenuClickListener(GameActivityHost listener);

    void trackMenuExposure(String packageName);

    void loadMenuConfig(String packageName, int sceneIndex, ServiceCallback callback);
}
