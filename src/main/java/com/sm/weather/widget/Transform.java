package com.sm.weather.widget;

public class Transform {
  public int duration;
  public float offset;
  public float scale;
  public int startTime;

  public Transform(float paramFloat1, int paramInt1, float paramFloat2, int paramInt2) {
    this.scale = paramFloat2;
    // Only a scale of exactly 0 is replaced by 1. Negative scales are kept.
    if(scale==0) {
      this.scale=1;
    }
    this.offset = paramFloat1;
    this.startTime = paramInt1;
    this.duration = paramInt2;
  }
}
