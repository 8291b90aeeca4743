/*
 * Checks the app version for a VersionView through DataManager.checkVersion, applies the reply to
 * BaseApplication and then shows it. It follows MainPresenter.checkVersion but has no fallback
 * retry, so every error is logged under TAG and goes straight to showVersion(null).
 */
package com.sm.weather.presenter;

import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.VersionBean;
import com.sm.weather.data.DataManager;
import com.sm.weather.task.view.VersionView;
import com.sm.weather.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 版本控制
 */
public class VersionPresenter extends BasePresenter<VersionView> implements com.sm.weather.task.view.BasePresenter<VersionView> {


    /**
     * Log tag for the error path.
     */
    public static final String TAG = "com.sm.weather.f.c.f";

    public void checkVersion(String uniqueId, int platfromId) {
        DataManager.getInstance().checkVersion(uniqueId, platfromId, 0,
                new Observer<VersionBean.DataBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(VersionBean.DataBean response) {
                        // If applyVersionBean or showVersion throws, the view is sent
                        // showVersion(null), so it can be called twice for one reply.
                        try {
                            BaseApplication.applyVersionBean(response);
                            if (view != null) {
                                view.showVersion(response);
                            }
                        } catch (Exception e) {
                            if (view != null) {
                                view.showVersion(null);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.logInfo(TAG, "onError:" + throwable.toString());
                        if (view != null) {
                            view.showVersion(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
