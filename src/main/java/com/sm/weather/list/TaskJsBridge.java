/*
 * Exposes app actions to JavaScript running in a task web page: the page calls the
 * @JavascriptInterface methods to start WeChat login or binding, open task screens, play reward
 * video ads, sign strings, share, and download, install or launch APK files. Results go back to
 * the page in two ways: loadUrl("javascript:...") with a callback name the page passed in, or a
 * reload of the task page URL after login. The bridge keeps mutable state that later calls
 * overwrite: the current reward ad, the single loading dialog and the game center timing fields.
 * Screens are started through the fragment when one was given, otherwise through the context cast
 * to Activity.
 */
package com.sm.weather.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import com.fendasz.moku.planet.helper.MokuHelper;
import com.google.gson.Gson;
import com.meizu.minigame.sdk.saas.Listener.SaasGameLifeListener;
import com.meizu.minigame.sdk.saas.SaasSdk;
import com.sm.weather.R;
import com.sm.weather.ad.AdManager;
import com.sm.weather.ad.AdView2;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.LoginBean;
import com.sm.weather.bean.LoginToAppBean;
import com.sm.weather.bean.TaskBean;
import com.sm.weather.bean.TaskFinishBean;
import com.sm.weather.bean.UserBean;
import com.sm.weather.config.AppConstants;
import com.sm.weather.data.DataManager;
import com.sm.weather.database.DbManager;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.DownloadUtil;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.SpUtil;
import com.sm.weather.util.ToastUtils;
import com.sm.weather.ui.activity.InviteActivity;
import com.sm.weather.ui.activity.ShareActivity;
import com.sm.weather.ui.activity.ShareWebPageActivity;
import com.sm.weather.ui.activity.TaskAdvertActivity;
import com.sm.weather.widget.LoadingDialog;
import com.sm.weather.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class TaskJsBridge {

    /**
     * Used for every dialog, toast, intent and file path. Most entry points do nothing when it is
     * null, and the dialog and ad paths also require an Activity that is neither finishing nor
     * destroyed.
     */
    Context context = null;
    private Fragment fragment = null;
    WebView webView = null;
    /**
     * The reward video ad currently held. Before a new one is loaded, the previous one is
     * destroyed and cleared, so at most one is kept.
     */
    AdView2 adVideo = null;
    /**
     * elapsedMillis adds up game center foreground time across several start/stop cycles, and
     * startMillis marks the start of the current interval.
     */
    private long elapsedMillis = 0, startMillis = 0;

    /**
     * At most one loading dialog exists at a time, because showProgressDialog always closes the
     * previous one first.
     */
    private LoadingDialog progressDialog = null;

    /**
     * Host is an activity, so fragment stays null and startIntent/startIntentForResult cast
     * context to Activity. A non-Activity context makes those launches throw, and the exception is
     * swallowed.
     */
    public TaskJsBridge(Context context,WebView webview) {
        this.context = (Context)context;
        this.fragment = null;
        this.webView = webview;
    }

    /**
     * With a null fragment every field stays null, so all context-gated methods silently do
     * nothing. The context is whatever the fragment returns at construction time.
     */
    public TaskJsBridge(Fragment fragment,WebView webview) {
        if(fragment!=null){
            this.context = (Context)fragment.getContext();
            this.fragment = fragment;
            this.webView = webview;
        }
    }

    /**
     * 任务完成
     * @param taskbean
     */
    private void reportTaskFinish(String accesstoken,int accesstype,TaskBean taskbean){
        // Fire-and-forget report: the server result and any error are ignored. The game center
        // onStop handler is the only caller.
        LogUtil.logInfo("TaskJs", "taskFinish");
        DataManager.getInstance().finishTask(accesstoken,accesstype, taskbean, new Observer<TaskFinishBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(TaskFinishBean value) {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 关闭进度dialog
     */
    public void closeProgressDialog(){
        // The dialog is dismissed only when its base context is an Activity still alive, so no
        // window is dismissed for a dead activity. The reference is cleared either way, and any
        // exception (for example from the ContextWrapper cast) is swallowed.
        try{
            if(progressDialog!=null) {
                LogUtil.logInfo("TaskJs", "closeProgressDialog");
                if (((ContextWrapper) progressDialog.getContext()).getBaseContext() != null) {
                    if (((ContextWrapper) progressDialog.getContext()).getBaseContext() instanceof Activity) {
                        if (!((Activity) ((ContextWrapper) progressDialog.getContext()).getBaseContext()).isFinishing() && !((Activity) ((ContextWrapper) progressDialog.getContext()).getBaseContext()).isDestroyed()) {
                            progressDialog.dismiss();
                        }
                    }
                }
                // Cleared even when dismiss was skipped, so the next show always creates a fresh
                // dialog.
                progressDialog = null;
            }
        }catch(Exception e){
        }
    }

    /**
     * 显示进度dialog
     */
    public void showProgressDialog(){
        // Closing first guarantees two dialogs are never stacked when calls overlap.
        closeProgressDialog();
        try{
            LogUtil.logInfo("TaskJs", "showProgressDialog");
            if(context!=null) {
                if(context instanceof Activity) {
                    if(!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()){
                        progressDialog = LoadingDialog.create(context);
                        progressDialog.show();
                    }
                }
            }
        }catch(Exception e){
        }
    }

    /**
     * Same as closeProgressDialog; it exists only as a second name.
     */
    public void dismissProgressDialog(){
        closeProgressDialog();
    }

    /**
     * 微信进行登录授权
     *
     */
    @JavascriptInterface
    public void login() {
        // Shows a toast when WeChat is missing. Otherwise it marks the flow as login, sends an
        // auth request and registers a callback on WXEntryActivity. Only onLogin acts; onBind only
        // logs.
        try {
            LogUtil.logInfo("TaskJs", "login");
            if(context!=null){
                if (!BaseApplication.wxApi.isWXAppInstalled()) {
                    ToastUtils.showShortToast(context, context.getString(R.string.nosupport_wx));
                } else {
                    // The static flag tells WXEntryActivity to treat the coming auth response as a
                    // login rather than an account bind; bindwechat sets it true.
                    WXEntryActivity.isBindWechat = false;

                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_east";
                    BaseApplication.wxApi.sendReq(req);
                    WXEntryActivity.setLoginCallback(new WXEntryActivity.WechatLoginCallback() {

                        @Override
                        public void onLogin(LoginToAppBean loginToAppBean) {
                            try{
                                LogUtil.logInfo("TaskJs", "onLogin");
                                if(loginToAppBean!=null){
                                    // errno 1 counts as success; any other value or a null bean
                                    // leaves the page unchanged.
                                    if(loginToAppBean.getErrno()==1){
                                        final UserBean loginuserbean = BaseApplication.getCurrentUser();
                                        // Builds the task page URL from the now logged-in user,
                                        // e.g. base +
                                        // "task_v5/#/home/index?accesstoken=T&accesstype=N&from=...&version=...&versionname=...".
                                        String url = DataManager.getInstance().getBaseUrl()+ "task_v5/#/home/index?accesstoken="+loginuserbean.getaccesstoken()+"&accesstype="+loginuserbean.getaccesstype()+"&from="+ AppConstants.addressText+"&version="+AppConstants.versionCode+"&versionname="+AppConstants.versionName;
                                        LogUtil.logInfo("TaskJs", "url="+url);
                                        if (webView != null) {
                                            webView.loadUrl(url);
                                            // The parameters sit after '#', so loading the URL may
                                            // change only the fragment without reloading the
                                            // document. The forced reload makes the page start
                                            // again and read the new token.
                                            webView.loadUrl("javascript:window.location.reload( true )");
                                        }
                                    }
                                }
                            }catch(Exception e){
                            }
                        }

                        @Override
                        public void onBind(LoginBean loginBean) {
                            try{
                                LogUtil.logInfo("TaskJs", "onBind");
                            }catch(Exception e){
                            }
                        }
                    });//注册我们的回调监听
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * 微信进行绑定授权
     *
     */
    @JavascriptInterface
    public void bindwechat() {
        // Same flow as login, except the flag marks a bind. Here the result arrives in onBind, and
        // onLogin only logs.
        try {
            LogUtil.logInfo("TaskJs", "bindwechat");
            if (context != null) {
                if (!BaseApplication.wxApi.isWXAppInstalled()) {
                    ToastUtils.showShortToast(context, context.getString(R.string.nosupport_wx));
                } else {
                    WXEntryActivity.isBindWechat = true;

                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_east";
                    BaseApplication.wxApi.sendReq(req);
                    WXEntryActivity.setLoginCallback(new WXEntryActivity.WechatLoginCallback() {

                        @Override
                        public void onLogin(LoginToAppBean loginToAppBean) {
                            try{
                                LogUtil.logInfo("TaskJs", "onLogin");
                            }catch(Exception e){
                            }
                        }

                        @Override
                        public void onBind(LoginBean loginBean) {
                            try{
                                LogUtil.logInfo("TaskJs", "onBind");
                                if(loginBean!=null){
                                    // On a successful bind, the task page is rebuilt with the
                                    // current user's token and reloaded, exactly as after login.
                                    if(loginBean.getErrno()==1){
                                        UserBean loginuserbean = BaseApplication.getCurrentUser();
                                        String url = DataManager.getInstance().getBaseUrl()+ "task_v5/#/home/index?accesstoken="+loginuserbean.getaccesstoken()+"&accesstype="+loginuserbean.getaccesstype()+"&from="+ AppConstants.addressText+"&version="+AppConstants.versionCode+"&versionname="+AppConstants.versionName;
                                        LogUtil.logInfo("TaskJs", "url="+url);
                                        if (webView != null) {
                                            webView.loadUrl(url);
                                            webView.loadUrl("javascript:window.location.reload( true )");
                                        }
                                    }
                                }
                            }catch(Exception e){
                            }
                        }
                    });//注册我们的回调监听
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 返回任务列表签到跳转任务信息
     * @param taskid 任务id
     * @param sonnum 子任务数量（例如7天）
     * @param sonover 子任务状态（例如7天）
     * @param type 任务类型
     * @param adurl 广告地址
     * @param newsurl 任务新闻资讯地址
     * @param overtime 任务完成时间，单位是秒
     */
    @JavascriptInterface
    public void dailytask(int taskid,int sonnum,int sonover,int overtime,int type,String adurl,String callback,String newsurl,int completetype,String tasktitle){
        // Builds a TaskBean from the page's arguments and dispatches on type. Types other than 1,
        // 3, 5, 8, 19 and 25 do nothing after the bean is built. Exceptions are logged, not
        // rethrown.
        try {
            LogUtil.logInfo("TaskJs", "dailytask,taskid="+taskid+",sonnum="+sonnum+",sonover="+sonover+",time="+overtime+",type="+type+",adurl="+adurl+",newsurl="+newsurl+",callback="+callback);

            if(context!=null){
                TaskBean dailytaskbean = new TaskBean();
                dailytaskbean.setid(taskid);
                dailytaskbean.setsonnum(sonnum);
                dailytaskbean.setsonover(sonover);
                dailytaskbean.setovertime(overtime);
                dailytaskbean.settype(type);
                dailytaskbean.setadurl(adurl);
                dailytaskbean.setcompletetype(completetype);
                dailytaskbean.settasktitle(tasktitle);
                if(!TextUtils.isEmpty(newsurl)){
                    // Every "[FROM]" in newsurl is replaced with AppConstants.addressText; a null
                    // or empty newsurl is stored as is.
                    newsurl = newsurl.replace("[FROM]", AppConstants.addressText);
                }
                dailytaskbean.setnewsurl(newsurl);

//                1，3，5：任务广告界面
//                8：激励视频广告
//                19：天气分享（分享第一个城市信息）
//                25：游戏中心任务（跳进游戏中心停留n秒后完成任务）

                switch(type){
                    case 1:
                    case 3:
                    case 5:
                        Intent intent = new Intent(context, TaskAdvertActivity.class);
                        intent.putExtra("task", new Gson().toJson(dailytaskbean));
                        startIntentForResult(intent,1);
                        break;
                    case 8://激励广告
                        // overtime is passed as the time argument, but rewardvideo only uses
                        // taskid, type, completetype and callback.
                        rewardvideo(taskid,sonnum,sonover,overtime,type,adurl,callback,newsurl,completetype);
                        break;
                    case 19://分享
                        weathershare(taskid);
                        break;
                    case 25://跳转游戏中心
                        // overtime becomes the required game center stay, in seconds.
                        jumpToUpGameCenter(taskid,overtime);
                        break;
                }

            }
        }catch (Exception e){
            LogUtil.logInfo("TaskJs", "dailytask,exception="+e.getMessage());
        }
    }

    @JavascriptInterface
    public void jumpToUpGameCenter(int taskid,int time){
        LogUtil.logInfo("TaskJs", "jumpToUpGameCenter GameLifeListener,taskid="+taskid+",time="+time);

        // Set here as well, so an onStop that arrives without a prior onStart still measures from
        // the jump.
        startMillis = System.currentTimeMillis();
        elapsedMillis = 0;
        SaasSdk.jumpToGameCenter(BaseApplication.getAppContext());
        SaasSdk.getSaasManager(BaseApplication.getAppContext()).setGameLifeCircleListener(new SaasGameLifeListener() {
            @Override
            public void onCreate() {
                LogUtil.logInfo("TaskJs", "GameLifeListener onCreate,"+System.currentTimeMillis());
            }

            @Override
            public void onLoaded() {
                LogUtil.logInfo("TaskJs", "GameLifeListener onLoaded,"+System.currentTimeMillis());
            }

            @Override
            public void onStart() {
                LogUtil.logInfo("TaskJs", "GameLifeListener onStart,"+System.currentTimeMillis());
                // Each return to the foreground starts a new interval, so time spent outside the
                // game center is not counted.
                startMillis = System.currentTimeMillis();
            }

            @Override
            public void onStop() {
                LogUtil.logInfo("TaskJs", "GameLifeListener onStop,"+System.currentTimeMillis());

                elapsedMillis += System.currentTimeMillis() - startMillis;
                LogUtil.logInfo("TaskJs", "GameLifeListener ellapsedTimeMillis="+elapsedMillis);

                // The comparison is strict, and elapsedMillis is not reset after reporting, so
                // every later onStop past the threshold reports again.
                if(elapsedMillis > (time*1000)){
                    LogUtil.logInfo("TaskJs", "GameLifeListener taskFinish");
                    TaskBean taskBean = new TaskBean();
                    taskBean.setid(taskid);
                    // Only the task id is filled in; the token and type come from the current
                    // user.
                    reportTaskFinish(BaseApplication.getCurrentUser().getaccesstoken(),BaseApplication.getCurrentUser().getaccesstype(),taskBean);
                }
            }
        });
    }

    /**
     * 播放激励视频广告
     */
    @JavascriptInterface
    public void rewardvideo(int taskid,int sonnum,int sonover,int time,int type,String adurl,String callback,String newsurl,int completetype){

        // Only taskid, type, completetype and callback reach the ad flow; the other arguments are
        // only logged. Nothing happens unless the host Activity is alive and a webView exists.
        try{
            LogUtil.logInfo("TaskJs", "rewardvideo,taskid="+taskid+",sonnum="+sonnum+",time="+time+",type="+type+",adurl="+adurl+",newsurl="+newsurl+",callback="+callback);
            if(context!=null) {
                if(context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        if(webView!=null){
                            // post hands the ad loading to the thread that owns the view instead
                            // of running it on the thread that called the bridge.
                            webView.post(new RewardVideoRunnable(this,taskid,type,completetype,callback));
                        }
                    }
                }
            }
        }catch(Exception e){
            LogUtil.logInfo("TaskJs", "rewardvideo,exception="+e.getMessage());
        }
    }

    /**
     * 激励视频看完广告回调通知web端
     */
    final void onRewardFinish(AdView2 adVideo,int taskid,int type,int complete,String callback){
        // The page's callback runs only when the ad reports a verified reward; otherwise a failure
        // toast is shown. When callback is empty nothing is sent, even on success.
        try{
            if(context!=null) {
                if(context instanceof Activity) {
                    if(!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        boolean isgetrewardverify = adVideo.getRewardVerify();
                        LogUtil.logInfo("TaskJs", "onFinish,getRewardVerify=" + isgetrewardverify);
                        if (isgetrewardverify) {
                            if(webView!=null){
                                if(!TextUtils.isEmpty(callback)) {
                                    // For example, callback "onReward" with taskid 12, type 8 and
                                    // complete 1 becomes "onReward(12,8,1,true)".
                                    callback += "(" + taskid + ","+type+","+complete+",true)";
                                    LogUtil.logInfo("TaskJs", "rewardvideo,callback=" + callback);
                                    webView.loadUrl("javascript:"+callback);
                                }
                            }
                        } else {
                            ToastUtils.showShortToast(context, context.getString(R.string.adpage_dialogfail));
                        }
                    }
                }
            }
        }catch (
                Exception e){
        }
    }

    /**
     * 签名
     */
    @JavascriptInterface
    public String qianming(String source){
        // Returns the md5 of source followed by AppConstants.appKey and the encryptkey string
        // resource. It returns an empty string when context is null or hashing throws.
        String signaturedata = "";
        try{
            LogUtil.logInfo("TaskJs", "qianming");
            if(context!=null){
                signaturedata = AppUtils.md5(source + AppConstants.appKey + BaseApplication.getAppContext().getString(R.string.encryptkey));
            }
        }catch (Exception e){
        }
        return signaturedata;
    }

    /**
     * 分享网页界面
     */
    @JavascriptInterface
    public void shareWebPageActivity(String userid,String imageurl,String title,String newsurl,String shareurl){

        // Passes the five values through unchanged as intent extras; null values are passed along
        // as null.
        try{
            if(context!=null){
                Intent intent = new Intent(context, ShareWebPageActivity.class);
                intent.putExtra("imageurl",imageurl);
                intent.putExtra("title",title);
                intent.putExtra("newsurl",newsurl);
                intent.putExtra("shareurl",shareurl);
                intent.putExtra("userid",userid);
                startIntent(intent);
            }
        }catch (Exception e){
        }
    }

    /**
     * 分享网页内容到微信
     */
    @JavascriptInterface
    public void shareWebPageToWx(String title,String imageurl,String newsurl,int type){

        // Delegates to the application object, casting the app context to BaseApplication; any
        // failure is swallowed.
        try{
            ((BaseApplication) BaseApplication.getAppContext()).shareWebpage(imageurl,title,newsurl,type,false);//分享网页
        }catch (Exception e){
        }
    }

    /**
     * Compares canonical paths and throws unless the resolved file lies strictly below dir. For
     * example "../x.apk" resolves outside and is rejected, and "." resolves to dir itself and is
     * rejected. Appending the separator keeps a sibling such as "cache2" from passing as "cache".
     */
    private static void checkInsideDir(File dir, String name) throws IOException {
        String base = dir.getCanonicalPath();
        String target = new File(dir, name).getCanonicalPath();
        if (!target.startsWith(base + File.separator)) {
            throw new IOException("invalid file name: " + name);
        }
    }

    /**
     * The fragment is preferred when present. Launch failures are swallowed, so a failed start is
     * silent for the page.
     */
    private void startIntent(Intent intent) {
        try {
            if(fragment!=null) {
                fragment.startActivity(intent);
            }else{
                ((Activity)context).startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * With a fragment, the result for request code 1 is delivered to the fragment rather than the
     * activity.
     */
    private void startIntentForResult(Intent intent, int requestCode) {
        try {
            if(fragment!=null) {
                fragment.startActivityForResult(intent, requestCode);
            }else{
                ((Activity)context).startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 分享城市天气信息
     */
    @JavascriptInterface
    public void weathershare(int taskid){

        // Acts only when the first stored city has weather data. ShareActivity then gets city
        // index 0 and a task JSON with just the id; otherwise nothing happens.
        try{
            LogUtil.logInfo("TaskJs", "weathershare");
            if(context!=null){
                List<CityWeatherBean> weatherbean = DbManager.getInstance(context).getWeathers();
                if(weatherbean!=null && weatherbean.size()>0 && weatherbean.get(0).getweather()!=null) {
                    TaskBean dailytaskbean = new TaskBean();
                    dailytaskbean.setid(taskid);
                    Intent intent = new Intent(context, ShareActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("cityindex", 0);
                    intent.putExtra("citybundle", bundle);
                    intent.putExtra("task", new Gson().toJson(dailytaskbean));
                    startIntentForResult(intent, 1);
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * 邀请好友
     */
    @JavascriptInterface
    public void invitefriend(int taskid,String invitecode){

        // Opens InviteActivity with the invite code and task id as extras; the code is not
        // validated.
        try{
            LogUtil.logInfo("TaskJs", "invitefriend");
            if(context!=null){
                Intent intent = new Intent(context, InviteActivity.class);
                intent.putExtra("invitecode",invitecode);
                intent.putExtra("taskid",taskid);
                startIntent(intent);
            }
        }catch (Exception e){
        }
    }


    /**
     * Carries the bridge and the values needed for the page callback. Both ad listeners reach
     * these values through this object, so they live as long as the ad load does.
     */
    static class RewardVideoRunnable implements Runnable{

        final TaskJsBridge taskJsBridge;
        final int taskid;
        final int type;
        final int complete;
        final String callback;

        RewardVideoRunnable(TaskJsBridge taskjsbridge,int taskid,int type,int complete,String callback){
            this.taskJsBridge = taskjsbridge;
            this.taskid = taskid;
            this.type = type;
            this.complete = complete;
            this.callback = callback;
        }

        @Override
        public void run(){
            AdView2.AdListener adListener = null;

            try{
                if(taskJsBridge.context!=null) {
                    if(taskJsBridge.context instanceof Activity) {
                        if (!((Activity) taskJsBridge.context).isFinishing() && !((Activity) taskJsBridge.context).isDestroyed()) {
                            if(taskJsBridge.webView!=null){
                                // Destroys any earlier ad first, so a repeated request does not
                                // leave two ads loaded.
                                if(taskJsBridge.adVideo!=null){
                                    taskJsBridge.adVideo.destroy();
                                    taskJsBridge.adVideo = null;
                                }
                                // The dialog stays up until onShow, onFinish or a final failure
                                // closes it.
                                taskJsBridge.showProgressDialog();
                                adListener = new RewardVideoAdListener(this);
                                // A null result means no ad source is available, so the dialog is
                                // closed at once and a toast is shown.
                                taskJsBridge.adVideo = AdManager.loadAd(taskJsBridge.context,AdManager.getAdSource("rewardvideo"), null, null, adListener);
                                if(taskJsBridge.adVideo==null){
                                    taskJsBridge.closeProgressDialog();
                                    ToastUtils.showShortToast(taskJsBridge.context, taskJsBridge.context.getString(R.string.noadsource));
                                }
                                LogUtil.logInfo("TaskJs", "rewardvideo,mAdVideo="+taskJsBridge.adVideo);
                            }
                        }
                    }
                }
            }catch(Exception e){
            }
        }

        /**
         * Listener for the first attempt. On failure it retries once with a backup source through
         * RewardVideoShowListener, which gives up with a toast. At most two loads are made per
         * request.
         */
        static class RewardVideoAdListener implements AdView2.AdListener{

            final RewardVideoRunnable runnable;
            public RewardVideoAdListener(RewardVideoRunnable run){
                this.runnable = run;
            }

            @Override
            public void onClick(AdView2 adVideo) {
            }

            @Override
            public void onShow(AdView2 adVideo) {
                LogUtil.logInfo("TaskJs", "onShow");
                // The dialog is closed as soon as the ad is on screen.
                runnable.taskJsBridge.closeProgressDialog();
            }
            @Override
            public void onFinish(AdView2 adVideo) {
                LogUtil.logInfo("TaskJs", "onFinish");
                runnable.taskJsBridge.closeProgressDialog();
                // Hands the reward check and the page callback to onRewardFinish with the values
                // saved in the runnable.
                runnable.taskJsBridge.onRewardFinish(adVideo,runnable.taskid,runnable.type,runnable.complete,runnable.callback);
            }
            @Override
            public void onFail(AdView2 adVideo) {
                // The loading dialog is left open during the retry; the second listener, or a null
                // retry result, closes it.
                LogUtil.logInfo("TaskJs", "onFail");
                try{
                    if(runnable.taskJsBridge.context!=null) {
                        if(runnable.taskJsBridge.context instanceof Activity) {
                            if (!((Activity) runnable.taskJsBridge.context).isFinishing() && !((Activity) runnable.taskJsBridge.context).isDestroyed()) {
                                if(runnable.taskJsBridge.adVideo!=null){
                                    runnable.taskJsBridge.adVideo.destroy();
                                    runnable.taskJsBridge.adVideo = null;
                                }
                                // 当前广告源失败后换下一个广告源重试
                                AdView2.AdListener adListener = new RewardVideoShowListener(this);
                                // The failed ad is passed in so AdManager can pick a different
                                // source for the retry.
                                runnable.taskJsBridge.adVideo = AdManager.loadAd(runnable.taskJsBridge.context,AdManager.getBackupAdSource("rewardvideo", adVideo), null, null, adListener);
                                if(runnable.taskJsBridge.adVideo==null){
                                    runnable.taskJsBridge.closeProgressDialog();
                                    ToastUtils.showShortToast(runnable.taskJsBridge.context, runnable.taskJsBridge.context.getString(R.string.noadsource));
                                }
                                LogUtil.logInfo("TaskJs", "rewardvideo onfail,mAdVideo="+runnable.taskJsBridge.adVideo);
                            }
                        }
                    }
                }catch(Exception e){
                }
            }

            /**
             * Listener for the retry. It mirrors the first listener on show and finish, but a
             * failure here ends the flow without another attempt.
             */
            static class RewardVideoShowListener implements AdView2.AdListener {

                final RewardVideoAdListener adListener;
                public RewardVideoShowListener(RewardVideoAdListener run){
                    this.adListener = run;
                }

                @Override
                public void onClick(AdView2 adVideo) {
                }

                @Override
                public void onShow(AdView2 adVideo) {
                    LogUtil.logInfo("TaskJs", "onShow");
                    adListener.runnable.taskJsBridge.closeProgressDialog();
                }

                @Override
                public void onFinish(AdView2 adVideo) {
                    LogUtil.logInfo("TaskJs", "onFinish");
                    adListener.runnable.taskJsBridge.closeProgressDialog();
                    adListener.runnable.taskJsBridge.onRewardFinish(adVideo,adListener.runnable.taskid,adListener.runnable.type,adListener.runnable.complete,adListener.runnable.callback);
                }

                @Override
                public void onFail(AdView2 adVideo) {
                    LogUtil.logInfo("TaskJs", "onFail");
                    // Closed before the alive check, so the dialog goes away even when the
                    // activity is finishing.
                    adListener.runnable.taskJsBridge.closeProgressDialog();
                    try{
                        if(adListener.runnable.taskJsBridge.context!=null) {
                            if(adListener.runnable.taskJsBridge.context instanceof Activity) {
                                if (!((Activity) adListener.runnable.taskJsBridge.context).isFinishing() && !((Activity) adListener.runnable.taskJsBridge.context).isDestroyed()) {
                                    ToastUtils.showShortToast(adListener.runnable.taskJsBridge.context, adListener.runnable.taskJsBridge.context.getString(R.string.noadsource));
                                }
                            }
                        }
                    }catch(Exception e){
                    }
                }

            }

        }

    }

    /**
     * 下载安装包
     * @param url 下载地址
     * @param packagename 包名
     */
    @JavascriptInterface
    public void downloadApk(String url,String packagename,String callback) {

        // Downloads to packagename + ".tmp" in the external cache, renames it to packagename on
        // success, and records a "appdownload_" + packagename flag. If either name fails
        // checkInsideDir, nothing is downloaded.
        try {
            LogUtil.logInfo("TaskJs", "downloadApk,url="+url+",packagename="+packagename+",callback="+callback);
            // packagename is used directly as the file name, so it is checked for both the final
            // and the temporary name.
            checkInsideDir(context.getExternalCacheDir(), packagename);
            checkInsideDir(context.getExternalCacheDir(), packagename + ".tmp");

            DownloadUtil.getInstance().download(url, context.getExternalCacheDir().toString(), packagename + ".tmp", new DownloadUtil.ProgressDownloadCallback(){

                @Override
                public void onFailure(final Exception e) {
                    LogUtil.logInfo("TaskJs", "onDownloadFailed,e.getMessage=" + e.getMessage());
                }

                @Override
                public void onProgress(final int progress) {
                    LogUtil.logInfo("TaskJs", "downloadApk,onDownloading:"+progress);
                    try{
                        // Progress 100 is always sent. Other values are sent only when the current
                        // millisecond count is a multiple of 500, which thins out calls to the
                        // page.
                        if(progress==100 || System.currentTimeMillis()%500==0){//避免频繁回调
                            if(context!=null)
                                if(webView!=null)
                                    if (!TextUtils.isEmpty(callback)) {
                                        // For example, callback "onDl", packagename "a.apk" and
                                        // progress 40 give "onDl('a.apk',40)".
                                        String calllbackinfo = callback +"('" + packagename + "',"+progress+")";
                                        LogUtil.logInfo("TaskJs", "downloadApk,callback="+calllbackinfo);
                                        webView.loadUrl("javascript:" +calllbackinfo);
                                    }
                        }
                    }catch(Exception e){
                    }
                }

                @Override
                public void onSuccess(final File file) {
                    LogUtil.logInfo("TaskJs", "downloadApk,onDownloadSuccess:" + file.getAbsolutePath());
                    // The final name appears only after the download completes, so isApkFileExist
                    // does not report a partial file.
                    AppUtils.renameFile(file.getAbsolutePath(),context.getExternalCacheDir()+File.separator+packagename);
                    // This flag is what isApkDownloaded reads. Nothing in this class clears it, so
                    // it can stay true after the file is gone.
                    SpUtil.putBoolean(context,"appdownload_"+packagename,Boolean.TRUE);
                }

            });
        }catch (Exception e){
        }
    }

    /**
     * 安装应用
     * @param packagename 包名
     */
    @JavascriptInterface
    public void installApk(String packagename) {
        // The name is checked against the cache directory before the path is handed to the
        // installer.
        try {
            LogUtil.logInfo("TaskJs", "installApk,packagename="+packagename);
            if(context!=null){
                checkInsideDir(context.getExternalCacheDir(), packagename);
                AppUtils.installApk(context,context.getExternalCacheDir()+File.separator+packagename);
            }
        }catch (Exception e){
        }
    }

    /**
     * 判断安装包是否下载成功
     */
    @JavascriptInterface
    public boolean isApkDownloaded(String packagename) {
        // Reads only the stored flag, defaulting to false; it does not look at the file.
        try {
            boolean isdownloaded = SpUtil.getBoolean(context,"appdownload_"+packagename,Boolean.FALSE);//app是否下载安装记录信息
            LogUtil.logInfo("TaskJs", "isApkDownloaded,packagename="+packagename+",downloadflag="+isdownloaded);
            return isdownloaded;
        }catch (Exception e){
        }
        return false;
    }

    /**
     * 判断安装包是否存在
     */
    @JavascriptInterface
    public boolean isApkFileExist(String packagename) {
        // Returns false when the name fails the directory check or any step throws.
        try {
            checkInsideDir(context.getExternalCacheDir(), packagename);
            boolean isfileexist = AppUtils.fileExists(context.getExternalCacheDir()+File.separator+packagename);
            LogUtil.logInfo("TaskJs", "isApkFileExist,packagename="+packagename+",isFileExist="+isfileexist);
            return isfileexist;
        }catch (Exception e){
        }
        return false;
    }

    /**
     * 判断包名判断是否已经安装应用
     */
    @JavascriptInterface
    public boolean isApkInstalled(String packagename) {
        // Returns false on any exception rather than propagating it.
        try {
            boolean isinstalledapk = AppUtils.isPackageInstalled(context,packagename);
            LogUtil.logInfo("TaskJs", "isApkInstalled,packagename="+packagename+",isInstalledApk="+isinstalledapk);
            return isinstalledapk;
        }catch (Exception e){
        }
        return false;
    }

    @JavascriptInterface
    public void startApk(String packagename) {
        // Launches the app by package name only when a context exists; failures are swallowed.
        try {
            LogUtil.logInfo("TaskJs", "startApk,packagename="+packagename);
            if(context!=null){
                AppUtils.launchAppByPackage(context,packagename);
            }
        }catch (Exception e){
        }
    }

    @JavascriptInterface
    public void startMokuMainActivity(String userid){
        // Does nothing for an empty userid. Otherwise it initialises MokuHelper with the context
        // cast to Activity, starts it with or without the cached oaid, and then opens its main
        // screen.
        try {
            LogUtil.logInfo("TaskJs", "startMokuMainActivity,userid="+userid);
            if(context!=null){
                if(TextUtils.isEmpty(userid))
                    return;

                MokuHelper.initSdk((Activity) context);
                // The oaid is read from the "oaidcache" preference, and the five-argument start is
                // used only when it is non-empty.
                String oaid = SpUtil.getString(context, "oaidcache", "");
                LogUtil.logInfo("TaskJs", "startMokuMainActivity,oaid="+oaid);
                if (TextUtils.isEmpty(oaid)) {
                    MokuHelper.startSdk(context, userid, context.getString(R.string.from_id),context.getString(R.string.from_channel));
                } else {
                    MokuHelper.startSdk(context, userid, context.getString(R.string.from_id), context.getString(R.string.from_channel), oaid);
                }
                MokuHelper.startMokuMainActivity(context);
            }
        }catch (Exception e){
            // Unlike most bridge methods, the failure message is logged here.
            LogUtil.logInfo("TaskJs", "moku error:" + e.getMessage());
        }
    }

}
