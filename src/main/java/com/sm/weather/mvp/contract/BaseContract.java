/*
 * Base MVP pair: a view that supplies a Context, and a presenter that is attached to and detached
 * from such a view.
 */
package com.sm.weather.mvp.contract;

import android.content.Context;

public interface BaseContract {

    interface BaseView {

        Context getContext();

    }

    interface BasePresenter<V extends BaseView> {

        void attachView(V view);

        void detachView();

    }
}
