// Stand-in for the Meizu push SDK's register answer, com.meizu.cloud.pushsdk.platform.message.RegisterStatus
// (not served by a registry).
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    private final String code;
    private final String message;
    private final String pushId;

    public RegisterStatus(String code, String message, String pushId) {
        this.code = code;
        this.message = message;
        this.pushId = pushId;
    }

    public String getCode() {
        return code;
    }

    public String getPushId() {
        return pushId;
    }

    @Override
    public String toString() {
        return "RegisterStatus{code='" + code + "', message='" + message + "', pushId='" + pushId + "'}";
    }
}
