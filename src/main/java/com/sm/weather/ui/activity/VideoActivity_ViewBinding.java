/*
 * Connects VideoActivity's bound fields and back handler to views found under the given root. The
 * constructor looks up each required view by id and assigns it, then sends back_ll clicks to
 * target.onClick through a debouncing listener that filters rapid repeat taps. unbind clears those
 * field references and the listener, and it can run only once.
 */
package com.sm.weather.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.weather.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View backView;

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoWv = Utils.findRequiredViewAsType(source, R.id.video_wv, "field 'mVideoWv'", WebView.class);
    target.mTitleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'mTitleRl'", RelativeLayout.class);
    target.mFullVideo = Utils.findRequiredViewAsType(source, R.id.full_video, "field 'mFullVideo'", FrameLayout.class);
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
    VideoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoWv = null;
    target.mTitleRl = null;
    target.mFullVideo = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
