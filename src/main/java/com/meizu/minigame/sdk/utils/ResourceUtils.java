package com.meizu.minigame.sdk.utils;

import android.content.Context;
import android.content.res.TypedArray;

import java.util.ArrayList;

/**
 * Resource helpers.
 */
public class ResourceUtils {
    /** The strings of the array that the attribute at index refers to; null when unset. */
    public static ArrayList<String> getStringArray(Context context, TypedArray array, int index) {
        CharSequence[] texts;
        int id = array.getResourceId(index, 0);
        if (id != 0) {
            texts = context.getResources().getTextArray(id);
        } else {
            texts = array.getTextArray(index);
        }
        if (texts == null) {
            return null;
        }
        ArrayList<String> result = new ArrayList<>();
        for (CharSequence text : texts) {
            result.add(text == null ? null : text.toString());
        }
        return result;
    }
}
