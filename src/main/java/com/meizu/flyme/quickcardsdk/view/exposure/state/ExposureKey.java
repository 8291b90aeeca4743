/*
 * Pairs a key with a source and reads or writes exposed and unexposed flags stored in
 * CardCacheManager under that pair, so the object itself holds no flag state.
 */
package com.meizu.flyme.quickcardsdk.view.exposure.state;

import com.meizu.flyme.quickcardsdk.utils.cache.CardCacheManager;

public class ExposureKey {
    private String key;
    private String source;

    public ExposureKey(String key, String source) {
        this.key = key;
        this.source = source;
    }

    public void markExposed() {
        CardCacheManager.getInstance().setExposed(key, source, true);
    }

    public boolean isNotExposed() {
        return !CardCacheManager.getInstance().isExposed(key, source);
    }

    /**
     * The unexposed flag is kept apart from the exposed flag; setting one here does not clear the
     * other.
     */
    public void markUnexposed() {
        CardCacheManager.getInstance().setUnexposed(key, source, true);
    }

    public boolean isNotUnexposed() {
        return !CardCacheManager.getInstance().isUnexposed(key, source);
    }
}
