/*
 * Exposes the history table to other apps under the authority "<package>.internal". Each query,
 * insert, update and delete is routed by URI match code to the first table that claims it, and
 * observers of the URI are notified after changes. It also serves files: cached quick-app icons,
 * and files under the app's external files directory for one fixed caller package. call() answers
 * three named methods: a batch app-info lookup whose icon paths point back into openFile, and
 * recording or checking shortcut requests in DedupStore. onCreate must run first, since it sets
 * the static authority, contentUri and matcher entry that the other methods rely on.
 */
package com.meizu.minigame.sdk.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.meizu.minigame.sdk.open.bean.AppInfoWrapper;
import com.meizu.minigame.sdk.o.e.DedupStore;
import com.meizu.minigame.sdk.runtime.cache.AppCacheManager;
import com.meizu.minigame.sdk.runtime.model.AppInfo;

import app.common.util.log.LogHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MzQuickAppContentProvider extends ContentProvider {

    /**
     * Filled once in onCreate from the database helper. It is empty until then, so every CRUD call
     * finds no match and returns 0 or null.
     */
    private List<ProviderTable> tables = new ArrayList<>();
    /**
     * Static and shared by all instances; a URI that matches nothing yields -1, which no table
     * accepts.
     */
    static UriMatcher uriMatcher = new UriMatcher(-1);
    public static String authority;
    public static Uri contentUri;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = uriMatcher.match(uri);
        // ProviderTable declares no methods, so the tables are used as HistoryTable
        for (HistoryTable table : (List<HistoryTable>) (List) tables) {
            if (table.matchesCode(match)) {
                int rows = table.deleteRows(match, uri, selection, selectionArgs);
                // Observers are notified only when a row was actually removed.
                if (rows > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                return rows;
            }
        }
        return 0;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = uriMatcher.match(uri);
        for (HistoryTable table : (List<HistoryTable>) (List) tables) {
            if (table.matchesCode(match)) {
                Uri returnUri = table.insertRow(match, uri, values);
                // Unlike delete and update, observers are notified even when the insert returned a
                // -1 row id.
                getContext().getContentResolver().notifyChange(uri, null);
                return returnUri;
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        authority = getContext().getApplicationContext().getPackageName() + ".internal";
        contentUri = Uri.parse(LogHelper.newBuilder("content://").append(authority).toString());
        uriMatcher.addURI(authority, HistoryTable.TABLE_NAME,
                HistoryTable.PROVIDER_HISTORIES);

        Log.d("Saas#QuickAppContent","onCreate......." + authority);

        QuickAppDatabase helper = new QuickAppDatabase(this);
        List<ProviderTable> providerTables = helper.getTables();
        if (providerTables != null) {
            tables.addAll(providerTables);
        }
        return true;
    }

    @Nullable
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException{
        if (uri != null && TextUtils.equals(ContentResolver.SCHEME_CONTENT, uri.getScheme())) {
            List<String> paths = uri.getPathSegments();
            if (paths != null) {
                if (paths.size() == 2 && "getQuickAppIcon".equals(paths.get(0))) {
                    String packageName = paths.get(1);
                    Uri icon = AppCacheManager.getInstance(getContext()).getQuickApp(packageName).getIconUri();
                    if (icon != null) {
                        return ParcelFileDescriptor.open(new File(icon.getPath()), ParcelFileDescriptor.parseMode(mode));
                    }
                }

                // External files are served only when the calling package matches the fixed name.
                // The segments after the first are joined under getExternalFilesDir, and null
                // segments are skipped.
                if (paths != null && paths.size() > 0 && "getQuickAppExternalFile".equals(paths.get(0)) && "com.meizu.assistant".equals(getCallingPackage())) {
                    File base = getContext().getExternalFilesDir(null);
                    File file = base;
                    for (int i = 1; i < paths.size(); i++) {
                        String child = paths.get(i);
                        if (child != null) {
                            file = new File(file, child);
                        }
                    }
                    // Resolved paths that leave the base directory, for example through ".."
                    // segments, are refused before any file is created or opened.
                    if (!isInsideDirectory(base, file)) {
                        throw new FileNotFoundException(uri.toString());
                    }
                    // A missing file is created, along with its parent directories, only for write
                    // modes. If creation fails the error is logged, and the open below throws
                    // instead.
                    if (!file.exists() && mode != null && mode.contains("w")) {
                        try {
                            File parent = file.getParentFile();
                            if (!parent.exists()) {
                                parent.mkdirs();
                            }
                            file.createNewFile();
                        } catch (IOException e) {
                            Log.e("Saas#QuickAppContent", "create file error", e);
                        }
                    }
                    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
                }
            }
        }
        return super.openFile(uri, mode);
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved first. The separator is
     * added to the base so that a sibling like /data/files2 is not taken as inside /data/files. A
     * null base is measured against the current directory, and any IOException counts as outside.
     */
    private static boolean isInsideDirectory(File base, File file) {
        try {
            String basePath = (base != null ? base : new File("")).getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.equals(basePath) || filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = uriMatcher.match(uri);
        for (HistoryTable table : (List<HistoryTable>) (List) tables) {
            if (table.matchesCode(match)) {
                int rows = table.updateRows(match, uri, values, selection, selectionArgs);
                if (rows > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                return rows;
            }
        }
        return 0;
    }

    @Nullable
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("getQuickAppsInfo".equals(method)) {
            ArrayList<String> appList = extras.getStringArrayList("appList");
            String type = extras.getString("type", "");
            AppCacheManager manager = AppCacheManager.getInstance(getContext());
            ArrayMap<String, AppInfoWrapper> result = new ArrayMap<>();
            // Every requested name ends up in the result; names that are unavailable, have no
            // AppInfo, or are filtered out by type map to an empty AppInfoWrapper.
            if (appList != null && manager != null) {
                for (String appName : appList) {
                    AppInfoWrapper appInfo = new AppInfoWrapper();
                    if (manager.isAvailable(appName)) {
                        AppInfo info = manager.getQuickApp(appName).getAppInfo();
                        if (info != null) {
                            // With no type, only non-game apps get a name and icon path. With
                            // "all", every app gets them plus a game flag. Any other type leaves
                            // the entries empty.
                            if (TextUtils.isEmpty(type)) {
                                if (!"game".equals(info.getType())) {
                                    info.load();
                                    // The icon path is the URI that openFile's getQuickAppIcon
                                    // branch resolves, e.g. contentUri/getQuickAppIcon/a.b.
                                    String iconPath = contentUri + "/getQuickAppIcon/" + appName;
                                    appInfo.setName(info.getName());
                                    appInfo.setIconPath(iconPath);
                                }
                            } else if ("all".equals(type)) {
                                info.load();
                                String iconPath = contentUri + "/getQuickAppIcon/" + appName;
                                boolean isGame = "game".equals(info.getType());
                                appInfo.setName(info.getName());
                                appInfo.setIconPath(iconPath);
                                appInfo.setGame(isGame);
                            }
                        }
                    }
                    result.put(appName, appInfo);
                }
            }
            Bundle bundle = new Bundle();
            // The map is returned as a JSON string keyed by app name, not as separate Bundle
            // entries.
            bundle.putString("appInfoList", JSON.toJSONString(result));

            return bundle;
        } else if ("addInstallShortCutRequest".equals(method)) {
            String pkg = extras.getString("pkg", "");
            Log.d("Saas#QuickAppContent","addInstallShortCutRequest pkg = " + pkg);
            if (!TextUtils.isEmpty(pkg)) {
                // Empty package names are ignored; the recorded name is what hasShortCutRequest
                // later reports.
                DedupStore.getInstance().add(pkg);
            }
            return null;
        } else if ("hasShortCutRequest".equals(method)) {
            String pkg = extras.getString("pkg", "");
            boolean isInstalled = false;
            if (!TextUtils.isEmpty(pkg)) {
                // Reported as isInstalled; it is false for an empty name or one never added.
                isInstalled = DedupStore.getInstance().contains(pkg);
            }
            Bundle b = new Bundle();
            b.putBoolean("isInstalled", isInstalled);
            return b;
        }
        return super.call(method, arg, extras);
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = uriMatcher.match(uri);
        for (HistoryTable table : (List<HistoryTable>) (List) tables) {
            // Returns the first matching table's cursor; an unmatched URI gives null rather than
            // an empty cursor.
            if (table.matchesCode(match))
                return table.queryRows(match, uri, projection, selection, selectionArgs, sortOrder);
        }
        return null;
    }
}
