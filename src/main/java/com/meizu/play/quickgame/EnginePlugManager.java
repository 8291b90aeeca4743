package com.meizu.play.quickgame;

import android.content.Context;

import com.meizu.play.quickgame.network.SubscribeCallback;

/**
 * Entry for the host's engine plug-in check (the main process downloads the engine ahead of the
 * game screen).
 */
public class EnginePlugManager {

    public static class CocosSoDownloader extends com.meizu.play.quickgame.CocosSoDownloader {

        public CocosSoDownloader(Context context, boolean abi64) {
            super(context, abi64);
        }

        public void requestPlugInfo(SubscribeCallback callback) {
            request(callback);
        }
    }
}
