/*
 * Completes the first QQ stage: it reads access_token, openid and expires_in from the SDK reply,
 * stores them on the activity and its Tencent instance, then requests the profile.
 */
package com.sm.weather.ui.activity;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginCallback extends LoginActivity.LoginCallback {
    final LoginActivity outer;

    QqLoginCallback(LoginActivity outer) {
        // An inner superclass needs an enclosing instance, which this qualified super call
        // supplies.
        outer.super();
        this.outer = outer;
    }

    @Override
    protected void onAuthResult(JSONObject json) {
        try {
            // 设置登录的openId及超时时间
            outer.accessToken = json.getString("access_token");
            outer.openId = json.getString("openid");
            String expires_in = json.getString("expires_in");
            // 初始化授权数据
            outer.tencent.setOpenId(outer.openId);
            outer.tencent.setAccessToken(outer.accessToken, expires_in);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        outer.fetchQqUserInfo();
    }
}
