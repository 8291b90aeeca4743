/*
 * Drives a 4x2 home-screen weather widget for the first stored city. onUpdate and the refresh
 * broadcast both call updateWidget, which fetches weather through DataManager and passes the
 * result to showWidgetData; on error it passes the cached weather from the database instead.
 * showWidgetData rebuilds the RemoteViews, writes complete data back to the database and attaches
 * click intents for launching the app, refreshing and voice playback, whose broadcasts return
 * through onReceive. The static refreshing flag is shared by a fetch in flight, the refresh-icon
 * animation that stops once it clears, and onReceive, which drops refresh taps while it is set.
 */
package com.sm.weather.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.sm.weather.R;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.data.DataManager;
import com.sm.weather.database.DbManager;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.DateUtils;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.SpUtil;
import com.sm.weather.util.ToastUtils;
import com.sm.weather.util.TtsUtils;
import com.sm.weather.util.UserApiHelper;
import com.sm.weather.util.WeatherAdvice;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class WeatherWidget4x2 extends AppWidgetProvider {

    /**
     * Set just before a fetch and cleared in either observer callback. Being static, its value
     * outlives this receiver instance and is seen by later broadcasts handled in the same process.
     */
    private static boolean refreshing = false;

    @Override
    public void onDeleted(Context context, int[] ids) {
        try {
            super.onDeleted(context, ids);
        } catch (Exception e) {

        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        try {
            super.onUpdate(context, appWidgetManager, appWidgetIds);
            LogUtil.logInfo("WeatherWidget4x2", "onUpdate");


            // Each widget id gets its own fetch; isManual is false here, so no toast and no
            // refresh animation are shown.
            for (int appWidgetId : appWidgetIds) {
                updateWidget(context, appWidgetManager, appWidgetId, false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 更新widget
     */
    private void updateWidget(final Context context, final AppWidgetManager manager, final int appWidgetId, final boolean isManual) {

        //获取首个城市
        CityWeatherBean cityWeather = DbManager.getInstance(context).getWeather(0);
        // -1 is the missing value for both the widget id (the getIntExtra default in onReceive)
        // and the city id. Returning here leaves refreshing untouched, so a later refresh tap is
        // still accepted.
        if (manager == null || appWidgetId == -1 || cityWeather == null || cityWeather.getcityid() == -1) {
            return;
        }

        // Must be set before the fetch starts: onReceive ignores refresh taps while it is true,
        // and the manual animation below keeps ticking until a callback clears it.
        refreshing = true;

        DataManager.getInstance().getWeather(cityWeather.getcityid(), new Observer<WeatherBean.DataBean>() {
            @Override
            public void onSubscribe(Disposable aDisposable) {

            }

            @Override
            public void onNext(WeatherBean.DataBean dataBean) {
                try {
                    LogUtil.logInfo("WeatherWidget4x2", "getWeather,onNext");
                    // Cleared before drawing, so the animation's takeUntil sees false on its next
                    // 100 ms tick and ends.
                    refreshing = false;
                    showWidgetData(context, manager, appWidgetId, dataBean);
                    if (isManual) {
                        ToastUtils.showErrorToast(context, context.getString(R.string.get_weather_success_tips));
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    LogUtil.logInfo("WeatherWidget4x2", "getWeather,onError");
                    refreshing = false;
                    //获取首个城市
                    CityWeatherBean city = DbManager.getInstance(context).getWeather(0);

                    //使用缓存的数据
                    WeatherBean.DataBean dataBean = null;
                    // If no first city exists, dataBean stays null; showWidgetData then fails its
                    // completeness check and only reattaches the click intents.
                    if (city != null) {
                        dataBean = city.getweather();
                    }

                    //更新数据
                    showWidgetData(context, manager, appWidgetId, dataBean);

                    if (isManual) {
                        ToastUtils.showErrorToast(context, context.getString(R.string.get_weather_fail_tips));
                    }

                } catch (Exception ex) {
                }
            }

            @Override
            public void onComplete() {

            }
        });

        //显示动画
        if (isManual) {
            //显示动画
            Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                    //当获取到数据的时候就终止动画
                    .takeUntil(new Predicate<Long>() {
                        @Override
                        public boolean test(Long aLong) throws Exception {
                            // takeUntil passes on the tick for which this returns true and then
                            // completes, so one last frame is drawn after the fetch ends.
                            return !refreshing;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable aDisposable) {

                        }

                        @Override
                        public void onNext(Long aLong) {

                            try {
                                LogUtil.logInfo("WeatherWidget4x2", "getWeather,interval,aLong=" + aLong);

                                // A fresh RemoteViews that sets only the refresh image;
                                // partiallyUpdateAppWidget merges it, so the other views keep what
                                // showWidgetData last set.
                                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_4x2);
                                int icon = 0;
                                // The tick counter cycles three frames every 300 ms: tick 0 gives
                                // frame 1, tick 4 (4 % 3 = 1) gives frame 2, tick 5 gives frame 3.
                                if (aLong % 3 == 0) {
                                    icon = R.mipmap.widget_refresh_1;
                                } else if (aLong % 3 == 1) {
                                    icon = R.mipmap.widget_refresh_2;
                                } else {
                                    icon = R.mipmap.widget_refresh_3;
                                }
                                remoteViews.setImageViewResource(R.id.ib_refresh, icon);
                                manager.partiallyUpdateAppWidget(appWidgetId, remoteViews);

                            } catch (Exception ex) {
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {


                        }
                    });
        }

    }

    /**
     * 显示天气数据
     */
    private void showWidgetData(Context context, AppWidgetManager manager, int appWidgetId, WeatherBean.DataBean weatherData) {

        LogUtil.logInfo("WeatherWidget4x2", "showData,appWidgetId=" + appWidgetId);

        // Missing context, manager or widget id means nothing can be drawn, so it returns without
        // touching the widget.
        if (context == null || manager == null) {
            return;
        }

        if (appWidgetId == -1) {
            return;
        }

        try {
            // Built from scratch on every call. When the data is incomplete, no text or icon is
            // set on it, and only the click intents below are attached before the full update.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_4x2);
            //当天气数据不完整的时候不更新数据
            if (weatherData == null
                    || weatherData.getcondition() == null
                    || TextUtils.isEmpty(weatherData.getcondition().getcondition())
                    || TextUtils.isEmpty(weatherData.getcondition().getupdatetime())
                    || weatherData.gethourly() == null
                    || weatherData.gethourly().size() <= 0
                    || weatherData.getforecast() == null
                    || weatherData.getforecast().size() <= 0
                    || weatherData.getaqi() == null) {

            } else {
                //获取首个城市
                CityWeatherBean cityWeather = DbManager.getInstance(context).getWeather(0);
                // Stays -1 when there is no first city, and is still passed to getCityName below.
                int cityId = -1;
                if (cityWeather != null && cityWeather.getcityid() != -1) {
                    // Writing the fetched data back makes it the cache that onError and
                    // handleVoiceClick later read.
                    cityId = cityWeather.getcityid();
                    //重置缓存的数据
                    cityWeather.setweather(weatherData);
                    //刷新数据库
                    DbManager.getInstance(context).saveWeather(cityWeather);
                }

                //格式化日期
                remoteViews.setTextViewText(R.id.tv_date, DateUtils.formatDate(new Date(), "M月dd日"));
                //星期几
                remoteViews.setTextViewText(R.id.tv_week, AppUtils.getWeekdayName(new Date()));
                // 图标
                int resId;
                //先获取日出时间和日落时间
                String sunrise_str = DateUtils.formatDate(new Date(), "yyyy-MM-dd ") + weatherData.getcondition().getsunrise() + ":00";
                // The sunrise time is appended to today's date with ":00" seconds; for a sunrise
                // of 06:12 the string is today's yyyy-MM-dd date followed by 06:12:00. Sunset is
                // built the same way.
                Date sunrise = DateUtils.parseDate(sunrise_str, null);
                String sunset_str = DateUtils.formatDate(new Date(), "yyyy-MM-dd ") + weatherData.getcondition().getsunset() + ":00";
                Date sunset = DateUtils.parseDate(sunset_str, null);

                // The icon set depends on whether AppUtils.isBetweenDates accepts the sunrise and
                // sunset pair. A resId of 0 means no icon was mapped, and the image is left unset.
                if (AppUtils.isBetweenDates(sunrise, sunset)) {
                    resId = WeatherAdvice.getWeatherIconSmall(weatherData.getcondition().getcondition());
                } else {
                    resId = WeatherAdvice.getWeatherIconSmallDay(weatherData.getcondition().getcondition());
                }
                if (resId != 0) {
                    remoteViews.setImageViewResource(R.id.iv_weather_icon, resId);
                }

                // The location marker shows only when the first city's islocated value is 1.
                if (cityWeather != null && cityWeather.getislocated() == 1) {
                    remoteViews.setViewVisibility(R.id.iv_location_icon, View.VISIBLE);
                } else {
                    remoteViews.setViewVisibility(R.id.iv_location_icon, View.GONE);
                }

                String cityName = DbManager.getInstance(context).getCityName(cityId);
                // The city name and current temperature share one view; a city X at 23 degrees
                // shows "X 23°".
                remoteViews.setTextViewText(R.id.tv_temp, cityName + " " + weatherData.getcondition().gettemp() + "°");

                WeatherBean.ForecastBean forecast = null;
                //当天的预测天气（获取今天的预测）
                for (int index = 0; index < weatherData.getforecast().size(); index++) {
                    // The loop does not break, so if several forecast entries parse to today, the
                    // last one wins. If none match, the range and condition views are left unset.
                    if (AppUtils.isToday(DateUtils.parseDate(weatherData.getforecast().get(index).getpredictdate(), "yyyy-MM-dd"))) {
                        forecast = weatherData.getforecast().get(index);
                    }
                }

                if (forecast != null) {
                    //温度范围
                    String strTemp = forecast.gettempnight() + "～" + forecast.gettempday() + "℃";
                    // Night temperature first, then day; 18 and 27 show as "18～27℃".
                    remoteViews.setTextViewText(R.id.tv_lowest_temp, strTemp);

                    String conditionDay = forecast.getconditionday();
                    String conditionNight = forecast.getconditionnight();

                    String strCondition;
                    // Identical day and night conditions show once. Otherwise they are joined with
                    // "转", so "Sunny" and "Rain" show as "Sunny转Rain".
                    if (conditionDay.equals(conditionNight)) {
                        strCondition = conditionDay;
                    } else {
                        strCondition = conditionDay + "转" + conditionNight;
                    }

                    remoteViews.setTextViewText(R.id.tv_weather, strCondition);
                }

                //判断是否显示常驻通知
                if (SpUtil.getInt(context, "permanentnotice", 1) == 1) {
                    BaseApplication.sendWeatherNotification(cityWeather);
                }

            }
            //启动应用
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.putExtra("position", "weatherwidget4x2.launchapp");
            // The fixed request code 4 means every widget shares one launch PendingIntent;
            // FLAG_UPDATE_CURRENT replaces its extras each time.
            PendingIntent pendingLaunchApp = PendingIntent.getActivity(context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.widget4x2_layout, pendingLaunchApp);
            remoteViews.setOnClickPendingIntent(R.id.iv_weather_icon, pendingLaunchApp);
            remoteViews.setOnClickPendingIntent(R.id.tv_lowest_temp, pendingLaunchApp);
            remoteViews.setOnClickPendingIntent(R.id.tv_weather, pendingLaunchApp);


            //刷新
            Intent intent3 = new Intent("com.sm.weather.widget42.action.refresh");
            // setPackage limits the broadcast to the package named by getPackageName3, whose
            // onReceive handles the refresh action.
            intent3.setPackage(AppUtils.getPackageName3(context));
            intent3.putExtra("widgetid", appWidgetId);
            // Using the widget id as request code keeps one PendingIntent per widget, so one
            // widget's widgetid extra is not overwritten by another's.
            PendingIntent pendingRefresh = PendingIntent.getBroadcast(context, appWidgetId, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.ib_refresh, pendingRefresh);

            //语音播报
            Intent intent3Voice = new Intent("com.sm.weather.widget42.action.voice");
            intent3Voice.setPackage(AppUtils.getPackageName3(context));
            intent3Voice.putExtra("widgetid", appWidgetId);
            // Same request code as the refresh intent, but the action differs, so the two stay
            // separate PendingIntents.
            PendingIntent pendingVoice = PendingIntent.getBroadcast(context, appWidgetId, intent3Voice, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.ib_voice, pendingVoice);


            // A full update replaces everything, including any refresh or speaker frame an
            // animation set through partial updates.
            manager.updateAppWidget(appWidgetId, remoteViews);
        } catch (Exception ex) {
            LogUtil.logInfo("WeatherWidget4x2", "showData,e.getMessage()=" + ex.getMessage());
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            // The base class dispatches the standard widget actions to onUpdate, onDeleted,
            // onEnabled and onDisabled. The custom actions are handled below.
            super.onReceive(context, intent);
            LogUtil.logInfo("WeatherWidget4x2", "onReceive,action=" + intent.getAction());
            String action = intent.getAction();
            if (action.equals("com.sm.weather.widget42.action.refresh")) {
                // A tap during a fetch is dropped, so only one fetch and one animation run at a
                // time.
                if (refreshing) {
                    return;
                }
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                // A missing extra yields -1, which makes updateWidget return without fetching.
                int appWidgetId = intent.getIntExtra("widgetid", -1);
                LogUtil.logInfo("WeatherWidget4x2", "widgetid=" + appWidgetId);
                updateWidget(context, manager, appWidgetId, true);

                //统计
                UserApiHelper.login("weatherwidget4x2.refresh", "");
            } else if (action.equals("com.sm.weather.widget42.action.voice")) {
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                int appWidgetId = intent.getIntExtra("widgetid", -1);
                LogUtil.logInfo("WeatherWidget4x2", "widgetid=" + appWidgetId);
                handleVoiceClick(context, manager, appWidgetId);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * 语音的点击事件
     */
    private void handleVoiceClick(final Context context, final AppWidgetManager manager, final int appWidgetId) {

        if (manager == null || appWidgetId == -1) {
            return;
        }

        try {
            // The speaker button toggles: a tap while speaking stops speech; otherwise it speaks
            // the cached forecast of the first city.
            if (TtsUtils.isSpeaking()) {
                TtsUtils.stop();

                //统计
                UserApiHelper.login("weatherwidget4x2.stopspeak", "");

            } else {
                //获取首个城市的天气
                CityWeatherBean cityWeather = DbManager.getInstance(context).getWeather(0);
                String text = WeatherAdvice.buildForecastText(cityWeather);
                // With no text, nothing is spoken and no animation starts.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                TtsUtils.speak(text, null);

                //显示动画
                Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                        //播报结束时终止动画
                        .takeUntil(new Predicate<Long>() {
                            @Override
                            public boolean test(Long aLong) throws Exception {
                                // Polls every 500 ms and completes once speech ends, including
                                // when a later tap calls TtsUtils.stop.
                                return !TtsUtils.isSpeaking();
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable aDisposable) {

                            }

                            @Override
                            public void onNext(Long aLong) {
                                try {
                                    LogUtil.logInfo("WeatherWidget4x2", "voiceClick,onNext,aLong=" + aLong);

                                    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_4x2);
                                    int icon = 0;
                                    // Same three-frame cycle as the refresh animation, one frame
                                    // per 500 ms tick.
                                    if (aLong % 3 == 0) {
                                        icon = R.mipmap.widget_laba_1;
                                    } else if (aLong % 3 == 1) {
                                        icon = R.mipmap.widget_laba_2;
                                    } else {
                                        icon = R.mipmap.widget_laba_3;
                                    }
                                    remoteViews.setImageViewResource(R.id.ib_voice, icon);
                                    manager.partiallyUpdateAppWidget(appWidgetId, remoteViews);
                                } catch (Exception ex) {
                                }

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                //统计
                UserApiHelper.login("weatherwidget4x2.startspeak", "");
            }

        } catch (Exception ex) {

        }

    }

    @Override
    public void onEnabled(Context context) {
        try {
            super.onEnabled(context);
            LogUtil.logInfo("WeatherWidget4x2", "onEnabled");
            //如果是第一次放置才统计
            if (SpUtil.getInt(context, "widget42enabled", 0) == 0) {
                SpUtil.putInt(context, "widget42enabled", 1);
                UserApiHelper.login("weatherwidget4x2.enabled", "");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDisabled(Context context) {
        try {
            super.onDisabled(context);
            LogUtil.logInfo("WeatherWidget4x2", "onDisabled");
            // onDisabled runs when the last widget of this provider is removed, which re-arms the
            // first-placement report in onEnabled.
            SpUtil.putInt(context, "widget42enabled", 0);
            UserApiHelper.login("weatherwidget4x2.disabled", "");
        } catch (Exception e) {

        }
    }
}
