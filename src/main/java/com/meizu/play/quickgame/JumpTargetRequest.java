package com.meizu.play.quickgame;

import com.meizu.play.quickgame.net.entity.HttpResultJump;
import com.meizu.play.quickgame.network.RetrofitClient;
import com.meizu.play.quickgame.network.SubscribeCallback;
import com.meizu.play.quickgame.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

/**
 * Asks the server whether the game may jump to another package. Type 1 is the app store, 2 a
 * quick game. The answer comes on the main thread.
 */
public class JumpTargetRequest {
    private static final String TAG = "JumpTargetRequest";

    public void requestJump(final SubscribeCallback<HttpResultJump> callback, String refPackageName,
            String targetPackageName, String type) {
        int jumpType;
        try {
            jumpType = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            Utils.logE(TAG, "requestJump bad type =" + type);
            jumpType = 0;
        }
        Utils.log(TAG, "requestJump ref =" + refPackageName + " target =" + targetPackageName + " type =" + jumpType);
        RetrofitClient.getInstance().getApiService()
                .validateGameJump(refPackageName, targetPackageName, jumpType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResultJump>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResultJump httpResultJump) {
                        callback.onSubscribeSuccess(httpResultJump);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.logE(TAG, "requestJump onError e =" + e);
                        callback.onSubscribeFail(errorCode(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** The HTTP status of a failed request, or -1 when the request did not get an answer. */
    static int errorCode(Throwable e) {
        if (e instanceof HttpException) {
            return ((HttpException) e).code();
        }
        return -1;
    }
}
