/*
 * Stores one history row per package in the SQLite table "history" and serves it to the content
 * provider, which picks this table when the URI match code is 201. Each operation opens the
 * helper's database on demand and passes the caller's selection straight through. Inserts and
 * updates replace any row with the same packageName.
 */
package com.meizu.minigame.sdk.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.meizu.minigame.sdk.runtime.cache.AppCacheUtils;

public class HistoryTable implements ProviderTable {

    public static final int PROVIDER_HISTORIES = 201;
    public static final String TABLE_NAME = "history";

    /**
     * Gives database access and, in deleteRows, the context used to clear a package's cache.
     */
    private QuickAppDatabase helper;

    public int deleteRows(int match, Uri uri, String selection,
            String[] selectionArgs) {
        // When the selection mentions "package", the first selection argument is taken as the
        // package name. Its cached files are cleared before the rows are deleted, even if no row
        // then matches; for example, selection "packageName=?" with args ["a.b"] clears the cache
        // of a.b.
        if (!TextUtils.isEmpty(selection) && selection.contains("package") && selectionArgs != null && selectionArgs.length > 0) {
            String packageName = selectionArgs[0];
            AppCacheUtils.clear(helper.context, packageName);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        return db.delete(TABLE_NAME, selection, selectionArgs);
    }
    
    public HistoryTable(QuickAppDatabase db) {
        helper = db;
    }

    public int updateRows(int match, Uri uri, ContentValues values,
            String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        return db.updateWithOnConflict(TABLE_NAME, values, selection, selectionArgs,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public Cursor queryRows(int match, Uri uri, String[] projection,
            String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = helper.getReadableDatabase();
        return db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
    }

    public Uri insertRow(int match, Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // packageName is the primary key, so inserting an existing package replaces its row. On
        // failure SQLite returns -1, which is appended to the URI as is.
        long rowId = db.insertWithOnConflict(TABLE_NAME, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        return ContentUris.withAppendedId(uri, rowId);
    }

    public String getTableName() {
        return TABLE_NAME;
    }

    public void createTable(SQLiteDatabase db) {
        // _id is a plain column, not the rowid, so rows are keyed and deduplicated only by
        // packageName.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" +
                "_id INTEGER," +
                "packageName TEXT NOT NULL PRIMARY KEY,"
                + "type TEXT,"
                + "updateTime INTEGER"
                + ");");
    }

    public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean matchesCode(int code) {
        return  (code == PROVIDER_HISTORIES);
    }

}
