/*
 * Shows a vertically scrolling page of card views inside a pull-to-refresh layout, built from a
 * list of pending blocks and shown a batch of pageSize at a time. When the list nears its end
 * after a scroll, the view either shows the next local batch, asks the server for more blocks, or,
 * once an endless-list block has been seen, pages that block's items through a SaasCardPresenter
 * whose replies land in onPrepare, onSuccess and onError2. Scrolling, layout changes and onVisible
 * all re-run exposure checks over the card views and over the endless rows that follow them.
 * loadingMore, noMoreData, loadedCount and limitlessOffset are the shared paging state; destroy
 * tears it all down and must be the last call.
 */
package com.meizu.flyme.quickcardsdk.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.adapter.SaasCardAdapter2;
import com.meizu.flyme.quickcardsdk.config.CardConfig;
import com.meizu.flyme.quickcardsdk.config.CardThemeManager;
import com.meizu.flyme.quickcardsdk.models.CardCustomType;
import com.meizu.flyme.quickcardsdk.models.CardTypeSaas;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.models.RecordTimeBean;
import com.meizu.flyme.quickcardsdk.saas.callback.ResultCallback;
import com.meizu.flyme.quickcardsdk.presenter.card.SaasCardPresenter;
import com.meizu.flyme.quickcardsdk.net.RequestManager2;
import com.meizu.flyme.quickcardsdk.theme.ThemeTracker;
import com.meizu.flyme.quickcardsdk.theme.ThemeMode;
import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.flyme.quickcardsdk.utils.LogUtility;
import com.meizu.flyme.quickcardsdk.utils.ThreadUtils;
import com.meizu.flyme.quickcardsdk.utils.report.ExposeReporter;
import com.meizu.flyme.quickcardsdk.view.exposure.check.ExposeChecker;
import com.meizu.flyme.quickcardsdk.view.listener.ICardSaasListener;
import com.meizu.flyme.quickcardsdk.view.listener.IGetPlayTimeCallback;
import com.meizu.flyme.quickcardsdk.view.listener.IMultiCardTabListener;
import com.meizu.flyme.quickcardsdk.view.listener.IMultiSaasListener;
import com.meizu.flyme.quickcardsdk.view.listener.RecycleItemTouchHelper;
import com.meizu.flyme.quickcardsdk.widget.LoadingTextView;
import com.meizu.flyme.quickcardsdk.widget.expose.Exposable;
import com.meizu.flyme.quickcardsdk.widget.expose.ExposeView;
import com.meizu.flyme.quickcardsdk.widget.ptrpull.PtrHeaderView;
import com.meizu.flyme.quickcardsdk.widget.ptrpull.PtrPullRefreshLayout;
import com.meizu.flyme.quickcardsdk.widget.theme.ThemeAware;
import com.meizu.flyme.quickcardsdk.widget.theme.ThemeLoadingTextView;
import com.meizu.minigame.sdk.BoolIds;
import com.meizu.minigame.sdk.ColorResIds;
import com.meizu.minigame.sdk.DimenRes;
import com.sm.weather.R;
import com.meizu.minigame.sdk.StringIds;

import app.common.util.log.LogHelper;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the result callback for the endless-list presenter, as the listener of every card view
 * it creates, and as the tab and play-time callbacks it registers with QuickCardManager through
 * weak references.
 */
public class MultiSaasView extends FrameLayout implements ResultCallback<QuickSaasBean>, ICardView, ICardSaasListener, ThemeAware, IMultiCardTabListener, IGetPlayTimeCallback {

    /**
     * When non-null, new card views are built with this config; otherwise they are built with
     * customType.
     */
    private CardConfig cardConfig;

    /**
     * Captured in init before any theme is applied, so applyTheme can restore it in day mode.
     */
    private Drawable defaultBackground;
    public String source;
    private String appId;
    String tabId;
    String pageId;

    private String sourceFrom;

    String cardKey;

    RecyclerView recyclerView;
    /**
     * Card views in the order loadBlocks created them; the exposure loops treat adapter positions
     * from its size onward as endless-list rows. Set to null by destroy, which is why every user
     * null-checks it.
     */
    List<CombineTemplateSaasView> cardViews;
    /**
     * Card for the MULTI_RECENT block; onError clears it so updateCards rebuilds it from
     * recentBlock.
     */
    CombineTemplateSaasView recentCard;
    QuickSaasBean recentBlock;
    /**
     * All endless-list items received so far; each page is appended here and the whole list is
     * pushed back into mainBlock and the adapter.
     */
    List<QuickSaasBean.ContentBean> contentItems;
    CardCustomType customType = CardThemeManager.getInstance().getDefaultCardCustomType();
    /**
     * Index into pendingBlocks of the next block loadBlocks will look at; it is never reset by
     * setPendingBlocks, so a replaced list continues from the same index.
     */
    private int loadedCount = 0;
    /**
     * The first endless-list block met by loadBlocks; later endless blocks are never bound to the
     * adapter.
     */
    QuickSaasBean mainBlock;
    /**
     * Chooses what the bottom-of-list trigger does: page the endless block when true, load more
     * blocks when false.
     */
    private boolean hasMainBlock = false;
    /**
     * True from onPrepare until onSuccess or onError2, so a scroll cannot start a second endless
     * page request.
     */
    private boolean loadingMore = false;
    /**
     * Start index sent with the next endless page request, advanced by the number of items each
     * reply carries.
     */
    int limitlessOffset = 0;
    /**
     * Set when a reply has no items; blocks further endless requests until the end view is tapped.
     */
    boolean noMoreData = false;
    SaasCardAdapter2 adapter;
    private LinearLayoutManager layoutManager;
    View loadingFooter;
    private WeakReference<LoadingTextView> loadingTextRef;
    private SaasCardPresenter blockLoader;
    View endView;
    private View headerView;
    private ThemeTracker exposeHelper;
    private IMultiSaasListener listener;
    PtrPullRefreshLayout refreshLayout;
    private View rootView;
    /**
     * Also sent as the len of a request for more blocks.
     */
    private int pageSize = 6;// 每批上屏的卡片数
    /**
     * Set to pendingBlocks.size() just before a request for more blocks.
     */
    private int moreOffset = 0;  // 请求更多卡片的起始位置
    boolean loadingMoreCards = false;//加载更多数据的开关
    boolean fromCache = false;
    private TextView playTimeText;
    /**
     * Held so QuickCardManager keeps only a weak reference to this view; cleared again in
     * unbindListeners.
     */
    private WeakReference<IGetPlayTimeCallback> playTimeCallbackRef;
    private View.OnLayoutChangeListener layoutChangeListener;
    private RecyclerView.OnScrollListener scrollListener;
    private WeakReference<IMultiCardTabListener> tabListenerRef;

    private View playTimeContainer;

    /**
     * The constructor does all setup through init, so every field below is ready once it returns.
     */
    public MultiSaasView(@NonNull Context context) {
        super(context);
        init();
    }

    @Override
    public void init() {
        exposeHelper = ThemeTracker.with(this);

        // Read before any theme change so the original background can be put back later.
        defaultBackground = getBackground();

        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Inflated into this view itself; the refresh layout and recycler view are looked up from
        // it.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.quick_multi_saas_card_layout, this,
                true);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycleView);

        // 设置刷新头的时间 key
        refreshLayout.setTimeKey("ptrTimeKey");
        refreshLayout.setRefreshOffset(60, null);

        adapter = new SaasCardAdapter2(getContext());

        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);

        // Not attached to the recycler view because the adapter adds it as a footer.
        loadingFooter = LayoutInflater.from(getContext()).inflate(R.layout.quick_loading_line_layout, recyclerView, false);

        // The footer keeps the text view alive, so get() is non-null for as long as the footer
        // exists.
        loadingTextRef = new WeakReference<>((LoadingTextView) loadingFooter.findViewById(R.id.loadTextView));

        loadingTextRef.get().setLoadingText(getContext().getString(StringIds.loadingText));
        loadingTextRef.get().setLoadingTextColor(getContext().getResources().getColor(ColorResIds.loadingTextColor));

        ((ThemeLoadingTextView) loadingTextRef.get()).setLoadingTextSize(getResources().getDimension(DimenRes.loadingTextSize));

        // Footer order is loading row first, then the end row; both start hidden below.
        adapter.addFooter(loadingFooter);

        endView = LayoutInflater.from(getContext()).inflate(R.layout.quick_load_end_desc_layout, recyclerView, false);
        adapter.addFooter(endView);

        endView.setVisibility(GONE);
        loadingFooter.setVisibility(View.GONE);

        cardViews = new ArrayList<>();
        contentItems = new ArrayList<>();

        // Registered so QuickCardManager can reach this view as a tab listener without holding it
        // alive.
        tabListenerRef = new WeakReference<>(this);
        QuickCardManager.getInstance().addCardTabListener(tabListenerRef);

        // Tapping the end row retries: it presets the error text matching the network state,
        // clears noMoreData, swaps the end row for the loading row and restarts the paging.
        endView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DensityUtils.isNetworkAvailable()) {
                    loadingTextRef.get().setErrorText(getContext().getString(StringIds.networkErrorHint));
                } else {
                    loadingTextRef.get().setErrorText(getContext().getString(StringIds.loadErrorHint));
                }
                noMoreData = false;
                endView.setVisibility(GONE);
                loadingFooter.setVisibility(View.VISIBLE);
                reloadLimitless();

            }
        });


        // Pull-to-refresh and load-more are handled by separate handler objects that hold this
        // view.
        refreshLayout.setRefreshHandler(new SaasRefreshHandler(this));
        refreshLayout.setLoadMoreHandler(new SaasLoadMoreHandler(this));
        // After each relayout, rechecks every card view's exposure and, when an endless block
        // exists, exposes endless rows at positions past the card views that are in view.
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (cardViews != null) {
                    for (CombineTemplateSaasView cardView : cardViews) {
                        ExposeChecker.getInstance().checkCombineExposure(cardView);
                    }
                    if (hasMainBlock) {

                        int count = recyclerView.getChildCount();

                        for (int i = cardViews.size(); i < count; i++) {
                            View view = layoutManager.findViewByPosition(i);
                            if (view != null && view instanceof ExposeView) {
                                Exposable baseItemView = (ExposeView) view;
                                if (ExposeChecker.getInstance().checkExposeArea(baseItemView)) {
                                    baseItemView.expose();
                                }
                            }
                        }
                    }
                }
            }
        };
        scrollListener = new RecyclerView.OnScrollListener() {
            // Last vertical delta seen in onScrolled; a non-zero value proves the idle event
            // follows real movement, and it is reset to 0 once handled so an idle event with no
            // movement does nothing.
            int lastDy;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当到最底部且小于底部0-3个item的时候，则直接请求，当无限卡存在的时候
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.getChildCount() > 0
                        && layoutManager.getItemCount() - 1 <= layoutManager.findLastVisibleItemPosition() + 3
                        && layoutManager.canScrollVertically() && Math.abs(lastDy) > 0) {
                    if (!hasMainBlock) {
                        // Local blocks remain, so the next batch of up to pageSize is shown
                        // without a request.
                        if (loadedCount < pendingBlocks.size()) {
                            loadingFooter.setVisibility(VISIBLE);
                            loadPendingBlocks();
                        } else {
                            // All local blocks are shown, so more are asked for from the server
                            // starting after them.
                            moreOffset = pendingBlocks.size();
                            // Both flags must be false so only one request for more blocks is in
                            // flight.
                            if (!loadingMoreCards && !moreRequestPending) {
                                loadingMoreCards = true;
                                Map<String, String> params = new HashMap<>();
                                params.put("appId", appId);
                                params.put("tabId", tabId);
                                params.put("isMore", Boolean.toString(true));
                                // The start index moves on by one when using time is shown; with
                                // 12 pending blocks that gives start=13, otherwise 12.
                                int blockIndex = moreOffset + (QuickCardManager.getInstance().isShowUsingTime() ? 1 : 0);
                                params.put("start", String.valueOf(blockIndex));
                                params.put("len", String.valueOf(pageSize));
                                LogUtility.dd("MultiSaasView", "request more block index=" + blockIndex);
                                RequestManager2.getInstance().getHomeTab(null, params, new MoreBlocksCallback(MultiSaasView.this));
                            }

                        }

                    } else {
                        // In endless mode the next page is fetched unless the end was reached or a
                        // page is still loading.
                        if (!noMoreData && !loadingMore) {
                            loadLimitless();
                        }
                    }
                    lastDy = 0;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastDy = dy;
                if (cardViews != null) {

                    for (CombineTemplateSaasView cardView : cardViews) {
                        ExposeChecker.getInstance().checkCombineExposure(cardView);
                    }

                    if (hasMainBlock) {

                        // Only positions up to the last visible one are checked for exposure.
                        int count = layoutManager.findLastVisibleItemPosition() + 1;

                        for (int i = cardViews.size(); i < count; i++) {
                            View view = layoutManager.findViewByPosition(i);
                            if (view != null && view instanceof ExposeView) {
                                Exposable baseItemView = (ExposeView) view;
                                if (ExposeChecker.getInstance().checkExposeArea(baseItemView)) {
                                    baseItemView.expose();
                                }
                            }
                        }
                    }
                }
            }

        };
        recyclerView.addOnLayoutChangeListener(layoutChangeListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Does nothing until loadBlocks has set mainBlock and created blockLoader; each call asks for
     * 10 items of the main block starting at limitlessOffset, and onSuccess appends the reply.
     */
    private void loadLimitless() {
        if (blockLoader != null && mainBlock != null) {
            // Kept true here too so the scroll trigger stays in endless mode once paging has
            // started.
            hasMainBlock = true;
            Map<String, String> params = new HashMap<>();
            params.put("appId", appId);
            params.put("tabId", tabId);
            params.put("blockId", String.valueOf(mainBlock.getId()));
            params.put("start", String.valueOf(limitlessOffset));
            params.put("len", String.valueOf(10));
            LogUtility.dd("MultiSaasView", "request limitLess index=" + limitlessOffset + " blockId=" + mainBlock.getId() + " mTabId=" + tabId);
            blockLoader.dispatchCardStyle(params);

            // The block exposure is reported only with the first page, so a restart from 0 reports
            // it again.
            if (limitlessOffset == 0) {
                ExposeReporter.getInstance().reportBlockExpose(mainBlock, source, tabId, pageId);
            }
        }
    }

    /**
     * Restarts the endless list from offset 0 with an empty item list for cards whose style is
     * MULTI_LIMITLESS_BOTTOM, and refreshes every other card in place.
     */
    public void reloadLimitless() {
        if (cardViews != null && cardViews.size() > 0) {
            for (CombineTemplateSaasView cardView : cardViews) {
                if (cardView.getBean().getCardStyleUniqueId() == CardTypeSaas.MULTI_LIMITLESS_BOTTOM) {
                    limitlessOffset = 0;
                    contentItems.clear();
                    loadLimitless();
                } else {
                    cardView.refresh();
                }
            }
        }
    }

    /**
     * Releases everything the view holds; after it, cardViews and listener are null and the view
     * is detached from its parent, so it must not be reused.
     */
    public void destroy() {
        // 包括他所持有的数据
        LogUtility.dd("MultiSaasView", "onDestroy");

        // Detaches the presenter first so no late reply reaches a half-destroyed view.
        if (blockLoader != null) {
            blockLoader.clearView();
        }

        if (mainBlock != null) {
            adapter.clearData();
        }

        // Stops the loading animation and takes the text view out of the footer.
        if (loadingTextRef != null && loadingTextRef.get() != null) {
            loadingTextRef.get().stopAnimation();
            loadingTextRef.get().release();
            ((ViewGroup) loadingFooter).removeView(loadingTextRef.get());
        }

        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }

        // Each card is destroyed and unhooked from this view before the list is dropped.
        if (cardViews != null && cardViews.size() > 0) {
            for (CombineTemplateSaasView cardView : cardViews) {
                cardView.onDestroy();
                cardView.setListener(null);
            }
            cardViews.clear();
            cardViews = null;
        }

        if (adapter != null) {
            adapter.release();
        }

        unbindListeners();
        listener = null;
        // Drops runnables still queued by postDelayed, such as checkExposeTask and the play-time
        // update.
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onSuccess(QuickSaasBean block) {
        if (block != null && block.getContent() != null) {
            if (block.getContent().size() == 0) {
                noMoreData = true;
                endView.setVisibility(VISIBLE);
                loadingFooter.setVisibility(GONE);
                LogUtility.ee("MultiSaasView", "no more data");
            } else {
                if (hasMainBlock) {
                    limitlessOffset += block.getContent().size();
                    contentItems.addAll(block.getContent());
                    mainBlock.setContent(contentItems);
                    adapter.setContentList(contentItems);
                }
            }
        } else {
            // A null block or null item list also ends paging, but only in endless mode.
            if (hasMainBlock) {
                noMoreData = true;
                endView.setVisibility(VISIBLE);
                loadingFooter.setVisibility(GONE);
            }
        }
        // Cleared on every outcome so the next scroll can trigger another page.
        loadingMore = false;
    }

    /**
     * @param data
     * @param fromHeader 是否是头部数据，为 true 时跳过与已加载卡片相同的 block
     */
    final void loadBlocks(List<QuickSaasBean> data, boolean fromHeader) {
        // Blocks consumed in this batch, duplicates included; the loop stops at pageSize or when
        // the data runs out.
        int addCount = 0;
        while (addCount < pageSize) {
            // Header data is read from its start on every call; other data resumes at loadedCount.
            // With pageSize 6, 14 pending blocks and loadedCount 12, blocks 12 and 13 are shown
            // and the loop then breaks.
            if (fromHeader ? addCount < data.size() : loadedCount < data.size()) {
                QuickSaasBean block = data.get(fromHeader ? addCount : loadedCount);
                if (fromHeader) {
                    //判断当前新请求过来的数据和原来已加载成功的视图中的bean数据是否相同，相同则忽略
                    boolean same = false;
                    if (cardViews != null && block != null) {
                        for (CombineTemplateSaasView cardView : cardViews) {
                            if (cardView.getBean() != null && cardView.getBean().getId() == block.getId()) {
                                same = true;
                                LogUtility.ee("MultiSaasView", "sorry, the block is same as before, so ignore it.");
                                break;
                            }
                        }
                    }
                    // A duplicate still counts toward the batch and toward loadedCount, and
                    // continue skips the increment at the bottom of the loop so it is counted
                    // once.
                    if (same) {
                        //两个相同，继续比较下个卡片
                        addCount++;
                        loadedCount++;
                        continue;
                    }
                }
                // Any of the three endless styles takes this branch.
                if (block.getCardStyleUniqueId() != null && (block.getCardStyleUniqueId().equals(CardTypeSaas.MULTI_LIMITLESS_BOTTOM)
                        || block.getCardStyleUniqueId().equals(CardTypeSaas.MULTI_RANK_LIMITLESS_BOTTOM)
                        || block.getCardStyleUniqueId().equals(CardTypeSaas.MULTI_FIND_LIMITLESS_BOTTOM))) {
                    block.getCardStyleUniqueId();
                    //无限卡
                    CombineTemplateSaasView cardView;
                    if (cardConfig != null) {
                        cardView = new CombineTemplateSaasView(getContext(), block, cardKey, cardConfig);
                    } else {
                        cardView = new CombineTemplateSaasView(getContext(), block, cardKey, customType);
                    }
                    cardView.setSourceInfo(source, tabId, pageId);
                    if (listener != null) {
                        listener.onCardPrepareLoaded(cardView);
                    }
                    // Only the first endless block is bound; later ones get a card view that is
                    // prepared but never added.
                    if (mainBlock == null) {
                        hasMainBlock = true;
                        List<QuickSaasBean.ContentBean> contents = block.getContent();
                        // The items that arrived with the block count as already loaded, so the
                        // first page request starts after them.
                        limitlessOffset = contents == null ? 0 : contents.size();
                        contentItems.clear();
                        if (contents != null) {
                            contentItems.addAll(contents);
                        }
                        mainBlock = block;
                        blockLoader = new SaasCardPresenter(mainBlock);
                        adapter.bindData(mainBlock, block.getCardStyleUniqueId());
                        blockLoader.setView(this);
                        // The adapter's button colors come from the config of the card that owns
                        // the endless block.
                        adapter.setBackgroundColor(cardView.getConfig().getBg_btn_color());
                        adapter.setTextColor(cardView.getConfig().getTxt_btn_color());
                        cardView.setAppInfo(appId, tabId);
                        cardViews.add(cardView);
                        cardView.setListener(this);
                        // The card itself shows only the truncated head of the block; the full
                        // item list drives the adapter rows.
                        cardView.setBean(truncateBlock(block));
                        cardView.load();
                        if (listener != null) {
                            listener.onCardSuccessLoaded(cardView);
                        }
                    }
                } else {
                    //非无限卡
                    CombineTemplateSaasView childCardView;
                    if (cardConfig != null) {
                        childCardView = new CombineTemplateSaasView(getContext(), block, cardKey, cardConfig);
                    } else {
                        childCardView = new CombineTemplateSaasView(getContext(), block, cardKey, customType);
                    }
                    childCardView.setSourceInfo(source, tabId, pageId);

                    //如果是最近使用，需要调整layoutParams
                    if (block.getCardStyleUniqueId() != null && block.getCardStyleUniqueId().equals(CardTypeSaas.MULTI_RECENT)) {
                        ViewGroup.LayoutParams params = childCardView.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        // 80 dp when the block shows its name and the config shows a header, 40 dp
                        // otherwise; the value is converted to pixels for the current density.
                        int height = block.getShowName() != 0 && childCardView.getConfig().isShow_normal_card_header() ? 80 : 40;
                        params.height = DensityUtils.dip2px(getContext(), height);
                        childCardView.setLayoutParams(params);
                        recentCard = childCardView;
                        // Index of the recent block within the data being loaded.
                        recentPosition = loadedCount;
                        recentBlock = block;
                    }
                    // The recent card gets the whole block rather than a truncated copy.
                    childCardView.setBean(block.getCardStyleUniqueId() != null && block.getCardStyleUniqueId().equals(CardTypeSaas.MULTI_RECENT) ? recentBlock : truncateBlock(block));
                    cardViews.add(childCardView);
                    childCardView.setListener(this);
                    childCardView.load();
                    if (listener != null) {
                        listener.onCardSuccessLoaded(childCardView);
                    }
                }
                addCount++;
            } else {
                break;
            }
            //处理完一个卡片，已加载数目加1
            loadedCount++;
        }
        // The adapter receives the full card list once per batch, after all new cards are added.
        if (adapter != null) {
            adapter.setCardViews(cardViews);
        }
    }

    /**
     * Blocks waiting to be shown; loadedCount marks how many have been handled.
     */
    List<QuickSaasBean> pendingBlocks = new ArrayList<>();
    int recentPosition;

    /**
     * Replaces the pending list, attaches a touch helper bound to the adapter, and registers this
     * view for play-time updates; a failure while attaching is only logged.
     */
    public void setRecentBlocks(List<QuickSaasBean> pendingBlocks) {
        this.pendingBlocks.clear();
        this.pendingBlocks.addAll(pendingBlocks);
        try {
            ItemTouchHelper.Callback callback = new RecycleItemTouchHelper(adapter, true);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        } catch (Exception e) {
            Log.e("MultiSaasView", "setHeader error=" + e.getMessage());
        }
        playTimeCallbackRef = new WeakReference<>(this);
        QuickCardManager.getInstance().setGetPlayTimeCallback(playTimeCallbackRef);

    }

    /**
     * While true, the scroll listener asks for no more blocks.
     */
    boolean moreRequestPending = false;

    /**
     * Replaces the pending list only; loadedCount is kept.
     */
    public void setPendingBlocks(List<QuickSaasBean> pendingBlocks) {
        this.pendingBlocks.clear();
        this.pendingBlocks.addAll(pendingBlocks);
    }

    /**
     * Reports a tab exposure on each call, then shows the next batch of pending blocks; nothing
     * happens while the list is empty.
     */
    public void loadPendingBlocks() {
        if (pendingBlocks != null && pendingBlocks.size() > 0) {
            Context context = getContext();
            String packageName;
            try {
                packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            } catch (Exception e) {
                e.printStackTrace();
                // If the package lookup throws, the report goes out with an empty name.
                packageName = "";
            }
            ExposeReporter.getInstance().reportTabExpose(packageName, pageId, sourceFrom, source);
            loadBlocks(pendingBlocks, false);
        }
    }


    /**
     * Copies the block's metadata into a new bean and keeps only the first showCount items.
     * Returns null for a null bean or null items, and the original bean when it has no items. With
     * showMax 5 and 12 items, 5 are kept.
     */
    public QuickSaasBean truncateBlock(QuickSaasBean quickSaasBean) {
        if (quickSaasBean == null || quickSaasBean.getContent() == null) {
            return null;
        }
        QuickSaasBean blockNew = new QuickSaasBean();
        blockNew.setId(quickSaasBean.getId());
        blockNew.setKey(quickSaasBean.getKey());
        blockNew.setCardStyleUniqueId(quickSaasBean.getCardStyleUniqueId());
        blockNew.setGameIds(quickSaasBean.getGameIds());
        blockNew.setShowMax(quickSaasBean.getShowMax());
        blockNew.setOrder(quickSaasBean.getOrder());
        blockNew.setShowName(quickSaasBean.getShowName());
        blockNew.setTitle(quickSaasBean.getTitle());
        blockNew.setSource(quickSaasBean.getSource());
        List<QuickSaasBean.ContentBean> contents = quickSaasBean.getContent();
        int totalCount = contents.size();
        if (totalCount == 0) {
            return quickSaasBean;
        }
        // showMax 为 0 时按卡片类型取默认条数
        int showCount = Math.min(totalCount, quickSaasBean.getShowMax());
        switch (quickSaasBean.getCardStyleUniqueId().ordinal()) {
            case 1:
                if (showCount == 0) {
                    showCount = Math.min(8, totalCount);
                }
                break;
            case 3:
                if (showCount == 0) {
                    showCount = Math.min(10, totalCount);
                }
                break;
            case 6:
                if (showCount == 0) {
                    showCount = Math.min(4, totalCount);
                }
                break;
            case 7:
                if (showCount == 0) {
                    showCount = Math.min(6, totalCount);
                }
                break;
        }
        // subList returns a view backed by the original list, not a copy.
        blockNew.setContent(contents.subList(0, showCount));
        return blockNew;
    }

    // 可见时上报曝光并检查各卡片曝光
    Runnable checkExposeTask = new Runnable() {
        @Override
        public void run() {
            // Created once and reused on every run.
            if (visibleRect == null) {
                visibleRect = new Rect();
            }
            // getLocalVisibleRect is true only while some part of this view is on screen, so
            // hidden tabs report nothing.
            if (getLocalVisibleRect(visibleRect) && pendingBlocks.size() > 0) {
                Context context = getContext();
                String packageName;
                try {
                    packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                    packageName = "";
                }
                ExposeReporter.getInstance().reportTabExpose(packageName, pageId, sourceFrom, source);
                if (cardViews != null) {
                    for (CombineTemplateSaasView cardView : cardViews) {
                        // Each card is refreshed before its exposure is checked, so the check sees
                        // current content.
                        cardView.refresh();
                        ExposeChecker.getInstance().checkCombineExposure(cardView);
                    }

                    if (hasMainBlock) {

                        int count = recyclerView.getChildCount();

                        for (int i = cardViews.size(); i < count; i++) {
                            View view = layoutManager.findViewByPosition(i);
                            if (view != null && view instanceof ExposeView) {
                                Exposable baseItemView = (ExposeView) view;
                                if (ExposeChecker.getInstance().checkExposeArea(baseItemView)) {
                                    baseItemView.expose();
                                }
                            }
                        }
                    }
                }
            }
        }
    };
    private Rect visibleRect;

    /**
     * Resumes every card except the recent one, which is refreshed if its view still exists or
     * rebuilt off the main thread if only its block remains.
     */
    public void updateCards() {
        if (cardViews != null && cardViews.size() > 0) {
            for (CombineTemplateSaasView cardView : cardViews) {
                if (!CardTypeSaas.MULTI_RECENT.equals(cardView.getBean().getCardStyleUniqueId())) {
                    cardView.onResume();
                }
            }

            if (recentCard != null) {
                Log.d("MultiSaasView", "mRecentUsedCard onUpdate");
                recentCard.refresh();
            } else if (recentBlock != null) {
                Log.d("MultiSaasView", "createRecentCard");
                ThreadUtils.execute(new RecentCardTask(this));
            }

        }
    }


    @Override
    public void onClickCallback(int pos, int itemCount) {
    }


    /**
     * The theme tracker follows the window lifecycle: attached here and detached below.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (exposeHelper != null) {
            exposeHelper.attach(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (exposeHelper != null) {
            exposeHelper.detach();
        }
    }

    /**
     * Pauses every card, as the counterpart of the onResume calls in updateCards.
     */
    public void pauseCards() {
        if (cardViews != null && cardViews.size() > 0) {
            for (CombineTemplateSaasView cardView : cardViews) {
                cardView.onPause();
            }
        }
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public void setCardKey(String cardKey) {
        this.cardKey = cardKey;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    /**
     * Removes the scroll and layout listeners, the end-row click, the refresh-layout handlers and
     * both QuickCardManager registrations.
     */
    public void unbindListeners() {
        if (recyclerView != null) {
            recyclerView.removeOnLayoutChangeListener(layoutChangeListener);
            recyclerView.removeOnScrollListener(scrollListener);
        }
        layoutChangeListener = null;
        scrollListener = null;
        if (endView != null) {
            endView.setOnClickListener(null);
        }

        if (refreshLayout != null) {
            refreshLayout.setUIHandler(null);
            refreshLayout.setLoadMoreHandler(null);
        }
        QuickCardManager.getInstance().removeExposeGameTab(tabListenerRef);
        QuickCardManager.getInstance().setGetPlayTimeCallback(null);

    }

    @Override
    public void onExposed(CombineTemplateSaasView cardView) {
        LogUtility.dd("MultiSaasView", "onExposed");
    }

    /**
     * Drops a failed card from the list and the adapter; when it is the recent card, recentCard is
     * cleared so updateCards can rebuild it. The listener is told even when the card list is
     * already gone.
     */
    @Override
    public void onError(CombineTemplateSaasView cardView) {
        if (cardViews != null && cardView != null) {
            cardViews.remove(cardView);
            adapter.removeCardView(cardView);
            adapter.setCardViews(cardViews);
            if (CardTypeSaas.MULTI_RECENT.equals(cardView.getBean().getCardStyleUniqueId())) {
                recentCard = null;
            }
            cardView.onDestroy();

        }
        if (listener != null) {
            listener.onCardErrorLoaded(cardView);
        }
    }

    @Override
    public void onClose(CombineTemplateSaasView cardView) {
        LogUtility.dd("MultiSaasView", "onClose");
    }

    @Override
    public void onVisible() {
        LogUtility.d("MultiSaasView", "MultiCardView onVisible");
        // Removing the pending run first means a burst of calls within 200 ms runs the check only
        // once.
        removeCallbacks(checkExposeTask);
        postDelayed(checkExposeTask, 200);
    }

    /**
     * Marks a page as loading, so scroll triggers wait, and shows the loading row instead of the
     * end row.
     */
    @Override
    public void onPrepare() {
        loadingMore = true;
        endView.setVisibility(GONE);
        if (loadingTextRef != null && loadingTextRef.get() != null) {
            ((ThemeLoadingTextView) loadingTextRef.get()).setLoadingTextSize(getResources().getDimension(DimenRes.loadingTextSize));
        }
        loadingFooter.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the loading flag so the next idle scroll can retry, and shows the network or generic
     * error text depending on connectivity.
     */
    @Override
    public void onError2(String msg) {
        loadingMore = false;
        if (loadingTextRef != null && loadingTextRef.get() != null) {
            loadingTextRef.get().setProgressVisibility(View.VISIBLE);
            ((ThemeLoadingTextView) loadingTextRef.get()).setLoadingTextSize(getResources().getDimension(DimenRes.errorTextSize));
            if (!DensityUtils.isNetworkAvailable()) {
                loadingTextRef.get().setErrorText(getContext().getString(StringIds.networkErrorHint));
            } else {
                loadingTextRef.get().setErrorText(getContext().getString(StringIds.loadErrorHint));
            }
        }
    }

    @Override
    public void onSuccessLoad(CombineTemplateSaasView obj) {
        if (listener != null) {
            listener.onCardSuccessLoaded(obj);
        }
    }

    @Override
    public void onPrepareLoad(CombineTemplateSaasView obj) {
        if (listener != null) {
            listener.onCardPrepareLoaded(obj);
        }
    }

    /**
     * A null header is ignored; a PtrHeaderView also gets pull-state callbacks.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        if (this.headerView != null) {
            refreshLayout.setHeaderView(headerView);

            if (headerView instanceof PtrHeaderView) {
                refreshLayout.addHeaderHandler((PtrHeaderView) headerView);
            }
        }
    }

    /**
     * Modes other than day and night leave the background unchanged.
     */
    @Override
    public void applyTheme(ThemeMode mode) {
        if (ThemeMode.DAY_MODE.equals(mode)) {
            setBackground(defaultBackground);
        } else if (ThemeMode.NIGHT_MODE.equals(mode)) {
            setBackgroundResource(ColorResIds.nightBackground);
        }
    }

    @Override
    public void onPlayTime(final RecordTimeBean recordTime) {
        // Runs 100 ms later; nothing is shown unless the use time is positive, both switches are
        // on and the adapter exists.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recordTime != null && recordTime.getUseTime() > 0 && QuickCardManager.getInstance().isShowUsingTime() && adapter != null) {
                    if (!QuickCardManager.getInstance().isShowUsingTimeByService()) {
                        Log.e("MultiSaasView", "sorry, the server didn't open the using time switch.");
                        return;
                    }
                    // The header is inflated and added to the adapter once; later calls only
                    // update its text.
                    if (playTimeText == null) {
                        playTimeContainer = LayoutInflater.from(getContext()).inflate(R.layout.quick_layout_play_time, recyclerView, false);
                        playTimeText = (TextView) playTimeContainer.findViewById(R.id.tv_play_time);
                        View iv = playTimeContainer.findViewById(R.id.iv_good);
                        iv.setVisibility(getContext().getResources().getBoolean(BoolIds.showPlayTimeIcon) ? VISIBLE : GONE);
                        adapter.addHeader(playTimeContainer);
                    }
                    StringBuilder builder = new StringBuilder();
                    builder.append(recordTime.getCurrentTime()).append(" ");
                    String hours = "0";
                    try {
                        // The use time is divided by 60 and rounded half up: 150 gives 2.5 and
                        // then "3", 89 gives about 1.48 and then "1". If the parse throws, "0" is
                        // used.
                        BigDecimal bigDecimal = new BigDecimal(recordTime.getUseTime() / 60.0f + "");
                        hours = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
                    } catch (Throwable e) {
                        Log.e("MultiSaasView", "BigDecimal error=" + e.getMessage());
                    }
                    String playString = getContext().getResources().getString(StringIds.playTimeFormat, hours);
                    builder.append(playString).append(" ");
                    // Falls back to the default name when the record has none.
                    String userName = TextUtils.isEmpty(recordTime.getUserName()) ? getContext().getResources().getString(StringIds.defaultUserName) : recordTime.getUserName();
                    builder.append(userName);
                    playTimeText.setText(builder.toString());
                    Log.d("MultiSaasView", "show record time=" + builder.toString());
                }
            }
        }, 100);
    }

    public void setListener(IMultiSaasListener layoutListener) {
        this.listener = layoutListener;
    }

    public void setCardConfig(CardConfig cardConfig) {
        this.cardConfig = cardConfig;
        applyRefreshColors(refreshLayout, cardConfig, null);
    }

    /**
     * The config's colors are used only when both are non-zero; otherwise the color family of
     * customType decides, and any other type leaves the colors as they were. setCardConfig passes
     * a null type, so a config without both colors changes nothing.
     */
    public void applyRefreshColors(PtrPullRefreshLayout refreshLayout, CardConfig cardConfig, CardCustomType customType) {
        if (cardConfig != null && cardConfig.getRefresh_bg_color() != 0 && cardConfig.getRefresh_fg_color() != 0) {
            refreshLayout.setRefreshColors(cardConfig.getRefresh_bg_color(),
                    cardConfig.getRefresh_fg_color());
        } else {
            if (customType == CardCustomType.SAAS_BLUE || customType == CardCustomType.SAAS_BLUE_LIGHT) {
                refreshLayout.setRefreshColors(LogHelper.getResources().getColor(ColorResIds.blueRefreshBg),
                        LogHelper.getResources().getColor(ColorResIds.blueRefreshFg));
            } else if (customType == CardCustomType.SAAS_TOMATO || customType == CardCustomType.SAAS_TOMATO_LIGHT) {
                refreshLayout.setRefreshColors(LogHelper.getResources().getColor(ColorResIds.tomatoRefreshBg),
                        LogHelper.getResources().getColor(ColorResIds.tomatoRefreshFg));
            } else if (customType == CardCustomType.SAAS_RED || customType == CardCustomType.SAAS_RED_LIGHT) {
                refreshLayout.setRefreshColors(LogHelper.getResources().getColor(ColorResIds.redRefreshBg),
                        LogHelper.getResources().getColor(ColorResIds.redRefreshFg));
            }
        }
    }


    /**
     * Also decides the style of cards built later while no cardConfig is set.
     */
    public void setCustomType(CardCustomType customType) {
        this.customType = customType;
        applyRefreshColors(refreshLayout, null, customType);
    }

    /**
     * Also forwards the page, tab and source to the adapter for its statistics.
     */
    public void setTabInfo(String tabId, String pageId, String source) {
        this.tabId = tabId;
        this.pageId = pageId;
        this.source = source;
        if (adapter != null) {
            adapter.setStatsInfo(pageId, tabId, source);
        }
    }

    /**
     * appId and tabId set here are sent with every block and endless page request.
     */
    public void setBlockInfo(String appId, String tabId, String pageId, String source) {
        this.appId = appId;
        this.tabId = tabId;
        this.pageId = pageId;
        this.source = source;
        if (adapter != null) {
            adapter.setStatsInfo(pageId, tabId, source);
        }

    }

    public void setAppId(String appKey) {
        this.appId = appKey;
    }
}
