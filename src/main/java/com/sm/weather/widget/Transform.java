/*
 * Plain holder for an offset, start time, scale and duration.
 */
package com.sm.weather.widget;

public class Transform {
  public int duration;
  public float offset;
  public float scale;
  public int startTime;

  public Transform(float offset, int startTime, float scale, int duration) {
    this.scale = scale;
    // A zero scale is stored as 1.
    if(this.scale==0) {
      this.scale=1;
    }
    this.offset = offset;
    this.startTime = startTime;
    this.duration = duration;
  }
}
