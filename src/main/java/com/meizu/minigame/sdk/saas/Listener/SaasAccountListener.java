package com.meizu.minigame.sdk.saas.Listener;

import com.meizu.play.quickgame.bean.SaasUserInfo;

/**
 * The host's account, asked for when a game wants the user's info.
 */
public interface SaasAccountListener {
    SaasUserInfo onGetUserInfo();
}
