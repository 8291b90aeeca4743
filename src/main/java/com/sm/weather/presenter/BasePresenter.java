/*
 * Holds the view reference shared by all presenters: attachView sets it, detachView clears it, and
 * subclasses test it for null before every callback.
 */
package com.sm.weather.presenter;

import com.sm.weather.task.view.BaseView;

public class BasePresenter<V extends BaseView> implements com.sm.weather.task.view.BasePresenter<V> {

    protected V view;

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }

    public void attachView(V view) {
        this.view = view;
    }

}
