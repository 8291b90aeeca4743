/*
 * Connects a MainActivity to its layout. The constructor looks up the root background, the
 * fragment container and the bottom navigation bar inside source and stores them in the activity's
 * fields, and unbind clears those fields again. Each lookup throws if the id is missing or the
 * view has another type.
 */
package com.sm.weather.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sm.weather.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mMainBg = Utils.findRequiredViewAsType(source, R.id.main_bg, "field 'mMainBg'", LinearLayout.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
        target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottomNavigationView'", BottomNavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainBg = null;
        target.mContainer = null;
        target.mBottomNavigationView = null;
    }
}
