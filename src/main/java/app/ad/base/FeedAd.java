/*
 * Abstract base for feed ads that fixes the ad type code at 2 and leaves the source to subclasses.
 */
package app.ad.base;

import android.app.Activity;

import com.meizu.quickgamead.bean.LimitBean;

public abstract class FeedAd extends QuickGameAd {
    @Override
    public int getAdType() {
        return 2;
    }

    public FeedAd(Activity activity, LimitBean limitBean) {
        super(activity, limitBean);
    }
}
