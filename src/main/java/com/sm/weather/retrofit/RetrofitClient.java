/*
 * Builds the shared HTTP stack and runs requests through it. initRetrofit wires an OkHttpClient
 * with timeouts, a common-parameter interceptor fed by the subclass's getCommonMap and a
 * HostRedirect interceptor, then builds a Retrofit with Gson conversion and RxJava2 call
 * adaptation. toSubscribe runs a request observable on the io scheduler, delivers results on the
 * main thread, and retries connection and timeout failures a fixed number of times.
 */
package com.sm.weather.retrofit;

import android.accounts.NetworkErrorException;

import com.sm.weather.net.intercept.CommonParamsInterceptor;
import com.sm.weather.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.OkHttpClient;

import standin.HostRedirect;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitClient {
    private static final String TAG = "RetrofitClient";
    /**
     * Ten seconds, used for the read and connect timeouts and for the per-subscription timeout in
     * toSubscribe.
     */
    private static final int DEFAULT_TIME = 10;
    protected Retrofit mRetrofit;


    /**
     * Calls initRetrofit from the constructor, so any subclass override runs before the subclass's
     * field initializers.
     */
    RetrofitClient() {
        initRetrofit("http://api.example");
    }

    public String getBaseUrl() {
        if (mRetrofit != null) {
            return mRetrofit.baseUrl().toString();
        }
        return "";
    }

    /**
     * Each call builds a new client and replaces mRetrofit; service proxies made from the old
     * instance keep using the old base URL and client.
     */
    public void initRetrofit(String baseUrl) {
        LogUtil.logInfo(TAG, "initRetrofit,baseurl=" + baseUrl);
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        builder.readTimeout(DEFAULT_TIME, TimeUnit.SECONDS);
        //设置连接超时时间
        builder.connectTimeout(DEFAULT_TIME, TimeUnit.SECONDS);

        // getCommonMap is evaluated here, once per build of the client, not once per request.
        CommonParamsInterceptor basicParamsInterceptor = new CommonParamsInterceptor.Builder().addParams(getCommonMap()).build();
        builder.addInterceptor(basicParamsInterceptor);
        // Interceptors run in the order added: the common-parameter interceptor first, then
        // HostRedirect.
        builder.addInterceptor(new HostRedirect());
        OkHttpClient okHttpClient = builder.build();

        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    protected abstract Map<String, String> getCommonMap();

    protected <T> void toSubscribe(Observable<T> o, Observer<T> s) {
        o
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(DEFAULT_TIME, TimeUnit.SECONDS)
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    // One counter per toSubscribe call, shared by every error of that subscription
                    // and never reset, so a success does not restore the retry budget.
                    private int mRetryCount;

                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> errors) throws Exception {
                        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable error) throws Exception {
                                // Only these connection and timeout errors are retried; anything
                                // else, such as an HTTP or parsing error, goes straight to the
                                // observer.
                                if ((error instanceof NetworkErrorException)
                                        || (error instanceof ConnectException)
                                        || (error instanceof SocketTimeoutException)
                                        || (error instanceof TimeoutException)) {
                                    // Post-increment: counts 0, 1 and 2 pass, giving three
                                    // retries, each after a two-second timer; the fourth matching
                                    // error reaches the observer.
                                    if (mRetryCount++ < 3) {
                                        // retry
                                        return Observable.timer(2000, TimeUnit.MILLISECONDS);
                                    }
                                }
                                // Emitting an error from the handler ends retrying and passes that
                                // error to the observer's onError.
                                return Observable.error(error);
                            }
                        });
                    }
                })
                .subscribe(s);
    }
}
