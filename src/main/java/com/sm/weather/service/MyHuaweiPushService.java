/*
 * Receives Huawei push callbacks: incoming messages, send results and send errors are only written
 * to the verbose log, while a new push token is stored on the current user and saved through the
 * application. Each callback first runs the superclass handler and then does its own work.
 */
package com.sm.weather.service;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.UserBean;
import com.sm.weather.util.LogUtil;

public class MyHuaweiPushService extends HmsMessageService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        LogUtil.logVerbose("MyHuaweiPushService", "onMessageReceived:" + remoteMessage.toString());
        // Check if the message contains a data payload.
        if (remoteMessage.getData().length() > 0) {
            LogUtil.logVerbose("MyHuaweiPushService", "Message data payload: " + remoteMessage.getData());
        }

        // Check if the message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            LogUtil.logVerbose("MyHuaweiPushService","Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
        LogUtil.logVerbose("MyHuaweiPushService","onMessageSent=" + s);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Only the event is logged, not the token value itself.
        LogUtil.logVerbose("MyHuaweiPushService","token received");

        // The user is read, given both the token and type 1, and then saved in one call, so the
        // saved record carries both fields together.
        UserBean myInfo = BaseApplication.getCurrentUser();
        myInfo.setchangshangtoken(token);
        myInfo.setchangshangtype(1);
        BaseApplication.saveUserSafely(myInfo);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
        LogUtil.logVerbose("MyHuaweiPushService","onSendError=" + s);
    }
}
