package com.meizu.minigame.sdk.launch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meizu.minigame.sdk.activity.GameActivity;
import com.meizu.minigame.sdk.statistics2.SourceInfo;
import com.meizu.minigame.sdk.utils.IntentUtils;

import java.util.List;

/**
 * Launches a game from its deep link uphap://upgame/&lt;package&gt; (the game cards' link), as a
 * GameActivity launch of that package.
 */
public class DeepLinkClient implements LauncherManager.LauncherClient {
    private static final String SCHEME = "uphap";
    private static final String HOST = "upgame";
    private static final String EXTRA_SOURCE_CHANNEL = "source_channel";
    private static final DeepLinkClient INSTANCE = new DeepLinkClient();

    public static DeepLinkClient getInstance() {
        return INSTANCE;
    }

    @Override
    public String getClassName(int launchId) {
        return GameActivity.LAUNCH_ACTIVITY + launchId;
    }

    @Override
    public String getPackage(Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            return null;
        }
        List<String> segments = uri.getPathSegments();
        return segments == null || segments.isEmpty() ? null : segments.get(0);
    }

    @Override
    public boolean respond(Intent intent) {
        Uri uri = intent.getData();
        return uri != null && SCHEME.equals(uri.getScheme()) && HOST.equals(uri.getHost());
    }

    /** Turns the link into a game launch and hands it to the game screen's client. */
    @Override
    public void launch(Context context, Intent intent) {
        String pkg = getPackage(intent);
        intent.setAction(IntentUtils.getGameLaunchAction(context));
        intent.putExtra("EXTRA_APP", pkg);
        if (TextUtils.isEmpty(intent.getStringExtra("EXTRA_SOURCE"))) {
            SourceInfo source = new SourceInfo();
            source.setCallingPackage(context.getPackageName());
            source.setType("deeplink");
            String channel = intent.getStringExtra(EXTRA_SOURCE_CHANNEL);
            source.putExtra("source_chain_channel", TextUtils.isEmpty(channel) ? context.getPackageName() : channel);
            intent.putExtra("EXTRA_SOURCE", source.toJson().toString());
        }
        GameActivity.getLauncherClient().launch(context, intent);
    }
}
