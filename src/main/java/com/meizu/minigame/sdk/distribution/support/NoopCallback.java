package com.meizu.minigame.sdk.distribution.support;

import com.meizu.minigame.sdk.runtime.cache.AppCacheEntry;

/**
 * Implements AppCacheEntry.Callback2 without declaring or overriding any method.
 */
public class NoopCallback implements AppCacheEntry.Callback2 {
}
