/*
 * Binds TaskFragment's views and click handlers to a root view and clears them again later. The
 * constructor looks up each id, casts it to the field's type and stores it on the fragment. It
 * also attaches debouncing click listeners that call the back, close and setting handlers. unbind
 * reverses all of this and works once per binding object.
 */
package com.sm.weather.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.weather.R;
import com.tencent.smtt.sdk.WebView;

public class TaskFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private TaskFragment target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View mBackView;
    private View mCloseView;
    private View mSettingView;

    @UiThread
    public TaskFragment_ViewBinding(final TaskFragment fragment, View source) {
        this.target = fragment;

        View view;
        // findRequiredView throws if the id is missing from the layout; the message names the
        // field and the method that needed the view.
        view = Utils.findRequiredView(source, R.id.mBackIv, "field 'mBackIv' and method 'onClickback'");
        fragment.mBackIv = Utils.castView(view, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
        mBackView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a double tap calls onClickback once.
        mBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClickback();
            }
        });
        view = Utils.findRequiredView(source, R.id.mCloseIv, "field 'mCloseIv' and method 'onClickclose'");
        fragment.mCloseIv = Utils.castView(view, R.id.mCloseIv, "field 'mCloseIv'", ImageView.class);
        mCloseView = view;
        mCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClickclose();
            }
        });
        fragment.mWvNews = Utils.findRequiredViewAsType(source, R.id.mWvNews, "field 'mWvNews'", WebView.class);
        fragment.mErrorLL = Utils.findRequiredViewAsType(source, R.id.mErrorLL, "field 'mErrorLL'", LinearLayout.class);
        fragment.mLoadingLL = Utils.findRequiredViewAsType(source, R.id.mLoadingLL, "field 'mLoadingLL'", LinearLayout.class);
        fragment.mLoadingIv = Utils.findRequiredViewAsType(source, R.id.mLoadingIv, "field 'mLoadingIv'", ImageView.class);
        // mSettingIv has no field on the fragment; the view is looked up only to attach the
        // onClickSetting listener.
        view = Utils.findRequiredView(source, R.id.mSettingIv, "method 'onClickSetting'");
        mSettingView = view;
        mSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClickSetting();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskFragment fragment = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        fragment.mBackIv = null;
        fragment.mCloseIv = null;
        fragment.mWvNews = null;
        fragment.mErrorLL = null;
        fragment.mLoadingLL = null;
        fragment.mLoadingIv = null;
        mBackView.setOnClickListener(null);
        mBackView = null;
        mCloseView.setOnClickListener(null);
        mCloseView = null;
        mSettingView.setOnClickListener(null);
        mSettingView = null;
    }
}
