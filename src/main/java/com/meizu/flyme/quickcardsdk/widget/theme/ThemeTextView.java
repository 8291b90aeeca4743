/*
 * Text view that switches text colour, background and alpha between day and night themes. The
 * constructor stores the inflated day values, reads optional night values from theme attributes,
 * and obtains a ThemeTracker that is attached and detached with the window. Both setTextColor
 * overrides refresh the stored day colour while the global theme is day, so applyTheme restores
 * the latest colour when leaving night.
 */
package com.meizu.flyme.quickcardsdk.widget.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.meizu.flyme.quickcardsdk.theme.ThemeManager;
import com.meizu.flyme.quickcardsdk.theme.ThemeMode;
import com.meizu.flyme.quickcardsdk.theme.ThemeTracker;
import com.meizu.minigame.sdk.StyleableIds;

public class ThemeTextView extends AppCompatTextView implements ThemeAware {

    private float nightAlpha = -1;
    /**
     * 0 means no night text colour, so the text colour is left alone in both modes.
     */
    private int nightTextColor;

    private int dayTextColor;
    private Drawable dayBackground;
    private Drawable nightBackground;
    private float dayAlpha;

    private ThemeTracker hostWatcher;

    public ThemeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must follow super so the XML text colour is already applied.
        dayTextColor = getCurrentTextColor();
        dayBackground = getBackground();
        dayAlpha = getAlpha();
        TypedArray ta  = context.obtainStyledAttributes(attrs, StyleableIds.THEME);
        nightTextColor = ta.getColor(StyleableIds.THEME_NIGHT_TEXT_COLOR, 0);
        nightBackground = ta.getDrawable(StyleableIds.THEME_NIGHT_BACKGROUND);
        nightAlpha = ta.getFloat(StyleableIds.THEME_NIGHT_ALPHA, -1);
        ta.recycle();
        hostWatcher = ThemeTracker.with(this);
    }

    @Override
    public void applyTheme(ThemeMode mode) {
        if (ThemeMode.DAY_MODE.equals(mode)) {
            if (nightTextColor != 0) {
                // Goes through the setTextColor(int) override, which stores this colour again when
                // the manager reports day mode.
                setTextColor(dayTextColor);
            }
            if (nightBackground != null) {
                setBackground(dayBackground);
            }
            if (!(nightAlpha >= 0)) {
                return;
            }
            setAlpha(dayAlpha);

        } else if (ThemeMode.NIGHT_MODE.equals(mode)) {
            if (nightTextColor != 0) {
                // Goes through the override, which leaves the day colour alone while the manager
                // reports night mode.
                setTextColor(nightTextColor);
            }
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

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        ThemeMode mode = ThemeManager.getInstance().getThemeMode();
        // Checks the global mode, not the mode last passed to applyTheme.
        if (ThemeMode.DAY_MODE.equals(mode)) {
            dayTextColor = getCurrentTextColor();
        }
    }

    @Override
    public void setTextColor(ColorStateList color) {
        super.setTextColor(color);
        ThemeMode mode = ThemeManager.getInstance().getThemeMode();
        if (ThemeMode.DAY_MODE.equals(mode)) {
            // For a state list, getCurrentTextColor gives the colour for the view's current state,
            // and only that single colour is kept for day restores.
            dayTextColor = getCurrentTextColor();
        }
    }
}
