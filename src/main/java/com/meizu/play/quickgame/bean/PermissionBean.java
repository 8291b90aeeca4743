package com.meizu.play.quickgame.bean;

import androidx.annotation.Keep;

/**
 * A permission scope the game asked for and whether the user allowed it.
 */
@Keep
public class PermissionBean {
    private String scope;
    private boolean allowed;

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    @Override
    public String toString() {
        return "PermissionBean{scope=" + scope + ", allowed=" + allowed + "}";
    }
}
