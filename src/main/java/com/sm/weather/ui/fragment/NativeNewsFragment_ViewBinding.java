/*
 * Binds NativeNewsFragment's four view fields from the inflated root and sends debounced taps on
 * the refresh view to onClickRefresh. unbind nulls those fields, removes the listener, and throws
 * if called a second time.
 */
package com.sm.weather.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.weather.R;

public class NativeNewsFragment_ViewBinding implements Unbinder {
  private NativeNewsFragment target;

  /**
   * Kept only so unbind can remove the listener from the refresh view.
   */
  private View refreshView;

  /**
   * Each lookup throws if the id is missing from source or the view has another class, so the
   * fragment's fields are all non-null once this returns.
   */
  @UiThread
  public NativeNewsFragment_ViewBinding(final NativeNewsFragment target, View source) {
    this.target = target;

    target.mLoadingLl = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLoadingLl'", LinearLayout.class);
    target.mLoadingProgressIv = Utils.findRequiredViewAsType(source, R.id.iv_loading_progress, "field 'mLoadingProgressIv'", ImageView.class);
    target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'mLoadingTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ad_list, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_refresh, "method 'onClickRefresh'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRefresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NativeNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mLoadingLl = null;
    target.mLoadingProgressIv = null;
    target.mLoadingTv = null;
    target.mRecyclerView = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
