/*
 * Receives the filled slot-to-ad map and the ad list it was built from.
 */
package app.ad.base;

import com.meizu.play.quickgame.bean.AdsListBean;
import com.meizu.play.quickgame.helper.ad.AdHelper;

import java.util.HashMap;
import java.util.List;

public interface AdLoadListener {
    void registQuickGameAdSuccess(HashMap<String, AdHelper> mAdsMap, List<AdsListBean.GameAdDetailVosBean> adsList);
}
