package com.meizu.flyme.quickcardsdk.widget.expose;

import android.graphics.Rect;

/**
 * 整张卡片的曝光状态
 */
public interface IExposeView {
    boolean isReady();

    void onDetach();

    boolean isWindowVisible();

    Rect getVisibleRect();

    void reportExposure();

    boolean isExposed();

    void onExposeCancel();

    void onGameIconShow();
}
