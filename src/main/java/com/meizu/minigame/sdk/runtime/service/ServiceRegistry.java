package com.meizu.minigame.sdk.runtime.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The process-wide table of the runtime's providers (lifecycle, Saas, package, statistics, aaf,
 * menu, "shorucut", ApplicationProvider, AppInfoProvider, package_check), filled at start by the
 * runtime and read by name where a provider is needed.
 */
public class ServiceRegistry {
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    private final Map<String, Object> services = new ConcurrentHashMap<>();

    private ServiceRegistry() {
    }

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public void registerService(String name, Object service) {
        if (name == null || service == null) {
            return;
        }
        services.put(name, service);
    }

    public void register(String name, Object service) {
        registerService(name, service);
    }

    /** The provider registered under the name, or null. */
    public Object getService(String name) {
        return name == null ? null : services.get(name);
    }
}
