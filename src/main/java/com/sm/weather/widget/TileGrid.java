package com.sm.weather.widget;

public class TileGrid
{
  CloudPosition size;
  public int span;

  public TileGrid(int paramInt1, int paramInt2, int paramInt3)
  {
    this.size = new CloudPosition(paramInt1, paramInt2);
    this.span = paramInt3;
    // A span of 0 becomes 1. Other values, negatives included, are kept.
    if (paramInt3 == 0)
      this.span = 1;
  }
}
