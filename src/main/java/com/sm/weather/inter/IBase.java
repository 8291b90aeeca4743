/*
 * Interface for a screen that inflates a layout by resource id, binds its views, loads its data
 * and exposes the created view.
 */
package com.sm.weather.inter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IBase {

    int getContentLayout();

    void initData();

    void bindView(View view, Bundle savedInstanceState);

    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    View getView();

}
