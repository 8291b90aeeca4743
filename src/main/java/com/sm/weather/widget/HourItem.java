/*
 * Holds one hour's public fields: time, temperature, res (default -1), windy and drawing
 * positions.
 */
package com.sm.weather.widget;

import android.graphics.Point;
import android.graphics.Rect;

public class HourItem {
	
	public String time;
	public int temperature;
	public int res = -1;
	public Point tempPoint;
	public int windy;
	public Rect windyBoxRect;
}
