package com.meizu.minigame.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;

/**
 * Reads an app icon.
 */
public class IconUtils {
    /** The icon at the uri, scaled to the launcher icon size when scale is set; null on failure. */
    public static Bitmap getIconBitmap(Context context, Uri uri, boolean scale) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null && scale) {
                int size = ((android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getLauncherLargeIconSize();
                if (size > 0 && (bitmap.getWidth() != size || bitmap.getHeight() != size)) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                }
            }
            return bitmap;
        } catch (Exception e) {
            Log.e("IconUtils", "getIconBitmap " + uri, e);
            return null;
        }
    }
}
