package com.meizu.play.quickgame;

import android.content.Context;

import com.meizu.play.quickgame.bean.AdsListBean;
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
 * Requests to the quick-game server that other parts of the host make.
 */
public class QuickGameApi {

    /**
     * The game's ad list. The callback gets the AdsListBean on the main thread (a missing payload
     * counts as a failure with the server's code), or the error code.
     */
    public static class AdsListClient {
        private static final String TAG = "AdsListClient";
        private final Context context;

        public AdsListClient(Context context) {
            this.context = context;
        }

        public void requestAdsList(final SubscribeCallback callback, String platformVersion, String packageName) {
            Map<String, String> params = new HashMap<>();
            params.put("packageName", packageName);
            params.put("platformVersion", platformVersion);
            params.put("sdkVersion", String.valueOf(GameAppPresenter.getSaasSdkVersion()));
            if (GameAppPresenter.getSaasAppId() != null) {
                params.put("appId", GameAppPresenter.getSaasAppId());
            }
            params.put("sign", DeviceDateUtils.signParams(params));
            Utils.log(TAG, "requestAdsList params =" + params + " context =" + context);
            RetrofitClient.getInstance().getApiService().getAdsList(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<HttpResult<AdsListBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(HttpResult<AdsListBean> httpResult) {
                            if (httpResult.getData() == null) {
                                callback.onSubscribeFail(httpResult.getCode());
                                return;
                            }
                            callback.onSubscribeSuccess(httpResult.getData());
                        }

                        @Override
                        public void onError(Throwable e) {
                            Utils.logE(TAG, "requestAdsList onError e =" + e);
                            callback.onSubscribeFail(JumpTargetRequest.errorCode(e));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
}
