package com.qq.e.ads.nativ.express2;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.AdNetwork;

/**
 * Stand-in for the GDT ad SDK's express ad loader (com.qq.e.ads.nativ.express2.NativeExpressAD2). loadAd answers
 * on the main looper: a refused slot id (see {@link AdNetwork}) gets onNoAD, any other a list of one placeholder
 * ad.
 */
public class NativeExpressAD2 {
    private final Context context;
    private final String posId;
    private final AdLoadListener listener;
    private int width;
    private int height;
    private VideoOption2 videoOption;

    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> adList);

        void onNoAD(AdError adError);
    }

    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void setAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setVideoOption2(VideoOption2 option) {
        this.videoOption = option;
    }

    public void loadAd(int count) {
        AdNetwork.post(() -> {
            if (AdNetwork.refuses(posId)) {
                listener.onNoAD(new AdError(AdNetwork.NO_AD, AdNetwork.noAdMessage(posId)));
                return;
            }
            List<NativeExpressADData2> ads = new ArrayList<>();
            ads.add(new NativeExpressADData2(context));
            listener.onLoadSuccess(ads);
        });
    }
}
