/*
 * Animates rain by drawing one bitmap at each drop's position. Every frame moves each drop down by
 * its own speed plus 20 pixels and schedules the next frame 10 ms later. Drops and the bitmap are
 * created when onSizeChanged reports a new size. setRainWeather picks 20, 40 or 80 drops from the
 * weather text.
 */
package com.sm.weather.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.sm.weather.R;
import com.sm.weather.util.LogUtil;

import java.util.Random;

public class RainView extends View {

    private static final Random random = new Random();
    /**
     * How many drops are updated and drawn. setRainWeather only sets 20, 40 or 80, which never
     * exceeds the array length of 80 fixed below.
     */
    private int particleCount = 80;
    Bitmap bitmap = null;
    private final Paint paint = new Paint();
    private Sprite[] drops = new Sprite[particleCount];
    /**
     * maxSpeed bounds each drop's random extra speed to 0..54, on top of the fixed 20 added per
     * frame.
     */
    int height = 0, width = 0, maxSpeed = 55;

    public RainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RainView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }


    /**
     * Runs on each size change, so the bitmap is decoded again every time.
     */
    private void setSizeAndReset(int width, int height) {
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.v2dg);
        this.height  = height;
        this.width  = width;
        initDrops();
    }

    /**
     * random.nextInt(width) throws for a width of zero, which is why setRainWeather checks width
     * before calling this.
     */
    public void initDrops() {
        for (int i = 0; i < particleCount; i++) {
            drops[i] = new Sprite(random.nextInt(width), 0, random.nextInt(maxSpeed));
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        try {
            LogUtil.logInfo("RainView", "onDraw");
            super.onDraw(canvas);
            for (int i = 0; i < particleCount; i++) {
                // A drop that has passed the bottom edge, or lies beyond the width, restarts at y
                // 0 in a new random column.
                if (drops[i].position.x >= width || drops[i].position.y >= height) {
                    drops[i].position.y = 0;
                    drops[i].position.x = random.nextInt(width);
                }
                // For example, a drop with speed 30 moves 50 pixels per frame.
                drops[i].position.y = drops[i].position.y + drops[i].speed + 20;
                // Drawing 140 pixels above the position makes a recycled drop enter from above the
                // top edge.
                canvas.drawBitmap(bitmap, drops[i].position.x, drops[i].position.y - 140.0F, paint);
            }

            postInvalidateDelayed(10);
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            setSizeAndReset(w, h);
        }
    }

    public void setRainWeather(String weather){
        if (!TextUtils.isEmpty(weather)) {
            // The first marker is checked before the second, and any other rain text gets 80
            // drops.
            if (weather.contains("小")) {
                particleCount = 20;
            } else if (weather.contains("中")) {
                particleCount = 40;
            } else {
                particleCount = 80;
            }
            // Without a known width the new count takes effect at the next onSizeChanged.
            if (width > 0) {
                initDrops();
            }
        }
    }

}
