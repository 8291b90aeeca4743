// Stand-in for the QQ open SDK's answer listener, com.tencent.tauth.IUiListener (not served by a registry).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
