/*
 * Opens the provider's version 1 database file and registers the history table as its only table.
 */
package com.meizu.minigame.sdk.provider;

import android.content.ContentProvider;

public class QuickAppDatabase extends TableDatabaseHelper {

    public QuickAppDatabase(ContentProvider provider) {
        super(provider.getContext(), "unisocquickapp.db", null, 1);
        addTable(new HistoryTable(this));
    }
}
