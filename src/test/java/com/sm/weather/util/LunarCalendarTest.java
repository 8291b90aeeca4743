package com.sm.weather.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The lunar date that a city's page shows under the weather, here on the last day of a lunar year. */
public class LunarCalendarTest {
    @Test
    public void theLastDayOfTheLunarYearIsTheThirtiethAndNewYearsEve() {
        LunarCalendar lunar = new LunarCalendar();
        assertEquals("腊月三十", lunar.formatLunarDate(2024, 2, 9, false));
        assertEquals("除夕", lunar.formatLunarDate(2024, 2, 9, true));
    }
}
