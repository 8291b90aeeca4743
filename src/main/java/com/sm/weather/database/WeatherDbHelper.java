/*
 * Opens the bundled smweather.db asset database at version 3 through SQLiteAssetHelper.
 */
package com.sm.weather.database;

import android.content.Context;

public class WeatherDbHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {

    public WeatherDbHelper(Context context) {
        super(context, "smweather.db", null, 3);
    }
}
