/*
 * Opens the welcome screen only when nothing else of the app is open, then closes itself.
 */
package com.sm.weather.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sm.weather.app.BaseApplication;

public class JumpActivity extends Activity {
    private static final String TAG = "JumpActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exactly one entry in activityStack starts WelcomeActivity; with more, this activity just
        // finishes and leaves the existing screens as they were.
        if (BaseApplication.activityStack.size() == 1) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
        }
        finish();
    }
}
