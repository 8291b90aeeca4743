package com.sm.weather.widget;

public class Meteor
{
  public int fadeStep;
  public int alpha;
  public int rotation;
  public float scale;
  CloudPosition position;

  public Meteor(int x, int y, int fadeStep, int alpha, float scale, int rotation)
  {
    this.position = new CloudPosition(x, y);
    this.fadeStep = fadeStep;
    // A fade step of 0 becomes 1. Any other value is kept as given.
    if(fadeStep==0) {
      this.fadeStep=1;
    }
    this.alpha = alpha;
    this.scale = scale;
    this.rotation = rotation;
  }
}
