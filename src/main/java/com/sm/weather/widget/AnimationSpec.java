package com.sm.weather.widget;

public class AnimationSpec
{
  public int count;
  public int delay;
  public int duration;
  public float scale;
  CloudPosition size;

  public AnimationSpec(int paramInt1, int paramInt2, int paramInt3, int paramInt4, float paramFloat, int paramInt5)
  {
    // The first two arguments form the size.
    this.size = new CloudPosition(paramInt1, paramInt2);
    this.count = paramInt3;
    // A count of 0 becomes 1. Any other value is kept as given.
    if(paramInt3==0) {
      this.count=1;
    }
    this.delay = paramInt4;
    this.scale = paramFloat;
    this.duration = paramInt5;
  }
}
