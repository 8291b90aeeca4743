package app.ad.base;

import static com.meizu.play.quickgame.JsBridgeTest.answer;
import static com.meizu.play.quickgame.JsBridgeTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.meizu.play.quickgame.JsBridge;
import com.meizu.play.quickgame.JsBridgeTest;
import com.sm.weather.AppRun;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.OnewayCampaignApi;
import standin.PlayApi;
import standin.StandInServer;

/** The game's ads: the list from the quick-game server, one helper per kind and source, and the rate limits. */
@RunWith(RobolectricTestRunner.class)
public class QuickGameAdTest {
    /** GDT video (game id 11), Pangle banner (21), Baidu interstitial (31); two video loads a minute, one interstitial a day. */
    static final String ADS = "{\"gameAdDetailVos\":["
            + "{\"sourceId\":1,\"type\":2,\"adId\":\"gdt-video\",\"id\":\"11\",\"message\":\"\"},"
            + "{\"sourceId\":2,\"type\":1,\"adId\":\"tt-banner\",\"id\":\"21\",\"message\":\"\"},"
            + "{\"sourceId\":3,\"type\":3,\"adId\":\"bd-insert\",\"id\":\"31\",\"message\":\"\"}],"
            + "\"antiCheatingVos\":[{\"type\":2,\"antiType\":1,\"timeLimit\":60,\"countLimit\":2},"
            + "{\"type\":3,\"antiType\":2,\"timeLimit\":1,\"countLimit\":1}]}";

    private StandInServer server;
    private PlayApi api;

    @Before
    public void startServer() throws Exception {
        server = AppRun.server();
        api = PlayApi.install(server).setSignKey("YOUR_PARAM_SIGN_KEY").setAdList(JsBridgeTest.GAME, ADS);
    }

    @After
    public void stopGame() {
        new JsBridgeTest().stop();
    }

    private void startGame() throws Exception {
        JsBridgeTest.start(api);
        idle(1000);
    }

    @Test
    public void videoLoadsShowsRewardsAndRefusesTooFrequentLoads() throws Exception {
        startGame();
        JsBridge.createRewardedVideoAd("11");
        answer("Meizu.videoAdvertiseLoad_success()");
        JsBridge.videoAdvertiseShow("11");
        answer("Meizu.videoAdvertiseRewarded_success()");
        answer("Meizu.videoAdvertiseClose_success()");
        JsBridge.videoAdvertiseLoad("11");
        JsBridge.videoAdvertiseLoad("11");
        assertTrue(answer("Meizu.videoAdvertiseError_success(").contains("\"code\":-5"));
    }

    @Test
    public void bannerLoadsAndResizesWhenShown() throws Exception {
        startGame();
        JsBridge.createBannerAd("21", 0, 0, 300, 100);
        answer("Meizu.bannerAdvertiseLoad_success()");
        JsBridge.bannerAdvertiseShow("21", 0, 0, 300, 100);
        answer("Meizu.bannerAdvertiseResize_success(");
    }

    @Test
    public void interstitialLoadsAndRefusesALoadPastTheDayCount() throws Exception {
        startGame();
        JsBridge.createInsertAd("31");
        answer("Meizu.insertAdvertiseLoad_success()");
        Cocos2dxJavascriptJavaBridge.clearEvaluatedScripts();
        JsBridge.insertAdvertiseLoad("31");
        assertTrue(answer("Meizu.insertAdvertiseError_success(").contains("\"code\":-6"));
    }

    @Test
    public void aKindTheListLacksIsAnsweredByTheDefaultAdOfTheOpenGameOnly() throws Exception {
        startGame();
        stopGame();
        startGame();
        JsBridge.createNativeAd("41");
        assertTrue(answer("Meizu.nativeAdvertiseError_success(").contains("\"code\":-2"));
        idle(300);
        assertEquals(1, Cocos2dxJavascriptJavaBridge.getEvaluatedScripts().size());
    }

    @Test
    public void onewayNativeLoadsItsCampaignAndReportsTheShow() throws Exception {
        api.setAdList(JsBridgeTest.GAME, "{\"gameAdDetailVos\":[{\"sourceId\":4,\"type\":4,\"adId\":\"ow-native\",\"id\":\"41\"}]}");
        OnewayCampaignApi oneway = OnewayCampaignApi.install(server).setPublisher("ow1", "tok").setCampaign("ow-native",
                "{\"title\":\"Play\",\"appName\":\"Other\",\"interactionType\":0,\"appIcon\":\"https://ads.oneway.mobi/i.png\","
                + "\"images\":[{\"url\":\"https://ads.oneway.mobi/a.png\"}],\"clickUrl\":\"https://ads.oneway.mobi/c\",\"appStoreId\":\"com.other\","
                + "\"trackingEvents\":{\"show\":[\"https://ads.oneway.mobi/t/show\"]}}");
        startGame();
        JsBridge.createNativeAd("41");
        JsBridge.nativeAdvertiseLoad("41");
        assertTrue(answer("Meizu.nativeAdvertiseLoad_success(").contains("Play"));
        JsBridge.nativeAdvertiseReportShow("41");
        for (int i = 0; i < 100 && oneway.trackedEvents().isEmpty(); i++) {
            idle(30);
        }
        assertEquals("[show]", oneway.trackedEvents().toString());
        JsBridge.nativeAdvertiseReportClick("41");
        idle(300);
        assertEquals("market://details?id=com.other", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
