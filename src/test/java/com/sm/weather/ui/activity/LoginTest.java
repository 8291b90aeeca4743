package com.sm.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sm.weather.AppRun;
import com.sm.weather.R;
import com.sm.weather.StartApp;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.list.TaskJsBridge;
import com.sm.weather.ui.fragment.TaskFragment;
import com.sm.weather.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import com.tencent.connect.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.AccountTaskApi;
import standin.StandInServer;

/** The login jobs (phone and SMS code, WeChat, QQ) and, from the start, the task tab finishing a task. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class LoginTest {

    @Test
    public void codeLoginThenTaskTabFinishesATaskAndTheCoinsComeBack() throws Exception {
        StandInServer server = AppRun.server();
        AccountTaskApi api = AccountTaskApi.install(server);
        server.setAdConfig("{\"config\":{\"task\":1}}");
        StartApp.weather(server, 110100);
        Activity start = AppRun.launchMain(1000);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800138000");
        click(login, R.id.tv_send);
        assertTrue(until(() -> api.codeFor("13800138000") != null));
        assertTrue(until(() -> ((TextView) login.findViewById(R.id.tv_send)).getText().toString().startsWith("重获(")));
        ((EditText) login.findViewById(R.id.edit_auth_code)).setText(api.codeFor("13800138000"));
        AppRun.png(login, new java.io.File("app/target/login.png"));
        click(login, R.id.iv_login_into);
        assertTrue(until(() -> login.isFinishing()));
        String token = BaseApplication.getCurrentUser().getaccesstoken();
        assertTrue(token.startsWith("token"));

        MainActivity main = (MainActivity) AppRun.follow(login, 1000);
        click(main, R.id.task);
        TaskFragment tab = (TaskFragment) main.getFragments().get(3);
        // Shown, the tab loads the task centre for this user, then reloads it by script (the shadow's latest URL).
        android.webkit.WebView tabPage = ((com.tencent.smtt.sdk.WebView) ReflectionHelpers.getField(tab, "mWvNews")).getSystemWebView();
        assertTrue(until(() -> "javascript:window.location.reload( true )".equals(tabPage.getUrl())));
        tab.onBeanReceived(null);
        assertTrue(tabPage.getUrl(), tabPage.getUrl().contains("task_v5/#/home/index?accesstoken=" + token));

        // The page asks for a reading task of 2 s (type 5): the task page counts them, then the coins come back.
        TaskJsBridge bridge = (TaskJsBridge) ReflectionHelpers.getField(tab, "mJsBridge");
        bridge.dailytask(7, 1, 0, 2, 5, "", "cb", server.baseUrl() + "/news", 0, "读新闻");
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        TaskAdvertActivity advert = Robolectric.buildActivity(TaskAdvertActivity.class, next).setup().get();
        android.webkit.WebView page = advert.mWebView.getSystemWebView();
        shadowOf(page).getWebViewClient().onPageFinished(page, server.baseUrl() + "/news");
        assertTrue(until(() -> api.coinsOf(token) == 10));
        assertTrue(until(() -> ShadowToast.getLatestToast() != null
                && ShadowToast.getLatestToast().getDuration() == android.widget.Toast.LENGTH_LONG)); // the red-packet toast
    }

    @Test
    public void anEmptyOrWrongCodeIsRefused() throws Exception {
        StandInServer server = AppRun.server();
        AccountTaskApi api = AccountTaskApi.install(server);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800138000");
        click(login, R.id.iv_login_into);
        assertEquals("验证码不能为空", toast());

        click(login, R.id.tv_send);
        // the code is issued, and its answer shown (the server issues it before it answers)
        assertTrue(until(() -> api.codeFor("13800138000") != null && "ok".equals(toast())));
        String wrong = api.codeFor("13800138000").equals("123456") ? "654321" : "123456";
        ((EditText) login.findViewById(R.id.edit_auth_code)).setText(wrong);
        click(login, R.id.iv_login_into);
        assertTrue(until(() -> "wrong code".equals(toast())));
        assertEquals("", BaseApplication.getCurrentUser().getaccesstoken());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void weChatLoginAfterATaskPageBindLogsInAndOpensMain() throws Exception {
        StandInServer server = AppRun.server();
        AccountTaskApi.install(server);
        List<BaseReq> sent = AppRun.recordWeChat("wxcode1");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new TaskJsBridge(page, new com.tencent.smtt.sdk.WebView(page)).bindwechat();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_weixin);
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(1)).scope);

        Robolectric.buildActivity(WXEntryActivity.class).setup();
        assertTrue(until(() -> login.isFinishing()));
        assertEquals(2, BaseApplication.getCurrentUser().getaccesstype());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qqLoginFetchesTheProfileThenOpensMain() throws Exception {
        StandInServer server = AppRun.server();
        AccountTaskApi.install(server);
        Tencent.setLoginResponse(new JSONObject("{\"access_token\":\"qqt\",\"openid\":\"qq1\",\"expires_in\":\"7776000\"}"));
        UserInfo.setUserInfoResponse(new JSONObject("{\"nickname\":\"小明\",\"gender\":\"男\",\"figureurl_qq_2\":\"\"}"));
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            click(login, R.id.tv_qq);
            assertTrue(until(() -> login.isFinishing()));
            assertEquals(3, BaseApplication.getCurrentUser().getaccesstype());
            assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            // the server checks the QQ token against the QQ user
            assertTrue(server.requests().stream().anyMatch(r -> "qq1".equals(r.fields.get("openID")) && "qqt".equals(r.fields.get("accesstoken"))));
        } finally {
            Tencent.setLoginResponse(null);
            UserInfo.setUserInfoResponse(null);
        }
    }

    /** A click as a person makes it: the view's listener, then the main looper runs what it posted. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the app's latest toast (its own layout, text in R.id.message). */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    static boolean until(BooleanSupplier condition) throws InterruptedException {
        return AppRun.until(100, condition);
    }
}
