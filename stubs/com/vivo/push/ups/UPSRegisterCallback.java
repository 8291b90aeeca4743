// Stand-in for the vivo push SDK's register callback, com.vivo.push.ups.UPSRegisterCallback (not served by a registry).
package com.vivo.push.ups;

public interface UPSRegisterCallback {
    void onResult(TokenResult tokenResult);
}
