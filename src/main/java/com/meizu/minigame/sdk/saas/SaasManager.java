package com.meizu.minigame.sdk.saas;

import com.meizu.minigame.sdk.saas.Listener.GameEngineDownloaderListener;
import com.meizu.minigame.sdk.saas.Listener.SaasAccountListener;
import com.meizu.minigame.sdk.saas.Listener.SaasGameLifeListener;
import com.meizu.play.quickgame.bean.SaasUserInfo;

/**
 * What the host app can do with the mini-game SDK once it is set up.
 */
public interface SaasManager {
    void downloadGameEnginePlug(GameEngineDownloaderListener gameEnginePlugListener);

    void destroy();

    void setGameLifeCircleListener(SaasGameLifeListener gameLifeSdkListener);

    void setSaasAccountManager(SaasAccountListener saasAccountManager);

    SaasUserInfo syncAccount(String saasUserId);

    SaasUserInfo syncAccount(String saasUserId, String nickName, String icon);
}
