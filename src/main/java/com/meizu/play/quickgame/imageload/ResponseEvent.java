package com.meizu.play.quickgame.imageload;

/**
 * The host's answer to a request the activity sent (for example "action_get_user_info").
 */
public class ResponseEvent<T> {
    private final String action;
    private final T data;

    public ResponseEvent(String action, T data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResponseEvent{action=" + action + ", data=" + data + "}";
    }
}
