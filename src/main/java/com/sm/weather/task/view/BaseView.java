package com.sm.weather.task.view;

import android.content.Context;

public interface BaseView {
    /**
     * Every view contract must be able to supply a Context.
     */
    Context getContext();
}
