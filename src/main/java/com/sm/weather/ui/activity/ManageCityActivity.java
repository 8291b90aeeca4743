/*
 * Shows the stored cities with their weather, plus the app's notification and display switches,
 * and lets the user delete or open a city, add one, or go to settings. City rows come from
 * DbManager into CityWeatherAdapter, and the adapter's item clicks come back to onClick because
 * this activity is its listener. Each switch mirrors an int or boolean in SpUtil preferences; the
 * int flags are also sent through settingsUploader under a server key. MorningNightPushActivity is
 * opened for a result so that, on return, updatePushStatus rereads the push flags and times it
 * wrote to the same preferences.
 */
package com.sm.weather.ui.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sm.weather.R;
import com.sm.weather.ad.AdManager;
import com.sm.weather.adapter.CityWeatherAdapter;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.LoginBean;
import com.sm.weather.database.DbManager;
import com.sm.weather.presenter.UserConfigPresenter;
import com.sm.weather.task.view.FeedbackView;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.SpUtil;
import com.sm.weather.util.ToastUtils;

import java.util.List;

public class ManageCityActivity extends BaseActivity implements View.OnClickListener, FeedbackView {
    @BindView(R.id.city_name)
    TextView mCityName;
    @BindView(R.id.city_weather_list)
    RecyclerView mCityRecycleView;
    @BindView(R.id.morning_night_push_status)
    TextView mMorningNightPushStatus;
    @BindView(R.id.permanent_notice_switch)
    ToggleButton mPermanentNoticeToggle;
    @BindView(R.id.permanent_notice_status)
    TextView mPermanentNoticeStatus;
    @BindView(R.id.early_warning_switch)
    ToggleButton mEarlyWarningToggle;
    @BindView(R.id.early_warning_status)
    TextView mEarlyWarningStatus;
    @BindView(R.id.weather_animation_switch)
    ToggleButton mWeatherAnimationToggle;
    @BindView(R.id.weather_animation_status)
    TextView mWeatherAnimationStatus;

    private CityWeatherAdapter adapter = null;
    /**
     * Latest list read from DbManager; onClickAdd also uses it to enforce the ten-city limit.
     */
    private List<CityWeatherBean> cityList = null;
    /**
     * Set once a city has been deleted. Leaving through the back arrow or the back key then starts
     * MainActivity so it shows the changed list, instead of only finishing.
     */
    private boolean cityListDirty = false;

    /**
     * Sends changed settings to the server. initView attaches this activity as its FeedbackView,
     * and showFeedbackResult ignores the reply.
     */
    private UserConfigPresenter settingsUploader = new UserConfigPresenter();

    /**
     * Builds the summary for the morning/night push row from four preferences; both flags count as
     * on when never saved. Example: both on with times 07:00 and 21:00 gives "07:00/21:00", only
     * night on gives "21:00", and both off gives the close string. With both on but no time ever
     * picked, the text is just "/".
     */
    public void updatePushStatus() {
        try
        {
            String str = "";
            if(SpUtil.getInt(this,"morningpush",1) == 1
                    && SpUtil.getInt(this,"nightpush",1) == 1)
                str = SpUtil.getString(this,"morningpushtime","")
                    + "/"
                    + SpUtil.getString(this,"nightpushtime","");
            else if(SpUtil.getInt(this,"morningpush",1) == 1
                    && SpUtil.getInt(this,"nightpush",1) == 0)
                str = SpUtil.getString(this,"morningpushtime","");
            else if(SpUtil.getInt(this,"morningpush",1) == 0
                    && SpUtil.getInt(this,"nightpush",1) == 1)
                str = SpUtil.getString(this,"nightpushtime","");
            else
                str = getString(R.string.common_close);
            mMorningNightPushStatus.setText(str);
        }catch(Exception e){

        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_manage_city;
    }

    /**
     * Loads the city list into the recycler view, then sets each switch from its preference before
     * registering that switch's listener. setChecked on a CompoundButton fires any listener
     * already registered, so this order keeps the initial state from being written back and
     * uploaded. Any exception is logged, and the rest of setup is skipped.
     */
    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        try {
            if (settingsUploader != null) {
                settingsUploader.attachView(this);
            }
            cityList = DbManager.getInstance(this).getWeathers();
            adapter = new CityWeatherAdapter(getContext(), cityList);
            adapter.setOnItemClickListener(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mCityRecycleView.setLayoutManager(layoutManager);
            mCityRecycleView.setAdapter(adapter);
            // Int flags default to 1, so each such switch starts on until the user turns it off.
            if(SpUtil.getInt(this,"permanentnotice",1) == 1) {
                mPermanentNoticeStatus.setText(getString(R.string.common_open));
                mPermanentNoticeToggle.setChecked(true);
            }
            else {
                mPermanentNoticeStatus.setText(getString(R.string.common_close));
                mPermanentNoticeToggle.setChecked(false);
            }
            mPermanentNoticeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        // The preference is saved before the upload. If updateUserConfig or
                        // getCurrentUser throws, the catch below ends the handler, so the
                        // notification is not posted even though the flag is already on.
                        if (isChecked) {
                            mPermanentNoticeStatus.setText(getString(R.string.common_open));
                            SpUtil.putInt(ManageCityActivity.this, "permanentnotice", 1);
                            settingsUploader.updateUserConfig(
                                    BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(),
                                    "permanent_notice_column", String.valueOf(1));
                            // Index 0 is the first stored city; when no bean comes back, nothing
                            // is posted.
                            CityWeatherBean cityWeatherBean = DbManager.getInstance(ManageCityActivity.this).getWeather(0);
                            if (cityWeatherBean != null) {
                                BaseApplication.sendWeatherNotification(cityWeatherBean);
                            }
                            // Sends the user to the system settings when the app's notifications
                            // are blocked, because the notification just posted would not show
                            // otherwise.
                            if (!AppUtils.isNotificationEnabled())
                                AppUtils.openNotificationSettings();
                        } else {
                            mPermanentNoticeStatus.setText(getString(R.string.common_close));
                            SpUtil.putInt(ManageCityActivity.this, "permanentnotice", 0);
                            settingsUploader.updateUserConfig(
                                    BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(),
                                    "permanent_notice_column", String.valueOf(0));
                            // Besides storing the flag, turning the switch off cancels the app's
                            // notification with id 1 at once.
                            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            manager.cancel(1);
                        }
                    }catch(Exception e){

                    }
                }
            });
            if(SpUtil.getInt(this,"earlywarning",1) == 1) {
                mEarlyWarningStatus.setText(getString(R.string.common_open));
                mEarlyWarningToggle.setChecked(true);
            }
            else {
                mEarlyWarningStatus.setText(getString(R.string.common_close));
                mEarlyWarningToggle.setChecked(false);
            }
            mEarlyWarningToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        // Same pattern as the permanent-notice switch: label, int preference and
                        // an upload under early_warning, with no other local effect.
                        if (isChecked) {
                            mEarlyWarningStatus.setText(getString(R.string.common_open));
                            SpUtil.putInt(ManageCityActivity.this, "earlywarning", 1);
                            settingsUploader.updateUserConfig(
                                    BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(),
                                    "early_warning", String.valueOf(1));
                        } else {
                            mEarlyWarningStatus.setText(getString(R.string.common_close));
                            SpUtil.putInt(ManageCityActivity.this, "earlywarning", 0);
                            settingsUploader.updateUserConfig(
                                    BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(),
                                    "early_warning", String.valueOf(0));
                        }
                    }catch(Exception e){

                    }
                }
            });
            // Unlike the int flags, this default is not fixed. When nothing is saved,
            // AdManager.getConfigBoolean decides. This switch is stored only locally and is never
            // uploaded.
            if(SpUtil.getBoolean(this,"weatheranimation", AdManager.getConfigBoolean("config","weatheranimation"))){
                mWeatherAnimationStatus.setText(getString(R.string.common_open));
                mWeatherAnimationToggle.setChecked(true);
            }
            else {
                mWeatherAnimationStatus.setText(getString(R.string.common_close));
                mWeatherAnimationToggle.setChecked(false);
            }
            mWeatherAnimationToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (isChecked) {
                            mWeatherAnimationStatus.setText(getString(R.string.common_open));
                            SpUtil.putBoolean(ManageCityActivity.this, "weatheranimation", true);
                        } else {
                            mWeatherAnimationStatus.setText(getString(R.string.common_close));
                            SpUtil.putBoolean(ManageCityActivity.this, "weatheranimation", false);
                        }
                    }catch(Exception e){

                    }
                }
            });
            // Runs last, after all switches are set up, so the push summary is filled in;
            // onActivityResult repeats it.
            updatePushStatus();
        }catch(Exception e){
            LogUtil.logInfo("ManageCityActivity",e.getMessage());
        }
    }

    /**
     * Back arrow: starts MainActivity only after a deletion, then always finishes. onKeyUp repeats
     * this for the hardware back key.
     */
    @OnClick(R.id.manage_city_back)
    public void onClickBack()
    {
        LogUtil.logInfo("ManageCityActivity","onClickBack,mIsDirty="+cityListDirty);
        if(cityListDirty)
        {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @OnClick(R.id.add)
    public void onClickAdd()
    {
        try
        {
            // Allows at most ten cities: with nine stored the picker opens, and with ten a toast
            // appears. A null list, as when loading failed in initView, also gets the toast.
            if (cityList != null && cityList.size() < 10)
                startActivity(new Intent(this, SelectCityActivity.class));
            else
                ToastUtils.showShortToast(this, getString(R.string.toast_exceeding_tencities));
        }catch(Exception e){

        }
    }

    @OnClick(R.id.setting)
    public void onClickSetting()
    {
        startActivity(new Intent(this, SettingActivity.class));
    }

    @OnClick(R.id.morning_night_push)
    public void onClickMorningNightPush()
    {
        // Opened for a result only so that onActivityResult runs on return; request code 1 is not
        // checked there.
        startActivityForResult(new Intent(this, MorningNightPushActivity.class), 1);
    }

    /**
     * Rereads the push preferences whatever the request and result codes, because
     * MorningNightPushActivity saves its changes straight to preferences and sets no result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        updatePushStatus();
    }

    /**
     * Clicks are told apart by view id. The tag is read as a CityWeatherBean for the delete icon
     * and as an int position for the row container. A tag of another type throws
     * ClassCastException, which the catch swallows, so the click does nothing.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.click_icon) {
                CityWeatherBean worker = (CityWeatherBean) v.getTag();
                // After deleting, the list is reread from the database rather than edited in
                // place, so cityList and the adapter match what is stored. The dirty flag then
                // makes leaving reopen MainActivity.
                DbManager.getInstance(getContext()).deleteWeather(worker);
                cityList = DbManager.getInstance(ManageCityActivity.this).getWeathers();
                adapter.setData(cityList);
                adapter.notifyDataSetChanged();
                cityListDirty = true;
            } else if (v.getId() == R.id.container) {//加载天气对应的界面
                int position = (int) v.getTag();
                LogUtil.logInfo("ManageCityActivity", "onclick.position=" + position);
                // The row position goes to MainActivity as the extra showcity, with showfragment
                // 0. This activity then finishes, so the dirty-flag check on back does not apply.
                Intent intent2Main = new Intent(this, MainActivity.class);
                intent2Main.putExtra("showfragment", 0);
                intent2Main.putExtra("showcity", position);
                this.startActivity(intent2Main);
                finish();
            }
        }catch(Exception e){
            
        }
    }

    /**
     * Reply callback from UserConfigPresenter; upload results are ignored, so the switches keep
     * their local values either way.
     */
    @Override
    public void showFeedbackResult(LoginBean data) {

    }

    /**
     * Only the ACTION_UP of the back key is handled, mirroring onClickBack; the event is still
     * passed on to the superclass afterwards.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_UP:
                    LogUtil.logInfo("ManageCityActivity","onKeyUp,mIsDirty="+cityListDirty);
                    if(cityListDirty)
                    {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                    finish();
                    break;
            }
        }

        return super.onKeyUp(keyCode, event);
    }
}
