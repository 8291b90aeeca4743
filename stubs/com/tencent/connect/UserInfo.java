// Stand-in for the QQ open SDK's profile request, com.tencent.connect.UserInfo (not served by a registry).
// The profile comes from the QQ service:
// it answers the listener with an error, unless a test has set the profile with setUserInfoResponse and the session
// is valid, in which case that profile comes back through onComplete.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private static volatile Object userInfoResponse;

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /** For a test: the profile the QQ service would send (a JSONObject), or null. */
    public static void setUserInfoResponse(Object response) {
        userInfoResponse = response;
    }

    public void getUserInfo(final IUiListener listener) {
        final Object response = userInfoResponse;
        final boolean valid = token != null && token.isSessionValid();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!valid) {
                    listener.onError(new UiError(-1, "not logged in", null));
                } else if (response == null) {
                    listener.onError(new UiError(-2, "QQ service not available", null));
                } else {
                    listener.onComplete(response);
                }
            }
        });
    }
}
