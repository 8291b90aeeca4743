/*
 * Binds CustomerActivity's back row. The constructor fails if the row is missing and sends
 * debounced taps to onClick; unbind removes that listener and may run only once.
 */
package com.sm.weather.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.weather.R;

public class CustomerActivity_ViewBinding implements Unbinder {
  private CustomerActivity target;

  private View backView;

  @UiThread
  public CustomerActivity_ViewBinding(final CustomerActivity target, View source) {
    this.target = target;

    View view;
    // Only the click target is looked up; the activity has no bound fields.
    view = Utils.findRequiredView(source, R.id.ll_about_back, "method 'onClick'");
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
    // Checks the field directly; after the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    backView.setOnClickListener(null);
    backView = null;
  }
}
