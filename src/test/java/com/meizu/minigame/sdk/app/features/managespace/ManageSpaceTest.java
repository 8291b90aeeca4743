package com.meizu.minigame.sdk.app.features.managespace;

import static com.meizu.minigame.sdk.launch.GameLaunchTest.click;
import static com.meizu.minigame.sdk.launch.GameLaunchTest.find;
import static com.meizu.minigame.sdk.launch.GameLaunchTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.launch.GameLaunchTest;
import com.meizu.minigame.sdk.runtime.cache.AppCacheManager;
import com.sm.weather.AppRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The installed games' space: the list by name, empty state, a game's sizes, clear cache and clear all. */
@RunWith(RobolectricTestRunner.class)
public class ManageSpaceTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        GameLaunchTest.freshSingletons();
    }

    private void install(String pkg, String name) throws Exception {
        File file = new File(app.getCacheDir(), pkg + ".rpk");
        Files.write(file.toPath(), GameLaunchTest.game(pkg, 1, "\"name\":\"" + name + "\""));
        AppCacheManager.getInstance(app).install(pkg, file);
    }

    @Test
    public void noGamesShowsTheEmptyState() throws Exception {
        Activity space = Robolectric.buildActivity(ManageSpaceActivity.class).setup().get();
        assertTrue(waitFor(() -> space.findViewById(DrawableIds.empty_view).getVisibility() == View.VISIBLE));
        assertTrue(space.findViewById(DrawableIds.app_list).getVisibility() != View.VISIBLE);
    }

    @Test
    public void gamesAreListedByNameAndTheDetailShowsSizesAndClearsTheCache() throws Exception {
        install("com.game.z", "Zebra Run");
        install("com.game.a", "Apple Hop");
        File cache = new File(app.getCacheDir(), "com.game.z");
        cache.mkdirs();
        Files.write(new File(cache, "save.bin").toPath(), new byte[4096]);
        Activity space = Robolectric.buildActivity(ManageSpaceActivity.class).setup().get();
        assertTrue(waitFor(() -> AppRun.texts(space).contains("Zebra Run")));
        List<String> texts = AppRun.texts(space);
        assertTrue(texts.indexOf("Apple Hop") < texts.indexOf("Zebra Run"));

        click(find(space.getWindow().getDecorView(), "Zebra Run"));
        assertTrue(waitFor(() -> space.findViewById(DrawableIds.totalSize) != null
                && ((TextView) space.findViewById(DrawableIds.totalSize)).length() > 0));
        assertTrue(((TextView) space.findViewById(DrawableIds.dataSize)).getText().toString().matches(".*[1-9].*"));
        space.findViewById(DrawableIds.clearCacheButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> !new File(cache, "save.bin").exists()));
        assertTrue(AppCacheManager.getInstance(app).isCached("com.game.z"));
    }

    @Test
    public void clearAllRemovesEveryGame() throws Exception {
        install("com.game.z", "Zebra Run");
        install("com.game.a", "Apple Hop");
        Activity space = Robolectric.buildActivity(ManageSpaceActivity.class).setup().get();
        assertTrue(waitFor(() -> AppRun.texts(space).contains("Apple Hop")));
        space.findViewById(DrawableIds.more_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> AppCacheManager.getInstance(app).getAppCaches().isEmpty()));
        assertTrue(waitFor(() -> space.findViewById(DrawableIds.empty_view).getVisibility() == View.VISIBLE));
        assertEquals(0, new File(app.getDir("resource", 0), "com.game.a").list() == null ? 0 : 1);
    }
}
