/*
 * Abstract base for banner ads that fixes the ad type code at 1 and leaves the source to
 * subclasses.
 */
package app.ad.base;

import android.app.Activity;

import com.meizu.quickgamead.bean.LimitBean;

public abstract class BannerAd extends QuickGameAd {
    @Override
    public int getAdType() {
        return 1;
    }

    public BannerAd(Activity activity, LimitBean limitBean) {
        super(activity, limitBean);
    }
}
