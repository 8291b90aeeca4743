/*
 * Lets the user pick a city by browsing provinces then cities, by typed search, by a fixed
 * hot-city entry, or by an AMap location fix, then saves the choice and opens MainActivity at its
 * index. The intent's "type" extra decides which list initView builds, and onClick relaunches this
 * activity with type 1 or 2 to go one level deeper. Locating runs requestLocationPermission, then
 * locateCity, whose listener passes a good fix to setCityIdByAMapLocation. Each path that picks a
 * city saves a CityWeatherBean, rereads the saved list to find its "showcity" index, and finishes.
 */
package com.sm.weather.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sm.weather.R;
import com.sm.weather.adapter.CityIdAdapter;
import com.sm.weather.adapter.CityListAdapter;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.CityIdBean;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.ad.AdManager;
import com.sm.weather.database.DbManager;
import com.sm.weather.list.OnLoadMoreListener;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.LocationUtils;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.SpUtil;
import com.sm.weather.util.UiUtils;
import com.sm.weather.util.UserApiHelper;
import com.sm.weather.widget.LoadingDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.city_name)
    TextView mCityName;
    @BindView(R.id.seacrh_city_et)
    EditText mSearchCityEt;
    @BindView(R.id.hot_city_rl)
    RelativeLayout mHotCityRl;
    @BindView(R.id.hot_city_grid_view)
    GridView mHotCityGridView;
    @BindView(R.id.city_grid_view)
    GridView mCityGridView;
    @BindView(R.id.search_city_rv)
    RecyclerView mSearchCityRv;
    @BindView(R.id.show_city_ll)
    LinearLayout mShowCityLl;

    /**
     * Clicks from this adapter and from hotCityGridAdapter both return to this activity's onClick,
     * which reads the CityIdBean tag off the clicked view.
     */
    private CityListAdapter cityGridAdapter = null;
    private CityListAdapter hotCityGridAdapter = null;

    /**
     * The search adapter and onItemClick must see the same list, so each new search result is
     * assigned to searchCities and handed to the adapter with setData.
     */
    private CityIdAdapter searchCityAdapter = null;
    private List<CityIdBean> searchCities = new ArrayList<>();
    /**
     * A fresh dialog is created on each locateCity call; the result, error and back paths dismiss
     * whichever one this field holds.
     */
    private LoadingDialog loadingDialog = null;

    /**
     * The client, option and listener are built lazily on the first locateCity and reused on later
     * calls; onDestroy destroys the client and drops all three.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private AMapLocationListener locationListener = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_city;
    }

    /**
     * Requests fine and coarse location together; requestEach emits one Permission per name. Only
     * the coarse result decides whether to locate or show the app-settings dialog, so a refused
     * fine permission alone does not stop locating. Any exception while building or subscribing is
     * swallowed, so nothing is shown.
     */
    @SuppressLint("CheckResult")
    private void requestLocationPermission() {
        try {
            RxPermissions rxPermissions = new RxPermissions((Activity) getContext());
            rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    try {
                        LogUtil.logInfo("SelectCityActivity", permission.name + " is " + permission.granted);
                        if (permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            // These flags record only that a prompt was shown, whatever the
                            // answer; initView reads the coarse one to decide whether to prompt on
                            // its own.
                            SpUtil.putBoolean(SelectCityActivity.this, "showedpermissionaccesscoarselocation", true);
                        }
                        if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            SpUtil.putBoolean(SelectCityActivity.this, "showedpermissionaccessfinelocation", true);
                        }
                        // The fine entry is only logged and flagged; this coarse branch is the one
                        // that moves the flow forward.
                        if (permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            if (permission.granted) {
                                locateCity();
                            } else {
                                showAppPermissionDialog();
                            }
                        }
                    } catch (Exception exception) {
                    }
                }
            });
        } catch (Exception exception) {
        }
    }

    /**
     * Shows a loading dialog, builds the client, option and listener on first use, then restarts a
     * location request. The listener later stops the client and either passes the fix to
     * setCityIdByAMapLocation or reports why it failed.
     */
    private void locateCity() {
        try {
            if (getContext() != null) {
                loadingDialog = LoadingDialog.create(this);
                loadingDialog.setMessage("正在定位...");
                loadingDialog.show();

                if (locationClient == null) {
                    locationClient = new AMapLocationClient(BaseApplication.getAppContext());
                }

                // The location mode is chosen only when the option is first built. It therefore
                // reflects the location setting and the savingbattery config as they were on the
                // first call, not later changes.
                if (locationOption == null) {
                    locationOption = new AMapLocationClientOption();
                    //设置返回地址信息
                    locationOption.setNeedAddress(true);
                    //设置定位间隔,单位毫秒
                    locationOption.setInterval(1000);
                    // High accuracy is used only when location is enabled and savingbattery is
                    // false; every other case falls to battery saving.
                    if (LocationUtils.isLocationEnabled(getContext())) {
                        if (AdManager.getConfigBoolean("config", "savingbattery")) {
                            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                        } else {
                            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                        }
                    } else {
                        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                    }
                    locationOption.setOnceLocationLatest(true);
                    locationClient.setLocationOption(locationOption);
                }

                if (locationListener == null) {
                    locationListener = new AMapLocationListener() {

                        @Override
                        public void onLocationChanged(AMapLocation location) {
                            try {
                                if (getContext() != null) {
                                    if (locationClient != null) {
                                        LogUtil.logInfo("SelectCityActivity", "amapstopLocation");
                                        // The client is stopped on the first callback so the
                                        // repeating interval set above does not keep firing.
                                        locationClient.stopLocation();
                                    }
                                    if (location != null) {
                                        // An error code of 0 marks a usable fix; on that path
                                        // setCityIdByAMapLocation dismisses the dialog.
                                        if (location.getErrorCode() == 0) {
                                            setCityIdByAMapLocation(location);
                                        } else {
                                            if (loadingDialog != null) {
                                                loadingDialog.dismiss();
                                            }
                                            // Builds a diagnostic string from both permission
                                            // checks (0 when granted, -1 when denied), both
                                            // provider states, and the AMap error code and text.
                                            // For example:
                                            // "finepermission=0,coarsepermission=0,networkprovider=true,gpsprovider=false,amaperrcode=12,amaperrinfo=…".
                                            // It is sent through UserApiHelper.login and written
                                            // to the log.
                                            LocationManager locationmanager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                                            String strerr = "finepermission=" + ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
                                            strerr = strerr + ",coarsepermission=" + ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
                                            strerr = strerr + ",networkprovider=" + locationmanager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                            strerr = strerr + ",gpsprovider=" + locationmanager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                                            strerr += ",amaperrcode=" + location.getErrorCode();
                                            strerr += ",amaperrinfo=" + location.getErrorInfo();
                                            UserApiHelper.login("selectcityactivity.amaplocationerror", strerr);
                                            LogUtil.logInfo("SelectCityActivity", "amaplocationerror," + strerr);
                                            // With both permissions granted, error codes 12 and 13
                                            // lead to the location-settings dialog and return. Any
                                            // other code shows a generic error. If either
                                            // permission is missing, the app-settings dialog is
                                            // shown instead.
                                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                                if (location.getErrorCode() == 12 || location.getErrorCode() == 13) {
                                                    showLocationServiceDialog();
                                                    return;
                                                }
                                                UiUtils.showConfirmDialog(getContext(), getString(R.string.error), getString(R.string.weather_error), null, null, null, null);
                                            } else {
                                                showAppPermissionDialog();
                                            }
                                        }
                                    } else {
                                        // A null location is reported and shown to the user as a
                                        // network error.
                                        UserApiHelper.login("selectcityactivity.amaplocationisnull", "");
                                        UiUtils.showConfirmDialog(getContext(), getString(R.string.error), getString(R.string.netwrok_error), null, null, null, null);
                                    }
                                }

                            } catch (Exception exception) {
                                // Exceptions inside the callback are only reported, not shown to
                                // the user.
                                UserApiHelper.login("selectcityactivity.amaplocationexception", "errmessage=" + exception.getMessage());
                            }
                        }
                    };
                    // The listener is registered once, together with its creation, so repeated
                    // locateCity calls do not register it again.
                    locationClient.setLocationListener(locationListener);
                }

                // Stopping before starting restarts any request already in progress.
                locationClient.stopLocation();
                locationClient.startLocation();
            }
        } catch (Exception exception) {
            LogUtil.logInfo("SelectCityActivity", "locateCity,exception," + exception.getMessage());
        }
    }

    /**
     * Maps the fix's address text to a city id through DbManager; -1 means no match and shows the
     * network-error dialog. On a match, MainActivity opens at the first saved entry flagged as
     * located. If no saved entry is flagged, a new located entry for this city is saved and
     * showcity points at it.
     */
    private void setCityIdByAMapLocation(AMapLocation location) {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            if (getContext() != null) {
                if (location != null) {
                    LogUtil.logInfo("SelectCityActivity", "setCityIdByAMapLocation,amaplocation=" + location.toString());
                    int cityId;
                    cityId = DbManager.getInstance(getContext()).getCityId(location.getAddress());
                    String cityname = DbManager.getInstance(getContext()).getCityName(cityId);
                    String strmessage = "cityid=";
                    strmessage += cityId;
                    strmessage += ",cityname=" + cityname + "," + location.toString();
                    UserApiHelper.login("selectcityactivity.amaplocationcity", strmessage);
                    LogUtil.logInfo("SelectCityActivity", "setCityIdByAMapLocation,cityid=" + cityId);
                    if (cityId != -1) {
                        Intent intent = new Intent(SelectCityActivity.this, MainActivity.class);
                        List<CityWeatherBean> weathers = DbManager.getInstance(getContext()).getWeathers();
                        // Only the islocated flag is compared, so an existing located entry wins
                        // even when its city differs from the new fix. For example, a saved list
                        // [A islocated=0, B islocated=1] gives showcity=1, and nothing new is
                        // saved.
                        for (int cnt = 0; cnt < weathers.size(); cnt++) {
                            CityWeatherBean weather = weathers.get(cnt);
                            if (weather.getislocated() == 1) {
                                intent.putExtra("showcity", cnt);
                                startActivity(intent);
                                finish();
                                return;
                            }
                        }

                        //已保存列表中没有定位城市，将新定位城市作为当前定位城市保存
                        CityWeatherBean bean = new CityWeatherBean();
                        bean.setcityid(cityId);
                        bean.setislocated(1);
                        DbManager.getInstance(getContext()).saveWeather(bean);
                        // The list is reread after saving so the new entry's position follows
                        // DbManager's ordering. The match needs both the city id and islocated=1,
                        // so an unlocated entry of the same city is passed over. If nothing
                        // matches, showcity stays unset.
                        List<CityWeatherBean> lstWeather = DbManager.getInstance(getContext()).getWeathers();
                        for (int i = 0; i < lstWeather.size(); i++) {
                            CityWeatherBean base = lstWeather.get(i);
                            if (base.getcityid() == bean.getcityid()
                                    && base.getislocated() == bean.getislocated()) {
                                intent.putExtra("showcity", i);
                                break;
                            }
                        }
                        startActivity(intent);
                        finish();
                        return;
                    } else {
                        UiUtils.showConfirmDialog(getContext(), getString(R.string.error), getString(R.string.netwrok_error), null, null, null, null);
                    }
                } else {
                    // String.valueOf turns the null location into the text "null" rather than
                    // throwing.
                    String strcontext = String.valueOf(location);
                    UserApiHelper.login("selectcityactivity.amaplocationisnull2", "location=" + strcontext + ",context=" + getContext());
                }
            }
        } catch (Exception exception) {
            // Any failure while mapping or saving shows the network-error dialog when a context
            // exists, and reports the message.
            String strtitle = getString(R.string.error);
            String strmessage = getString(R.string.netwrok_error);
            if (getContext() != null) {
                UiUtils.showConfirmDialog(getContext(), strtitle, strmessage, null, null, null, null);
            }
            UserApiHelper.login("selectcityactivity.amaplocationexception2", "errmessage=" + exception.getMessage());
        }
    }

    /**
     * Offers to open the system location settings; the cancel button passes a null listener, so it
     * only closes the dialog.
     */
    private void showLocationServiceDialog() {
        try {
            UiUtils.showConfirmDialog((getContext()), getString(R.string.notice), getString(R.string.locationsettingstip), getString(R.string.go_setting), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (getContext() != null) {
                                AppUtils.openLocationSettings(getContext());
                            }
                        }
                    }, getString(R.string.cancel), null);
        } catch (Exception exception) {
        }
    }

    /**
     * Offers to open this app's settings page so the user can grant location; the dialog is shown
     * only while a context exists.
     */
    private void showAppPermissionDialog() {
        try {
            if (getContext() != null) {
                UiUtils.showConfirmDialog((getContext()), getString(R.string.notice), getString(R.string.weather_permission), getString(R.string.go_setting), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (getContext() != null) {
                                    AppUtils.openAppSettings(getContext());
                                }
                            }
                        }, getString(R.string.cancel), null);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Reads the "type" and "name" extras and fills the city grid. Type 0, the default when the
     * extra is absent, lists provinces and shows the hot-city grid and search box. Type 1 lists
     * the cities of the named province, and type 2 lists the entries getCityInfosByCity returns
     * for the name. Any other type leaves the grid empty. Every type then shares the adapter
     * setup, the back-button check and the one-time permission prompt.
     */
    @Override
    public void initView(View saveInstanceState , Bundle savedInstanceState) {
        try {
            CityIdBean bean;
            Intent intent = getIntent();
            String cityName = intent.getStringExtra("name");
            int type = intent.getIntExtra("type", 0);
            LogUtil.logInfo("SelectCityActivity", "type=" + type);
            LogUtil.logInfo("SelectCityActivity", "name=" + cityName);

            List<CityIdBean> cityIds = new ArrayList<>();
            if (type == 0) {
                mSearchCityEt.setVisibility(View.VISIBLE);
                mHotCityRl.setVisibility(View.VISIBLE);
                mHotCityGridView.setVisibility(View.VISIBLE);

                mCityName.setText(getString(R.string.select_city));
                List<String> provinces;
                provinces = DbManager.getInstance(getContext()).getProvinces();
                // Province beans carry only a province name; onClick sees them as non-city entries
                // and drills into the province.
                for (String province : provinces) {
                    bean = new CityIdBean();
                    bean.setprovince(province);
                    cityIds.add(bean);
                }

                List<CityIdBean> hotCityNames = new ArrayList<>();
                // onClick recognizes this entry by its "定位" text and starts the permission flow
                // instead of saving a city. The other seven entries carry fixed ids, which onClick
                // saves directly.
                hotCityNames.add(new CityIdBean(-1, "定位", "", ""));
                hotCityNames.add(new CityIdBean(110100, "北京市", "", ""));
                hotCityNames.add(new CityIdBean(310100, "上海市", "", ""));
                hotCityNames.add(new CityIdBean(440100, "广州市", "", ""));
                hotCityNames.add(new CityIdBean(440300, "深圳市", "", ""));
                hotCityNames.add(new CityIdBean(420100, "武汉市", "", ""));
                hotCityNames.add(new CityIdBean(330100, "杭州市", "", ""));
                hotCityNames.add(new CityIdBean(320100, "南京市", "", ""));

                hotCityGridAdapter = new CityListAdapter(getContext(), hotCityNames, type);

                hotCityGridAdapter.setOnItemClickListener(this);
                mHotCityGridView.setAdapter(hotCityGridAdapter);

                mSearchCityEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) { }

                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            String str = s.toString();
                            LogUtil.logInfo("SelectCityActivity", "afterTextChanged,str=" + str);
                            // Empty text brings back the browse layout; the previous results stay
                            // in searchCities until the next non-empty query.
                            if (str.length() <= 0) {
                                mShowCityLl.setVisibility(View.VISIBLE);
                                mSearchCityRv.setVisibility(View.GONE);
                            } else {
                                searchCities.clear();
                                // The field is replaced, not refilled, so setData must receive
                                // this same list for onItemClick positions to match what is shown.
                                searchCities = DbManager.getInstance(getContext()).searchCity(str);
                                searchCityAdapter.setData(searchCities);
                                searchCityAdapter.notifyDataSetChanged();
                                mShowCityLl.setVisibility(View.GONE);
                                mSearchCityRv.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception exception) {
                            LogUtil.logInfo("SelectCityActivity", "e" + exception.getMessage());
                        }
                    }
                });
                // The watcher reads searchCityAdapter only on later text changes, by the time this
                // line has already run.
                searchCityAdapter = new CityIdAdapter(getContext(), searchCities);
                searchCityAdapter.setOnItemClickListener(new OnLoadMoreListener() {
                    @Override
                    public void onItemClick(int position) {
                        try {
                            if (searchCities != null && searchCities.size() > 0) {
                                LogUtil.logInfo("SelectCityActivity", "onItemClick.position=" + position);
                                // Saves a new entry for the tapped city without setting islocated.
                                // The index search then compares islocated against that unset
                                // default value, so it matches a saved entry of this city whose
                                // flag equals the default.
                                CityWeatherBean bean = new CityWeatherBean();
                                bean.setcityid(searchCities.get(position).getcityid());
                                if (getContext() != null) {
                                    DbManager.getInstance(getContext()).saveWeather(bean);
                                }
                                Intent mainIntent = new Intent(getContext(), MainActivity.class);
                                List<CityWeatherBean> weathers = DbManager.getInstance(getContext()).getWeathers();
                                for (int i = 0; i < weathers.size(); i++) {
                                    CityWeatherBean base = weathers.get(i);
                                    if (base.getcityid() == bean.getcityid()
                                            && base.getislocated() == bean.getislocated()) {
                                        mainIntent.putExtra("showcity", i);
                                        break;
                                    }
                                }
                                // MainActivity opens at the found index, or with no showcity when
                                // none matched; this screen then finishes.
                                startActivity(mainIntent);
                                UserApiHelper.login("selectcityactivity.searchcity", "cityid=" + searchCities.get(position).getcityid());
                                finish();
                            }
                        } catch (Exception exception) {
                        }
                    }
                });

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                mSearchCityRv.setLayoutManager(linearLayoutManager);
                mSearchCityRv.setAdapter(searchCityAdapter);
            } else if (type == 1) {
                // Types 1 and 2 hide search and the hot cities, and use the passed name as the
                // title.
                mSearchCityEt.setVisibility(View.GONE);
                mHotCityRl.setVisibility(View.GONE);
                mHotCityGridView.setVisibility(View.GONE);

                mCityName.setText(cityName);
                List<String> cities;
                cities = DbManager.getInstance(getContext()).getCities(cityName);
                for (String city : cities) {
                    bean = new CityIdBean();
                    bean.setcity(city);
                    cityIds.add(bean);
                }
            } else if (type == 2) {
                mSearchCityEt.setVisibility(View.GONE);
                mHotCityRl.setVisibility(View.GONE);
                mHotCityGridView.setVisibility(View.GONE);

                mCityName.setText(cityName);
                // The grid list is replaced wholesale here, unlike types 0 and 1, which build
                // beans one by one.
                cityIds = DbManager.getInstance(getContext()).getCityInfosByCity(cityName);
                LogUtil.logInfo("SelectCityActivity", "cityids.size=" + cityIds.size());
            }
            // All three types share one grid adapter, which is told the type.
            cityGridAdapter = new CityListAdapter(getContext(), cityIds, type);

            cityGridAdapter.setOnItemClickListener(this);
            mCityGridView.setAdapter(cityGridAdapter);

            // Without an open MainActivity the back image is hidden, leaving no on-screen way
            // back.
            if (!BaseApplication.isActivityOpen(MainActivity.class)) {
                mBackIv.setVisibility(View.GONE);
            }

            String strmessage = "type=" + type;
            UserApiHelper.login("selectcityactivity.bindview", strmessage);
            // The automatic prompt runs only until a coarse-location result has been recorded
            // once; after that, locating starts only from the "定位" entry.
            if (!SpUtil.getBoolean(SelectCityActivity.this, "showedpermissionaccesscoarselocation", false)) {
                requestLocationPermission();
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Handles taps on grid items whose view id is R.id.text, reading the CityIdBean from the view
     * tag. The "定位" entry starts the permission flow. A bean with an id other than -1 is saved and
     * opens MainActivity. Otherwise a non-empty province opens this screen one level down, and a
     * non-empty city opens type 2.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.text) {
                CityIdBean bean = (CityIdBean) v.getTag();
                if (bean.getprovince().equals("定位")) {
                    requestLocationPermission();
                } else {
                    if (bean.getcityid() != -1) {
                        CityWeatherBean weather = new CityWeatherBean();
                        weather.setcityid(bean.getcityid());
                        if (getContext() != null) {
                            DbManager.getInstance(getContext()).saveWeather(weather);
                        }
                        Intent mainIntent = new Intent(getContext(), MainActivity.class);
                        List<CityWeatherBean> weathers = DbManager.getInstance(getContext()).getWeathers();
                        for (int i = 0; i < weathers.size(); i++) {
                            CityWeatherBean base = weathers.get(i);
                            // islocated on the new bean is left at its default, so the index
                            // search matches a saved entry of this city carrying that same flag
                            // value.
                            if (base.getcityid() == weather.getcityid()
                                    && base.getislocated() == weather.getislocated()) {
                                mainIntent.putExtra("showcity", i);
                                break;
                            }
                        }
                        startActivity(mainIntent);
                        UserApiHelper.login("selectcityactivity.clickcity", "cityid=" + bean.getcityid());
                        finish();
                    } else if (!bean.getprovince().equals("")) {
                        Intent intent = new Intent(this, SelectCityActivity.class);
                        // A province with exactly one city skips the city list. For example,
                        // getCities returning one name gives type 2 with the province's name, so
                        // getCityInfosByCity is then queried by that province name.
                        int citys = DbManager.getInstance(getContext()).getCities(bean.getprovince()).size();
                        if (citys == 1) {
                            intent.putExtra("type", 2);
                        } else {
                            intent.putExtra("type", 1);
                        }
                        intent.putExtra("name", bean.getprovince());
                        // This screen is not finished, so it stays beneath the new one and back
                        // returns to it.
                        startActivity(intent);
                    } else if (!bean.getcity().equals("")) {
                        Intent intent = new Intent(this, SelectCityActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("name", bean.getcity());
                        startActivity(intent);
                    }
                }

            }
        } catch (Exception exception) {
        }
    }

    @OnClick(R.id.back_iv)
    public void onClickBack() {
        // The loading dialog is dismissed before finishing so no dialog outlives the screen.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        finish();
    }

    /**
     * super.onDestroy runs first. The client is then destroyed, and the option and listener are
     * dropped, so a later locateCity would rebuild all three.
     */
    @Override
    protected void onDestroy()
    {
        try {
            super.onDestroy();

            if (locationClient != null) {
                locationClient.onDestroy();
                locationClient = null;
            }
            if (locationOption != null) {
                locationOption = null;
            }
            if (locationListener != null) {
                locationListener = null;
            }
        } catch (Exception exception) {
        }
    }
}
