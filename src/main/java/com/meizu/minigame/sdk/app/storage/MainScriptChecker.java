/*
 * Identifies a mini app's main script by its path.
 */
package com.meizu.minigame.sdk.app.storage;

import com.meizu.minigame.sdk.runtime.cache.MainScriptSpec;

public class MainScriptChecker implements MainScriptSpec {
    @Override
    public boolean isMainScript(String path) {
        // Exact, case-sensitive match with the constant first, so a null path returns false and
        // "./app.js" does not match.
        return "app.js".equals(path);
    }
}
