/*
 * Binds ShareActivity's shareLL field, its close button and its two share buttons, and releases
 * them in unbind. Both share buttons forward the clicked view to onClickShare, which tells session
 * from timeline by the view's id. The close button calls the no-argument onClick.
 */
package com.sm.weather.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.weather.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View closeView;

  private View sessionShareView;

  private View timeLineShareView;

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // shareLL must exist and be a LinearLayout; a missing view or a view of another type fails
    // here, before any listener is set.
    target.shareLL = Utils.findRequiredViewAsType(source, R.id.shareLL, "field 'shareLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shareCloseButton, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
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
    ShareActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the bound field so the activity no longer holds the view.
    target.shareLL = null;

    closeView.setOnClickListener(null);
    closeView = null;
    sessionShareView.setOnClickListener(null);
    sessionShareView = null;
    timeLineShareView.setOnClickListener(null);
    timeLineShareView = null;
  }
}
