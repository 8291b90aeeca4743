/*
 * Clips the ImageView's drawing to a rounded rectangle the size of the view. draw paints an opaque
 * rounded rectangle into an offscreen layer, then draws the image into a second layer whose paint
 * uses SRC_IN. Restoring that layer keeps only the image pixels that overlap the rectangle. bounds
 * is refreshed in onLayout, so the clip matches the view only after layout has run.
 */
package com.sm.weather.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 *
 * 圆角ImageView
 * 可以设置 圆角大小
 */
@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
    //10dp圆角
    private float radius = 10f;
    private final RectF bounds = new RectF();
    private final Paint bitmapPaint = new Paint();
    /**
     * Opaque white mask. Its colour matters only as coverage for the SRC_IN blend.
     */
    private final Paint maskPaint = new Paint();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints(){
        bitmapPaint.setAntiAlias(true);
        // SRC_IN keeps the source only where the destination, here the mask, is already drawn.
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(0xFFFFFFFF);
        float density = getResources().getDisplayMetrics().density;
        // Converts 10 dp to pixels: at density 3 the radius becomes 30 px.
        radius *= density;
    }

    @Override
    public void draw(Canvas canvas) {
        //saveLayer,调用后所有的绘制都会被放置到离屏缓存区，后续draw到canvas的内容都会先被绘制到这里
        canvas.saveLayer(
                bounds,
                maskPaint,
                Canvas.ALL_SAVE_FLAG
        );
        //先将圆角矩形绘制到图层(离屏缓冲区)
        canvas.drawRoundRect(bounds, radius, radius, maskPaint);
        // bitmapPaint's blend mode is applied when this layer is restored, cutting the image to
        // the mask.
        canvas.saveLayer(
                bounds,
                bitmapPaint,
                Canvas.ALL_SAVE_FLAG
        );
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
        // bounds uses the view's own coordinates, starting at 0,0.
        bounds.set(0, 0, w, h);
    }

    /**
     * 设置圆角大小
     */
    public void setRectAdius(float radius) {
        // The argument is used as pixels, without the density scaling done in initPaints.
        this.radius = radius;
        invalidate();
    }
}
