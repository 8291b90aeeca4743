package com.meizu.minigame.sdk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.meizu.minigame.sdk.launch.DeepLinkClient;
import com.meizu.minigame.sdk.launch.GameLauncher;
import com.meizu.minigame.sdk.runtime.cache.AppFileReader;
import com.meizu.minigame.sdk.runtime.model.AppInfo;
import com.meizu.minigame.sdk.statistics2.SourceInfo;
import com.meizu.minigame.sdk.utils.ActivityUtils;

import java.io.File;
import java.net.URLEncoder;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.LAYOUT_MAIN);
        handleLaunchIntent(getIntent());
    }

    private void handleLaunchIntent(Intent intent) {
        String url = intent.getStringExtra("EXTRA_URL");
        String packageName = intent.getStringExtra("EXTRA_APP");
        String onBoardingEntry = intent.getStringExtra("EXTRA_LAUNCH_ENTRY");
        int version = intent.getIntExtra("EXTRA_VERSION", 0);
        String intentData = intent.getDataString();
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(intentData) && intentData.startsWith("file://")) {
            url = intentData;
        }
        Log.d("QuickGameMain", "startLaunch url = " + url + ",packageName = " + packageName + ", entry = " + onBoardingEntry);
        if (!TextUtils.isEmpty(url) && url.startsWith("file://")) {
            // Package name and version from the file replace any values taken from extras. If the
            // file cannot be read, the method returns without launching or finishing.
            AppInfo appInfo = AppFileReader.readAppInfo(new File(Uri.parse(url).getPath()).getPath());
            if (appInfo == null) {
                return;
            }
            packageName = appInfo.getPackageName();
            version = appInfo.getVersionCode();
        }
        // The deep-link client is consulted only when no package name has been found yet.
        if (TextUtils.isEmpty(packageName) && DeepLinkClient.getInstance().respond(intent)) {
            packageName = DeepLinkClient.getInstance().getPackage(intent);
        }
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        String callingPackage = ActivityUtils.getCallingPackage(this);
        SourceInfo source = new SourceInfo();
        source.setCallingPackage(callingPackage);
        source.setType("3rd_part");
        if (!TextUtils.isEmpty(url)) {
            try {
                // An encoding failure is only printed, so the launch proceeds without launch_url.
                source.putExtra("launch_url", URLEncoder.encode(url, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // source_chain_channel prefers the launch entry and falls back to the calling package.
        if (!TextUtils.isEmpty(onBoardingEntry)) {
            source.putExtra("launch_entry", onBoardingEntry);
            source.putExtra("source_chain_channel", onBoardingEntry);
        } else {
            source.putExtra("source_chain_channel", callingPackage);
        }
        intent.getAction();
        GameLauncher.launchGame(this, packageName, source, url, version);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleLaunchIntent(intent);
    }
}
