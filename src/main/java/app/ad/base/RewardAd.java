/*
 * Abstract base for rewarded ads that fixes the ad type code at 3 and leaves the source to
 * subclasses.
 */
package app.ad.base;

import android.app.Activity;

import com.meizu.quickgamead.bean.LimitBean;

public abstract class RewardAd extends QuickGameAd {
    @Override
    public int getAdType() {
        return 3;
    }

    public  RewardAd(Activity activity, LimitBean limitBean) {
        super(activity, limitBean);
    }
}
