/*
 * Draws the ImageView's bitmap drawable clipped to a rounded rectangle. Each time the size
 * changes, onSizeChanged scales the source bitmap, paints it through a rounded mask into an
 * offscreen bitmap kept in roundBitmap, and onDraw draws only that cached bitmap instead of the
 * normal ImageView drawing.
 */
package com.meizu.play.quickgame.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class CustomRoundImageView extends ImageView {

    private Paint paint;
    private Bitmap roundBitmap;

    protected CustomRoundImageView() {
        super(null);
    }

    public CustomRoundImageView(Context context) {
        super(context);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The drawable must be a BitmapDrawable, otherwise this cast throws ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        // Both ratios use the view width; e.g. a 200 px wide view and a 100x50 bitmap give
        // max(2.0, 4.0) = 4.0, so the bitmap is scaled to 400x200.
        float scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(),
                getWidth() * 1.0f / bitmap.getHeight());
        int targetWidth = (int) (scale * bitmap.getWidth());
        int targetHeight = (int) (scale * bitmap.getHeight());
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        roundBitmap = Bitmap.createBitmap(scaleBitmap.getWidth(), scaleBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(roundBitmap);

        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The 12 px rounded rect is drawn first as a mask; with SRC_IN the bitmap drawn next keeps
        // only the pixels where the mask is opaque, so the corners come out transparent.
        canvas.drawRoundRect(rect, 12, 12, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaleBitmap, 0, 0, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(roundBitmap, 0, 0, null);
    }
}
