/*
 * Hosts a game-center screen. onCreate builds the views and a loading indicator, then asks
 * QuickCardManager for home data for the app id from the intent, with this activity as the
 * callback. onSuccess then shows one of three layouts: an error view that asks again on tap, a
 * single MultiSaasView in the single panel, or a ViewPager of fragments driven by up to five
 * bottom buttons. Both a button tap and a page swipe call DensityUtils.selectTab, so the
 * highlighted button follows the visible page. Each onResume schedules a fetch of a server Date
 * header one second later, which decides whether the stored daily use time is reported or reset.
 */
package com.meizu.flyme.quickcardsdk.ui;

import app.common.util.log.LogHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.cache.GameCache;
import com.meizu.flyme.quickcardsdk.cache.RomCacheHelper;
import com.meizu.flyme.quickcardsdk.net.ResponseCallback;
import com.meizu.flyme.quickcardsdk.config.CardConfig;
import com.meizu.flyme.quickcardsdk.models.CardCustomType;
import com.meizu.flyme.quickcardsdk.models.HomeTabBean;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.models.RecordTimeBean;
import com.meizu.flyme.quickcardsdk.models.TabData;
import com.meizu.flyme.quickcardsdk.ui.fragment.HomeFragment;
import com.meizu.flyme.quickcardsdk.ui.fragment.NormalFragment;
import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.flyme.quickcardsdk.utils.LogUtility;
import com.meizu.flyme.quickcardsdk.utils.QuickCardPrefs;
import com.meizu.flyme.quickcardsdk.utils.ThreadUtils;
import com.meizu.flyme.quickcardsdk.utils.imageloader.ImageLoaderProxy;
import com.meizu.flyme.quickcardsdk.utils.report.ExposeReporter;
import com.meizu.flyme.quickcardsdk.view.MultiSaasView;
import com.meizu.flyme.quickcardsdk.view.listener.IMultiSaasCallback;
import com.meizu.flyme.quickcardsdk.view.listener.IMultiSaasListener;
import com.meizu.flyme.quickcardsdk.widget.LoadingView;
import com.meizu.flyme.quickcardsdk.widget.SearchEditText;
import com.meizu.minigame.sdk.ColorResIds;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;
import com.meizu.minigame.sdk.StringIds;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class GameCenterTabActivity extends FragmentActivity implements ResponseCallback<HomeTabBean> {
    /**
     * Intent extra holding the app id, read in initData and passed to every home-data request and
     * every fragment built here.
     */
    public static final String EXTRA_APP_ID = "extra_app_id";
    private static final String TAG = "Saas#GameCenterDemo";

    /**
     * Compared with the type in the server response; this value, or a response with exactly one
     * tab, selects the single-panel layout. It is also sent to MultiSaasView as the tab type
     * string "1".
     */
    private static final int TAB_TYPE_SINGLE = 1;
    private static final int TAB_TYPE_TAB = 2;
    private String mAppId;
    private Toolbar mToolbar;
    ViewPagerAdapter viewPagerAdapter;
    ViewPager viewPager;
    /**
     * Set only by onPageSelected, so it tracks the page shown after a swipe or a bottom-button
     * tap.
     */
    int currentPosition = 0;
    /**
     * Used here only to post the delayed runnable from onResume; onDestroy clears its queue so
     * that runnable cannot run after the activity is gone.
     */
    private Handler mHandler = new MyHandler(this);

    /**
     * Holds the server tab ids in the same order as fragments, so index i of a bottom button maps
     * to the tab id reported on click. It stays empty when the layout has no server tabs.
     */
    private ArrayList<Integer> tabIdList = new ArrayList<>();
    /**
     * Backing list for ViewPagerAdapter; getCount reads its size, so changes here show only after
     * notifyDataSetChanged.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FrameLayout mSinglePanel;
    private RelativeLayout mMultiTabContainer;
    /**
     * These three arrays have five slots each, filled in initView from the layout; index i of each
     * array belongs to the same bottom button.
     */
    private LinearLayout[] bottomContainers = new LinearLayout[5];
    private ImageView[] bottomIcons = new ImageView[5];
    private TextView[] bottomTexts = new TextView[5];

    /**
     * Either the view supplied through QuickCardManager or one inflated in setViews; it is held
     * weakly, so every later use checks get() for null.
     */
    private WeakReference<View> loadingView;
    private WeakReference<View> refreshView;
    private int homeType;

    private static class MyHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a finished activity in memory.
         */
        private final WeakReference<Activity> mActivity;

        public MyHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            mActivity.get();
        }
    }

    final class OnLongBottomListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // Returning true marks the long press as consumed, so the view does not also fire a
            // click for it.
            return true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData: it fills the bottom arrays that setNavigationListener
        // binds, and it puts the loading view in the single panel that the response handlers hide.
        setContentView(LayoutIds.activityGameCenterTab);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (mSinglePanel != null) {
            mSinglePanel.removeAllViews();
        }
    }

    private void initData() {
        mAppId = getIntent().getStringExtra(EXTRA_APP_ID);
        viewPager = findViewById(DrawableIds.viewPager);

        // The adapter starts with an empty fragment list; addFragments fills it once a multi-tab
        // response arrives.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), 5);
        // Keeps four pages on each side of the current one, so from the first page all five
        // bottom-button pages stay attached.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(viewPagerAdapter);
        setNavigationListener();
        setViewPagerListener();

        // The result comes back through onSuccess or onFailure on this activity; the loading view
        // stays visible until then.
        QuickCardManager.getInstance().getHomeData(mAppId, QuickCardManager.getInstance().isShowUsingTime(), this);
    }

    private void initView() {
        mSinglePanel = findViewById(DrawableIds.singlePanel);
        mMultiTabContainer = findViewById(DrawableIds.multiTabContainer);

        ImageView iv1 = findViewById(DrawableIds.bottomIcon1);
        ImageView iv2 = findViewById(DrawableIds.bottomIcon2);
        ImageView iv3 = findViewById(DrawableIds.bottomIcon3);
        ImageView iv4 = findViewById(DrawableIds.bottomIcon4);
        ImageView iv5 = findViewById(DrawableIds.bottomIcon5);
        TextView it1 = findViewById(DrawableIds.bottomText1);
        TextView it2 = findViewById(DrawableIds.bottomText2);
        TextView it3 = findViewById(DrawableIds.bottomText3);
        TextView it4 = findViewById(DrawableIds.bottomText4);
        TextView it5 = findViewById(DrawableIds.bottomText5);
        LinearLayout ll1 = findViewById(DrawableIds.bottomContainer1);
        LinearLayout ll2 = findViewById(DrawableIds.bottomContainer2);
        LinearLayout ll3 = findViewById(DrawableIds.bottomContainer3);
        LinearLayout ll4 = findViewById(DrawableIds.bottomContainer4);
        LinearLayout ll5 = findViewById(DrawableIds.bottomContainer5);
        // Copies the fifteen looked-up views into index-aligned arrays so later loops can address
        // button i by one index.
        this.bottomIcons[0] = iv1;
        this.bottomIcons[1] = iv2;
        this.bottomIcons[2] = iv3;
        this.bottomIcons[3] = iv4;
        this.bottomIcons[4] = iv5;
        this.bottomTexts[0] = it1;
        this.bottomTexts[1] = it2;
        this.bottomTexts[2] = it3;
        this.bottomTexts[3] = it4;
        this.bottomTexts[4] = it5;
        this.bottomContainers[0] = ll1;
        this.bottomContainers[1] = ll2;
        this.bottomContainers[2] = ll3;
        this.bottomContainers[3] = ll4;
        this.bottomContainers[4] = ll5;
        setStatusBar();
        initActionBar();
        setViews();

    }

    private void setLoadingColor(LoadingView loadingView, CardConfig cardConfig, CardCustomType cardCustomType) {
        // Custom config colors win only when both are non-zero; otherwise the card style picks a
        // red, blue or tomato pair. Any other style leaves the LoadingView colors as they are.
        if (cardConfig != null && cardConfig.getLoading_bg_color() != 0 && cardConfig.getLoading_fg_color() != 0) {
            loadingView.setColors(cardConfig.getLoading_bg_color(), cardConfig.getLoading_fg_color());
        } else if (cardCustomType == CardCustomType.SAAS_RED || cardCustomType == CardCustomType.SAAS_RED_LIGHT) {
            loadingView.setColors(LogHelper.getResources().getColor(ColorResIds.redLoadingBg),
                    LogHelper.getResources().getColor(ColorResIds.redLoadingFg));
        } else if (cardCustomType == CardCustomType.SAAS_BLUE || cardCustomType == CardCustomType.SAAS_BLUE_LIGHT) {
            loadingView.setColors(LogHelper.getResources().getColor(ColorResIds.blueLoadingBg),
                    LogHelper.getResources().getColor(ColorResIds.blueLoadingFg));
        } else if (cardCustomType == CardCustomType.SAAS_TOMATO || cardCustomType == CardCustomType.SAAS_TOMATO_LIGHT) {
            loadingView.setColors(LogHelper.getResources().getColor(ColorResIds.tomatoLoadingBg),
                    LogHelper.getResources().getColor(ColorResIds.tomatoLoadingFg));
        }
    }

    /**
     * 添加多个Fragment，如果应用没有在QuickCard后台配置信息数据，则为应用内的默认Fragment
     *
     * @param tabs
     */
    private void addFragments(int gameId, String gameName, List<TabData> tabs, List<QuickSaasBean> homeList) {
        // Both lists are cleared first so a repeated response replaces the pages instead of
        // appending to them.
        fragments.clear();
        tabIdList.clear();

        // With no server tabs, four local pages are built: one HomeFragment and three
        // NormalFragments with empty tab ids. tabIdList stays empty, so a later bottom-button
        // click throws inside its handler, where the exception is caught and reported.
        if (tabs == null || tabs.size() == 0) {
            fragments.add(HomeFragment.newInstance(mAppId, "", "", (ArrayList<QuickSaasBean>) homeList));

            fragments.add(NormalFragment.newInstance(mAppId, ""));

            fragments.add(NormalFragment.newInstance(mAppId, ""));

            fragments.add(NormalFragment.newInstance(mAppId, ""));

        } else {
            LinearLayout[] ll = this.bottomContainers;
            ImageView[] iv = this.bottomIcons;
            TextView[] tv = this.bottomTexts;
            //设置最多5个底部Tab
            if (tabs.size() != 0) {
                try {
                    // Only the first five tabs get a visible bottom button with name and icon; the
                    // icon is held weakly by the image loader. Any failure while doing so is
                    // logged, and fragment building still goes on.
                    for (int i = 0; i < tabs.size() && i < 5; i++) {
                        ll[i].setVisibility(View.VISIBLE);
                        tv[i].setText(tabs.get(i).getTabName());
                        DensityUtils.setIconSize(iv[i], DensityUtils.getIconSize());
                        ImageLoaderProxy.getInstance().loadImage(this, tabs.get(i).getTabIcon(), new WeakReference<>(iv[i]));
                    }
                } catch (Exception e) {
                    Log.e("BottomNavigationViewHel", "error=" + e.getMessage());
                }
            }
            LogUtility.dd(TAG, "mAppId=" + mAppId + " mTabId=" + tabs.get(0).getId());
            // Every tab gets a page, including tabs beyond the fifth, which have no bottom button.
            // Tab 0 becomes a HomeFragment that gets the game id, the name and the first tab's
            // blocks; the rest are NormalFragments keyed by tab id.
            for (int i = 0; i < tabs.size(); i++) {
                tabIdList.add(tabs.get(i).getId());
                fragments.add(i == 0 ? HomeFragment.newInstance(mAppId, String.valueOf(tabs.get(i).getId()), String.valueOf(gameId), gameName, (ArrayList<QuickSaasBean>) homeList) :
                        NormalFragment.newInstance(mAppId, String.valueOf(tabs.get(i).getId())));
            }
            DensityUtils.selectTab(bottomIcons, bottomTexts, 0);/**设置位置1被选中**/

        }

        // Needed because the adapter's count and items come from the lists just rebuilt.
        viewPagerAdapter.notifyDataSetChanged();
    }

    private void setNavigationListener() {
        try {
            // Binds all five containers whether or not they are visible. Each listener captures
            // its own final position, since the loop variable cannot be used inside the anonymous
            // class.
            for (int i = 0; i < this.bottomContainers.length; i++) {
                final int position = i;
                bottomContainers[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Passing false jumps to the page without the swipe animation.
                            viewPager.setCurrentItem(position, false);
                            DensityUtils.selectTab(bottomIcons, bottomTexts, position);
                            // tabIdList.get throws for a button with no matching server tab; the
                            // catch below logs that and reports it as "exchange_tab_error".
                            ExposeReporter.getInstance().reportTabClick(String.valueOf(tabIdList.get(position)));
                        } catch (Exception we) {
                            Log.e(TAG, "e=" + we.getMessage());
                            ExposeReporter.getInstance().reportError("exchange_tab_error", we.getMessage());
                        }
                    }
                });
            }
        } catch (Throwable we) {
            Log.e(TAG, "setNavigationListener error.");
        }
    }

    private void setViewPagerListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes as well as for setCurrentItem calls, so the bottom highlight
                // follows either way of changing page.
                currentPosition = position;
                DensityUtils.selectTab(bottomIcons, bottomTexts, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The time check waits one second after each resume and goes through mHandler so onDestroy
        // can cancel it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getNetTimeAndPlayingTime();
            }
        }, 1000);

        // Only the single-tab layout creates multiSaasView, so in the multi-tab layout this
        // refresh is skipped.
        if (multiSaasView != null) {
            multiSaasView.updateCards();
        }
    }

    private void getNetTimeAndPlayingTime() {
        // Skipped entirely unless use-time display is enabled, the same flag sent with the
        // home-data request.
        if (!QuickCardManager.getInstance().isShowUsingTime()) {
            return;
        }
        // The network call runs on a worker thread; the prefs work is posted back to the UI thread
        // with runOnUiThread.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL("http://www.baidu.com");//取得资源对象
                    URLConnection uc = url.openConnection();//生成连接对象
                    uc.connect(); //发出连接
                    // URLConnection.getDate reads the response's Date header in epoch
                    // milliseconds, or 0 when there is none, so the server clock is used here
                    // instead of the device clock.
                    final long ld = uc.getDate(); //取得网站日期时间

                    // Formats the server time as a day string in the default time zone; it is
                    // stored on the record as its current time.
                    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();//得到日历
                    calendar.setTimeInMillis(ld);//把当前时间赋给日历

                    final String currentTime = formatter.format(calendar.getTime());//拿到当前时间，并赋给currentTime
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the JSON record from the "quickGameEngine" preferences under a
                            // key that ends with this package name; Gson returns null for a null
                            // string, which leads to the "record time is null" branch.
                            SharedPreferences preferences = QuickCardManager.getInstance().getContext().getSharedPreferences("quickGameEngine", Context.MODE_MULTI_PROCESS);
                            String timeJson = QuickCardPrefs.getInstance().getString(preferences, "total_use_time_" + getPackageName());
                            Log.d(TAG, "useTimeJson=" + timeJson);
                            try {
                                RecordTimeBean recordTimeBean = new Gson().fromJson(timeJson, RecordTimeBean.class);
                                if (recordTimeBean != null) {
                                    recordTimeBean.setCurrentTime(currentTime);
                                    // Local midnight of the server day in epoch ms, using the
                                    // zone's raw offset only, so daylight saving time is not
                                    // counted. Example with an offset of 28,800,000 and ld =
                                    // 871,200,000: (ld + offset) % 86,400,000 = 36,000,000, so
                                    // todayStartTime = 835,200,000.
                                    long todayStartTime = ld - (ld + TimeZone.getDefault().getRawOffset()) % (1000 * 60 * 60 * 24);
                                    Log.d(TAG, "todayStartTime=" + todayStartTime + " lastTimeStamp=" + recordTimeBean.getStartTimeStamp()
                                            + " ld=" + ld + " currentTIme=" + System.currentTimeMillis());
                                    // A record started on or after that midnight belongs to today
                                    // and is passed on to onRecordUseTime unchanged apart from its
                                    // current time.
                                    if (recordTimeBean.getStartTimeStamp() >= todayStartTime) {
                                        QuickCardManager.getInstance().onRecordUseTime(recordTimeBean);
                                    } else {
                                        Log.d(TAG, "the date changed.");
                                        // When the device clock is within 10 seconds of the server
                                        // clock, the day change is taken as real: use time is
                                        // reset to 0 and saved, and onRecordUseTime is not called.
                                        if (Math.abs(System.currentTimeMillis() - ld) < 10 * 1000) {
                                            Log.d(TAG, "normal, the time is right. then clear user time.");
                                            recordTimeBean.setUseTime(0);
                                            QuickCardPrefs.getInstance().putString(QuickCardManager.getInstance().getContext().getSharedPreferences("quickGameEngine", Context.MODE_MULTI_PROCESS),
                                                    "total_use_time_" + getPackageName(), new Gson().toJson(recordTimeBean));
                                        } else if (SystemClock.elapsedRealtime() > recordTimeBean.getBootTimeStamp()) {
                                            // If more time has passed since that boot timestamp
                                            // than since server midnight, the record predates
                                            // today and this branch only logs; if less, the record
                                            // is passed on as today's use time.
                                            if (SystemClock.elapsedRealtime() - recordTimeBean.getBootTimeStamp() >= (ld - todayStartTime)) {
                                                Log.d(TAG, "the date changed, then clear user time.");
                                            } else {
                                                Log.d(TAG, "the user change time2.");
                                                QuickCardManager.getInstance().onRecordUseTime(recordTimeBean);
                                            }
                                        } else {
                                            Log.e(TAG, "sorry, can not get user time");
                                        }
                                    }
                                } else {
                                    Log.e(TAG, "record time is null");
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "gson to recordTimeBean error=" + e.getMessage());
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "获取网络时间异常" + e.getMessage());
                }
            }
        });
    }

    private void initActionBar() {

        // Without a toolbar in the layout, no search bar is added.
        mToolbar = (Toolbar) findViewById(DrawableIds.toolbar);
        if (mToolbar == null) {
            return;
        }
        // Hiding the toolbar still lets the search bar be added to it below; it just stays out of
        // sight.
        if (QuickCardManager.getInstance().getQuickCenterConfig() != null
                && !QuickCardManager.getInstance().getQuickCenterConfig().isShowSearch()) {
            mToolbar.setVisibility(View.GONE);
        }
        View v = LayoutInflater.from(this).inflate(LayoutIds.searchBar, null);
        SearchEditText searchEditText = (SearchEditText) v.findViewById(DrawableIds.searchEditText);
        mToolbar.addView(v);
        // Not focusable, so a tap fires the click listener that opens SearchActivity instead of
        // raising the keyboard here.
        searchEditText.setFocusable(false);

        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GameCenterTabActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setViews() {

        // A loading view supplied through QuickCardManager is used as given; only the locally
        // inflated one is tinted by setLoadingColor.
        if (QuickCardManager.getInstance().getLoadingView() != null) {
            loadingView = QuickCardManager.getInstance().getLoadingView();
        } else {
            loadingView = new WeakReference<>(View.inflate(this, LayoutIds.loadingLayout, null));
            setLoadingColor(((LoadingView) loadingView.get().findViewById(DrawableIds.loadingView)),
                    QuickCardManager.getInstance().getCardConfig(),
                    QuickCardManager.getInstance().getCardStyle());
        }
        // refreshView stays null unless QuickCardManager supplies one; showSingleTab checks it
        // before using it as a header.
        if (QuickCardManager.getInstance().getRefreshView() != null) {
            refreshView = QuickCardManager.getInstance().getRefreshView();
        }
        // Adding the view to the panel gives it a strong owner, so the weak reference keeps
        // resolving afterwards.
        mSinglePanel.addView(loadingView.get());
        loadingView.get().setVisibility(View.VISIBLE);
    }

    private MultiSaasView multiSaasView;

    private void showSingleTab(HomeTabBean.TabListBean tabBean, int gameId, String name) {

        // Stores the game id and name in QuickCardManager before the view is built.
        QuickCardManager.getInstance().setGameCenter(String.valueOf(gameId), name);

        multiSaasView = new MultiSaasView(this);
        // Blocks are filtered first, and the same filtered list goes to the view and to
        // updateCache.
        List<QuickSaasBean> homeBlocks = DensityUtils.filterBlocks(tabBean.getBlockList());
        multiSaasView.setRecentBlocks(homeBlocks);
        multiSaasView.setBlockInfo(mAppId, String.valueOf(tabBean.getId()), String.valueOf(gameId), String.valueOf(TAB_TYPE_SINGLE));
        multiSaasView.setSourceFrom(name);
        updateCache(homeBlocks);
        if (QuickCardManager.getInstance().getCardStyle() != null) {
            multiSaasView.setCustomType(QuickCardManager.getInstance().getCardStyle());
        }
        if (QuickCardManager.getInstance().getCardConfig() != null) {
            multiSaasView.setCardConfig(QuickCardManager.getInstance().getCardConfig());
        }
        if (QuickCardManager.getInstance().getMultiSaasListener() != null
                && QuickCardManager.getInstance().getMultiSaasListener().get() != null) {
            multiSaasView.setListener((IMultiSaasListener) QuickCardManager.getInstance().getMultiSaasListener().get());
        }
        if (QuickCardManager.getInstance().getMultiSaasCallback() != null
                && QuickCardManager.getInstance().getMultiSaasCallback().get() != null) {
            ((IMultiSaasCallback) QuickCardManager.getInstance().getMultiSaasCallback().get()).onSuccess(multiSaasView);
        }
        if (QuickCardManager.getInstance().getBackgroundDrawable() != null) {
            multiSaasView.setBackground(QuickCardManager.getInstance().getBackgroundDrawable());
        }

        if (loadingView != null && loadingView.get() != null) {
            loadingView.get().setVisibility(View.GONE);
        }
        if (refreshView != null && refreshView.get() != null) {
            multiSaasView.setHeaderView(refreshView.get());
        }
        // Index 0 puts the card view below the loading view and any later panel children in
        // drawing order.
        mSinglePanel.addView(multiSaasView, 0);
        // Runs after the view is in the panel and after the config, listener and header are set,
        // then refreshes the cards.
        multiSaasView.loadPendingBlocks();
        multiSaasView.updateCards();
    }

    private void showMultiTab(List<HomeTabBean.TabListBean> tabs, int gameId, String name) {
        QuickCardManager.getInstance().setGameCenter(String.valueOf(gameId), name);

        // The single panel holds the loading view, so hiding it also hides loading before the
        // pager is shown.
        mSinglePanel.setVisibility(View.GONE);
        mMultiTabContainer.setVisibility(View.VISIBLE);
        if (loadingView != null && loadingView.get() != null) {
            loadingView.get().setVisibility(View.GONE);
        }

        List<TabData> temp = new ArrayList<>();
        // Copies each server tab into a TabData carrying its id, name, icon and order for
        // addFragments.
        if (tabs != null && tabs.size() != 0) {
            for (int i = 0; i < tabs.size(); i++) {
                temp.add(new TabData(tabs.get(i).getId(), tabs.get(i).getTabName(), tabs.get(i).getTabIcon(), tabs.get(i).getOrder()));
            }
        }
        // Reached from onSuccess only with two or more tabs, so get(0) has an element; the first
        // tab's blocks feed the home page.
        addFragments(gameId, name, temp, tabs.get(0).getBlockList());
    }

    @Override
    public void onSuccess(HomeTabBean homeTabBean) {
        // A null bean, a null tab list or an empty tab list all lead to the retry error view;
        // onFailure also gets here by passing null.
        if (homeTabBean == null || homeTabBean.getTabList() == null || homeTabBean.getTabList().size() == 0) {

            if (loadingView != null && loadingView.get() != null) {
                loadingView.get().setVisibility(View.GONE);
            }
            final View errorView = LayoutInflater.from(this).inflate(LayoutIds.errorLayout, null);
            TextView errorText = errorView.findViewById(DrawableIds.errorText);
            errorText.setText(this.getResources().getString(StringIds.loadErrorTip));
            // A tap on the error view asks for the home data again.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSinglePanel.removeView(errorView);
                    if (loadingView != null && loadingView.get() != null) {
                        loadingView.get().setVisibility(View.VISIBLE);
                    }
                    QuickCardManager.getInstance().getHomeData(mAppId, QuickCardManager.getInstance().isShowUsingTime(), GameCenterTabActivity.this);
                }
            });
            mSinglePanel.addView(errorView);
        } else {
            // Stored in a field; the layout choice below reads it.
            homeType = homeTabBean.getType();

            // Debug-only dump of every tab, block and game, guarded by a static flag so normal
            // runs skip the nested loops.
            if (LogUtility.IS_SHOW_SERVICE_RESULT) {
                for (int a = 0; a < homeTabBean.getTabList().size(); a++) {
                    LogUtility.ss(TAG, "tabs=" + homeTabBean.getTabList().get(a).toString());
                    if (homeTabBean.getTabList().get(a) != null && homeTabBean.getTabList().get(a).getBlockList() != null) {
                        for (int b = 0; b < homeTabBean.getTabList().get(a).getBlockList().size(); b++) {
                            LogUtility.ss(TAG, "blocks=" + homeTabBean.getTabList().get(a).getBlockList().get(b).toString());
                            if (homeTabBean.getTabList().get(a).getBlockList() != null && homeTabBean.getTabList().get(a).getBlockList().get(b).getContent() != null) {
                                for (int c = 0; c < homeTabBean.getTabList().get(a).getBlockList().get(b).getContent().size(); c++) {
                                    LogUtility.ss(TAG, "games=" + homeTabBean.getTabList().get(a).getBlockList().get(b).getContent().get(c).toString());
                                }
                            }
                        }
                    }
                }
            }

            // A single-type response uses only its first tab even when more tabs are listed; any
            // other type with one tab also takes this path.
            if (homeType == TAB_TYPE_SINGLE || homeTabBean.getTabList().size() == 1) {//单Tab
                showSingleTab(homeTabBean.getTabList().get(0), homeTabBean.getId(), homeTabBean.getName());
            } else {
                showMultiTab(homeTabBean.getTabList(), homeTabBean.getId(), homeTabBean.getName());
            }
        }
    }

    @Override
    public void onFailure(String e) {
        LogUtility.ee(TAG, "执行失败：" + e);
        // Sends failures through the empty-data branch so both cases show the same retry view.
        onSuccess(null);
    }

    @Override
    public void onPrepare() {

    }

    protected void setStatusBar() {
        // From Lollipop, content is laid out behind a transparent status bar; on KitKat the
        // translucent-status flag is set in the window attributes instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        // On M and above this call replaces the flags set above, so LAYOUT_STABLE is not kept and
        // dark status-bar icons are requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void updateCache(final List<QuickSaasBean> targetSaasBeanList) {
        // Runs off the UI thread; blocks without content are skipped, and each block is stored in
        // memory and through RomCacheHelper under its id as a string.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < targetSaasBeanList.size(); i++) {
                    if (targetSaasBeanList.get(i).getContent() != null) {
                        GameCache.getInstance().putCardContents(String.valueOf(targetSaasBeanList.get(i).getId()), targetSaasBeanList.get(i).getContent());
                        RomCacheHelper.save(String.valueOf(targetSaasBeanList.get(i).getId()), targetSaasBeanList.get(i));
                    }
                }
            }
        });
    }

    final class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            // The behavior value 5 goes straight to FragmentStatePagerAdapter, with the manager
            // from getSupportFragmentManager.
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // A position past the list yields a fresh HomeFragment with empty ids and no blocks
            // instead of throwing.
            return position < fragments.size() ? fragments.get(position) : HomeFragment.newInstance(mAppId, "", "", null);
        }
    }

}
