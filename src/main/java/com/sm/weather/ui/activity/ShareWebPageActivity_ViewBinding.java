/*
 * Binds ShareWebPageActivity's WebView, error layout and toolbar title fields plus its four
 * buttons, and clears them all in unbind. The back button calls onClick and the close button calls
 * onCloseClick. Both share buttons call onClickShare with the clicked view, so its id picks the
 * share target. Each listener drops a rapid repeat tap.
 */
package com.sm.weather.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.weather.R;
import com.tencent.smtt.sdk.WebView;

public class ShareWebPageActivity_ViewBinding implements Unbinder {
  private ShareWebPageActivity target;

  private View backView;

  private View closeView;

  private View sessionShareView;

  private View timeLineShareView;

  @UiThread
  public ShareWebPageActivity_ViewBinding(final ShareWebPageActivity target, View source) {
    this.target = target;

    View view;
    // Each field lookup checks that the view exists and has the expected type; mWebView must be
    // the Tencent WebView class.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mErrorLL = Utils.findRequiredViewAsType(source, R.id.errorLL, "field 'mErrorLL'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sessionShareButton, "method 'onClickShare'");
    sessionShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeLineShareButton, "method 'onClickShare'");
    timeLineShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local variable so its fields can still be cleared after
    // this.target is set to null.
    ShareWebPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mErrorLL = null;
    target.mTitleTv = null;

    // Each listener is removed before its button reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    sessionShareView.setOnClickListener(null);
    sessionShareView = null;
    timeLineShareView.setOnClickListener(null);
    timeLineShareView = null;
  }
}
