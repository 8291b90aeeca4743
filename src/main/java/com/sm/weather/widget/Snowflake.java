/*
 * Simulates one falling snow particle: create picks a random start point, a near-vertical heading,
 * a speed of 2–4 and a size of 2–10, and each draw call advances the flake one step before
 * painting it. A flake that leaves the allowed area restarts just above the top edge at a random
 * x.
 */
package com.sm.weather.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

public class Snowflake
{
  private float angle;
  private final RandomHelper random;
  private int rotation;
  private final Paint paint;
  private final Point position;
  private final float size;
  private final float speed;

  private Snowflake(RandomHelper random, Point position, float angle, float speed, float size, Paint paint)
  {
    this.random = random;
    this.position = position;
    this.speed = speed;
    this.size = size;
    this.paint = paint;
    this.angle = angle;
    this.rotation = random.nextIntBelow(360);
  }

  public static Snowflake create(int width, int height, Paint paint)
  {
    RandomHelper random = new RandomHelper();
    int x = random.nextIntBelow(width);
    int y = random.nextIntBelow(height);
    Point position = new Point(x, y);
    // Roughly straight down (pi/2) with a small random tilt
    float angle = random.nextFloatBelow(25.0F) / 25.0F * 0.1F + 1.5707964F
      - 0.05F;
    float speed = random.nextFloatBetween(2.0F, 4.0F);
    float size = random.nextFloatBetween(2.0F, 10.0F);
    return new Snowflake(random, position, angle, speed, size, paint);
  }

  private boolean isOnScreen(int width, int height)
  {
    int x = this.position.x;
    int y = this.position.y;
    return (x > this.size - 5.0F) && (x + this.size <= width)
      && (y >= -this.size - 1.0F) && (y - this.size < height);
  }

  private void update(int width, int height)
  {
    // A step moves speed pixels along the heading, and afterwards the heading drifts by up to
    // ±0.0025 radians; speed 3 at exactly pi/2 gives cos 0 and sin 1, so y grows by 3 and x stays
    // put.
    double xPosition = Math.cos(this.angle);
    double yOffset = this.position.y
      + this.speed
      * Math.sin(this.angle);
    this.angle += this.random.nextFloatBetween(-25.0F, 25.0F) / 10000.0F;
    this.position.set((int)(this.position.x + this.speed * xPosition),
      (int)yOffset);
    // Spin in the direction of horizontal drift, clamped to 0..360
    if(xPosition>0) {
      this.rotation+=2;
    } else {
      this.rotation-=2;
    }
    if(this.rotation>360) {
      this.rotation=360;
    }
    if(this.rotation < 0) {
      this.rotation=0;
    }
    if (!isOnScreen(width, height))
      reset(width);
  }

  private void reset(int width)
  {
    this.position.x = this.random.nextIntBelow(width);
    // Placing y at -size-1 keeps the flake inside isOnScreen's top limit: size 6.5 gives
    // (int)(-7.5) = -7, which is not below -7.5.
    this.position.y = (int)(-this.size - 1.0F);
    this.angle = (this.random.nextFloatBelow(25.0F) / 25.0F * 0.1F + 1.5707964F - 0.05F);
  }

  public void draw(Canvas canvas, Bitmap bm) {
    try {
      update(canvas.getWidth(), canvas.getHeight());
      // setColor resets alpha to the color's opaque 255, so setAlpha must come after it.
      this.paint.setColor(Color.rgb(222,222,222));
      this.paint.setAlpha(200);
      // Flakes above size 9, about one in eight, draw the bitmap rotated about its top-left corner
      // and then moved to the flake position; all others draw a circle.
      if(bm!=null && this.size>9) {
        Matrix matrix = new Matrix();
        matrix.postRotate(this.rotation);
        matrix.postTranslate(this.position.x, this.position.y);
        canvas.drawBitmap(bm, matrix, this.paint);
      } else {
        canvas.drawCircle(this.position.x, this.position.y, this.size, this.paint);
      }
    } catch (Exception localException) {

    }
  }
}
