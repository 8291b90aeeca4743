/*
 * Owns the four per-format ad helpers (banner, video, interaction and native), all built from one
 * activity, with the container view given to the banner helper. bindAds gives each helper its ad
 * object from a keyed map and an id map filtered to its format. setAdType forwards one value to
 * all four, and destroy tears them down and empties the container.
 */
package com.meizu.play.quickgame.helper.ad;

import android.widget.FrameLayout;

import com.meizu.play.quickgame.activity.AppActivity;
import com.meizu.play.quickgame.bean.AdsListBean;
import com.meizu.play.quickgame.helper.BaseHelper;
import com.meizu.play.quickgame.utils.Utils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdvertiseHelper extends BaseHelper {

	private static final String TAG = "AdvertiseHelper";

	private BannerAdHelper bannerHelper;
	private VideoAdHelper videoHelper;
	private final InteractionAdHelper interactionHelper;
	private final NativeAdHelper nativeHelper;
	private FrameLayout container;


	public AdvertiseHelper(AppActivity activity, FrameLayout container, String channel) {
		this.container = container;
		bannerHelper = new BannerAdHelper(activity, container);
		videoHelper = new VideoAdHelper(activity);
		interactionHelper = new InteractionAdHelper(activity);
		nativeHelper = new NativeAdHelper(activity);
	}

	@Override
	public void destroy() {
		// Each child helper is destroyed before the container is emptied, so no banner view stays
		// attached.
		EventBus.getDefault().unregister(this);
		bannerHelper.destroy();
		videoHelper.destroy();
		interactionHelper.destroy();
		nativeHelper.destroy();
		if (container != null) {
			container.removeAllViews();
		}

	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AdvertiseHelper msg) {
	}
	/**
	 * Maps each entry's id to its adId when the entry's type equals adType or is 0. A null or
	 * empty list yields an empty map, and a repeated id keeps the later entry. Example: {a, type
	 * 1, x}, {b, type 0, y}, {c, type 2, z} with adType 1 gives {a=x, b=y}.
	 */
	private HashMap<String, String> buildIdMap(List<AdsListBean.GameAdDetailVosBean> list, int adType) {
		HashMap<String, String> idMap = new HashMap<String, String>();
		if (list == null || list.isEmpty()) {
			Utils.logE(TAG, "Error id Map is null");
			return idMap;
		}
		for (int i = 0; i < list.size(); i++) {
			AdsListBean.GameAdDetailVosBean vosBean = list.get(i);

			if (vosBean.getType() == adType) {

				idMap.put(vosBean.getId(), vosBean.getAdId());
			}

			// type为0是所有广告都适用的id
			if (vosBean.getType() == 0) {
				idMap.put(vosBean.getId(), vosBean.getAdId());
			}
		}
		return idMap;
	}

	/**
	 * A key missing from the map gives null, which setMobgiAd ignores, so that helper keeps any ad
	 * object it was already bound to.
	 */
	public void bindAds(HashMap<String, AdHelper> mobgiGameAdMap, List<AdsListBean.GameAdDetailVosBean> list) {
		bannerHelper.setMobgiAd(mobgiGameAdMap.get("ad_banner"));
		videoHelper.setMobgiAd(mobgiGameAdMap.get("ad_video"));
		interactionHelper.setMobgiAd(mobgiGameAdMap.get("ad_interation"));
		nativeHelper.setMobgiAd(mobgiGameAdMap.get("ad_native"));

		// The type numbers pair with helpers as this code wires them: 1 banner, 2 video, 3
		// interaction, 4 native.
		bannerHelper.setIdMap(buildIdMap(list, 1));
		videoHelper.setIdMap(buildIdMap(list, 2));
		interactionHelper.setIdMap(buildIdMap(list, 3));
		nativeHelper.setIdMap(buildIdMap(list, 4));
	}
	public void setAdType(int adType) {
		videoHelper.setAdType(adType);
		bannerHelper.setAdType(adType);
		interactionHelper.setAdType(adType);
		nativeHelper.setAdType(adType);
	}

}
