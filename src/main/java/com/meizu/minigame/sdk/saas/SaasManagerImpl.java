/*
 * Default SaasManager. It starts engine plugin downloads, routes host listeners into the shared
 * SaasSdkMessageListener, and hands account data to a SaasAccountHolder built with the same
 * context. The listener setters and destroy all act on that one singleton, so destroy clears
 * whatever any caller registered.
 */
package com.meizu.minigame.sdk.saas;

import android.content.Context;

import com.meizu.minigame.sdk.saas.Listener.GameEngineDownloaderListener;
import com.meizu.minigame.sdk.saas.Listener.SaasAccountListener;
import com.meizu.minigame.sdk.saas.Listener.SaasGameLifeListener;
import com.meizu.minigame.sdk.saas.Listener.SaasSdkMessageListener;
import com.meizu.play.quickgame.bean.SaasUserInfo;
import com.meizu.play.quickgame.utils.Utils;

public class SaasManagerImpl implements SaasManager {
    private final Context context;
    /**
     * Receives every user info object built by syncAccount.
     */
    private SaasAccountHolder accountSync;

    public SaasManagerImpl(Context context) {
        this.context = context;
        this.accountSync = new SaasAccountHolder(context);
    }

    @Override
    public void downloadGameEnginePlug(GameEngineDownloaderListener gameEnginePlugListener) {
        // A fresh downloader per call, so overlapping downloads keep their own listener and
        // version state.
        new GameEngineSoDownloader(context).download(gameEnginePlugListener);
    }

    @Override
    public void destroy() {
        Utils.log("SaasManagerImpl", "destroy");
        // After this, life and account messages are only logged and answered with an empty reply.
        SaasSdkMessageListener.getInstance().setGameLifeSdkListener(null);
        SaasSdkMessageListener.getInstance().setSaasAccountListener(null);
    }

    @Override
    public void setGameLifeCircleListener(SaasGameLifeListener gameLifeSdkListener) {
        Utils.log("SaasManagerImpl", "setGameLifeCircleListener");
        SaasSdkMessageListener.getInstance().setGameLifeSdkListener(gameLifeSdkListener);
    }

    @Override
    public void setSaasAccountManager(SaasAccountListener saasAccountManager) {
        Utils.log("SaasManagerImpl", "setSaasAccountManager");
        SaasSdkMessageListener.getInstance().setSaasAccountListener(saasAccountManager);
    }

    @Override
    public SaasUserInfo syncAccount(String saasUserId) {
        // Only the ID is set here; nickname and icon stay as the SaasUserInfo constructor leaves
        // them. The object passed to the holder is the one returned.
        SaasUserInfo saasUserInfo = new SaasUserInfo();
        saasUserInfo.setUserId(saasUserId);
        accountSync.setUserInfo(saasUserInfo);
        Utils.log("SaasManagerImpl", "syncAccount userId =" + saasUserId);
        return saasUserInfo;
    }

    @Override
    public SaasUserInfo syncAccount(String saasUserId, String nickName, String icon) {
        SaasUserInfo saasUserInfo = new SaasUserInfo();
        saasUserInfo.setUserId(saasUserId);
        saasUserInfo.setNickname(nickName);
        saasUserInfo.setIcon(icon);
        accountSync.setUserInfo(saasUserInfo);
        Utils.log("SaasManagerImpl", "syncAccount saasUserInfo =" + saasUserInfo);
        return saasUserInfo;
    }
}
