/*
 * Mutable value holder for one weather entry, filled through setters and read through getters with
 * no checks or derived values. It carries two groups: current conditions (description, high and
 * low temperature, humidity, icon name, date, wind direction, city, sunrise, loaded flag) and a
 * per-day chart entry (week label, day and night weather and temperature, wind, AQI text, int
 * icon). Unset strings read as null, unset numbers as 0 and flags as false.
 */
package com.sm.weather.widget;

import com.sm.weather.util.WeatherAdvice;

public class WeatherInfo {
	/**
	 * Holds a WeatherAdvice.AirQualityLevel value and is null until setCondition is called.
	 */
	private WeatherAdvice.AirQualityLevel condition;
	private String description = null;
	private int highTemp = 0;
	private int lowTemp = 0;
	private int humidity = 0;
	private int pressure = 0;
	private String icon = null;
	private String date = null;
	private String windDirection = null;
	private String city = null;
	private String sunrise = null;
	/**
	 * Stays false until setLoaded(true); nothing else in this class changes it.
	 */
	private boolean loaded = false;
	/**
	 * 15-day chart fields (ZzWeatherView's default mode); iconRes is the hourly chart's icon.
	 */
	private boolean today = false;
	private String week = null;
	private String dayWeather = null;
	private String nightWeather = null;
	private int dayTemp = 0;
	private int nightTemp = 0;
	private String windDir = null;
	private String windLevel = null;
	private String aqi = null;
	/**
	 * An int icon value kept apart from the icon string; it stays 0 until setIcon(int) stores one.
	 */
	private int iconRes = 0;

	public boolean isToday() {
		return today;
	}

	public String getWeek() {
		return week;
	}

	public String getDayWeather() {
		return dayWeather;
	}

	public String getNightWeather() {
		return nightWeather;
	}

	public int getDayTemp() {
		return dayTemp;
	}

	public int getNightTemp() {
		return nightTemp;
	}

	public String getWindDir() {
		return windDir;
	}

	public String getWindLevel() {
		return windLevel;
	}

	public String getAqi() {
		return aqi;
	}

	public int getIconRes() {
		return iconRes;
	}

	public void setToday(boolean paramToday) {
		this.today = paramToday;
	}

	public void setWeek(String paramWeek) {
		this.week = paramWeek;
	}

	public void setDayWeather(String paramDayWeather) {
		this.dayWeather = paramDayWeather;
	}

	public void setNightWeather(String paramNightWeather) {
		this.nightWeather = paramNightWeather;
	}

	public void setDayTemp(int paramDayTemp) {
		this.dayTemp = paramDayTemp;
	}

	public void setNightTemp(int paramNightTemp) {
		this.nightTemp = paramNightTemp;
	}

	public void setWindDir(String paramWindDir) {
		this.windDir = paramWindDir;
	}

	public void setWindLevel(String paramWindLevel) {
		this.windLevel = paramWindLevel;
	}

	public void setAqi(String paramAqi) {
		this.aqi = paramAqi;
	}

	/**
	 * Overloaded with setIcon(String): an int argument goes to iconRes, read back by getIconRes,
	 * while a String goes to icon, read back by getIcon.
	 */
	public void setIcon(int paramIconRes) {
		this.iconRes = paramIconRes;
	}

	public WeatherAdvice.AirQualityLevel getCondition() {
		return condition;
	}

	public String getDescription() {
		return description;
	}

	public int getHighTemp() {
		return highTemp;
	}

	public int getLowTemp() {
		return lowTemp;
	}

	public int getHumidity() {
		return humidity;
	}

	public int getPressure() {
		return pressure;
	}

	public String getIcon() {
		return icon;
	}

	public String getDate() {
		return date;
	}

	public String getWindDirection() {
		return windDirection;
	}

	public String getCity() {
		return city;
	}

	public String getSunrise() {
		return sunrise;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setCondition(WeatherAdvice.AirQualityLevel paramCondition) {
		this.condition = paramCondition;
	}

	public void setDescription(String paramDescription) {
		this.description = paramDescription;
	}

	public void setHighTemp(int paramHighTemp) {
		this.highTemp = paramHighTemp;
	}

	public void setLowTemp(int paramLowTemp) {
		this.lowTemp = paramLowTemp;
	}

	public void setHumidity(int paramHumidity) {
		this.humidity = paramHumidity;
	}

	/**
	 * String overload; an int argument selects setIcon(int) instead and leaves this field
	 * unchanged.
	 */
	public void setIcon(String paramIcon) {
		this.icon = paramIcon;
	}

	public void setDate(String paramDate) {
		this.date = paramDate;
	}

	public void setWindDirection(String paramWindDirection) {
		this.windDirection = paramWindDirection;
	}

	public void setCity(String paramCity) {
		this.city = paramCity;
	}

	public void setSunrise(String paramSunrise) {
		this.sunrise = paramSunrise;
	}

	public void setLoaded(boolean paramLoaded) {
		this.loaded = paramLoaded;
	}
}
