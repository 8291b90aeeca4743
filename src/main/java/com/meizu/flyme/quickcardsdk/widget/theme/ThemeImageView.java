/*
 * Image view that changes alpha, background and a colour filter between day and night themes. The
 * constructor records the day background and alpha as inflated, reads the optional night values
 * from theme attributes, and obtains a ThemeTracker that is attached and detached with the window.
 * Each property changes only when its night attribute was set.
 */
package com.meizu.flyme.quickcardsdk.widget.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.meizu.flyme.quickcardsdk.theme.ThemeMode;
import com.meizu.flyme.quickcardsdk.theme.ThemeTracker;
import com.meizu.minigame.sdk.StyleableIds;

public class ThemeImageView extends ImageView implements ThemeAware {

    /**
     * Negative means no night alpha; -1 is the default when the attribute is absent.
     */
    private float nightAlpha = -1;
    /**
     * 0 means no night tint, so a colour value of 0 cannot be used as a tint.
     */
    private int tintColor;

    private Drawable dayBackground;
    private Drawable nightBackground;
    private float dayAlpha;

    private ThemeTracker hostWatcher;

    public ThemeImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ThemeImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        dayBackground = getBackground();
        dayAlpha = getAlpha();
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.THEME);

        nightAlpha = ta.getFloat(StyleableIds.THEME_NIGHT_ALPHA, -1);
        tintColor = ta.getColor(StyleableIds.THEME_NIGHT_COLOR_FILTER, 0);

        nightBackground = ta.getDrawable(StyleableIds.THEME_NIGHT_BACKGROUND);
        ta.recycle();
        hostWatcher = ThemeTracker.with(this);
    }

    @Override
    public void applyTheme(ThemeMode mode) {
        if (ThemeMode.DAY_MODE.equals(mode)) {
            if (nightAlpha >= 0) {
                setAlpha(dayAlpha);
            }

            if (tintColor != 0) {
                clearColorFilter();
            }
            // The day background is restored only when night mode could have replaced it, so
            // without a night drawable a background set in code is left as it is.
            if (nightBackground != null) {
                setBackground(dayBackground);
            }

        } else {
            // Every mode other than day, including null, is treated as night here.
            if (nightAlpha >= 0) {
                setAlpha(nightAlpha);
            }
            if (nightBackground != null) {
                setBackground(nightBackground);
            }

            if (tintColor != 0) {
                // SRC_ATOP paints the tint over the image's opaque pixels while keeping its
                // transparency.
                setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
            }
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
