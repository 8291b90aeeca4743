// Stand-in for the Meizu push SDK's status message, com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus
// (not served by a registry). The push stand-in never sends this status; the type is here for the receiver's method.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
    private final String code;
    private final String message;

    public UnRegisterStatus(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "UnRegisterStatus{code='" + code + "', message='" + message + "'}";
    }
}
