/*
 * Holds a list-shaped server response: a numeric code, an untyped extra payload and a list of
 * DataSupportBase items, filled through setters and read through getters. toString builds its log
 * text through LogHelper.
 */
package com.meizu.play.quickgame.net.entity;

import app.common.util.log.LogHelper;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class HttpListResult<T extends DataSupportBase> implements Serializable {
    private int code;
    private Object extra;
    /**
     * The list lives in the field value, but its accessors are getData and setData.
     */
    private List<T> value;

    public int getCode() {
        return code;
    }

    public List<T> getData() {
        return value;
    }

    public Object getExtra() {
        return extra;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<T> value) {
        this.value = value;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return LogHelper.newBuilder("HttpListResult{code=").append(code).append(", extra=").append(extra)
                .append(", value=").append(value).append('}').toString();
    }
}
