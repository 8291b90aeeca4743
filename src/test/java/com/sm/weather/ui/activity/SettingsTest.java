package com.sm.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sm.weather.AppRun;
import com.sm.weather.R;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.UserBean;
import com.sm.weather.config.AppConstants;
import com.sm.weather.data.DataManager;
import com.sm.weather.util.SpUtil;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The settings jobs: the switches and push times sent to the server, the setting pages, feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class SettingsTest {

    /** Lets the clicks' debounce end within the test (a tap blocks the next one until the main looper runs). */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchesAndPushTimesAreStoredAndSentToTheServer() throws Exception {
        StandInServer server = AppRun.server();
        // The start's version check (once a process, as on a fresh start) hands the user's settings from the server.
        BaseApplication.setNeedCheckVersion(true);
        server.setVersionInfo("{\"accesstoken\":\"guest1\",\"accesstype\":0,\"permanentnotice\":true,\"earlywarning\":true,"
                + "\"morningpush\":true,\"morningpushtime\":\"07:00\",\"nightpush\":true,\"nightpushtime\":\"20:00\"}");
        ManageCityActivity manage = manageCity();
        assertEquals("07:00/20:00", text(manage, R.id.morning_night_push_status));

        manage.findViewById(R.id.early_warning_switch).performClick();
        assertTrue(until(() -> sent(server, "early_warning", "0")));
        assertEquals("guest1", server.userConfigs().get(0).get("accesstoken"));
        assertEquals(0, SpUtil.getInt(manage, "earlywarning", 1));
        assertEquals(manage.getString(R.string.common_close), text(manage, R.id.early_warning_status));

        manage.findViewById(R.id.morning_night_push).performClick();
        Intent intent = shadowOf(manage).getNextStartedActivityForResult().intent;
        Activity push = Robolectric.buildActivity(MorningNightPushActivity.class, intent).setup().get();
        push.findViewById(R.id.night_push_switch).performClick();
        push.findViewById(R.id.morning_push_ll).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(() -> sent(server, "night_push", "0") && sent(server, "morning_push_time", "07:05")));
        assertEquals("07:05", text(push, R.id.mornign_push_time));

        push.finish();
        shadowOf(manage).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertEquals("07:05", text(manage, R.id.morning_night_push_status));
        assertEquals(0, SpUtil.getInt(manage, "nightpush", 1));
    }

    @Test
    public void settingOpensItsPagesChecksTheVersionAndLogsOut() throws Exception {
        StandInServer server = AppRun.server();
        server.setAdConfig("{\"config\":{\"logout\":1}}");
        UserBean user = new UserBean();
        user.setaccesstoken("token1");
        user.setaccesstype(1);
        BaseApplication.saveUser(user);
        ManageCityActivity manage = manageCity();
        manage.findViewById(R.id.setting).performClick();
        Activity setting = AppRun.follow(manage, 300);
        assertTrue(setting instanceof SettingActivity);

        // The feedback page: a relative URL on the backend, with the version code and name.
        setting.findViewById(R.id.feedbackButton).performClick();
        Activity page = AppRun.follow(setting, 300);
        assertEquals(DataManager.getInstance().getBaseUrl() + "liuyanban/?accesstoken=token1&accesstype=1&from="
                        + AppConstants.addressText + "&version=" + AppConstants.versionCode + "&versionname=" + AppConstants.versionName,
                ((WebView) page.findViewById(R.id.wv_about)).getUrl());
        assertTrue(AppRun.texts(page).contains(setting.getString(R.string.feedback)));

        setting.findViewById(R.id.aboutButton).performClick();
        Activity about = AppRun.follow(setting, 300);
        String serial = AppConstants.weatherTitle.substring(AppConstants.weatherTitle.length() - 6);
        assertTrue(text(about, R.id.tv_version), text(about, R.id.tv_version).endsWith("序列号：" + serial));

        setting.findViewById(R.id.versionButton).performClick();
        assertTrue(until(() -> message(ShadowAlertDialog.getLatestAlertDialog()).equals(setting.getString(R.string.newest_version))));
        server.setVersionInfo("{\"accesstoken\":\"token1\",\"accesstype\":1,\"versioninfo\":{\"verurl\":\"http://api.example/app.apk\",\"force\":\"0\",\"message\":\"修复了一些问题\"}}");
        setting.findViewById(R.id.versionButton).performClick();
        assertTrue(until(() -> message(ShadowAlertDialog.getLatestAlertDialog()).equals("修复了一些问题")));

        assertEquals(View.VISIBLE, setting.findViewById(R.id.logoutButton).getVisibility());
        setting.findViewById(R.id.logoutButton).performClick();
        assertEquals(0, BaseApplication.getCurrentUser().getaccesstype());
        assertEquals(MainActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackIsSubmittedAndAnEmptyContactRefused() throws Exception {
        StandInServer server = AppRun.server();
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_feedback)).getText().append("希望增加更多城市");
        assertEquals("8/100", text(feedback, R.id.tv_textnumber));

        feedback.findViewById(R.id.bt_updata).performClick();
        assertEquals(Collections.singletonList(feedback.getString(R.string.feedback_contact_empty)),
                AppRun.texts(ShadowToast.getLatestToast().getView()));

        ((EditText) feedback.findViewById(R.id.et_contact)).setText("13800000000");
        shadowOf(Looper.getMainLooper()).idle();
        feedback.findViewById(R.id.bt_updata).performClick();
        assertTrue(until(() -> message(ShadowAlertDialog.getLatestAlertDialog()).equals(feedback.getString(R.string.feedback_success_tip))));
        assertEquals(1, server.feedbacks().size());
        assertEquals("希望增加更多城市", server.feedbacks().get(0).get("desc"));
        assertEquals("13800000000", server.feedbacks().get(0).get("contact"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aFailedFeedbackLeavesTheFormOpen() throws Exception {
        StandInServer server = AppRun.server();
        server.setHandler("/interface/v1/feedback.php", request -> StandInServer.Response.json(500, "{}"));
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加更多城市");
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("13800000000");
        feedback.findViewById(R.id.bt_updata).performClick();
        until(() -> false);
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/interface/v1/feedback.php")));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(feedback.isFinishing());
    }

    /** From the start: the home tab's city button opens ManageCityActivity. */
    private static ManageCityActivity manageCity() throws InterruptedException {
        Activity main = AppRun.launchMain(1000);
        main.findViewById(R.id.iv_next).performClick();
        return (ManageCityActivity) AppRun.follow(main, 300);
    }

    private static boolean sent(StandInServer server, String name, String value) {
        for (Map<String, String> fields : server.userConfigs()) {
            if (value.equals(fields.get(name))) {
                return true;
            }
        }
        return false;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String message(AlertDialog dialog) {
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        return AppRun.until(60, condition);
    }
}
