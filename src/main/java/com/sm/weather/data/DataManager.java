/*
 * Turns app actions such as weather lookup, task completion, logins, feedback and event reports
 * into backend calls on the inherited apiService, whose replies reach the caller's observer
 * through the inherited request. One lazily built instance serves all callers via getInstance.
 * Five methods add a sign: an MD5 over chosen request values, the current Unix second,
 * Constants.SIGN_SECRET and the R.string.key text, joined with no separators. Every reply goes
 * through a map that logs it as JSON, then forwards it unchanged or unwraps its data bean.
 * finishTask and handlePushClick can return without sending anything.
 */
package com.sm.weather.data;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.sm.weather.R;
import com.sm.weather.ad.AdManager;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.DspTaskBean;
import com.sm.weather.bean.DspTaskReqBean;
import com.sm.weather.bean.LoginBean;
import com.sm.weather.bean.LoginToAppBean;
import com.sm.weather.bean.TaskBean;
import com.sm.weather.bean.TaskFinishBean;
import com.sm.weather.bean.VersionBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.config.AppConstants;
import com.sm.weather.constant.Constants;
import com.sm.weather.database.DbManager;
import com.sm.weather.net.BaseModel;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.functions.Function;

import java.util.Date;
import java.util.List;

/**
 * Builds request parameters and signatures for each backend call, then subscribes the caller's
 * observer. Every public method follows the same order: add all parameters first, then call
 * request with the API call built from params.
 */
public class DataManager extends BaseModel{

    private static final String TAG = "DataManager";

    /**
     * Initialization-on-demand holder: the JVM builds INSTANCE the first time getInstance touches
     * this class, so one DataManager is created lazily and every caller shares it.
     */
    private static class SingletonHolder {
        private static final DataManager INSTANCE = new DataManager();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static DataManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 提交反馈
     * @param token     accesstoken
     * @param type      accesstype
     * @param desc      描述
     * @param contact   联系方式
     * @param observer  回调
     */
    public void submitFeedback(String token,int type,String desc,String contact,Observer<LoginBean> observer) {
        // Sent without a datetime or sign, unlike getWeather or finishTask; the token is passed
        // through as given and the type as its decimal text, e.g. 3 becomes "3".
        addParam("accesstoken",token);
        addParam("accesstype",String.valueOf(type));
        addParam("desc",desc);
        addParam("contact",contact);

        LogUtil.logInfo(TAG,"feedback:desc="+desc);
        LogUtil.logInfo(TAG,"feedback:contact="+contact);

        // The map only logs the reply as JSON and returns the same LoginBean, so the observer gets
        // the full response object rather than an unwrapped part.
        request(apiService.submitFeedback(takeParams())
                .map(new Function<LoginBean, LoginBean>() {
                    @Override
                    public LoginBean apply(LoginBean loginBean) throws Exception {
                        LogUtil.logInfo(TAG,"feedback:"+new Gson().toJson(loginBean));
                        return loginBean;
                    }
                }), observer);
    }

    /**
     * 请求天气
     * @param cityid    城市id
     * @param observer  回调
     */
    public void getWeather(int cityid,Observer<WeatherBean.DataBean> observer) {

        LogUtil.logInfo(TAG,"getWeather:cityid="+cityid);

        // Current time in whole Unix seconds: getTime() is in milliseconds and integer division
        // drops the remainder, e.g. 1234567 ms gives "1234".
        String datetime = String.valueOf(new Date().getTime()/1000);
        // Because datetime is a String, cityid + datetime is string concatenation, not addition:
        // city 101 at second 1234 yields "1011234", followed by the secret and the key text before
        // hashing. The datetime is computed once so the signed value and the sent value are the
        // same.
        String sign = AppUtils.md5(cityid + datetime + Constants.SIGN_SECRET + BaseApplication.getAppContext().getString(R.string.key));

        LogUtil.logInfo(TAG,"getWeather:cityid="+cityid);
        LogUtil.logInfo(TAG,"getWeather:datetime="+datetime);
        LogUtil.logInfo(TAG,"getWeather:sign="+sign);

        // Parameters are added only after the sign is built from the same values; cityid and
        // datetime travel in plain text beside the sign, while the secret and key text are not
        // added as parameters.
        addParam("cityid",String.valueOf(cityid));
        addParam("datetime",datetime);
        addParam("sign",sign);

        request(apiService.getWeather(takeParams())
                .map(new Function<WeatherBean, WeatherBean.DataBean>() {
                    @Override
                    public WeatherBean.DataBean apply(WeatherBean weatherBean) throws Exception {
                        LogUtil.logInfo(TAG,"getWeather:"+new Gson().toJson(weatherBean));
                        // The observer receives only the inner DataBean; RxJava 2 forbids a null
                        // result from map, so if getData() returns null the observer's onError
                        // fires instead of onNext.
                        return weatherBean.getData();
                    }
                }), observer);
    }

    /**
     * 完成任务
     * @param token     accesstoken
     * @param type      accesstype
     * @param taskBean  任务实体
     * @param observer  回调
     */
    public void finishTask(String token, int type, TaskBean taskBean,Observer<TaskFinishBean> observer) {
        // With a null taskBean nothing is added and request is never called, so the observer gets
        // no callback at all.
        if(taskBean != null) {

            LogUtil.logInfo(TAG, "taskFinish:taskid=" + taskBean.getid());
            String datetime = String.valueOf(new Date().getTime()/1000);
            // The sign covers token, type, task id and datetime in that order, e.g. token "abc",
            // type 2, task 7 and second 1234 hash "abc271234" plus the secret and key; adurl and
            // newsurl are sent but not signed.
            String sign = AppUtils.md5(token+String.valueOf(type)+String.valueOf(taskBean.getid())+datetime+Constants.SIGN_SECRET+BaseApplication.getAppContext().getString(R.string.key));

            addParam("accesstoken",token);
            addParam("accesstype",String.valueOf(type));
            addParam("taskid",String.valueOf(taskBean.getid()));
            addParam("datetime",datetime);
            addParam("sign",sign);
            // adurl and newsurl are optional: a null or empty value leaves the key out of the
            // request instead of sending it blank.
            if(!TextUtils.isEmpty(taskBean.getadurl())) {
                addParam("adurl",taskBean.getadurl());
            }
            if(!TextUtils.isEmpty(taskBean.getnewsurl())) {
                addParam("newsurl",taskBean.getnewsurl());
            }

            // The reply is logged and forwarded to the observer as the same TaskFinishBean.
            request(apiService.finishTask(takeParams())
                    .map(new Function<TaskFinishBean, TaskFinishBean>() {
                        @Override
                        public TaskFinishBean apply(TaskFinishBean taskFinishBean) throws Exception {
                            LogUtil.logInfo(TAG,"taskFinish:"+new Gson().toJson(taskFinishBean));
                            return taskFinishBean;
                        }
                    }), observer);
        }

    }

    /**
     * 检测版本信息
     */
    public void checkVersion(String token, int type,int witnTask,Observer<VersionBean.DataBean> observer) {
        // Only the first row of the locally stored weather list supplies a city; a null or empty
        // list, or a first id of -1, leaves cityid out of the request.
        List<CityWeatherBean> cityWeatherBeans = DbManager.getInstance(BaseApplication.getAppContext()).getWeathers();
        if(cityWeatherBeans != null && cityWeatherBeans.size() > 0 && cityWeatherBeans.get(0).getcityid() != -1) {
            addParam("cityid", String.valueOf(cityWeatherBeans.get(0).getcityid()));
        }
        addParam("accesstoken",token);
        addParam("accesstype",String.valueOf(type));

        // changshangtoken and changshangtype come from the current user held by BaseApplication,
        // not from the arguments; uuid carries AppConstants.weatherTitle.
        addParam("changshangtoken", BaseApplication.getCurrentUser().getchangshangtoken());
        addParam("changshangtype",String.valueOf(BaseApplication.getCurrentUser().getchangshangtype()));
        addParam("uuid", AppConstants.weatherTitle);
        addParam("withtask",String.valueOf(witnTask));
        // logout=1 is sent only when AdManager reports true for section "config", key "logout";
        // otherwise the key is absent rather than sent as 0.
        if(AdManager.getConfigBoolean("config","logout")) {
            addParam("logout", String.valueOf(1));
            LogUtil.logInfo(TAG, "versionControl:logout=1");
        }
        // teleinfo is sent as returned by AppUtils.getOperatorInfo; this request carries no
        // datetime or sign at all.
        String operatorString = AppUtils.getOperatorInfo(BaseApplication.getAppContext());
        addParam("teleinfo", operatorString);
        LogUtil.logInfo(TAG,"versionControl:uuid="+AppConstants.weatherTitle);
        LogUtil.logInfo(TAG,"versionControl:accesstoken="+token);
        LogUtil.logInfo(TAG,"versionControl:accesstype="+type);
        LogUtil.logInfo(TAG,"versionControl:changshangtoken="+BaseApplication.getCurrentUser().getchangshangtoken());
        LogUtil.logInfo(TAG,"versionControl:changshangtype="+ BaseApplication.getCurrentUser().getchangshangtype());
        LogUtil.logInfo(TAG,"versionControl:withtask="+witnTask);
        LogUtil.logInfo(TAG,"versionControl:teleinfo="+ operatorString);

        request(apiService.getVersion(takeParams())
                .map(new Function<VersionBean, VersionBean.DataBean>() {
                    @Override
                    public VersionBean.DataBean apply(VersionBean versionBean) throws Exception {
                        LogUtil.logInfo(TAG,"versionControl:"+new Gson().toJson(versionBean));
                        // Unwraps to VersionBean.DataBean, with the same null rule as getWeather's
                        // getData() call.
                        return versionBean.getData();
                    }
                }), observer);
    }

    /**
     * 用户设置信息更新
     */
    public void updateUserConfig(String token, int type,
                                 String name,String value,Observer<LoginBean> observer) {

        addParam("accesstoken",token);
        addParam("accesstype",String.valueOf(type));
        // The caller's name is used as the parameter key itself, so one method serves any setting:
        // name "x" with value "1" sends x=1 beside accesstoken and accesstype.
        addParam(name,value);

        LogUtil.logInfo(TAG,"updateUserConfig,"+name+"="+value);

        request(apiService.updateUserConfig(takeParams())
                .map(new Function<LoginBean, LoginBean>() {
                    @Override
                    public LoginBean apply(LoginBean loginBean) throws Exception {
                        LogUtil.logInfo(TAG,"updateUserConfig:"+new Gson().toJson(loginBean));
                        return loginBean;
                    }
                }), observer);
    }

    /**
     * QQ登录
     * @param accesstoken   token
     * @param openID    openID
     * @param accesstype    type
     * @param sex       性别
     * @param birthday  生日
     * @param username
     * @param portrait
     * @param observer
     */
    public void loginByQq(String accesstoken,String openID, int accesstype,
                          int sex,String birthday,String username,String portrait,
                          Observer<LoginToAppBean> observer) {
        // The login body is the seven caller values plus the current user's changshang pair, uuid
        // and invite code; accesstoken is sent but left out of the sign.
        addParam("accesstoken",accesstoken);
        addParam("openID",openID);
        addParam("accesstype",String.valueOf(accesstype));
        addParam("sex",String.valueOf(sex));
        addParam("birthday",birthday);
        addParam("username",username);
        addParam("portrait",portrait);

        addParam("changshangtoken", BaseApplication.getCurrentUser().getchangshangtoken());
        addParam("changshangtype",String.valueOf(BaseApplication.getCurrentUser().getchangshangtype()));
        addParam("uuid", AppConstants.weatherTitle);
        addParam("invitecode", BaseApplication.getInviteCode());

        // Seconds since the epoch, taken once so the signed and the sent time match; the key here
        // is "time", not "datetime".
        long time = System.currentTimeMillis()/1000;
        // The sign input order is weatherTitle, accesstype, openID, time, then secret and key;
        // e.g. accesstype 1, openID "q" and time 1234 put "1q1234" right after the title.
        String signString = AppConstants.weatherTitle+String.valueOf(accesstype)+openID+String.valueOf(time)+Constants.SIGN_SECRET+BaseApplication.getAppContext().getString(R.string.key);
        String sign = AppUtils.md5(signString);
        addParam("time",String.valueOf(time));
        addParam("sign",sign);

        LogUtil.logInfo(TAG,"login:accesstoken="+accesstoken);
        LogUtil.logInfo(TAG,"login:accesstype="+accesstype);
        LogUtil.logInfo(TAG,"login:uuid="+AppConstants.weatherTitle);
        LogUtil.logInfo(TAG,"login:invitecode="+BaseApplication.getInviteCode());


        // QQ login posts to loginToApp, while loginByWechat uses loginToAppV2 and intoApp uses
        // loginToAppV3; the reply is forwarded unchanged.
        request(apiService.loginToApp(takeParams())
                .map(new Function<LoginToAppBean, LoginToAppBean>() {
                    @Override
                    public LoginToAppBean apply(LoginToAppBean loginBean) throws Exception {
                        LogUtil.logInfo(TAG,"qqLogin,"+"result="+new Gson().toJson(loginBean));
                        return loginBean;
                    }
                }), observer);
    }

    /**
     * 绑定微信
     * @param token
     * @param type
     * @param observer
     */
    public void bindWechat(String token,int type,String openID,String username,String portrait, Observer<LoginBean> observer) {
        LogUtil.logInfo(TAG,"bindWechat:accesstoken="+token);
        LogUtil.logInfo(TAG,"bindWechat:accesstype="+type);
        LogUtil.logInfo(TAG,"bindWechat:openID="+openID);
        LogUtil.logInfo(TAG,"bindWechat:username="+username);

        // Binding sends the openID, token, type and profile fields with no time or sign.
        addParam("openID",openID);
        addParam("accesstype",String.valueOf(type));
        addParam("accesstoken",token);
        addParam("username",username);
        addParam("portrait",portrait);

        request(apiService.bindWechat(takeParams())
                .map(new Function<LoginBean, LoginBean>() {
                    @Override
                    public LoginBean apply(LoginBean loginBean) throws Exception {
                        LogUtil.logInfo(TAG,"bindWechat,"+"result="+new Gson().toJson(loginBean));
                        return loginBean;
                    }
                }), observer);
    }

    /**
     * 微信登录
     * @param openID    openID
     * @param accesstoken   token
     * @param accesstype    type
     * @param sex       性别
     * @param birthday  生日
     * @param username
     * @param portrait
     * @param observer
     */
    public void loginByWechat(String openID,String accesstoken,int accesstype,
                              int sex,String birthday,String username,String portrait,
                              Observer<LoginToAppBean> observer) {

        // The same parameter set and sign recipe as loginByQq, added in a different order; the
        // endpoint is what differs.
        addParam("openID",openID);
        addParam("accesstype",String.valueOf(accesstype));
        addParam("accesstoken",accesstoken);
        addParam("sex",String.valueOf(sex));
        addParam("birthday",birthday);
        addParam("username",username);
        addParam("portrait",portrait);

        addParam("changshangtoken", BaseApplication.getCurrentUser().getchangshangtoken());
        addParam("changshangtype",String.valueOf(BaseApplication.getCurrentUser().getchangshangtype()));
        addParam("uuid", AppConstants.weatherTitle);
        addParam("invitecode", BaseApplication.getInviteCode());

        long time = System.currentTimeMillis()/1000;
        String signString = AppConstants.weatherTitle+String.valueOf(accesstype)+openID+String.valueOf(time)+Constants.SIGN_SECRET+BaseApplication.getAppContext().getString(R.string.key);
        String sign = AppUtils.md5(signString);
        addParam("time",String.valueOf(time));
        addParam("sign",sign);

        LogUtil.logInfo(TAG,"login:accesstype="+String.valueOf(accesstype));
        LogUtil.logInfo(TAG,"login:accesstoken="+accesstoken);
        LogUtil.logInfo(TAG,"login:uuid="+AppConstants.weatherTitle);
        LogUtil.logInfo(TAG,"login:invitecode="+BaseApplication.getInviteCode());

        request(apiService.loginToAppV2(takeParams())
                .map(new Function<LoginToAppBean, LoginToAppBean>() {
                    @Override
                    public LoginToAppBean apply(LoginToAppBean loginBean) throws Exception {
                        LogUtil.logInfo(TAG,"weChatLogin,"+"result="+new Gson().toJson(loginBean));
                        return loginBean;
                    }
                }), observer);
    }

    /**
     * 发送验证码
     * @param phoneNumber       手机号
     * @param encryptCode       密文
     * @param observer
     */
    public void sendCode(String phoneNumber,String encryptCode,Observer<LoginBean> observer) {
        LogUtil.logInfo(TAG,"sendCode,"+"phoneNumber="+phoneNumber);
        // encryptCode is passed through exactly as the caller built it; this method adds no time
        // or sign of its own.
        addParam("phoneNumber",phoneNumber);
        addParam("encryptCode",encryptCode);

        request(apiService.getVerifyCode(takeParams())
                .map(new Function<LoginBean, LoginBean>() {
                    @Override
                    public LoginBean apply(LoginBean loginBean) throws Exception {
                        LogUtil.logInfo(TAG,"sendCode,"+"result="+new Gson().toJson(loginBean));
                        return loginBean;
                    }
                }), observer);
    }

    /**
     * 记录制作的apk的参数
     * @param invitecode
     * @param from
     * @param observer
     */
    public void makeApk(String invitecode,String from,Observer<LoginBean> observer) {
        // invitecode and from are sent as given, with no token, time or sign.
        addParam("invitecode",invitecode);
        addParam("from",from);

        LogUtil.logInfo(TAG,"makeApk:invitecode="+invitecode);
        LogUtil.logInfo(TAG,"makeApk:from="+from);

        request(apiService.makeApk(takeParams())
                .map(new Function<LoginBean, LoginBean>() {
                    @Override
                    public LoginBean apply(LoginBean loginBean) throws Exception {
                        LogUtil.logInfo(TAG,"makeApk:"+new Gson().toJson(loginBean));
                        return loginBean;
                    }
                }), observer);
    }

    /**
     * 登录
     * @param phone             手机号
     * @param validcode         验证码
     * @param accesstype        accesstype
     * @param observer          回调
     */
    public void intoApp(String phone,String validcode,int accesstype,Observer<LoginToAppBean> observer) {
        // Unlike the other logins, accesstoken is read from the current user rather than passed in
        // by the caller.
        addParam("phone",phone);
        addParam("accesstoken",BaseApplication.getCurrentUser().getaccesstoken());
        addParam("accesstype",String.valueOf(accesstype));
        addParam("validcode",validcode);

        addParam("changshangtoken", BaseApplication.getCurrentUser().getchangshangtoken());
        addParam("changshangtype",String.valueOf(BaseApplication.getCurrentUser().getchangshangtype()));
        addParam("uuid", AppConstants.weatherTitle);
        addParam("invitecode", BaseApplication.getInviteCode());

        long time = System.currentTimeMillis()/1000;
        // The sign recipe matches loginByQq with phone in openID's slot: title, accesstype, phone,
        // time, secret, key.
        String signString = AppConstants.weatherTitle+String.valueOf(accesstype)+phone+String.valueOf(time)+Constants.SIGN_SECRET+BaseApplication.getAppContext().getString(R.string.key);
        String sign = AppUtils.md5(signString);
        addParam("time",String.valueOf(time));
        addParam("sign",sign);

        LogUtil.logInfo(TAG,"login:accesstoken="+BaseApplication.getCurrentUser().getaccesstoken());
        LogUtil.logInfo(TAG,"login:accesstype="+accesstype);
        LogUtil.logInfo(TAG,"login:uuid="+AppConstants.weatherTitle);
        LogUtil.logInfo(TAG,"login:invitecode="+BaseApplication.getInviteCode());


        request(apiService.loginToAppV3(takeParams())
                .map(new Function<LoginToAppBean, LoginToAppBean>() {
                    @Override
                    public LoginToAppBean apply(LoginToAppBean loginBean) throws Exception {
                        LogUtil.logInfo(TAG,"intoApp,"+"result="+new Gson().toJson(loginBean));
                        return loginBean;
                    }
                }), observer);
    }

    /**
     * 事件日志
     * @param token
     * @param type
     * @param position
     * @param extra
     * @param observer
     */
    public void logEvent(String token, int type, String position,String extra,Observer<LoginBean> observer) {
        // position and extra are sent as given alongside the token pair, with no time or sign.
        addParam("accesstoken",token);
        addParam("accesstype",String.valueOf(type));
        addParam("position", position);
        addParam("extra", extra);

        LogUtil.logInfo(TAG,"eventLog,position="+position);
        LogUtil.logInfo(TAG,"eventLog,extra="+extra);

        request(apiService.reportStatistics(takeParams())
                .map(new Function<LoginBean, LoginBean>() {
                    @Override
                    public LoginBean apply(LoginBean loginBean) throws Exception {
                        LogUtil.logInfo(TAG,"eventLog:"+new Gson().toJson(loginBean));
                        return loginBean;
                    }
                }), observer);
    }
    /**
     * 点击推送
     * @param token
     * @param type
     * @param observer
     */
    public void handlePushClick(String token,int type,Observer<LoginBean> observer) {
        // A null or empty token returns before any parameter is added, so the observer is never
        // subscribed and gets no callback.
        if(TextUtils.isEmpty(token)) {
            return;
        }

        // No accesstoken is sent here: the token argument travels under the key msgid, and type
        // under "type" rather than "accesstype".
        addParam("type",String.valueOf(type));
        addParam("msgid",token);


        LogUtil.logInfo(TAG,"pushClick,"+"msgid="+token);

        request(apiService.reportClick(takeParams())
                .map(new Function<LoginBean, LoginBean>() {
                    @Override
                    public LoginBean apply(LoginBean loginBean) throws Exception {
                        LogUtil.logInfo(TAG,"pushClick:"+new Gson().toJson(loginBean));
                        return loginBean;
                    }
                }), observer);
    }

    /**
     * 请求外链
     * @param token
     * @param type
     * @param position
     * @param observer
     */
    public void requestDspTask(String token, int type, String position, Observer<DspTaskReqBean.DataBean> observer) {
        addParam("accesstoken",token);
        addParam("accesstype",String.valueOf(type));
        addParam("position",position);
        // host is whatever AppUtils.getPackageName3 returns for the app context; it is computed
        // again for the log line below.
        addParam("host", AppUtils.getPackageName3(BaseApplication.getAppContext()));

        LogUtil.logInfo(TAG,"dspTaskReq,position="+position);
        LogUtil.logInfo(TAG,"dspTaskReq,host="+AppUtils.getPackageName3(BaseApplication.getAppContext()));

        request(apiService.getDspTaskData(takeParams())
                .map(new Function<DspTaskReqBean, DspTaskReqBean.DataBean>() {
                    @Override
                    public DspTaskReqBean.DataBean apply(DspTaskReqBean taskReqBean) throws Exception {
                        LogUtil.logInfo(TAG,"dspTaskReq:"+new Gson().toJson(taskReqBean));
                        // Unwraps to DspTaskReqBean.DataBean, with the same null rule as
                        // getWeather's getData() call.
                        return taskReqBean.getData();
                    }
                }), observer);
    }

    /**
     * 上报外链任务点击
     * @param token
     * @param type
     * @param dspTaskBean
     * @param observer
     */
    public void dspTaskClick(String token, int type, DspTaskBean dspTaskBean,Observer<LoginBean> observer) {

        addParam("accesstoken",token);
        addParam("accesstype",String.valueOf(type));
        // A null dspTaskBean only leaves dspid out; unlike finishTask, the click is still reported
        // with token and type.
        if(dspTaskBean != null) {
            addParam("dspid",String.valueOf(dspTaskBean.getdspid()));

            LogUtil.logInfo(TAG,"dspTaskClick:dspid="+String.valueOf(dspTaskBean.getdspid()));
        }

        request(apiService.reportDspTaskClick(takeParams())
                .map(new Function<LoginBean, LoginBean>() {
                    @Override
                    public LoginBean apply(LoginBean loginBean) throws Exception {
                        LogUtil.logInfo(TAG,"dspTaskClick:"+new Gson().toJson(loginBean));
                        return loginBean;
                    }
                }), observer);

    }

}
