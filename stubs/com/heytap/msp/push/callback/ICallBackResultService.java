// Stand-in for the Heytap (OPPO) push SDK's callback, com.heytap.msp.push.callback.ICallBackResultService
// (not served by a registry).
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onSetPushTime(int code, String result);
}
