/*
 * Sets up the Tencent X5 web core on the IntentService worker thread. Each handled intent calls
 * startX5Init, which pre-initialises the core when it is not yet inited and then initialises the
 * X5 environment, reporting through preInitCallback, which only logs the view-init result.
 */
package com.sm.weather.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.sm.weather.util.LogUtil;
import com.tencent.smtt.sdk.QbSdk;

public class X5NetService extends IntentService {
        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                LogUtil.logInfo("X5NetService", "gdt initX5WebView onViewInitFinished is " + b);
            }
            @Override
            public void onCoreInitFinished() {
            }
        };



        public X5NetService() {
            // The name passed to super names the worker thread that runs onHandleIntent.
            super("X5NetService");
        }

        public void startX5Init(){

            if(!QbSdk.isTbsCoreInited()){

                // preInit is skipped when isTbsCoreInited already reports true, but
                // initX5Environment runs on every call.
                QbSdk.preInit(this.getApplicationContext(), null);
            }

            QbSdk.initX5Environment(this.getApplicationContext(), preInitCallback);
        }


        @Override
        public void onHandleIntent(@Nullable Intent intent) {
            LogUtil.logInfo("X5NetService", "onHandleIntent");
            startX5Init();
        }


}
