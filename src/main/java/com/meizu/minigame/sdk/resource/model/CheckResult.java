package com.meizu.minigame.sdk.resource.model;

/**
 * The result of checking an installed package.
 */
public class CheckResult {
    private final boolean valid;

    public CheckResult(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }
}
