/*
 * Gathers card-request parameters through Builder and starts one of two network loads, whose
 * results reach the caller through a CreateCallback. executeMultiSaasView loads the home data for
 * appId when tabId is empty, and otherwise the first page of one tab. executeRegionSaasView loads
 * a region's content when regionId is set. Each path builds a BaseCreateNet subclass carrying the
 * style and config, then hands it to the RequestManager2 singleton as the response handler. The
 * Context is held only weakly, so a request whose Context has been collected does nothing.
 */
package com.meizu.flyme.quickcardsdk.models;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.config.CardConfig;
import com.meizu.flyme.quickcardsdk.config.CardThemeManager;
import com.meizu.flyme.quickcardsdk.net.callback.CreateCallback;
import com.meizu.flyme.quickcardsdk.net.RequestManager2;
import com.meizu.flyme.quickcardsdk.view.CombineTemplateSaasView;
import com.meizu.flyme.quickcardsdk.view.MultiSaasView;
import com.meizu.flyme.quickcardsdk.view.creation.BaseCreateNet;
import com.meizu.flyme.quickcardsdk.view.creation.CreateMultiViewNet;
import com.meizu.flyme.quickcardsdk.view.creation.CreateMultiViewTabNet;
import com.meizu.flyme.quickcardsdk.view.creation.CreateCombineViewNet;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * 创建卡片View模板
 */

public class CardViewRequest {
    /**
     * Page size sent as "len" for a tab request, so the first tab page asks for items 0 through 5.
     */
    private static final int LOAD_COUNT_EACH_TIME = 6;
    /**
     * Weak so a pending request does not keep an Activity alive; once it is cleared, both execute
     * methods return without calling the callback.
     */
    private WeakReference<Context> mContextWeakReference;//上下文
    private String appId;//查询首页Id
    private String tabId;//查询页面TabId
    private String regionId;//查询卡片区域Id
    private CardCustomType cardStyle;//卡片样式定制
    private CardConfig cardConfig;//卡片的一些配置

    /**
     * 请求单个卡片View
     */
    public void executeMultiSaasView(CreateCallback<MultiSaasView> callback) {
        // A missing or collected Context makes the call a silent no-op with no error and no
        // callback.
        if(mContextWeakReference != null&&mContextWeakReference.get()!=null) {
            // An empty tabId selects the whole home data for appId; a non-empty one loads only
            // that tab.
            if (TextUtils.isEmpty(tabId)) {
                if (TextUtils.isEmpty(appId)) {
                    // Only this branch and the region branch reject an empty appId; the tab branch
                    // below sends appId as given.
                    throw new RuntimeException("please check your appId.");
                }
                BaseCreateNet<HomeTabBean, MultiSaasView> multiViewNet = new CreateMultiViewNet(mContextWeakReference.get(),callback);
                multiViewNet.setCustomType(cardStyle);
                multiViewNet.setConfig(cardConfig);
                // The second argument comes from the global QuickCardManager setting, not from
                // this request.
                RequestManager2.getInstance().getHomeData(appId, QuickCardManager.getInstance().isShowUsingTime(), multiViewNet);
            } else {
                BaseCreateNet<HomeTabBean.TabListBean, MultiSaasView> multiViewNet = new CreateMultiViewTabNet(mContextWeakReference.get(),callback);
                multiViewNet.setCustomType(cardStyle);
                multiViewNet.setConfig(cardConfig);
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("appId", appId);
                params.put("tabId", tabId);
                // Always requests the first page: start 0 with LOAD_COUNT_EACH_TIME items.
                params.put("isMore", Boolean.toString(true));
                params.put("start", String.valueOf(0));
                params.put("len", String.valueOf(LOAD_COUNT_EACH_TIME));
                // Plain concatenation, so appId "a1" and tabId "t2" give "a1t2", the first
                // argument to getHomeTab.
                String tabUrl2 = appId + tabId;
                RequestManager2.getInstance().getHomeTab(tabUrl2, params, multiViewNet);
            }
        }
    }

    /**
     * 请求组合卡片View
     */
    public void executeRegionSaasView(CreateCallback<List<CombineTemplateSaasView>> callback) {
        if(mContextWeakReference != null&&mContextWeakReference.get()!=null) {
            // An empty or null regionId skips the request entirely, and the callback is never
            // called.
            if (!TextUtils.isEmpty(regionId)) {
                if (TextUtils.isEmpty(appId)) {
                    throw new RuntimeException("please check your appId.");
                }
                BaseCreateNet<RegionSaasBean, List<CombineTemplateSaasView>> createCombineViewNet = new CreateCombineViewNet(mContextWeakReference.get(),callback);
                createCombineViewNet.setCustomType(cardStyle);
                createCombineViewNet.setConfig(cardConfig);
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("appId", appId);
                params.put("regionId", regionId);
                String regionUrl2 = appId + regionId;
                RequestManager2.getInstance().getRegionContent(regionUrl2, params, createCombineViewNet);
            }
        }
    }

    /**
     * Every setter is optional and returns the same Builder for chaining; build() copies the
     * current values, so later setter calls do not affect requests already built.
     */
    public static class Builder {
        private Context context;
        private String appId;
        private String tabId;
        private String regionId;
        private CardCustomType cardStyle;
        private CardConfig cardConfig;

        public Builder(Context context) {
            // The default style is read from CardThemeManager when the Builder is created.
            // cardStyle() replaces it.
            cardStyle = CardThemeManager.getInstance().getDefaultCardCustomType();
            this.context = context;
        }


        public CardViewRequest build() {
            CardViewRequest request = new CardViewRequest();
            // The Builder keeps a strong reference to the Context; only the built request holds it
            // weakly.
            request.mContextWeakReference = new WeakReference<>(context);
            request.appId = appId;
            request.tabId = tabId;
            request.regionId = regionId;
            request.cardStyle = cardStyle;
            request.cardConfig = cardConfig;
            return request;
        }

        /**
         * 应用参数
         */
        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * 定制模板
         */
        public Builder tabId(String tabId) {
            this.tabId = tabId;
            return this;
        }

        /**
         * 区域模板
         */
        public Builder regionId(String regionId) {
            this.regionId = regionId;
            return this;
        }

        /**
         * 赋值样式配置类
         */
        public Builder cardStyle(CardCustomType cardStyle) {
            this.cardStyle = cardStyle;
            return this;
        }
        /**
         * 赋值卡片配置
         */
        public Builder cardConfig(CardConfig cardConfig) {
            this.cardConfig = cardConfig;
            return this;
        }

    }
}
