package com.meizu.flyme.quickcardsdk.utils.imageloader;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.lang.ref.WeakReference;

/**
 * 卡片图片加载入口：宿主通过 QuickCardManager.setImageLoader 设置了加载器时交给它，否则用 Glide 加载。
 */
public class ImageLoaderProxy {
    private static volatile ImageLoaderProxy instance;
    private CardImageLoaderListener loader;

    public static ImageLoaderProxy getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderProxy.class) {
                if (instance == null) {
                    instance = new ImageLoaderProxy();
                }
            }
        }
        return instance;
    }

    public void setImageLoader(CardImageLoaderListener loader) {
        this.loader = loader;
    }

    public CardImageLoaderListener getImageLoader() {
        return loader;
    }

    public void clearCache() {
        if (loader != null) {
            loader.clearCache();
        }
    }

    public void loadImage(Context context, String url, WeakReference<ImageView> imageView) {
        if (loader != null) {
            loader.loadImage(context, url, imageView);
        } else {
            glideLoad(context, url, imageView, 0, 0);
        }
    }

    public void loadImage(Context context, String url, WeakReference<ImageView> imageView, int placeholder) {
        if (loader != null) {
            loader.loadImage(context, url, imageView, placeholder);
        } else {
            glideLoad(context, url, imageView, placeholder, 0);
        }
    }

    /**
     * size 为占位图大小（像素），只用于 Glide；宿主加载器没有大小参数，第五个参数是出错图，这里同 Glide 一样用占位图
     */
    public void loadImage(Context context, String url, WeakReference<ImageView> imageView, int placeholder, int size) {
        if (loader != null) {
            loader.loadImage(context, url, imageView, placeholder, placeholder);
        } else {
            glideLoad(context, url, imageView, placeholder, size);
        }
    }

    private void glideLoad(Context context, String url, WeakReference<ImageView> imageRef, int placeholder, int size) {
        ImageView imageView = imageRef == null ? null : imageRef.get();
        if (context == null || imageView == null) {
            return;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        try {
            RequestOptions options = new RequestOptions();
            if (placeholder != 0) {
                options = options.placeholder(placeholder).error(placeholder);
            }
            if (size > 0) {
                options = options.override(size, size);
            }
            RequestBuilder<android.graphics.drawable.Drawable> builder = Glide.with(context).load(url).apply(options);
            builder.into(imageView);
        } catch (Throwable e) {
            if (placeholder != 0) {
                imageView.setImageResource(placeholder);
            }
        }
    }
}
