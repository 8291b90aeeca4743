// Stand-in for the iFlytek speech SDK's set-up listener, com.iflytek.cloud.InitListener (not served by a registry).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
