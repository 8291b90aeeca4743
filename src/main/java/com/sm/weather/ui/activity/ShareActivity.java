/*
 * Share screen that fills a weather card for the selected city, adds a QR code, and sends a
 * snapshot of the card to WeChat. initView reads a city index and an optional task JSON from the
 * launching intent, loads the city's weather through DbManager, fills the card views and builds
 * the QR image. onClickShare captures the card layout as a bitmap and shares it as a session or
 * timeline post. After a successful share, it asks WeatherPresenter to finish the task that
 * initView parsed. An exception in either step is swallowed, which can leave the card partly
 * filled or the share not sent.
 */
package com.sm.weather.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sm.weather.R;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.TaskBean;
import com.sm.weather.bean.TaskFinishBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.config.AppConstants;
import com.sm.weather.database.DbManager;
import com.sm.weather.data.DataManager;
import com.sm.weather.presenter.WeatherPresenter;
import com.sm.weather.task.view.TaskFinishView;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.DateUtils;
import com.sm.weather.util.ImageUtils;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.ToastUtils;
import com.sm.weather.util.UserApiHelper;
import com.sm.weather.util.WeatherAdvice;

import java.util.Date;

/**
 * @desc: 分享界面
 */
public class ShareActivity extends BaseActivity implements TaskFinishView {
    /**
     * 分享的视图
     */
    @BindView(R.id.shareLL)
    LinearLayout shareLL;
    /**
     * 天气相关的Presenter
     */
    private WeatherPresenter presenter;
    /**
     * 分享成功后要完成的任务
     */
    private TaskBean task = null;

    /**
     * The presenter is created in the constructor so that initView can attach it before any share
     * completes.
     */
    public ShareActivity(){
        this.presenter = new WeatherPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        try {
            if (this.presenter != null) {
                this.presenter.attachView(this);
            }
            // All card views are looked up inside shareLL, which is the same layout that is later
            // captured as the share image.
            ImageView weatherImageView=(ImageView)this.shareLL.findViewById(R.id.weatherImageView);
            ImageView weatherIcon=(ImageView)this.shareLL.findViewById(R.id.weatherIcon);
            TextView weatherText=(TextView)this.shareLL.findViewById(R.id.weatherText);
            ImageView locationImageView=(ImageView)this.shareLL.findViewById(R.id.locationImageView1);
            TextView cityNameText=(TextView)this.shareLL.findViewById(R.id.cityNameText);
            TextView temperatureText=(TextView)this.shareLL.findViewById(R.id.temperatureText);
            ImageView mImageView=(ImageView)this.shareLL.findViewById(R.id.mImageView);
            Intent intent = getIntent();
            CityWeatherBean weatherBean=null;
            if(intent!=null){
                // The city is chosen by the int "cityindex" inside the "citybundle" extra. Without
                // that bundle, weatherBean stays null and the whole weather and QR section is
                // skipped.
                Bundle bundle=intent.getBundleExtra("citybundle");
                if(bundle!=null){
                    int cityIndex=bundle.getInt("cityindex");
                    getContext();
                    weatherBean=DbManager.getInstance(this).getWeather(cityIndex);
                }
                // "task" carries a TaskBean as JSON; when it is absent, task stays null and a
                // successful share finishes no task.
                String taskJson=intent.getStringExtra("task");
                if(taskJson!=null) {
                    Gson gson = new Gson();
                    this.task = gson.fromJson(taskJson, TaskBean.class);
                }
            }
            LogUtil.logInfo("ShareActivity", "cityweather=" + weatherBean);
            if (weatherBean != null && weatherBean.getweather() != null) {
                //显示天气
                WeatherBean.DataBean weather = weatherBean.getweather();
                LogUtil.logInfo("ShareActivity", "cityWeather.cityid=" + weatherBean.getcityid());
                LogUtil.logInfo("ShareActivity", "weather=" + weather);
                // Builds today's date followed by the sunrise and sunset times plus ":00" seconds,
                // so a sunrise of 05:12 becomes today's date then 05:12:00. Inside that range the
                // background comes from getWeatherIcon, otherwise from getWeatherIconDay.
                boolean isBetweenDayTime = AppUtils.isBetweenDates(DateUtils.parseDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd ") + weather.getcondition().getsunrise() + ":00", null), DateUtils.parseDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd ") + weather.getcondition().getsunset() + ":00", null));//是否白天
                if (isBetweenDayTime) {
                    weatherImageView.setBackgroundResource(WeatherAdvice.getWeatherIcon(weather.getcondition().getcondition()));
                } else {
                    weatherImageView.setBackgroundResource(WeatherAdvice.getWeatherIconDay(weather.getcondition().getcondition()));
                }
                // The AQI value is mapped to a level, and that level selects both the face icon
                // here and the pollution name on the next line.
                weatherIcon.setImageResource(WeatherAdvice.getLevelFaceRes(WeatherAdvice.getAqiLevel(weather.getaqi().getvalue())));
                weatherText.setText(WeatherAdvice.getLevelPollutionName(WeatherAdvice.getAqiLevel(weather.getaqi().getvalue())));
                // An islocated value of 0 hides the location icon; any other value leaves the icon
                // as the layout defines it.
                if (weatherBean.getislocated() == 0) {//不显示定位图标
                    locationImageView.setVisibility(View.GONE);
                }
                getContext();
                cityNameText.setText(DbManager.getInstance(this).getCityName(weatherBean.getcityid()) + " " + DateUtils.formatDate(new Date(), "MM月dd日") + " " + weather.getcondition().getcondition());
                // Uses the forecast entry at index 1, so the list must hold at least two entries.
                // A shorter list throws, and the rest of the card, the QR code and the bindview
                // report are all skipped.
                WeatherBean.ForecastBean forecastBean = weather.getforecast().get(1);
                // Shows the night temperature, then the day temperature, for example 12～25℃.
                temperatureText.setText(forecastBean.gettempnight() + "～" + forecastBean.gettempday() + "℃");
                LogUtil.logInfo("ShareActivity","shareview.width="+shareLL.getWidth());
                LogUtil.logInfo("ShareActivity","shareview.height="+shareLL.getHeight());
                //显示二维码
                //生成二维码
                BaseApplication.getCurrentUser();
                DataManager dataManager=DataManager.getInstance();
                // The QR code encodes the base url, the share path and the address text, drawn at
                // 260 by 260 pixels in black on white.
                Bitmap qRBitmap = ImageUtils.createQrCode(dataManager.getBaseUrl() + "interface/share.php?from=" + AppConstants.addressText, 260, 260, "UTF-8", "H", "4", Color.BLACK, Color.WHITE);
                //加载logo图片
                Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher1);//获取Logo小图片
                if (qRBitmap != null && logoBitmap != null) {
                    Bitmap newBitmap = ImageUtils.overlayBitmap(qRBitmap, logoBitmap, 0.2f);//二维码加入logo
                    if (newBitmap != null) {
                        mImageView.setImageBitmap(newBitmap);
                    }
                    // Both source bitmaps are recycled once the overlay has been attempted,
                    // whether or not it produced an image, so only newBitmap stays usable.
                    qRBitmap.recycle();
                    logoBitmap.recycle();
                }
            }
            // Reports the "shareactivity.bindview" event through UserApiHelper.login; this runs
            // even when no weather was found, unless an earlier step threw.
            UserApiHelper.login("shareactivity.bindview", "");
        } catch (Exception e) {

        }

    }

    @OnClick(R.id.shareCloseButton)
    public void onClick() {
        finish();
    }

    @OnClick({R.id.sessionShareButton, R.id.timeLineShareButton})
    public void onClickShare(View view) {
        try {
            // When WeChat is not installed, only a toast is shown.
            if (!BaseApplication.wxApi.isWXAppInstalled()) {
                ToastUtils.showShortToast(this, getString(R.string.no_install_wx_error));
            } else {
                boolean isSessionMode=true;
                if (view.getId() == R.id.timeLineShareButton) {
                    isSessionMode = false;
                }
                // Captures shareLL as it is currently drawn. The type passed below is 0 for the
                // session button and 1 for the timeline button.
                Bitmap bitmap = AppUtils.captureView(shareLL);
                boolean result = ((BaseApplication) getApplication()).shareImageToWx(bitmap, isSessionMode ? 0 : 1);
                // The capture is recycled as soon as shareImageToWx returns, so the share call
                // must be finished with the bitmap by then.
                bitmap.recycle();
                if (result) {
                    UserApiHelper.login("shareactivity.sharesuccess","");
                    //分享后完成任务
                    if (this.presenter != null && this.task!=null) {
                        this.presenter.finishTask(BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(), this.task);
                    }
                }else{
                    UserApiHelper.login("shareactivity.sharefail","");
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showTaskFinish(TaskFinishBean data) {

    }
}
