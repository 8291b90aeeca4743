/*
 * Concrete ad with type 4 and source 0, whose load, show and banner calls are the base class's
 * empty methods.
 */
package app.ad.base;

import android.app.Activity;

import com.meizu.quickgamead.bean.LimitBean;

public class NativeAd extends QuickGameAd {
    public NativeAd(Activity activity, LimitBean limitBean) {
        super(activity, limitBean);

    }

    @Override
    public int getAdType() {
        return 4;
    }

    @Override
    public int getAdSource() {
        return 0;
    }


}
