/*
 * Serves the game's login and getToken requests. onEventLogin looks for a device account of type
 * "com.meizu.account", records whether one exists through UsageRecorder, and asks the activity to
 * send "action_get_user_info". The reply arrives in onEventSaasUserInfo, which builds a JSON user
 * record and calls login_success or getToken_success, then the matching complete callback. The
 * action stored from the last LoginEvent chooses between the two, so it must be set before the
 * reply arrives. onLoginResultEvent handles request code 1: success fetches the user info again,
 * and any other result reports a cancel error through the same login or getToken choice.
 */
package com.meizu.play.quickgame.helper.account;

import app.common.util.log.LogHelper;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;

import com.meizu.play.quickgame.activity.AppActivity;
import com.meizu.play.quickgame.bean.SaasUserInfo;
import com.meizu.play.quickgame.helper.BaseHelper;
import com.meizu.play.quickgame.imageload.ActivityResultEvent;
import com.meizu.play.quickgame.imageload.LoginEvent;
import com.meizu.play.quickgame.imageload.ResponseEvent;
import com.meizu.play.quickgame.utils.DeviceDateUtils;
import com.meizu.play.quickgame.utils.UsageRecorder;
import com.meizu.play.quickgame.utils.Utils;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountHelper extends BaseHelper {

	private static final String TAG = "AccountHelper";

	/**
	 * The host activity: it sends requests, chooses between WebView and GL, and posts work to
	 * threads.
	 */
	private AppActivity activity;
	private final String appId;
	private SaasUserInfo saasUserInfo;
	/**
	 * Set from the latest LoginEvent. "login" selects the login_* callbacks, and any other value,
	 * including null before the first event, selects the getToken_* callbacks.
	 */
	private String action;
    /**
     * When true, a non-OK login result also finishes the activity.
     */
    private boolean loginForPay;
    
	public AccountHelper(AppActivity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

	@Override
	public void destroy() {
		EventBus.getDefault().unregister(this);

	}

	/**
	 * Scripts go through the Cocos bridge on the GL thread when no WebView is used. Otherwise they
	 * get a "javascript:" prefix and go to callWebViewJs on the UI thread. Successive calls land
	 * on the same thread in call order, so a success callback always runs before its complete
	 * callback.
	 */
	private void evalJs(final String script) {
		if (!activity.isUserWebView()) {
			activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxJavascriptJavaBridge.evalString(script);
				}
			});
		} else {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.callWebViewJs(new StringBuilder().append("javascript:").append(script).toString());
				}
			});
		}
	}

	/**
	 * MAIN delivery runs the AccountManager lookup and the activity calls on Android's main
	 * thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventLogin(LoginEvent loginEvent) {
		Utils.log(TAG, "onEventLogin: accountEvent = " + loginEvent);
		action = loginEvent.getAction();
		Application application = activity.getApplication();
		Account meizuAccount = null;
		// The labelled block lets a failure to obtain AccountManager skip only the lookup, leaving
		// meizuAccount null, so the status is still recorded and the user info is still requested.
		findAccount:
		{
			AccountManager am;
			try {
				am = AccountManager.get(application);
			} catch (Exception e) {
				LogHelper.log("getBaseAccountInfo Exception : ", e, TAG);
				break findAccount;
			}
			Account[] accountArr = am.getAccountsByType("com.meizu.account");
			// An empty array leaves meizuAccount null. With several accounts, only the count is
			// logged and the first account is used.
			if (accountArr.length != 0) {
				if (accountArr.length != 1) {
					LogHelper.log(new StringBuilder().append("more than 1 flyme account : "), accountArr.length, TAG);
				}
				meizuAccount = accountArr[0];
			}
		}
		LogHelper.log("isFlymeLogin meizuAccount =", meizuAccount, TAG);
        // Records status 1 for appId when an account exists, and 2 when none does.
        if (meizuAccount != null) {
            UsageRecorder.getInstance(activity.getApplication()).actionGameAccountStatus(appId, 1);
        } else {
            UsageRecorder.getInstance(activity.getApplication()).actionGameAccountStatus(appId, 2);
        }
        // The user info is requested whether or not an account was found.
        getAuthToken(true);
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventSaasUserInfo(ResponseEvent<SaasUserInfo> event) {
		saasUserInfo = event.getData();
		Utils.log(TAG, "onEventSaasUserInfo mSaasUserInfo =" + saasUserInfo);
		Utils.log(TAG, "handleLogin");
		JSONObject jsonObject = new JSONObject();
		String nickname;
		try {
			// When the reply carries no user, the device IMEI stands in as uid, with an empty icon
			// and nickname.
			if (saasUserInfo == null) {
				Utils.log(TAG, "parseUserInfo error mSaasUserInfo is null 使用设备id当作账号");
				jsonObject.put("uid", DeviceDateUtils.getImei(activity.getApplicationContext()));
				jsonObject.put("icon", "");
				nickname = "";

			} else {
				jsonObject.put("uid", saasUserInfo.getUserId());
				jsonObject.put("icon", saasUserInfo.getIcon());
				nickname = saasUserInfo.getNickname();

			}
			jsonObject.put("nickname", nickname);

			// The token is an empty string in both branches.
			jsonObject.put("token", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The object is spliced in as a JS object literal, e.g.
		// Meizu.login_success({"uid":"42","icon":"","nickname":"","token":""}).
		String info = jsonObject.toString();
		String jsEvalString;
		if ("login".equals(action)) {
			jsEvalString = "Meizu.login_success(" + info + ")";
			evalJs(jsEvalString);
			sendLoginComplete();

		} else {
			jsEvalString = "Meizu.getToken_success(" + info + ")";
			evalJs(jsEvalString);
			sendTokenComplete();

		}
		LogHelper.log("sendUserInfo: jsEvalString = ",jsEvalString,TAG);

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginResultEvent(ActivityResultEvent loginResultEvent) {
		Utils.log(TAG, "onLoginResultEvent: loginResultEvent = " + loginResultEvent);
		// Results for any request code other than 1 are ignored.
		if (loginResultEvent.getRequestCode() == 1) {
			if (loginResultEvent.getResultCode() == Activity.RESULT_OK) {
				// Retries the user-info request, whose reply flows through onEventSaasUserInfo
				// again.
				getAuthToken(true);
			} else {
				LogHelper.log("onActivityResultFail resultCode =",loginResultEvent.getResultCode(),TAG);
				// Finishing the activity does not stop the failure callbacks below from being
				// sent.
				if(loginForPay) {
					Utils.log(TAG,"!!!LoginForPay Error finish");
					activity.finish();
				}
				Utils.log(TAG, "loginFailByCancel");

				// Every non-OK result, whatever its code, is reported as error 4, "user
				// cancelled".
				String loginFail = createErronJson(4, "用户取消");
				String jsEvalString;
				if ("login".equals(action)) {
					jsEvalString = "Meizu.login_fail(" + loginFail + ")";
					LogHelper.log("sendUserInfo: jsEvalString = ",jsEvalString,TAG);
					evalJs(jsEvalString);
					sendLoginComplete();

				}else {
					jsEvalString = "Meizu.getToken_fail(" + loginFail + ")";
					LogHelper.log("sendTokenFail: jsEvalString = ",jsEvalString,TAG);
					evalJs(jsEvalString);
					sendTokenComplete();
				}

			}
		}
	}

	private void sendTokenComplete() {
		// The guard calls the complete callback only if the game has defined it.
		String jsEvalString = "if(Meizu.getToken_complete)Meizu.getToken_complete()";
		LogHelper.log("sendUserInfo: jsEvalString = ",jsEvalString,TAG);
		evalJs(jsEvalString);
	}
	private void sendLoginComplete() {
		String jsEvalString = "if(Meizu.login_complete)Meizu.login_complete()";
		LogHelper.log("sendUserInfo: jsEvalString = ",jsEvalString,TAG);
		evalJs(jsEvalString);
	}

	private void getAuthToken(final boolean needShowLoginActivity) {
		Utils.log(TAG, "getAuthToken needShowLoginActivity =" + needShowLoginActivity);
		activity.sendRequest("action_get_user_info");

	}

	/**
	 * Returns the last received user info, which is null before any reply or when the reply had no
	 * data.
	 */
	public SaasUserInfo getSaasUserInfo() {
		return saasUserInfo;
	}



}
