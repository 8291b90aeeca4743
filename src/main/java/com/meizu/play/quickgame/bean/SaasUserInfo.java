package com.meizu.play.quickgame.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The host's user, as the host hands it to the game screen.
 */
@Keep
public class SaasUserInfo implements Serializable {
    private String userId;
    private String nickname;
    private String icon;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "SaasUserInfo{userId=" + userId + ", nickname=" + nickname + ", icon=" + icon + "}";
    }
}
