/*
 * Mutable holder for an item's bounds, origin, size and title; index starts at -1.
 */
package com.sm.weather.widget;

import android.graphics.Point;
import android.graphics.Rect;

public class ItemInfo
{
  public Rect bounds;
  public int height;
  public int index = -1;
  public Point origin;
  public String title;
  public int width;
}
