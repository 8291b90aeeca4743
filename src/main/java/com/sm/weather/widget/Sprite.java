package com.sm.weather.widget;

public class Sprite
{
  CloudPosition position;
  public int speed;

  public Sprite(int x, int y, int speed)
  {
    this.position = new CloudPosition(x, y);
    this.speed = speed;
    // A speed of 0 becomes 1. Other values, negatives included, are kept.
    if (speed == 0)
      this.speed = 1;
  }
}
