/*
 * Loads any source Glide accepts into an ImageView, caching both the original and the transformed
 * data on disk through DiskCacheStrategy.ALL.
 */
package com.sm.weather.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    public static void load(Context context, Object obj, ImageView imageView) {
        Glide.with(context)
                .load(obj)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

}
