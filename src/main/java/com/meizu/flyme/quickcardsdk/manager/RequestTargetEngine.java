/*
 * Builds quick-card requests from a fluent set of options and hands them to QuickCardManager, then
 * places or forwards the views that come back. Setters fill fields that into() or buildRegion()
 * read when building a CardViewRequest; into() picks auto mode (one MultiSaasView) or region mode
 * (a list of CombineTemplateSaasView) by whether regionId is empty. Each nested callback holds the
 * engine and container only weakly, so a result that arrives after either is collected is silently
 * dropped. The callbacks read the engine's listener, background and refresh fields when the result
 * arrives, not when the request is built. On an auto-mode success the engine records the
 * MultiSaasView, so the LifecycleCallback hooks can update, pause or destroy it.
 */
package com.meizu.flyme.quickcardsdk.manager;

import app.common.util.log.LogHelper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.config.CardConfig;
import com.meizu.flyme.quickcardsdk.net.callback.CreateCallback;
import com.meizu.flyme.quickcardsdk.models.CardCustomType;
import com.meizu.flyme.quickcardsdk.models.CardViewRequest;
import com.meizu.flyme.quickcardsdk.utils.LogUtility;
import com.meizu.flyme.quickcardsdk.view.CombineTemplateSaasView;
import com.meizu.flyme.quickcardsdk.view.MultiSaasView;
import com.meizu.flyme.quickcardsdk.view.listener.ICardRegionCallback;
import com.meizu.flyme.quickcardsdk.view.listener.IMultiSaasCallback;
import com.meizu.flyme.quickcardsdk.view.listener.IMultiSaasListener;
import com.meizu.flyme.quickcardsdk.widget.LoadingView;
import com.meizu.minigame.sdk.ColorResIds;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

/**
 * 负责初始化请求
 */
public class RequestTargetEngine implements LifecycleCallback {

    /**
     * Shared by the engine and all three nested callbacks for Log and LogUtility output.
     */
    private static final String TAG = "Saas#RequestTarget";

    /**
     * Null until an auto-mode request succeeds or setTargetMultiSaasView is called, so the
     * lifecycle hooks do nothing before then; region-mode views are never recorded here.
     */
    private WeakReference<MultiSaasView> targetMultiSaasViewWeakRefs;
    /**
     * Either supplied through setLoadingView or inflated lazily by into(); quickGameRecycleAction
     * nulls it so the next into() inflates a fresh one.
     */
    private WeakReference<View> loadingView;
    /**
     * Applied as the MultiSaasView header only when the auto-mode result arrives and the referent
     * is still alive.
     */
    private WeakReference<View> refreshView;
    private IMultiSaasListener mMultiSaasListener;
    private IMultiSaasCallback mMultiSaasCallback;
    private Drawable backgroundDrawable;

    private ICardRegionCallback mCardRegionCallback;

    private String appId;
    private String tabId;
    private String regionId;
    /**
     * SAAS_DEFAULT matches no style branch in setLoadingColor, so with this default the inflated
     * loading view keeps its own colors unless cardConfig supplies both.
     */
    private CardCustomType cardStyle = CardCustomType.SAAS_DEFAULT;
    private CardConfig cardConfig;

    public RequestTargetEngine() {
    }

    /**
     * 设置默认背景
     */
    public RequestTargetEngine backgroundDrawable(Drawable drawable) {
        // Read by DefaultMultiSaasCallback only when the view is created, so a drawable set after
        // into() but before the response still applies.
        this.backgroundDrawable = drawable;
        return this;
    }

    /**
     * 构造一个固定档位的卡片
     */
    public void buildRegion() {
        // Region request with no container: the views are prepared and passed only to
        // mCardRegionCallback, which must attach them itself, and tabId is not sent, unlike in
        // into().
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("You must get a valid appId");
        }
        // The context comes from the QuickCardManager singleton because no container view is given
        // here.
        CardViewRequest.Builder cardViewRequestBuilder = new CardViewRequest.Builder(QuickCardManager.getInstance().getContext())
                .appId(appId)
                .cardStyle(cardStyle);

        if (cardConfig != null) {
            cardViewRequestBuilder.cardConfig(cardConfig);
        }

        if (!TextUtils.isEmpty(regionId)) {
            cardViewRequestBuilder.regionId(regionId);
        }

        CardViewRequest cardViewRequest = cardViewRequestBuilder.build();

        // The callback keeps the engine only weakly; if the engine is collected before the
        // response, the result goes nowhere.
        QuickCardManager.getInstance()
                .getRegionSaasView(cardViewRequest, new DefaultRegionSaasCallback(this));
    }

    /**
     * 设置卡片个性化定制
     *
     * @param cardConfig 卡片个性化定制类
     */
    public RequestTargetEngine cardConfig(CardConfig cardConfig) {
        this.cardConfig = cardConfig;
        return this;
    }

    /**
     * 设置卡片样式
     *
     * @param cardStyle 卡片样式
     */
    public RequestTargetEngine cardStyle(CardCustomType cardStyle) {
        this.cardStyle = cardStyle;
        return this;
    }

    /**
     * May return null before any auto-mode view exists, and the referent may be cleared, so
     * callers must check both.
     */
    public WeakReference<MultiSaasView> getTargetMultiSaasView() {
        return targetMultiSaasViewWeakRefs;
    }

    /**
     * Chooses the mode by regionId: when it is empty, a loading view is shown and one
     * MultiSaasView is later inserted at index 0; otherwise no loading view is shown and each
     * region view is appended to the container.
     */
    public void into(ViewGroup gamePanelView) {
        Objects.requireNonNull(gamePanelView, "the gamePanelView can not be null");
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("You must get a valid appId");
        }

        if (TextUtils.isEmpty(regionId)) {
            // Inflation and setLoadingColor run only when no loading view is held, so a view
            // passed through setLoadingView keeps its own colors.
            if (loadingView == null) {
                this.loadingView = new WeakReference<>(View.inflate(gamePanelView.getContext(), LayoutIds.loading_layout, null));
                LoadingView loadingView = (LoadingView) this.loadingView.get().findViewById(DrawableIds.loading_view);
                setLoadingColor(loadingView);
            }

            View shownLoadingView = this.loadingView.get();
            // A view can have only one parent, so a loading view reused from an earlier into()
            // call is detached first; otherwise addView would throw IllegalStateException.
            if (shownLoadingView.getParent() instanceof ViewGroup) {
                ((ViewGroup) shownLoadingView.getParent()).removeView(shownLoadingView);
            }
            // Appended after existing children, and the card view later goes to index 0, so the
            // loading view is drawn above the cards until it is hidden.
            gamePanelView.addView(shownLoadingView);
            this.loadingView.get().setVisibility(View.VISIBLE);
        }

        // Unlike buildRegion, this uses the container's context, and tabId is passed when set.
        CardViewRequest.Builder cardViewRequestBuilder = new CardViewRequest.Builder(gamePanelView.getContext())
                .appId(appId)
                .cardStyle(cardStyle);

        if (cardConfig != null) {
            cardViewRequestBuilder.cardConfig(cardConfig);
        }

        if (!TextUtils.isEmpty(tabId)) {
            cardViewRequestBuilder.tabId(tabId);
        }

        if (!TextUtils.isEmpty(regionId)) {
            cardViewRequestBuilder.regionId(regionId);
        }

        CardViewRequest cardViewRequest = cardViewRequestBuilder.build();

        // For example, regionId null or "" calls getMultiSaasView, while "r1" calls
        // getRegionSaasView; the same emptiness test gated the loading view above.
        if (TextUtils.isEmpty(regionId)) {
            QuickCardManager.getInstance().getMultiSaasView(cardViewRequest, new DefaultMultiSaasCallback(gamePanelView, this));
        } else {
            QuickCardManager.getInstance().getRegionSaasView(cardViewRequest, new RegionAutoSaasCallback(gamePanelView, this));
        }
    }

    @Override
    public void quickGameInitAction() {
        // Refreshes the tracked MultiSaasView's cards; does nothing if no auto-mode view was
        // created or it has been collected.
        Log.d(TAG, "quickGameInitAction");
        if (targetMultiSaasViewWeakRefs != null && targetMultiSaasViewWeakRefs.get() != null) {
            if (targetMultiSaasViewWeakRefs.get() != null) {
                targetMultiSaasViewWeakRefs.get().updateCards();
            }

        }
    }

    @Override
    public void quickGameRecycleAction() {
        Log.d(TAG, "quickGameRecycleAction");
        // Destroys the tracked view, then drops the loading and refresh references so a later
        // into() starts with a freshly inflated loading view.
        if (targetMultiSaasViewWeakRefs != null && targetMultiSaasViewWeakRefs.get() != null) {
            if (targetMultiSaasViewWeakRefs.get() != null) {
                targetMultiSaasViewWeakRefs.get().destroy();
            }
        }
        loadingView = null;
        refreshView = null;

    }

    @Override
    public void quickGameStopAction() {
        Log.d(TAG, "quickGameStopAction");
        // Pauses the tracked view's cards; it has no effect on region-mode views, which are not
        // tracked.
        if (targetMultiSaasViewWeakRefs != null && targetMultiSaasViewWeakRefs.get() != null) {
            if (targetMultiSaasViewWeakRefs.get() != null) {
                targetMultiSaasViewWeakRefs.get().pauseCards();
            }
        }
    }

    /**
     * 设置该游戏对应的appid
     */
    public RequestTargetEngine setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * 固定档位获取的监听
     */
    public RequestTargetEngine setICardRegionCallback(ICardRegionCallback regionCallback) {
        this.mCardRegionCallback = regionCallback;
        return this;
    }

    /**
     * 自动档位获取的监听
     */
    public RequestTargetEngine setIMultiSaasCallback(IMultiSaasCallback multiSaasCallback) {
        this.mMultiSaasCallback = multiSaasCallback;
        return this;
    }

    /**
     * 卡片加载中的样式。
     *
     * @param loadingView 传入游戏加载样式。
     */
    public RequestTargetEngine setLoadingView(WeakReference<View> loadingView) {
        // Replaces the lazily inflated loading view; into() then shows this view as given, without
        // applying setLoadingColor.
        this.loadingView = loadingView;
        return this;
    }

    /**
     * 设置卡片的监听
     */
    public RequestTargetEngine setMultiSaasListener(IMultiSaasListener multiSaasListener) {
        this.mMultiSaasListener = multiSaasListener;
        return this;
    }

    /**
     * 可下拉刷新时，设置自定义样式。
     *
     * @param refreshView 传入下拉刷新时候的动效。
     */
    public RequestTargetEngine setRefreshView(WeakReference<View> refreshView) {
        this.refreshView = refreshView;
        return this;
    }

    /**
     * 根据档位的 id 获取固定档位的样式
     *
     * @param regionId 档位 id
     */
    public RequestTargetEngine setRegionId(String regionId) {
        // A non-empty value makes into() use region mode and is also sent with buildRegion
        // requests.
        this.regionId = regionId;
        return this;
    }

    /**
     * 设置初始化卡片时使用的 tab id
     */
    public RequestTargetEngine setTabId(String tabId) {
        // Read only by into(); buildRegion builds its request without it.
        this.tabId = tabId;
        return this;
    }

    // 优先使用 cardConfig 中的加载颜色，否则按卡片样式选择
    private void setLoadingColor(LoadingView loadingView) {
        int bgColor;
        int fgColor;
        // Both config colors must be non-zero: a bg color set with fg 0 falls through to the style
        // branches, as if no config were given.
        if (cardConfig != null && cardConfig.getLoading_bg_color() != 0 && cardConfig.getLoading_fg_color() != 0) {
            bgColor = cardConfig.getLoading_bg_color();
            fgColor = cardConfig.getLoading_fg_color();
        } else if (cardStyle == CardCustomType.SAAS_BLUE || cardStyle == CardCustomType.SAAS_BLUE_LIGHT) {
            bgColor = LogHelper.getResources().getColor(ColorResIds.loading_bg_blue);
            fgColor = LogHelper.getResources().getColor(ColorResIds.loading_fg_blue);
        } else if (cardStyle == CardCustomType.SAAS_RED || cardStyle == CardCustomType.SAAS_RED_LIGHT) {
            bgColor = LogHelper.getResources().getColor(ColorResIds.loading_bg_red);
            fgColor = LogHelper.getResources().getColor(ColorResIds.loading_fg_red);
        } else if (cardStyle == CardCustomType.SAAS_TOMATO || cardStyle == CardCustomType.SAAS_TOMATO_LIGHT) {
            bgColor = LogHelper.getResources().getColor(ColorResIds.loading_bg_tomato);
            fgColor = LogHelper.getResources().getColor(ColorResIds.loading_fg_tomato);
        } else {
            // No color pair for this style, so setColors is skipped and the LoadingView keeps
            // whatever colors it already had.
            return;
        }
        loadingView.setColors(bgColor, fgColor);
    }

    /**
     * 保持对MultiSaasView的弱引用，生命周期同步的时候，就可以刷新界面。
     *
     * @param targetMultiSaasViewWeakRefs
     */
    public void setTargetMultiSaasView(WeakReference<MultiSaasView> targetMultiSaasViewWeakRefs) {
        this.targetMultiSaasViewWeakRefs = targetMultiSaasViewWeakRefs;
    }

    /**
     * Auto-mode result handler: hides the loading view, wires the engine's listener, callback,
     * background and header into the MultiSaasView, records it and attaches it.
     */
    private static class DefaultMultiSaasCallback implements CreateCallback<MultiSaasView> {
        private WeakReference<ViewGroup> mFrameLayoutWeakReference;
        private WeakReference<RequestTargetEngine> mRequestTargetEnginWeakRefs;

        DefaultMultiSaasCallback(ViewGroup layout, RequestTargetEngine engine) {
            mFrameLayoutWeakReference = new WeakReference<>(layout);
            mRequestTargetEnginWeakRefs = new WeakReference<>(engine);
        }

        @Override
        public void onCreated(MultiSaasView view) {
            // Each guard returns without notifying mMultiSaasCallback, so a collected container or
            // engine, or a null view, ends the request silently.
            if (mFrameLayoutWeakReference == null) {
                return;
            }
            if (mFrameLayoutWeakReference.get() == null) {
                return;
            }
            if (view == null) {
                return;
            }

            Context context = mFrameLayoutWeakReference.get().getContext();
            if (context == null) {
                return;
            }

            if (mRequestTargetEnginWeakRefs == null) {
                return;
            }
            if (mRequestTargetEnginWeakRefs.get() == null) {
                return;
            }

            // The loading view is only hidden with GONE, not removed from the container, so a
            // later into() reuses it.
            if (mRequestTargetEnginWeakRefs.get().loadingView != null && mRequestTargetEnginWeakRefs.get().loadingView.get() != null) {
                mRequestTargetEnginWeakRefs.get().loadingView.get().setVisibility(View.GONE);
            }

            // The listener is passed even when null, so whatever the engine holds now replaces any
            // listener the view had.
            view.setListener(mRequestTargetEnginWeakRefs.get().mMultiSaasListener);
            if (mRequestTargetEnginWeakRefs.get().mMultiSaasCallback != null) {
                mRequestTargetEnginWeakRefs.get().mMultiSaasCallback.onSuccess(view);
            }

            if (mRequestTargetEnginWeakRefs.get().backgroundDrawable != null) {
                view.setBackground(mRequestTargetEnginWeakRefs.get().backgroundDrawable);
            }

            if (mRequestTargetEnginWeakRefs.get().refreshView != null && mRequestTargetEnginWeakRefs.get().refreshView.get() != null) {
                view.setHeaderView(mRequestTargetEnginWeakRefs.get().refreshView.get());
            }

            // Recorded before the view is attached, so the lifecycle hooks can reach it from this
            // point on.
            mRequestTargetEnginWeakRefs.get().setTargetMultiSaasView(new WeakReference<>(view));
            if (mFrameLayoutWeakReference.get() != null) {
                view.setAppId(mRequestTargetEnginWeakRefs.get().appId);
                // Index 0 places the card view behind every child already in the container,
                // including the loading view.
                mFrameLayoutWeakReference.get().addView(view, 0);
                // Called last, after the appId is set and the view is attached to the container.
                view.loadPendingBlocks();
            }
        }

        @Override
        public void onFailure(String msg) {
            // Forwards the message to mMultiSaasCallback first, then hides the loading view; each
            // step checks the engine's reference on its own, so either may run without the other.
            if (mRequestTargetEnginWeakRefs != null && mRequestTargetEnginWeakRefs.get() != null
                    && mRequestTargetEnginWeakRefs.get().mMultiSaasCallback != null) {
                mRequestTargetEnginWeakRefs.get().mMultiSaasCallback.onFailure(msg);
            }
            if (mRequestTargetEnginWeakRefs != null && mRequestTargetEnginWeakRefs.get() != null
                    && mRequestTargetEnginWeakRefs.get().loadingView != null
                    && mRequestTargetEnginWeakRefs.get().loadingView.get() != null) {
                mRequestTargetEnginWeakRefs.get().loadingView.get().setVisibility(View.GONE);
            }
            LogUtility.ee(TAG, "request error, message=" + msg);
        }
    }

    /**
     * Handler for buildRegion results, which has no container: it only prepares the views and
     * passes the list to mCardRegionCallback.
     */
    private static class DefaultRegionSaasCallback implements CreateCallback<List<CombineTemplateSaasView>> {
        private WeakReference<RequestTargetEngine> mRequestTargetEnginWeakRefs;

        DefaultRegionSaasCallback(RequestTargetEngine engine) {
            mRequestTargetEnginWeakRefs = new WeakReference<>(engine);
        }

        @Override
        public void onCreated(List<CombineTemplateSaasView> listCombineViews) {
            if (listCombineViews == null) {
                return;
            }
            // An empty list is logged and dropped; mCardRegionCallback gets neither onSuccess nor
            // onFailure.
            if (listCombineViews.size() == 0) {
                Log.e(TAG, "sorry, the listCombineViews size is 0.");
                return;
            }

            if (mRequestTargetEnginWeakRefs == null) {
                return;
            }
            if (mRequestTargetEnginWeakRefs.get() == null) {
                return;
            }

            // Each view is prepared before the list is handed over, in list order.
            for (int i = 0; i < listCombineViews.size(); i++) {
                listCombineViews.get(i).prepare();
            }

            if (mRequestTargetEnginWeakRefs.get().mCardRegionCallback != null) {
                mRequestTargetEnginWeakRefs.get().mCardRegionCallback.onSuccess(listCombineViews);
            }
        }

        @Override
        public void onFailure(String msg) {
            // Forwards the failure only when the engine is still alive and has a region callback;
            // the error is logged in every case.
            if (mRequestTargetEnginWeakRefs != null && mRequestTargetEnginWeakRefs.get() != null
                    && mRequestTargetEnginWeakRefs.get().mCardRegionCallback != null) {
                mRequestTargetEnginWeakRefs.get().mCardRegionCallback.onFailure(msg);
            }
            LogUtility.ee(TAG, "region request error, message=" + msg);
        }
    }

    /**
     * Handler for into() in region mode: it appends each returned view to the container, then
     * reports the list to mCardRegionCallback.
     */
    private static class RegionAutoSaasCallback implements CreateCallback<List<CombineTemplateSaasView>> {
        private WeakReference<ViewGroup> mFrameLayoutWeakReference;
        private WeakReference<RequestTargetEngine> mRequestTargetEnginWeakRefs;

        RegionAutoSaasCallback(ViewGroup layout, RequestTargetEngine engine) {
            mFrameLayoutWeakReference = new WeakReference<>(layout);
            mRequestTargetEnginWeakRefs = new WeakReference<>(engine);
        }

        @Override
        public void onCreated(List<CombineTemplateSaasView> listCombineViews) {
            if (mFrameLayoutWeakReference == null) {
                return;
            }
            if (mFrameLayoutWeakReference.get() == null) {
                return;
            }
            if (listCombineViews == null) {
                return;
            }

            // As in DefaultRegionSaasCallback, an empty list is only logged; the caller's callback
            // is not told.
            if (listCombineViews.size() == 0) {
                Log.e(TAG, "sorry, the listCombineViews size is 0.");
                return;
            }

            Context context = mFrameLayoutWeakReference.get().getContext();
            if (context == null) {
                return;
            }

            if (mRequestTargetEnginWeakRefs == null) {
                return;
            }
            if (mRequestTargetEnginWeakRefs.get() == null) {
                return;
            }

            if (mFrameLayoutWeakReference.get() != null) {
                // Each view is prepared and then appended in list order, so the first view
                // returned sits above the later ones in the layout order of a vertical container.
                for (int i = 0; i < listCombineViews.size(); i++) {
                    listCombineViews.get(i).prepare();
                    mFrameLayoutWeakReference.get().addView(listCombineViews.get(i));
                }
            }

            // Called only after every view is attached, so the callback sees them already in the
            // container.
            if (mRequestTargetEnginWeakRefs.get().mCardRegionCallback != null) {
                mRequestTargetEnginWeakRefs.get().mCardRegionCallback.onSuccess(listCombineViews);
            }
        }

        @Override
        public void onFailure(String msg) {
            // The loading view is not touched here, because into() never shows it when a regionId
            // is set.
            if (mRequestTargetEnginWeakRefs != null && mRequestTargetEnginWeakRefs.get() != null
                    && mRequestTargetEnginWeakRefs.get().mCardRegionCallback != null) {
                mRequestTargetEnginWeakRefs.get().mCardRegionCallback.onFailure(msg);
            }
            LogUtility.ee(TAG, "region request error, message=" + msg);
        }
    }
}
