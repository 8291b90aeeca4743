package com.meizu.minigame.sdk.saas.Listener;

/**
 * 菜单监听
 */

public interface SaasMenuClickListener {

    /**
     * 点击回退到首页
     */
    void clickMenuHome();
}
