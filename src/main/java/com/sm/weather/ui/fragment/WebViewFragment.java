/*
 * Abstract base fragment declaring ButterKnife-bound title, web view, error and loading views for
 * subclasses; it holds no behaviour of its own.
 */
package com.sm.weather.ui.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sm.weather.R;
import com.tencent.smtt.sdk.WebView;

public abstract class WebViewFragment extends BaseFragment {


    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.wv_news)
    WebView mWvNews;
    @BindView(R.id.error_ll)
    LinearLayout mErrorLL;
    @BindView(R.id.loading_ll)
    LinearLayout mLoadingLL;
}
