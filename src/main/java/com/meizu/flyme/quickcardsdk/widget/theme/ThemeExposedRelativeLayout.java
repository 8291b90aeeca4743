/*
 * Exposed relative layout that swaps its background between a day and a night drawable. The day
 * drawable is whatever background exists after the superclass constructor runs, and the night
 * drawable is an optional theme attribute. A ThemeTracker made for this view is attached on window
 * attach and detached on window detach. applyTheme changes nothing for a mode that is neither day
 * nor night.
 */
package com.meizu.flyme.quickcardsdk.widget.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.meizu.flyme.quickcardsdk.theme.ThemeMode;
import com.meizu.flyme.quickcardsdk.theme.ThemeTracker;
import com.meizu.flyme.quickcardsdk.widget.expose.ExposedRelativeSaasLayout;
import com.meizu.minigame.sdk.StyleableIds;

public class ThemeExposedRelativeLayout extends ExposedRelativeSaasLayout implements ThemeAware {

    private Drawable dayBackground;
    private Drawable nightBackground;

    private ThemeTracker hostWatcher;

    public ThemeExposedRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeExposedRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ThemeExposedRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Must follow super, which applies the XML background; null when the layout sets none.
        dayBackground = getBackground();
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.THEME);
        nightBackground = ta.getDrawable(StyleableIds.THEME_NIGHT_BACKGROUND);
        ta.recycle();
        hostWatcher = ThemeTracker.with(this);
    }

    @Override
    public void applyTheme(ThemeMode mode) {
        if (ThemeMode.DAY_MODE.equals(mode)) {
            // Day mode always restores the captured drawable, even a null one, which clears the
            // background.
            setBackground(dayBackground);

        } else if (ThemeMode.NIGHT_MODE.equals(mode)) {
            if (nightBackground == null) return;
            setBackground(nightBackground);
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
