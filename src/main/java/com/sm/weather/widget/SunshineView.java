/*
 * Animates a sun bitmap. Each ray in rays is drawn with a scale, rotation and alpha that change on
 * every 100 ms frame. onSizeChanged decodes the bitmap and places a single ray. Per frame, a ray's
 * offset climbs from -30 toward 0, which grows the image and turns it back, while startTime fades
 * it in and then out as its alpha. When both have finished, the ray restarts.
 */
package com.sm.weather.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sm.weather.R;
import com.sm.weather.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SunshineView extends View {

    private static final Random random = new Random();
    Bitmap sunBitmap = null;
    private final Paint paint = new Paint();
    /**
     * After each resize this holds exactly one ray.
     */
    private List<Transform> rays = new ArrayList<Transform>();
    /**
     * Offset growth per frame: from -30 it reaches 0 after 60 frames.
     */
    float rayScale= (float).5;
    /**
     * Alpha step per frame while fading in. The fade-out uses three times this step.
     */
    int raySpeed = 5;

    public SunshineView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    public SunshineView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    /**
     * onDraw depends on sunBitmap being set here before the first frame.
     */
    private void resetRays(int width, int height) {
        sunBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.uyt);
        int rayWidth = sunBitmap.getWidth();
        int rayHeight = sunBitmap.getHeight();
        rays.clear();
        rays.add(newRay());
    }


    private float getRandomPoint(){
        float result = 0;
        result = new Random().nextFloat();
        return result;
    }

    public Transform newRay() {
        return new Transform(-30, 1, rayScale, raySpeed);
    }



    @Override
    public void onDraw(Canvas canvas) {
        try {
            LogUtil.logInfo("SunshineView", "onDraw");
            super.onDraw(canvas);
            for (int i = 0; i < rays.size(); i++) {
                Transform ray = rays.get(i);
                // A ray restarts only when it has finished growing and has faded out completely.
                if (ray.offset >= 0 && ray.startTime <= 0) {
                    ray.offset = -30;
                    ray.startTime = 1;
                    ray.duration = raySpeed;
                }
                if (ray.offset < 0) {
                    ray.offset += ray.scale;
                }
                // This flips the fade-in to a fade-out three times as fast. Alpha rises 1, 6, … to
                // 256 after 51 frames, then drops by 15. duration stays negative afterwards, so
                // this fires once per cycle.
                if (ray.duration > 0 && ray.startTime > 255) {
                    ray.duration = 0 - ray.duration * 3;
                }
                ray.startTime += ray.duration;
                float scale = 1;

                Matrix matrix = new Matrix();
                // An offset of -30 gives scale 1, -15 gives 1.5, and 0 gives 2.
                scale = (float) ((ray.offset + 30) / 30.0 + 1);
                LogUtil.logInfo("SunshineView", "scale=" + scale );
                matrix.postScale(scale,scale);
                // The rotation is about the top-left origin, from 30 degrees back to 0 as offset
                // rises.
                matrix.postRotate(-ray.offset);
                // startTime passes above 255 and below 0 during the cycle, so alpha is clamped to
                // 0..255.
                int alpha = ray.startTime;
                if (alpha > 255) {
                    alpha = 255;
                }
                if (alpha < 0) {
                    alpha = 0;
                }
                paint.setAlpha(alpha);
                canvas.drawBitmap(sunBitmap, matrix, paint);
            }
            // About ten frames per second.
            postInvalidateDelayed(100);
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            resetRays(w, h);
        }
    }

}
