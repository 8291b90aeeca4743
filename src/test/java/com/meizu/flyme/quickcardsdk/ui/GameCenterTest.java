package com.meizu.flyme.quickcardsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.widget.expose.ExposeView;
import com.meizu.flyme.quickcardsdk.widget.ptrpull.PtrPullRefreshLayout;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.saas.SaasSdk;
import com.meizu.statsapp.stats.StatsTracker;
import com.sm.weather.AppRun;
import com.sm.weather.R;
import com.sm.weather.list.TaskJsBridge;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.GameCentreApi;
import standin.StandInServer;

/** The game centre as the weather app opens it: cards from the home data, paging, tabs, errors, search, taps. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {
    private StandInServer server;
    private GameCentreApi api;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppRun.server();
        api = GameCentreApi.install(server).setAppKey(app.getString(R.string.saas_app_key));
        StringBuilder games = new StringBuilder("[");
        for (int i = 1; i <= 30; i++) {
            games.append(i == 1 ? "" : ",").append("{\"packageName\":\"com.game.g").append(i)
                    .append("\",\"name\":\"Game ").append(i).append("\",\"rpkId\":").append(i).append('}');
        }
        api.setGames(games.append(']').toString());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void taskBridgeOpensCardsAndScrollLoadsMoreBlocks() throws Exception {
        new TaskJsBridge(app, new WebView(app)).jumpToUpGameCenter(1, 60);
        Activity activity = open();
        assertTrue(waitFor(() -> AppRun.texts(activity).contains("Game 1")));
        assertTrue(AppRun.texts(activity).contains("Games 1"));

        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(waitFor(() -> AppRun.texts(activity).contains("Game 19")));
        StandInServer.Request more = last("/quickcard/tab");
        assertEquals("6", more.fields.get("start"));
        assertEquals("true", more.fields.get("isMore"));
    }

    @Test
    public void limitlessBlockPagesFromItsItemsAndPullToRefreshRestarts() throws Exception {
        StringBuilder names = new StringBuilder();
        for (int i = 1; i <= 25; i++) {
            names.append(i == 1 ? "" : ",").append("\"com.game.g").append(i).append('"');
        }
        // the style as its number: 3 is MULTI_LIMITLESS_BOTTOM, whose games page through block/infinite
        api.setTabs("[{\"id\":1,\"tabName\":\"All\",\"blocks\":[{\"id\":5,\"cardStyleUniqueId\":3,\"title\":\"All games\","
                + "\"packageNames\":[" + names + "]}]}]");
        SaasSdk.jumpToGameCenter(app);
        Activity activity = open();
        assertTrue(waitFor(() -> AppRun.texts(activity).contains("Game 2")));
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        int count = list.getAdapter().getItemCount();
        list.smoothScrollToPosition(count - 1);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == count + 10));
        StandInServer.Request page = last("/quickcard/block/infinite");
        assertEquals("10", page.fields.get("start"));
        assertEquals("5", page.fields.get("blockId"));

        find(activity.getWindow().getDecorView(), PtrPullRefreshLayout.class).autoRefresh(true);
        assertTrue(waitFor(() -> "0".equals(last("/quickcard/block/infinite").fields.get("start"))));
    }

    @Test
    public void severalTabsShowTheBottomBar() throws Exception {
        api.setTabs("[{\"id\":7,\"tabName\":\"Hot\",\"blocks\":[{\"id\":1,\"cardStyleUniqueId\":\"MULTI_WELL\",\"showName\":1,"
                + "\"title\":\"Hot games\",\"packageNames\":[\"com.game.g1\",\"com.game.g2\",\"com.game.g3\"]}]},"
                + "{\"id\":8,\"tabName\":\"New\",\"blocks\":[{\"id\":2,\"cardStyleUniqueId\":\"MULTI_WELL\",\"showName\":1,"
                + "\"title\":\"New games\",\"packageNames\":[\"com.game.g4\",\"com.game.g5\",\"com.game.g6\"]}]}]");
        SaasSdk.jumpToGameCenter(app);
        Activity activity = open();
        assertTrue(waitFor(() -> AppRun.texts(activity).contains("Game 1")));
        assertTrue(AppRun.texts(activity).containsAll(List.of("Hot", "New")));
        activity.findViewById(DrawableIds.bottomContainer2).performClick();
        assertTrue(waitFor(() -> AppRun.texts(activity).contains("Game 4")));
        assertEquals("8", last("/quickcard/tab").fields.get("tabId"));
    }

    @Test
    @Config(qualifiers = "w1200dp-h2000dp")
    public void eachCardStyleShowsItsGames() throws Exception {
        // two games installed, for the recent-games card
        for (String pkg : List.of("com.game.g2", "com.game.g1")) {
            new File(app.getDir("resource", Context.MODE_PRIVATE), pkg).mkdirs();
        }
        // each style given six games (in a block of its own: cards keep their games by block), and how many its card shows
        String[] styles = {"GAME_RIGHT_OVER:6", "GAME_LARGE_IMAGE:1", "MULTI_RANK_LIMITLESS_BOTTOM:6",
                "MULTI_LENGTH_COLUMN_NEWS:6", "MULTI_TWO_IMAGE:2", "MULTI_GAME_COLOR:1", "MULTI_RECENT:2",
                "MULTI_SLIDE_RECOMMEND:6", "BROWSER_ROW_RECOMMEND:3"};
        for (int k = 0; k < styles.length; k++) {
            String[] parts = styles[k].split(":");
            api.setTabs("[{\"id\":1,\"tabName\":\"All\",\"blocks\":[{\"id\":" + (10 + k) + ",\"cardStyleUniqueId\":\"" + parts[0]
                    + "\",\"showMax\":6,\"title\":\"Six games\",\"packageNames\":[\"com.game.g1\",\"com.game.g2\","
                    + "\"com.game.g3\",\"com.game.g4\",\"com.game.g5\",\"com.game.g6\"]}]}]");
            SaasSdk.jumpToGameCenter(app);
            Activity activity = open();
            List<String> games = new ArrayList<>();
            for (int i = 1; i <= Integer.parseInt(parts[1]); i++) {
                games.add("Game " + i);
            }
            assertTrue(styles[k] + " " + shown(activity.getWindow().getDecorView(), new ArrayList<>()),
                    waitFor(() -> shown(activity.getWindow().getDecorView(), new ArrayList<>()).containsAll(games)));
            assertTrue(styles[k], !activity.isFinishing());
        }
    }

    /** The game names a screen shows: its texts, image descriptions and the games bound to its exposed views. */
    private static List<String> shown(View view, List<String> names) {
        if (view.getVisibility() != View.VISIBLE) {
            return names;
        }
        if (view instanceof TextView || view.getContentDescription() != null) {
            names.add(String.valueOf(view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription()));
        }
        Object game = view instanceof ExposeView ? ReflectionHelpers.getField(((ExposeView) view).exposeState(), "content") : null;
        if (game != null) {
            names.add(((QuickSaasBean.ContentBean) game).getName());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), names);
        }
        return names;
    }

    @Test
    public void failedHomeShowsErrorViewAndRetryLoads() throws Exception {
        api.setAppKey("another key");
        SaasSdk.jumpToGameCenter(app);
        Activity activity = open();
        String tip = app.getString(R.string.loadErrorTip);
        assertTrue(waitFor(() -> AppRun.texts(activity).contains(tip)));

        api.setAppKey(app.getString(R.string.saas_app_key));
        ((View) find(activity.getWindow().getDecorView(), TextView.class, tip).getParent()).performClick();
        assertTrue(waitFor(() -> AppRun.texts(activity).contains("Game 1")));
        assertTrue(!AppRun.texts(activity).contains(tip));
    }

    @Test
    public void searchListsTheMatchingGamesAndBlankOnlyTips() throws Exception {
        Activity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText edit = activity.findViewById(DrawableIds.search_edit_text);
        edit.setText("  ");
        activity.findViewById(DrawableIds.search_button).performClick();
        assertEquals(app.getString(R.string.search_empty_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());

        edit.setText("game 3");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> AppRun.texts(activity).contains("Game 30")));
        List<String> texts = AppRun.texts(activity);
        assertTrue(texts.contains("Game 3"));
        assertTrue(!texts.contains("Game 2"));
    }

    @Test
    public void cardTapSendsTheDeepLinkAndExposureAndClickAreReported() throws Exception {
        SaasSdk.jumpToGameCenter(app);
        Activity activity = open();
        assertTrue(waitFor(() -> AppRun.texts(activity).contains("Game 2")));
        View item = find(activity.getWindow().getDecorView(), TextView.class, "Game 2");
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        idle();
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertNotNull(launched);
        assertEquals("uphap://upgame/com.game.g2", launched.getDataString());
        String events = StatsTracker.getInstance().getRecordedEvents().toString();
        assertTrue(events, events.contains("name=block_expose") && events.contains("name=tab_expose"));
        assertTrue(events, events.contains("name=game_click") && events.contains("package_name=com.game.g2"));
    }

    /** The activity the last startActivity asked for, created and left to load. */
    private Activity open() throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GameCenterTabActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GameCenterTabActivity.class, intent).setup().get();
    }

    private StandInServer.Request last(String path) {
        StandInServer.Request found = null;
        for (StandInServer.Request request : server.requests()) {
            if (request.path.equals(path)) {
                found = request;
            }
        }
        assertNotNull(path, found);
        return found;
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(30);
        }
        return false;
    }

    /** Runs the main looper's due tasks (bounded: the refresh header's scroller reposts itself), then lets 50 ms pass. */
    private static void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 300 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(50));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, null);
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
