/*
 * Wraps one Random for bounded draws; nextIntBelow throws IllegalArgumentException unless max is
 * positive.
 */
package com.sm.weather.widget;

import java.util.Random;

public class RandomHelper
{
  private final Random random = new Random();

  public float nextFloatBelow(float max)
  {
    return this.random.nextFloat() * max;
  }

  public float nextFloatBetween(float min, float max)
  {
    // Sorting the bounds lets callers pass them in either order.
    float f1 = Math.min(min, max);
    float f2 = Math.max(min, max);
    return f1 + nextFloatBelow(f2 - f1);
  }

  public int nextIntBelow(int max)
  {
    return this.random.nextInt(max);
  }
}
