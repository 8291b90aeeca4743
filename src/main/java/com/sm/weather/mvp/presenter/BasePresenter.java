package com.sm.weather.mvp.presenter;

import com.sm.weather.mvp.contract.BaseContract;

/**
 * Holds the view of an older screen between attachView and detachView; callbacks check mView
 * because the screen may be gone before a reply arrives.
 */
public class BasePresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
