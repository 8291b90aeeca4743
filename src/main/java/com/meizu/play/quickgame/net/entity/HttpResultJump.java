/*
 * Holds a server response whose payload is a single boolean, next to an int code and a message.
 * toString quotes code and message in single quotes, passing the message, its closing quote and
 * the next label through LogHelper.append.
 */
package com.meizu.play.quickgame.net.entity;

import app.common.util.log.LogHelper;

import java.io.Serializable;

public class HttpResultJump implements Serializable {
    private int code;
    private String message;
    /**
     * Reads as false until setValue is called, like any boolean field.
     */
    private boolean value;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isValue() {
        return value;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return LogHelper.append(LogHelper.newBuilder("HttpResultJump{code='").append(code).append('\'')
                .append(", message='"), message, '\'', ", value=").append(value).append('}').toString();
    }
}
