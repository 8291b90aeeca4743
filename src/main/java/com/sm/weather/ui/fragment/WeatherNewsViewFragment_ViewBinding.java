/*
 * Binds the fragment's web view, countdown ring and error layout from the inflated view by id.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type. unbind sets the
 * fields back to null.
 */
package com.sm.weather.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sm.weather.R;
import com.sm.weather.widget.MYProgressView;
import com.sm.weather.widget.ScrollWebView;

public class WeatherNewsViewFragment_ViewBinding implements Unbinder {
  private WeatherNewsViewFragment target;

  public WeatherNewsViewFragment_ViewBinding(WeatherNewsViewFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'mWebView'", ScrollWebView.class);
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.MyprogressView, "field 'mCircleProgress'", MYProgressView.class);
    target.mErrorLL = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mErrorLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WeatherNewsViewFragment target = this.target;
    // Clearing target makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mCircleProgress = null;
    target.mErrorLL = null;
  }
}
