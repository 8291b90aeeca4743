/*
 * Shows a Baidu banner. load creates an SDK AdView, adds it to the top of the parent group sized
 * to the screen's short side, and relays the view's events. load calls the base load before it
 * reads the inherited context, parent, container and listener fields. The SDK listener shows the
 * container when the ad is shown, hides it on failure or close, and forwards clicks and failures
 * to the caller's listener. Any exception in load is swallowed and sends no callback.
 */
package com.sm.weather.ad;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.sm.weather.util.LogUtil;

import org.json.JSONObject;

public class BaiduBannerAd extends AdView2 {
    /**
     * Holds the SDK view created by load. It is null before load, after destroy, and when load
     * found no context or parent.
     */
    private AdView mAdView = null;

    public BaiduBannerAd(Context context) {
        super(context);
    }


    /**
     * Runs the base cleanup and then drops the reference to the SDK view. It makes no SDK call and
     * does not remove the view from the parent.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (mAdView != null) {
            mAdView = null;
        }
    }

    @Override
    public void load(String appId, String adKey, int width, int height, ViewGroup container, ViewGroup parent, AdListener listener) {
        super.load(appId, adKey, width, height, container, parent, listener);
        try {
            // Both are required: the context builds the view and reads the display, and the parent
            // receives the view. Without either, the container is hidden and no listener callback
            // fires.
            if (mContext != null && mParent != null) {
                LogUtil.logInfo("BaiduBannerAd", "currentThread=" + Thread.currentThread());
                mAdView = new AdView(mContext, adKey);
                mAdView.setListener(new AdViewListener() {
                    @Override
                    public void onAdReady(AdView adView) {
                        LogUtil.logError("BaiduBannerAd", "onAdReady " + adView);
                    }

                    @Override
                    public void onAdShow(JSONObject jsonObject) {
                        LogUtil.logError("BaiduBannerAd", "onAdShow " + jsonObject.toString());
                        // The container becomes visible only when the SDK reports the ad shown,
                        // not when the view is added to the parent.
                        if (mContainer != null) {
                            mContainer.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAdClick(JSONObject jsonObject) {
                        LogUtil.logError("BaiduBannerAd", "onAdClick " + jsonObject.toString());
                        if (mListener != null) {
                            LogUtil.logInfo("BaiduBannerAd", "onClick,currentThread=" + Thread.currentThread());
                            mListener.onClick(BaiduBannerAd.this);
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        LogUtil.logError("BaiduBannerAd", "onAdFailed " + s);
                        // Failure hides the container and is the only path that reports onFail. A
                        // close also hides it but does not notify the listener.
                        if (mContainer != null) {
                            mContainer.setVisibility(View.GONE);
                        }
                        if (mListener != null) {
                            mListener.onFail(BaiduBannerAd.this);
                        }
                    }

                    @Override
                    public void onAdSwitch() {
                        LogUtil.logError("BaiduBannerAd", "onAdSwitch");
                    }

                    @Override
                    public void onAdClose(JSONObject jsonObject) {
                        LogUtil.logError("BaiduBannerAd", "onAdClose");
                        if (mContainer != null) {
                            mContainer.setVisibility(View.GONE);
                        }
                    }
                });
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getMetrics(dm);
                // Uses the screen's short side as the banner width, so the banner fits in either
                // orientation.
                int m = Math.min(dm.widthPixels, dm.heightPixels);
                // Height keeps the requested aspect ratio. For example, width 600 and height 100
                // on a 1080x1920 screen give m=1080 and h=100*1080/600=180. Integer division
                // truncates. A width of 0 throws ArithmeticException, which the empty catch
                // swallows, so no view is added.
                int h = height * m / width;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(m, h);
                // ALIGN_PARENT_TOP takes effect only when mParent is a RelativeLayout.
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                mParent.addView(mAdView, params);
            } else {
                if (mContainer != null) {
                    mContainer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }
}
