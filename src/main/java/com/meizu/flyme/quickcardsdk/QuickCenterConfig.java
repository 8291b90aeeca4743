/*
 * Holds display options for the quick center: card style, background, whether search is shown, a
 * CardConfig, refresh and loading views, and a multi-SaaS callback and listener. Values are set
 * through the setters or through Builder, whose build copies every Builder field into a fresh
 * instance. Both paths start with search shown and the SAAS_DEFAULT style. Views and callbacks are
 * kept only through WeakReference, so a reader must expect a null reference if one was never set,
 * and a get that returns null once the referent is collected.
 */
package com.meizu.flyme.quickcardsdk;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.meizu.flyme.quickcardsdk.config.CardConfig;
import com.meizu.flyme.quickcardsdk.models.CardCustomType;
import com.meizu.flyme.quickcardsdk.view.listener.IMultiSaasCallback;
import com.meizu.flyme.quickcardsdk.view.listener.IMultiSaasListener;

import java.lang.ref.WeakReference;

public class QuickCenterConfig {
    private CardCustomType cardStyle;
    private Drawable backgroundDrawable;
    /**
     * Held weakly so the config does not keep the caller's view alive; the getter may return null,
     * and so may its get.
     */
    private WeakReference<View> refreshView;
    private WeakReference<View> loadingView;
    /**
     * Weak like the views, so a caller must check both levels before invoking the callback.
     */
    private WeakReference<IMultiSaasCallback> multiSaasCallbackWeks;
    private WeakReference<IMultiSaasListener> multiSaasListenerWeks;
    private boolean isShowSearch;
    private CardConfig mCardConfig;

    /**
     * Same defaults as Builder: search shown and the SAAS_DEFAULT style, with every other field
     * left null.
     */
    public QuickCenterConfig() {
        this.isShowSearch = true;
        this.cardStyle = CardCustomType.SAAS_DEFAULT;
    }

    public boolean isShowSearch() {
        return isShowSearch;
    }

    public CardCustomType getCardStyle() {
        return cardStyle;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }


    public WeakReference<View> getRefreshView() {
        return refreshView;
    }

    public void setRefreshView(WeakReference<View> refreshView) {
        this.refreshView = refreshView;
    }

    public void setCardStyle(CardCustomType cardStyle) {
        this.cardStyle = cardStyle;
    }


    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    public void setShowSearch(boolean showSearch) {
        isShowSearch = showSearch;
    }


    public WeakReference<View> getLoadingView() {
        return loadingView;
    }

    public void setLoadingView(WeakReference<View> loadingView) {
        this.loadingView = loadingView;
    }

    public WeakReference<IMultiSaasCallback> getMultiSaasCallbackWeks() {
        return multiSaasCallbackWeks;
    }

    public void setMultiSaasCallbackWeks(WeakReference<IMultiSaasCallback> multiSaasCallbackWeks) {
        this.multiSaasCallbackWeks = multiSaasCallbackWeks;
    }

    public WeakReference<IMultiSaasListener> getMultiSaasListenerWeks() {
        return multiSaasListenerWeks;
    }

    public void setMultiSaasListenerWeks(WeakReference<IMultiSaasListener> multiSaasListenerWeks) {
        this.multiSaasListenerWeks = multiSaasListenerWeks;
    }

    public CardConfig getCardConfig() {
        return mCardConfig;
    }

    public void setCardConfig(CardConfig cardConfig) {
        mCardConfig = cardConfig;
    }

    /**
     * Fluent builder whose setters each return this, so calls can be chained in any order; fields
     * that are never set keep the defaults declared here.
     */
    public static class Builder {
        private boolean isShowSearch = true;
        private Drawable backgroundDrawable;
        private WeakReference<View> refreshView;
        private WeakReference<View> loadingView;
        private CardCustomType cardStyle = CardCustomType.SAAS_DEFAULT;
        private CardConfig cardConfig;
        private WeakReference<IMultiSaasCallback> multiSaasCallbackWeks;
        private WeakReference<IMultiSaasListener> multiSaasListenerWeks;

        public Builder isShowSearch(boolean showSearch) {
            isShowSearch = showSearch;
            return this;
        }


        public Builder backgroundDrawable(Drawable backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }


        public Builder refreshView(WeakReference<View> refreshView) {
            this.refreshView = refreshView;
            return this;
        }

        public Builder loadingView(WeakReference<View> loadingView) {
            this.loadingView = loadingView;
            return this;
        }

        public Builder cardStyle(CardCustomType cardStyle) {
            this.cardStyle = cardStyle;
            return this;
        }

        public Builder cardConfig(CardConfig cardConfig) {
            this.cardConfig = cardConfig;
            return this;
        }

        public Builder multiSaasCallbackWeks(WeakReference<IMultiSaasCallback> multiSaasCallbackWeks) {
            this.multiSaasCallbackWeks = multiSaasCallbackWeks;
            return this;
        }

        public Builder multiSaasListenerWeks(WeakReference<IMultiSaasListener> multiSaasListenerWeks) {
            this.multiSaasListenerWeks = multiSaasListenerWeks;
            return this;
        }

        /**
         * Each call creates a new config, so one Builder can produce several of them. They share
         * the same Drawable, CardConfig and WeakReference objects, because the setters only store
         * references.
         */
        public QuickCenterConfig build() {
            QuickCenterConfig config = new QuickCenterConfig();
            config.setShowSearch(isShowSearch);
            config.setBackgroundDrawable(backgroundDrawable);
            config.setCardStyle(cardStyle);
            config.setCardConfig(cardConfig);
            config.setLoadingView(loadingView);
            config.setRefreshView(refreshView);
            config.setMultiSaasCallbackWeks(multiSaasCallbackWeks);
            config.setMultiSaasListenerWeks(multiSaasListenerWeks);
            return config;
        }
    }

}
