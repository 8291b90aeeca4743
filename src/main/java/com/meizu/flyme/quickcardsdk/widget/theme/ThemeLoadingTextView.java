/*
 * Loading text view that switches its loading text colour, background and alpha between day and
 * night. The constructor records the inflated day colour, background and alpha, reads optional
 * night values from theme attributes, and obtains a ThemeTracker that is attached and detached
 * with the window. setLoadingTextColor keeps the stored day colour in step with colours set while
 * the global theme is day, so returning from night restores the latest one.
 */
package com.meizu.flyme.quickcardsdk.widget.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.meizu.flyme.quickcardsdk.theme.ThemeManager;
import com.meizu.flyme.quickcardsdk.theme.ThemeMode;
import com.meizu.flyme.quickcardsdk.theme.ThemeTracker;
import com.meizu.flyme.quickcardsdk.widget.LoadingTextView;
import com.meizu.minigame.sdk.StyleableIds;

public class ThemeLoadingTextView extends LoadingTextView implements ThemeAware {

    private float nightAlpha = -1;
    /**
     * 0 means no night colour, and then the text colour is never switched.
     */
    private int nightTextColor;

    private int dayTextColor;
    private Drawable dayBackground;
    private Drawable nightBackground;
    private float dayAlpha;

    private ThemeTracker hostWatcher;

    public ThemeLoadingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeLoadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read after super so it reflects the current text colour after inflation.
        dayTextColor = getCurrentTextColor();
        dayBackground = getBackground();
        dayAlpha = getAlpha();
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.THEME);
        nightTextColor = ta.getColor(StyleableIds.THEME_NIGHT_LOADING_TEXT_COLOR, 0);
        nightBackground = ta.getDrawable(StyleableIds.THEME_NIGHT_BACKGROUND);
        nightAlpha = ta.getFloat(StyleableIds.THEME_NIGHT_ALPHA, -1);
        ta.recycle();

        hostWatcher = ThemeTracker.with(this);
    }

    @Override
    public void applyTheme(ThemeMode mode) {
        if (ThemeMode.DAY_MODE.equals(mode)) {
            if (nightTextColor != 0) {
                // This call goes through the override below, which stores the colour again when
                // the manager reports day mode.
                setLoadingTextColor(dayTextColor);
                // Requests a redraw so the new colour is drawn.
                invalidate();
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
                setLoadingTextColor(nightTextColor);
                invalidate();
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
    public void setLoadingTextColor(int color) {
        super.setLoadingTextColor(color);
        // Uses the global theme mode, not the mode of the last applyTheme call; a colour set
        // during night mode is not remembered as the day colour.
        ThemeMode mode = ThemeManager.getInstance().getThemeMode();
        if (ThemeMode.DAY_MODE.equals(mode)) {
            dayTextColor = color;
        }
    }

    public void setTextSizeValue(float textSize) {
        setLoadingTextSize(textSize);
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
