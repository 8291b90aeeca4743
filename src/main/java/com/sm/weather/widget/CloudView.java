/*
 * Draws an animated cloud layer: up to two bitmaps, a main one at the top and a second one placed
 * lower down, each drawn as two copies that scroll left and leapfrog each other to form a
 * continuous strip. setCloudImage supplies the bitmaps and onSizeChanged supplies the size;
 * initClouds builds the sprites whenever both are known. onDraw moves every sprite by its speed
 * and schedules the next frame 20 ms later, so the view keeps animating as long as it is drawn.
 */
package com.sm.weather.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sm.weather.R;
import com.sm.weather.config.AppConstants;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.UiUtils;

import java.util.Random;

public class CloudView extends View {
    private static Random mRandom = new Random();
    int mImageResId = 0;
    int mDspImageResId = 0;

    Bitmap mBitmap = null;
    Bitmap mDspBitmap = null;

    /**
     * 画笔
     */
    private final Paint mPaint = new Paint();

    private Sprite mCloud1 = null;
    private Sprite mCloud2 = null;

    private Sprite mDspCloud1 = null;
    private Sprite mDspCloud2 = null;

    int mHeight = 0;
    int mWidth = 0;
    int mBitmapWidth = 0;
    int mDspBitmapWidth = 0;
    /**
     * Pixels each copy moves left per frame.
     */
    int mSpeed = 1;
    /**
     * Only lifts the lower layer by this fraction of its bitmap height; bitmaps are always drawn
     * at their natural size.
     */
    float mDspScale = 0.5f;
    /**
     * Gap between the two copies as a fraction of bitmap width, used by both layers; for example,
     * 0.8 makes the copies overlap by a fifth of their width.
     */
    float mScale = 0.8f;

    public CloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setSize(int width, int height) {
        mHeight = height;
        mWidth = width;
        initClouds();
    }

    /**
     * Sprites are built only once both the bitmap and a non-zero size are known. It runs from both
     * setSize and setCloudImage, so whichever comes last builds them.
     */
    private void initClouds() {
        if (mBitmap != null && mWidth > 0 && mHeight > 0) {
            mBitmapWidth = mBitmap.getWidth();
            int offsetY = 0;
            mCloud1 = new Sprite(0, offsetY, mSpeed);
            // The second copy starts one spacing to the right; for example, a 400 px wide bitmap
            // with scale 0.8 gives x = 320.
            mCloud2 = new Sprite((int) (mBitmapWidth * mScale), offsetY, mSpeed);
        }
        if (mDspBitmap != null && mWidth > 0 && mHeight > 0) {
            mDspBitmapWidth = mDspBitmap.getWidth();
            // Worked example: with height 1800 and a header of 600 the offset is 1200; if
            // cardHeight plus 44dp is 900 the floor does not apply, and a 200 px tall bitmap at
            // scale 0.5 then moves the offset up to 1100.
            int offsetY = mHeight - AppConstants.headerHeight;
            if (offsetY < AppConstants.cardHeight + UiUtils.dpToPx(44.0F)) {
                offsetY = AppConstants.cardHeight + UiUtils.dpToPx(44.0F);
            }
            offsetY -= (int) (mDspBitmap.getHeight() * mDspScale);
            mDspCloud1 = new Sprite(0, offsetY, mSpeed);
            mDspCloud2 = new Sprite((int) (mDspBitmapWidth * mScale), offsetY, mSpeed);
        }
    }

    public boolean setCloudImage(int imageResId, int dspImageResId, float dspScale, float scale) {
        LogUtil.logInfo("CloudView","setCloudImage");
        boolean changed = false;
        // A bitmap is decoded only when its id changes, and an id of 0 or less clears it, which
        // hides that layer in onDraw.
        if (mImageResId != imageResId) {
            changed = true;
            mImageResId = imageResId;
            if (mImageResId > 0) {
                mBitmap = BitmapFactory.decodeResource(getResources(), mImageResId);
            } else {
                mBitmap = null;
            }
        }
        if (mDspImageResId != dspImageResId) {
            changed = true;
            mDspImageResId = dspImageResId;
            if (mDspImageResId > 0) {
                mDspBitmap = BitmapFactory.decodeResource(getResources(), mDspImageResId);
            } else {
                mDspBitmap = null;
            }
        }
        // The scales are applied only when an image id changed, so a call with the same ids and
        // new scales changes nothing and returns false.
        if (changed) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.return_in);
            mDspScale = dspScale;
            mScale = scale;
            initClouds();
            // The return_in animation replays on each change and resets the clouds to their
            // starting positions through initClouds.
            this.startAnimation(animation);
        }
        return changed;
    }

    public void onDraw(Canvas canvas) {
        try {
            LogUtil.logInfo("CloudView","onDraw");
            super.onDraw(canvas);
            if (mBitmap != null) {
                // A copy moves left by its speed until it is fully off the left edge. It then jumps to
                // just behind the other copy, at that copy's x + width × mScale.
                if (mCloud1.position.x > -mBitmapWidth) {
                    mCloud1.position.x -= mCloud1.speed;
                } else {
                    // Worked example with width 400, scale 0.8 and speed 1: after 400 frames copy
                    // 1 reaches x −400 while copy 2 is at −80, so on the next frame copy 1 jumps
                    // to 240.
                    mCloud1.position.x = (int) (mCloud2.position.x + mBitmapWidth * mScale);
                }
                if (mCloud2.position.x > -mBitmapWidth) {
                    mCloud2.position.x -= mCloud2.speed;
                } else {
                    mCloud2.position.x = (int) (mCloud1.position.x + mBitmapWidth * mScale);
                }
                canvas.drawBitmap(mBitmap, mCloud1.position.x, mCloud1.position.y, mPaint);
                canvas.drawBitmap(mBitmap, mCloud2.position.x, mCloud2.position.y, mPaint);
            }
            if (mDspBitmap != null) {
                if (mDspCloud1.position.x > -mDspBitmapWidth) {
                    mDspCloud1.position.x -= mDspCloud1.speed;
                } else {
                    // The lower layer also uses mScale for spacing; mDspScale affects only its
                    // vertical offset.
                    mDspCloud1.position.x = (int) (mDspCloud2.position.x + mDspBitmapWidth * mScale);
                }
                if (mDspCloud2.position.x > -mDspBitmapWidth) {
                    mDspCloud2.position.x -= mDspCloud2.speed;
                } else {
                    mDspCloud2.position.x = (int) (mDspCloud1.position.x + mDspBitmapWidth * mScale);
                }
                canvas.drawBitmap(mDspBitmap, mDspCloud1.position.x, mDspCloud1.position.y, mPaint);
                canvas.drawBitmap(mDspBitmap, mDspCloud2.position.x, mDspCloud2.position.y, mPaint);
            }

            // The next frame is about 20 ms away, at most about 50 frames per second. If anything
            // above throws (for example, a bitmap set before the view has a size, so its sprites
            // do not exist yet), this call is skipped and frames stop until something else
            // invalidates the view.
            postInvalidateDelayed(20);
        } catch (Exception e) {
            // Drawing errors are ignored
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A real size change rebuilds the sprites, which resets cloud positions.
        if (w != oldw || h != oldh) {
            setSize(w, h);
        }
    }
}
