/*
 * Requests a native ad from the Oneway campaign API and handles its clicks and tracking. loadAd
 * fills an OnewayNativeRequestBean with app, device, network and screen data and sends it with
 * publishId, token and a timestamp through ApiClient. The request runs on an IO thread and the
 * results come back on the main thread. A response coded 200 is stored in nativeData and handed to
 * adListener as adList JSON; anything else reports an error. reportShow and reportClick then rely
 * on nativeData: both fire the tracking URLs for their action, and a click also opens a deeplink,
 * downloads an APK or opens a store page. destroyAd and onDestroy unregister the downloader's
 * install receiver.
 */
package com.meizu.quickgamead.oneway;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.meizu.play.quickgame.bean.NativeAdListBean;
import com.meizu.play.quickgame.bean.OnewayNativeDataBean;
import com.meizu.play.quickgame.bean.OnewayNativeRequestBean;
import com.meizu.play.quickgame.network.SubscribeCallback;
import com.meizu.play.quickgame.utils.DeviceDateUtils;
import com.meizu.play.quickgame.utils.Utils;
import com.meizu.play.quickgame.utils.network.NetworkUtils;
import com.meizu.quickgamead.bean.LimitBean;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.ad.base.NativeAd;
import app.ads.net.ApiClient;
import app.ads.net.ApkDownloader;
import app.common.util.log.LogHelper;

public class OnewayNativeAdImpl extends NativeAd {
    private final Context context;
    private final String appName;
    private final String publishId;
    private final String token;
    private final String ip;
    private final Activity activity;
    /**
     * Created on the first click with interaction type 2 and reused after that; its reporter sends
     * download and install actions back into reportAction.
     */
    private ApkDownloader adHelper;

    /**
     * Set only on a 200 response while adListener is present; read by reportAction, reportClick
     * and the click handlers.
     */
    private OnewayNativeDataBean nativeData;

    public OnewayNativeAdImpl(Activity activity, LimitBean limitBean, String ip, String appName, String publishId, String token) {
        super(activity, limitBean);
        this.activity = activity;
        // The application context serves the system-service lookups, while the activity is kept
        // for screen height, starting activities and reports.
        this.context = activity.getApplicationContext();
        this.ip = ip;
        this.appName = appName;
        this.publishId = publishId;
        this.token = token;
    }

    @Override
    public void loadAd(final String id) {
        Utils.log("QuickGameOneWayNativeAdImpl", "load id =" + id);
        OnewayNativeRequestBean onewayNativeRequestBean = new OnewayNativeRequestBean();
        onewayNativeRequestBean.setPlacementId(id);
        String androidId = DeviceDateUtils.getAndroidId(context);
        onewayNativeRequestBean.setAndroidId(androidId);
        onewayNativeRequestBean.setAppName(appName);
        onewayNativeRequestBean.setSubAffId("up小游戏");

        // 6 为横屏，其余（含无回调时的默认值 7）按竖屏上报
        int adType = adListener != null ? adListener.getAdType() : 7;
        onewayNativeRequestBean.setOrientation(6 == adType ? "H" : "V");

        onewayNativeRequestBean.setApiLevel(Build.VERSION.SDK_INT);
        onewayNativeRequestBean.setApiVersion("1.5.6");
        onewayNativeRequestBean.setOs(1);
        onewayNativeRequestBean.setDeviceType(1);


        String osVersion = Build.VERSION.RELEASE;
        onewayNativeRequestBean.setOsVersion(osVersion);
        onewayNativeRequestBean.setApiVersion("1.5.6");
        String bundleId = context.getPackageName();
        onewayNativeRequestBean.setBundleId(bundleId);

        PackageManager pm = context.getPackageManager();
        // Stays empty if the package lookup throws NameNotFoundException.
        String bundleVersion = "";
        try {
            bundleVersion = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        onewayNativeRequestBean.setBundleVersion(bundleVersion);
        String phoneType = NetworkUtils.getNetworkTypeName(context);
        String connectionType = null;
        // 2g, 3g and 4g map to cellular and wifi maps to wifi; any other name, including an
        // unrecognised one, is sent as none.
        switch (phoneType) {
            case "2g":
            case "3g":
            case "4g":
                connectionType = "cellular";
                break;
            case "wifi":
                connectionType = "wifi";
                break;
            default:
                connectionType = "none";
                break;
        }
        onewayNativeRequestBean.setConnectionType(connectionType);

        // Stays 0 when there is no connectivity service or no available active network. It becomes
        // 18 when Wi-Fi is connected or connecting, and otherwise takes the TelephonyManager
        // network type.
        int netType = 0;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo.State wifi = null;
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifiInfo != null) {
                    wifi = wifiInfo.getState();
                }
                if (wifi != null && (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING)) {
                    netType = 18;
                } else {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null) {
                        netType = telephonyManager.getNetworkType();
                    }
                }
            }
        }
        onewayNativeRequestBean.setNetworkType(netType);

        String model = DeviceDateUtils.getProduct();
        // The product value is sent as the make, and Build.MODEL as the model.
        onewayNativeRequestBean.setDeviceMake(model);
        String markModel = Build.MODEL;
        onewayNativeRequestBean.setDeviceModel(markModel);
        onewayNativeRequestBean.setImei(DeviceDateUtils.getImei(context));

        String imsi = "";
        try {
            Context context4 = context;
            TelephonyManager telephonyManager4 = (TelephonyManager) context4.getSystemService(Context.TELEPHONY_SERVICE);
            final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
            // The IMSI is read only when this package holds READ_PHONE_STATE; any exception leaves
            // it as an empty string.
            boolean isPermission = context4.getPackageManager().checkPermission(
                    READ_PHONE_STATE, context4.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            if (isPermission && (telephonyManager4 != null)) {
                imsi = telephonyManager4.getSubscriberId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onewayNativeRequestBean.setImsi(imsi);

        String oaid = DeviceDateUtils.getOaid();
        onewayNativeRequestBean.setOaid(oaid);
        onewayNativeRequestBean.setIp(ip);

        String mac = "";
        try {
            StringBuilder buf = new StringBuilder();
            // Finds the interface that owns the address returned by
            // NetworkUtils.getIpAddress(true). A null interface or null hardware address throws
            // inside the try and leaves mac empty.
            NetworkInterface nic = NetworkInterface.getByInetAddress(InetAddress.getByName(NetworkUtils.getIpAddress(true)));
            byte[] macBytes = nic.getHardwareAddress();
            for (byte b : macBytes) {
                // Each byte becomes two uppercase hex digits plus a colon, then the trailing colon
                // is removed: bytes 0x0A, 0x1B give "0A:1B:" and then "0A:1B".
                buf.append(String.format("%02X:", b));
            }
            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }
            mac = buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        onewayNativeRequestBean.setMac(mac);
        // The mac variable is reused for BSSID and then SSID after the MAC is stored; both are
        // empty when Wi-Fi is off.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            mac = wifiManager.getConnectionInfo().getBSSID();
        } else {
            mac = "";
        }
        onewayNativeRequestBean.setWifiBSSID(mac);
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            mac = wifiManager.getConnectionInfo().getSSID();
        } else {
            mac = "";
        }
        onewayNativeRequestBean.setWifiSSID(mac);
        // Language and time zone are fixed values, not read from the device.
        String language = "zh_CN";
        onewayNativeRequestBean.setLanguage(language);
        onewayNativeRequestBean.setTimeZone("GMT+08:00");
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String netOperator = "";
        if (telManager != null) {
            netOperator = telManager.getNetworkOperator();
        }
        onewayNativeRequestBean.setNetworkOperator(netOperator);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = "";
        if (telephonyManager != null) {
            simOperator = telephonyManager.getSimOperator();
        }
        onewayNativeRequestBean.setSimOperator(simOperator);


        onewayNativeRequestBean.setScreenDensity(context.getResources().getDisplayMetrics().densityDpi);
        // Height is measured through the activity and width through the application context, both
        // by DeviceDateUtils.
        int height = DeviceDateUtils.getScreenHeight(activity);
        onewayNativeRequestBean.setScreenHeight(height);
        int width = DeviceDateUtils.getScreenWidth(context);
        onewayNativeRequestBean.setScreenWidth(width);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int densityDpi = dm.densityDpi;
        // Diagonal in inches from the real pixel size and the per-axis DPI. For example, 1080 x
        // 2340 pixels at 400 dpi gives 2.7 and 5.85 inches, and the square root of 7.29 + 34.2225
        // is about 6.44.
        double x = Math.pow(point.x / dm.xdpi, 2);
        double y = Math.pow(point.y / dm.ydpi, 2);
        float screenInches = (float) Math.sqrt(x + y);

        onewayNativeRequestBean.setScreenInch(screenInches);
        onewayNativeRequestBean.setUserAgent(NetworkUtils.getUserAgent(context));

        Utils.log("QuickGameOneWayNativeAdImpl", "build param onewayNativeRequestBean =" + new Gson().toJson(onewayNativeRequestBean));
        // One session per request, shared by the filter and both consumers.
        OnewayAdSession session = new OnewayAdSession();
        SubscribeCallback callback = new SubscribeCallback() {
            @Override
            public void onSubscribeSuccess(Object obj) {
                OnewayNativeDataBean onewayNativeDataBean = (OnewayNativeDataBean) obj;
                Utils.log("QuickGameOneWayNativeAdImpl", "onSubscribeSuccess onewayNativeDataBean =" + onewayNativeDataBean);

                // Only errorCode 200 counts as success. Without a listener, a successful response
                // is neither stored nor delivered, and no error is reported.
                if (onewayNativeDataBean.getErrorCode() == 200) {
                    if (adListener != null) {
                        nativeData = onewayNativeDataBean;
                        // buildAdListJson returns an empty string when the response has no data,
                        // and that empty string is still delivered as the event.
                        String adJson = buildAdListJson(onewayNativeDataBean);
                        adListener.onAdEvent(adJson);
                    }
                } else {
                    if (adListener != null) {

                        adListener.onError(onewayNativeDataBean.getErrorCode(), onewayNativeDataBean.getMessage());
                    }
                    // The error is reported against the placement id passed to loadAd.
                    reportAdError(activity, id);
                }
            }

            @Override
            public void onSubscribeFail(int errorCode) {
                LogHelper.log("onSubscribeFail code =", errorCode, "QuickGameOneWayNativeAdImpl");
                if (adListener != null) {
                    // Any stream failure arrives here; SubscribeErrorConsumer always passes code
                    // 404.
                    adListener.onError(errorCode, "网络异常");
                }
                reportAdError(activity, id);
            }
        };

        // 请求广告数据，结果经 callback 回调
        String[] params = {publishId, token};
        Utils.log("NativeAdRequest", "loadData...");
        Map<String, String> map = new HashMap<>();
        map.put("publishId", params[0]);
        map.put("token", params[1]);
        // The timestamp is the current time in milliseconds as a string, parsed back into a Long
        // for the call.
        map.put("timestamp", "" + System.currentTimeMillis());
        // Null responses are dropped, the call runs on the IO scheduler, and results are observed
        // on the Android main thread. That is why callbacks can touch adListener and nativeData
        // without extra handoff.
        ApiClient.getInstance().getApi()
                .fetchCampaign(map.get("publishId"), map.get("token"),
                        Long.valueOf(map.get("timestamp")), onewayNativeRequestBean)
                .filter(new NullCheckPredicate(session))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SubscribeSuccessConsumer(session, callback), new SubscribeErrorConsumer(session, callback));

    }

    /**
     * Builds {"adList":[item]} with a single item. The session id becomes adId, the app name
     * becomes desc, and image URLs keep their response order. Returns an empty string when the
     * response has no data.
     */
    private String buildAdListJson(OnewayNativeDataBean onewayNativeDataBean) {
        NativeAdListBean nativeAdListBean = new NativeAdListBean();
        if (onewayNativeDataBean.getData() == null) {
            Utils.logE("QuickGameOneWayNativeAdImpl", "error getData is null");
            return "";
        }
        nativeAdListBean.setAdId(onewayNativeDataBean.getData().getSessionId());
        nativeAdListBean.setTitle(onewayNativeDataBean.getData().getTitle());
        nativeAdListBean.setDesc(onewayNativeDataBean.getData().getAppName());
        nativeAdListBean.setInteractionType(onewayNativeDataBean.getData().getInteractionType());
        nativeAdListBean.setIcon(onewayNativeDataBean.getData().getAppIcon());

        List<String> imgUrlList = new ArrayList<>();
        for (int i = 0; i < onewayNativeDataBean.getData().getImages().size(); i++) {
            imgUrlList.add(((OnewayNativeDataBean.DataBean.ImagesBean) onewayNativeDataBean.getData().getImages().get(i)).getUrl());
        }
        nativeAdListBean.setImgUrlList(imgUrlList);

        ArrayList<NativeAdListBean> adList = new ArrayList<>();
        adList.add(nativeAdListBean);

        JSONObject jsonText = new JSONObject();
        jsonText.put("adList", JSON.toJSON(adList));
        return jsonText.toString();
    }

    @Override
    public void reportShow(String id) {
        LogHelper.log("reportAdShow adId =", id, "QuickGameOneWayNativeAdImpl");
        // The id is only logged; the show tracking URLs come from nativeData.
        reportAction("report_show");
    }

    @Override
    public void reportClick(String id) {
        // Requires a stored response, because nativeData and its data are read directly here.
        int interactionType = nativeData.getData().getInteractionType();
        Utils.log("QuickGameOneWayNativeAdImpl", "reportClick adId =" + id + "interactionType " + interactionType);
        reportAction("report_click");
        // Type 1 opens a deeplink, 2 downloads an APK, and 0 opens a store page; any other value
        // sends only the click tracking.
        switch (interactionType) {
            case 1:
                deepLinkAction();
                break;
            case 2:
                if (adHelper == null) {
                    // Built once and kept in adHelper, so later clicks reuse the same downloader
                    // and its install receiver.
                    adHelper = new ApkDownloader(activity, new OnewayAdReporter() {
                        @Override
                        public void report(String action) {
                            reportAction(action);
                        }
                    });
                }
                adHelper.startDownload(nativeData.getData().getAppName(), nativeData.getData().getClickUrl());
                break;
            case 0:
                String appId = nativeData.getData().getAppStoreId();
                startStore(appId);
                break;
            default:
                break;
        }

    }

    /**
     * 应用商店
     */
    private void startStore(String appId) {
        try {
            // setPackage limits the intent to one store app. If that app is missing,
            // ActivityNotFoundException leads to a short toast instead of a crash.
            Uri marketUri = Uri.parse("market://details?id=" + appId);
            Intent marketIntent = new Intent(
                    Intent.ACTION_VIEW, marketUri);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            marketIntent.setPackage("com.meizu.mstore");
            marketIntent.putExtra("source_apkname", activity.getPackageName());
            marketIntent.putExtra("source_info", "oneway native ad");
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            Toast.makeText(activity, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * deeplink跳转，应用不存在时打开浏览器
     */
    private void deepLinkAction() {
        try {
            // Component and selector are cleared and BROWSABLE is added, so the parsed URI
            // resolves only as a browsable link, not as an explicit component.
            Intent intent = Intent.parseUri(nativeData.getData().getDeeplink(), 0);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // If something can handle the deeplink, it is started and counted as a deeplink
            // success. Otherwise the click URL opens in a plain VIEW intent without any deeplink
            // report.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                Utils.log("QuickGameOneWayNativeAdImpl", "应用存在，deeplink跳转");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                reportAction("report_dp_success");

            } else {
                Utils.log("QuickGameOneWayNativeAdImpl", "应用不存在，打开浏览器");
                Uri uri = Uri.parse(nativeData.getData().getClickUrl());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        } catch (URISyntaxException | ActivityNotFoundException e) {
            e.printStackTrace();
            reportAction("report_dp_fail");
        }
    }

    @Override
    public void destroyAd() {
        // Unregisters only when a download click created the downloader.
        if (adHelper != null) {

            adHelper.unregisterInstallReceiver();
        }
    }

    @Override
    public void onDestroy() {
        // Same teardown as destroyAd, so either lifecycle path releases the install receiver.
        if (adHelper != null) {

            adHelper.unregisterInstallReceiver();
        }
    }

    /**
     * Maps an action name to the matching list of tracking URLs in nativeData. Nothing is sent
     * when no response is stored, when the action is unknown (the list stays empty) or when the
     * list is null.
     */
    private void reportAction(String action) {
        LogHelper.log("reportAd action =", action, "QuickGameOneWayNativeAdImpl");
        if (nativeData == null || nativeData.getData() == null) {
            Utils.logE("QuickGameOneWayNativeAdImpl",
                    LogHelper.newBuilder("reportAd error mOnewayNativeDataBean=").append(nativeData).toString());
            return;
        }
        List<String> list = new ArrayList<>();
        switch (action) {
            case "report_show":
                list = nativeData.getData().getTrackingEvents().getShow();
                break;
            case "report_click":
                list = nativeData.getData().getTrackingEvents().getClick();
                break;
            case "report_active_open":
                list = nativeData.getData().getTrackingEvents().getActiveOpen();
                break;
            case "report_download_start":
                list = nativeData.getData().getTrackingEvents().getApkDownloadStart();
                break;
            case "report_download_finish":
                list = nativeData.getData().getTrackingEvents().getApkDownloadFinish();
                break;
            case "report_download_error":
                list = nativeData.getData().getTrackingEvents().getApkDownloadError();
                break;
            case "report_package_added":
                list = nativeData.getData().getTrackingEvents().getPackageAdded();
                break;
            case "report_dp_success":
                list = nativeData.getData().getTrackingEvents().getDp();
                break;
            case "report_dp_fail":
                list = nativeData.getData().getTrackingEvents().getDpFail();
                break;
            default:
                break;
        }
        for (int i = 0; list != null && i < list.size(); i++) {
            String url = list.get(i);
            Utils.log("QuickGameOneWayNativeAdImpl", "reportByOkHttp url =" + url + "action =" + action);
            // Each URL gets its own OkHttpClient with the interceptor. The request carries the
            // app's user agent in place of the default and is enqueued asynchronously with a
            // ReportCallback for this action.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new standin.HostRedirect()).build();
            Request request = new Request.Builder().url(url).removeHeader("User-Agent")
                    .addHeader("User-Agent", NetworkUtils.getUserAgent(context)).build();
            client.newCall(request).enqueue(new ReportCallback(this, action));
        }
    }
}
