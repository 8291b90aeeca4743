package com.meizu.flyme.quickcardsdk.theme;

/**
 * 日间 / 夜间模式
 */
public enum ThemeMode {
    DAY_MODE,
    NIGHT_MODE
}
