/*
 * Builds the RxJava observables and network calls behind rpk downloads and per-package
 * configuration. A game-detail response is reduced to an RPKBean and checked against the installed
 * version. When the remote version is newer, the rpk is downloaded in full and written to the rpk
 * cache directory under a hashed name. Shortcut and menu configuration each race a
 * preference-cached copy against a network request, and successful responses are cached for later
 * calls. All public entry points subscribe on the io scheduler and observe on the main thread, and
 * DownloadObserver adapts the download chain to DownloadManager2.FileDownloadCallback.
 */
package com.meizu.minigame.sdk.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.meizu.minigame.sdk.app.AppItem;
import com.meizu.minigame.sdk.app.AppManager;
import com.meizu.minigame.sdk.common.network.data.GameRpkBean;
import com.meizu.minigame.sdk.common.network.data.MenuConfigBean;
import com.meizu.minigame.sdk.common.network.data.RPKBean;
import com.meizu.minigame.sdk.common.network.data.ShortcutConfigBean;
import com.meizu.minigame.sdk.o.d.RequestObserver;
import com.meizu.minigame.sdk.o.d.RequestUtils;
import com.meizu.minigame.sdk.o.d.ResultCallback;
import com.meizu.minigame.sdk.o.f.ShortcutPrefs;
import com.meizu.minigame.sdk.o.g.HashUtils;
import com.meizu.minigame.sdk.runtime.SaasRuntime;
import com.meizu.minigame.sdk.utils.PreferenceUtils;
import com.meizu.minigame.sdk.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class RequestManager2 {
    /**
     * It is volatile so that the double-checked locking in getInstance never sees a partly
     * constructed instance.
     */
    private static volatile RequestManager2 instance;

    private RequestManager2() {
    }

    public static RequestManager2 getInstance() {
        if (instance == null) {
            synchronized (RequestManager2.class) {
                if (instance == null) {
                    instance = new RequestManager2();
                }
            }
        }
        return instance;
    }

    // Emits the download URL, or completes without one when the installed version is current
    final Observable<String> createRpkUrlObservable(final RPKBean rpkBean) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                // A missing bean, value or master URL fails the whole chain, so the download is
                // reported through onError rather than as already latest.
                if (rpkBean == null || rpkBean.getValue() == null || rpkBean.getValue().getRpkMasterUrl() == null) {
                    emitter.onError(new Exception("get rpk url fail"));
                } else {
                    AppItem appItem = AppManager.getAppInfo(SaasRuntime.getInstance().getContext(), rpkBean.getValue().getPackageName());
                    // Example: a remote versionCode of 5 against an installed version of 5 marks
                    // the AppItem state 0 and emits nothing, so the later download step never
                    // runs; a remote versionCode of 6 emits the URL.
                    if (appItem != null && rpkBean.getValue().getVersionCode() <= appItem.getVersion()) {
                        appItem.setState(0);
                    } else {
                        emitter.onNext(rpkBean.getValue().getRpkMasterUrl());
                    }
                    emitter.onComplete();
                }
            }
        });
    }

    private File saveRpkFile(String fileName, byte[] data) throws Exception {
        // Any earlier file with the same name is deleted first so that the new bytes fully replace
        // it.
        File rpkFile = new File(Utils.getRPKCacheDir(), fileName);
        if (rpkFile.exists()) {
            rpkFile.delete();
        }
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(rpkFile);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bufferedOutputStream.write(data);
        } catch (IOException e) {
            Log.e("RequestManager", "save file error", e);
            throw e;
        } finally {
            if (bufferedOutputStream != null) {
                bufferedOutputStream.close();
            }
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
        return rpkFile;
    }

    private String fileNameFromUrl(String url) {
        // A null or empty URL becomes an empty string, which avoids a null dereference below.
        String fileName = TextUtils.isEmpty(url) ? "" : url;
        int index = fileName.lastIndexOf("/");
        // lastIndexOf returns -1 when there is no slash, so substring(0) keeps the whole string;
        // for a/b/game.rpk, the last segment game.rpk is what gets hashed.
        fileName = fileName.substring(index + 1);
        return HashUtils.hash(fileName);
    }

    final Observable<File> downloadRpkFile(final String url) {
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<File> emitter) {
                // The call runs synchronously with execute on whatever thread subscribes, which is
                // why callers subscribe on the io scheduler.
                Call<ResponseBody> result =  RequestUtils.getInstance().downloadFile(url);
                try {
                    Response<ResponseBody> response = result.execute();
                    if (response != null && response.body() != null) {
                        // The whole body is read into memory with bytes() before it is written,
                        // and onComplete follows the single file.
                        emitter.onNext(saveRpkFile(fileNameFromUrl(url), response.body().bytes()));
                        emitter.onComplete();
                    } else {
                        // A null response or body is turned into an error so that the subscriber
                        // still receives a terminal event.
                        emitter.onError(new Exception("download rpk fail"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        });
    }

    public Observable<RPKBean> fetchRpkInfo(String packageName) {
        // The raw Function converts a GameRpkBean to an RPKBean, copying the status fields and
        // only the first entry of the value list.
        return RequestUtils.getInstance().getGameDetail(packageName).map(new Function() {

            @Override
            public Object apply(Object o) throws Exception {
                GameRpkBean bean = (GameRpkBean)o;
                RPKBean result = new RPKBean();
                result.setCode(bean.getCode());
                result.setMessage(bean.getMessage());
                result.setRedirect(bean.getRedirect());
                RPKBean.Value value = null;
                // An empty or null list leaves the value null, which createRpkUrlObservable then
                // reports as a failure.
                if (bean.getValue() != null && bean.getValue().size() > 0) {
                    GameRpkBean.Value beanValue = bean.getValue().get(0);
                    value = new RPKBean.Value();
                    value.setPackageName(beanValue.getPackageName());
                    value.setRpkMasterUrl(beanValue.getRpkDownloadUrl());
                    value.setVersionCode(beanValue.getVersionCode());
                    value.setVersionName(beanValue.getVersionName());
                    value.setIconUrl(beanValue.getIconUrl());
                    value.setName(beanValue.getName());
                }
                result.setValue(value);
                return result;
            }
        });

    }

    public void fetchShortcutConfig(final Context context, final int type, String packageName, ResultCallback callback) {
        Observable<ShortcutConfigBean> localData = Observable.create(new ObservableOnSubscribe<ShortcutConfigBean>() {
            @Override
            public void subscribe(ObservableEmitter<ShortcutConfigBean> emitter) throws Exception {
                // Type 1 always skips the local cache, so the network response is the only source.
                if (1 != type) {
                    long time = ShortcutPrefs.getShortcutUpdateTime(context);
                    // The cache is used only if it was saved less than 12 * 3600 * 1000 =
                    // 43,200,000 ms, which is 12 hours, ago; a stored time of 0 is treated as no
                    // cache.
                    if (time != 0 && (System.currentTimeMillis() - time) < 12 * 3600 * 1000) {
                        String shortcutStr = ShortcutPrefs.getShortcutConfig(context);
                        if (!TextUtils.isEmpty(shortcutStr)) {
                            try {
                                emitter.onNext(JSON.parseObject(shortcutStr, ShortcutConfigBean.class));
                                emitter.onComplete();
                            } catch (Exception e) {
                                // A parse failure is only logged; because no event is emitted, the
                                // network source wins the race.
                                Log.e("RequestManager", "get local shortcut config ", e);
                            }
                        }
                    }
                }
            }
        });


        // ambArray mirrors whichever source signals first. A fresh cache emits at once and wins,
        // while an empty, stale or unreadable cache emits nothing and never completes, leaving the
        // network result to be delivered.
        Observable.ambArray(localData, RequestUtils.getInstance().getShortcutConfig(type,packageName).map(
            new Function() {

                @Override
                public Object apply(Object  o) throws Exception {
                    ShortcutConfigBean bean = (ShortcutConfigBean)o;
                    // Only a non-null response with code 200 and a value is cached, together with
                    // the current time used by the 12-hour check above; other responses are still
                    // passed on, uncached.
                    if (bean != null && bean.code == 200 && bean.getValue() != null) {
                        ShortcutPrefs.setShortcutConfig(context, JSON.toJSONString(bean));
                        ShortcutPrefs.setShortcutUpdateTime(context, System.currentTimeMillis());
                    }
                    return bean;
                }
            }))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RequestObserver(callback));
    }

    public void fetchMenuConfig(final String packageName, final int versionCode, ResultCallback callback) {
        Observable<MenuConfigBean> localData = Observable.create(new ObservableOnSubscribe<MenuConfigBean>() {
            @Override
            public void subscribe(ObservableEmitter<MenuConfigBean> emitter) throws Exception {
                long updateTime = PreferenceUtils.getRPKMenuConfigUpdateTime(packageName);
                // Unlike the shortcut cache, the stored time here is an expiry moment, so the
                // cache is used while that moment is still in the future.
                if (updateTime > System.currentTimeMillis()) {
                    String configStr = PreferenceUtils.getRPKMenuConfig(packageName);
                    if (!TextUtils.isEmpty(configStr)) {
                        try {
                            emitter.onNext(JSON.parseObject(configStr, MenuConfigBean.class));
                            emitter.onComplete();
                        } catch (Exception e) {
                            Log.e("RequestManager", "get local menu config ", e);
                        }
                    }
                }
            }
        });

        Observable.ambArray(localData, RequestUtils.getInstance().getMenuConfig(packageName,versionCode).map(
            new Function() {

                @Override
                public Object apply(Object o) throws Exception {
                    MenuConfigBean bean = (MenuConfigBean)o;
                    if (bean != null && bean.code == 200 && bean.getValue() != null) {
                        PreferenceUtils.addRPKMenuConfig(packageName, JSON.toJSONString(bean));
                        // The expiry is now plus expire seconds; for example, an expire of 600
                        // keeps the cached config for 600,000 ms, which is ten minutes. The 1000L
                        // makes the product a long.
                        PreferenceUtils.addRPKMenuConfigUpdateTime(packageName, System.currentTimeMillis() + bean.getValue().expire * 1000L);
                    }
                    return bean;
                }
            }))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RequestObserver(callback));
    }


    /**
     * Downloads the given URL without the version check used by the download chain; the result is
     * observed on the main thread by a RequestObserver built from callback.
     */
    public void downloadRpk(String url, ResultCallback callback) {
        downloadRpkFile(url)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RequestObserver(callback));
    }

    /**
     * A raw Observer for the download chain: each emitted File goes to callback.onSuccess, errors
     * go to callback.onError, and completion with no file goes to onAlreadyLatest.
     */
    public static class DownloadObserver implements Observer {

        private DownloadManager2.FileDownloadCallback callback;
        // Set once a file was delivered; completion without one means already up to date
        private boolean completed = false;

        public DownloadObserver(DownloadManager2.FileDownloadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {

        }

        @Override
        public void onNext(@NonNull Object data) {
            callback.onSuccess((File) data);
            completed = true;
        }

        @Override
        public void onError(@NonNull Throwable e) {
            // Non-Exception throwables such as Errors are wrapped, because the callback only
            // accepts Exception.
            if (e instanceof Exception) {
                callback.onError((Exception) e);
            } else {
                callback.onError(new Exception(e));
            }
            Log.e("RequestManager", "onError", e);
        }

        @Override
        public void onComplete() {
            Log.d("RequestManager", "onComplete");
            // An error ends the stream without onComplete, so onAlreadyLatest is reached only when
            // the chain finished normally and no file came through onNext.
            if (!completed) {
                callback.onAlreadyLatest();
            }
        }

    }
}
