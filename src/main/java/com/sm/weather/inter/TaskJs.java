/*
 * Exposes methods that a WebView page calls through the JavaScript bridge and turns them into app
 * actions: a WeChat bind, the login, task, share and invite screens, and a request signature. Each
 * method first checks the Context given at construction and does nothing, or returns "", when it
 * is null. The navigation methods cast that Context to Activity, so it must be one. Task data
 * reaches the started screens as a TaskBean serialized to JSON under the "task" extra. Task
 * screens are started for result with request code 1, so the hosting Activity receives their
 * outcome.
 */
package com.sm.weather.inter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.sm.weather.R;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.LoginBean;
import com.sm.weather.bean.LoginToAppBean;
import com.sm.weather.bean.TaskBean;
import com.sm.weather.constant.Constants;
import com.sm.weather.database.DbManager;
import com.sm.weather.ui.activity.InviteActivity;
import com.sm.weather.ui.activity.LoginActivity;
import com.sm.weather.ui.activity.MainActivity;
import com.sm.weather.ui.activity.RewardVideoActivity;
import com.sm.weather.ui.activity.ShareActivity;
import com.sm.weather.ui.activity.TaskAdvertActivity;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.ToastUtils;
import com.sm.weather.util.AppUtils;
import com.sm.weather.widget.WProgressDialog;
import com.sm.weather.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;

public class TaskJs {
    public static final String TAG = "TaskJs";

    /**
     * Held for the bridge's lifetime and used both as a plain Context and, by cast, as the
     * Activity that starts screens and runs UI work.
     */
    private Context mContext;

    public TaskJs(Context mContext) {
        this.mContext = mContext;
    }

    @JavascriptInterface
    public void bindwechat() {
        LogUtil.logInfo(TAG, "bindwechat");
        if (mContext != null) {
            // The page calls on the bridge's thread: the toast and the dialog are shown on the
            // UI thread, and the dialog closes with WeChat's bind answer.
            if (!BaseApplication.wxApi.isWXAppInstalled()) {
                ((Activity) mContext).runOnUiThread(() -> ToastUtils.showShortToast(mContext, "您还未安装微信客户端"));
            } else {
                ((Activity) mContext).runOnUiThread(() -> {
                    WProgressDialog dialog = WProgressDialog.createDialog(mContext);
                    dialog.show();
                    WXEntryActivity.setLoginCallback(new WXEntryActivity.WechatLoginCallback() {
                        @Override
                        public void onLogin(LoginToAppBean loginToAppBean) {
                        }

                        @Override
                        public void onBind(LoginBean loginBean) {
                            dialog.dismiss();
                        }
                    });
                });
                // Set before the request is sent so WXEntryActivity can treat the coming auth
                // answer as a bind rather than a login; the scope asks WeChat for user-info
                // authorization.
                WXEntryActivity.isBindWechat = true;
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_east";
                BaseApplication.wxApi.sendReq(req);
            }
        }
    }

    @JavascriptInterface
    public void login() {
        LogUtil.logInfo(TAG, "login");
        if (mContext != null) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            ((Activity) mContext).startActivity(intent);
        }
    }

    @JavascriptInterface
    public void dailytask(int taskid, int sonnum, int overtime, int tasktype, String url) {
        LogUtil.logInfo(TAG, "dailytask");
        if (mContext != null) {
            // The bean carries all five page arguments unchanged, so the started screen sees the
            // same id, count, time, type and url that the page passed.
            TaskBean task = new TaskBean();
            task.setid(taskid);
            task.setsonnum(sonnum);
            task.setovertime(overtime);
            task.settype(tasktype);
            task.setnewsurl(url);
            // The task type selects the screen: 1 and 3 open MainActivity on fragment 0, 2 and 4
            // open MainActivity without choosing a fragment, 5 opens TaskAdvertActivity and 8
            // opens RewardVideoActivity; any other type starts nothing. For example, dailytask(7,
            // 2, 30, 5, url) sends a TaskBean with id 7 and type 5 to TaskAdvertActivity.
            switch (tasktype) {
                case 1:
                case 3:
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("showfragment", 0);
                    intent.putExtra("task", new Gson().toJson(task));
                    ((Activity) mContext).startActivityForResult(intent, 1);
                    break;
                case 2:
                case 4:
                    Intent intent_cai = new Intent(mContext, MainActivity.class);
                    intent_cai.putExtra("task", new Gson().toJson(task));
                    ((Activity) mContext).startActivityForResult(intent_cai, 1);
                    break;
                case 5:
                    Intent intent_ad = new Intent(mContext, TaskAdvertActivity.class);
                    intent_ad.putExtra("task", new Gson().toJson(task));
                    ((Activity) mContext).startActivityForResult(intent_ad, 1);
                    break;
                case 8:
                    Intent rewardVideoIntent = new Intent(mContext, RewardVideoActivity.class);
                    rewardVideoIntent.putExtra("task", new Gson().toJson(task));
                    ((Activity) mContext).startActivityForResult(rewardVideoIntent, 1);
                    break;
            }
        }
    }

    @JavascriptInterface
    public void weathershare(int taskid) {
        LogUtil.logInfo(TAG, "weathershare");
        if (mContext != null) {
            List<CityWeatherBean> paras = DbManager.getInstance(mContext).getWeathers();
            // Sharing needs the first stored city to have weather data; with no saved cities, or a
            // null weather on the first one, the call does nothing and the page gets no signal.
            if (paras != null && paras.size() > 0 && paras.get(0).getweather() != null) {
                Intent intent = new Intent(mContext, ShareActivity.class);
                Bundle mCityBundle = new Bundle();
                // Index 0 points ShareActivity at the same first city checked above; only the task
                // id is set in this TaskBean.
                mCityBundle.putInt("cityindex", 0);
                intent.putExtra("citybundle", mCityBundle);
                TaskBean task = new TaskBean();
                task.setid(taskid);
                intent.putExtra("task", new Gson().toJson(task));
                ((Activity) mContext).startActivityForResult(intent, 1);
            }
        }
    }

    @JavascriptInterface
    public void invitefriend(int taskid, String invitecode) {
        LogUtil.logInfo(TAG, "invitefriend");
        if (mContext != null) {
            Intent intent = new Intent(mContext, InviteActivity.class);
            intent.putExtra("invitecode", invitecode);
            // Unlike the task screens, this one is started without a result, and the task id
            // travels as a plain int extra rather than inside a TaskBean.
            intent.putExtra("taskid", taskid);
            ((Activity) mContext).startActivity(intent);
        }
    }

    @JavascriptInterface
    public String qianming(String para) {
        LogUtil.logInfo(TAG, "qianming");
        // The signature is the MD5 of the page's string, then the sign secret, then the str_code
        // resource, concatenated in that order. A null para is appended as the text "null", and a
        // null Context yields "" instead of a signature.
        return mContext != null ? AppUtils.md5(para + Constants.SIGN_SECRET + BaseApplication.getAppContext().getString(R.string.str_code)) : "";
    }

}
