package com.meizu.flyme.quickcardsdk.theme;

import com.meizu.flyme.quickcardsdk.widget.theme.ThemeAware;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 当前的日间/夜间模式。切换模式时通知所有已挂到窗口上的主题控件（由 ThemeTracker 登记）。
 */
public class ThemeManager {
    private static volatile ThemeManager instance;
    private volatile ThemeMode themeMode = ThemeMode.DAY_MODE;
    private final Set<ThemeAware> views = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<ThemeAware, Boolean>()));

    public static ThemeManager getInstance() {
        if (instance == null) {
            synchronized (ThemeManager.class) {
                if (instance == null) {
                    instance = new ThemeManager();
                }
            }
        }
        return instance;
    }

    public ThemeMode getThemeMode() {
        return themeMode;
    }

    public void setThemeMode(ThemeMode mode) {
        if (mode == null || mode == themeMode) {
            return;
        }
        themeMode = mode;
        ThemeAware[] targets;
        synchronized (views) {
            targets = views.toArray(new ThemeAware[0]);
        }
        for (ThemeAware view : targets) {
            view.applyTheme(mode);
        }
    }

    void register(ThemeAware view) {
        if (view != null) {
            views.add(view);
        }
    }

    void unregister(ThemeAware view) {
        if (view != null) {
            views.remove(view);
        }
    }
}
