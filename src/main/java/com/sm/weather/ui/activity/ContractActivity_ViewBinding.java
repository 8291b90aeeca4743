/*
 * Binds ContractActivity's views. The constructor looks up the WebView, the error layout, the
 * title text and the back row, failing if any is missing, and sends back taps through a debouncing
 * listener to onClick. unbind clears all three fields and the listener and may run only once.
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

public class ContractActivity_ViewBinding implements Unbinder {
  private ContractActivity target;

  private View backView;

  @UiThread
  public ContractActivity_ViewBinding(final ContractActivity target, View source) {
    this.target = target;

    View view;
    // The WebView is looked up as the X5 SDK type, matching the field's type.
    target.wvAbout = Utils.findRequiredViewAsType(source, R.id.wv_about, "field 'wvAbout'", WebView.class);
    target.mErrorLL = Utils.findRequiredViewAsType(source, R.id.mErrorLL, "field 'mErrorLL'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_contract_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvAbout = null;
    target.mErrorLL = null;
    target.mTitleTv = null;

    // Removing the listener drops its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
