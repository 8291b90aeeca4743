/*
 * Shows a city's weather alerts as swipeable pages, one WarnViewFragment per alert, with a row of
 * dots that marks the current page. initView reads the city id, the starting index and the alert
 * list from the intent, and shows the city name from the database. It then builds one fragment per
 * alert into the pager's adapter and selects the starting page. After that, page-selection
 * callbacks store the new position in mCurpage and call refreshIndicator, which redraws the dots
 * from mAlerts and mCurpage.
 */
package com.sm.weather.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sm.weather.R;
import com.sm.weather.adapter.FragmentListAdapter;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.database.DbManager;
import com.sm.weather.ui.fragment.WarnViewFragment;
import com.sm.weather.util.LogUtil;
import com.sm.weather.widget.DirectionalViewPager;

import java.util.ArrayList;
import java.util.List;

public class WarnActivity extends BaseActivity {
    @BindView(R.id.city_name)
    TextView mCity;

    @BindView(R.id.indicator)
    LinearLayout mPointLinearLayout;

    /**
     * Found with findViewById in initView instead of being set by the binding class.
     */
    private DirectionalViewPager viewPager;       //左右滑动的ViewPager

    /**
     * Stays -1 when the intent carries no "cityid".
     */
    private int mCityid = -1;
    private int mCurpage = 0;

    private List<WeatherBean.AlertBean> mAlerts = null;

    private FragmentListAdapter mAdapter = null;
    /**
     * The same list is given to the adapter and is refilled in initView.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_warn;
    }

    /**
     * Rebuilds the dot row from scratch, one dot per alert, with only the current page's dot on.
     * The row is hidden for a null list or one with at most one alert. Example: 3 alerts and
     * mCurpage 1 give the dots off, on, off.
     */
    private void refreshIndicator() {
        try {
            mPointLinearLayout.removeAllViews();

            if (mAlerts == null) {
                mPointLinearLayout.setVisibility(View.GONE);
                return;
            }

            if (mAlerts.size() <= 1) {
                mPointLinearLayout.setVisibility(View.GONE);
                return;
            }

            for (int i=0;i<mAlerts.size();i++) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 10-pixel right margin separates neighbouring dots.
                layoutParams.setMargins(0,0,10,0);
                imageView.setLayoutParams(layoutParams);

                if (i == mCurpage) {
                    imageView.setImageResource(R.drawable.ic_indicator_on);
                } else {
                    imageView.setImageResource(R.drawable.ic_indicator_off);
                }

                mPointLinearLayout.addView(imageView);
            }

            mPointLinearLayout.setVisibility(View.VISIBLE);

        } catch (Exception e) {

        }
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        try {

            LogUtil.logInfo("WarnActivity", "bindView");
            // mAlerts has not been read from the intent yet, so this logs null on first creation.
            LogUtil.logInfo("WarnActivity", "alert="+mAlerts);

            viewPager = (DirectionalViewPager) findViewById(R.id.view_pager);
            mAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(mAdapter);
            // Registered before the pages are added, so every later selection keeps mCurpage and
            // the dots in step.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    LogUtil.logInfo("WarnActivity", "onPageSelected="+position);

                    mCurpage = position;
                    refreshIndicator();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            Intent intent = getIntent();

            if (intent != null) {
                mCityid = intent.getIntExtra("cityid", -1);
                mCurpage = intent.getIntExtra("index", 0);
                // If the extra is absent this is null; the loop below then throws, and the catch
                // leaves the pager empty.
                mAlerts = intent.getParcelableArrayListExtra("alerts");

                LogUtil.logInfo("WarnActivity", "mCityid="+mCityid);
                LogUtil.logInfo("WarnActivity", "mCurpage="+mCurpage);
                LogUtil.logInfo("WarnActivity", "mAlerts="+mAlerts);

                getContext();
                mCity.setText(DbManager.getInstance(this).getCityName(mCityid));

                // Cleared first so that rebuilding does not add a second copy of every page.
                fragments.clear();
                for (int i=0;i<mAlerts.size();i++) {
                    WeatherBean.AlertBean alert = mAlerts.get(i);
                    WarnViewFragment fragment = new WarnViewFragment();
                    Bundle fbundle = new Bundle();
                    // Each page receives its own alert under the key "alert".
                    fbundle.putParcelable("alert", alert);
                    fragment.setArguments(fbundle);
                    fragments.add(fragment);
                }
                mAdapter.setFragments(fragments);

                mAdapter.notifyDataSetChanged();

                // An index past the last page falls back to the first; for example, index 5 with 3
                // alerts selects page 0.
                if (mCurpage >= fragments.size()) {
                    mCurpage = 0;
                }
                viewPager.setCurrentItem(mCurpage);

                // Draws the dots for the starting page; after this, onPageSelected keeps them
                // updated.
                refreshIndicator();

            }
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.back_ll)
    public void onClick() {
        finish();
    }
}
