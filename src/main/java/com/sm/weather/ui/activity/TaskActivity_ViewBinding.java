/*
 * Connects TaskActivity to its layout: finds the WebView and error layout by id, hooks the
 * settings and back views to onClickSetting and onClick, and undoes all of it in unbind.
 */
package com.sm.weather.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.weather.R;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  private View taskSettingView;
  private View ivBackView;

  /**
   * Searches the whole window through the decor view, so the activity's content view must already
   * be set.
   */
  public TaskActivity_ViewBinding(TaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mWvNews = Utils.findRequiredViewAsType(source, R.id.wv_news, "field 'mWvNews'", WebView.class);
    target.mErrorLL = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mErrorLL'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.task_setting, "method 'onClickSetting'");
    taskSettingView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls onClickSetting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TaskActivity target = this.target;
    // A second unbind throws; target is cleared first so every later call fails the same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvNews = null;
    target.mErrorLL = null;

    // Removing the listeners lets the views drop their references to the activity.
    taskSettingView.setOnClickListener(null);
    taskSettingView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
