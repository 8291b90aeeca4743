/*
 * Base of a handler chain: a subclass handles the request or forwards it to next, and a null next
 * ends the chain.
 */
package com.meizu.minigame.sdk.recommend.handler;

public abstract class RequestHandler {

    // 下一个处理者
    private RequestHandler next;

    public RequestHandler getNext() {
        return next;
    }

    public void setNext(RequestHandler next) {
        this.next = next;
    }

    public abstract boolean handleRequest(HandleResult result);
}
