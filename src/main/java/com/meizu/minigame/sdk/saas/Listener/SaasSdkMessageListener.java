/*
 * Singleton that handles messages from the game process. Code 401 asks the host account listener
 * for user info, and 500 to 503 drive the host game life listener (onCreate, onStart, onLoaded,
 * onStop). Every message, known or not, gets a reply. Listeners are set through the setters and
 * cleared by passing null; when one is missing, the message is only logged and an empty reply
 * still goes back.
 */
package com.meizu.minigame.sdk.saas.Listener;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.meizu.minigame.sdk.common.messenger.MessageListener;
import com.meizu.minigame.sdk.statistics.UsageStatsMessageHandler;
import com.meizu.play.quickgame.utils.Utils;

/**
 * 将游戏进程发来的生命周期和账号消息转给外部监听，并回复结果
 */
public class SaasSdkMessageListener implements MessageListener {
    private static final String TAG = "SaasSdkMessageListener";
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile SaasSdkMessageListener sInstance = null;
    private SaasGameLifeListener mSaasGameLifeListener;
    private SaasAccountListener mSaasAccountListener;

    public SaasSdkMessageListener() {
    }

    public static SaasSdkMessageListener getInstance() {
        if (sInstance == null) {
            synchronized (UsageStatsMessageHandler.class) {
                if (sInstance == null) {
                    sInstance = new SaasSdkMessageListener();
                }
            }
        }

        return sInstance;
    }

    /**
     * Message.obtain(msg) copies the what code and replyTo, so the reply carries the request's
     * code and the game side can match it; the data is then replaced by the reply bundle. A
     * RemoteException, such as when the other process has gone, is only logged.
     */
    private void replyToClient(Message msg, Bundle sendB) {
        Message sendMsg = Message.obtain(msg);
        sendMsg.setData(sendB);
        try {
            msg.replyTo.send(sendMsg);
            Utils.log(TAG, "replyTo game process replyToClient =" + sendMsg);
        } catch (RemoteException e) {
            Utils.logE(TAG, "replyTo game RemoteException e =" + e);
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveMessage(Message msg) {
        Utils.log(TAG, "onReceiveMessage msg.what =" + msg.what);
        Bundle sendB = new Bundle();
        switch (msg.what) {

            case 401:
                if (mSaasAccountListener != null) {
                    // Stored under saas_user_info, the key SaasProviderImpl reads back.
                    sendB.putSerializable("saas_user_info", mSaasAccountListener.onGetUserInfo());
                    Utils.log(TAG, "MSG_ASYNC_ACCOUNT putSerializable saasUserInfo");
                } else {
                    Utils.logE(TAG, "Error mSaasAccountListener is null");
                }
                break;

            case 500:
                if (mSaasGameLifeListener != null) {
                    mSaasGameLifeListener.onCreate();
                }
                break;

            case 502:
                if (mSaasGameLifeListener != null) {
                    mSaasGameLifeListener.onLoaded();
                }
                break;

            case 501:
                if (mSaasGameLifeListener != null) {
                    mSaasGameLifeListener.onStart();
                }
                break;

            case 503:
                if (mSaasGameLifeListener != null) {
                    mSaasGameLifeListener.onStop();
                }
                break;

            default:
                break;

        }
        // Sent after the switch so the sender always gets an answer, even for codes treated as
        // no-ops.
        replyToClient(msg, sendB);

    }


    public void setGameLifeSdkListener(SaasGameLifeListener saasGameLifeListener) {
        Utils.log(TAG, "setGameLifeSdkListener saasGameLifeListener =" + saasGameLifeListener);
        mSaasGameLifeListener = saasGameLifeListener;
    }

    public void setSaasAccountListener(SaasAccountListener saasAccountListener) {
        Utils.log(TAG, " SaasAccountListener =" + saasAccountListener);
        mSaasAccountListener = saasAccountListener;
    }

}
