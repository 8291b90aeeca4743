package com.meizu.minigame.sdk.saas;

/**
 * 基础SaaS标记接口
 */

public interface SaasMarker {
}
