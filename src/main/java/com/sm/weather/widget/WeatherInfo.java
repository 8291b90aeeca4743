package com.sm.weather.widget;

import com.sm.weather.util.WeatherAdvice;

/**
 * Plain holder for one weather record. Every field starts as null, 0 or false until it is set.
 */
public class WeatherInfo {
	private WeatherAdvice.AirQualityLevel condition;
	private String description = null;
	/**
	 * A 0 temperature, humidity or pressure is also the default, so it cannot be told apart from
	 * an unset value.
	 */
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
	 * This flag is independent of the data fields. Setting data never sets it, so callers must
	 * call setLoaded themselves.
	 */
	private boolean loaded = false;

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
