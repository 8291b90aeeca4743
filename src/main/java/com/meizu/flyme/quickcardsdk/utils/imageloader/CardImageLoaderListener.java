package com.meizu.flyme.quickcardsdk.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * 宿主提供的图片加载器
 */
public interface CardImageLoaderListener {
    void clearCache();

    void init(Context context);

    void loadImage(Context context, String url, WeakReference<ImageView> imageView);

    void loadImage(Context context, String url, WeakReference<ImageView> imageView, int placeholder);

    void loadImage(Context context, String url, WeakReference<ImageView> imageView, int placeholder, int errorPlaceholder);

    void loadImage(Context context, String url, WeakReference<ImageView> imageView, int placeholder, boolean flag);
}
