/*
 * Themed image view that loads images from a URL through the shared image loader proxy. The
 * placeholder resource first comes from layout attributes. When the card manager has a center
 * config, the card config's placeholder replaces it and is also shown right away. Both load paths
 * hand the loader a weak reference to this view.
 */
package com.meizu.flyme.quickcardsdk.widget.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.utils.imageloader.ImageLoaderProxy;
import com.meizu.minigame.sdk.StyleableIds;

import java.lang.ref.WeakReference;

public class ThemeGlideImageView extends ThemeImageView {
    // Passed on to the image loader when non-zero.

    private int placeholderSize;

    /**
     * Resource shown while loading; 0 when the attribute is absent and no center config exists.
     */
    private int placeholderResId;

    /**
     * When true, drawableStateChanged dims the view by its press and enable state.
     */
    private boolean dimOnPress = false;

    private float pressedAlpha = 0.4f;

    private float disabledAlpha = 0.3f;

    public ThemeGlideImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeGlideImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0);
        final TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableIds.GLIDE_IMAGE_VIEW);
        placeholderSize = a.getDimensionPixelSize(
                StyleableIds.GLIDE_IMAGE_VIEW_PLACEHOLDER_SIZE, 0);
        placeholderResId = a.getResourceId(
                StyleableIds.GLIDE_IMAGE_VIEW_PLACEHOLDER,
                0);
        a.recycle();
        if(QuickCardManager.getInstance().getQuickCenterConfig() != null) {
            placeholderResId = QuickCardManager.getInstance().getQuickCenterConfig().getCardConfig().getCard_image_placeholder_bg();
            this.setImageResource(placeholderResId);
        }
    }

    public void loadImage2(String imgUrl) {
        // A pixel size of 0 selects the overload without a size argument.
        if (placeholderSize != 0) {
            ImageLoaderProxy.getInstance().loadImage(getContext(), imgUrl, new WeakReference<ImageView>(ThemeGlideImageView.this), placeholderResId, placeholderSize);

        } else {
            ImageLoaderProxy.getInstance().loadImage(getContext(), imgUrl, new WeakReference<ImageView>(ThemeGlideImageView.this), placeholderResId);
        }
    }

    public void setImageUrl(String imgUrl) {
        loadImage2(imgUrl);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (dimOnPress) {
            // Pressed takes priority: pressed gives 0.4, disabled but not pressed gives 0.3,
            // otherwise 1.0.
            float alp = isPressed() ? pressedAlpha : (!isEnabled()) ? disabledAlpha : 1.0f;
            setAlpha(alp);
        }
    }
}
