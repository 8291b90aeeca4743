package com.meizu.minigame.sdk.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.models.SaasGameBean;
import com.meizu.flyme.quickcardsdk.utils.QuickCardPrefs;
import com.meizu.flyme.quickcardsdk.view.listener.ICardCallback;
import com.meizu.flyme.quickcardsdk.view.listener.ICardRecentlyCallback;
import com.meizu.statsapp.stats.StatsTracker;
import com.sm.weather.AppRun;
import com.sm.weather.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.GameCentreApi;
import standin.StandInServer;

/** The SDK as the app's start sets it up, and its public calls answered by the game-centre API. */
@RunWith(RobolectricTestRunner.class)
public class SaasSdkTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void appStartSetsUpTheSdkWithTheAppsConfig() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.saas_app_id), SaasSdk.getInstance().getSaasConfig().getAppId());
        assertEquals(app.getString(R.string.saas_app_id), QuickCardManager.getInstance().getAppId());
        assertEquals(app.getString(R.string.saas_app_key), QuickCardManager.getInstance().getAppKey());
        assertEquals(1001015, QuickCardManager.getInstance().getSdkVersionCode());
        assertNotNull(QuickCardManager.getInstance().getContext());
        assertNotNull(QuickCardPrefs.getInstance());
        assertNotNull(StatsTracker.getInstance());
    }

    @Test
    public void publicCallsAnswerThroughTheClient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = AppRun.server();
        GameCentreApi api = GameCentreApi.install(server).setAppKey(app.getString(R.string.saas_app_key));
        StringBuilder games = new StringBuilder("[");
        for (int i = 1; i <= 8; i++) {
            games.append(i == 1 ? "" : ",").append("{\"packageName\":\"com.game.g").append(i)
                    .append("\",\"name\":\"Game ").append(i).append("\"}");
        }
        api.setGames(games.append(']').toString());
        api.setCornerGames("5", "9", null, Arrays.asList("com.game.g6", "com.game.g7", "com.game.g8"));

        // block 1 of the built tab holds games 1-3: two from offset 1
        assertEquals(Arrays.asList("com.game.g2", "com.game.g3"), answer(cb -> SaasSdk.getBlockGames("1", "1", 1, 2, cb)));
        assertEquals(Arrays.asList("com.game.g7", "com.game.g8"), answer(cb -> SaasSdk.getLimitlessGames("5", "9", 1, 2, cb)));
        // a game whose files are on the device is a recent one
        assertTrue(new File(app.getDir("resource", Context.MODE_PRIVATE), "com.game.g5").mkdirs());
        assertEquals(Arrays.asList("com.game.g5"), answer(cb -> SaasSdk.getRecentlyGames(new ICardRecentlyCallback<List<SaasGameBean>>() {
            @Override
            public void onSuccess(List<SaasGameBean> list) {
                cb.onSuccess(list);
            }

            @Override
            public void onFailure(String error, int code) {
                cb.onFailure(error, code);
            }
        })));

        SaasSdk.jumpToGame("com.game.g3", "weather");
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals("uphap://upgame/com.game.g3", launched.getDataString());
    }

    private interface Call {
        void run(ICardCallback<List<SaasGameBean>> callback);
    }

    /** The package names a call delivers (on the main thread), waited for a few seconds. */
    private static List<String> answer(Call call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        call.run(new ICardCallback<List<SaasGameBean>>() {
            @Override
            public void onSuccess(List<SaasGameBean> list) {
                List<String> names = new ArrayList<>();
                for (SaasGameBean game : list) {
                    names.add(game.getPackageName());
                }
                result.set(names);
            }

            @Override
            public void onFailure(String error, int code) {
                result.set(code + " " + error);
            }
        });
        long end = System.currentTimeMillis() + 5000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(String.valueOf(result.get()), result.get() instanceof List);
        @SuppressWarnings("unchecked")
        List<String> names = (List<String>) result.get();
        return names;
    }
}
