package com.meizu.minigame.sdk.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A database made of the provider's tables: each table creates and upgrades itself.
 */
public class TableDatabaseHelper extends SQLiteOpenHelper {
    final Context context;
    private final List<ProviderTable> tables = new ArrayList<>();

    public TableDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    public void addTable(ProviderTable table) {
        tables.add(table);
    }

    public List<ProviderTable> getTables() {
        return tables;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (ProviderTable table : tables) {
            ((HistoryTable) table).createTable(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (ProviderTable table : tables) {
            ((HistoryTable) table).upgradeTable(db, oldVersion, newVersion);
        }
    }
}
