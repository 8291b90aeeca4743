package com.sm.weather.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.sm.weather.AppRun;
import com.sm.weather.R;
import com.sm.weather.StartApp;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.TaskBean;
import com.sm.weather.bean.UserBean;
import com.sm.weather.config.AppConstants;
import com.sm.weather.ui.activity.InviteActivity;
import com.sm.weather.ui.activity.ShareActivity;
import com.sm.weather.ui.activity.ShareWebPageActivity;
import com.sm.weather.ui.activity.TaskAdvertActivity;
import com.meizu.minigame.sdk.saas.Listener.SaasSdkMessageListener;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.AccountTaskApi;
import standin.StandInServer;

/** The task-centre bridge: the screens its handlers open and the share requests they build, its rules; the older one's screens. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class TaskJsBridgeTest {
    private StandInServer server;
    private AccountTaskApi api;
    private String token;
    private List<BaseReq> sent;

    /** The app started, a user logged in, and the task page of a type-1 task open with its bridge. */
    private TaskJsBridge bridge() throws Exception {
        server = AppRun.server();
        api = AccountTaskApi.install(server);
        StartApp.weather(server, 110100);
        Activity start = AppRun.launchMain(1000);
        token = api.userOf("13800138000");
        UserBean user = BaseApplication.getCurrentUser();
        user.setaccesstoken(token);
        user.setaccesstype(1);
        BaseApplication.saveUser(user);
        sent = AppRun.recordWeChat("wxbind");
        TaskBean task = new TaskBean();
        task.setid(1);
        task.settype(1);
        task.setovertime(5);
        task.setnewsurl(server.baseUrl() + "/news");
        TaskAdvertActivity page = Robolectric.buildActivity(TaskAdvertActivity.class,
                new Intent(start, TaskAdvertActivity.class).putExtra("task", new com.google.gson.Gson().toJson(task))).setup().get();
        return (TaskJsBridge) ReflectionHelpers.getField(page, "taskJsBridge");
    }

    @Test
    public void theShareHandlersOpenTheirScreensAndEachBuildsItsWeChatRequest() throws Exception {
        TaskJsBridge bridge = bridge();
        assertTrue(until(() -> com.sm.weather.database.DbManager.getInstance(BaseApplication.getAppContext()).getWeathers().get(0).getweather() != null));
        Activity host = (Activity) ReflectionHelpers.getField(bridge, "context");

        bridge.weathershare(19);
        Activity share = open(host, ShareActivity.class, true);
        AppRun.png(share, new File("app/target/share.png"));
        assertTrue(AppRun.texts(share).toString(), AppRun.texts(share).toString().contains("北京市")); // the first city's card
        click(share, R.id.sessionShareButton);
        assertTrue(until(() -> sent.size() == 1));
        assertTrue(((SendMessageToWX.Req) sent.get(0)).message.mediaObject instanceof WXImageObject);
        assertTrue(until(() -> api.coinsOf(token) == 10)); // the share task reported

        bridge.invitefriend(20, "INV1");
        Activity invite = open(host, InviteActivity.class, false);
        assertTrue(until(() -> api.apkFrom("INV1") != null)); // make-apk recorded for the invite code
        AppRun.png(invite, new File("app/target/invite.png"));
        click(invite, R.id.invite_share_friend_button);
        assertTrue(until(() -> sent.size() == 2));
        assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) sent.get(1)).scene);

        bridge.shareWebPageActivity("u1", "", "好文", server.baseUrl() + "/news", "https://share.example/a");
        Activity web = open(host, ShareWebPageActivity.class, false);
        AppRun.png(web, new File("app/target/share-web.png"));
        click(web, R.id.timeLineShareButton);
        assertTrue(until(() -> sent.size() == 3));
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(2);
        assertEquals("好文", req.message.title);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.startsWith("https://share.example/a"));

        // Straight to WeChat: the title is the title, not the image URL.
        bridge.shareWebPageToWx("天气", "", "https://share.example/b", 0);
        assertTrue(until(() -> sent.size() == 4));
        assertEquals("天气", ((SendMessageToWX.Req) sent.get(3)).message.title);
    }

    @Test
    public void bindWeChatSendsAuthAndTheEntryBindsItToTheUser() throws Exception {
        TaskJsBridge bridge = bridge();
        bridge.bindwechat();
        assertEquals("snsapi_userinfo", ((com.tencent.mm.opensdk.modelmsg.SendAuth.Req) sent.get(0)).scope);
        Robolectric.buildActivity(com.sm.weather.wxapi.WXEntryActivity.class).setup();
        assertTrue(until(() -> "wxbind".equals(api.wechatOf(token))));
    }

    @Test
    public void gameCentreTaskIsReportedOnlyOnceItsTimeIsReached() throws Exception {
        TaskJsBridge bridge = bridge();
        bridge.jumpToUpGameCenter(25, 1);
        life(501);
        life(503);
        Thread.sleep(300);
        assertEquals(0, api.coinsOf(token));
        life(501);
        Thread.sleep(1100);
        life(503);
        assertTrue(until(() -> api.coinsOf(token) == 10));
    }

    @Test
    public void theSignatureIsTheMd5OfSourceAppKeyAndKey() throws Exception {
        TaskJsBridge bridge = bridge();
        String text = "taskid=1" + AppConstants.appKey + BaseApplication.getAppContext().getString(R.string.encryptkey);
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
        assertEquals(md5, bridge.qianming("taskid=1"));
    }

    @Test
    public void theApkWallStaysInsideItsFolder() throws Exception {
        TaskJsBridge bridge = bridge();
        File dir = BaseApplication.getAppContext().getExternalCacheDir();
        assertTrue(new File(dir, "com.game.apk").createNewFile());
        assertTrue(new File(dir.getParentFile(), "outside.apk").createNewFile());
        assertTrue(bridge.isApkFileExist("com.game.apk"));
        assertFalse(bridge.isApkFileExist("../outside.apk"));

        byte[] apk = "apk".getBytes();
        server.setFile("/wall/g.apk", apk, "application/vnd.android.package-archive");
        bridge.downloadApk(server.baseUrl() + "/wall/g.apk", "com.wall.g", "cb");
        assertTrue(until(() -> bridge.isApkDownloaded("com.wall.g") && new File(dir, "com.wall.g").length() == apk.length));
        bridge.downloadApk(server.baseUrl() + "/wall/g.apk", "../com.wall.h", "cb");
        Thread.sleep(300);
        assertFalse(new File(dir.getParentFile(), "com.wall.h").exists());
    }

    @Test
    public void theOlderTaskCentreAndThePageScreensOpen() throws Exception {
        TaskJsBridge bridge = bridge();
        Activity host = (Activity) ReflectionHelpers.getField(bridge, "context");
        Activity old = Robolectric.buildActivity(com.sm.weather.ui.activity.TaskActivity.class).setup().get();
        android.webkit.WebView oldPage = page(old, "mWvNews");
        assertTrue(oldPage.getUrl(), oldPage.getUrl().contains("task_v1#home?accesstoken=" + token));
        ((com.sm.weather.inter.TaskJs) shadowOf(oldPage).getJavascriptInterface("TaskJs")).dailytask(8, 1, 10, 8, "");
        assertEquals(com.sm.weather.ui.activity.RewardVideoActivity.class.getName(),
                shadowOf(old).getNextStartedActivityForResult().intent.getComponent().getClassName());

        Activity video = Robolectric.buildActivity(com.sm.weather.ui.activity.VideoActivity.class,
                new Intent(host, com.sm.weather.ui.activity.VideoActivity.class).putExtra("filename", "rain.mp4")).setup().get();
        assertTrue(page(video, "mVideoWv").getUrl(), page(video, "mVideoWv").getUrl().endsWith("other/video/index.html?url=rain.mp4"));
        Activity open = Robolectric.buildActivity(com.sm.weather.ui.activity.OpenUrlActivity.class,
                new Intent(host, com.sm.weather.ui.activity.OpenUrlActivity.class).putExtra("url", server.baseUrl() + "/news")).setup().get();
        assertEquals(server.baseUrl() + "/news", page(open, "mWvNews").getUrl());
        click(open, R.id.close);
        assertTrue(open.isFinishing());
    }

    @Test
    public void theOlderTaskCentreOpensEachScreenWithWhatItReadsAndEachTaskIsReported() throws Exception {
        bridge();
        assertTrue(until(() -> com.sm.weather.database.DbManager.getInstance(BaseApplication.getAppContext()).getWeathers().get(0).getweather() != null));
        java.nio.file.Files.write(new File(BaseApplication.getAppContext().getFilesDir(), "ad.json").toPath(), ("{\"rewardvideo\": {\"type\": \"ttrewardvideo\", \"id\": \"rv1\"},"
                + " \"config\": {\"task\": 1, \"defaultfragment\": \"task\", \"defaultfragmentalways\": 1}}").getBytes("UTF-8"));
        ReflectionHelpers.setStaticField(com.sm.weather.ad.AdUtils.class, "mAds", null); // read as a new start would
        Activity old = Robolectric.buildActivity(com.sm.weather.ui.activity.TaskActivity.class).setup().get();
        com.sm.weather.inter.TaskJs js = (com.sm.weather.inter.TaskJs) shadowOf(page(old, "mWvNews")).getJavascriptInterface("TaskJs");

        js.dailytask(5, 1, 2, 5, server.baseUrl() + "/news"); // a reading task: its page loads and counts
        android.webkit.WebView news = page(open(old, TaskAdvertActivity.class, true), "mWebView");
        assertEquals(server.baseUrl() + "/news", news.getUrl());
        shadowOf(news).getWebViewClient().onPageFinished(news, server.baseUrl() + "/news");
        assertTrue(until(() -> api.coinsOf(token) == 10));

        js.weathershare(19);
        Activity share = open(old, ShareActivity.class, true);
        assertTrue(AppRun.texts(share).toString(), AppRun.texts(share).toString().contains("北京市"));
        click(share, R.id.sessionShareButton);
        assertTrue(until(() -> api.coinsOf(token) == 20));

        js.dailytask(8, 1, 10, 8, ""); // the reward video: a click on it reports, its end closes the screen
        Activity video = open(old, com.sm.weather.ui.activity.RewardVideoActivity.class, true);
        assertTrue(until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
        android.view.ViewGroup frame = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((android.view.ViewGroup) frame.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(until(() -> api.coinsOf(token) == 30));
        assertTrue(until(video::isFinishing));

        com.sm.weather.wxapi.WXEntryActivity.isBindWechat = false; // as a login leaves it
        Thread bridgeThread = new Thread(js::bindwechat); // a page's call comes on the bridge's own thread
        bridgeThread.start();
        bridgeThread.join();
        assertTrue(until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.sm.weather.widget.WProgressDialog));
        Robolectric.buildActivity(com.sm.weather.wxapi.WXEntryActivity.class).setup();
        assertTrue(until(() -> "wxbind".equals(api.wechatOf(token))));
        assertTrue(until(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));

        js.dailytask(1, 1, 10, 1, ""); // a weather-page task: the home tab, over the config's task tab
        assertEquals(0, ((com.sm.weather.ui.activity.MainActivity) open(old, com.sm.weather.ui.activity.MainActivity.class, true)).getSelectedTabIndex());
    }

    private static android.webkit.WebView page(Activity activity, String name) throws Exception {
        Object view = ReflectionHelpers.getField(activity, name);
        return view instanceof android.webkit.WebView ? (android.webkit.WebView) view
                : ((com.tencent.smtt.sdk.WebView) view).getSystemWebView();
    }

    private static void life(int what) {
        Message msg = Message.obtain(null, what);
        msg.replyTo = new android.os.Messenger(new android.os.Handler(Looper.getMainLooper())); // the game's side
        SaasSdkMessageListener.getInstance().onReceiveMessage(msg);
    }

    private static Activity open(Activity host, Class<? extends Activity> type, boolean forResult) {
        Intent intent = forResult ? shadowOf(host).getNextStartedActivityForResult().intent : shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        return AppRun.until(100, condition);
    }
}
