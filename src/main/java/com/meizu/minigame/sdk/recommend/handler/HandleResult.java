/*
 * Flag that ShortcutHandler sets to true once its exit dialog has been shown.
 */
package com.meizu.minigame.sdk.recommend.handler;

/**
 * 返回结果
 */
public class HandleResult {
    public boolean handled;
}
