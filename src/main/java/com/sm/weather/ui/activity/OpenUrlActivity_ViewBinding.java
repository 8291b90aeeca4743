/*
 * Binds OpenUrlActivity's two WebViews and error layout from a source view, and routes taps on the
 * close view to the activity's onClick through a debouncing listener. unbind undoes every
 * reference this constructor set, and works only once per binding.
 */
package com.sm.weather.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.weather.R;
import com.tencent.smtt.sdk.WebView;

public class OpenUrlActivity_ViewBinding implements Unbinder {
    private OpenUrlActivity target;

    private View clickView;

    @UiThread
    public OpenUrlActivity_ViewBinding(final OpenUrlActivity activity, View source) {
        this.target = activity;

        activity.mWvNews = Utils.findRequiredViewAsType(source, R.id.wv_2, "field 'mWvNews'", WebView.class);
        activity.mWvAd = Utils.findRequiredViewAsType(source, R.id.wv_1, "field 'mWvAd'", WebView.class);
        activity.mErrorLL = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mErrorLL'", LinearLayout.class);
        clickView = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
        // The debouncing listener collapses rapid repeated taps on the close view into a single
        // onClick call.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenUrlActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWvNews = null;
        target.mWvAd = null;
        target.mErrorLL = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
