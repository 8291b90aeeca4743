/*
 * Lets the user switch the morning and night weather pushes on or off and pick a time for each.
 * Each switch and each time is stored in SpUtil preferences (morningpush, nightpush,
 * morningpushtime, nightpushtime) and also sent to the server through settingsUploader.
 * ManageCityActivity reads the same keys back to summarize them. Both halves share showTimePicker,
 * and bMorning chooses which keys and labels it touches.
 */
package com.sm.weather.ui.activity;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.sm.weather.R;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.LoginBean;
import com.sm.weather.presenter.UserConfigPresenter;
import com.sm.weather.task.view.FeedbackView;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.SpUtil;

public class MorningNightPushActivity extends BaseActivity implements FeedbackView
{
    @BindView(R.id.mornign_push_status)
    TextView mMorningPushStatus;
    @BindView(R.id.mornign_push_switch)
    ToggleButton mMorningPushToggle;
    @BindView(R.id.mornign_push_time)
    TextView mMorningPushTime;
    @BindView(R.id.morning_push_ll)
    LinearLayout mMorningPushLl;
    @BindView(R.id.night_push_status)
    TextView mNightPushStatus;
    @BindView(R.id.night_push_switch)
    ToggleButton mNightPushToggle;
    @BindView(R.id.night_push_time)
    TextView mNightPushTime;
    @BindView(R.id.night_push_ll)
    LinearLayout mNightPushLl;

    /**
     * Uploads each change. initView attaches this activity as its FeedbackView, and the replies
     * are ignored.
     */
    private UserConfigPresenter settingsUploader = new UserConfigPresenter();

    /**
     * Opens a picker starting at the saved time, then saves, shows and uploads the chosen one.
     */
    public void showTimePicker(final boolean bMorning)
    {
        // Starts at 00:00 unless a valid saved time is found.
        int sel_hour = 0, sel_minute = 0;
        try {
            String sel_time;
            if (bMorning)
                sel_time = SpUtil.getString(this,"morningpushtime","");
            else
                sel_time = SpUtil.getString(this,"nightpushtime","");
            // A saved "07:30" splits into two parts and gives 7 and 30. An empty or unsaved value
            // splits into one part and leaves 00:00. If the hour parses but the minute does not,
            // the exception is caught with the hour already set, so the picker starts at that hour
            // with minute 0.
            String[] str = sel_time.split(":");
            if (str.length == 2)
            {
                sel_hour = Integer.valueOf(str[0]);
                sel_minute = Integer.valueOf(str[1]);
            }
        }catch(Exception e){

        }
        try{
            // The listener reads the final bMorning only when the user confirms. The closing true
            // selects 24-hour mode, matching the HH:mm strings parsed above.
            TimePickerDialog timePickerDialog  = new TimePickerDialog(getContext(), AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener(){
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    try {
                        // Pads to two digits so stored times always have the form HH:mm: hour 9
                        // and minute 5 give "09:05", and hour 21 and minute 30 give "21:30".
                        String select_hour = String.valueOf(hourOfDay),
                                select_minute = String.valueOf(minute);
                        if (hourOfDay < 10)
                            select_hour = "0" + hourOfDay;
                        if (minute < 10)
                            select_minute = "0" + minute;
                        String timestr = select_hour+":"+select_minute;

                        LogUtil.logInfo("MorningNightPushActivity", "select_hour=" + select_hour);
                        LogUtil.logInfo("MorningNightPushActivity", "select_minute=" + select_minute);
                        LogUtil.logInfo("MorningNightPushActivity", "timestr=" + timestr);

                        if (bMorning) {
                            // The label is set from the preference just written, so it shows what
                            // was stored. The upload comes last, so if it throws, the time is
                            // already saved and shown.
                            SpUtil.putString(MorningNightPushActivity.this, "morningpushtime", timestr);
                            mMorningPushTime.setText(SpUtil.getString(MorningNightPushActivity.this, "morningpushtime", ""));
                            settingsUploader.updateUserConfig(
                                    BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(),
                                    "morning_push_time", timestr);
                        } else {
                            SpUtil.putString(MorningNightPushActivity.this, "nightpushtime", timestr);
                            mNightPushTime.setText(SpUtil.getString(MorningNightPushActivity.this, "nightpushtime", ""));
                            settingsUploader.updateUserConfig(
                                    BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(),
                                    "night_push_time", timestr);
                        }
                    }catch(Exception e){

                    }
                }
            }, sel_hour, sel_minute, true);
            timePickerDialog.show();
        }catch(Exception e){

        }
    }

    /**
     * Finishes without setting a result; ManageCityActivity refreshes its summary on return
     * regardless.
     */
    @OnClick(R.id.back)
    public void onClickBack(View v)
    {

        finish();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_morning_night_push;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState)
    {
        try {
            if (settingsUploader != null) {
                settingsUploader.attachView(this);
            }
            // Both flags default to 1, so pushes count as on until the user turns them off. Each
            // switch is set before its listener is added, so the initial state is not saved or
            // uploaded again.
            if (SpUtil.getInt(this, "morningpush", 1) == 1) {
                mMorningPushStatus.setText(getString(R.string.common_open));
                mMorningPushToggle.setChecked(true);
            } else {
                mMorningPushStatus.setText(getString(R.string.common_close));
                mMorningPushToggle.setChecked(false);
            }
            mMorningPushToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        // Saves the flag locally and uploads it under morning_push; the night
                        // switch below does the same with night_push.
                        if (isChecked) {
                            mMorningPushStatus.setText(getString(R.string.common_open));
                            SpUtil.putInt(MorningNightPushActivity.this, "morningpush", 1);
                            settingsUploader.updateUserConfig(
                                    BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(),
                                    "morning_push", String.valueOf(1));
                        } else {
                            mMorningPushStatus.setText(getString(R.string.common_close));
                            SpUtil.putInt(MorningNightPushActivity.this, "morningpush", 0);
                            settingsUploader.updateUserConfig(
                                    BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(),
                                    "morning_push", String.valueOf(0));
                        }
                    }catch(Exception e){

                    }
                }
            });

            // Shows the saved time, or nothing if none was picked; tapping anywhere on the morning
            // row opens the picker.
            mMorningPushTime.setText(SpUtil.getString(this, "morningpushtime", ""));
            mMorningPushLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTimePicker(true);
                }
            });

            if (SpUtil.getInt(this, "nightpush", 1) == 1) {
                mNightPushStatus.setText(getString(R.string.common_open));
                mNightPushToggle.setChecked(true);
            } else {
                mNightPushStatus.setText(getString(R.string.common_close));
                mNightPushToggle.setChecked(false);
            }
            mNightPushToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (isChecked) {
                            mNightPushStatus.setText(getString(R.string.common_open));
                            SpUtil.putInt(MorningNightPushActivity.this, "nightpush", 1);
                            settingsUploader.updateUserConfig(
                                    BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(),
                                    "night_push", String.valueOf(1));
                        } else {
                            mNightPushStatus.setText(getString(R.string.common_close));
                            SpUtil.putInt(MorningNightPushActivity.this, "nightpush", 0);
                            settingsUploader.updateUserConfig(
                                    BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(),
                                    "night_push", String.valueOf(0));
                        }
                    }catch(Exception e){

                    }
                }
            });

            // For the night half, the listener is on the time label itself rather than on the row
            // layout, so only taps on the time open the picker.
            mNightPushTime.setText(SpUtil.getString(this, "nightpushtime", ""));
            mNightPushTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTimePicker(false);
                }
            });
        }catch(Exception e){
            
        }

    }
    /**
     * Replies from the settings upload are ignored.
     */
    @Override
    public void showFeedbackResult(LoginBean data) {

    }
}
