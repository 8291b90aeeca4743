package com.sm.weather.database;

import android.content.Context;

public class WeatherDbHelper extends d.f.a.a_2 {

    public WeatherDbHelper(Context context) {
        // Opens smweather.db at schema version 3.
        super(context, "smweather.db", null, 3);
    }
}
