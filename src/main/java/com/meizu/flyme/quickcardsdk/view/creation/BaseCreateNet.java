/*
 * Abstract base for network response handlers that turn a fetched response of type T into a view
 * result of type K and pass it to a CreateCallback. Subclasses read the shared context, tag,
 * callback, config and customType fields in their ResponseCallback methods, so setConfig and
 * setCustomType only affect views built after they are called.
 */
package com.meizu.flyme.quickcardsdk.view.creation;

import android.content.Context;

import com.meizu.flyme.quickcardsdk.config.CardConfig;
import com.meizu.flyme.quickcardsdk.config.CardThemeManager;
import com.meizu.flyme.quickcardsdk.net.ResponseCallback;
import com.meizu.flyme.quickcardsdk.net.callback.CreateCallback;
import com.meizu.flyme.quickcardsdk.models.CardCustomType;

import java.lang.ref.WeakReference;

/**
 * 多模板卡片提供的接口
 */
public abstract class BaseCreateNet<T, K> implements ResponseCallback<T> {
    /**
     * Held weakly so a pending request does not keep the Context alive; subclasses treat a cleared
     * reference as a data error.
     */
    protected WeakReference<Context> contextRef;
    protected String tag;
    protected CreateCallback<K> callback;
    protected CardConfig config;
    /**
     * Taken from CardThemeManager when the object is built. setCustomType replaces it for this
     * request only.
     */
    protected CardCustomType customType = CardThemeManager.getInstance().getDefaultCardCustomType();

    protected BaseCreateNet(Context context, CreateCallback<K> cb) {
        contextRef = new WeakReference<>(context);
        // Starts empty and is passed to the built views as their card key.
        tag = "";
        callback = cb;
    }

    public void setConfig(CardConfig config) {
        this.config = config;
    }

    public void setCustomType(CardCustomType customType) {
        this.customType = customType;
    }
}
