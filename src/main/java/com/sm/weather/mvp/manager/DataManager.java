/*
 * Builds and sends the app's server requests through one shared instance. Each method stages form
 * parameters with addParams and collects them with takeParams for a call on mRetrofitService. It
 * then maps the response and passes the Observable to toSubscribe with the caller's Observer, so
 * results reach callers only through that Observer. Several requests add the first stored city or
 * the current user's changshangtoken and changshangtype, read at call time. Login, weather and
 * task-finish requests carry a time in seconds and an md5 sign over selected fields plus
 * SIGN_SECRET and the str_code resource.
 */
package com.sm.weather.mvp.manager;

import com.google.gson.Gson;
import com.sm.weather.R;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.LoginBean;
import com.sm.weather.bean.LoginToAppBean;
import com.sm.weather.bean.TaskBean;
import com.sm.weather.bean.TaskFinishBean;
import com.sm.weather.bean.VersionBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.constant.Constants;
import com.sm.weather.database.DbManager;
import com.sm.weather.retrofit.BaseModel;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.AppUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

import java.util.Date;
import java.util.List;

public class DataManager extends BaseModel {

    private static final String TAG = "DataManager";

    /**
     * Returns the single instance held by SingletonHolder; all callers share it, including the
     * parameter staging done through addParams.
     */
    public static DataManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Requests version data and unwraps the response to getData, so the Observer receives
     * VersionBean.DataBean rather than the wrapper.
     */
    public void versionControl(String accessToken, int accessType, Observer<VersionBean.DataBean> subscriber) {
        List<CityWeatherBean> paras = DbManager.getInstance(BaseApplication.getAppContext()).getWeathers();
        // cityid is added only when the first stored city exists and its id is not -1; a first
        // entry with id 101 adds cityid=101, while an empty list sends no cityid.
        if (paras != null && paras.size() > 0 && paras.get(0).getcityid() != -1) {
            addParams("cityid", String.valueOf(paras.get(0).getcityid()));
        }
        addParams("accesstoken", accessToken);
        addParams("accesstype", String.valueOf(accessType));
        // The changshang fields are read from the current user at call time, so they reflect
        // whatever user state was set before this request.
        addParams("changshangtoken", BaseApplication.getCurrentUser().getchangshangtoken());
        addParams("changshangtype", String.valueOf(BaseApplication.getCurrentUser().getchangshangtype()));
        LogUtil.logInfo(TAG, "versionControl:accesstype=" + accessType);
        LogUtil.logInfo(TAG, "versionControl:changshangtoken=" + BaseApplication.getCurrentUser().getchangshangtoken());
        LogUtil.logInfo(TAG, "versionControl:changshangtype=" + String.valueOf(BaseApplication.getCurrentUser().getchangshangtype()));
        Observable<VersionBean.DataBean> observable = mRetrofitService.versionControl(takeParams()).map(new Function<VersionBean, VersionBean.DataBean>() {
            @Override
            public VersionBean.DataBean apply(VersionBean result) throws Exception {
                LogUtil.logInfo(TAG, "versionControl:" + new Gson().toJson(result));
                return result.getData();
            }
        });
        toSubscribe(observable, subscriber);
    }

    /**
     * Requests a code for phoneNumber, passing encryptCode through unchanged; unlike the login
     * calls it adds no time or sign, and it passes the response through after logging it.
     */
    public void sendCode(String phoneNumber, String encryptCode, Observer<LoginBean> subscriber) {
        LogUtil.logInfo(TAG, "sendCode,phoneNumber=" + phoneNumber);
        addParams("phoneNumber", phoneNumber);
        addParams("encryptCode", encryptCode);
        Observable<LoginBean> observable =mRetrofitService.sendCode(takeParams()).map(new Function<LoginBean, LoginBean>() {
            @Override
            public LoginBean apply(LoginBean result) throws Exception {
                LogUtil.logInfo(TAG, "sendCode,result=" + new Gson().toJson(result));
                return result;
            }
        });
        toSubscribe(observable, subscriber);
    }

    /**
     * Logs in with phone and code; like qqLogin and weChatLogin, it sends uuid, invitecode, the
     * changshang fields and a signed time.
     */
    public void intoApp(String phone, String validCode, int accessType, Observer<LoginToAppBean> subscriber) {
        addParams("phone", phone);
        addParams("accesstype", String.valueOf(accessType));
        addParams("validcode", validCode);
        addParams("changshangtoken", BaseApplication.getCurrentUser().getchangshangtoken());
        addParams("changshangtype", String.valueOf(BaseApplication.getCurrentUser().getchangshangtype()));
        addParams("uuid", Constants.UUID);
        addParams("invitecode", Constants.INVITE_CODE);
        // Seconds since the epoch; the same value goes into both the sign string and the time
        // parameter, so the server can recompute the sign.
        long timestamp = System.currentTimeMillis() / 1000L;
        // Concatenates the fields in a fixed order with no separator; with accessType 2, phone
        // "123" and time 1000, the string is UUID + "2" + "123" + "1000" + SIGN_SECRET + str_code,
        // and reordering the parts changes the hash.
        String signParam = Constants.UUID + String.valueOf(accessType) + phone + String.valueOf(timestamp)+ Constants.SIGN_SECRET + BaseApplication.getAppContext().getString(R.string.str_code);
        String sign = AppUtils.md5(signParam);
        addParams("time", String.valueOf(timestamp));
        addParams("sign", sign);

        LogUtil.logInfo(TAG, "login:uuid=" + Constants.UUID);
        LogUtil.logInfo(TAG, "login:invitecode=" + Constants.INVITE_CODE);
        Observable<LoginToAppBean> observable = mRetrofitService.intoApp(takeParams()).map(new Function<LoginToAppBean, LoginToAppBean>() {
            @Override
            public LoginToAppBean apply(LoginToAppBean result) throws Exception {
                LogUtil.logInfo(TAG, "intoApp,result=" + new Gson().toJson(result));
                return result;
            }
        });

        toSubscribe(observable, subscriber);
    }

    /**
     * Same shape as intoApp, but openID takes the place of phone in the sign, and sex, birthday,
     * username and portrait are sent as given.
     */
    public void qqLogin(String accessToken, String openID, int accessType, int sex, String birthday, String username, String portrait, Observer<LoginToAppBean> subscriber) {
        addParams("accesstoken", accessToken);
        addParams("openID", openID);
        addParams("accesstype", String.valueOf(accessType));
        addParams("sex", String.valueOf(sex));
        addParams("birthday", birthday);
        addParams("username", username);
        addParams("portrait", portrait);
        addParams("changshangtoken", BaseApplication.getCurrentUser().getchangshangtoken());
        addParams("changshangtype", String.valueOf(BaseApplication.getCurrentUser().getchangshangtype()));
        addParams("uuid", Constants.UUID);
        addParams("invitecode", Constants.INVITE_CODE);
        long timestamp = System.currentTimeMillis() / 1000L;
        String signParam = Constants.UUID + String.valueOf(accessType) + openID + String.valueOf(timestamp)+ Constants.SIGN_SECRET + BaseApplication.getAppContext().getString(R.string.str_code);
        String sign = AppUtils.md5(signParam);
        addParams("time", String.valueOf(timestamp));
        addParams("sign", sign);

        LogUtil.logInfo(TAG, "login:uuid=" + Constants.UUID);
        LogUtil.logInfo(TAG, "login:invitecode=" + Constants.INVITE_CODE);
        Observable<LoginToAppBean> observable = mRetrofitService.qqLogin(takeParams()).map(new Function<LoginToAppBean, LoginToAppBean>() {
            @Override
            public LoginToAppBean apply(LoginToAppBean result) throws Exception {
                LogUtil.logInfo(TAG, "qqLogin,result=" + new Gson().toJson(result));
                return result;
            }
        });
        toSubscribe(observable, subscriber);
    }

    /**
     * Takes openID before accessToken, the reverse of qqLogin, so callers must pass them in this
     * order; otherwise it builds the same parameters and openID-based sign as qqLogin.
     */
    public void weChatLogin(String openID, String accessToken, int accessType, int sex, String birthday, String username, String portrait, Observer<LoginToAppBean> subscriber) {
        addParams("openID", openID);
        addParams("accesstype", String.valueOf(accessType));
        addParams("accesstoken", accessToken);
        addParams("sex", String.valueOf(sex));
        addParams("birthday", birthday);
        addParams("username", username);
        addParams("portrait", portrait);
        addParams("changshangtoken", BaseApplication.getCurrentUser().getchangshangtoken());
        addParams("changshangtype", String.valueOf(BaseApplication.getCurrentUser().getchangshangtype()));
        addParams("uuid", Constants.UUID);
        addParams("invitecode", Constants.INVITE_CODE);
        long timestamp = System.currentTimeMillis() / 1000L;
        String signParam = Constants.UUID + String.valueOf(accessType) + openID + String.valueOf(timestamp)+ Constants.SIGN_SECRET + BaseApplication.getAppContext().getString(R.string.str_code);
        String sign = AppUtils.md5(signParam);
        addParams("time", String.valueOf(timestamp));
        addParams("sign", sign);
        LogUtil.logInfo(TAG, "login:accesstype=" + String.valueOf(accessType));
        LogUtil.logInfo(TAG, "login:uuid=" + Constants.UUID);
        LogUtil.logInfo(TAG, "login:invitecode=" + Constants.INVITE_CODE);
        Observable<LoginToAppBean> observable = mRetrofitService.weChatLogin(takeParams()).map(new Function<LoginToAppBean, LoginToAppBean>() {
            @Override
            public LoginToAppBean apply(LoginToAppBean result) throws Exception {
                LogUtil.logInfo(TAG, "weChatLogin,result=" + new Gson().toJson(result));
                return result;
            }
        });
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends openID, username and portrait along with the accessToken and accessType of the current
     * login; it adds no time, sign, uuid or changshang fields.
     */
    public void bindWechat(String accessToken, int accessType, String openID, String username, String portrait, Observer<LoginBean> subscriber) {
        LogUtil.logInfo(TAG, "bindWechat:accesstype=" + accessType);
        LogUtil.logInfo(TAG, "bindWechat:openID=" + openID);
        LogUtil.logInfo(TAG, "bindWechat:username=" + username);
        addParams("openID", openID);
        addParams("accesstype", String.valueOf(accessType));
        addParams("accesstoken", accessToken);
        addParams("username", username);
        addParams("portrait", portrait);
        Observable<LoginBean> observable = mRetrofitService.bindWechat(takeParams()).map(new Function<LoginBean, LoginBean>() {
            @Override
            public LoginBean apply(LoginBean result) throws Exception {
                LogUtil.logInfo(TAG, "bindWechat,result=" + new Gson().toJson(result));
                return result;
            }
        });
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends profile fields for userId, with sex as its decimal string; the map step passes the
     * result through without logging.
     */
    public void sendUserInfo(String userId, String name, int sex, String birthday, String hobby, Observer<LoginBean> subscriber) {
        addParams("userid", userId);
        addParams("username", name);
        addParams("sex", String.valueOf(sex));
        addParams("birthday", birthday);
        addParams("hobby", hobby);
        Observable<LoginBean> observable = mRetrofitService.sendUserInfo(takeParams()).map(new Function<LoginBean, LoginBean>() {
            @Override
            public LoginBean apply(LoginBean result) throws Exception {
                return result;
            }
        });
        toSubscribe(observable, subscriber);
    }

    /**
     * Reports a push-message click; type is always sent, while msgid is left out when msgId is
     * null.
     */
    public void pushClick(String msgId, int type, Observer<LoginBean> subscriber) {
        addParams("type", String.valueOf(type));
        if(msgId!=null){
            addParams("msgid",msgId);
        }
        Observable<LoginBean> observable = mRetrofitService.pushClick(takeParams()).map(new Function<LoginBean, LoginBean>() {
            @Override
            public LoginBean apply(LoginBean result) throws Exception {
                LogUtil.logInfo(TAG, "pushClick:" + new Gson().toJson(result));
                return result;
            }
        });
        toSubscribe(observable, subscriber);
    }

    /**
     * item must be non-null because its id and url are read directly; geturl() is sent as adurl
     * whatever its value.
     */
    public void taskClick(String accessToken, int accessType, TaskBean item, Observer<LoginBean> subscriber) {
        addParams("accesstoken", accessToken);
        addParams("accesstype", String.valueOf(accessType));
        addParams("taskid", String.valueOf(item.getid()));
        addParams("adurl", item.geturl());
        LogUtil.logInfo(TAG, "taskClick:taskid=" + String.valueOf(item.getid()));
        LogUtil.logInfo(TAG, "taskClick:adurl=" + item.geturl());
        Observable<LoginBean> observable = mRetrofitService.taskClick(takeParams()).map(new Function<LoginBean, LoginBean>() {
            @Override
            public LoginBean apply(LoginBean result) throws Exception {
                LogUtil.logInfo(TAG, "taskClick:" + new Gson().toJson(result));
                return result;
            }
        });
        toSubscribe(observable, subscriber);
    }

    /**
     * Signs the city id with a time in seconds: for cityId 101 and time 1000 the signed string is
     * "101" + "1000" + SIGN_SECRET + str_code. The time goes out as datetime, not as time as in
     * the login calls.
     */
    public void getWeather(int cityId, Observer<WeatherBean.DataBean> subscriber) {
        LogUtil.logInfo(TAG, "getWeather:cityid=" + cityId);
        long timestamp = new Date().getTime() / 1000L;
        String signParam = String.valueOf(cityId) + String.valueOf(timestamp)+ Constants.SIGN_SECRET + BaseApplication.getAppContext().getString(R.string.str_code);
        String sign = AppUtils.md5(signParam);
        addParams("cityid", String.valueOf(cityId));
        addParams("datetime", String.valueOf(timestamp));
        addParams("sign", sign);
        // Unwraps the response to getData, so observers receive WeatherBean.DataBean.
        Observable<WeatherBean.DataBean> observable = mRetrofitService.getWeather(takeParams()).map(new Function<WeatherBean, WeatherBean.DataBean>() {
            @Override
            public WeatherBean.DataBean apply(WeatherBean result) throws Exception {
                LogUtil.logInfo(TAG, "getWeather:" + new Gson().toJson(result));
                return result.getData();
            }
        });
        toSubscribe(observable, subscriber);
    }

    /**
     * Signs accessToken, accessType, taskId and time in that order; for example, token "t", type
     * 1, task 7 and time 1000 give "t" + "1" + "7" + "1000" + SIGN_SECRET + str_code. The response
     * is passed on whole.
     */
    public void taskFinish(String accessToken, int accessType, int taskId, Observer<TaskFinishBean> subscriber) {
        LogUtil.logInfo(TAG, "taskFinish:taskid=" + taskId);
        long timestamp = new Date().getTime() / 1000L;
        String signParam = accessToken + String.valueOf(accessType) + String.valueOf(taskId) + String.valueOf(timestamp)+ Constants.SIGN_SECRET + BaseApplication.getAppContext().getString(R.string.str_code);
        String sign = AppUtils.md5(signParam);
        addParams("accesstoken", accessToken);
        addParams("accesstype", String.valueOf(accessType));
        addParams("taskid", String.valueOf(taskId));
        addParams("datetime", String.valueOf(timestamp));
        addParams("sign", sign);
        Observable<TaskFinishBean> observable = mRetrofitService.taskFinish(takeParams()).map(new Function<TaskFinishBean, TaskFinishBean>() {
            @Override
            public TaskFinishBean apply(TaskFinishBean result) throws Exception {
                LogUtil.logInfo(TAG, "taskFinish:" + new Gson().toJson(result));
                return result;
            }
        });
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends invitecode, and fromid under the key "from", with no sign; it passes the result
     * through after logging it.
     */
    public void makeApk(String invitecode, String fromid, Observer<LoginBean> subscriber) {
        addParams("invitecode", invitecode);
        addParams("from", fromid);
        LogUtil.logInfo(TAG, "makeApk:invitecode=" + invitecode);
        LogUtil.logInfo(TAG, "makeApk:from=" + fromid);
        Observable<LoginBean> observable = mRetrofitService.makeApk(takeParams()).map(new Function<LoginBean, LoginBean>() {
            @Override
            public LoginBean apply(LoginBean result) throws Exception {
                LogUtil.logInfo(TAG, "makeApk:" + new Gson().toJson(result));
                return result;
            }
        });
        toSubscribe(observable, subscriber);
    }

    /**
     * The static field is created when getInstance first loads this class; the JVM runs that
     * initialization once, so every call returns the same DataManager.
     */
    private static class SingletonHolder {
        private static final DataManager INSTANCE = new DataManager();
    }

}
