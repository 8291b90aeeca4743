/*
 * Contract for a host-supplied image loader: init once with a context, then loadImage variants
 * that add a placeholder, an error image or circular cropping. Views are passed as WeakReferences
 * so a pending load does not keep an ImageView alive.
 */
package com.meizu.minigame.sdk.saas.Listener;

import android.content.Context;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * 图片加载回调
 */

public interface SaasImageLoaderListener {

    void init(Context context);

    void loadImage(Context context, String url, WeakReference<ImageView> mLoadImgWeakRef);

    void loadImage(Context context, String url, WeakReference<ImageView> mLoadImgWeakRef, int defImgId);

    void loadImage(Context context, String url, WeakReference<ImageView> mLoadImgWeakRef, int defImgId, int errorImgId);

    void loadImage(Context context, String url, WeakReference<ImageView> mLoadImgWeakRef, int defImgId, boolean isCircle);

    void clearCache();
}
