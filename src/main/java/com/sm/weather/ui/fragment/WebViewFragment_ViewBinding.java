/*
 * ButterKnife binding for WebViewFragment subclasses. The constructor assigns the title, web view,
 * error and loading views from the layout by id, and each must exist with a compatible type.
 */
package com.sm.weather.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sm.weather.R;
import com.tencent.smtt.sdk.WebView;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mWvNews = Utils.findRequiredViewAsType(source, R.id.wv_news, "field 'mWvNews'", WebView.class);
    target.mErrorLL = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'mErrorLL'", LinearLayout.class);
    target.mLoadingLL = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'mLoadingLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // Throws on a second unbind. target is cleared before the fields are nulled, so they are
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mWvNews = null;
    target.mErrorLL = null;
    target.mLoadingLL = null;
  }
}
