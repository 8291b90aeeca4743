package com.sm.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.ui.activity.MainActivity;
import com.sm.weather.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: BaseApplication, the launcher, then MainActivity with its bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensMainActivityWithItsTabs() throws Exception {
        AppRun.server();
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);

        Activity activity = AppRun.launchMain(3000);

        assertEquals(WelcomeActivity.class.getName(), AppRun.launcherName());
        assertTrue(activity instanceof MainActivity);
        Menu tabs = ((BottomNavigationView) activity.findViewById(R.id.bottom)).getMenu();
        // Without a config that turns the task tab on: home, 15 days, air quality.
        assertEquals(3, tabs.size());
        assertEquals(R.id.home, tabs.getItem(0).getItemId());
    }
}
