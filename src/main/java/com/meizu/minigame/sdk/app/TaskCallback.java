/*
 * Callback with one method that takes no argument and returns nothing.
 */
package com.meizu.minigame.sdk.app;

public interface TaskCallback {
    void run();
}
