package com.sm.weather.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.sm.weather.util.LogUtil;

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
        LogUtil.logInfo(TAG, "loadAd,container=" + container);
    }

    //设置广告点击监听器
    public void setOnClickListener(OnClickListener l) {
        mListener = l;
    }

    //销毁广告
    public void destroy() {

    }

    /** The screen of the ad went to the background; ads that play something stop here. */
    public void pause() {
    }

    /** The screen of the ad is in front again. */
    public void resume() {
    }

    public interface OnClickListener {
        void onClick(AdBase ad);
    }
}
