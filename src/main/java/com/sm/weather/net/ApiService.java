/*
 * Declares the form-encoded POST endpoints that Retrofit turns into cold Observables. Each call
 * takes a field map, nothing is sent until something subscribes, and the JSON reply is converted
 * into the bean named in the return type. The map holds only request-specific fields; the
 * common-parameter interceptor adds the shared device fields to every such POST body.
 */
package com.sm.weather.net;

import com.sm.weather.bean.DspTaskReqBean;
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

public interface ApiService {

    /**
     * Each relative path starts with a slash, so Retrofit resolves it from the host root and
     * ignores any path part of the base URL. The three login methods share a path and a reply type
     * and differ in name only, so the fields sent depend entirely on the caller's map.
     */
    @FormUrlEncoded
    @POST("/interface/v1/login.php")
    Observable<LoginToAppBean> loginToApp(@FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("/interface/v1/login.php")
    Observable<LoginToAppBean> loginToAppV2(@FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("/interface/v1/login.php")
    Observable<LoginToAppBean> loginToAppV3(@FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("/interface/v1/weatherv3.php")
    Observable<WeatherBean> getWeather(@FieldMap Map<String,String> params);


    @FormUrlEncoded
    @POST("/interface/versionv2.php")
    Observable<VersionBean> getVersion(@FieldMap Map<String, String> params);

    /**
     * Several endpoints reply as LoginBean, so a caller reads the same bean type whichever of
     * these calls it made.
     */
    @FormUrlEncoded
    @POST("/interface/updateUserConfigv2.php")
    Observable<LoginBean> updateUserConfig(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/interface/v1/task.php")
    Observable<TaskFinishBean> finishTask(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/interface/bindWechat.php")
    Observable<LoginBean> bindWechat(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/interface/v1/feedback.php")
    Observable<LoginBean> submitFeedback(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/interface/verifycode.php")
    Observable<LoginBean> getVerifyCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/interface/makeapk.php")
    Observable<LoginBean> makeApk(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/interface/maidianstatistics.php")
    Observable<LoginBean> reportStatistics(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/interface/click.php")
    Observable<LoginBean> reportClick(@FieldMap Map<String, String> params);

    //dsp任务
    @FormUrlEncoded
    @POST("https://tasks.example/n/dspAppTaskData.php")
    Observable<DspTaskReqBean> getDspTaskData(@FieldMap Map<String, String> params);

    //上报dsp任务点击
    @FormUrlEncoded
    @POST("https://tasks.example/n/dspAppTaskClick.php")
    Observable<LoginBean> reportDspTaskClick(@FieldMap Map<String, String> params);
}
