/*
 * A static, thread-safe table maps names to distribution providers, shared across the process.
 */
package com.meizu.minigame.sdk.distribution.support;

import com.meizu.minigame.sdk.platform.distribution.DistributionProvider;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 所有{@link DistributionProvider}提供者注册中心
 */
public class ProviderRegistry {

    private static ConcurrentMap<String, DistributionProvider> providers = new ConcurrentHashMap<String, DistributionProvider>();

    static {
        new ConcurrentHashMap<>();
    }

    /**
     * 注册Provider对象到注册中心的集合中。
     */
    public static void register(String providerName, DistributionProvider provider) {
        // A second registration under the same name replaces the earlier provider;
        // ConcurrentHashMap rejects null names and providers with NullPointerException.
        providers.put(providerName, provider);
    }
}
