package com.sm.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sm.weather.AppRun;
import com.sm.weather.R;
import com.sm.weather.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The lock screen that the config turns on, from the screen broadcast to its closing swipe. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {

    /** A vertical swipe on the lock screen's root, from y to y + distance. */
    private static void swipe(View root, int y, int distance) {
        long now = SystemClock.uptimeMillis();
        View.OnTouchListener listener = shadowOf(root).getOnTouchListener();
        listener.onTouch(root, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0));
        listener.onTouch(root, MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, y + distance, 0));
    }

    @Test
    public void userPresentBringsUpTheLockScreenWithItsAdAndALongSwipeClosesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = AppRun.server();
        server.setAdConfig("{\"lock\":{\"type\":\"gdtsplash\",\"id\":\"lk1\",\"width\":10000,\"height\":10001},"
                + "\"config\":{\"lockscreen\":1}}");
        StartApp.weather(server, 110100);
        assertTrue(AppRun.launchMain(3000) instanceof MainActivity);

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());
        Activity lock = AppRun.follow(Robolectric.buildActivity(LockScreenActivity.class, started).setup().get(), 1000);
        assertTrue(AppRun.texts(lock).toString(), AppRun.texts(lock).contains("广告"));

        View root = lock.findViewById(R.id.lock_root);
        int sixth = lock.getResources().getDisplayMetrics().heightPixels / 6;
        swipe(root, 600, sixth - 10);
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
        swipe(root, 600, -(sixth + 10));
        assertTrue(lock.isFinishing());
    }
}
