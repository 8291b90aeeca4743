package com.meizu.play.quickgame.imageload;

public class AuthorizeEvent extends EventHolder {
    private String scope;

    public AuthorizeEvent(String scope) {
        this.scope = scope;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    @Override
    public String toString() {
        return "AuthorizeEvent{" + "action=" + getAction() + ", scope=" + scope + "}";
    }
}
