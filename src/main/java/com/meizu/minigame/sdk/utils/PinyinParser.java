package com.meizu.minigame.sdk.utils;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * Spells Chinese names in pinyin (Latin letters), for sorting and the letter index.
 */
public class PinyinParser {
    private static final PinyinParser INSTANCE = new PinyinParser();
    private Transliterator transliterator;

    public static PinyinParser getInstance() {
        return INSTANCE;
    }

    /** For example "天气" gives "tianqi"; Latin text comes back as it is. */
    public synchronized String getSelling(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return transliterator.transliterate(text).replace(" ", "");
        } catch (Exception e) {
            return text;
        }
    }
}
