/*
 * Issues plain GET requests on a lazily created shared OkHttp client and hands the result back on
 * the main thread. get builds a request and executeRequest enqueues it. The reply body is either
 * passed through as a string or parsed by Gson into the type that the caller's ResponseCallback
 * subclass names in its type argument. Success and failure are both posted through one main-looper
 * Handler, so callbacks may touch the UI directly.
 */
package com.sm.weather.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.sm.weather.util.LogUtil;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import standin.HostRedirect;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpHelper {
    private static OkHttpHelper instance = null;
    private OkHttpClient client;
    private Gson gson;
    private Handler handler;

    private OkHttpHelper() {
        // Reads may take up to 30 seconds, three times the connect and write limits. The client is
        // built once and reused by every request through the singleton.
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HostRedirect())
                .build();

        gson = new Gson();
        handler = new Handler(Looper.getMainLooper());
    }


    //请求
    private void executeRequest(final ResponseCallback callback, Request request) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status code is not consulted, so any body that arrives is logged and handed
                // on. Reading or parsing errors, such as JSON that does not fit the target type,
                // land in the catch and are reported through onError instead.
                try {
                    String resJson = response.body().string();
                    LogUtil.logInfo("OkHttpUtils","response:" + resJson );
                    if (callback != null) {
                        // A ResponseCallback<String> skips Gson and receives the raw text.
                        if (callback.responseType == String.class) {
                            notifySuccess(callback, resJson);
                        } else {
                            Object o = gson.fromJson(resJson, callback.responseType);
                            notifySuccess(callback, o);
                        }
                    }
                } catch (Exception e) {
                    notifyFailure(callback, e);
                }
            }
        });
    }

    //get 请求网络
    public static void get(String url, final ResponseCallback callback) {
        getInstance().requestUrl(url, callback);
    }


    private void requestUrl(String url, ResponseCallback callback) {
        Request request = new Request.Builder().url(url).build();
        executeRequest(callback, request);
    }

    /**
     * Because the method is synchronized, concurrent first callers share one instance instead of
     * each building a client.
     */
    private static synchronized OkHttpHelper getInstance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }

        return instance;
    }

    public static abstract class ResponseCallback<T> {
        Type responseType;

        public ResponseCallback() {
            responseType = getResponseType(getClass());
        }

        /**
         * The direct superclass must carry a concrete type argument. An anonymous new
         * ResponseCallback<WeatherBean>(){} yields WeatherBean, whereas a subclass of a subclass
         * sees a plain Class and throws.
         */
        static Type getResponseType(Class<?> clazz) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof Class) {
                throw new RuntimeException("Missing type parameter.");
            }
            ParameterizedType superclass = (ParameterizedType) type;
            Type momoType = superclass.getActualTypeArguments()[0];
            // canonicalize turns the reflected type into Gson's own type representation for
            // fromJson.
            return com.google.gson.internal.$Gson$Types.canonicalize(momoType);
        }

        public abstract void onSuccess(T bean);

        public abstract void onError(Exception e);

    }

    private void notifyFailure(final ResponseCallback callback, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    private void notifySuccess(final ResponseCallback callback, final Object bean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }
        });
    }
}
