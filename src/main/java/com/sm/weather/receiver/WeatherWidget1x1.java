/*
 * Drives a 1x1 home-screen weather widget. For each widget id passed to onUpdate, loadWeather
 * reads the city stored at slot 0 of the database and asks DataManager for its weather. The reply
 * goes to showWeather, or, on failure, the weather cached for that city does. showWeather checks
 * the data, writes fresh data back to the database, draws icon, condition, city name and
 * temperature into RemoteViews and attaches a click that launches the app. onEnabled and
 * onDisabled keep the widget11enabled preference in step with whether any instance exists, and the
 * entry points swallow exceptions.
 */
package com.sm.weather.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.sm.weather.R;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.data.DataManager;
import com.sm.weather.database.DbManager;
import com.sm.weather.util.DateUtils;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.SpUtil;
import com.sm.weather.util.UiUtils;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.UserApiHelper;
import com.sm.weather.util.WeatherAdvice;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Date;

/**
 * | 桌面1x1的天气插件。
 */

public class WeatherWidget1x1 extends AppWidgetProvider {

    /**
     * Nothing is requested, and the widget is not redrawn, when the manager is null, the id is -1,
     * or no city with a valid id is stored at slot 0.
     */
    private void loadWeather(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId) {
        final CityWeatherBean cityWeatherBean = DbManager.getInstance(context).getWeather(0);
        if (appWidgetManager != null && appWidgetId != -1 && cityWeatherBean != null && cityWeatherBean.getcityid() != -1) {
            DataManager.getInstance().getWeather(cityWeatherBean.getcityid(), new Observer<WeatherBean.DataBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(WeatherBean.DataBean dataBean) {
                    //接口连通了，显示接口数据。
                    LogUtil.logInfo("WeatherWidget1x1","getWeather,onNext");
                    // Fresh network data goes straight to showWeather, which also persists it.
                    showWeather(context,appWidgetManager,appWidgetId,dataBean);
                }

                @Override
                public void onError(Throwable e) {
                    //接口没连通，显示之前数据库数据。
                    LogUtil.logInfo("WeatherWidget1x1","getWeather,onError");
                    // The city record is read again here rather than reusing the captured one. Its
                    // cached weather may be null, in which case showWeather only attaches the
                    // launch click.
                    CityWeatherBean cityWeatherBean = DbManager.getInstance(context).getWeather(0);
                    WeatherBean.DataBean dataBean=null;
                    if (cityWeatherBean != null) {
                        dataBean = cityWeatherBean.getweather();
                    }
                    showWeather(context,appWidgetManager,appWidgetId,dataBean);
                }

                @Override
                public void onComplete() {

                }
            });


        }
    }

    /**
     * Redraws one widget from weatherData. Text and icon are filled only when the data passes the
     * completeness check below. Otherwise the layout's own defaults stay, but the launch click is
     * still attached and the widget is still updated.
     */
    private void showWeather(Context context, AppWidgetManager appWidgetManager, int appWidgetId, WeatherBean.DataBean weatherData) {
        LogUtil.logInfo("WeatherWidget1x1","showData,appWidgetId="+appWidgetId);
        if (context != null && appWidgetManager != null) {
            if (appWidgetId != -1) {
                try {
                    // Get the layout for the App Widget and attach an on-click listener to the button
                    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_1x1);

                    // The data counts as complete only with non-empty condition text and update
                    // time, non-empty hourly and forecast lists, and a non-null aqi. One missing
                    // piece skips all drawing and saving below.
                    if (weatherData != null
                            && weatherData.getcondition() != null
                            && !TextUtils.isEmpty(weatherData.getcondition().getcondition())
                            && !TextUtils.isEmpty(weatherData.getcondition().getupdatetime())
                            && weatherData.gethourly() != null
                            && weatherData.gethourly().size() > 0
                            && weatherData.getforecast() != null
                            && weatherData.getforecast().size() > 0
                            && weatherData.getaqi() != null) {

                        // cityid stays -1 when no valid city is stored, and that -1 is still
                        // passed to getCityName below. When a city exists, the new data replaces
                        // its cached weather, which is what onError later falls back to.
                        int cityid=-1;
                        CityWeatherBean cityWeatherBean = DbManager.getInstance(context).getWeather(0);
                        if (cityWeatherBean != null && cityWeatherBean.getcityid() != -1) {
                            //把最新天气保存到数据库
                            cityid=cityWeatherBean.getcityid();
                            cityWeatherBean.setweather(weatherData);
                            DbManager.getInstance(context).saveWeather(cityWeatherBean);
                        }

                        //根据当前时间，判断是白天还是黑夜
                        Date now= new Date();
                        // Sunrise and sunset are hour-and-minute strings. Prefixing today's date
                        // and appending seconds turns a value such as 06:12 into today's date
                        // followed by 06:12:00, parsed with the pattern argument left null.
                        Date sunRise=DateUtils.parseDate(DateUtils.formatDate(now,"yyyy-MM-dd ") + weatherData.getcondition().getsunrise()+":00",null);
                        Date sunSet=DateUtils.parseDate(DateUtils.formatDate(now,"yyyy-MM-dd ") + weatherData.getcondition().getsunset()+":00",null);
                        int weatherIcon=0;
                        boolean dayTime=AppUtils.isBetweenDates(sunRise,sunSet);
                        if(dayTime){
                            weatherIcon = WeatherAdvice.getWeatherIcon(weatherData.getcondition().getcondition());
                        }else{
                            weatherIcon= WeatherAdvice.getWeatherIconDay(weatherData.getcondition().getcondition());
                        }

                        // A lookup result of 0 leaves the image view at its layout default.
                        // Otherwise the resource is decoded and sized to the widget1x1_icon_size
                        // dimension, in pixels, for both width and height before UiUtils rounds
                        // it.
                        if(weatherIcon!=0){
                            Bitmap bitmap= BitmapFactory. decodeResource(context. getResources(), weatherIcon);
                            int size=context.getResources().getDimensionPixelOffset(R.dimen.widget1x1_icon_size);
                            Bitmap roundedBitmap=UiUtils.getRoundedBitmap(bitmap,0.5f,size,size,30f);
                            views.setImageViewBitmap(R.id.widget1x1_image, roundedBitmap);
                        }
                        views.setTextViewText(R.id.widget1x1_weather,weatherData.getcondition().getcondition());
                        views.setTextViewText(R.id.widget1x1_city, DbManager.getInstance(context).getCityName(cityid));
                        views.setTextViewText(R.id.widget1x1_temp, weatherData.getcondition().gettemp() + "°");

                        // With the permanentnotice preference at its default of 1, each complete
                        // redraw also refreshes the weather notification from the stored city
                        // record.
                        if (SpUtil.getInt(context, "permanentnotice", 1) == 1) {
                            BaseApplication.sendWeatherNotification(cityWeatherBean);
                        }
                    }

                    //设置点击图标跳转到主页面。
                    Intent startIntent =context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startIntent.putExtra("position", "weatherwidget1x1.launchapp");
                    PendingIntent startPendingIntent =PendingIntent.getActivity(context, 2, startIntent,PendingIntent.FLAG_UPDATE_CURRENT);
                    views.setOnClickPendingIntent(R.id.widget1x1_image, startPendingIntent);

                    // Instruct the widget manager to update the widget
                    appWidgetManager.updateAppWidget(appWidgetId, views);
                }catch (Exception e){

                }
            }
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        try {
            super.onDeleted(context,appWidgetIds);
        } catch (Exception e) {

        }
    }

    /**
     * Clears widget11enabled when the last instance is removed, so the next onEnabled reports
     * again. The tag string is passed to UserApiHelper.login.
     */
    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
        // 当这个widget最后一个实例被删除时执行。
        try {
            super.onDisabled(context);
            LogUtil.logInfo("WeatherWidget1x1","onDisabled");
            SpUtil.putInt(context, "widget11enabled", 0);
            UserApiHelper.login("weatherwidget1x1.disabled","");
        } catch (Exception e) {

        }
    }

    /**
     * The report fires only while widget11enabled is 0. The flag then stays 1 until onDisabled
     * resets it, so one report goes out per enabled period.
     */
    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
        // 当widget第一个实例被创建时执行。
        try {
            super.onEnabled(context);
            LogUtil.logInfo("WeatherWidget1x1","onEnabled");
            if(SpUtil.getInt(context, "widget11enabled", 0)==0) {
                SpUtil.putInt(context, "widget11enabled", 1);
                UserApiHelper.login("weatherwidget1x1.enabled", "");
            }
        } catch (Exception e) {

        }
    }

    /**
     * The base class dispatches the standard widget broadcasts to onUpdate, onEnabled, onDisabled
     * and onDeleted; this override only adds logging.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            super.onReceive(context,intent);
            LogUtil.logInfo("WeatherWidget1x1","onReceive,action="+intent.getAction());
        } catch (Exception e) {

        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        // 每次窗口更新都调用一次该方法。
        try {
            super.onUpdate(context, appWidgetManager, appWidgetIds);
            LogUtil.logInfo("WeatherWidget1x1","onUpdate");
            // Each id is loaded separately, so every instance sends its own request for the same
            // slot-0 city.
            for (int appWidgetId : appWidgetIds) {
                loadWeather(context, appWidgetManager, appWidgetId);
            }
        } catch (Exception e) {

        }
    }

}
