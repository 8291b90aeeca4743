/*
 * Over-scroll layout whose background follows the theme. The background present after the
 * superclass constructor is the day drawable, and an optional night drawable comes from the theme
 * attributes. A ThemeTracker created for this view is attached in onAttachedToWindow and detached
 * in onDetachedFromWindow, and applyTheme picks the drawable for a given mode.
 */
package com.meizu.flyme.quickcardsdk.widget.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.meizu.flyme.quickcardsdk.theme.ThemeTracker;
import com.meizu.flyme.quickcardsdk.theme.ThemeMode;
import com.meizu.flyme.quickcardsdk.widget.OverScrollLayout;
import com.meizu.minigame.sdk.StyleableIds;

public class ThemeOverScrollLayout extends OverScrollLayout implements ThemeAware {

    private Drawable dayBackground;
    private Drawable nightBackground;

    private ThemeTracker themeBinder;

    public ThemeOverScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeOverScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dayBackground = getBackground();
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.THEME);
        nightBackground = ta.getDrawable(StyleableIds.THEME_NIGHT_BACKGROUND);
        ta.recycle();
        themeBinder = ThemeTracker.with(this);
    }

    @Override
    public void applyTheme(ThemeMode mode) {
        if (ThemeMode.DAY_MODE.equals(mode)) {
            // Day mode sets the stored drawable unconditionally, so a background set in code after
            // construction is replaced.
            setBackground(dayBackground);

        } else if (ThemeMode.NIGHT_MODE.equals(mode)) {
            // A missing night drawable leaves the current background; unknown modes change
            // nothing.
            if (nightBackground == null) return;
            setBackground(nightBackground);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (themeBinder != null) {
            themeBinder.attach(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (themeBinder != null) {
            themeBinder.detach();
        }
    }
}
