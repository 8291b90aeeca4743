/*
 * Declares the HTTP endpoints as RxJava Observables, resolved against the base URL set in
 * RetrofitClient. Two calls carry a sign:true header and take their whole query string from a map
 * of common parameters. The jump validation call passes three named query parameters, with the int
 * channel sent as type.
 */
package com.meizu.play.quickgame.network;

import com.meizu.play.quickgame.bean.AdsListBean;
import com.meizu.play.quickgame.bean.JsbBean;
import com.meizu.play.quickgame.net.entity.HttpResult;
import com.meizu.play.quickgame.net.entity.HttpResultJump;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * 获取卡片的跳转类型信息
     */
    @GET("/api/public/game/jump/validateGameJump")
    Observable<HttpResultJump> validateGameJump(@Query("refPackageName") String fromPackageName,
                                                  @Query("packageName") String pkgName,
                                                  @Query("type") int channel);

    /**
     * 获取 jsb 协议文件
     */
    @Headers("sign:true")
    @GET("/api/publish/config/getFile")
    Observable<HttpResult<JsbBean>> getConfigFile(@QueryMap Map<String, String> commonParams);

    /**
     * 获取广告位配置
     */
    @Headers("sign:true")
    @GET("/api/publish/game/ad/get")
    Observable<HttpResult<AdsListBean>> getAdsList(@QueryMap Map<String, String> commonParams);
}
