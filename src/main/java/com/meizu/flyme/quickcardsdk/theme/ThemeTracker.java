package com.meizu.flyme.quickcardsdk.theme;

import android.view.View;

import com.meizu.flyme.quickcardsdk.widget.theme.ThemeAware;

import java.lang.ref.WeakReference;

/**
 * 让一个主题控件在挂到窗口期间接收 ThemeManager 的模式切换：attach 时登记并套用当前模式，detach 时注销。
 */
public class ThemeTracker {
    private WeakReference<ThemeAware> target;

    private ThemeTracker(View view) {
        if (view instanceof ThemeAware) {
            target = new WeakReference<>((ThemeAware) view);
        }
    }

    public static ThemeTracker with(View view) {
        return new ThemeTracker(view);
    }

    public void attach(View view) {
        if (view instanceof ThemeAware) {
            target = new WeakReference<>((ThemeAware) view);
        }
        ThemeAware aware = target == null ? null : target.get();
        if (aware != null) {
            ThemeManager.getInstance().register(aware);
            if (ThemeManager.getInstance().getThemeMode() == ThemeMode.NIGHT_MODE) {
                aware.applyTheme(ThemeMode.NIGHT_MODE);
            }
        }
    }

    public void detach() {
        ThemeAware aware = target == null ? null : target.get();
        if (aware != null) {
            ThemeManager.getInstance().unregister(aware);
        }
    }
}
