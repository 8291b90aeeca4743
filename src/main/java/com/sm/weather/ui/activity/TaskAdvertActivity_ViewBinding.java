/*
 * Connects TaskAdvertActivity's annotated view fields and click methods to views under a given
 * root, and undoes that on unbind. The constructor looks up each required view by id and assigns
 * it to the activity. It attaches click listeners to the back and close buttons and keeps those
 * two views so unbind can detach their listeners. unbind clears every assigned field and may run
 * only once.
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
import com.sm.weather.widget.MYProgressView;
import com.sm.weather.widget.ScrollWebView;

public class TaskAdvertActivity_ViewBinding implements Unbinder {
  private TaskAdvertActivity target;

  /**
   * Holds the back button so unbind can remove its listener.
   */
  private View view2131231176;

  /**
   * Holds the close button so unbind can remove its listener.
   */
  private View view2131231178;

  @UiThread
  public TaskAdvertActivity_ViewBinding(final TaskAdvertActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing or mistyped view throws, naming the field in the message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_task_advert, "field 'mWebView'", ScrollWebView.class);
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress_task_advert, "field 'mCircleProgress'", MYProgressView.class);
    target.mTaskFinishCountTv = Utils.findRequiredViewAsType(source, R.id.tv_task_finish_count, "field 'mTaskFinishCountTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_task_advert_title, "field 'mTitleTv'", TextView.class);
    target.mErrorLL = Utils.findRequiredViewAsType(source, R.id.ll_error_task_advert, "field 'mErrorLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_task_detail_back, "method 'onBackClick'");
    view2131231176 = view;
    // The debouncing listener collapses rapid repeat clicks into one call to onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_task_detail_close, "method 'onCloseClick'");
    view2131231178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAdvertActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mCircleProgress = null;
    target.mTaskFinishCountTv = null;
    target.mTitleTv = null;
    target.mErrorLL = null;

    view2131231176.setOnClickListener(null);
    view2131231176 = null;
    view2131231178.setOnClickListener(null);
    view2131231178 = null;
  }
}
