/*
 * Opens the database file named DB_NAME at version 1 through SQLiteAssetHelper, which supplies it
 * from the app's packaged assets.
 */
package com.sm.weather.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.sm.weather.constant.Constants;

public class DBOpenHelper extends SQLiteAssetHelper {
    private static final int DATABASE_VERSION = 1;

    public DBOpenHelper(Context context) {
        super(context, Constants.DB_NAME, null, DATABASE_VERSION);
    }
}
