/*
 * Animates snow by drawing each of 100 Snowflake objects with a shared bitmap on every frame, then
 * requesting the next frame 20 ms later. The flakes and the bitmap are created in initFlakes when
 * onSizeChanged reports a new size. How a flake moves and draws is left to Snowflake. onDraw
 * catches exceptions, so a failed frame also schedules no further frame.
 */
package com.sm.weather.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sm.weather.R;
import com.sm.weather.util.LogUtil;

public class SnowView extends View {


    public SnowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null until the first size change. Each later size change replaces it with a new set.
     */
    private Snowflake[] flakes;
    Bitmap bitmap = null;

    private void initFlakes(int width, int height){
        // Decoded again on every size change.
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.test0);
        // One paint object is handed to every flake.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // The flake count is fixed at 100 whatever the view size.
        flakes = new Snowflake[100];
        for(int i = 0; i < flakes.length; i++){
            flakes[i] = Snowflake.create(width, height, paint);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        try {
            LogUtil.logInfo("SnowView", "onDraw");
            super.onDraw(canvas);
            for (Snowflake snowflake : flakes) {
                snowflake.draw(canvas, bitmap);
            }
            // 0.02s后开启下一次绘制，实现动画效果
            postInvalidateDelayed(20);
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the default measurement is done here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Flakes are rebuilt only when the size actually differs.
        if (w != oldw || h != oldh) {

            initFlakes(w, h);
        }
    }


}
