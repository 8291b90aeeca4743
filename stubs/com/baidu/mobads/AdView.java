package com.baidu.mobads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

import standin.AdNetwork;

/**
 * Stand-in for the Baidu Mobads banner view (com.baidu.mobads.AdView). It loads on creation, answering on the main
 * looper: a refused ad place id (see {@link AdNetwork}) gets onAdFailed; any other puts the plain placeholder in
 * this view and gets onAdReady, then onAdShow when the banner is shown and onAdClick on a click. setAppSid keeps
 * the app id.
 */
public class AdView extends RelativeLayout {
    private static String appSid;

    private final String adPlaceId;
    private AdViewListener listener;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
        AdNetwork.post(this::load);
    }

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    private void load() {
        if (AdNetwork.refuses(adPlaceId)) {
            if (listener != null) {
                listener.onAdFailed(AdNetwork.noAdMessage(adPlaceId));
            }
            return;
        }
        removeAllViews();
        addView(AdNetwork.placeholder(getContext(), v -> {
            if (listener != null) {
                listener.onAdClick(info());
            }
        }), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onAdReady(this);
        }
        AdNetwork.whenShown(this, () -> {
            if (listener != null) {
                listener.onAdShow(info());
            }
        });
    }

    private JSONObject info() {
        JSONObject info = new JSONObject();
        try {
            info.put("adPlaceId", adPlaceId);
        } catch (JSONException e) {
            // a plain string value cannot fail
        }
        return info;
    }
}
