/*
 * Declares the app's server calls as Retrofit form POSTs, each returning an RxJava Observable of
 * the response bean that Gson parses. Every method takes one map whose entries become url-encoded
 * form fields filled by the caller.
 */
package com.sm.weather.retrofit;

import com.sm.weather.bean.LoginBean;
import com.sm.weather.bean.LoginToAppBean;
import com.sm.weather.bean.TaskFinishBean;
import com.sm.weather.bean.VersionBean;
import com.sm.weather.bean.WeatherBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * retrofit 接口类
 * 用于声明Retrofit的网络请求
 */
public interface RetrofitService {
    /**
     * intoApp, qqLogin and weChatLogin post to the same path with the same shape; only the fields
     * in the map set them apart.
     */
    @FormUrlEncoded
    @POST("/interface/login_v1.php")
    Observable<LoginToAppBean> intoApp(@FieldMap Map<String, String> boyParams);

    @FormUrlEncoded
    @POST("/interface/login_v1.php")
    Observable<LoginToAppBean> qqLogin(@FieldMap Map<String, String> boyParams);

    @FormUrlEncoded
    @POST("/interface/login_v1.php")
    Observable<LoginToAppBean> weChatLogin(@FieldMap Map<String, String> boyParams);

    /**
     * Paths start with '/', so Retrofit resolves them against the host of the base URL and drops
     * any path the base URL carries.
     */
    @FormUrlEncoded
    @POST("/interface/task.php")
    Observable<TaskFinishBean> taskFinish(@FieldMap Map<String, String> boyParams);

    /**
     * Retrofit rejects a null key or value in a FieldMap with an IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("/interface/weather_new.php")
    Observable<WeatherBean> getWeather(@FieldMap Map<String, String> boyParams);

    /**
     * sendUserInfo through makeApk all parse into LoginBean, whatever the endpoint.
     */
    @FormUrlEncoded
    @POST("/interface/completeUserInfo.php")
    Observable<LoginBean> sendUserInfo(@FieldMap Map<String, String> boyParams);

    @FormUrlEncoded
    @POST("/interface/verifycode.php")
    Observable<LoginBean> sendCode(@FieldMap Map<String, String> boyParams);

    @FormUrlEncoded
    @POST("/interface/bindWechat.php")
    Observable<LoginBean> bindWechat(@FieldMap Map<String, String> boyParams);

    @FormUrlEncoded
    @POST("/interface/tongji.php")
    Observable<LoginBean> taskClick(@FieldMap Map<String, String> boyParams);

    @FormUrlEncoded
    @POST("/interface/click.php")
    Observable<LoginBean> pushClick(@FieldMap Map<String, String> boyParams);

    @FormUrlEncoded
    @POST("/interface/makeapk.php")
    Observable<LoginBean> makeApk(@FieldMap Map<String, String> boyParams);

    @FormUrlEncoded
    @POST("/interface/version.php")
    Observable<VersionBean> versionControl(@FieldMap Map<String, String> boyParams);
}
