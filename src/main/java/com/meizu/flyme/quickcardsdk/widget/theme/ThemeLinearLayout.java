/*
 * Linear layout that switches background and alpha between day and night themes. Day values are
 * the background and alpha present after inflation. Night values come from optional theme
 * attributes, and each is applied only when set. A ThemeTracker obtained in the constructor is
 * attached and detached with the window.
 */
package com.meizu.flyme.quickcardsdk.widget.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.meizu.flyme.quickcardsdk.theme.ThemeMode;
import com.meizu.flyme.quickcardsdk.theme.ThemeTracker;
import com.meizu.minigame.sdk.StyleableIds;

public class ThemeLinearLayout extends LinearLayout implements ThemeAware {

    /**
     * Stays -1 unless the night alpha attribute is given; any negative value disables alpha
     * switching.
     */
    private float nightAlpha = -1;

    private Drawable dayBackground;
    private Drawable nightBackground;
    private float dayAlpha;

    private ThemeTracker hostWatcher;

    public ThemeLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ThemeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        dayBackground = getBackground();
        dayAlpha = getAlpha();
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.THEME);
        nightBackground = ta.getDrawable(StyleableIds.THEME_NIGHT_BACKGROUND);
        nightAlpha = ta.getFloat(StyleableIds.THEME_NIGHT_ALPHA, -1);
        ta.recycle();
        hostWatcher = ThemeTracker.with(this);
    }

    @Override
    public void applyTheme(ThemeMode mode) {
        if (ThemeMode.DAY_MODE.equals(mode)) {
            // Restores the day drawable only when a night drawable exists, since otherwise night
            // mode never changed it.
            if (nightBackground != null) {
                setBackground(dayBackground);
            }
            // Written as a negation so NaN also counts as unset; the early return skips only the
            // alpha step.
            if (!(nightAlpha >= 0)) {
                return;
            }
            setAlpha(dayAlpha);

        } else if (ThemeMode.NIGHT_MODE.equals(mode)) {

            // Reached only for night mode; modes that are neither day nor night fall through and
            // change nothing.
            if (nightBackground != null) {
                setBackground(nightBackground);
            }
            if (!(nightAlpha >= 0)) {
                return;
            }
            setAlpha(nightAlpha);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (hostWatcher != null) {
            hostWatcher.attach(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (hostWatcher != null) {
            hostWatcher.detach();
        }
    }
}
