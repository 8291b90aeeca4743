/*
 * Builds one shared Retrofit client and exposes the ApiService proxy created from it. getInstance
 * lazily creates the singleton with double-checked locking. The constructor assembles an OkHttp
 * client with logging, a HostRedirect interceptor, fixed timeouts and both TLS and cleartext
 * connection specs, then adds Gson conversion and RxJava2 call adapters.
 */
package com.meizu.play.quickgame.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meizu.play.quickgame.utils.Utils;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static RetrofitClient instance;
    private static final Object lock = new Object();
    /**
     * serializeNulls writes null fields out explicitly. Dates use an ISO-8601 style pattern with
     * milliseconds and a literal Z.
     */
    static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").serializeNulls().create();
    private final HttpLoggingInterceptor mLoggingInterceptor;
    final ApiService apiService;

    public static RetrofitClient getInstance(){
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each building a client.
        if (instance == null){
            synchronized (lock){
                if (instance == null){
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }


    private RetrofitClient(){
        mLoggingInterceptor = new HttpLoggingInterceptor();
        // Full bodies are logged only when Utils.SHOW_LOG is set; otherwise only headers are
        // logged.
        mLoggingInterceptor.setLevel(Utils.SHOW_LOG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.HEADERS);
        ConnectionSpec connectionSpecClear = new ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build();
        ConnectionSpec connectionSpecTLS = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                .allEnabledCipherSuites().build();
        // Application interceptors run in the order they are added, so the logger records each
        // request before HostRedirect handles it.
        OkHttpClient mClient = new OkHttpClient().newBuilder()
                .connectionSpecs(Arrays.asList(connectionSpecTLS, connectionSpecClear))
                .connectTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(mLoggingInterceptor)
                .addInterceptor(new standin.HostRedirect())
                .build();
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.example")
                .client(mClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = mRetrofit.create(ApiService.class);
    }

    public ApiService getApiService(){
        return apiService;
    }
}
