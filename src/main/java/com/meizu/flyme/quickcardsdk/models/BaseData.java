package com.meizu.flyme.quickcardsdk.models;

/**
 * 服务端通用返回结构 {code, message, redirect, value}
 */
public class BaseData<T> {
    private int code;
    private String message;
    private String redirect;
    private T value;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRedirect() {
        return redirect;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
