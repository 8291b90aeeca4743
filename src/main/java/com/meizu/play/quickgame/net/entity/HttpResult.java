/*
 * Holds a single-item server response: a numeric code, a message string and one DataSupportBase
 * payload, set and read through plain accessors, with toString building log text through
 * LogHelper.
 */
package com.meizu.play.quickgame.net.entity;

import app.common.util.log.LogHelper;

import java.io.Serializable;

public class HttpResult<T extends DataSupportBase> implements Serializable {
    private int code;
    private String message;
    /**
     * Stored as value, yet read and written through getData and setData.
     */
    private T value;

    public int getCode() {
        return code;
    }

    public T getData() {
        return value;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T value) {
        this.value = value;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return LogHelper.newBuilder("HttpResult{code=").append(code).append("message=").append(message)
                .append(", value=").append(value).append('}').toString();
    }
}
