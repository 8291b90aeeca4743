/*
 * Connects WelcomeActivity's annotated fields and its onClick method to the views under a given
 * root view. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it. It also gives iv_ad and fl_ad click listeners that forward to onClick, and keeps
 * those two views in fields so unbind can clear their listeners. unbind nulls every assigned field
 * and both listeners, and it may run only once.
 */
package com.sm.weather.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.weather.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View view7f0800be;

  private View view7f08009d;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the activity's window decor view as the root, so the content layout must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onClick'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    view7f0800be = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks; both listeners hand the view to
    // target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.gifImageView, "field 'gifImageView'", ImageView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_ad, "field 'flAd' and method 'onClick'");
    target.flAd = Utils.castView(view, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    view7f08009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAdSplashRl = Utils.findRequiredViewAsType(source, R.id.splash_ad, "field 'mAdSplashRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;
    target.gifImageView = null;
    target.tvSkip = null;
    target.flAd = null;
    target.mAdSplashRl = null;

    // Removing the listeners stops the views from reaching the activity through onClick after
    // unbinding.
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
    view7f08009d.setOnClickListener(null);
    view7f08009d = null;
  }
}
