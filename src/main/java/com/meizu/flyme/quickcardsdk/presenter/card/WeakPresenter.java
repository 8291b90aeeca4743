/*
 * Holds the view through a WeakReference so the presenter never keeps it alive. getView returns
 * null once the view is collected or cleared, or if it was never set, so callers check before use.
 */
package com.meizu.flyme.quickcardsdk.presenter.card;

import com.meizu.flyme.quickcardsdk.saas.callback.ErrorCallback;

import java.lang.ref.WeakReference;

public abstract class WeakPresenter {
    private WeakReference<ErrorCallback> viewRef;

    public void setView(ErrorCallback view) {
        viewRef = new WeakReference<>(view);
    }

    public ErrorCallback getView() {
        if (viewRef != null) {
            if (viewRef.get() != null) {
                return viewRef.get();
            }
        }
        return null;
    }

    public void clearView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
