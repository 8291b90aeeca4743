// Stand-in for the Meizu push SDK's status message, com.meizu.cloud.pushsdk.platform.message.SubAliasStatus
// (not served by a registry). The push stand-in never sends this status; the type is here for the receiver's method.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
    private final String code;
    private final String message;

    public SubAliasStatus(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "SubAliasStatus{code='" + code + "', message='" + message + "'}";
    }
}
