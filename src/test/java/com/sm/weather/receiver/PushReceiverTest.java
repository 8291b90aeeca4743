package com.sm.weather.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.sm.weather.AppRun;
import com.sm.weather.StartApp;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.config.AppConstants;
import com.sm.weather.database.DbManager;
import com.sm.weather.ui.activity.JumpActivity;
import com.sm.weather.ui.activity.MainActivity;
import com.sm.weather.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/**
 * Vendor push from the app's start on a Meizu phone (the app's brand constant is set, hence the
 * instrumented config package), and a notification click.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.sm.weather.config")
public class PushReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startRegistersByBrandStoresTheTokenAndTheVersionCheckSendsIt() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        ReflectionHelpers.setStaticField(AppConstants.class, "brand", "Meizu");
        StandInServer server = AppRun.server();
        StartApp.weather(server, 110100);

        assertTrue(AppRun.launchMain(3000) instanceof MainActivity);

        assertEquals("meizu-a1b2c3", DbManager.getInstance(app).getUser().getchangshangtoken());
        assertEquals(3, DbManager.getInstance(app).getUser().getchangshangtype());
        assertTrue(server.requests().stream().anyMatch(r -> r.path.startsWith("/interface/version")
                && "meizu-a1b2c3".equals(r.fields.get("changshangtoken"))));
    }

    @Test
    public void notificationClickOpensTheLauncherWhichReportsTheClick() throws Exception {
        StandInServer server = AppRun.server();
        server.setHandler("/interface/click.php", r -> StandInServer.Response.json(200, "{\"errno\":1,\"errmsg\":\"\"}"));
        StartApp.weather(server, 110100);
        BaseApplication.finishAllActivities();
        Activity jump = Robolectric.buildActivity(JumpActivity.class).setup().get();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(jump).getNextStartedActivity().getComponent().getClassName());

        app.sendBroadcast(new Intent(MzPushMessageReceiver.ACTION_NOTIFICATION_CLICKED).setPackage(app.getPackageName())
                .putExtra(MzPushMessageReceiver.EXTRA_SELF_DEFINE_CONTENT, "{\"page\":\"weather\"}")
                .putExtra(MzPushMessageReceiver.EXTRA_TASK_ID, "task-7"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("task-7", started.getStringExtra("messageId"));
        assertEquals("{\"page\":\"weather\"}", started.getStringExtra("notificationExtras"));
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, started).setup().get();
        assertTrue(AppRun.follow(welcome, 5000) instanceof MainActivity);
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/interface/click.php") && "task-7".equals(r.fields.get("msgid"))));
    }
}
