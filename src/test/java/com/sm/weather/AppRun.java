package com.sm.weather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sm.weather.app.BaseApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Runs the app as a person starts it: the stand-in server, the launcher, and each screen it opens in turn. */
public final class AppRun {
    private AppRun() {
    }

    /**
     * The stand-in server on this machine, with the hosts pointed at it. Libraries that make their own connections
     * (crash reports, analytics) are sent to it too, through the default proxy, so no run reaches outside.
     */
    public static StandInServer server() throws IOException {
        StandInServer server = new StandInServer();
        server.start();
        System.setProperty("standin.server", server.baseUrl());
        URI base = URI.create(server.baseUrl());
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(base.getHost(), base.getPort()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                boolean local = "127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost());
                return Collections.singletonList(local ? Proxy.NO_PROXY : proxy);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        return server;
    }

    /** The activity that the manifest makes the launcher. */
    public static String launcherName() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        return launchers.get(0).activityInfo.name;
    }

    /** Starts the launcher activity and follows the screens it opens, letting the main looper run meanwhile. */
    public static Activity launch(long millis) throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), launcherName());
        return follow(start(intent), millis);
    }

    /**
     * Starts the launcher and follows it until MainActivity shows (the splash counts down in real seconds, so a slow
     * machine takes longer), then lets the home screen run for the given time.
     */
    public static Activity launchMain(long millis) throws InterruptedException {
        return followToMain(launch(0), millis);
    }

    /** Follows the screens from this one until MainActivity shows, then for the given time. */
    public static Activity followToMain(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!(activity instanceof com.sm.weather.ui.activity.MainActivity) && System.currentTimeMillis() < end) {
            activity = follow(activity, 200);
        }
        return follow(activity, millis);
    }

    /** Lets the main looper run for the given time, starting each activity that the current one opens. */
    public static Activity follow(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = start(next);
            }
        }
        return activity;
    }

    /** Hands the app a WeChat API that records what it is given and answers an entry intent with an auth code. */
    public static List<BaseReq> recordWeChat(String code) {
        List<BaseReq> sent = new CopyOnWriteArrayList<>();
        BaseApplication.wxApi = (IWXAPI) java.lang.reflect.Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "sendReq":
                            sent.add((BaseReq) args[0]);
                            return true;
                        case "handleIntent":
                            SendAuth.Resp resp = new SendAuth.Resp();
                            resp.errCode = 0;
                            resp.code = code;
                            ((IWXAPIEventHandler) args[1]).onResp(resp);
                            return true;
                        case "isWXAppInstalled":
                        case "registerApp":
                            return true;
                        default:
                            return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
                    }
                });
        return sent;
    }

    /**
     * Lets the main looper run, 100 ms of its time per try with real time for the background threads, until the
     * condition holds or the tries run out; the condition's last answer.
     */
    public static boolean until(int tries, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < tries && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return condition.getAsBoolean();
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What a device gives the game screens and Robolectric leaves out: the app's native library folder, and the
     * in-app messenger service (action saas.messenger.EVENT) bound to its real binder.
     */
    public static void gameServices() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = new File(app.getApplicationInfo().dataDir, "lib").getPath();
        Intent bind = new Intent("saas.messenger.EVENT").setPackage(app.getPackageName());
        com.meizu.minigame.sdk.common.messenger.MessengerService service =
                Robolectric.setupService(com.meizu.minigame.sdk.common.messenger.MessengerService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new android.content.ComponentName(app, service.getClass()), service.onBind(bind));
    }

    /** The texts that the screen shows. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts that a view shows (an app widget's view, for one). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Drops every view's recorded drawing, so that a view shown after another is drawn as it is now. */
    private static void invalidate(View view) {
        view.invalidate();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                invalidate(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Writes a PNG of the screen. */
    public static void png(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        invalidate(root);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
