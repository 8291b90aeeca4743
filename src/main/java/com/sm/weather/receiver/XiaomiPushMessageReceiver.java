/*
 * Handles push SDK callbacks. Successful results of register, alias, account, topic and
 * accept-time commands are kept in instance fields. A successful registration stores the returned
 * id on the current user through setchangshangtoken, with setchangshangtype(2), and saves it.
 * Tapping a notification opens WelcomeActivity in a new task with the message content and id,
 * while arrived and pass-through messages are only logged. onCommandResult and
 * onReceiveRegisterResult handle "register" the same way.
 */
package com.sm.weather.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.UserBean;
import com.sm.weather.ui.activity.WelcomeActivity;
import com.sm.weather.util.LogUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 小米推送监听器
 */
public class XiaomiPushMessageReceiver extends PushMessageReceiver {
    public static final String TAG = "XiaomiPushMessageReceiver";

    /**
     * These fields hold the first argument of the last successful command of each kind. As
     * instance fields, they last only as long as this receiver object.
     */
    private String mRegId;
    private String mStartTime;
    private String mEndTime;
    private String mAlias;
    private String mAccount;
    private String mTopic;
    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        // hh is a 12-hour field with no AM/PM marker, so 15:04:05 formats as 03:04:05.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }
    public String arrayToString(String[] array) {
        // Starts with a space and adds one after every element, so {"a", "b"} becomes " a b ".
        String result = " ";
        int len = array.length;
        for (int i = 0; i < len; i++) {
            result += array[i] + " ";
        }

        return result;
    }

    /**
     * 命令执行的结果
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogUtil.logWarning(TAG, "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first two command arguments, each null when the list is missing or too short.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 is treated as success. On failure, only a log line is written and
            // the user is not changed.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                //保存设备token,types
                UserBean user = BaseApplication.getCurrentUser();
                user.setchangshangtoken(mRegId);
                user.setchangshangtype(2);
                BaseApplication.saveUserSafely(user);

                LogUtil.logWarning(TAG, "register success,regid=" + mRegId);
            } else {
                LogUtil.logWarning(TAG, "register failed");
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // accept-time is the only command that uses two arguments, kept as the start and end
            // values.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        } else {
            message.getReason();
        }
    }

    /**
     * 通知消息到达
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtil.logWarning(TAG, "onNotificationMessageArrived is called. " + message.toString());

    }

    /**
     * 用户点击了通知，打开启动页
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogUtil.logWarning(TAG, "onNotificationMessageClicked is called. " + message.toString());

        Intent intent = new Intent(context, WelcomeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context such
        // as this receiver.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // The notification extras and message id are passed on for WelcomeActivity to read.
        intent.putExtra("notificationExtras", message.getContent());
        intent.putExtra("messageId", message.getMessageId());
        context.startActivity(intent);
    }

    /**
     * 收到透传消息
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LogUtil.logWarning(TAG, "onReceivePassThroughMessage is called. " + message.toString());

    }

    /**
     * 注册结果
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        LogUtil.logWarning(TAG, "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // Same success path as the register branch in onCommandResult, so whichever callback
            // arrives, the id is stored on the user.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;

                //保存设备token
                UserBean user = BaseApplication.getCurrentUser();
                user.setchangshangtoken(mRegId);
                user.setchangshangtype(2);
                BaseApplication.saveUserSafely(user);

                LogUtil.logWarning(TAG, "register success,regid=" + mRegId);
            } else {
                LogUtil.logWarning(TAG, "register failed");
            }
        } else {
            message.getReason();
        }
    }

    /**
     * 缺少所需权限时回调
     */
    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
        // Logs the missing permissions joined by arrayToString after the base class handles the
        // callback.
        LogUtil.logDebug(TAG, "onRequirePermissions is called. need permission" + arrayToString(permissions));
    }
}
