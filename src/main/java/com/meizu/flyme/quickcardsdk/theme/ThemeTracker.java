package com.meizu.flyme.quickcardsdk.theme;

import android.view.View;

import com.meizu.flyme.quickcardsdk.view.BaseSaasView;
import com.meizu.flyme.quickcardsdk.widget.theme.ThemeAware;

import java.lang.ref.WeakReference;

/**
 * 让一个主题控件在挂到窗口期间接收 ThemeManager 的模式切换：attach 时登记并套用当前模式，detach 时注销。
 * 卡片（BaseSaasView）挂在窗口上期间算作可见，曝光检查只对可见的卡片上报。
 */
public class ThemeTracker {
    private WeakReference<ThemeAware> target;
    private WeakReference<BaseSaasView> card;

    private ThemeTracker(View view) {
        if (view instanceof ThemeAware) {
            target = new WeakReference<>((ThemeAware) view);
        }
    }

    public static ThemeTracker with(View view) {
        return new ThemeTracker(view);
    }

    public void attach(View view) {
        if (view instanceof BaseSaasView) {
            card = new WeakReference<>((BaseSaasView) view);
            ((BaseSaasView) view).setVisible(true);
        }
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
        BaseSaasView view = card == null ? null : card.get();
        if (view != null) {
            view.setVisible(false);
        }
        ThemeAware aware = target == null ? null : target.get();
        if (aware != null) {
            ThemeManager.getInstance().unregister(aware);
        }
    }
}
