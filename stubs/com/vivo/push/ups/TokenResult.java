// Stand-in for the vivo push SDK's token answer, com.vivo.push.ups.TokenResult (not served by a registry).
package com.vivo.push.ups;

public class TokenResult {
    private final int returnCode;
    private final String token;

    public TokenResult(int returnCode, String token) {
        this.returnCode = returnCode;
        this.token = token;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getToken() {
        return token;
    }
}
