/*
 * Lets a host-supplied SaasImageLoaderListener serve as the card SDK's CardImageLoaderListener by
 * passing each interface call, with its arguments unchanged, to the same-named method on the
 * delegate. SaasSdk.doInit builds one only when the config carries a non-null loader, and hands it
 * to QuickCardManager.setImageLoader.
 */
package com.meizu.minigame.sdk.saas;

import android.content.Context;
import android.widget.ImageView;

import com.meizu.flyme.quickcardsdk.utils.imageloader.CardImageLoaderListener;
import com.meizu.minigame.sdk.saas.Listener.SaasImageLoaderListener;

import java.lang.ref.WeakReference;

public class ImageLoaderAdapter implements CardImageLoaderListener {
    public ImageLoaderAdapter(SaasImageLoaderListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void clearCache() {
        // Every method checks the delegate first, so an adapter built with null turns each call
        // into a no-op instead of throwing NullPointerException.
        if(delegate !=null) {
            delegate.clearCache();
        }
    }

    @Override
    public void init(Context context) {
        if(delegate !=null) {
            delegate.init(context);
        }
    }

    @Override
    public void loadImage(Context context, String url, WeakReference<ImageView> imageView) {
        if(delegate !=null) {
            delegate.loadImage(context, url, imageView);
        }
    }

    @Override
    public void loadImage(Context context, String url, WeakReference<ImageView> imageView, int placeholder) {
        if(delegate !=null) {
            delegate.loadImage(context, url, imageView, placeholder);
        }
    }

    @Override
    public void loadImage(Context context, String url, WeakReference<ImageView> imageView, int placeholder, int errorPlaceholder) {
        if(delegate !=null) {
            delegate.loadImage(context, url, imageView, placeholder, errorPlaceholder);
        }
    }

    @Override
    public void loadImage(Context context, String url, WeakReference<ImageView> imageView, int placeholder, boolean flag) {
        if(delegate !=null) {
            delegate.loadImage(context, url, imageView, placeholder, flag);
        }
    }

    /**
     * The field is package-private and not final, so code in this package can swap or clear the
     * delegate after construction; the null checks cover the cleared case.
     */
    SaasImageLoaderListener delegate;
}
