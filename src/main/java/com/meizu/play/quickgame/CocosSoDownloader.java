package com.meizu.play.quickgame;

import android.content.Context;

import com.meizu.play.quickgame.bean.JsbBean;
import com.meizu.play.quickgame.net.entity.HttpResult;
import com.meizu.play.quickgame.network.RetrofitClient;
import com.meizu.play.quickgame.network.SubscribeCallback;
import com.meizu.play.quickgame.presenter.GameAppPresenter;
import com.meizu.play.quickgame.utils.DeviceDateUtils;
import com.meizu.play.quickgame.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the server which engine library (version and download address) fits this device's ABI.
 * The callback gets the whole HttpResult&lt;JsbBean&gt; on the main thread, or the error code.
 */
public class CocosSoDownloader {
    private static final String TAG = "CocosSoDownloader";

    private final Context context;
    private final boolean abi64;

    public CocosSoDownloader(Context context, boolean abi64) {
        this.context = context;
        this.abi64 = abi64;
    }

    public void request(final SubscribeCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("abi", abi64 ? "64" : "32");
        params.put("platformVersion", String.valueOf(GameAppPresenter.getPlatformVersion()));
        params.put("sdkVersion", String.valueOf(GameAppPresenter.getSaasSdkVersion()));
        if (GameAppPresenter.getSaasAppId() != null) {
            params.put("appId", GameAppPresenter.getSaasAppId());
        }
        params.put("sign", DeviceDateUtils.signParams(params));
        Utils.log(TAG, "request params =" + params + " context =" + context);
        RetrofitClient.getInstance().getApiService().getConfigFile(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsbBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<JsbBean> httpResult) {
                        callback.onSubscribeSuccess(httpResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.logE(TAG, "request onError e =" + e);
                        callback.onSubscribeFail(JumpTargetRequest.errorCode(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
