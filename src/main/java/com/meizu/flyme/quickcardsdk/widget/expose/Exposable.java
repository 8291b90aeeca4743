package com.meizu.flyme.quickcardsdk.widget.expose;

import android.graphics.Rect;

/**
 * 可曝光的控件，由 ExposeChecker 检查可见面积后调用 reportShow/expose。
 */
public interface Exposable {
    Rect getVisibleRect();

    boolean hasReportedShow();

    void reportShow();

    boolean isReady();

    void onExposeCancel();

    void onDetach();

    void expose();
}
