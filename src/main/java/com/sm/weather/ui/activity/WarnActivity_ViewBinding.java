/*
 * Connects WarnActivity's city-name text and dot row to views found under the given root, and
 * routes back_ll clicks to onClick through a debouncing listener. unbind clears the fields and the
 * listener, and a second call throws. The view pager is not handled here, because the activity
 * looks it up itself.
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

public class WarnActivity_ViewBinding implements Unbinder {
  private WarnActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View backView;

  @UiThread
  public WarnActivity_ViewBinding(final WarnActivity target, View source) {
    this.target = target;

    View view;
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'mCity'", TextView.class);
    target.mPointLinearLayout = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mPointLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WarnActivity target = this.target;
    // Guards against a second unbind after the references are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCity = null;
    target.mPointLinearLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
