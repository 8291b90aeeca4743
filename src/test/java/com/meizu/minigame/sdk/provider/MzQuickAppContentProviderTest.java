package com.meizu.minigame.sdk.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meizu.minigame.sdk.launch.GameLaunchTest;
import com.meizu.minigame.sdk.runtime.cache.AppCacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** The app's internal provider: play history (removing a game's row clears its data), icons and its calls. */
@RunWith(RobolectricTestRunner.class)
public class MzQuickAppContentProviderTest {
    private static final byte[] ICON = {(byte) 0x89, 'P', 'N', 'G', 1, 2};
    private Application app;
    private ContentResolver resolver;
    private Uri base;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        GameLaunchTest.freshSingletons();
        Robolectric.setupContentProvider(MzQuickAppContentProvider.class, app.getPackageName() + ".internal");
        resolver = app.getContentResolver();
        base = Uri.parse("content://" + app.getPackageName() + ".internal");
        File file = new File(app.getCacheDir(), "star.rpk");
        Files.write(file.toPath(), GameLaunchTest.game("com.game.star", 1, "\"orientation\":\"portrait\""));
        AppCacheManager.getInstance(app).install("com.game.star", file);
        File icon = new File(app.getDir("resource", 0), "com.game.star/Common/logo.png");
        icon.getParentFile().mkdirs();
        Files.write(icon.toPath(), ICON);
    }

    @Test
    public void historyRowsAreKeptAndDeletingAGamesRowClearsItsData() throws Exception {
        Uri history = Uri.withAppendedPath(base, "history");
        ContentValues row = new ContentValues();
        row.put("packageName", "com.game.star");
        row.put("type", "game");
        row.put("updateTime", 5L);
        resolver.insert(history, row);
        try (Cursor cursor = resolver.query(history, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("com.game.star", cursor.getString(cursor.getColumnIndex("packageName")));
        }
        File data = new File(app.getFilesDir(), "com.game.star/save.bin");
        data.getParentFile().mkdirs();
        Files.write(data.toPath(), new byte[16]);

        assertEquals(1, resolver.delete(history, "packageName=?", new String[]{"com.game.star"}));
        assertTrue(!data.exists());
        try (Cursor cursor = resolver.query(history, null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
    }

    @Test
    public void iconAndInfoCallsServeInstalledGamesAndShortcutRequestsAreRemembered() throws Exception {
        Bundle ask = new Bundle();
        ask.putStringArrayList("appList", new ArrayList<>(Arrays.asList("com.game.star", "com.game.none")));
        ask.putString("type", "all");
        Bundle answer = resolver.call(base, "getQuickAppsInfo", null, ask);
        JSONObject star = JSON.parseObject(answer.getString("appInfoList")).getJSONObject("com.game.star");
        assertEquals("Star Jump", star.getString("name"));
        // read through the descriptor, left open: under Java 17 Robolectric cannot close one
        ParcelFileDescriptor icon = resolver.openFileDescriptor(Uri.parse(star.getString("iconPath")), "r");
        byte[] bytes = new byte[ICON.length];
        assertEquals(ICON.length, new FileInputStream(icon.getFileDescriptor()).read(bytes));
        assertArrayEquals(ICON, bytes);

        Bundle pkg = new Bundle();
        pkg.putString("pkg", "com.game.star");
        assertTrue(!resolver.call(base, "hasShortCutRequest", null, pkg).getBoolean("isInstalled"));
        resolver.call(base, "addInstallShortCutRequest", null, pkg);
        assertTrue(resolver.call(base, "hasShortCutRequest", null, pkg).getBoolean("isInstalled"));
    }
}
