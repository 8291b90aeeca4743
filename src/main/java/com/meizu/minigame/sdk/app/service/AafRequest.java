/*
 * Request object handed to AafManager.queueRequest; it declares no fields.
 */
package com.meizu.minigame.sdk.app.service;

public class AafRequest {
    public AafRequest() {}
    public AafRequest(int code, String pkg, Exception e) {}
}
