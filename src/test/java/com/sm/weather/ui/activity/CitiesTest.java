package com.sm.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sm.weather.AppRun;
import com.sm.weather.R;
import com.sm.weather.StartApp;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.database.DbManager;
import com.sm.weather.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The city jobs from the app's start: choosing a city (by province, by search, by location) and managing the saved ones. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class CitiesTest {

    /** Lets the clicks' debounce end within the test (a tap blocks the next one until the main looper runs). */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cityFoundByProvinceAndBySearchIsAddedShownOpenedAndDeleted() throws Exception {
        StandInServer server = AppRun.server();
        clearCities();
        StartApp.weather(server, 110100);
        Activity main = AppRun.launchMain(1000);
        assertTrue(until(() -> AppRun.texts(main).contains("晴")));

        main.findViewById(R.id.iv_next).performClick();
        Activity manage = AppRun.follow(main, 500);
        assertTrue(manage instanceof ManageCityActivity);
        assertTrue(AppRun.texts(manage).toString(), until(() -> AppRun.texts(manage).contains("北京市")
                && AppRun.texts(manage).contains("6～15℃")));

        // By province: 广东省 → its cities → 深圳市's districts → 南山区.
        manage.findViewById(R.id.add).performClick();
        Activity select = AppRun.follow(manage, 300);
        assertTrue(select instanceof SelectCityActivity);
        List<String> shown = AppRun.texts(select);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("定位", "上海市", "广东省", "湖北省")));
        Activity cities = clickThrough(select, "广东省");
        assertEquals(Arrays.asList("广州市", "深圳市"), cells(cities));
        Activity districts = clickThrough(cities, "深圳市");
        assertEquals(Arrays.asList("福田区", "南山区", "深圳市"), cells(districts));
        Activity opened = clickThrough(districts, "南山区");
        assertTrue(opened instanceof MainActivity);
        assertEquals(1, opened.getIntent().getIntExtra("showcity", -1));

        // By search, and clearing it brings the grids back.
        Activity search = AppRun.follow(startActivity(SelectCityActivity.class), 300);
        EditText field = search.findViewById(R.id.seacrh_city_et);
        field.setText("武昌");
        idle();
        assertEquals(View.GONE, search.findViewById(R.id.show_city_ll).getVisibility());
        assertTrue(AppRun.texts(search).contains("湖北省-武汉市-武昌区"));
        field.setText("");
        idle();
        assertTrue(search.findViewById(R.id.hot_city_grid_view).isShown());
        assertEquals(View.GONE, search.findViewById(R.id.search_city_rv).getVisibility());
        field.setText("武昌");
        idle();
        assertTrue(clickThrough(search, "湖北省-武汉市-武昌区") instanceof MainActivity);

        Activity again = AppRun.follow(startActivity(ManageCityActivity.class), 500);
        assertTrue(AppRun.texts(again) + " " + savedIds(), AppRun.texts(again).containsAll(Arrays.asList("北京市", "南山区", "武昌区")));
        // Beijing's row reused for 南山区, whose weather has not come: none of Beijing's temperature stays.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) row(again, "北京市").getParent();
        androidx.recyclerview.widget.RecyclerView.ViewHolder reused = list.getChildViewHolder(row(again, "北京市"));
        list.getAdapter().bindViewHolder(reused, 1);
        assertFalse(AppRun.texts(again).toString(), AppRun.texts(again).contains("6～15℃"));
        list.getAdapter().bindViewHolder(reused, 0);
        row(again, "南山区").findViewById(R.id.click_icon).performClick();
        idle();
        assertEquals(Arrays.asList(110100, 420106), savedIds());
        row(again, "武昌区").findViewById(R.id.container).performClick();
        Intent open = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("showcity", -1));
    }

    /** The place the platform's geocoder finds at any position. */
    @Implements(Geocoder.class)
    public static class WuchangGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "湖北省武汉市武昌区中山路1号");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = WuchangGeocoder.class)
    public void locateAsksThePermissionAndSavesTheLocatedCity() throws Exception {
        AppRun.server();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.55);
        here.setLongitude(114.31);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);
        // The picker asks by itself on the first visit only: this is a later one, where "定位" asks.
        SpUtil.putBoolean(app, "showedpermissionaccesscoarselocation", true);
        clearCities();

        Activity select = AppRun.follow(startActivity(SelectCityActivity.class), 300);
        assertTrue(AppRun.texts(select).contains("定位"));
        Activity main = clickThrough(select, "定位");

        assertTrue(main instanceof MainActivity);
        CityWeatherBean located = DbManager.getInstance(app).getWeather(0);
        assertEquals(420106, located.getcityid());
        assertEquals(1, located.getislocated());
    }

    @Test
    public void addingIsRefusedWithATenCityToast() throws Exception {
        AppRun.server();
        clearCities();
        for (int cityid : new int[]{110100, 110101, 110105, 110108, 120100, 120101, 310100, 310101, 310115, 320100}) {
            CityWeatherBean bean = new CityWeatherBean();
            bean.setcityid(cityid);
            DbManager.getInstance(RuntimeEnvironment.getApplication()).saveWeather(bean);
        }
        Activity manage = AppRun.follow(startActivity(ManageCityActivity.class), 300);
        manage.findViewById(R.id.add).performClick();
        assertEquals(Collections.singletonList(manage.getString(R.string.toast_exceeding_tencities)),
                AppRun.texts(ShadowToast.getLatestToast().getView()));
        assertNull(shadowOf(manage).getNextStartedActivity());
    }

    private static Activity startActivity(Class<? extends Activity> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Clicks the view that shows text (or its nearest clickable parent), then follows the screen it opens. */
    private static Activity clickThrough(Activity activity, String text) throws InterruptedException {
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue(text + " not in " + AppRun.texts(activity), view != null);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return AppRun.follow(activity, 1500);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the city grid's cells. */
    private static List<String> cells(Activity activity) {
        return AppRun.texts(activity.findViewById(R.id.city_grid_view));
    }

    /** The saved-city row that shows the city name. */
    private static View row(Activity activity, String name) {
        View view = find(activity.getWindow().getDecorView(), name);
        while (view.getId() != R.id.container) {
            view = (View) view.getParent();
        }
        return (View) view.getParent();
    }

    private static List<Integer> savedIds() {
        List<Integer> ids = new java.util.ArrayList<>();
        for (CityWeatherBean bean : DbManager.getInstance(RuntimeEnvironment.getApplication()).getWeathers()) {
            ids.add(bean.getcityid());
        }
        return ids;
    }

    /** Starts from no saved city (the database helper outlives a test). */
    private static void clearCities() {
        DbManager db = DbManager.getInstance(RuntimeEnvironment.getApplication());
        for (CityWeatherBean bean : db.getWeathers()) {
            db.deleteWeather(bean);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        return AppRun.until(100, condition);
    }
}
