/*
 * Holds the Retrofit instance that subclasses create their service from, wiring in timeouts, a
 * common-parameter interceptor and the RxJava and Gson adapters. Every call runs through one
 * pipeline: network work on the io scheduler, results on the main thread, a 10 second timeout and
 * a retry policy.
 */
package com.sm.weather.net;

import com.sm.weather.net.intercept.CommonParamsInterceptor;
import com.sm.weather.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import standin.HostRedirect;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitClient {
    protected Retrofit retrofit;

    RetrofitClient() {
        // getCommonParams runs here, inside the superclass constructor and before any subclass
        // field initializers, so an override must not read its own instance fields.
        initRetrofit("https://weather.example");
    }

    /**
     * 设置公共参数
     */
    protected abstract Map<String, String> getCommonParams();

    /**
     * 获取baseurl
     */
    public String getBaseUrl() {
        if (retrofit != null) {
            return retrofit.baseUrl().toString();
        }
        return "";
    }

    /**
     * 初始化网络
     */
    public void initRetrofit(String baseUrl) {
        LogUtil.logInfo("RetrofitClient", "initRetrofit,baseurl=" + baseUrl);
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        httpClient.readTimeout(10, TimeUnit.SECONDS);
        httpClient.connectTimeout(10, TimeUnit.SECONDS);
        //拦截器
        CommonParamsInterceptor.Builder builder = new CommonParamsInterceptor.Builder();
        // The common values are copied into the interceptor at this point, so later changes to
        // their sources take effect only after another initRetrofit call.
        builder.addParams(getCommonParams());
        httpClient.addInterceptor(builder.build());
        httpClient.addInterceptor(new HostRedirect());

        OkHttpClient client = httpClient.build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    protected <T> void request(Observable<T> upstream, Observer<T> observer) {
        upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(10, TimeUnit.SECONDS)
                .retryWhen(new RetryWhenFunction(this))
                .subscribe(observer);
    }

}
