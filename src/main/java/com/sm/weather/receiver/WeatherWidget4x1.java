/*
 * Drives a 4x1 home-screen weather widget with the same load-then-show path as the 1x1 widget. It
 * also shows date and weekday, a located-city marker and today's forecast range, and offers
 * refresh and voice buttons. Each redraw registers the buttons as broadcasts carrying the widget
 * id. onReceive turns a refresh click into loadWeather with refresh set, which animates the
 * refresh icon and toasts the outcome. A voice click goes to toggleVoice, which starts or stops
 * speech of the cached forecast and animates the speaker icon. The static refreshing flag ends the
 * refresh animation and drops refresh clicks while a request is pending.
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

/**
 * | 桌面4x1的天气插件。
 */

public class WeatherWidget4x1 extends AppWidgetProvider {

    /**
     * Static because the platform creates a fresh provider object for each broadcast, so an
     * instance field would not survive from the click to the callback. It is shared by all 4x1
     * instances, so a pending load on one widget also blocks refresh clicks on the others.
     */
    private static boolean refreshing=false;

    /**
     * refresh is true only for a refresh-button click, and adds the spinning icon and the result
     * toast. The skip conditions match the 1x1 widget: null manager, id -1, or no valid city at
     * slot 0; in those cases refreshing is left untouched.
     */
    private void loadWeather(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId, final boolean refresh) {
        final CityWeatherBean cityWeatherBean = DbManager.getInstance(context).getWeather(0);
        if (appWidgetManager != null && appWidgetId != -1 && cityWeatherBean != null && cityWeatherBean.getcityid() != -1) {
            // Set before the request so that the animation's predicate and onReceive see it. It is
            // cleared in onNext or onError.
            refreshing=true;
            DataManager.getInstance().getWeather(cityWeatherBean.getcityid(), new Observer<WeatherBean.DataBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(WeatherBean.DataBean dataBean) {
                    try {
                        //接口连通了，显示接口数据。
                        LogUtil.logInfo("WeatherWidget4x1", "getWeather,onNext");
                        // Cleared before drawing so the animation's next tick ends it.
                        refreshing=false;
                        showWeather(context, appWidgetManager, appWidgetId, dataBean);
                        // Toasts only for refresh clicks: the success string on this path and the
                        // failure string in onError.
                        if(refresh){
                            ToastUtils.showErrorToast(context,context.getString(R.string.get_weather_success_tips));
                        }
                    }catch (Exception e){

                    }
                }

                @Override
                public void onError(Throwable e) {
                    try {
                        //接口没连通，显示之前数据库数据。
                        LogUtil.logInfo("WeatherWidget4x1", "getWeather,onError");
                        // Cleared first so the spinner stops even if showWeather throws. The
                        // fallback to cached weather matches the 1x1 widget.
                        refreshing=false;
                        CityWeatherBean cityWeatherBean = DbManager.getInstance(context).getWeather(0);
                        WeatherBean.DataBean dataBean = null;
                        if (cityWeatherBean != null) {
                            dataBean = cityWeatherBean.getweather();
                        }
                        showWeather(context, appWidgetManager, appWidgetId, dataBean);
                        if(refresh){
                            ToastUtils.showErrorToast(context,context.getString(R.string.get_weather_fail_tips));
                        }
                    }catch (Exception e2){

                    }
                }

                @Override
                public void onComplete() {

                }
            });

            if(refresh){//点击刷新需要展示一个旋转的图标。
                // interval emits 0, 1, 2 and so on every 100 ms, starting at once. takeUntil
                // passes each value on and completes after the first one whose test sees
                // refreshing false, so that value is still drawn. observeOn moves drawing to the
                // main thread.
                Observable.interval(0, 100, TimeUnit.MILLISECONDS).takeUntil(new Predicate<Long>() {
                    @Override
                    public boolean test(Long s2) throws Exception {
                        //refreshing=false之后取当前值，不再取下一个值。
                        return !refreshing;
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d1) {

                            }

                            @Override
                            public void onNext(Long aLong) {
                                try {
                                    LogUtil.logInfo("WeatherWidget4x1","getWeather,interval,aLong="+aLong);
                                    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_4x1);
                                    // The tick number modulo 3 picks the frame: ticks 0, 1, 2, 3,
                                    // 4 give frames 1, 2, 3, 1, 2.
                                    Long index=aLong%3;
                                    int drawable=R.mipmap.widget_refresh_1;
                                    if(index==0){
                                        drawable=R.mipmap.widget_refresh_1;
                                    }else if(index==1){
                                        drawable=R.mipmap.widget_refresh_2;
                                    }else{
                                        drawable=R.mipmap.widget_refresh_3;
                                    }
                                    // partiallyUpdateAppWidget changes only the refresh image and
                                    // keeps the other views and click handlers from the last full
                                    // update.
                                    views.setImageViewResource(R.id.widget4x1_refresh, drawable);
                                    // Instruct the widget manager to update the widget
                                    appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
                                }catch (Exception e3){

                                }
                            }

                            @Override
                            public void onError(Throwable e1) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }

    /**
     * The button intents are registered on every call, even when the data is incomplete, so the
     * buttons work on a widget still showing layout defaults.
     */
    private void showWeather(Context context, AppWidgetManager appWidgetManager, int appWidgetId, WeatherBean.DataBean weatherData) {
        LogUtil.logInfo("WeatherWidget4x1","showData,appWidgetId="+appWidgetId);
        if (context != null && appWidgetManager != null) {
            if (appWidgetId != -1) {
                try {
                    // Get the layout for the App Widget and attach an on-click listener to the button
                    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_4x1);

                    if (weatherData != null
                            && weatherData.getcondition() != null
                            && !TextUtils.isEmpty(weatherData.getcondition().getcondition())
                            && !TextUtils.isEmpty(weatherData.getcondition().getupdatetime())
                            && weatherData.gethourly() != null
                            && weatherData.gethourly().size() > 0
                            && weatherData.getforecast() != null
                            && weatherData.getforecast().size() > 0
                            && weatherData.getaqi() != null) {

                        // cityid stays -1 without a stored city. cityWeatherBean is read again
                        // below for the located marker and the notification.
                        int cityid=-1;
                        CityWeatherBean cityWeatherBean = DbManager.getInstance(context).getWeather(0);
                        if (cityWeatherBean != null && cityWeatherBean.getcityid() != -1) {
                            //把最新天气保存到数据库
                            cityid=cityWeatherBean.getcityid();
                            cityWeatherBean.setweather(weatherData);
                            DbManager.getInstance(context).saveWeather(cityWeatherBean);
                        }

                        //日期和星期
                        views.setTextViewText(R.id.widget4x1_date1, DateUtils.formatDate(new Date(),"M月dd日"));
                        views.setTextViewText(R.id.widget4x1_date2, AppUtils.getWeekdayName(new Date()));

                        //根据当前时间，判断是白天还是黑夜
                        Date now= new Date();
                        // Today's date is joined to the hour-and-minute sunrise and sunset strings
                        // plus seconds, as in the 1x1 widget.
                        Date sunRise=DateUtils.parseDate(DateUtils.formatDate(now,"yyyy-MM-dd ") + weatherData.getcondition().getsunrise()+":00",null);
                        Date sunSet=DateUtils.parseDate(DateUtils.formatDate(now,"yyyy-MM-dd ") + weatherData.getcondition().getsunset()+":00",null);
                        int weatherIcon=0;
                        boolean dayTime=AppUtils.isBetweenDates(sunRise,sunSet);
                        if(dayTime){
                            weatherIcon = WeatherAdvice.getWeatherIconSmall(weatherData.getcondition().getcondition());
                        }else{
                            weatherIcon= WeatherAdvice.getWeatherIconSmallDay(weatherData.getcondition().getcondition());
                        }
                        // An icon id of 0 leaves the image view as it was.
                        if(weatherIcon!=0){
                            views.setImageViewResource(R.id.widget4x1_image, weatherIcon);
                        }

                        //1个城市名
                        if(cityWeatherBean!=null&&cityWeatherBean.getislocated()==1){
                            views.setViewVisibility(R.id.widget4x1_location,View.VISIBLE);
                        }else{
                            views.setViewVisibility(R.id.widget4x1_location,View.GONE);
                        }
                        // City name and current temperature share one text view, joined by a
                        // space, such as the name followed by " 18°".
                        views.setTextViewText(R.id.widget4x1_city, DbManager.getInstance(context).getCityName(cityid) + " " + weatherData.getcondition().gettemp() + "°");

                        //今天的预报：温度范围和天气
                        WeatherBean.ForecastBean forecastBean=null;
                        // The loop does not stop at a match, so if several entries parse to today
                        // the last one wins. With no match, the temperature and weather views keep
                        // their layout text.
                        for(int i=0;i<weatherData.getforecast().size();i++){
                            Date forecastDate=DateUtils.parseDate(weatherData.getforecast().get(i).getpredictdate(),"yyyy-MM-dd");
                            if(AppUtils.isToday(forecastDate)){
                                forecastBean=weatherData.getforecast().get(i);
                            }
                        }
                        if(forecastBean!=null){
                            // Night temperature comes first: night 12 and day 20 give 12～20℃.
                            views.setTextViewText(R.id.widget4x1_temp, forecastBean.gettempnight()+"～"+forecastBean.gettempday()+"℃");

                            // One condition is shown when day and night agree. Otherwise both are
                            // joined by 转, so 晴 and 多云 give 晴转多云.
                            if(forecastBean.getconditionday().equals(forecastBean.getconditionnight())){
                                views.setTextViewText(R.id.widget4x1_weather1, forecastBean.getconditionday());
                            }else{
                                views.setTextViewText(R.id.widget4x1_weather1, forecastBean.getconditionday()+"转"+forecastBean.getconditionnight());
                            }
                        }

                        // Same rule as the 1x1 widget: with permanentnotice at its default of 1,
                        // the notification is refreshed from the stored city record.
                        if (SpUtil.getInt(context, "permanentnotice", 1) == 1) {
                            BaseApplication.sendWeatherNotification(cityWeatherBean);
                        }

                    }

                    //设置点击图标跳转到主页面。
                    Intent startIntent =context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startIntent.putExtra("position", "weatherwidget4x1.launchapp");
                    PendingIntent startPendingIntent =PendingIntent.getActivity(context, 3, startIntent,PendingIntent.FLAG_UPDATE_CURRENT);
                    views.setOnClickPendingIntent(R.id.widget4x1_layout, startPendingIntent);
                    views.setOnClickPendingIntent(R.id.widget4x1_image, startPendingIntent);
                    views.setOnClickPendingIntent(R.id.widget4x1_city, startPendingIntent);
                    views.setOnClickPendingIntent(R.id.widget4x1_temp, startPendingIntent);
                    views.setOnClickPendingIntent(R.id.widget4x1_weather1, startPendingIntent);

                    // Refresh and voice clicks come back to this provider as broadcasts limited to
                    // the package from AppUtils.getPackageName3. Both use appWidgetId as request
                    // code. Their different actions keep them separate PendingIntents, and the id
                    // keeps each widget's intents separate.
                    Intent refreshintent = new Intent("com.sm.weather.widget41.action.refresh");
                    refreshintent.setPackage(AppUtils.getPackageName3(context));
                    refreshintent.putExtra("widgetid",appWidgetId);
                    PendingIntent refreshpendingIntent = PendingIntent.getBroadcast(context, appWidgetId, refreshintent, PendingIntent.FLAG_UPDATE_CURRENT);
                    views.setOnClickPendingIntent(R.id.widget4x1_refresh, refreshpendingIntent);

                    Intent voiceintent = new Intent("com.sm.weather.widget41.action.voice");
                    voiceintent.setPackage(AppUtils.getPackageName3(context));
                    voiceintent.putExtra("widgetid",appWidgetId);
                    PendingIntent voicependingIntent = PendingIntent.getBroadcast(context, appWidgetId, voiceintent, PendingIntent.FLAG_UPDATE_CURRENT);
                    views.setOnClickPendingIntent(R.id.widget4x1_voice, voicependingIntent);

                    // Instruct the widget manager to update the widget
                    appWidgetManager.updateAppWidget(appWidgetId, views);
                }catch (Exception e){
                    LogUtil.logInfo("WeatherWidget4x1","showData,e.getMessage()="+e.getMessage());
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

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
        // 当这个widget最后一个实例被删除时执行。
        try {
            super.onDisabled(context);
            LogUtil.logInfo("WeatherWidget4x1","onDisabled");
            // Clears widget41enabled when the last instance goes, so the next onEnabled reports
            // again.
            SpUtil.putInt(context, "widget41enabled", 0);
            UserApiHelper.login("weatherwidget4x1.disabled","");
        } catch (Exception e) {

        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
        // 当widget第一个实例被创建时执行。
        try {
            super.onEnabled(context);
            LogUtil.logInfo("WeatherWidget4x1","onEnabled");
            // Reports only while widget41enabled is 0, so one report is sent per enabled period.
            if(SpUtil.getInt(context, "widget41enabled", 0)==0) {
                SpUtil.putInt(context, "widget41enabled", 1);
                UserApiHelper.login("weatherwidget4x1.enabled", "");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            super.onReceive(context, intent);
            LogUtil.logInfo("WeatherWidget4x1","onReceive,action="+intent.getAction());
            // The base class does not handle these custom actions, so they are matched here. An
            // intent with no action throws at equals, and the catch swallows it.
            String action = intent.getAction();
            if (action.equals("com.sm.weather.widget41.action.refresh")) {
                // A refresh click is ignored while any load is in flight, including one started by
                // onUpdate, because refreshing is static.
                if(!refreshing){
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    // The extra defaults to -1 when missing, which loadWeather and toggleVoice
                    // treat as nothing to do.
                    int widgetid = intent.getIntExtra("widgetid", -1);
                    LogUtil.logInfo("WeatherWidget4x1", "widgetid=" + widgetid);
                    this.loadWeather(context, appWidgetManager, widgetid,true);
                    UserApiHelper.login("weatherwidget4x1.refresh","");
                }
            }else if(action.equals("com.sm.weather.widget41.action.voice")) {
                AppWidgetManager appWidgetManager1 = AppWidgetManager.getInstance(context);
                int widgetid1 = intent.getIntExtra("widgetid", -1);
                LogUtil.logInfo("WeatherWidget4x1", "widgetid=" + widgetid1);
                this.toggleVoice(context, appWidgetManager1, widgetid1);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        // 每次窗口更新都调用一次该方法。
        try {
            super.onUpdate(context, appWidgetManager, appWidgetIds);
            LogUtil.logInfo("WeatherWidget4x1","onUpdate");
            // Automatic updates pass refresh false: no spinner and no toast, but refreshing is
            // still set.
            for (int appWidgetId : appWidgetIds) {
                loadWeather(context, appWidgetManager, appWidgetId,false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * A click while TtsUtils is speaking stops the speech. Otherwise the forecast text is built
     * from the cached weather at slot 0, with no network request, then spoken while the speaker
     * icon animates. Empty text means nothing is spoken, animated or reported.
     */
    private void toggleVoice(Context context,AppWidgetManager appWidgetManager,int appWidgetId){
        if(appWidgetManager!=null&&appWidgetId!=-1){
            try {
                if(TtsUtils.isSpeaking()){
                    TtsUtils.stop();
                    UserApiHelper.login("weatherwidget4x1.stopspeak","");
                }else {
                    CityWeatherBean cityWeatherBean = DbManager.getInstance(context).getWeather(0);
                    String voiceText = WeatherAdvice.buildForecastText(cityWeatherBean);
                    if (!TextUtils.isEmpty(voiceText)) {
                        TtsUtils.speak(voiceText, null);
                        // 播报期间循环切换语音图标
                        Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                                .takeUntil(new Predicate<Long>() {
                                    // Ticks come every 500 ms and stop after the first tick at
                                    // which speech is no longer running; that tick is still drawn.
                                    // Drawing runs on the main thread.
                                    @Override
                                    public boolean test(Long s2) throws Exception {
                                        return !TtsUtils.isSpeaking();
                                    }
                                }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Long>() {
                                    @Override
                                    public void onSubscribe(Disposable d1) {

                                    }

                                    @Override
                                    public void onNext(Long aLong) {
                                        try{
                                            LogUtil.logInfo("WeatherWidget4x1","voiceClick,onNext,aLong="+aLong);
                                            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_4x1);
                                            // The tick number modulo 3 cycles the speaker image
                                            // through three frames, like the refresh animation.
                                            Long index=aLong%3;
                                            int drawable=R.mipmap.widget_laba_1;

                                            if(index==0){
                                                drawable=R.mipmap.widget_laba_1;
                                            }else if(index==1){
                                                drawable=R.mipmap.widget_laba_2;
                                            }else{
                                                drawable=R.mipmap.widget_laba_3;
                                            }
                                            views.setImageViewResource(R.id.widget4x1_voice, drawable);
                                            // Instruct the widget manager to update the widget
                                            appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
                                        }catch (Exception e5){

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e1) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                        // Reported only after speech has been started, not when the text was
                        // empty.
                        UserApiHelper.login("weatherwidget4x1.startspeak","");
                    }
                }
            }catch (Exception e){

            }
        }
    }

}
