/*
 * Receives the user info from SaasProviderImpl; it can be null.
 */
package com.meizu.minigame.sdk.saas;

import com.meizu.play.quickgame.bean.SaasUserInfo;

public interface UserInfoCallback {

    void onGetUserInfo(SaasUserInfo userInfo);
}
