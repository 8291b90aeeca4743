package com.meizu.minigame.sdk.o.d;

import com.meizu.minigame.sdk.common.network.data.GameRpkBean;
import com.meizu.minigame.sdk.common.network.data.MenuConfigBean;
import com.meizu.minigame.sdk.common.network.data.ShortcutConfigBean;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The quick-game server: a game's package info, the shortcut and menu configs, and the package
 * download.
 */
public class RequestUtils {
    static final String BASE_URL = "https://api.example/";

    interface Api {
        @GET("quickgame/rpk/detail")
        Observable<GameRpkBean> getGameDetail(@Query("packageName") String packageName);

        @GET("quickgame/shortcut/config")
        Observable<ShortcutConfigBean> getShortcutConfig(@Query("type") int type, @Query("packageName") String packageName);

        @GET("quickgame/menu/config")
        Observable<MenuConfigBean> getMenuConfig(@Query("packageName") String packageName, @Query("versionCode") int versionCode);

        @Streaming
        @GET
        Call<ResponseBody> downloadFile(@Url String url);
    }

    private static volatile RequestUtils instance;
    private final Api api;

    private RequestUtils() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new standin.HostRedirect())
                .build();
        api = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    public static RequestUtils getInstance() {
        if (instance == null) {
            synchronized (RequestUtils.class) {
                if (instance == null) {
                    instance = new RequestUtils();
                }
            }
        }
        return instance;
    }

    public Observable<GameRpkBean> getGameDetail(String packageName) {
        return api.getGameDetail(packageName);
    }

    public Observable<ShortcutConfigBean> getShortcutConfig(int type, String packageName) {
        return api.getShortcutConfig(type, packageName);
    }

    public Observable<MenuConfigBean> getMenuConfig(String packageName, int versionCode) {
        return api.getMenuConfig(packageName, versionCode);
    }

    public Call<ResponseBody> downloadFile(String url) {
        return api.downloadFile(url);
    }
}
