/*
 * Looks up the eight views named by SelectCityActivity's BindView fields in a source view, failing
 * if an id is missing or has the wrong type. Clicks on the back image go to onClickBack through a
 * debouncing listener. unbind reverses all of this once, clearing the target, every bound field
 * and the listener; a second call throws.
 */
package com.sm.weather.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.weather.R;

public class SelectCityActivity_ViewBinding implements Unbinder {
    private SelectCityActivity target;

    private View clickView;

    @UiThread
    public SelectCityActivity_ViewBinding(final SelectCityActivity activity, View source) {
        this.target = activity;

        activity.mCityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'mCityName'", TextView.class);
        activity.mSearchCityEt = Utils.findRequiredViewAsType(source, R.id.seacrh_city_et, "field 'mSearchCityEt'", EditText.class);
        activity.mHotCityRl = Utils.findRequiredViewAsType(source, R.id.hot_city_rl, "field 'mHotCityRl'", RelativeLayout.class);
        activity.mHotCityGridView = Utils.findRequiredViewAsType(source, R.id.hot_city_grid_view, "field 'mHotCityGridView'", GridView.class);
        activity.mCityGridView = Utils.findRequiredViewAsType(source, R.id.city_grid_view, "field 'mCityGridView'", GridView.class);
        View view;
        // The back image is both a field and a click source, so it is found once as a plain View,
        // cast for the field, and kept in clickView for unbind.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onClickBack'");
        activity.mBackIv = Utils.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
        clickView = view;
        // Rapid repeated taps on back reach onClickBack only once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickBack();
            }
        });
        activity.mSearchCityRv = Utils.findRequiredViewAsType(source, R.id.search_city_rv, "field 'mSearchCityRv'", RecyclerView.class);
        activity.mShowCityLl = Utils.findRequiredViewAsType(source, R.id.show_city_ll, "field 'mShowCityLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCityActivity target = this.target;
        // A cleared target means unbind already ran, so a repeat call throws instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCityName = null;
        target.mSearchCityEt = null;
        target.mHotCityRl = null;
        target.mHotCityGridView = null;
        target.mCityGridView = null;
        target.mBackIv = null;
        target.mSearchCityRv = null;
        target.mShowCityLl = null;

        // Removing the listener releases the anonymous class's reference to the activity along
        // with the view.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
