package com.meizu.play.quickgame.bean;

import androidx.annotation.Keep;

/**
 * Error answer to the game, written as {"code":..,"msg":..}.
 */
@Keep
public class ErrorInfo {
    private int code;
    private String msg;

    public ErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
