/*
 * Contract letting a view restyle itself for a given theme mode.
 */
package com.meizu.flyme.quickcardsdk.widget.theme;

import com.meizu.flyme.quickcardsdk.theme.ThemeMode;

/**
 * Theme-supported View/ViewGroup
 */

public interface ThemeAware {
    void applyTheme(ThemeMode mode);
}
