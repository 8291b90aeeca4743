/*
 * Hosts the weather home screen, where a bottom navigation bar switches among three tab fragments
 * (daily weather, fifteen-day forecast and air quality), plus a fourth task tab when the remote
 * config flag "task" is on. All tab fragments live in one container and are switched by show and
 * hide rather than replaced. The fragments list is the shared state, and its positions must match
 * the indexes that getTabIndexForId returns, because every lookup goes through that mapping.
 * initView attaches the presenter, builds or restores the fragments, then picks the first tab from
 * saved state, the intent or config. The presenter reports back through showVersion and
 * showDspTask, which forward to the visible tab. The main interstitial ad and the quit-dialog ad
 * are held here and are paused, resumed and destroyed along with the activity.
 */
package com.sm.weather.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.sm.weather.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.sm.weather.ad.AdManager;
import com.sm.weather.ad.AdView2;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.DspTaskReqBean;
import com.sm.weather.bean.VersionBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.presenter.MainPresenter;
import com.sm.weather.task.view.DspTaskView;
import com.sm.weather.ui.fragment.AirQualityFragment;
import com.sm.weather.ui.fragment.BaseFragment;
import com.sm.weather.ui.fragment.FifteenDayFragment;
import com.sm.weather.ui.fragment.MainWeatherFragment;
import com.sm.weather.ui.fragment.TaskFragment;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.DateUtils;
import com.sm.weather.util.DownloadUtil;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.SpUtil;
import com.sm.weather.util.ToastUtils;
import com.sm.weather.util.UiUtils;
import com.sm.weather.util.WeatherAdvice;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 天气首页
 */
public class MainActivity extends BaseActivity implements DspTaskView {

    /**
     * Injected by ButterKnife from R.id.bottom; its selected item id is what getSelectedTabIndex
     * and onSaveInstanceState turn into a tab position.
     */
    @BindView(R.id.bottom)
    BottomNavigationView mBottomNavigationView;
    @BindView(R.id.container)
    FrameLayout mContainer;
    /**
     * Root background view that the three background setters below recolor; each of them returns
     * early when it is null.
     */
    @BindView(R.id.main_bg)
    LinearLayout mMainBg;
    /**
     * Created with the activity and attached in initView; its version and task results come back
     * through showVersion and showDspTask.
     */
    private MainPresenter presenter = new MainPresenter();

    /**
     * Tab fragments indexed by tab position: 0 weather, 1 fifteen-day, 2 air quality, and 3 task
     * when enabled. On a restore the whole list is replaced by the fragment manager's own list, so
     * position then follows that list's order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Either adopts the fragments the system re-created, or clears leftovers and adds one fresh
     * fragment per tab into R.id.container. Each fragment gets the arguments "index" (its tab
     * position) and "curindex" (the intent's "showcity" extra, default 0). Any exception ends the
     * method silently.
     */
    private void initFragments(Bundle savedInstanceState) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // After a restore the fragment manager already holds the re-created fragments, so they
            // are reused instead of adding a duplicate set on top.
            if (savedInstanceState != null && fragmentManager != null && fragmentManager.getFragments() != null) {
                fragments = fragmentManager.getFragments();
                LogUtil.logInfo("MainActivity", "initFragments,savedInstanceState,mFragmentList=" + fragments);
            } else {
                // Without saved state but with fragments still registered, those are removed in
                // one committed transaction so the loops below do not stack a second set in the
                // container.
                if (fragmentManager != null && fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
                    LogUtil.logInfo("MainActivity", "initFragments,getSupportFragmentManager,mFragmentList1=" + fragmentManager.getFragments());
                    List<Fragment> fragmentList1 = fragmentManager.getFragments();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    for (Fragment fragment : fragmentList1) {
                        if (fragment != null)
                            transaction = transaction.remove(fragment);
                    }
                    transaction.commit(); // 提交移除操作
                }

                // The "task" flag decides between four tabs and three; getTabIndexForId,
                // getSelectedTabIndex and moveToFragment read the same flag, so the indexes line
                // up.
                if (AdManager.getConfigBoolean("config", "task")) {
                    for (int i = 0; i < 4; i++) {
                        Fragment fragment;
                        String fragTag = "0";
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", i);
                        bundle.putInt("curindex", getIntent().getIntExtra("showcity", 0));
                        switch (i) {
                            case 0:
                                fragment = MainWeatherFragment.newInstance();
                                fragTag = MainWeatherFragment.class.getSimpleName();
                                break;
                            case 1:
                                fragment = FifteenDayFragment.newInstance();
                                fragTag = FifteenDayFragment.class.getSimpleName();
                                break;
                            case 2:
                                fragment = AirQualityFragment.newInstance();
                                fragTag = AirQualityFragment.class.getSimpleName();
                                break;
                            case 3:
                                fragment = TaskFragment.newInstance();
                                fragTag = TaskFragment.class.getSimpleName();
                                break;
                            default:
                                fragment = null;
                                break;
                        }
                        fragment.setArguments(bundle);
                        if (!fragment.isAdded()) {
                            LogUtil.logInfo("MainActivity", "initFragments,addFragment=" + fragment);
                            // Each fragment is added in its own committed transaction, tagged with
                            // its class simple name; all start visible until showFragment hides
                            // the others.
                            fragmentManager.beginTransaction().add(R.id.container, fragment, fragTag).commit();
                        }
                        // Appended in loop order, so list position equals the case number i, which
                        // is the tab index used everywhere else.
                        fragments.add(fragment);
                    }
                } else {
                    // Same as the loop above but without the task tab, so valid positions are 0 to
                    // 2.
                    for (int i = 0; i < 3; i++) {
                        Fragment fragment;
                        String fragTag = "0";
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", i);
                        bundle.putInt("curindex", getIntent().getIntExtra("showcity", 0));
                        switch (i) {
                            case 0:
                                fragment = MainWeatherFragment.newInstance();
                                fragTag = MainWeatherFragment.class.getSimpleName();
                                break;
                            case 1:
                                fragment = FifteenDayFragment.newInstance();
                                fragTag = FifteenDayFragment.class.getSimpleName();
                                break;
                            case 2:
                                fragment = AirQualityFragment.newInstance();
                                fragTag = AirQualityFragment.class.getSimpleName();
                                break;
                            default:
                                fragment = null;
                                break;
                        }
                        fragment.setArguments(bundle);
                        if (!fragment.isAdded()) {
                            LogUtil.logInfo("MainActivity", "initFragments,addFragment=" + fragment);
                            fragmentManager.beginTransaction().add(R.id.container, fragment, fragTag).commit();
                        }
                        fragments.add(fragment);
                    }
                }

                LogUtil.logInfo("MainActivity", "initFragments,mFragmentList=" + fragments);
            }
        } catch (Exception e) {
        }
    }

    private void initViews() {
        LogUtil.logInfo("MainActivity", "initViews");
    }

    /**
     * Time in milliseconds of the back press that last showed the exit toast; a second press
     * within 2000 ms of it exits.
     */
    private long lastBackPressTime = 0; // 记录上次提示时按下返回键的时间
    /**
     * Set the first time the quit dialog opens and never cleared in this class, so later back
     * presses use the double-press toast instead.
     */
    private boolean quitDialogShown = false;

    /**
     * Package-visible so QuitAdRunnable and QuitAdListener can replace it; whichever ad is held
     * here is paused, resumed and destroyed with the activity.
     */
    AdView2 quitAd = null;
    /**
     * Main interstitial ad; loaded at most once while this is null, and released in onDestroy.
     */
    private AdView2 mainAd = null;

    /**
     * Starts the version check when the application marks one as pending, then loads the main
     * interstitial if none is held. The presenter answers the check through showVersion, which
     * clears the pending flag.
     */
    @Override
    public void showAd() {
        super.showAd();

        try {
            if (BaseApplication.isNeedCheckVersion()) {
                presenter.checkVersion(BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype());
            }

            // Requires the screen to be resumed, and the null check stops a repeat showAd call
            // from loading a second ad over the one already held.
            if (resumed && mainAd == null) {
                // The condition reduces to firstshowcp || !isnewuser. A missing "isnewuser" value
                // counts as true, so a user with no stored flag sees the ad only when firstshowcp
                // is on.
                if (AdManager.getConfigBoolean("config", "firstshowcp")
                        || (!AdManager.getConfigBoolean("config", "firstshowcp")
                        && !SpUtil.getBoolean(getContext(), "isnewuser", true))) {
                    mainAd = AdManager.loadAd(this,
                            AdManager.getAdSource("maincp"), null, null, new AdView2.AdListener() {
                                @Override
                                public void onLoaded(AdView2 adView) {

                                }

                                @Override
                                public void onShown(AdView2 adView) {

                                }

                                @Override
                                public void onFail(AdView2 adView) {
                                    try {
                                        LogUtil.logInfo("MainActivity", "maincp onFail");
                                        // The failed ad is destroyed, then exactly one fallback is
                                        // loaded from the backup source chosen for the failed
                                        // view. The fallback has no listener, so a second failure
                                        // is not retried.
                                        if (mainAd != null) {
                                            mainAd.destroy();
                                            mainAd = null;
                                        }
                                        mainAd = AdManager.loadAd(MainActivity.this,
                                                AdManager.getBackupAdSource("maincp", adView), null, null, null);
                                    } catch (Exception e) {

                                    }
                                }

                                @Override
                                public void onClosed(AdView2 adView) {

                                }
                            });
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取当前选择的城市的索引
     * @return 城市索引
     */
    public int getMainWeatherIndex() {
        try {
            // Looks up the weather fragment at the home tab's position. The method returns 0 when
            // the list is not filled yet, or when the lookup or cast throws.
            MainWeatherFragment fragment = (MainWeatherFragment) fragments.get(getTabIndexForId(R.id.home));
            if (fragment != null) {
                return fragment.getCurCityIndex();
            }
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * 获取当前选中的Tab索引
     */
    public int getSelectedTabIndex() {
        try {
            // Maps the selected menu id to a fragment position, and unknown ids give 0. With
            // "task" off the task id also falls to 0, because that tab has no fragment.
            if (AdManager.getConfigBoolean("config", "task")) {
                switch (mBottomNavigationView.getSelectedItemId()) {
                    case R.id.home:
                        return 0;
                    case R.id.fifteen_day_forecast:
                        return 1;
                    case R.id.air_quality:
                        return 2;
                    case R.id.task:
                        return 3;
                    default:
                        return 0;
                }
            }

            switch (mBottomNavigationView.getSelectedItemId()) {
                case R.id.home:
                    return 0;
                case R.id.fifteen_day_forecast:
                    return 1;
                case R.id.air_quality:
                    return 2;
                default:
                    return 0;
            }

        } catch (Exception e) {

        }

        return 0;
    }

    /**
     * Same mapping for any menu id. For example, R.id.task gives 3 with "task" on and falls
     * through to the second switch, returning 0, with it off. Callers index fragments with the
     * result, so it must follow the order initFragments used.
     */
    public int getTabIndexForId(int menuItemId) {
        try {
            if (AdManager.getConfigBoolean("config", "task")) {
                switch (menuItemId) {
                    case R.id.home:
                        return 0;
                    case R.id.fifteen_day_forecast:
                        return 1;
                    case R.id.air_quality:
                        return 2;
                    case R.id.task:
                        return 3;
                }
            }

            switch (menuItemId) {
                case R.id.home:
                    return 0;
                case R.id.fifteen_day_forecast:
                    return 1;
                case R.id.air_quality:
                    return 2;
            }

        } catch (Exception e) {

        }

        return 0;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    /**
     * Shows the fragment at index and hides every other one in a single transaction, so exactly
     * one tab is visible. An out-of-range index throws before the commit and is swallowed, which
     * leaves visibility unchanged.
     */
    private void showFragment(int index) {
        try {
            LogUtil.logInfo("MainActivity", "showFragment,index=" + index);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().show(fragments.get(index));
            for (int i = 0; i < fragments.size(); i++) {
                if (i != index) {
                    transaction = transaction.hide(fragments.get(i));
                }
            }
            transaction.commit();

            // The three weather tabs keep a transparent status bar. The task tab gets a solid ARGB
            // status bar color, which setStatusBarColor supports only from API 21.
            if (fragments.get(index) instanceof MainWeatherFragment
                    || fragments.get(index) instanceof FifteenDayFragment
                    || fragments.get(index) instanceof AirQualityFragment) {
                UiUtils.setTransparentStatusBar(this);
            } else if (fragments.get(index) instanceof TaskFragment) {
                Window window = this.getWindow();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //设置状态栏颜色
                    window.setStatusBarColor(0xFF34C7F9);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Clamps index to 0..2, or 0..3 with "task" on, so for example 5 or -1 becomes 0. It then
     * selects the menu item at that position and shows the matching fragment.
     */
    public void moveToFragment(int index) {
        try {
            LogUtil.logInfo("MainActivity", "moveToFragment,index=" + index);
            int maxIndex = 2;
            if (AdManager.getConfigBoolean("config", "task")) {
                maxIndex = 3;
            }
            if (index < 0 || index > maxIndex) {
                index = 0;
            }
            // Menu item position is used as the tab index, which relies on menu order matching
            // fragment order. showFragment is called explicitly below because initView calls this
            // before the navigation listener is set.
            mBottomNavigationView.setSelectedItemId(mBottomNavigationView.getMenu().getItem(index).getItemId());

            showFragment(index);
        } catch (Exception e) {

        }
    }

    /**
     * Maps each air quality level to a fixed ARGB background color. A null level or any level not
     * listed keeps the initial color, the same one as EXCELLENT.
     */
    public void setAirQualityBackground(WeatherAdvice.AirQualityLevel level) {
        try {
            // Leaves views alone once the activity is finishing or destroyed.
            if (isFinishing() || isDestroyed() || getContext() == null)
                return;

            if (mMainBg == null)
                return;

            int color = 0xFF61D29E;
            if (level == WeatherAdvice.AirQualityLevel.EXCELLENT) {
                color = 0xFF61D29E;
            } else if (level == WeatherAdvice.AirQualityLevel.GOOD) {
                color = 0xFFFEC337;
            } else if (level == WeatherAdvice.AirQualityLevel.LIGHT) {
                color = 0xFFF69834;
            } else if (level == WeatherAdvice.AirQualityLevel.MIDDLE) {
                color = 0xFFEB5352;
            } else if (level == WeatherAdvice.AirQualityLevel.HIGH) {
                color = 0xFF9B61AB;
            } else if (level == WeatherAdvice.AirQualityLevel.SERIOUS) {
                color = 0xFF843C61;
            }
            mMainBg.setBackgroundColor(color);
        } catch (Exception e) {

        }
    }

    /**
     * Picks a background image from today's sunrise and sunset in the weather data, or the sunny
     * day image when there is no data; curIndex is not read.
     */
    public void updateWeatherBackground(CityWeatherBean cityWeather, int curIndex) {
        try {
            if (isFinishing() || isDestroyed() || getContext() == null)
                return;

            if (mMainBg == null)
                return;

            int res_id = R.mipmap.sunny_day_bg;
            if (cityWeather != null && cityWeather.getweather() != null) {
                WeatherBean.DataBean dataBean = cityWeather.getweather();

                // Prefixes today's date and appends seconds to the stored clock times; for
                // example, a sunrise of 06:12 becomes today's date followed by 06:12:00, which
                // parseDate then reads.
                Date sunriseTime = DateUtils.parseDate(
                        DateUtils.formatDate(new Date(), "yyyy-MM-dd ")
                                + dataBean.getcondition().getsunrise() + ":00", null);
                Date sunsetTime = DateUtils.parseDate(
                        DateUtils.formatDate(new Date(), "yyyy-MM-dd ")
                                + dataBean.getcondition().getsunset() + ":00", null);
                // Inside the sunrise-to-sunset window the icon comes from getWeatherIcon, and
                // outside it from getWeatherIconDay; both are keyed by the condition text.
                boolean isBetweenDates = AppUtils.isBetweenDates(sunriseTime, sunsetTime);
                if (isBetweenDates) {
                    res_id = WeatherAdvice.getWeatherIcon(dataBean.getcondition().getcondition());
                } else {
                    res_id = WeatherAdvice.getWeatherIconDay(dataBean.getcondition().getcondition());
                }
            }

            LogUtil.logInfo("MainActivity", "setBackground,res_id=" + res_id);
            // A resource id of 0 from the icon mapping leaves the current background as it is.
            if (res_id != 0)
                mMainBg.setBackgroundResource(res_id);
        } catch (Exception e) {

        }
    }

    public void setDefaultBackground() {
        try {
            if (isFinishing() || isDestroyed() || getContext() == null)
                return;

            if (mMainBg == null)
                return;

            // Same guards as the other background setters, then a fixed common background.
            mMainBg.setBackgroundResource(R.mipmap.common_bg);
        } catch (Exception e) {

        }
    }

    /**
     * A city change refreshes only the fifteen-day tab; no other tab is notified from here.
     */
    public void onCityChanged(int curIndex) {
        updateFifteenDayFragment(curIndex);
    }

    public void updateFifteenDayFragment(int curIndex) {
        try {
            LogUtil.logInfo("MainActivity", "updateFifteendayFragment,cityindex=" + curIndex);
            // Position comes from getTabIndexForId, and the cast assumes that slot holds the
            // fifteen-day fragment.
            FifteenDayFragment fifteenDayFragment = (FifteenDayFragment) fragments.get(getTabIndexForId(R.id.fifteen_day_forecast));
            // The update is skipped while the fragment reports no root view.
            if (fifteenDayFragment != null && fifteenDayFragment.getRootView2() != null) {
                LogUtil.logInfo("MainActivity", "updateFifteendayFragment,1111");
                fifteenDayFragment.updateCityWeather(curIndex);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Presenter callback for the version check. It clears the pending flag first, so showAd does
     * not query again even when nothing is shown here.
     */
    @Override
    public void showVersion(VersionBean.DataBean dataBean) {
        try {
            BaseApplication.setNeedCheckVersion(false);

            // The rest runs only while on screen. It offers the update dialog when a download URL
            // exists, starts loading tasks, and tells the visible tab about the version; when not
            // resumed none of this happens, and the check is not repeated.
            if (isScreenResumed()) {
                if (dataBean != null && dataBean.getVersionInfo() != null
                        && dataBean.getVersionInfo().getVerurl() != null) {
                    LogUtil.logInfo("MainActivity", "showVersionMessage:" + new Gson().toJson(dataBean));

                    String title = "";
                    // A force value of 0 gives the dialog a close-button title, and any other
                    // value leaves the title empty. A non-numeric value throws here, which also
                    // skips task loading and the fragment update.
                    if (Integer.valueOf(dataBean.getVersionInfo().getForce()) == 0) {
                        title = getString(R.string.close);
                    }

                    String message = getString(R.string.has_new_version);
                    // The server message replaces the default text unless it is null or empty.
                    if (dataBean.getVersionInfo().getMessage() != null && !dataBean.getVersionInfo().getMessage().equals("")) {
                        message = dataBean.getVersionInfo().getMessage();
                    }

                    UiUtils.showConfirmDialog(this, getString(R.string.check_version), message, getString(R.string.update), new
                            DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // Downloads into the external cache directory under a name
                                        // taken from the current time in milliseconds plus ".apk",
                                        // so each attempt writes a new file.
                                        UiUtils.showDownloadDialog(MainActivity.this,
                                                dataBean.getVersionInfo().getVerurl(),
                                                getExternalCacheDir().toString(),
                                                System.currentTimeMillis() + ".apk",
                                                MainActivity.this.getString(R.string.download_apk),
                                                new DownloadUtil.DownloadCallback() {
                                                    @Override
                                                    public void onSuccess(File file) {
                                                        try {
                                                            LogUtil.logInfo("MainActivity", "onDownloadSuccess,file=" + file.getAbsolutePath());
                                                            // Hands the downloaded file's absolute path to the
                                                            // installer; any error is swallowed.
                                                            AppUtils.installApk(MainActivity.this, file.getAbsolutePath());
                                                        } catch (Exception e) {
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Exception e) {
                                                        // A failed download only shows an informational
                                                        // dialog, with no retry.
                                                        UiUtils.showConfirmDialog(MainActivity.this,
                                                                getString(R.string.request_new_version_failed),
                                                                getString(R.string.request_new_version_failed_tip),
                                                                null,
                                                                null,
                                                                null,
                                                                null);
                                                    }
                                                });
                                    } catch (Exception e) {

                                    }
                                }
                            }, title, null);
                }

                // Task loading starts only here, after a version result, so showDspTask always
                // arrives later than this callback.
                presenter.loadDspTasks(BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(), "index");

                // The cast assumes every tab fragment extends BaseFragment.
                final BaseFragment fragment = (BaseFragment) fragments.get(getSelectedTabIndex());
                fragment.updateVersion();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Setup runs in order: the presenter is attached before any call that can report back,
     * fragments are built before a tab is chosen, and the navigation listener is set after the
     * first selection.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        try {
            if (presenter != null)
                presenter.attachView(this);

            UiUtils.setTransparentStatusBar(this);

            initViews();
            initFragments(savedInstanceState);

            if (savedInstanceState != null) {
                // Restores the tab from the menu id saved in onSaveInstanceState; a missing key
                // reads as 0, which getTabIndexForId maps to tab 0.
                int selectId = savedInstanceState.getInt("KEY_BOTTOM_NAVIGATION_VIEW_SELECTED_ID");
                LogUtil.logInfo("MainActivity", "savedInstanceState,selectId=" + selectId);
                moveToFragment(getTabIndexForId(selectId));
            } else {
                // 根据配置设置默认显示
                Intent intent = getIntent();
                int defaultFragment = 0;
                // Without saved state the start tab is 0 unless "task" is on and "defaultfragment"
                // equals "task". In that case the task tab is chosen always when
                // "defaultfragmentalways" is on, and otherwise only for users whose "isnewuser"
                // preference is true (default true).
                String default_fmt = AdManager.getConfigValue("config", "defaultfragment");
                if (AdManager.getConfigBoolean("config", "task")) {
                    if (!TextUtils.isEmpty(default_fmt) && default_fmt.equals("task")) {
                        if (AdManager.getConfigBoolean("config", "defaultfragmentalways")) {
                            defaultFragment = getTabIndexForId(R.id.task);
                        } else {
                            defaultFragment = SpUtil.getBoolean(getContext(), "isnewuser", true) ?
                                    getTabIndexForId(R.id.task) : defaultFragment;
                        }
                    }
                }

                // An explicit "showfragment" intent extra overrides the config default, and
                // moveToFragment clamps values outside the range to 0.
                int fragmentIndex = intent.getIntExtra("showfragment", defaultFragment);
                LogUtil.logInfo("MainActivity", "intent,showfragment=" + fragmentIndex);
                moveToFragment(fragmentIndex);
            }

            // With "task" off the menu keeps three items, matching the three fragments built.
            if (!AdManager.getConfigBoolean("config", "task")) {
                mBottomNavigationView.getMenu().removeItem(R.id.task);
            }
            // A null tint list makes the items show their icons' own colors instead of the default
            // tint.
            mBottomNavigationView.setItemIconTintList(null);

            mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    try {
                        LogUtil.logInfo("MainActivity", "onNavigationItemSelected,itemid=" + item.getItemId());
                        // Returning true below lets the bar mark the tapped item as selected.
                        showFragment(getTabIndexForId(item.getItemId()));
                    } catch (Exception e) {

                    }

                    return true;
                }
            });

            // Registration of the application's screen receiver is gated by the "lockscreen"
            // config flag.
            if (AdManager.getConfigBoolean("config", "lockscreen")) {
                ((BaseApplication) getApplication()).registerScreenReceiver();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.logInfo("MainActivity", "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Ads are released after super.onDestroy, and both fields are cleared so later pause or resume
     * calls skip them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            if (quitAd != null) {
                quitAd.destroy();
                quitAd = null;
            }

            if (mainAd != null) {
                mainAd.destroy();
                mainAd = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * The visible tab gets the first chance at every key, and nothing else runs if it consumes the
     * key. Otherwise back opens the quit dialog once when "quitdialog" is on, and after that exits
     * on a double press within 2000 ms.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            getSelectedTabIndex();
            Fragment fragment = fragments.get(getSelectedTabIndex());
            if (fragment != null) {
                if (fragment instanceof MainWeatherFragment && ((MainWeatherFragment) fragment).onBackKey(null, keyCode, event)) {
                    return true;
                } else if (fragment instanceof FifteenDayFragment && ((FifteenDayFragment) fragment).onBackKey(null, keyCode, event)) {
                    return true;
                } else if (fragment instanceof AirQualityFragment && ((AirQualityFragment) fragment).onKey(null, keyCode, event)) {
                    return true;
                } else if (fragment instanceof TaskFragment && ((TaskFragment) fragment).handleBackKey(null, keyCode, event)) {
                    return true;
                }
            }

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (AdManager.getConfigBoolean("config", "quitdialog") && !quitDialogShown) {
                    quitDialogShown = true;
                    // 显示退出弹窗
                    showQuitDialog();
                    return true;
                } else {
                    long currentTime = System.currentTimeMillis();
                    // Example: presses at t and t+1500 ms exit. For presses at t and t+2500 ms,
                    // the second press shows the toast again and restarts the window.
                    if (currentTime - lastBackPressTime > 2000) {
                        // 距离上次按下返回键超过2秒，显示提示信息
                        ToastUtils.showLongToast(this, "再按一次退出程序");
                        lastBackPressTime = currentTime; // 记录这次时间
                        return true; // 阻止默认行为
                    } else {
                        // 如果在2秒内连续按下两次返回键，退出应用
                        BaseApplication.finishAllActivities();
                    }
                }
            }
        } catch (Exception e) {

        }

        // Reached for keys not handled above and after the exit path, which leaves default
        // handling to the framework.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the quit dialog from dialog_quit, with cancel dismissing it and quit finishing every
     * activity. Loading of the quit ad is posted to the dialog view so it runs after that view is
     * laid out.
     */
    private void showQuitDialog() {
        try {
            if (isScreenResumed()) {
                View dialogView = LayoutInflater.from(getContext()).
                        inflate(R.layout.dialog_quit, (ViewGroup) this.getContentView(), false);
                AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.QuitDialogStyle)
                        .setView(dialogView)
                        .create();

                TextView tv_quit = dialogView.findViewById(R.id.tv_quit);
                TextView cancel = dialogView.findViewById(R.id.cancel);
                LinearLayout ll_dialog_quit = dialogView.findViewById(R.id.ll_dialog_quit);
                RelativeLayout dialog_quit_ad = dialogView.findViewById(R.id.dialog_quit_ad);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Context dialogContext = dialog.getContext();
                            // Dismisses only when the dialog's base context is an Activity that is
                            // neither finishing nor destroyed; otherwise the click does nothing.
                            Context baseContext = ((ContextWrapper) dialogContext).getBaseContext();
                            if (baseContext != null && baseContext instanceof Activity) {

                            } else
                                return;

                            if (((Activity) baseContext).isFinishing() || ((Activity) baseContext).isDestroyed()) {
                                return;
                            }
                            if (dialog != null)
                                dialog.dismiss();
                        } catch (Exception e) {

                        }
                    }
                });
                tv_quit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseApplication.finishAllActivities();
                    }
                });

                // 弹窗布局完成后加载退出广告
                dialogView.post(new QuitAdRunnable(this, dialog, dialog_quit_ad, ll_dialog_quit));

                // Back or an outside touch can also close the dialog, and quitDialogShown stays
                // true either way.
                dialog.setCancelable(true);
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Pauses whichever ads are held while the activity is in the background; onResume below
     * resumes them again.
     */
    @Override
    protected void onPause() {
        super.onPause();

        try {
            if (quitAd != null) {
                quitAd.pause();
            }

            if (mainAd != null) {
                mainAd.pause();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            if (quitAd != null) {
                quitAd.resume();
            }

            if (mainAd != null) {
                mainAd.resume();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The saved menu id is read back in initView and turned into a tab position by
     * getTabIndexForId.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存用户选中的 底部导航栏保存
        outState.putInt("KEY_BOTTOM_NAVIGATION_VIEW_SELECTED_ID", mBottomNavigationView.getSelectedItemId());
    }

    /**
     * Presenter callback after loadDspTasks. A null result is ignored; otherwise the visible tab,
     * assumed to be a BaseFragment, refreshes its ad.
     */
    @Override
    public void showDspTask(DspTaskReqBean.DataBean dataBean) {
        if (dataBean != null) {
            try {
                final BaseFragment fragment = (BaseFragment) fragments.get(getSelectedTabIndex());
                fragment.updateDspAd();
            } catch (Exception e) {
            }
        }
    }
}
