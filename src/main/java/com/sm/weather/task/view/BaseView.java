package com.sm.weather.task.view;

import android.content.Context;

import com.sm.weather.bean.BaseBean;

public interface BaseView {
    /**
     * Every view contract must be able to supply a Context.
     */
    Context getContext();

    /**
     * A bean handed to the view (a city, a task, ...); views that take none keep this no-op.
     */
    default void onBeanReceived(BaseBean bean) {
    }
}
