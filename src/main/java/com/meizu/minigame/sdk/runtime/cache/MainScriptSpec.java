package com.meizu.minigame.sdk.runtime.cache;

/**
 * Tells a package's main script by its path (registered as "package_check").
 */
public interface MainScriptSpec {
    boolean isMainScript(String path);
}
