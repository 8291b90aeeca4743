package com.meizu.play.quickgame.imageload;

public class LoginEvent extends EventHolder {

    public LoginEvent(String action) {
        setAction(action);
    }
}
