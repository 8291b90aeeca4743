/*
 * Shows a scrolling list of native content items, fetched page by page from the native CPU
 * manager, with a loading banner that reports progress and results. initView builds the adapter
 * over cpuDataList, the load-more scroll listener and the manager, and picks the channel id from
 * the fragment's index argument. onShow, the refresh click and the scroll listener issue loadAd
 * calls, and the manager answers through the CPUAdListener callbacks. onAdLoaded replaces the list
 * for page 1 and appends for later pages, and each load outcome moves the banner to success or
 * failure, then to a delayed reset. currentPage is shared state, set before each request so the
 * callback can tell a refresh from a further page.
 */
package com.sm.weather.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobads.nativecpu.CPUAdRequest;
import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.baidu.mobads.nativecpu.NativeCPUManager;
import com.sm.weather.R;
import com.sm.weather.adapter.NativeCpuAdapter;
import com.sm.weather.config.AppConstants;
import com.sm.weather.list.EndlessOnScrollListener;
import com.sm.weather.list.OnLoadMoreListener;
import com.sm.weather.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NativeNewsFragment extends BaseFragment implements NativeCPUManager.CPUAdListener {
    @BindView(R.id.ll_loading)
    LinearLayout mLoadingLl;

    @BindView(R.id.iv_loading_progress)
    ImageView mLoadingProgressIv;

    @BindView(R.id.tv_loading)
    TextView mLoadingTv;

    @BindView(R.id.rv_ad_list)
    RecyclerView mRecyclerView;

    /**
     * Items shown by the adapter. onShow loads only when this is empty, and item clicks index into
     * it by adapter position.
     */
    private List<IBasicCPUData> cpuDataList = new ArrayList<IBasicCPUData>();
    private NativeCpuAdapter adapter = null;
    private EndlessOnScrollListener loadMoreListener = null;

    private NativeCPUManager cpuAdManager;

    /**
     * Channel id passed to every loadAd. initView replaces it with
     * AppConstants.categoryIds[mIndex] when the index argument is in range; otherwise this default
     * stays.
     */
    private int adId = 1001;
    /**
     * Page of the latest request, starting at 1. Load-more increments it and refresh sets it back
     * to 1 before calling loadAd, so onAdLoaded reads the page its results belong to.
     */
    private int currentPage = 1;

    public NativeNewsFragment() {
        LogUtil.logInfo(NativeNewsFragment.class.getSimpleName(), "NativeNewsFragment");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_native_news;
    }

    /**
     * Scrolls back to the top and shows the banner with its progress animation running. The guard
     * returns early when the fragment has no context or root view, as when a callback arrives
     * after the view is gone. Any exception, including a failed cast of the background, is caught
     * and ignored.
     */
    public void setLoadingBegin(){
        try {
            if(getContext()==null || getRootView2()==null){
                return;
            }
            LogUtil.logInfo(NativeNewsFragment.class.getSimpleName(), "setLoadingBegin");
            if(mRecyclerView!=null) {
                mRecyclerView.scrollToPosition(0);
            }
            mLoadingLl.setVisibility(View.VISIBLE);
            mLoadingProgressIv.setVisibility(View.VISIBLE);
            ((AnimationDrawable) mLoadingProgressIv.getBackground()).start();
            mLoadingTv.setText("正在刷新");
        }catch (Exception e){

        }
    }

    /**
     * Stops the spinner and shows msg in the banner, then hides the banner 1000 ms later through
     * setLoadingReset. Until then the banner stays visible and onClickRefresh ignores taps.
     */
    public void setLoadingFail(String msg){
        try {
            if(getContext()==null || getRootView2()==null){
                return;
            }
            LogUtil.logInfo(NativeNewsFragment.class.getSimpleName(), "setLoadingFail");
            mLoadingProgressIv.setVisibility(View.GONE);
            ((AnimationDrawable) mLoadingProgressIv.getBackground()).stop();
            mLoadingTv.setText(msg);
            // Posted on the banner view, so the reset runs on the UI thread after the delay;
            // setLoadingReset repeats the guard because the view may be gone by then.
            mLoadingLl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setLoadingReset();
                }
            },1000);
        }catch (Exception e){

        }
    }

    /**
     * Leaves the banner GONE, which is the state onClickRefresh requires before it starts a new
     * load.
     */
    public void setLoadingReset(){
        try {
            if(getContext()==null || getRootView2()==null){
                return;
            }
            LogUtil.logInfo(NativeNewsFragment.class.getSimpleName(), "setLoadingReset");
            mLoadingLl.setVisibility(View.GONE);
            ((AnimationDrawable) mLoadingProgressIv.getBackground()).stop();
            mLoadingProgressIv.setVisibility(View.GONE);
        }catch (Exception e){

        }
    }

    /**
     * Same steps as setLoadingFail: stop the spinner, show msg, and reset the banner one second
     * later.
     */
    public void setLoadingSuccess(String msg){
        try {
            if(getContext()==null || getRootView2()==null){
                return;
            }
            LogUtil.logInfo(NativeNewsFragment.class.getSimpleName(), "setLoadingSuccess");
            mLoadingProgressIv.setVisibility(View.GONE);
            ((AnimationDrawable) mLoadingProgressIv.getBackground()).stop();
            mLoadingTv.setText(msg);
            mLoadingLl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setLoadingReset();
                }
            },1000);
        }catch (Exception e){

        }
    }

    /**
     * Passes the flag through to the list and does nothing while the list or root view is absent.
     */
    public void setNestedScrollingEnabled(boolean enabled){
        if(getContext()==null || getRootView2()==null || mRecyclerView==null){
            return;
        }
        LogUtil.logInfo(NativeNewsFragment.class.getSimpleName(), "setNestedScrollingEnabled,enabled="+enabled);
        mRecyclerView.setNestedScrollingEnabled(enabled);
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    @Override
    public void initData() {

    }

    @Override
    public void showAd() {
        LogUtil.logInfo(NativeNewsFragment.class.getSimpleName(), "showAd");
        super.showAd();
    }

    @Override
    public void initView(final View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        LogUtil.logInfo(NativeNewsFragment.class.getSimpleName(), "bindView,getContext()="+getContext());
        adapter = new NativeCpuAdapter(getContext(), cpuDataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // The click is handed to the data item itself, given the root view passed into initView
        // rather than the tapped row; position indexes cpuDataList directly.
        adapter.setOnItemClickListener(new OnLoadMoreListener() {
            @Override
            public void onItemClick(int position) {
                Log.i(NativeNewsFragment.class.getSimpleName(), "NativeCPUAdActivity.onItemClick");
                cpuDataList.get(position).handleClick(view);
            }
        });

        // The listener's own page argument is only logged; the fragment's counter is advanced and
        // used, so a refresh's reset to 1 also restarts paging. Example: after page 1 loads, the
        // first load-more requests page 2, and onAdLoaded appends those items.
        loadMoreListener = new EndlessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                LogUtil.logInfo(NativeNewsFragment.class.getSimpleName(), "onLoadMore,currentPage=" + currentPage);
                NativeNewsFragment.this.currentPage += 1;
                cpuAdManager.loadAd(NativeNewsFragment.this.currentPage, adId, true);
            }
        };
        mRecyclerView.addOnScrollListener(loadMoreListener);
        mRecyclerView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                LogUtil.logInfo(NativeNewsFragment.class.getSimpleName(), "");
                return false;
            }
        });
        // With no arguments, or an index outside categoryIds, adId keeps its default; mIndex is
        // stored even when it is out of range.
        if (bundle!=null) {
            mIndex = bundle.getInt("index");
            LogUtil.logInfo(NativeNewsFragment.class.getSimpleName(), "bindView,mIndex="+mIndex);
            if (mIndex >= 0 && mIndex < AppConstants.categoryIds.length) {
                adId = AppConstants.categoryIds[mIndex];
            }
        }

        // Created after adId is chosen, and needed by onShow, refresh and load-more. This fragment
        // is the listener, so all results come back through the callbacks below.
        cpuAdManager = new NativeCPUManager(getContext(), getString(R.string.baidu_nad_id), this);
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        cpuAdManager.setRequestParameter(builder.build());
        cpuAdManager.setRequestTimeoutMillis(10000); // 设置超时时间为10s
    }

    /**
     * Also called on every resume, and the show-state check makes repeat calls return at once.
     * Data is requested only for an empty list, so returning to a filled list shows it as it is,
     * without reloading.
     */
    @Override
    public void onShow() {
        if(isShowState()) {
            return;
        }
        super.onShow();
        try {
            if(cpuDataList.size()==0) {
                // The request goes out before the banner appears; its result arrives later through
                // onAdLoaded, onAdError or onNoAd.
                cpuAdManager.loadAd(currentPage, adId, true);
                setLoadingBegin();
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onAdClick() {
        LogUtil.logInfo(NativeNewsFragment.class.getSimpleName(), "onAdClick");
    }

    /**
     * Any request error shows the error string in the banner and leaves the list as it was.
     */
    @Override
    public void onAdError(String reason, int errorCode) {
        try {
            if(getContext()==null || getRootView2()==null){
                return;
            }
            LogUtil.logInfo(NativeNewsFragment.class.getSimpleName(), "onAdError reason:" + reason + ",errorCode=" + errorCode);
            setLoadingFail(getString(R.string.baidu_nad_error));
        }catch (Exception e){

        }
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        try {
            if(getContext()==null || getRootView2()==null){
                return;
            }
            // A null or empty reply counts as a failure and leaves the list unchanged, whatever
            // the page.
            if((list != null) && (list.size() > 0)) {
                LogUtil.logInfo(NativeNewsFragment.class.getSimpleName(), "onAdLoaded,list.size()=" + list.size());
                // Page 1 means a first load or a refresh, so old items are dropped; later pages
                // are appended. Example: 10 items on page 1 and then 10 on page 2 leave 20 in the
                // list, and the banner reports the 10 just added.
                if (currentPage == 1) {
                    cpuDataList.clear();
                }
                cpuDataList.addAll(list);
                adapter.notifyDataSetChanged();
                setLoadingSuccess("已为您推荐"+list.size()+"条内容");
            } else {
                LogUtil.logInfo(NativeNewsFragment.class.getSimpleName(), "onAdLoaded,list is null");
                setLoadingFail(getString(R.string.baidu_ns_error));
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onAdStatusChanged(String appPackage) {
        try {
            if(getContext()==null || getRootView2()==null || TextUtils.isEmpty(appPackage)){
                return;
            }
            if(cpuDataList!=null) {
                int size = cpuDataList.size();
                for (int i = 0; i < size; ++i) {
                    IBasicCPUData item = cpuDataList.get(i);
                    if ((item != null) && item.isDownloadApp()
                            && appPackage.equals(item.getAppPackageName())) {
                    }
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Ignored while the banner is visible, that is, during a load or the one-second result
     * message, so taps cannot start overlapping refreshes. It resets the scroll listener's
     * previous total to -1 and the page to 1 before reloading, so the reply replaces the list.
     */
    @OnClick(R.id.layout_refresh)
    public void onClickRefresh(){
        try {
            if(getContext()==null || getRootView2()==null){
                return;
            }
            if(cpuAdManager!=null){
                if(mLoadingLl.getVisibility()==View.GONE) {
                    loadMoreListener.setPreviousTotal(-1);
                    currentPage=1;
                    cpuAdManager.loadAd(currentPage, adId, true);
                    setLoadingBegin();
                }
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * An empty reply from the manager shows the same message as an empty onAdLoaded.
     */
    @Override
    public void onNoAd(String reason, int errorCode) {
        try {
            if(getContext()==null || getRootView2()==null){
                return;
            }
            LogUtil.logInfo(NativeNewsFragment.class.getSimpleName(), "onNoAd reason:" + reason + ",errorCode=" + errorCode);
            setLoadingFail(getString(R.string.baidu_ns_error));
        }catch (Exception e){

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-end here pairs with page-start in onResume, both reported under the class's simple
        // name.
        MobclickAgent.onPageEnd(NativeNewsFragment.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(NativeNewsFragment.class.getSimpleName());
        try {
            // onShow runs on every resume, and its own show-state check decides whether anything
            // happens.
            onShow();
        }catch(Exception e){

        }
    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onVideoDownloadSuccess() {

    }
}
