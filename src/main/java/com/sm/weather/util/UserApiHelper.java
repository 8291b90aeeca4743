/*
 * Fire-and-forget calls into DataManager that report an event and a push click for the current
 * user. Each passes an Observer whose callbacks are empty, so the LoginBean result and any error
 * are dropped. An exception thrown while building the call, such as a NullPointerException when
 * getCurrentUser returns null, is swallowed by the surrounding catch.
 */
package com.sm.weather.util;

import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.LoginBean;
import com.sm.weather.data.DataManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UserApiHelper {

    /**
     * Passes tagid and pkgname through unchanged, together with the current user's access token
     * and access type.
     */
    public static void login(String tagid, String pkgname) {
        try{
            DataManager.getInstance().logEvent(BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(), tagid, pkgname, new Observer<LoginBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }
                @Override
                public void onNext(LoginBean resultsBean) {
                }
                @Override
                public void onError(Throwable e) {
                }
                @Override
                public void onComplete() {
                }
            });

        }catch (Exception e){
        }

    }

    /**
     * Sends t1 through handlePushClick with the current user's getchangshangtype value.
     */
    public static void updateProvider(String t1, int t2) {
        try{
            DataManager.getInstance().handlePushClick(t1, BaseApplication.getCurrentUser().getchangshangtype(),  new Observer<LoginBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }
                @Override
                public void onNext(LoginBean resultsBean) {
                }
                @Override
                public void onError(Throwable e) {
                }
                @Override
                public void onComplete() {
                }

            });
        }catch (Exception e){

        }

    }
}
