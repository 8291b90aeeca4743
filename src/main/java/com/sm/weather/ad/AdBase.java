package com.sm.weather.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.sm.weather.utils.MyLog;

/**
 * Base for every ad type; it only records the context, target containers and click listener, while
 * subclasses do the real loading.
 */
public class AdBase {

    private static final String TAG = "AdBase";

    protected Context mContext = null;
    protected ViewGroup mContainer = null;
    protected ViewGroup mContainerParent = null;
    protected OnClickListener mListener = null;

    //初始化方法
    public AdBase(Context context) {
        mContext = context;
    }

    //添加广告
    public void loadAd(String adId, int width, int height, ViewGroup container, ViewGroup containerParent) {
        // Subclasses call this first and then read these fields.
        mContainer = container;
        mContainerParent = containerParent;
        MyLog.i(TAG, "loadAd,container=" + container);
    }

    //设置广告点击监听器
    public void setOnClickListener(OnClickListener l) {
        mListener = l;
    }

    //销毁广告
    public void destroy() {

    }

    public interface OnClickListener {
        void onClick(AdBase ad);
    }
}
