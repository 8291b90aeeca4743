/*
 * Binds WarnViewFragment's icon, title and content views from a root view, and fails fast if any
 * is missing or of another type. There are no click handlers, so unbind only nulls the three
 * fields and the target. A second unbind throws.
 */
package com.sm.weather.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sm.weather.R;

public class WarnViewFragment_ViewBinding implements Unbinder {
    private WarnViewFragment target;

    @UiThread
    public WarnViewFragment_ViewBinding(WarnViewFragment target, View source) {
        this.target = target;

        target.mIcon = Utils.findRequiredViewAsType(source, R.id.mIcon, "field 'mIcon'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WarnViewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.mIcon = null;
        target.mTitle = null;
        target.mContent = null;
    }
}
