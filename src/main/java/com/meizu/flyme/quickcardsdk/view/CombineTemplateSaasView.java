/*
 * Builds a card container view that shows SaaS card content, with a placeholder while no data is
 * present. A card is first built either by onPrepare, which looks up a bean in the manager's
 * shared map by its cache key and shows it at once, or by create, which feeds the constructor bean
 * into onSuccess. Refreshes go through the presenter's dispatchCardStyle, and results come back
 * through the ResultCallback methods onSuccess and onError2. onSuccess appends pages for
 * MULTI_LIMITLESS_BOTTOM (tracked by pageStart) and replaces content for other styles. It then
 * creates the card, updates it, or defers the update until onShowCore. A ThemeTracker attached
 * while the view is in a window switches the background between day and night.
 */
package com.meizu.flyme.quickcardsdk.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.card.CreateSaasContext;
import com.meizu.flyme.quickcardsdk.card.cardholder.BaseHolder;
import com.meizu.flyme.quickcardsdk.config.CardConfig;
import com.meizu.flyme.quickcardsdk.models.CardCustomType;
import com.meizu.flyme.quickcardsdk.models.CardTypeSaas;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.saas.callback.ResultCallback;
import com.meizu.flyme.quickcardsdk.presenter.card.SaasCardPresenter;
import com.meizu.flyme.quickcardsdk.template.TemplateSaasBuilder;
import com.meizu.flyme.quickcardsdk.theme.ThemeMode;
import com.meizu.flyme.quickcardsdk.theme.ThemeTracker;
import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.flyme.quickcardsdk.utils.LogUtility;
import com.meizu.flyme.quickcardsdk.view.creator.SaasCreator;
import com.meizu.flyme.quickcardsdk.view.exposure.check.ExposeChecker;
import com.meizu.flyme.quickcardsdk.view.listener.IOnExposedSaasListener;
import com.meizu.flyme.quickcardsdk.widget.theme.ThemeAware;
import com.sm.weather.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 卡片组合视图
 */

public class CombineTemplateSaasView extends TemplateSaasView implements ResultCallback<QuickSaasBean>, ThemeAware {
    /**
     * Made in loadFromCache or create; onSuccess and onShowCore call it without a null check, so
     * they rely on onPrepare or create having run first.
     */
    private CreateSaasContext cardContext;
    protected Rect visibleRect;
    private LinearLayout placeholderView;
    private TextView placeholderTip;
    /**
     * Counts the items already held for paging; when it is 0, the next onSuccess replaces the list
     * instead of appending.
     */
    private int pageStart = 0; //限量广告当前请求卡片的开始位置
    private String appId;
    private String tabId;
    /**
     * Has no initializer because setupView assigns it from inside the base constructor; an
     * initializer here would run afterwards and overwrite that value.
     */
    private ConcurrentHashMap<String, QuickSaasBean> cardCache;
    //曝光上报
    Runnable exposeCheckTask = new Runnable() {
        // Posted by onSuccess 500 ms after a card is created; getLocalVisibleRect returns true
        // only if some part of the view is on screen, so off-screen cards are not checked.
        @Override
        public void run() {
            if (visibleRect == null) {
                visibleRect = new Rect();
            }
            if (getLocalVisibleRect(visibleRect) && bean != null) {
                ExposeChecker.getInstance().checkCombineExposure(CombineTemplateSaasView.this);
            }
        }
    };
    /**
     * Field initializers run after the base constructor, so the tracker does not exist while
     * setupView runs.
     */
    private ThemeTracker exposeTracker = ThemeTracker.with(this);

    public CombineTemplateSaasView(Context context, QuickSaasBean bean, String sourceTag, CardConfig config) {
        super(context, null, bean, config);

    }

    public CombineTemplateSaasView(Context context, QuickSaasBean bean, String sourceTag, CardCustomType cardCustomType) {
        super(context, null, bean, cardCustomType);

    }


    @Override
    public void onPrepare() {
        loadFromCache();
    }

    private void loadFromCache() {
        if (!created) {
            // initTemplate must come first because it inflates placeholderView and placeholderTip,
            // which the no-cache branch below uses.
            initTemplate();
            cardContext = new CreateSaasContext(getContext(), this);
            QuickSaasBean cache = cardCache.get(bean.getCardCacheKey());
            if (cache != null) {
                //第一件事情，就是将缓存的数据展示

                this.setBean(cache);
                // The cached bean replaces the held one before the card is built, so later
                // onUpdate and onSuccess calls work on the cached data.
                cardContext.createCard(cache);
            } else {
                //如果没有缓存数据，显示占位符界面
                addView(placeholderView);
                getViews().put("entity", placeholderView);
                // The placeholder message depends on connectivity: a loading message when a
                // network is available, a no-network message otherwise.
                if (DensityUtils.isNetworkAvailable()) {
                    if (placeholderTip != null) {
                        placeholderTip.setText(R.string.placeholder_loading);
                    }
                } else {
                    if (placeholderTip != null) {
                        placeholderTip.setText(R.string.placeholder_no_network);
                    }
                }
            }

            // created is set in both branches, so a second onPrepare or create does nothing until
            // onDestroy clears it.
            created = true;
        }
    }



    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (exposeTracker != null) {
            exposeTracker.attach(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (exposeTracker != null) {
            exposeTracker.detach();
        }
    }

    private void initTemplate() {
        setHolder(new BaseHolder());
        CardTypeSaas cardTypeSaas = bean.getCardStyleUniqueId();
        boolean show_normal_card_header = getConfig().isShow_normal_card_header();
        if (cardTypeSaas != null) {
            TemplateSaasBuilder templateSaasBuilder;
            // 按卡片样式序号决定是否带卡片头部
            switch (cardTypeSaas.ordinal()) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    templateSaasBuilder = new TemplateSaasBuilder(getContext(), this);
                    break;
                case 1:
                case 6:
                case 7:
                    if (show_normal_card_header || bean.isRegionShowName()) {
                        templateSaasBuilder = new TemplateSaasBuilder(getContext(), this).setHeader(new TemplateSaasBuilder.HeaderBuilder().setCardName(bean.getTitle()));
                        break;
                    } else {
                        templateSaasBuilder = new TemplateSaasBuilder(getContext(), this);
                        break;
                    }
                default:
                    templateSaasBuilder = new TemplateSaasBuilder(getContext(), this).setHeader(new TemplateSaasBuilder.HeaderBuilder().setCardName(bean.getTitle()));
                    break;
            }
            templateSaasBuilder.build();
        }

        // Inflated without attaching to this view; it joins the layout only when loadFromCache
        // adds it for a cache miss.
        placeholderView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_placeholder_entity, this, false);
        placeholderTip = placeholderView.findViewById(R.id.entity_tv_placeholder_tip);
        getHolder().entity_tv_placeholder_tip = placeholderTip;
    }

    public void create() {
        if (!created) {
            active = true;
            pendingShow = false;
            ready = false;
            LogUtility.d("BaseCardView", "BaseCardView onCreates");
            initTemplate();
            if (bean != null) {
                cardContext = new CreateSaasContext(getContext(), this);
                // MULTI_RECENT cards are not filled here; their content is requested later through
                // refreshRecent.
                if (!bean.getCardStyleUniqueId().equals(CardTypeSaas.MULTI_RECENT)) {
                    onSuccess(bean);
                }
                // created is only set when a bean exists, so with a null bean a later create
                // builds the template again.
                if (!created) {
                    created = true;
                }
            }
        }
    }

    public void onDestroy() {
        active = false;
        if (presenter != null) {
            presenter.clearView();
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }

        // Resetting created lets a later create or onPrepare rebuild the card; the listener is
        // dropped so no further callbacks reach it.
        created = false;
        listener = null;
        LogUtility.d("BaseCardView", "BaseCardView onDestroy");
        if (cardContext != null) {
            cardContext.destroyCard();
        }
    }

    @Override
    protected void onHideCore() {


    }

    @Override
    protected void onShowCore() {
        IOnExposedSaasListener exposureListener = listener;
        if (exposureListener != null) {
            exposureListener.onExposed(this);
        }
        // Applies an update that onSuccess deferred while the card was not shown.
        if (pendingUpdate) {
            cardContext.updateCard(bean);
            pendingUpdate = false;
        }
    }

    @Override
    public void setupView() {
        // Runs from the base constructor after init, so the presenter already exists here.
        presenter.setView(this);
        setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(getConfig().getCard_container_width(), getConfig().getCard_container_height());
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.VERTICAL);
        setBackground(getContext().getDrawable(getConfig().getCard_container_bg()));
        int padding = getConfig().getCard_container_padding();
        setPadding(padding, padding, padding, padding);
        setLoading(false);
        cardCache = QuickCardManager.getInstance().getDataMap2();
    }

    @Override
    public void onUpdate() {
        // Refresh needs both created (set by create or onPrepare) and active (set by create or
        // onResume, cleared by onPause or onDestroy).
        if (created && active) {
            ready = false;
            exposed = false;
            LogUtility.d("BaseCardView", "BaseCardView onUpdate");
            if (bean != null) {
                if (bean.getCardStyleUniqueId().equals(CardTypeSaas.MULTI_LIMITLESS_BOTTOM)) {
                    //如果是限量广告，则调用下面方法
                    pageStart = 0;
                    requestCards();
                } else {
                    ((SaasCardPresenter) presenter).dispatchCardStyle(null);
                }

            }
        } else {
            Log.d("CombineTemplateSaasView", "!isCreated or !isRefresh");
        }
    }


    //限量广告请求卡片的方法
    public void requestCards() {

        if (presenter != null) {
            // Asks for 10 items starting at pageStart; after 20 items are held, for example, it
            // sends start=20 and len=10. appId and tabId come from setAppInfo; until that runs,
            // appId is null and tabId becomes the text "null" through String.valueOf.
            Map<String, String> param = new HashMap<>();
            param.put("appId", appId);
            param.put("tabId", String.valueOf(tabId));
            param.put("blockId", String.valueOf(bean.getId()));
            param.put("start", String.valueOf(pageStart));
            param.put("len", String.valueOf(10));
            ((SaasCardPresenter) presenter).dispatchCardStyle(param);
        }
    }

    /**
     * 刷新最常使用（MULTI_RECENT）卡片
     */
    public void refreshRecent() {
        if (bean != null) {
            if (bean.getCardStyleUniqueId().equals(CardTypeSaas.MULTI_RECENT)) {
                ((SaasCardPresenter) presenter).dispatchCardStyle(null);
            }
        }
    }

    /**
     * 设置限量广告请求使用的 appId 和 tabId
     *
     * @param appId
     * @param tabId
     */
    public void setAppInfo(String appId, String tabId) {
        this.appId = appId;
        this.tabId = tabId;

    }

    @Override
    public void onSuccess(QuickSaasBean bean) {
        // A null result goes down the error path, which updates the placeholder text and notifies
        // creators or the listener.
        if (bean == null) {
            onError2("没有数据");
            return;
        }

        if (placeholderView != null && placeholderView.getVisibility() == View.VISIBLE) {
            placeholderView.setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.onSuccessLoad(this);
        }
        // The style of the held bean decides between appending and replacing. For example, 10 held
        // plus 10 loaded gives 20 items, and pageStart goes from 10 to 20.
        if (this.bean.getCardStyleUniqueId().equals(CardTypeSaas.MULTI_LIMITLESS_BOTTOM)) {
            //如果是下边广告
            //原始数据加上请求的数据
            List currentList = new ArrayList<>();
            // When create passes the held bean itself, pageStart resets and the items are copied
            // only once, so a 10-item bean gives 10 items and pageStart 10 rather than 20.
            if (bean != this.bean && pageStart > 0) {
                currentList.addAll(this.bean.getContent());
            } else {
                pageStart = 0;
            }
            pageStart += bean.getContent().size();
            currentList.addAll(bean.getContent());
            this.bean.setContent(currentList);
        } else {
            this.bean.setContent(bean.getContent());
        }


        //创建卡片后延时开启曝光检测
        if (!visible) {
            cardContext.createCard(this.bean);
            removeCallbacks(exposeCheckTask);
            postDelayed(exposeCheckTask, 500L);
        } else {
            // A visible card that is not shown yet defers the update through pendingUpdate to
            // onShowCore; a shown card is updated in place.
            if (!shown) {
                pendingUpdate = true;
            } else {
                cardContext.updateCard(this.bean);
            }
        }
    }

    @Override
    public void applyTheme(ThemeMode themeMode) {
        // Only DAY_MODE and NIGHT_MODE change the background; any other mode leaves it as it is.
        if (ThemeMode.DAY_MODE.equals(themeMode)) {
            setBackground(getContext().getDrawable(getConfig().getCard_container_bg()));
        } else if (ThemeMode.NIGHT_MODE.equals(themeMode)) {
            setBackgroundResource(R.drawable.card_container_bg_night);
        }
    }

    @Override
    public void onError2(String error) {
        // Failures go to every SaasCreator when any exist; the listener's onError is used only
        // when there are none.
        if (getCreators().size() > 0) {
            for (SaasCreator creator : getCreators()) {
                creator.loadFailure(this);
            }
        } else if (getListener() != null) {
            getListener().onError(this);
        }

        if (DensityUtils.isNetworkAvailable()) {
            if (placeholderTip != null) {
                placeholderTip.setText(R.string.placeholder_load_failed);
            }
        } else {
            if (placeholderTip != null) {
                placeholderTip.setText(R.string.placeholder_no_network);
            }
        }
        LogUtility.d("CombineTemplateSaasView", error);


    }
}
